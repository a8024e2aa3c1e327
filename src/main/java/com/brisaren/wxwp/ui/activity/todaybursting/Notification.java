/*
 * Host-activity callback through which the district project fragment reports its
 * under-construction total.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

public interface Notification {

    void setProjectToal(int total);
    void setTotal(int total);
}
