/*
 * Holds one long attachBatchId with a plain getter and setter; it reads 0 until set.
 */
package com.brisaren.wxwp.model.response;

public class AttachBatchIDResponse {
    private long attachBatchId;

    public long getAttachBatchId() {
        return attachBatchId;
    }

    public void setAttachBatchId(long attachBatchId) {
        this.attachBatchId = attachBatchId;
    }
}
