/*
 * Groups three strings behind getters and setters.
 */
package com.brisaren.wxwp.model.bean.plan;

public class CheckContentDesc {

    /**
     * These fields have no access modifier, so classes in the same package can read or write them
     * directly without the accessors.
     */
    String condition;
    String request;
    String standard;

    public String getCondition() {
        return condition;
    }

    public String getRequest() {
        return request;
    }

    public String getStandard() {
        return standard;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
