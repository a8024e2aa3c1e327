package com.brisaren.wxwp.ui.activity.myvideocenter;

public class DahuaConfigModel {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String manufacturer;
        private String videoUrl;
        private DahuaBean dahua;

        public String getManufacturer() {
            return manufacturer;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public DahuaBean getDahua() {
            return dahua;
        }
    }

    public static class DahuaBean {

        private String id;
        private String port;
        private String account;
        private String password;
        private String DAPT_URL;
        private String DAPT_TOKEN;

        public String getId() {
            return id;
        }

        public String getPort() {
            return port;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public String getDAPT_URL() {
            return DAPT_URL;
        }

        public String getDAPT_TOKEN() {
            return DAPT_TOKEN;
        }
    }
}
