/*
 * Extends RtMsg with a DetailInfo body, which stays null until set.
 */
package com.brisaren.wxwp.mbzs.bean;

public class TaskGetDetail extends RtMsg {


    private DetailInfo body;

    public DetailInfo getBody() {
        return body;
    }

    public void setBody(DetailInfo body) {
        this.body = body;
    }
}
