/*
 * Carries four values, deptType, fullName, id and level, through plain getters and setters with no
 * checks.
 */
package com.brisaren.wxwp.model.bean.plan;

public class Acquire {
    private int deptType;
    private String fullName;
    private int id;
    private int level;

    public int getDeptType() {
        return deptType;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The setters are listed in a different order from the getters, but each still writes only its
     * own field.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
