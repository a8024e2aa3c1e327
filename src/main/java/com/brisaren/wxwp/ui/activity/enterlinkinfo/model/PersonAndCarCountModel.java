package com.brisaren.wxwp.ui.activity.enterlinkinfo.model;

public class PersonAndCarCountModel {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int personCount;
        private int vehicleCount;

        public int getPersonCount() {
            return personCount;
        }

        public int getVehicleCount() {
            return vehicleCount;
        }
    }
}
