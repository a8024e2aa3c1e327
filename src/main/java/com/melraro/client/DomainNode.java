package com.melraro.client;

public class DomainNode extends TSNode {
    public String mID = "";

    @Override
    public String id() {
        return mID;
    }

    /** Looks the node up among the children, then deeper. */
    public synchronized TSNode findById(Object id) {
        TSNode node = mID2Children.get(String.valueOf(id));
        if (node == null) {
            for (TSNode child : mID2Children.values()) {
                if (child instanceof DomainNode && (node = ((DomainNode) child).findById(id)) != null) {
                    break;
                }
            }
        }
        return node;
    }
}
