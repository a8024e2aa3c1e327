package com.brisaren.wxwp.model.response;

import java.util.List;

public class IndependentReviewResponse {

    private String code;
    private String desc;
    private List<Integer> taskIds;
    private List<String> taskTitles;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<Integer> getTaskIds() {
        return taskIds;
    }

    public List<String> getTaskTitles() {
        return taskTitles;
    }
}
