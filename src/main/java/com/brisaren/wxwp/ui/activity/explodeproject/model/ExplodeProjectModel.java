package com.brisaren.wxwp.ui.activity.explodeproject.model;

import java.util.List;

public class ExplodeProjectModel {

    private int total;
    private List<ExplodeProject> body;

    public int getTotal() {
        return total;
    }

    public List<ExplodeProject> getBody() {
        return body;
    }

    public static class ExplodeProject {

        private long id;
        private String projectname;
        private String enterprisename;
        private String projectlocation;

        public long getId() {
            return id;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getEnterprisename() {
            return enterprisename;
        }

        public String getProjectlocation() {
            return projectlocation;
        }
    }
}
