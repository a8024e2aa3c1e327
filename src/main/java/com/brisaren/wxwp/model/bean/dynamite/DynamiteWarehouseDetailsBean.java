package com.brisaren.wxwp.model.bean.dynamite;

import com.brisaren.wxwp.model.bean.blastingsite.WarehouseDetail;

public class DynamiteWarehouseDetailsBean {

    private String message;
    private WarehouseDetail data;

    public String getMessage() {
        return message;
    }

    public WarehouseDetail getData() {
        return data;
    }
}
