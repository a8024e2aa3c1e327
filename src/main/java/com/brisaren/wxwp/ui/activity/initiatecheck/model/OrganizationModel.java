/*
 * Holds one third-party organization: address, authorization date text, phone, id, danger type and
 * name. The only constructor takes all six values, and each one can be replaced later through its
 * setter.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;

public class OrganizationModel implements Serializable {
    private String addr;
    /**
     * The date stays as the text supplied and is never parsed, so its format depends entirely on
     * the caller.
     */
    private String authorizedDateStr;
    private String phone;
    private long thirdPartyId;

    /**
     * thirdPartyId and dangerType are adjacent long parameters, so swapping them still compiles;
     * for example new OrganizationModel(a, d, p, 3L, 9L, n) stores 3 as the id and 9 as the danger
     * type.
     */
    public OrganizationModel(String addr, String authorizedDateStr, String phone, long thirdPartyId, long dangerType, String thirdPartyName) {
        this.addr = addr;
        this.authorizedDateStr = authorizedDateStr;
        this.phone = phone;
        this.thirdPartyId = thirdPartyId;
        this.dangerType = dangerType;
        this.thirdPartyName = thirdPartyName;
    }

    /**
     * A long here, while DsParam keeps dangerType as a String and CheckDsStartModel as an int.
     */
    private long dangerType;
    private String thirdPartyName;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAuthorizedDateStr() {
        return authorizedDateStr;
    }

    public void setAuthorizedDateStr(String authorizedDateStr) {
        this.authorizedDateStr = authorizedDateStr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(long thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public long getDangerType() {
        return dangerType;
    }

    public void setDangerType(long dangerType) {
        this.dangerType = dangerType;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }
}
