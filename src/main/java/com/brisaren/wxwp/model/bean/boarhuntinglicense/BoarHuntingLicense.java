/*
 * Carries the data of one boar hunting license: four text fields, a list of maps and two maps for
 * further details. The only constructor takes all seven values, so every instance is built fully
 * populated, and the setters can replace any of them later.
 */
package com.brisaren.wxwp.model.bean.boarhuntinglicense;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Because the class implements Serializable, serializing an instance also serializes the list and
 * maps it holds, so every value put into them must itself be serializable or writing fails.
 */
public class BoarHuntingLicense implements Serializable {

    private String license_name;
    private String license_office;
    private String registerCenter;
    /**
     * The list elements are raw Map types, so their keys and values come back untyped and callers
     * must cast them.
     */
    private ArrayList<Map> license_infolist;
    private String time_range;
    private Map<String, Object> attach;
    private Map<String, Object> annual;

    /**
     * Stores each argument as given, without copying, so later changes the caller makes to the
     * list or maps show through this object. The parameter order differs from the field order,
     * with registerCenter third and the list fourth.
     */
    public BoarHuntingLicense(String license_name, String license_office, String registerCenter,
                              ArrayList<Map> license_infolist, String time_range, Map<String,
                              Object> attach, Map<String, Object> annual) {
        this.license_name = license_name;
        this.license_office = license_office;
        this.license_infolist = license_infolist;
        this.time_range = time_range;
        this.attach = attach;
        this.registerCenter = registerCenter;
        this.annual = annual;
    }

    public String getLicense_name() {
        return license_name;
    }

    public void setLicense_name(String license_name) {
        this.license_name = license_name;
    }

    public String getLicense_office() {
        return license_office;
    }

    public void setLicense_office(String license_office) {
        this.license_office = license_office;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public ArrayList<Map> getLicense_infolist() {
        return license_infolist;
    }

    public void setLicense_infolist(ArrayList<Map> license_infolist) {
        this.license_infolist = license_infolist;
    }

    public Map<String, Object> getAttach() {
        return attach;
    }

    public void setAttach(Map<String, Object> attach) {
        this.attach = attach;
    }

    public String getRegisterCenter() {
        return registerCenter;
    }

    public void setRegisterCenter(String registerCenter) {
        this.registerCenter = registerCenter;
    }

    public Map<String, Object> getAnnual() {
        return annual;
    }

    public void setAnnual(Map<String, Object> annual) {
        this.annual = annual;
    }
}
