package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class Position implements Serializable {

    private String addr;

    public String getAddr() {
        return addr;
    }
}
