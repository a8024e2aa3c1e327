/*
 * Extends RtMsg with a BlastTaskInfo body, which stays null until set.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class ProjectDetail extends RtMsg implements Serializable {


    private BlastTaskInfo body;

    public BlastTaskInfo getBody() {
        return body;
    }

    public void setBody(BlastTaskInfo body) {
        this.body = body;
    }
}
