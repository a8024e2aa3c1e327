/*
 * Holds one goods entry: name, class, package type, a number, unNo, a standard, a quantity unit
 * and a weight. Every field is a String, numeric ones included, so no parsing or validation takes
 * place here. Unlike the other models in this package it does not implement Serializable, so it
 * cannot be written out through Java serialization, either alone or inside a serialized model.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

public class GoodsModel{
    private String goodsName;
    private String classType;
    private String packType;
    /**
     * Kept as text; callers that need arithmetic have to parse it themselves.
     */
    private String number;
    private String unNo;
    private String goodsStandard;
    private String GOODUNIT;//物质量单位

    public String getGOODUNIT() {
        return GOODUNIT;
    }

    public void setGOODUNIT(String GOODUNIT) {
        this.GOODUNIT = GOODUNIT;
    }

    public String getWEIGHT() {
        return WEIGHT;
    }

    public void setWEIGHT(String WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    private String WEIGHT;//存在量

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnNo() {
        return unNo;
    }

    public void setUnNo(String unNo) {
        this.unNo = unNo;
    }

    public String getGoodsStandard() {
        return goodsStandard;
    }

    public void setGoodsStandard(String goodsStandard) {
        this.goodsStandard = goodsStandard;
    }
}
