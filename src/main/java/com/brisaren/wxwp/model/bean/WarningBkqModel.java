/*
 * Result of a warning query: a status code string and a flat list of messages. Each MessListBean
 * repeats its own enterprise name next to the task name and id. To regroup them into
 * WarningBkqBean form, entries sharing an ENTERPRISE_NAME have to be collected under one bean.
 */
package com.brisaren.wxwp.model.bean;

import java.util.List;

public class WarningBkqModel {

    private String code;
    /**
     * Null until set, so callers need to check it before iterating.
     */
    private List<MessListBean> messList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MessListBean> getMessList() {
        return messList;
    }

    public void setMessList(List<MessListBean> messList) {
        this.messList = messList;
    }

    public static class MessListBean {

        private String TASK_NAME;
        private String ENTERPRISE_NAME;
        private int ID;

        public String getTASK_NAME() {
            return TASK_NAME;
        }

        public void setTASK_NAME(String TASK_NAME) {
            this.TASK_NAME = TASK_NAME;
        }

        public String getENTERPRISE_NAME() {
            return ENTERPRISE_NAME;
        }

        public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
            this.ENTERPRISE_NAME = ENTERPRISE_NAME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
    }
}
