/*
 * One page of check templates as returned to the client: total and page counters plus a list of
 * RowsBean rows. Each row combines values that mirror the server record (template id and name,
 * status, types, times, creator) with state that is kept on the client: a selection flag, an
 * isChecked flag with a count, a list of check ids, a related-substance flag with its id and name,
 * and a list of CheckEntryModel items. Both classes are Serializable and RowsBean is static, so a
 * page or a single row can be passed around as one object.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;
import java.util.List;

public class CheckInventorModel implements Serializable {

    /**
     * total and page are stored exactly as received; nothing here checks them against rows.size().
     */
    private int total;
    private int page;
    /**
     * Stays null when the response has no rows, so callers need a null check before they iterate.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Being static, a row keeps no hidden reference to an enclosing page, so a row can be created,
     * parsed or serialized by itself.
     */
    public static class RowsBean implements Serializable {
        /**
         * The setter is named setRelevance while the field is isRelevance, so JSON parsing by
         * field name uses "isRelevance" and bean tools see a property named "relevance".
         */
        private boolean isRelevance;//是否存在检查项关联物质

        /**
         * isRelevanceID and isRelevanceName stay null until set; nothing ties them to the
         * isRelevance flag, so a row can be flagged true and still have no id.
         */
        private String isRelevanceID;

        public boolean isRelevance() {
            return isRelevance;
        }

        public void setRelevance(boolean relevance) {
            isRelevance = relevance;
        }

        public String getIsRelevanceID() {
            return isRelevanceID;
        }

        public void setIsRelevanceID(String isRelevanceID) {
            this.isRelevanceID = isRelevanceID;
        }

        public String getIsRelevanceName() {
            return isRelevanceName;
        }

        public void setIsRelevanceName(String isRelevanceName) {
            this.isRelevanceName = isRelevanceName;
        }

        private String isRelevanceName;

        /**
         * The entries are CheckEntryModel objects, which are Serializable, so a row keeps its item
         * list when it is serialized; the list is null until setModelList is called.
         */
        private List<CheckEntryModel> modelList;//响应model

        public List<CheckEntryModel> getModelList() {
            return modelList;
        }

        public void setModelList(List<CheckEntryModel> modelList) {
            this.modelList = modelList;
        }


        /**
         * Defaults to false; it is a separate flag from isChecked, and the code here never keeps
         * the two in step.
         */
        private boolean isSelest;//是否被选中

        public boolean isSelest() {
            return isSelest;
        }

        public void setSelest(boolean selest) {
            isSelest = selest;
        }

        /**
         * isChecked and checkNumber are plain fields: checkNumber is not derived from checkID or
         * modelList, so whoever updates one of them must update the others.
         */
        private boolean isChecked;
        private int checkNumber;
        /**
         * inspectType, dataFrom and respUnit are typed Object and hold whatever JSON type the
         * parser produced, so their runtime class has to be checked before use.
         */
        private Object inspectType;
        private int sendFlag;
        private int checkType;
        private int tplType;
        /**
         * Held as a long, unlike the int ids in this row such as tplId.
         */
        private long createUserId;
        private String inspectLink;
        private Object dataFrom;
        /**
         * updateTime and createTime are kept as the raw strings and are not parsed or compared
         * here.
         */
        private String updateTime;
        private String userName;
        private int type;
        /**
         * isShow and isDefault are strings, not booleans, so callers compare them against text
         * values.
         */
        private String isShow;
        private String isDefault;
        private String tplName;
        private String createTime;
        private String gradeType;
        private int tplId;
        private String region;
        private int rn;
        private int status;
        private Object respUnit;
        /**
         * A list of string ids, null until set; it is not synced with checkNumber or isChecked.
         */
        private List<String> checkID;

        public List<String> getCheckID() {
            return checkID;
        }

        public void setCheckID(List<String> checkID) {
            this.checkID = checkID;
        }

        public int getCheckNumber() {
            return checkNumber;
        }

        public void setCheckNumber(int checkNumber) {
            this.checkNumber = checkNumber;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getSendFlag() {
            return sendFlag;
        }

        public void setSendFlag(int sendFlag) {
            this.sendFlag = sendFlag;
        }

        public int getCheckType() {
            return checkType;
        }

        public void setCheckType(int checkType) {
            this.checkType = checkType;
        }

        public int getTplType() {
            return tplType;
        }

        public void setTplType(int tplType) {
            this.tplType = tplType;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public Object getInspectType() {
            return inspectType;
        }

        public void setInspectType(Object inspectType) {
            this.inspectType = inspectType;
        }

        public String getInspectLink() {
            return inspectLink;
        }

        public void setInspectLink(String inspectLink) {
            this.inspectLink = inspectLink;
        }

        public Object getDataFrom() {
            return dataFrom;
        }

        public void setDataFrom(Object dataFrom) {
            this.dataFrom = dataFrom;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getTplName() {
            return tplName;
        }

        public void setTplName(String tplName) {
            this.tplName = tplName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGradeType() {
            return gradeType;
        }

        public void setGradeType(String gradeType) {
            this.gradeType = gradeType;
        }

        public int getTplId() {
            return tplId;
        }

        public void setTplId(int tplId) {
            this.tplId = tplId;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getRn() {
            return rn;
        }

        public void setRn(int rn) {
            this.rn = rn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getRespUnit() {
            return respUnit;
        }

        public void setRespUnit(Object respUnit) {
            this.respUnit = respUnit;
        }

    }
}
