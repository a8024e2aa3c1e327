package com.brisaren.wxwp.ui.activity.myvideocenter;

public class EquipBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
