/*
 * Plain data model with setters for task statistics. It holds overall in-progress and finished
 * counts as ints, plus a list of per-area entries whose counts are strings. Only the nested entry
 * type is Serializable; the outer class is not.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import java.io.Serializable;
import java.util.List;

public class TaskCountDetailModel {

    /**
     * The totals are primitive ints, so they read 0 when never set, unlike the per-entry String
     * counts, which stay null.
     */
    private int goingTask;
    private int finishedTask;
    private List<taskDetail> taskDetail;

    public int getGoingTask() {
        return goingTask;
    }

    public void setGoingTask(int goingTask) {
        this.goingTask = goingTask;
    }

    public int getFinishedTask() {
        return finishedTask;
    }

    public void setFinishedTask(int finishedTask) {
        this.finishedTask = finishedTask;
    }

    public List<taskDetail> getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(List<taskDetail> taskDetail) {
        this.taskDetail = taskDetail;
    }

    public static class taskDetail implements Serializable {

        private String code;
        private String name;
        /**
         * Because this count is a String it can be null, and TaskCountApt shows "0" in that case.
         */
        private String goingTask;
        private String finishedTask;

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

        public String getGoingTask() {
            return goingTask;
        }

        public void setGoingTask(String goingTask) {
            this.goingTask = goingTask;
        }

        public String getFinishedTask() {
            return finishedTask;
        }

        public void setFinishedTask(String finishedTask) {
            this.finishedTask = finishedTask;
        }
    }
}
