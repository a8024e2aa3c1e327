/*
 * Holds one row of a wild boar damage list as plain fields with getters and setters, and does no
 * checks or conversion.
 */
package com.brisaren.wxwp.model.bean.boarharm;

//野猪危害 =》列表
public class BoarHarmList {
    /**
     * This int stays 0 until setIsok runs, and nothing here limits it to particular values.
     */
    private int isok;
    private String registrat;
    private String hazardArea;
    private String hazardAddress;
    /**
     * The date is kept as text, and nothing here parses or validates it.
     */
    private String  registrationDate;
    private int wildBoar;
    private int rn;
    /**
     * This identifier is a String here, but BoarHarmDetail stores its record identifier as an int,
     * so matching a list row to a detail needs a conversion that can fail on non-numeric text.
     */
    private String wildboardamageinfoid;

    public String getWildboardamageinfoid() {
        return wildboardamageinfoid;
    }

    public void setWildboardamageinfoid(String wildboardamageinfoid) {
        this.wildboardamageinfoid = wildboardamageinfoid;
    }

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public String getRegistrat() {
        return registrat;
    }

    public void setRegistrat(String registrat) {
        this.registrat = registrat;
    }

    public String getHazardArea() {
        return hazardArea;
    }

    public void setHazardArea(String hazardArea) {
        this.hazardArea = hazardArea;
    }

    public String getHazardAddress() {
        return hazardAddress;
    }

    public void setHazardAddress(String hazardAddress) {
        this.hazardAddress = hazardAddress;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public int getWildBoar() {
        return wildBoar;
    }

    public void setWildBoar(int wildBoar) {
        this.wildBoar = wildBoar;
    }
}
