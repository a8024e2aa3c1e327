package com.brisaren.wxwp.ui.activity.electronicwaybill;

import java.util.List;

public class WaybillInfo {

    private List<WaybillDetailInfo> rows;

    public List<WaybillDetailInfo> getRows() {
        return rows;
    }

    public static class WaybillDetailInfo {

        private String waybillNo;
        private String orderTime;
        private String shipperEnterprise;
        private String deliveryEnterprise;
        private int goodsNum;
        private int waybillStatus;

        public String getWaybillNo() {
            return waybillNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getShipperEnterprise() {
            return shipperEnterprise;
        }

        public String getDeliveryEnterprise() {
            return deliveryEnterprise;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getWaybillStatus() {
            return waybillStatus;
        }
    }
}
