package com.android.business.entity;

// Stands in for the Dahua DSS SDK's organisation group of channels.

public class GroupInfo {
    private final String mGroupId;
    private final String mGroupName;

    public GroupInfo(String groupId, String groupName) {
        mGroupId = groupId;
        mGroupName = groupName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }
}
