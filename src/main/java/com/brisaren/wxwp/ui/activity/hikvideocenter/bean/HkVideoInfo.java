/*
 * Holds a response type extending RtMsg whose payload is one nested HkVideoData record of string
 * settings: an app key, current and older app secrets, a time value with its own secret, and a
 * server address split into IP and port. Both classes only store and return what their setters
 * receive, with no validation, so every field stays null until it is set.
 */
package com.brisaren.wxwp.ui.activity.hikvideocenter.bean;

public class HkVideoInfo extends RtMsg {

    /**
     * Null until setData is called, so callers must check it before reading nested fields.
     */
    private HkVideoData data;

    public HkVideoData getData() {
        return data;
    }

    public void setData(HkVideoData data) {
        this.data = data;
    }

    public static class HkVideoData {

        private String appKey;
        private String appSecret;
        private String appSecretOld;
        private String time;
        private String svrIp;
        /**
         * Kept as text, so a caller needing a numeric port must parse it.
         */
        private String svrPort;
        private String timeSecret;

        public String getTimeSecret() {
            return timeSecret;
        }

        public void setTimeSecret(String timeSecret) {
            this.timeSecret = timeSecret;
        }

        public String getSvrPort() {
            return svrPort;
        }

        public void setSvrPort(String svrPort) {
            this.svrPort = svrPort;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppSecretOld() {
            return appSecretOld;
        }

        public void setAppSecretOld(String appSecretOld) {
            this.appSecretOld = appSecretOld;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSvrIp() {
            return svrIp;
        }

        public void setSvrIp(String svrIp) {
            this.svrIp = svrIp;
        }
    }


}
