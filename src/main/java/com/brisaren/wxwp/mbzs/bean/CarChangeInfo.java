package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class CarChangeInfo implements Serializable {

    private String changeTime;
    private String remark;

    public String getChangeTime() {
        return changeTime;
    }

    public String getRemark() {
        return remark;
    }
}
