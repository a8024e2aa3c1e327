/*
 * Holds the settings for starting a check: check mode, check type, an extra type code, the danger
 * type name and a list of EnterInfo entries. The only constructor is the implicit no-argument one,
 * so every field starts at 0 or null and is filled through setters.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckStartModel implements Serializable{
    private int checkModel;
    private int checkType;
    private int type;
    private String dangerTypeName;
    /**
     * Serializing this object succeeds only if EnterInfo is Serializable, because the list goes
     * with it.
     */
    private ArrayList<EnterInfo> enterInfoList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<EnterInfo> getEnterInfoList() {
        return enterInfoList;
    }

    public void setEnterInfoList(ArrayList<EnterInfo> enterInfoList) {
        this.enterInfoList = enterInfoList;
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

    public int getCheckModel() {
        return checkModel;
    }
    public void setCheckModel(int checkModel) {
        this.checkModel = checkModel;
    }
}
