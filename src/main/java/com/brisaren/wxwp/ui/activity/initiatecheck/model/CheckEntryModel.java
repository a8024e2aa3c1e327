/*
 * One check item read from JSON with Gson, where the keys "1" to "6" are mapped onto column1 to
 * column6 by @SerializedName, plus a ROW_ID matched by its own name and a local isCheck selection
 * flag. Gson sets the fields directly by reflection, so the setters, including the null guard in
 * set_$2, only act when code calls them.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckEntryModel implements Serializable {
    @SerializedName("1")
    private String column1;//检查项名
    private String ROW_ID;
    @SerializedName("2")
    private String column2;//扣分标准描述
    @SerializedName("3")
    private String column3;//分值
    @SerializedName("4")
    private String column4;//法条
    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a number becomes a Double, a string
     * stays a String and an object becomes a map, and callers must check the type before casting.
     */
    @SerializedName("5")
    private Object column5;//法条表id
    @SerializedName("6")
    private Object column6;//扣分标准页码

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getColumn1() {
        return column1;
    }

    public void set_$1(String column1) {
        this.column1 = column1;
    }

    public String getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(String ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public String getColumn2() {
        return column2;
    }

    public void set_$2(String column2) {
        // Turns null into "" only on this setter path; a column2 filled by Gson from a missing or
        // null "2" key stays null.
        if (column2 == null) column2 = "";
        this.column2 = column2;
    }

    public String get_$3() {
        return column3;
    }

    public void set_$3(String column3) {
        this.column3 = column3;
    }

    public String getColumn4() {
        return column4;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    public Object getColumn5() {
        return column5;
    }

    public void setColumn5(Object column5) {
        this.column5 = column5;
    }

    public Object getColumn6() {
        return column6;
    }

    public void setColumn6(Object column6) {
        this.column6 = column6;
    }
}
