package com.brisaren.wxwp.model.bean.newsblog;

public class LawBlog {

    private int id;
    private String lawRegul;
    private String issueDate;
    private String sort;

    public int getId() {
        return id;
    }

    public String getLawRegul() {
        return lawRegul;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getSort() {
        return sort;
    }
}
