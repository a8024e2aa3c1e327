package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;

public class ExpertModel implements Serializable {
    private String name;
    private String telephone;
    private int expertId;

    public ExpertModel(String name, String telephone, int expertId) {
        this.name = name;
        this.telephone = telephone;
        this.expertId = expertId;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }
}
