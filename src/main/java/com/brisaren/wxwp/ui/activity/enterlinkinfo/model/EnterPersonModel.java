package com.brisaren.wxwp.ui.activity.enterlinkinfo.model;

import java.util.List;

public class EnterPersonModel {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String name;
        private String phone;
        private String identify;
        private String addr;
        private long entId;
        private String entName;
        private int isHistory;
        private String portrait;
        private String portraitId;
        private int type;
        private List<CertBean> cert;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdentify() {
            return identify;
        }

        public String getAddr() {
            return addr;
        }

        public long getEntId() {
            return entId;
        }

        public String getEntName() {
            return entName;
        }

        public int getIsHistory() {
            return isHistory;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPortraitId() {
            return portraitId;
        }

        public int getType() {
            return type;
        }

        public List<CertBean> getCert() {
            return cert;
        }

        public static class CertBean {

            private int category;
            private String certNo;
            private long endDate;
            private long licenseId;

            public int getCategory() {
                return category;
            }

            public String getCertNo() {
                return certNo;
            }

            public long getEndDate() {
                return endDate;
            }

            public long getLicenseId() {
                return licenseId;
            }
        }
    }
}
