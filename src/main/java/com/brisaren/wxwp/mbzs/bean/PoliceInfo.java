/*
 * Holds a police officer's id and name with the id and name of their station, read and written
 * through plain getters and setters.
 */
package com.brisaren.wxwp.mbzs.bean;

public class PoliceInfo {

    /**
     * The ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long policeId;
    private String policeName;
    private long policeStationId;
    /**
     * Bean lookups by accessor name see this property as poloceStationName.
     */
    private String poloceStationName;

    public long getPoliceId() {
        return policeId;
    }

    public void setPoliceId(long policeId) {
        this.policeId = policeId;
    }

    public String getPoliceName() {
        return policeName;
    }

    public void setPoliceName(String policeName) {
        this.policeName = policeName;
    }

    public long getPoliceStationId() {
        return policeStationId;
    }

    public void setPoliceStationId(long policeStationId) {
        this.policeStationId = policeStationId;
    }

    public String getPoloceStationName() {
        return poloceStationName;
    }

    public void setPoloceStationName(String poloceStationName) {
        this.poloceStationName = poloceStationName;
    }
}
