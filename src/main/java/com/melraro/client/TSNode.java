package com.melraro.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node of the resource tree that the platform reports: domains, groups, units and their
 * resources. Children are kept by id(); callers lock the node while they change them.
 */
public abstract class TSNode {
    public String mName;
    public TSNode mParent;
    public final Map<String, TSNode> mID2Children = new LinkedHashMap<>();

    public abstract String id();

    @Override
    public String toString() {
        return mName != null ? mName : id();
    }
}
