/*
 * Event object carrying a list of check entries and a position. None of the shown code posts or
 * reads it.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckEntryModel;

import java.util.List;

public class CheckStartEvent {
    private List<CheckEntryModel> list;
    private int pos;
    /**
     * Not set by the constructor, so it stays 0 until setCheck_number is called.
     */
    private int check_number;

    public List<CheckEntryModel> getList() {
        return list;
    }

    public void setList(List<CheckEntryModel> list) {
        this.list = list;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getCheck_number() {
        return check_number;
    }

    public void setCheck_number(int check_number) {
        this.check_number = check_number;
    }

    public CheckStartEvent(List<CheckEntryModel> list, int pos) {
        this.list = list;
        this.pos = pos;
    }
}
