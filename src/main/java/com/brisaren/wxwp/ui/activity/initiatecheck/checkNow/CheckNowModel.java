/*
 * Holds the choices made while setting up a check; being Serializable, it can travel between
 * screens as an Intent or Bundle extra. Besides the check kind and risk-point type it carries the
 * selected risk points and lists of ExpertModel, OrganizationModel and LawerModel entries.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.ExpertModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.LawerModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.OrganizationModel;

import java.io.Serializable;
import java.util.List;

public class CheckNowModel implements Serializable {
    /**
     * An int field starts at 0, which matches none of the listed kinds until setType is called.
     */
    private int type;//1定期检查、2专项检查3、执法检查 4 随机抽检  5独立检查

    private String dangerTypeName;//风险点类别: 和 数据库中    风险类别(其他为6) 一致

    /**
     * These are the codes getCheckDepartmentList translates into department types; 44 has no
     * translation there and is sent as is.
     */
    private int dangerType;//风险点类型 同 企业/风险点类型   40 加油站 41加气站 42 化工企业 43地下空间 44 其他  港口没有


    private String repertoryId;//仓库ID


    private String DeptId;//部门Id

    private int warehouseCategory;


    private int checkType;


    private List<EnterInfo> enterInfoList;//选择的风险点
    /**
     * Each list field is null until its setter is called, so readers must allow for null.
     */
    private List<ExpertModel> expertList;
    private List<OrganizationModel> organizationList;
    private List<LawerModel> lawerList;




    public String getDeptId() {
        return DeptId;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public int getDangerType() {
        return dangerType;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public List<EnterInfo> getEnterInfoList() {
        return enterInfoList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this model; the
     * other list setters behave the same way.
     */
    public void setEnterInfoList(List<EnterInfo> enterInfoList) {
        this.enterInfoList = enterInfoList;
    }

    public List<ExpertModel> getExpertList() {
        return expertList;
    }

    public void setExpertList(List<ExpertModel> expertList) {
        this.expertList = expertList;
    }

    public List<LawerModel> getLawerList() {
        return lawerList;
    }

    public void setLawerList(List<LawerModel> lawerList) {
        this.lawerList = lawerList;
    }

    public List<OrganizationModel> getOrganizationList() {
        return organizationList;
    }

    public void setOrganizationList(List<OrganizationModel> organizationList) {
        this.organizationList = organizationList;
    }

    public String getRepertoryId() {
        return repertoryId;
    }

    public void setRepertoryId(String repertoryId) {
        this.repertoryId = repertoryId;
    }

    public int getWarehouseCategory() {
        return warehouseCategory;
    }

    public void setWarehouseCategory(int warehouseCategory) {
        this.warehouseCategory = warehouseCategory;
    }
}
