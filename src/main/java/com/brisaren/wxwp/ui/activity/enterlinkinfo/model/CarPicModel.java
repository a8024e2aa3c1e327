package com.brisaren.wxwp.ui.activity.enterlinkinfo.model;

import java.io.Serializable;

public class CarPicModel implements Serializable {

    private String url;
    private String thumbUrl;

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
