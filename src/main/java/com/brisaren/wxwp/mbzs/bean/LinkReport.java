/*
 * Holds the on-site handling report for one stage: explosives and detonators used, head count, the
 * stage's start and end times and a transport-departure flag. All are plain Strings, set and read
 * back unchanged, and Progress carries one as its linkReport.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;

public class LinkReport implements Serializable {

    /**
     * Quantities and the head count are kept as text with no parsing, so a caller must convert and
     * check them itself; each field is null until its setter runs.
     */
    private String explosiveUsed;//使用的 炸药
    private String detonatorUsed;//使用 的雷管
    private String personCount;//到场 人数
    private String beginTime;//请输入 本环节开始 时间
    private String endTime;//请输入 本环节结束 时间
    private String isTransDeparture;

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

    public String getPersonCount() {
        return personCount;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsTransDeparture() {
        return isTransDeparture;
    }

    public void setIsTransDeparture(String isTransDeparture) {
        this.isTransDeparture = isTransDeparture;
    }
}
