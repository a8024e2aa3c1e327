package com.brisaren.wxwp.model.bean.query;

public class JurisdictionEnterpriseBean {

    private long enterpriseId;
    private String enterpriseName;
    private String address;
    private int attentionStatus;
    private String bizType;

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getAddress() {
        return address;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public String getBizType() {
        return bizType;
    }
}
