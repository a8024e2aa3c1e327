/*
 * Response wrapper holding a code, a description and one row of four address strings. RowBean
 * keeps an init value and a by value for each of two prefixes, mb and yth. Nothing here chooses
 * between them, so callers decide which pair to read.
 */
package com.brisaren.wxwp.model.bean;

public class IpModel {

    private String code;
    private String desc;
    private RowBean row;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RowBean getRow() {
        return row;
    }

    public void setRow(RowBean row) {
        this.row = row;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static class RowBean {

        private String mbInitIP;
        private String ythInitIP;
        private String mbByIP;
        private String ythByIP;

        public String getMbInitIP() {
            return mbInitIP;
        }

        public void setMbInitIP(String mbInitIP) {
            this.mbInitIP = mbInitIP;
        }

        public String getYthInitIP() {
            return ythInitIP;
        }

        public void setYthInitIP(String ythInitIP) {
            this.ythInitIP = ythInitIP;
        }

        /**
         * The accessors for mbByIP and ythByIP end in Ip while the fields end in IP, so any code
         * matching names must use the right spelling for each side.
         */
        public String getMbByIp() {
            return mbByIP;
        }

        public void setMbByIp(String mbByIP) {
            this.mbByIP = mbByIP;
        }

        public String getYthByIp() {
            return ythByIP;
        }

        public void setYthByIp(String ythByIP) {
            this.ythByIP = ythByIP;
        }
    }
}
