package com.brisaren.wxwp.model.bean.check;

public class BillAndTaskDetail {

    private CheckResultTask task;

    public CheckResultTask getTask() {
        return task;
    }
}
