/*
 * Holds a list of TaskTitleKey entries in the field head; getHead returns the stored list, which
 * is null until set.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.tasktitle.TaskTitleKey;

import java.util.List;

public class TaskTitleDetailResponse {
    private List<TaskTitleKey> head;

    public List<TaskTitleKey> getHead() {
        return head;
    }

    public void setHead(List<TaskTitleKey> head) {
        this.head = head;
    }
}
