package com.brisaren.wxwp.model.response;

public class BhBaseResponse<T> {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
