package com.brisaren.wxwp.ui.activity.todaybursting;

import java.util.List;

public class AreaProjectModel {

    private String code;
    private List<BodyBean> body;
    private List<ProjectStateTotalBean> projectStateTotal;

    public String getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public List<ProjectStateTotalBean> getProjectStateTotal() {
        return projectStateTotal;
    }

    public static class BodyBean {

        private long id;
        private String projectName;
        private String enterpriseName;
        private String projectStartTime;
        private String projectEndTime;
        private int projectState;

        public long getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getProjectStartTime() {
            return projectStartTime;
        }

        public String getProjectEndTime() {
            return projectEndTime;
        }

        public int getProjectState() {
            return projectState;
        }
    }

    public static class ProjectStateTotalBean {

        private String stateName;
        private int total;

        public String getStateName() {
            return stateName;
        }

        public int getTotal() {
            return total;
        }
    }
}
