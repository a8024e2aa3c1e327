package com.brisaren.wxwp.model.response;

import java.util.ArrayList;

public class AbsResponse<T> {

    private int total;
    private ArrayList<T> rows;

    public int getTotal() {
        return total;
    }

    public ArrayList<T> getRows() {
        return rows;
    }
}
