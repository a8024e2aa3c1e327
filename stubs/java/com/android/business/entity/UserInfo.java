package com.android.business.entity;

// Stands in for the Dahua DSS SDK's logged-in user: its extended attributes (groupId).

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final Map<String, Object> mAttrs = new HashMap<>();

    public UserInfo(String groupId) {
        mAttrs.put("groupId", groupId);
    }

    public Object getExtandAttributeValue(String key) {
        return mAttrs.get(key);
    }
}
