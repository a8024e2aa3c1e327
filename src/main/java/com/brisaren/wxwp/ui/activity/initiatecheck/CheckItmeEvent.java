/*
 * Plain event object carrying a list of strings, a checked flag, and a position. All three are set
 * through the constructor and can be changed later through setters. None of the shown code posts
 * or reads it.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import java.util.List;

public class CheckItmeEvent {
    private List<String> lis;
    private boolean isCheck;
    private int pos;

    public List<String> getLis() {
        return lis;
    }

    public void setLis(List<String> lis) {
        this.lis = lis;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public CheckItmeEvent(List<String> lis, boolean check, int pos) {
        this.lis = lis;
        isCheck = check;
        this.pos = pos;
    }
}
