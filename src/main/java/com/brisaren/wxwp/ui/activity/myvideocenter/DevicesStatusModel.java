package com.brisaren.wxwp.ui.activity.myvideocenter;

import java.util.List;

public class DevicesStatusModel {

    private List<DeviceStatus> body;

    public List<DeviceStatus> getBody() {
        return body;
    }

    public static class DeviceStatus {

        private String cameraid;
        private int status;

        public String getCameraid() {
            return cameraid;
        }

        public int getStatus() {
            return status;
        }
    }
}
