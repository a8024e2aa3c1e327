/*
 * Pairs one Standard, reached through getConsStdInfo, with two strings, code and desc. Every
 * getter returns null until its setter runs, and the Standard is held by reference, not copied.
 */
package com.brisaren.wxwp.model.bean.blogdetail;

public class StandardDetail {

    private String code;
    private Standard consStdInfo;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Standard getConsStdInfo() {
        return consStdInfo;
    }

    public void setConsStdInfo(Standard consStdInfo) {
        this.consStdInfo = consStdInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
