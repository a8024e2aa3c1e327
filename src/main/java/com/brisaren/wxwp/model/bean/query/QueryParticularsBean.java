/*
 * Pairs a request map with a result list for one particulars query: ReqMapBean holds person fields
 * as named upper-case properties, while RetListBean holds name and value text pairs kept in a
 * list. The outer class only stores references to both parts and creates neither, so both stay
 * null until set. Getters and setters in all three classes pass values through unchanged.
 */
package com.brisaren.wxwp.model.bean.query;

import java.util.List;

public class QueryParticularsBean {


    private ReqMapBean reqMap;
    /**
     * The setter keeps the same list reference it is given, so changes a caller makes to that list
     * afterwards show through getRetList.
     */
    private List<RetListBean> retList;

    public ReqMapBean getReqMap() {
        return reqMap;
    }

    public void setReqMap(ReqMapBean reqMap) {
        this.reqMap = reqMap;
    }

    public List<RetListBean> getRetList() {
        return retList;
    }

    public void setRetList(List<RetListBean> retList) {
        this.retList = retList;
    }

    /**
     * Accessors are named after the upper-case underscore fields, such as getEMPLOYEE_TYPE, so
     * callers depend on this spelling; a camelCase rename would change every accessor name.
     */
    public static class ReqMapBean {
        private String EMPLOYEE_TYPE;
        private String CITIZEN_ID_NUMBER;
        private String EMPLOYEE_NAME;
        private String REGION_NAME;
        /**
         * The only numeric field; it reads back 0 when never set, while the text fields read back
         * null.
         */
        private int EMPLOYEE_ID;

       private String FROM_TABLE;
        private String ENTERPRISE_ROLE_NAME;
        private String AREA;
        private String ENTERPRISE_ROLE;
        private String WORK_ENTERPRISE;


        /**
         * TACHE_NAME is stored and returned as given; nothing in this class uses it.
         */
        private String TACHE_NAME;

        public String getEMPLOYEE_TYPE() {
            return EMPLOYEE_TYPE;
        }

        public void setEMPLOYEE_TYPE(String EMPLOYEE_TYPE) {
            this.EMPLOYEE_TYPE = EMPLOYEE_TYPE;
        }

        public String getCITIZEN_ID_NUMBER() {
            return CITIZEN_ID_NUMBER;
        }

        public void setCITIZEN_ID_NUMBER(String CITIZEN_ID_NUMBER) {
            this.CITIZEN_ID_NUMBER = CITIZEN_ID_NUMBER;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public String getREGION_NAME() {
            return REGION_NAME;
        }

        public void setREGION_NAME(String REGION_NAME) {
            this.REGION_NAME = REGION_NAME;
        }

        public int getEMPLOYEE_ID() {
            return EMPLOYEE_ID;
        }

        public void setEMPLOYEE_ID(int EMPLOYEE_ID) {
            this.EMPLOYEE_ID = EMPLOYEE_ID;
        }



        public String getFROM_TABLE() {
            return FROM_TABLE;
        }

        public void setFROM_TABLE(String FROM_TABLE) {
            this.FROM_TABLE = FROM_TABLE;
        }

        public String getENTERPRISE_ROLE_NAME() {
            return ENTERPRISE_ROLE_NAME;
        }

        public void setENTERPRISE_ROLE_NAME(String ENTERPRISE_ROLE_NAME) {
            this.ENTERPRISE_ROLE_NAME = ENTERPRISE_ROLE_NAME;
        }

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }



        public String getENTERPRISE_ROLE() {
            return ENTERPRISE_ROLE;
        }

        public void setENTERPRISE_ROLE(String ENTERPRISE_ROLE) {
            this.ENTERPRISE_ROLE = ENTERPRISE_ROLE;
        }

        public String getWORK_ENTERPRISE() {
            return WORK_ENTERPRISE;
        }

        public void setWORK_ENTERPRISE(String WORK_ENTERPRISE) {
            this.WORK_ENTERPRISE = WORK_ENTERPRISE;
        }

        public String getTACHE_NAME() {
            return TACHE_NAME;
        }

        public void setTACHE_NAME(String TACHE_NAME) {
            this.TACHE_NAME = TACHE_NAME;
        }
    }

    /**
     * One entry of retList: a name and its value, both text, with no link to the fields of
     * ReqMapBean.
     */
    public static class RetListBean {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
