package com.brisaren.wxwp.ui.activity.videoconter;

import java.io.Serializable;
import java.util.List;

public class VideoTaskResultModel {

    private String code;
    private String desc;
    private int taskTotal;
    private long startDate;
    private long endDate;
    private List<BodyBean> body;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private long taskId;
        private String taskName;
        private String taskSite;
        private String enterpriseName;
        private String areaCode;
        private long startDate;
        private long endDate;
        private String state;
        private String linkState;
        private String controlBlast;
        private String linkman;
        private String linkPhone;
        private long videoMinCount;
        private int vocbChecked;
        private List<EquipListBean> equipList;

        public long getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskSite() {
            return taskSite;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getState() {
            return state;
        }

        public String getLinkState() {
            return linkState;
        }

        public String getControlBlast() {
            return controlBlast;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public long getVideoMinCount() {
            return videoMinCount;
        }

        public int getVocbChecked() {
            return vocbChecked;
        }

        public List<EquipListBean> getEquipList() {
            return equipList;
        }

        public static class EquipListBean implements Serializable {

            private String code;
            private String name;
            private int deviceStatus;
            private int isLocation;
            private boolean select;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public int getIsLocation() {
                return isLocation;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
