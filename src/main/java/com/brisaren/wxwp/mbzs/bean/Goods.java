package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

    private String id;
    private String name;
    private String unit;
    private String specification;
    private String specification2;
    private String amount;
    private String code;
    private List<GoodStandard> standard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpecification2() {
        return specification2;
    }

    public void setSpecification2(String specification2) {
        this.specification2 = specification2;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<GoodStandard> getStandard() {
        return standard;
    }

    public void setStandard(List<GoodStandard> standard) {
        this.standard = standard;
    }
}
