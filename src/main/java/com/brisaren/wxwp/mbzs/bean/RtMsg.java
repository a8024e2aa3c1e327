package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class RtMsg implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
