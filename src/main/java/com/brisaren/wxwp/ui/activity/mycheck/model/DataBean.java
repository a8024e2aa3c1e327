package com.brisaren.wxwp.ui.activity.mycheck.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class DataBean implements Serializable {

    private ArrayList<Map> data;

    public ArrayList<Map> getData() {
        return data;
    }

    public void setData(ArrayList<Map> data) {
        this.data = data;
    }
}
