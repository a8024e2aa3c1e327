/*
 * Holds an arrival date and a path for a transport request, as two unparsed Strings read and
 * written through getters and setters.
 */
package com.brisaren.wxwp.mbzs.bean;

public class TaskApplyTrans {

    private String arriveDate;
    private String path;

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
