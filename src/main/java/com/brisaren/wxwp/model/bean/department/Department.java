package com.brisaren.wxwp.model.bean.department;

public class Department {

    private int id;
    private String fullName;

    public int getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }
}
