package com.brisaren.wxwp.model.bean.plan;

public class ConsentRefuse {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
