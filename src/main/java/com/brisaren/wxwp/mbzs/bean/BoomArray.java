/*
 * Serializable data holder for one blast record. Its counts and times are kept as Strings, and its
 * people and goods as lists of Pic and Goods. Each getter returns the stored value as set, without
 * parsing, copying or checks.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;
import java.util.List;

public class BoomArray implements Serializable {
    private String id;
    /**
     * conut, the times and the two Num fields are plain Strings, so callers must parse them before
     * doing arithmetic.
     */
    private String conut;
    private String startTime;
    private String endTime;
    private String explosiveNum;
    private String detonatorNum;
    /**
     * Serializing this object also serializes the list elements, so Pic and Goods must be
     * Serializable for that to succeed.
     */
    private List<Pic> techLeader;
    private List<Pic> powderman;
    private List<Pic> safer;
    private List<Goods> item;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConut() {
        return conut;
    }

    public void setConut(String conut) {
        this.conut = conut;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExplosiveNum() {
        return explosiveNum;
    }

    public void setExplosiveNum(String explosiveNum) {
        this.explosiveNum = explosiveNum;
    }

    public String getDetonatorNum() {
        return detonatorNum;
    }

    public void setDetonatorNum(String detonatorNum) {
        this.detonatorNum = detonatorNum;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this object.
     */
    public List<Pic> getTechLeader() {
        return techLeader;
    }

    public void setTechLeader(List<Pic> techLeader) {
        this.techLeader = techLeader;
    }

    public List<Pic> getPowderman() {
        return powderman;
    }

    public void setPowderman(List<Pic> powderman) {
        this.powderman = powderman;
    }

    public List<Pic> getSafer() {
        return safer;
    }

    public void setSafer(List<Pic> safer) {
        this.safer = safer;
    }

    public List<Goods> getItem() {
        return item;
    }

    public void setItem(List<Goods> item) {
        this.item = item;
    }
}
