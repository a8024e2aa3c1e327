package com.brisaren.wxwp.ui.activity.todaybursting;

import java.util.List;

public class TodayBurstingModel {

    private String code;
    private int taskTotal;
    private List<TodayBursting> body;

    public String getCode() {
        return code;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public List<TodayBursting> getBody() {
        return body;
    }

    public static class TodayBursting {

        private long id;
        private String taskName;
        private String taskLocation;
        private String taskStartTime;
        private String taskEndTime;
        private String enterpriseName;
        private int taskLink;

        public long getId() {
            return id;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskLocation() {
            return taskLocation;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getTaskLink() {
            return taskLink;
        }
    }
}
