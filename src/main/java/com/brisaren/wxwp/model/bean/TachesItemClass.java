package com.brisaren.wxwp.model.bean;

public class TachesItemClass {
    private String tacheName;
    private int tacheCode;

    public TachesItemClass(String tacheName, int tacheCode) {
        this.tacheName = tacheName;
        this.tacheCode = tacheCode;
    }

    public String getTacheName() {
        return tacheName;
    }

    public int getTacheCode() {
        return tacheCode;
    }
}
