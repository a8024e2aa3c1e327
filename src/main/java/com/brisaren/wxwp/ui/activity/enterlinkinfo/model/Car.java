/*
 * Holds a message string, a code string and a list of CarModel records, each read and written
 * through plain getters and setters that do no checking or copying. CarModel keeps one vehicle's
 * values as strings or ints, plus a list of GpsDvice entries (sim and imsi strings) and a list of
 * CarPicModel entries. Every type here implements Serializable, so a whole Car tree can go through
 * Java serialization as long as CarPicModel and the list implementations are serializable too.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Getters hand back the same list reference the setter stored, so a caller that edits the returned
 * body list edits this object's state.
 */
public class Car implements Serializable{

    private String msg;
    private String code;
    /**
     * Stays null until setBody is called; nothing here defaults it to an empty list, so readers
     * must check for null.
     */
    private List<CarModel> body;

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

    public List<CarModel> getBody() {
        return body;
    }

    public void setBody(List<CarModel> body) {
        this.body = body;
    }

    /**
     * Static nested, so a CarModel can be created and serialized without any enclosing Car
     * instance.
     */
    public static class CarModel implements Serializable {
        private String isHistory;
        private String carNo;
        private String vinNo;
        /**
         * The int fields default to 0 when never set, and the string fields to null, so a stored 0
         * cannot be told apart from a missing value.
         */
        private int carLevel;
        private int carType;
        private String issueUnit;
        private String issueDate;
        private int carColor;
        private String nextDate;
        /**
         * Length, width and height are kept as strings, and no parsing or unit handling happens in
         * this class.
         */
        private String length;
        private String transNo;
        private String entName;
        private String firm;
        private int payload;
        private String transRange;
        private String width;
        private String height;
        private int id;
        /**
         * Kept as a string while payload is an int; nothing here converts between the two.
         */
        private String palyloadAllow;
        /**
         * Both lists are null until their setters run, in the same way as body.
         */
        private List<GpsDvice> gpsDevice;
        private List<CarPicModel> picture;

        public int getCarColor() {
            return carColor;
        }

        public void setCarColor(int carColor) {
            this.carColor = carColor;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsHistory() {
            return isHistory;
        }

        public void setIsHistory(String isHistory) {
            this.isHistory = isHistory;
        }

        public String getVinNo() {
            return vinNo;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }

        public int getCarLevel() {
            return carLevel;
        }

        public void setCarLevel(int carLevel) {
            this.carLevel = carLevel;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getNextDate() {
            return nextDate;
        }

        public void setNextDate(String nextDate) {
            this.nextDate = nextDate;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getTransNo() {
            return transNo;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }

        public String getFirm() {
            return firm;
        }

        public void setFirm(String firm) {
            this.firm = firm;
        }

        public int getPayload() {
            return payload;
        }

        public void setPayload(int payload) {
            this.payload = payload;
        }

        public String getPalyloadAllow() {
            return palyloadAllow;
        }

        public void setPalyloadAllow(String palyloadAllow) {
            this.palyloadAllow = palyloadAllow;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getTransRange() {
            return transRange;
        }

        public void setTransRange(String transRange) {
            this.transRange = transRange;
        }

        public String getIssueUnit()
        {
            return issueUnit;
        }

        public void setIssueUnit(String issueUnit)
        {
            this.issueUnit = issueUnit;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public List<GpsDvice> getGpsDevice() {
            return gpsDevice;
        }

        public void setGpsDevice(List<GpsDvice> gpsDevice) {
            this.gpsDevice = gpsDevice;
        }

        public List<CarPicModel> getPicture() {
            return picture;
        }

        public void setPicture(List<CarPicModel> picture) {
            this.picture = picture;
        }

        /**
         * Not static, so each instance holds a hidden reference to an enclosing CarModel and must
         * be created through one (carModel.new GpsDvice()); serializing a GpsDvice therefore also
         * writes that CarModel.
         */
        public class GpsDvice implements Serializable {
            private String sim;
            private String imsi;

            public String getSim() {
                return sim;
            }

            public void setSim(String sim) {
                this.sim = sim;
            }


            public String getImsi() {
                return imsi;
            }

            public void setImsi(String imsi) {
                this.imsi = imsi;
            }
        }
    }
}
