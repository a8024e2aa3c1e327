/*
 * Carries a user's department id as an int, the department as an Acquire object, and the user's
 * name. The accessors read and write the fields directly. userDeptId is 0 and the other two are
 * null until set.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.Acquire;

public class GetDepartmentResp {

    private int userDeptId;
    private Acquire dept;
    private String userName;

    public int getUserDeptId() {
        return userDeptId;
    }

    public void setUserDeptId(int userDeptId) {
        this.userDeptId = userDeptId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Acquire getDept() {
        return dept;
    }

    public void setDept(Acquire dept) {
        this.dept = dept;
    }

}
