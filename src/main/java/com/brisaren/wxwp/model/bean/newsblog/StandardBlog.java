package com.brisaren.wxwp.model.bean.newsblog;

public class StandardBlog {

    private int id;
    private String consProj;
    private String regDate;

    public int getId() {
        return id;
    }

    public String getConsProj() {
        return consProj;
    }

    public String getRegDate() {
        return regDate;
    }
}
