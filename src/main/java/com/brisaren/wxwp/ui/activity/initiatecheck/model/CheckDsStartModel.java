/*
 * Holds the settings for starting a check (check mode, check type, department id, danger type code
 * and name) together with three lists of participants: EnterModel, LawerModel and ExpertModel
 * entries. The constructor fills only the lists; the scalar settings are set one by one through
 * setters afterwards. The class implements Serializable, so the whole object, lists included, can
 * be written out in one piece only if every element type is Serializable too.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckDsStartModel implements Serializable{
    /**
     * Until their setters are called, the int settings stay 0 and deptId and dangerTypeName stay
     * null, because the only constructor never touches them.
     */
    private int checkModel;
    private int checkType;
    private String deptId;
    private int dangerType;
    private String dangerTypeName;

    public ArrayList<EnterModel> getEntList() {
        return entList;
    }

    public void setEntList(ArrayList<EnterModel> entList) {
        this.entList = entList;
    }

    public ArrayList<LawerModel> getLawerList() {
        return lawerList;
    }

    public void setLawerList(ArrayList<LawerModel> lawerList) {
        this.lawerList = lawerList;
    }

    public ArrayList<ExpertModel> getExpertList() {
        return expertList;
    }

    public void setExpertList(ArrayList<ExpertModel> expertList) {
        this.expertList = expertList;
    }

    /**
     * Each list holds whatever reference the constructor or setter received, so it is null if null
     * was passed and nothing here guards against that.
     */
    private ArrayList<EnterModel> entList;//企业
    private ArrayList<LawerModel> lawerList;//律师
    private ArrayList<ExpertModel> expertList;//专家

    /**
     * Keeps the callers' list objects themselves, not copies, so items a caller adds to or removes
     * from those lists later also show up here.
     */
    public CheckDsStartModel(
            ArrayList<EnterModel> entList, ArrayList<LawerModel> lawerList, ArrayList<ExpertModel> expertList) {
        this.entList = entList;
        this.lawerList = lawerList;
        this.expertList = expertList;
    }

    public int getCheckModel() {
        return checkModel;
    }
    public void setCheckModel(int checkModel) {
        this.checkModel = checkModel;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getDangerType() {
        return dangerType;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public String getDangerTypeName() {
        return dangerTypeName;
    }

    public void setDangerTypeName(String dangerTypeName) {
        this.dangerTypeName = dangerTypeName;
    }
}
