package com.brisaren.wxwp.model.response;

public class InformationCollectionResponse {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
