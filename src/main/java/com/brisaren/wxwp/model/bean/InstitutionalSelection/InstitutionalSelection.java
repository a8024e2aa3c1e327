package com.brisaren.wxwp.model.bean.InstitutionalSelection;

public class InstitutionalSelection {

    private int id;
    private String fullName;

    public int getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }
}
