package com.brisaren.wxwp.model.bean.newsblog;

public class WorkBlog {

    private int id;
    private String title;
    private String issueDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIssueDate() {
        return issueDate;
    }
}
