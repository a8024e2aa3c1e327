package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class Pic implements Serializable {

    private String name;
    private String url;
    private String category;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
