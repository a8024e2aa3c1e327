/*
 * Holds one wild boar damage record as plain fields, with a getter and a setter for each field,
 * and no method reads another field or checks a value. Numeric fields start at 0 and text fields
 * start at null until a setter runs, so a caller cannot tell an unset count from a real zero.
 */
package com.brisaren.wxwp.model.bean.boarharm;

//    野猪危害 详情
public class BoarHarmDetail {
    private String  HARMFUL_CROP;
    /**
     * This identifier is an int here, but BoarHarmList keeps its record identifier as a String, so
     * moving an identifier between the two classes needs a conversion.
     */
    private int WILD_BOAR_DAMAGE_INFO_ID;
    private String  HAZARD_ADDRESS;
    private int WILD_BOAR;
    private String  HAZARD_AREA;
    private String  INFORMANT;
    private String  INFORMANTS_CONTACT;

    /**
     * The time is kept as raw text, and nothing here parses it or checks its format.
     */
    private String VICTIM_TIME;
    /**
     * code and desc sit beside the record fields but are set and read on their own, and no method
     * ties them to each other or to the record.
     */
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getWILD_BOAR_DAMAGE_INFO_ID() {
        return WILD_BOAR_DAMAGE_INFO_ID;
    }

    public void setWILD_BOAR_DAMAGE_INFO_ID(int WILD_BOAR_DAMAGE_INFO_ID) {
        this.WILD_BOAR_DAMAGE_INFO_ID = WILD_BOAR_DAMAGE_INFO_ID;
    }

    public String getHAZARD_ADDRESS() {
        return HAZARD_ADDRESS;
    }

    public void setHAZARD_ADDRESS(String HAZARD_ADDRESS) {
        this.HAZARD_ADDRESS = HAZARD_ADDRESS;
    }

    public String getHARMFUL_CROP() {
        return HARMFUL_CROP;
    }

    public void setHARMFUL_CROP(String HARMFUL_CROP) {
        this.HARMFUL_CROP = HARMFUL_CROP;
    }

    public int getWILD_BOAR() {
        return WILD_BOAR;
    }

    public void setWILD_BOAR(int WILD_BOAR) {
        this.WILD_BOAR = WILD_BOAR;
    }

    public String getHAZARD_AREA() {
        return HAZARD_AREA;
    }

    public void setHAZARD_AREA(String HAZARD_AREA) {
        this.HAZARD_AREA = HAZARD_AREA;
    }

    public String getINFORMANT() {
        return INFORMANT;
    }

    public void setINFORMANT(String INFORMANT) {
        this.INFORMANT = INFORMANT;
    }

    public String getINFORMANTS_CONTACT() {
        return INFORMANTS_CONTACT;
    }

    public void setINFORMANTS_CONTACT(String INFORMANTS_CONTACT) {
        this.INFORMANTS_CONTACT = INFORMANTS_CONTACT;
    }

    public String getVICTIM_TIME() {
        return VICTIM_TIME;
    }

    public void setVICTIM_TIME(String VICTIM_TIME) {
        this.VICTIM_TIME = VICTIM_TIME;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
