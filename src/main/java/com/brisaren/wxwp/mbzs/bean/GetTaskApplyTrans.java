/*
 * Response type that adds a TaskApplyTrans body to the fields it inherits from RtMsg.
 */
package com.brisaren.wxwp.mbzs.bean;

public class GetTaskApplyTrans extends RtMsg {
    private TaskApplyTrans body;

    public TaskApplyTrans getBody() {
        return body;
    }

    public void setBody(TaskApplyTrans body) {
        this.body = body;
    }
}
