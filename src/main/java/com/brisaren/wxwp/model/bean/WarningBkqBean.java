/*
 * Groups warning tasks under one enterprise: a single ENTERPRISE_NAME with a list of TaskBean
 * entries, each holding a task name and id. Unlike WarningBkqModel, the enterprise name is stored
 * once for the whole group rather than repeated with each task.
 */
package com.brisaren.wxwp.model.bean;

import java.util.List;

public class WarningBkqBean {

    private String ENTERPRISE_NAME;
    private List<TaskBean> taskList;

    public String getENTERPRISE_NAME() {
        return ENTERPRISE_NAME;
    }

    public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
        this.ENTERPRISE_NAME = ENTERPRISE_NAME;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    public static class TaskBean {

        private String TASK_NAME;
        private int ID;

        public String getTASK_NAME() {
            return TASK_NAME;
        }

        public void setTASK_NAME(String TASK_NAME) {
            this.TASK_NAME = TASK_NAME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }
}
