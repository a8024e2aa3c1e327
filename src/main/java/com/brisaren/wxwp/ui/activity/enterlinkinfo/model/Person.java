package com.brisaren.wxwp.ui.activity.enterlinkinfo.model;

import java.io.Serializable;
import java.util.List;

public class Person implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String identify;
    private String addr;
    private String entId;
    private String entName;
    private String isHistory;
    private String portrait;
    private String portraitId;
    private String type;
    private List<Cert> cert;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(String isHistory) {
        this.isHistory = isHistory;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Cert> getCert() {
        return cert;
    }

    public void setCert(List<Cert> cert) {
        this.cert = cert;
    }
}
