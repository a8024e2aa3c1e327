/*
 * Plain mutable value object carrying a checklist selection: the rows, a check number, a row
 * position and a checked flag.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;

import java.util.List;

public class CheckCommonEvent {
    private List<CheckInventorModel.RowsBean> list;
    private String check_number;
    private int pos;
    private boolean isCheck;

    public List<CheckInventorModel.RowsBean> getList() {
        return list;
    }

    public void setList(List<CheckInventorModel.RowsBean> list) {
        this.list = list;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getCheck_number() {
        return check_number;
    }

    public void setCheck_number(String check_number) {
        this.check_number = check_number;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Sets all four fields directly. The list reference is stored as given, so the caller and the
     * event share the same list.
     */
    public CheckCommonEvent(List<CheckInventorModel.RowsBean> list, String check_number, int pos, boolean isCheck) {
        this.isCheck = isCheck;
        this.list = list;
        this.pos = pos;
        this.check_number = check_number;
    }
}
