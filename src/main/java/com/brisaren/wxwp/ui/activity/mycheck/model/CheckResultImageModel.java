package com.brisaren.wxwp.ui.activity.mycheck.model;

import java.io.Serializable;

public class CheckResultImageModel implements Serializable {

    private int attachBatchId;
    private int attachId;
    private String attachName;

    public int getAttachBatchId() {
        return attachBatchId;
    }

    public int getAttachId() {
        return attachId;
    }

    public String getAttachName() {
        return attachName;
    }
}
