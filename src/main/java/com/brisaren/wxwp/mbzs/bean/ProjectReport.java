/*
 * Holds a project's report comparing designed against actually used explosives and detonators,
 * plus the head count on site, as Strings set and read unchanged.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class ProjectReport implements Serializable {


    /**
     * Designed and used amounts sit in separate text fields with no parsing; any difference or
     * total between them must be computed by the caller after converting the strings.
     */
    private String explosiveUsed;//实际使用的 炸药
    private String detonatorUsed;//使用  的雷管
    private String explosiveDesign;//设计炸药
    private String detonatorDesign; //设计雷管
    private String personCount;//到场人数

    public String getExplosiveUsed() {
        return explosiveUsed;
    }

    public void setExplosiveUsed(String explosiveUsed) {
        this.explosiveUsed = explosiveUsed;
    }

    public String getDetonatorUsed() {
        return detonatorUsed;
    }

    public void setDetonatorUsed(String detonatorUsed) {
        this.detonatorUsed = detonatorUsed;
    }

    public String getExplosiveDesign() {
        return explosiveDesign;
    }

    public void setExplosiveDesign(String explosiveDesign) {
        this.explosiveDesign = explosiveDesign;
    }

    public String getDetonatorDesign() {
        return detonatorDesign;
    }

    public void setDetonatorDesign(String detonatorDesign) {
        this.detonatorDesign = detonatorDesign;
    }

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }
}
