/*
 * A parameter bundle made of counts, ids and type codes. Two constructors take the same first
 * eleven values in the same order, and the longer one also takes jgParam and jgCount. Neither sets
 * dangerTypeName, tagCode or warehouseCategory, so those stay null or 0 until their setters are
 * called.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;

public class DsParam implements Serializable{
    /**
     * Some counts are kept as ints (comCount, zjCount) and others as strings (count, countId,
     * jgCount), so callers convert to and from text when they fill them.
     */
    private int comCount;
    private String count;
    private String countId;
    /**
     * Held as a String here, while CheckDsStartModel stores dangerType as an int and
     * OrganizationModel as a long, so moving a value between them needs a conversion.
     */
    private String dangerType;
    private int jzs;
    private int link;
    private int param;
    private String rangeParam;
    private int zfParam;
    private int zjCount;
    private int checkType;
    /**
     * Not a constructor parameter; it is set only through setDangerTypeName.
     */
    private String dangerTypeName;

    public String getJgParam() {
        return jgParam;
    }

    public void setJgParam(String jgParam) {
        this.jgParam = jgParam;
    }

    public String getJgCount() {
        return jgCount;
    }

    public void setJgCount(String jgCount) {
        this.jgCount = jgCount;
    }

    /**
     * Both stay null when an object is built with the eleven-argument constructor.
     */
    private String jgParam;
    private String jgCount;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    /**
     * Null until setTagCode is called, because no constructor takes it.
     */
    private String tagCode;//关联物质id

    public int getWarehouseCategory() {
        return warehouseCategory;
    }

    public void setWarehouseCategory(int warehouseCategory) {
        this.warehouseCategory = warehouseCategory;
    }

    /**
     * Stays 0 until setWarehouseCategory is called, because no constructor takes it.
     */
    private int warehouseCategory;//仓库类型

    /**
     * Arguments follow this list, not the order of the field declarations: dangerType comes first
     * and comCount second. Several adjacent int parameters (jzs, link, param) and (zfParam,
     * zjCount, checkType) can be swapped without a compile error, so callers must keep the order
     * exactly.
     */
    public DsParam(String dangerType, int comCount, String count, String countId,
                   int jzs,  int link, int param, String rangeParam, int zfParam,
                   int zjCount, int checkType) {
        this.dangerType = dangerType;
        this.comCount = comCount;
        this.count = count;
        this.countId = countId;
        this.jzs = jzs;
        this.link = link;
        this.param = param;
        this.rangeParam = rangeParam;
        this.zfParam = zfParam;
        this.zjCount = zjCount;
        this.checkType = checkType;
    }

    /**
     * Takes the same first eleven arguments in the same order as the shorter constructor, then
     * jgParam and jgCount as strings.
     */
    public DsParam(String dangerType, int comCount, String count, String countId, int jzs, int link, int param, String rangeParam, int zfParam, int zjCount, int checkType, String jgParam, String jgCount) {
        this.dangerType = dangerType;
        this.comCount = comCount;
        this.count = count;
        this.countId = countId;
        this.jzs = jzs;
        this.link = link;
        this.param = param;
        this.rangeParam = rangeParam;
        this.zfParam = zfParam;
        this.zjCount = zjCount;
        this.checkType = checkType;
        this.jgParam = jgParam;
        this.jgCount = jgCount;
    }

    public int getComCount() {
        return comCount;
    }
    public void setComCount(int comCount) {
        this.comCount = comCount;
    }

    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }

    public String getCountId() {
        return countId;
    }
    public void setCountId(String countId) {
        this.countId = countId;
    }

    public String getDangerType() {
        return dangerType;
    }
    public void setDangerType(String dangerType) {
        this.dangerType = dangerType;
    }

    public int getJzs() {
        return jzs;
    }
    public void setJzs(int jzs) {
        this.jzs = jzs;
    }

    public int getParam() {
        return param;
    }
    public void setParam(int param) {
        this.param = param;
    }

    public int getLink() {
        return link;
    }
    public void setLink(int link) {
        this.link = link;
    }

    public String getRangeParam() {
        return rangeParam;
    }
    public void setRangeParam(String rangeParam) {
        this.rangeParam = rangeParam;
    }

    public int getZfParam() {
        return zfParam;
    }
    public void setZfParam(int zfParam) {
        this.zfParam = zfParam;
    }

    public int getZjCount() {
        return zjCount;
    }
    public void setZjCount(int zjCount) {
        this.zjCount = zjCount;
    }

    public int getCheckType() {
        return checkType;
    }
    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getDangerTypeName() {
        return dangerTypeName;
    }

    public void setDangerTypeName(String dangerTypeName) {
        this.dangerTypeName = dangerTypeName;
    }
}
