package com.brisaren.wxwp.mbzs.bean;

import java.util.List;

public class Goods extends GoodStandard {

    private List<GoodStandard> standard;

    public List<GoodStandard> getStandard() {
        return standard;
    }

    public void setStandard(List<GoodStandard> standard) {
        this.standard = standard;
    }
}
