/*
 * A person entry with an id, a name, a simple name, a user id and a telephone. The only
 * constructor needs all five values, so there is no empty instance that could be filled in later
 * through setters.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;

public class LawerModel implements Serializable {
    /**
     * ID and USER_ID are separate ints; nothing here requires them to match.
     */
    private int ID;
    private String NAME;
    private String SIMPLE_NAME;
    private int USER_ID;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Named in lower case, unlike the upper-case fields, so any mapping by field name must use
     * "telephone" exactly.
     */
    private String telephone;

    public LawerModel(int id, String name, String simple_name, int user_id, String telephone) {
        this.ID=id;
        this.NAME=name;
        this.SIMPLE_NAME=simple_name;
        this.USER_ID=user_id;
        this.telephone=telephone;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSIMPLE_NAME() {
        return SIMPLE_NAME;
    }

    public void setSIMPLE_NAME(String SIMPLE_NAME) {
        this.SIMPLE_NAME = SIMPLE_NAME;
    }

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }
}
