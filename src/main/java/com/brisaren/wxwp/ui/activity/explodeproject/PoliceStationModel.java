/*
 * Holds the parsed reply of the police station list request: a msg and code pair plus a body list
 * of PoliceStation entries. PoliceStationListAct reads only body, marks entries selected and keeps
 * them as the rows of its adapter.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import java.util.List;

public class PoliceStationModel {

    private String msg;
    private String code;
    /**
     * The stations of one page; the list screen treats an empty list as no stations in the region.
     */
    private List<PoliceStation> body;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<PoliceStation> getBody() {
        return body;
    }

    public void setBody(List<PoliceStation> body) {
        this.body = body;
    }


    /**
     * One station entry from body. id is an int, and the other fields are the name and
     * policeNumber, plus the selected flag that the station list toggles.
     */
    public static class PoliceStation {

        private String policeStationName;
        private int policeNumber;
        private int id;
        /**
         * Defaults to false; the list screen sets it for ids passed in as preselected and flips it
         * on each tap.
         */
        private boolean selected;

        public int getPoliceNumber() {
            return policeNumber;
        }

        public void setPoliceNumber(int policeNumber) {
            this.policeNumber = policeNumber;
        }

        public String getPoliceStationName() {
            return policeStationName;
        }

        public void setPoliceStationName(String policeStationName) {
            this.policeStationName = policeStationName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
