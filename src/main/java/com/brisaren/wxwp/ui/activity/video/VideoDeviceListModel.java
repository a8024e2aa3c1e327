package com.brisaren.wxwp.ui.activity.video;

import java.io.Serializable;
import java.util.List;

public class VideoDeviceListModel implements Serializable {

    private List<SingleVideoBean> transTo;
    private List<SingleVideoBean> transBack;

    public List<SingleVideoBean> getTransTo() {
        return transTo;
    }

    public void setTransTo(List<SingleVideoBean> transTo) {
        this.transTo = transTo;
    }

    public List<SingleVideoBean> getTransBack() {
        return transBack;
    }

    public void setTransBack(List<SingleVideoBean> transBack) {
        this.transBack = transBack;
    }

    public static class SingleVideoBean implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
