/*
 * Wraps one ArrayList of Count, held in a field named count, though its accessors are getList and
 * setList. getList returns the stored list itself.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.Count;

import java.util.ArrayList;

public class CountResponse {
    private ArrayList<Count> count;

    public ArrayList<Count> getList() {
        return count;
    }

    public void setList(ArrayList<Count> countArrayList) {
        this.count = countArrayList;
    }
}
