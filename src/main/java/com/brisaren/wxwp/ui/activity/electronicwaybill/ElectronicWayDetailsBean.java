/*
 * Holds the full detail record of one electronic waybill as four nested parts. Two parallel blocks
 * carry the vehicle, driver, escort, shipper, carrier, route and timing fields: one uses
 * upper-case field names, the other camel case. A goods block holds a list of per-item rows, and a
 * QR block holds four strings. Every member is a plain field with a getter and setter, and nothing
 * validates, converts, copies or fills defaults, so an unset object field reads null and an unset
 * int or long reads 0. All nested classes are inner rather than static, so each instance stays
 * bound to the outer ElectronicWayDetailsBean that created it.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import java.io.Serializable;
import java.util.List;

/**
 * 电子路单详情Bean
 */
public class ElectronicWayDetailsBean implements Serializable {

    /**
     * One of the two parallel waybill blocks. It is not derived from electronicWayBasicInfo, and
     * setting either block leaves the other exactly as it was, so a caller must pick which one it
     * reads.
     */
    private ObjectByKey objectByKey;
    /**
     * Stays null until setGoodsData is called. A caller reaching for the rows through
     * getGoodsData().getGoods() therefore has two levels that can each be null.
     */
    private GoodsData goodsData;
    /**
     * Independent of the other three parts. Nothing here fills it from the waybill data, so it is
     * null unless a caller sets it.
     */
    private DzQRcode dzQRcode;
    /**
     * The upper-case waybill block. It carries a few fields the camel-case block lacks, and the
     * camel-case block carries a few that this one lacks, so the two are not interchangeable field
     * for field.
     */
    private ElectronicWayBasicInfo electronicWayBasicInfo;


    /**
     * Returns the stored reference itself, not a copy. Changes made through the returned object
     * show up in this bean without calling the setter again.
     */
    public ObjectByKey getObjectByKey() {
        return objectByKey;
    }

    /**
     * Replaces the reference outright, and passing null clears it. Because ObjectByKey is an inner
     * class, an instance built from another outer bean keeps its link to that bean even after
     * being stored here.
     */
    public void setObjectByKey(ObjectByKey objectByKey) {
        this.objectByKey = objectByKey;
    }

    /**
     * Returns the goods block as stored, so later edits to its list are visible through this bean.
     */
    public GoodsData getGoodsData() {
        return goodsData;
    }

    /**
     * Accepts any GoodsData, including null or one whose list was never set. No check ties its
     * rows to this waybill's id fields.
     */
    public void setGoodsData(GoodsData goodsData) {
        this.goodsData = goodsData;
    }

    /**
     * Returns null until setDzQRcode has been called, since the field has no initializer.
     */
    public DzQRcode getDzQRcode() {
        return dzQRcode;
    }

    /**
     * Stores the given block as is; nothing copies its strings into or out of the waybill blocks.
     */
    public void setDzQRcode(DzQRcode dzQRcode) {
        this.dzQRcode = dzQRcode;
    }

    /**
     * Returns the upper-case block by reference, like the other getters here.
     */
    public ElectronicWayBasicInfo getElectronicWayBasicInfo() {
        return electronicWayBasicInfo;
    }

    /**
     * Overwrites only this block. The camel-case block and its values stay untouched, so the two
     * can disagree after a partial update.
     */
    public void setElectronicWayBasicInfo(ElectronicWayBasicInfo electronicWayBasicInfo) {
        this.electronicWayBasicInfo = electronicWayBasicInfo;
    }

    /**
     * Four independent strings with no link between them. Because the class is inner, an instance
     * is created as details.new DzQRcode(), where details is an ElectronicWayDetailsBean.
     */
    public class DzQRcode implements Serializable {
        private String code;
        private String data;
        private String desc;
        /**
         * Kept apart from data. The setter stores the string exactly as given, with no encoding,
         * trimming or length check, so whatever is placed here is what a reader gets back.
         */
        private String encoderContent;

        /**
         * Its accessors come first in the class although the field is declared last. This order
         * has no effect on behaviour or on serialization.
         */
        public String getEncoderContent() {
            return encoderContent;
        }

        public void setEncoderContent(String encoderContent) {
            this.encoderContent = encoderContent;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Wraps the item rows together with a code and a description of its own. These have the same
     * names as fields in the QR and camel-case blocks but are separate storage, and setting one
     * never changes the others.
     */
    public class GoodsData implements Serializable {

        private String code;
        private String desc;
        /**
         * The list exactly as passed to setGoods. It may be null, empty, or hold the same row
         * twice, and this class accepts all three without complaint.
         */
        private List<GoodsBean> list;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * JavaBeans introspection derives the property name goods from this getter, while the
         * field is named list. Tools that bind by field see list and tools that bind by accessor
         * see goods, so renaming either side changes how data binds.
         */
        public List<GoodsBean> getGoods() {
            return list;
        }

        /**
         * Keeps the caller's list without copying it. Items added to that list afterwards appear
         * here too, and a null argument simply makes getGoods return null.
         */
        public void setGoods(List<GoodsBean> list) {
            this.list = list;
        }


        /**
         * One goods row. Since it is an inner class of the inner class GoodsData, building one
         * takes two steps: goodsData = details.new GoodsData(), then goodsData.new GoodsBean().
         */
        public class GoodsBean implements Serializable {
            /**
             * Weight is held as text with no unit or parsing. Any arithmetic needs the caller to
             * parse it, and a non-numeric value only fails at that point, not when it is set.
             */
            private String WEIGHT;
            /**
             * This is one of nine item-type name strings: ITEM_TYPE_NAME and ITEM_TYPE2_NAME
             * through ITEM_TYPE9_NAME. They sit beside a single int ITEM_TYPE, and nothing in the
             * class maps that int to any of them.
             */
            private String ITEM_TYPE9_NAME;
            private String ITEM_TYPE7_NAME;
            private String ITEM_TYPE8_NAME;
            /**
             * Paired with GOODUNIT_NAME, but the two setters are independent. Changing the unit
             * value leaves the stored name as it was.
             */
            private String GOODUNIT;
            private String UN_NO;
            private String EMERGENCY_PHONE;
            /**
             * The three goods identifiers differ in type: GOODS_ID is an int, while this field and
             * GOODS_LIST_ID are strings. Comparing GOODS_ID 42 with a string "42" needs
             * String.valueOf(42) or Integer.parseInt("42") first, and parseInt throws
             * NumberFormatException on null or on non-digits.
             */
            private String GOODS_LIST_GOODS_ID;
            private String GOODUNIT_NAME;
            private String GOODS_LIST_ID;
            private String ITEM_TYPE2_NAME;
            private String PACK_TYPE_NAME;
            /**
             * A string here, with CARGO_TYPE_NAME beside it. Neither setter updates the other.
             */
            private String CARGO_TYPE;
            /**
             * Held as a long, while ELECTRONIC_WAYBILL_ID on the same row is an int. Copying this
             * value into an int field would need an explicit cast that drops the high bits.
             */
            private long ENTERPRISE_ID;
            /**
             * An int code with PACK_TYPE_NAME held separately. When unset it reads 0, which cannot
             * be told apart from a real code of 0.
             */
            private int PACK_TYPE;
            private String ITEM_TYPE5_NAME;
            /**
             * Nothing checks that this matches the electronicWaybillId or ELECTRONIC_WAYBILL_ID
             * held in the two waybill blocks of the same outer bean.
             */
            private int ELECTRONIC_WAYBILL_ID;
            private String ITEM_TYPE_NAME;
            private String ITEM_TYPE6_NAME;
            private String GOODS_NAME;
            private String CARGO_TYPE_NAME;
            private int GOODS_ID;
            /**
             * Kept as a string, so a count or quantity stays text until a caller parses it.
             */
            private String GOODS_NUMBER;
            private String ITEM_TYPE4_NAME;
            /**
             * The only numeric item-type field. It defaults to 0 and is never derived from, or
             * used to pick, any of the name strings.
             */
            private int ITEM_TYPE;
            private String GOODS_STANDARD;
            private String ITEM_TYPE3_NAME;

            /**
             * For bean introspection the property is WEIGHT, not weight. When a name's first two
             * letters are both upper case, the decapitalize rule leaves it unchanged, and the same
             * holds for every upper-case getter in this class.
             */
            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            /**
             * Accessor order does not follow field order. This has no effect, but it means
             * scanning by position will not line up getters with fields.
             */
            public String getITEM_TYPE3_NAME() {
                return ITEM_TYPE3_NAME;
            }

            public void setITEM_TYPE3_NAME(String ITEM_TYPE3_NAME) {
                this.ITEM_TYPE3_NAME = ITEM_TYPE3_NAME;
            }

            public String getITEM_TYPE7_NAME() {
                return ITEM_TYPE7_NAME;
            }

            public void setITEM_TYPE7_NAME(String ITEM_TYPE7_NAME) {
                this.ITEM_TYPE7_NAME = ITEM_TYPE7_NAME;
            }

            public String getITEM_TYPE8_NAME() {
                return ITEM_TYPE8_NAME;
            }

            public void setITEM_TYPE8_NAME(String ITEM_TYPE8_NAME) {
                this.ITEM_TYPE8_NAME = ITEM_TYPE8_NAME;
            }

            public String getITEM_TYPE9_NAME() {
                return ITEM_TYPE9_NAME;
            }

            public void setITEM_TYPE9_NAME(String ITEM_TYPE9_NAME) {
                this.ITEM_TYPE9_NAME = ITEM_TYPE9_NAME;
            }

            public String getEMERGENCY_PHONE() {
                return EMERGENCY_PHONE;
            }

            public void setEMERGENCY_PHONE(String EMERGENCY_PHONE) {
                this.EMERGENCY_PHONE = EMERGENCY_PHONE;
            }

            public String getGOODUNIT_NAME() {
                return GOODUNIT_NAME;
            }

            public void setGOODUNIT_NAME(String GOODUNIT_NAME) {
                this.GOODUNIT_NAME = GOODUNIT_NAME;
            }

            public String getITEM_TYPE2_NAME() {
                return ITEM_TYPE2_NAME;
            }

            public void setITEM_TYPE2_NAME(String ITEM_TYPE2_NAME) {
                this.ITEM_TYPE2_NAME = ITEM_TYPE2_NAME;
            }

            public String getPACK_TYPE_NAME() {
                return PACK_TYPE_NAME;
            }

            public void setPACK_TYPE_NAME(String PACK_TYPE_NAME) {
                this.PACK_TYPE_NAME = PACK_TYPE_NAME;
            }

            /**
             * Returns the long as stored. Zero means either never set or a real 0, since the field
             * has no initializer.
             */
            public long getENTERPRISE_ID() {
                return ENTERPRISE_ID;
            }

            public void setENTERPRISE_ID(long ENTERPRISE_ID) {
                this.ENTERPRISE_ID = ENTERPRISE_ID;
            }

            /**
             * Returns the raw int code. Any readable label lives in PACK_TYPE_NAME and has to be
             * set separately.
             */
            public int getPACK_TYPE() {
                return PACK_TYPE;
            }

            public void setPACK_TYPE(int PACK_TYPE) {
                this.PACK_TYPE = PACK_TYPE;
            }

            public String getITEM_TYPE5_NAME() {
                return ITEM_TYPE5_NAME;
            }

            public void setITEM_TYPE5_NAME(String ITEM_TYPE5_NAME) {
                this.ITEM_TYPE5_NAME = ITEM_TYPE5_NAME;
            }

            /**
             * Returns the int id unchanged. Compare it with the waybill blocks' ids yourself when
             * rows from several waybills might be mixed.
             */
            public int getELECTRONIC_WAYBILL_ID() {
                return ELECTRONIC_WAYBILL_ID;
            }

            public void setELECTRONIC_WAYBILL_ID(int ELECTRONIC_WAYBILL_ID) {
                this.ELECTRONIC_WAYBILL_ID = ELECTRONIC_WAYBILL_ID;
            }

            public String getGOODS_LIST_ID() {
                return GOODS_LIST_ID;
            }

            public void setGOODS_LIST_ID(String GOODS_LIST_ID) {
                this.GOODS_LIST_ID = GOODS_LIST_ID;
            }

            public String getITEM_TYPE_NAME() {
                return ITEM_TYPE_NAME;
            }

            public void setITEM_TYPE_NAME(String ITEM_TYPE_NAME) {
                this.ITEM_TYPE_NAME = ITEM_TYPE_NAME;
            }

            public String getITEM_TYPE6_NAME() {
                return ITEM_TYPE6_NAME;
            }

            public void setITEM_TYPE6_NAME(String ITEM_TYPE6_NAME) {
                this.ITEM_TYPE6_NAME = ITEM_TYPE6_NAME;
            }

            public String getGOODUNIT() {
                return GOODUNIT;
            }

            public void setGOODUNIT(String GOODUNIT) {
                this.GOODUNIT = GOODUNIT;
            }

            public String getUN_NO() {
                return UN_NO;
            }

            public void setUN_NO(String UN_NO) {
                this.UN_NO = UN_NO;
            }

            public String getGOODS_NAME() {
                return GOODS_NAME;
            }

            public void setGOODS_NAME(String GOODS_NAME) {
                this.GOODS_NAME = GOODS_NAME;
            }

            public String getCARGO_TYPE_NAME() {
                return CARGO_TYPE_NAME;
            }

            public void setCARGO_TYPE_NAME(String CARGO_TYPE_NAME) {
                this.CARGO_TYPE_NAME = CARGO_TYPE_NAME;
            }

            /**
             * Returns the numeric goods id, which is 0 when unset. String-typed ids on the same
             * row need conversion before any comparison.
             */
            public int getGOODS_ID() {
                return GOODS_ID;
            }

            public void setGOODS_ID(int GOODS_ID) {
                this.GOODS_ID = GOODS_ID;
            }

            public String getCARGO_TYPE() {
                return CARGO_TYPE;
            }

            public void setCARGO_TYPE(String CARGO_TYPE) {
                this.CARGO_TYPE = CARGO_TYPE;
            }

            public String getGOODS_LIST_GOODS_ID() {
                return GOODS_LIST_GOODS_ID;
            }

            public void setGOODS_LIST_GOODS_ID(String GOODS_LIST_GOODS_ID) {
                this.GOODS_LIST_GOODS_ID = GOODS_LIST_GOODS_ID;
            }

            public String getITEM_TYPE4_NAME() {
                return ITEM_TYPE4_NAME;
            }

            public void setITEM_TYPE4_NAME(String ITEM_TYPE4_NAME) {
                this.ITEM_TYPE4_NAME = ITEM_TYPE4_NAME;
            }

            /**
             * Reads the int item type, which is 0 unless set. The nine name strings are not
             * consulted.
             */
            public int getITEM_TYPE() {
                return ITEM_TYPE;
            }

            public void setITEM_TYPE(int ITEM_TYPE) {
                this.ITEM_TYPE = ITEM_TYPE;
            }

            public String getGOODS_STANDARD() {
                return GOODS_STANDARD;
            }

            public void setGOODS_STANDARD(String GOODS_STANDARD) {
                this.GOODS_STANDARD = GOODS_STANDARD;
            }

            public String getGOODS_NUMBER() {
                return GOODS_NUMBER;
            }

            public void setGOODS_NUMBER(String GOODS_NUMBER) {
                // Stores the text as given, with no numeric check.
                this.GOODS_NUMBER = GOODS_NUMBER;
            }
        }
    }

    /**
     * The camel-case waybill block. Beyond the fields it shares with the upper-case block, it
     * alone has desc, code, halfLocation, driverIdCard and supercargoIdCard. It lacks the
     * upper-case block's SHIPPER_ENTERPRISE_ID and its separate long LOAD_TIME.
     */
    public class ObjectByKey implements Serializable {

        private String tankSize;
        private String loadPhone;
        private String area;
        private String desc;
        private String roadCertificateNo;
        private String driver;
        private String beginLocation;
        private String loadAddress;
        private String driverPhone;
        private String shipperEnterprise;
        private String schedulerDate;
        private String provinceCode2Name;
        private String endArea;
        private String endLocation;
        /**
         * Load time here is only a string. The upper-case block holds both a string loadTime and a
         * long LOAD_TIME, so copying across blocks needs a choice of which to fill.
         */
        private String loadTime;
        /**
         * An int province code, paired with provinceCode2Name held as text. Nothing keeps the code
         * and the name consistent.
         */
        private int provinceCode2;
        /**
         * An int, while enterpriseId and carrierEnterpriseId are longs. Mixing them in one
         * comparison widens the int to long first.
         */
        private int electronicWaybillId;
        private long enterpriseId;
        private String waybillNo; //电子路单号
        /**
         * An int color code with carColorName held separately. Likewise, trailerColor pairs with
         * trailerColorName, and no setter updates its partner.
         */
        private int carColor;
        private String bizType;
        private String schedulerMan;
        private String supercargoIdCard;
        private String trailerCertificate;
        private String driverCertificate;
        private String provinceCodeName;
        private String supercargoPhone; //押运员电话
        /**
         * A string here but an int CITY_SEND in the upper-case block. Converting "1" with
         * Integer.parseInt gives 1. A null value makes parseInt throw NumberFormatException, and
         * String.valueOf on an int never returns null.
         */
        private String citySend;
        private String code;
        private String carrierEnterprise;
        /**
         * Status as an int code. An unset bean reports 0, the same as a stored 0.
         */
        private int waybillStatus;
        private String carNo;
        private String loadEnterprise;
        private String supercargo;
        private long carrierEnterpriseId;
        private String trailerColorName;
        private String shipperPhone;  //托运人电话
        private String deliveryEnterprise;
        private String deliveryPhone;
        private String supercargoCertificate; //押运员身份证
        private String driverIdCard;  //驾驶员身份证
        private int trailerColor; //拖车车牌颜色
        private String beginArea;
        private String halfLocation;
        private String enterpriseNo;
        private int provinceCode;
        /**
         * An unset bean reads 0 here, which under the stated coding means "not". So a missing
         * value and an explicit 0 cannot be told apart.
         */
        private int isReturn;//是否装载退装第三方危货：0：不是，1：是
        private String trailerNo;//拖车车牌号
        private String carColorName;//车牌颜色
        private String carrierPhone;//承运人电话
        /**
         * Stored as a long, while loadTime and schedulerDate on this block are strings. No
         * conversion between these representations happens in this class.
         */
        private long orderTime;//提单时间
        private String tankNo;//罐号
        private String cargoType;
        /**
         * Free text with no length or content check.
         */
        private String announcements;

        /**
         * Returns the stored text or null.
         */
        public String getAnnouncements() {
            return announcements;
        }

        public void setAnnouncements(String announcements) {
            this.announcements = announcements;
        }

        public String getTankNo() {
            return tankNo;
        }

        public void setTankNo(String tankNo) {
            this.tankNo = tankNo;
        }

        public String getTankSize() {
            return tankSize;
        }

        public void setTankSize(String tankSize) {
            this.tankSize = tankSize;
        }

        public String getDeliveryPhone() {
            return deliveryPhone;
        }

        public void setDeliveryPhone(String deliveryPhone) {
            this.deliveryPhone = deliveryPhone;
        }

        /**
         * Returns the raw int flag. The class does not restrict it to 0 or 1, so any int a caller
         * stored comes back unchanged.
         */
        public int getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(int isReturn) {
            this.isReturn = isReturn;
        }

        public String getTrailerNo() {
            return trailerNo;
        }

        public void setTrailerNo(String trailerNo) {
            this.trailerNo = trailerNo;
        }

        public String getCarColorName() {
            return carColorName;
        }

        public void setCarColorName(String carColorName) {
            this.carColorName = carColorName;
        }

        public String getCarrierPhone() {
            return carrierPhone;
        }

        public void setCarrierPhone(String carrierPhone) {
            this.carrierPhone = carrierPhone;
        }

        public int getTrailerColor() {
            return trailerColor;
        }

        public void setTrailerColor(int trailerColor) {
            this.trailerColor = trailerColor;
        }

        public String getBeginLocation() {
            return beginLocation;
        }

        public void setBeginLocation(String beginLocation) {
            this.beginLocation = beginLocation;
        }

        /**
         * Returns the long exactly as stored, with no time zone or format applied.
         */
        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getLoadEnterprise() {
            return loadEnterprise;
        }

        public void setLoadEnterprise(String loadEnterprise) {
            this.loadEnterprise = loadEnterprise;
        }

        public String getProvinceCode2Name() {
            return provinceCode2Name;
        }

        public void setProvinceCode2Name(String provinceCode2Name) {
            this.provinceCode2Name = provinceCode2Name;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public int getProvinceCode2() {
            return provinceCode2;
        }

        public void setProvinceCode2(int provinceCode2) {
            this.provinceCode2 = provinceCode2;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSupercargoPhone() {
            return supercargoPhone;
        }

        public void setSupercargoPhone(String supercargoPhone) {
            this.supercargoPhone = supercargoPhone;
        }

        public String getEndArea() {
            return endArea;
        }

        public void setEndArea(String endArea) {
            this.endArea = endArea;
        }

        public String getEnterpriseNo() {
            return enterpriseNo;
        }

        public void setEnterpriseNo(String enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public String getRoadCertificateNo() {
            return roadCertificateNo;
        }

        public void setRoadCertificateNo(String roadCertificateNo) {
            this.roadCertificateNo = roadCertificateNo;
        }

        public String getLoadAddress() {
            return loadAddress;
        }

        public void setLoadAddress(String loadAddress) {
            this.loadAddress = loadAddress;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public void setShipperPhone(String shipperPhone) {
            this.shipperPhone = shipperPhone;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getHalfLocation() {
            return halfLocation;
        }

        public void setHalfLocation(String halfLocation) {
            this.halfLocation = halfLocation;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCargoType() {
            return cargoType;
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        /**
         * Returns the int id, which is 0 when unset. The same outer bean's upper-case block and
         * goods rows may hold different values, since nothing synchronizes them.
         */
        public int getElectronicWaybillId() {
            return electronicWaybillId;
        }

        public void setElectronicWaybillId(int electronicWaybillId) {
            this.electronicWaybillId = electronicWaybillId;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSchedulerMan() {
            return schedulerMan;
        }

        public void setSchedulerMan(String schedulerMan) {
            this.schedulerMan = schedulerMan;
        }

        public String getSupercargoIdCard() {
            return supercargoIdCard;
        }

        public void setSupercargoIdCard(String supercargoIdCard) {
            this.supercargoIdCard = supercargoIdCard;
        }

        public String getTrailerCertificate() {
            return trailerCertificate;
        }

        public void setTrailerCertificate(String trailerCertificate) {
            this.trailerCertificate = trailerCertificate;
        }

        public String getDriverCertificate() {
            return driverCertificate;
        }

        public void setDriverCertificate(String driverCertificate) {
            this.driverCertificate = driverCertificate;
        }

        public String getProvinceCodeName() {
            return provinceCodeName;
        }

        public void setProvinceCodeName(String provinceCodeName) {
            this.provinceCodeName = provinceCodeName;
        }

        public int getCarColor() {
            return carColor;
        }

        public void setCarColor(int carColor) {
            this.carColor = carColor;
        }

        public String getLoadPhone() {
            return loadPhone;
        }

        public void setLoadPhone(String loadPhone) {
            this.loadPhone = loadPhone;
        }

        public String getLoadTime() {
            return loadTime;
        }

        public void setLoadTime(String loadTime) {
            this.loadTime = loadTime;
        }

        public String getBeginArea() {
            return beginArea;
        }

        public void setBeginArea(String beginArea) {
            this.beginArea = beginArea;
        }

        public String getCitySend() {
            return citySend;
        }

        public void setCitySend(String citySend) {
            this.citySend = citySend;
        }

        public String getDeliveryEnterprise() {
            return deliveryEnterprise;
        }

        public void setDeliveryEnterprise(String deliveryEnterprise) {
            this.deliveryEnterprise = deliveryEnterprise;
        }

        /**
         * Returns the raw status code. Interpreting it is left to callers.
         */
        public int getWaybillStatus() {
            return waybillStatus;
        }

        public void setWaybillStatus(int waybillStatus) {
            this.waybillStatus = waybillStatus;
        }

        public String getDriverIdCard() {
            return driverIdCard;
        }

        public void setDriverIdCard(String driverIdCard) {
            this.driverIdCard = driverIdCard;
        }

        /**
         * Returns the numeric code only. The readable name comes from getProvinceCodeName, which
         * may be null even when this is non-zero.
         */
        public int getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getSupercargo() {
            return supercargo;
        }

        public void setSupercargo(String supercargo) {
            this.supercargo = supercargo;
        }

        public String getCarrierEnterprise() {
            return carrierEnterprise;
        }

        public void setCarrierEnterprise(String carrierEnterprise) {
            this.carrierEnterprise = carrierEnterprise;
        }

        public String getTrailerColorName() {
            return trailerColorName;
        }

        public void setTrailerColorName(String trailerColorName) {
            this.trailerColorName = trailerColorName;
        }

        public String getShipperEnterprise() {
            return shipperEnterprise;
        }

        public void setShipperEnterprise(String shipperEnterprise) {
            this.shipperEnterprise = shipperEnterprise;
        }

        public String getSupercargoCertificate() {
            return supercargoCertificate;
        }

        public void setSupercargoCertificate(String supercargoCertificate) {
            this.supercargoCertificate = supercargoCertificate;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        /**
         * Returns a long, and 0 when never set.
         */
        public long getCarrierEnterpriseId() {
            return carrierEnterpriseId;
        }

        public void setCarrierEnterpriseId(long carrierEnterpriseId) {
            this.carrierEnterpriseId = carrierEnterpriseId;
        }

        /**
         * Holds a different id from carrierEnterpriseId. The two are separate fields with no rule
         * linking them.
         */
        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getSchedulerDate() {
            return schedulerDate;
        }

        public void setSchedulerDate(String schedulerDate) {
            this.schedulerDate = schedulerDate;
        }

        /**
         * Returns the waybill number string. The upper-case block's WAYBILL_NO is a separate field
         * and may differ.
         */
        public String getWaybillNo() {
            return waybillNo;
        }

        /**
         * Sets only this block's waybill number, leaving the upper-case block unchanged.
         */
        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }

    /**
     * The upper-case waybill block. Its field names differ from the camel-case block, so code that
     * copies between the two must map names explicitly. For example, DRIVER_PHONE maps to
     * driverPhone, and CITY_SEND, an int, maps to citySend, a string.
     */
    public class ElectronicWayBasicInfo implements Serializable {

        private String WAYBILL_NO;//电子路单号
        private String AREA;//区域
        private long ORDER_TIME;//提单时间
        private String LOAD_ENTERPRISE;//装货场站
        private String CAR_NO;//车牌号
        /**
         * A long load time held beside the string loadTime on the next line. They are independent
         * fields, and setting one leaves the other null or 0.
         */
        private long LOAD_TIME;
        /**
         * Its bean property is loadTime, while the long above yields LOAD_TIME. These are two
         * distinct properties even though the names look alike.
         */
        private String loadTime;//装货时间
        private String END_AREA;//到站地区
        private String BEGIN_AREA;//起始地区
        private String DELIVERY_PHONE;//经营人电话
        private String LOAD_PHONE;//装货电话
        private String CARGO_TYPE;//货物类别
        private String DELIVERY_ENTERPRISE;//经营人
        private long ENTERPRISE_ID;//企业编号
        /**
         * A string beside the long ENTERPRISE_ID. The class never derives one from the other.
         */
        private String ENTERPRISE_NO;
        private String CARRIER_ENTERPRISE;//承运单位
        private String BIZ_TYPE;//业务类型
        private long CARRIER_ENTERPRISE_ID;//承运单位编号
        private String END_LOCATION;//到站位置
        private int CAR_COLOR;//车牌颜色
        /**
         * An int flag, where the camel-case block uses a string. It reads 0 when unset.
         */
        private int CITY_SEND;//是否同城配送
        private int ELECTRONIC_WAYBILL_ID;//路单id
        private String SCHEDULER_MAN;//调度员
        private String PROVINCECODENAME;//车牌省份名称
        private String SHIPPER_ENTERPRISE;//托运单位
        private String SHIPPER_PHONE;//托运单位电话
        private String ROAD_CERTIFICATE_NO;//道路运输证编号
        private int PROVINCE_CODE2;//拖车车牌号省份编号
        private String SUPERCARGO_CERTIFICATE;//押运员身份证号
        private String SUPERCARGO_PHONE;//押运员电话
        private String PROVINCECODE2NAME;//拖车车牌号省份名称
        /**
         * Has no counterpart in the camel-case block, so a value stored here has nowhere to go if
         * data is copied across.
         */
        private long SHIPPER_ENTERPRISE_ID;//托运企业编号
        private String LOAD_ADDRESS;//装货地址
        private String DRIVER_CERTIFICATE;//驾机身份证
        /**
         * When unset this reads 0, matching the "not" meaning, the same as the camel-case
         * isReturn.
         */
        private int IS_RETURN;//是否装载退装第三方危货：0：不是，1：是
        private String DRIVER;//驾机人
        private int PROVINCE_CODE;//车牌省份编号
        private String CARRIER_PHONE;//承运单位电话
        private int TRAILER_COLOR;//拖车车牌颜色
        private String DRIVER_PHONE;//驾机电话
        private String BEGIN_LOCATION;//起始位置
        private String SUPERCARGO;//押运员
        private String CARCOLORNAME;//车牌颜色
        /**
         * Int status code with no comment or name field beside it. It defaults to 0.
         */
        private int WAYBILL_STATUS;
        private String TRAILER_NO;//拖车车牌号
        private String TRAILERCOLORNAME;//拖车车牌颜色名称
        private String schedulerDate;//调度日期
        private String TANK_NO;//槽车罐号
        private String TANK_SIZE;//槽车罐体容积
        private String ANNOUNCEMENTS;
        private String TRAILER_CERTIFICATE;

        /**
         * Returns the phone text as stored, with no format check.
         */
        public String getDRIVER_PHONE() {
            return DRIVER_PHONE;
        }

        public void setDRIVER_PHONE(String DRIVER_PHONE) {
            this.DRIVER_PHONE = DRIVER_PHONE;
        }

        public String getDRIVER() {
            return DRIVER;
        }

        public void setDRIVER(String DRIVER) {
            this.DRIVER = DRIVER;
        }

        public String getSUPERCARGO_PHONE() {
            return SUPERCARGO_PHONE;
        }

        public void setSUPERCARGO_PHONE(String SUPERCARGO_PHONE) {
            this.SUPERCARGO_PHONE = SUPERCARGO_PHONE;
        }

        public int getPROVINCE_CODE() {
            return PROVINCE_CODE;
        }

        public void setPROVINCE_CODE(int PROVINCE_CODE) {
            this.PROVINCE_CODE = PROVINCE_CODE;
        }

        public int getTRAILER_COLOR() {
            return TRAILER_COLOR;
        }

        public void setTRAILER_COLOR(int TRAILER_COLOR) {
            this.TRAILER_COLOR = TRAILER_COLOR;
        }

        public String getSUPERCARGO() {
            return SUPERCARGO;
        }

        public void setSUPERCARGO(String SUPERCARGO) {
            this.SUPERCARGO = SUPERCARGO;
        }

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public String getWAYBILL_NO() {
            return WAYBILL_NO;
        }

        public void setWAYBILL_NO(String WAYBILL_NO) {
            this.WAYBILL_NO = WAYBILL_NO;
        }

        public String getTRAILER_NO() {
            return TRAILER_NO;
        }

        public void setTRAILER_NO(String TRAILER_NO) {
            this.TRAILER_NO = TRAILER_NO;
        }

        public String getPROVINCECODE2NAME() {
            return PROVINCECODE2NAME;
        }

        public void setPROVINCECODE2NAME(String PROVINCECODE2NAME) {
            this.PROVINCECODE2NAME = PROVINCECODE2NAME;
        }

        public String getCARRIER_ENTERPRISE() {
            return CARRIER_ENTERPRISE;
        }

        public void setCARRIER_ENTERPRISE(String CARRIER_ENTERPRISE) {
            this.CARRIER_ENTERPRISE = CARRIER_ENTERPRISE;
        }

        public String getBEGIN_LOCATION() {
            return BEGIN_LOCATION;
        }

        public void setBEGIN_LOCATION(String BEGIN_LOCATION) {
            this.BEGIN_LOCATION = BEGIN_LOCATION;
        }

        public String getLOAD_ENTERPRISE() {
            return LOAD_ENTERPRISE;
        }

        public void setLOAD_ENTERPRISE(String LOAD_ENTERPRISE) {
            this.LOAD_ENTERPRISE = LOAD_ENTERPRISE;
        }

        public String getCAR_NO() {
            return CAR_NO;
        }

        public void setCAR_NO(String CAR_NO) {
            this.CAR_NO = CAR_NO;
        }

        /**
         * Returns the long load time. The string version comes from getLoadTime, and the two need
         * not agree.
         */
        public long getLOAD_TIME() {
            return LOAD_TIME;
        }

        public void setLOAD_TIME(long LOAD_TIME) {
            this.LOAD_TIME = LOAD_TIME;
        }

        public String getEND_AREA() {
            return END_AREA;
        }

        public void setEND_AREA(String END_AREA) {
            this.END_AREA = END_AREA;
        }

        public String getBIZ_TYPE() {
            return BIZ_TYPE;
        }

        public void setBIZ_TYPE(String BIZ_TYPE) {
            this.BIZ_TYPE = BIZ_TYPE;
        }

        public String getSHIPPER_ENTERPRISE() {
            return SHIPPER_ENTERPRISE;
        }

        public void setSHIPPER_ENTERPRISE(String SHIPPER_ENTERPRISE) {
            this.SHIPPER_ENTERPRISE = SHIPPER_ENTERPRISE;
        }

        public long getENTERPRISE_ID() {
            return ENTERPRISE_ID;
        }

        public void setENTERPRISE_ID(long ENTERPRISE_ID) {
            this.ENTERPRISE_ID = ENTERPRISE_ID;
        }

        public int getPROVINCE_CODE2() {
            return PROVINCE_CODE2;
        }

        public void setPROVINCE_CODE2(int PROVINCE_CODE2) {
            this.PROVINCE_CODE2 = PROVINCE_CODE2;
        }

        public int getWAYBILL_STATUS() {
            return WAYBILL_STATUS;
        }

        public void setWAYBILL_STATUS(int WAYBILL_STATUS) {
            this.WAYBILL_STATUS = WAYBILL_STATUS;
        }

        public int getIS_RETURN() {
            return IS_RETURN;
        }

        public void setIS_RETURN(int IS_RETURN) {
            this.IS_RETURN = IS_RETURN;
        }

        public String getDRIVER_CERTIFICATE() {
            return DRIVER_CERTIFICATE;
        }

        public void setDRIVER_CERTIFICATE(String DRIVER_CERTIFICATE) {
            this.DRIVER_CERTIFICATE = DRIVER_CERTIFICATE;
        }

        /**
         * Returns the int flag. To fill the camel-case citySend, a caller would use
         * String.valueOf, giving "0" for an unset value rather than null.
         */
        public int getCITY_SEND() {
            return CITY_SEND;
        }

        public void setCITY_SEND(int CITY_SEND) {
            this.CITY_SEND = CITY_SEND;
        }

        public String getCARGO_TYPE() {
            return CARGO_TYPE;
        }

        public void setCARGO_TYPE(String CARGO_TYPE) {
            this.CARGO_TYPE = CARGO_TYPE;
        }

        public int getCAR_COLOR() {
            return CAR_COLOR;
        }

        public void setCAR_COLOR(int CAR_COLOR) {
            this.CAR_COLOR = CAR_COLOR;
        }

        public String getSHIPPER_PHONE() {
            return SHIPPER_PHONE;
        }

        public void setSHIPPER_PHONE(String SHIPPER_PHONE) {
            this.SHIPPER_PHONE = SHIPPER_PHONE;
        }

        public String getSCHEDULER_MAN() {
            return SCHEDULER_MAN;
        }

        public void setSCHEDULER_MAN(String SCHEDULER_MAN) {
            this.SCHEDULER_MAN = SCHEDULER_MAN;
        }

        public long getCARRIER_ENTERPRISE_ID() {
            return CARRIER_ENTERPRISE_ID;
        }

        public void setCARRIER_ENTERPRISE_ID(long CARRIER_ENTERPRISE_ID) {
            this.CARRIER_ENTERPRISE_ID = CARRIER_ENTERPRISE_ID;
        }

        public String getENTERPRISE_NO() {
            return ENTERPRISE_NO;
        }

        public void setENTERPRISE_NO(String ENTERPRISE_NO) {
            this.ENTERPRISE_NO = ENTERPRISE_NO;
        }

        public String getDELIVERY_ENTERPRISE() {
            return DELIVERY_ENTERPRISE;
        }

        public void setDELIVERY_ENTERPRISE(String DELIVERY_ENTERPRISE) {
            this.DELIVERY_ENTERPRISE = DELIVERY_ENTERPRISE;
        }

        public String getLOAD_PHONE() {
            return LOAD_PHONE;
        }

        public void setLOAD_PHONE(String LOAD_PHONE) {
            this.LOAD_PHONE = LOAD_PHONE;
        }

        /**
         * Note the mixed naming: this accessor reads the camel-case field loadTime, not LOAD_TIME.
         */
        public String getLoadTime() {
            return loadTime;
        }

        public void setLoadTime(String loadTime) {
            this.loadTime = loadTime;
        }

        public String getEND_LOCATION() {
            return END_LOCATION;
        }

        public void setEND_LOCATION(String END_LOCATION) {
            this.END_LOCATION = END_LOCATION;
        }

        public String getCARCOLORNAME() {
            return CARCOLORNAME;
        }

        public void setCARCOLORNAME(String CARCOLORNAME) {
            this.CARCOLORNAME = CARCOLORNAME;
        }

        public String getDELIVERY_PHONE() {
            return DELIVERY_PHONE;
        }

        public void setDELIVERY_PHONE(String DELIVERY_PHONE) {
            this.DELIVERY_PHONE = DELIVERY_PHONE;
        }

        public String getCARRIER_PHONE() {
            return CARRIER_PHONE;
        }

        public void setCARRIER_PHONE(String CARRIER_PHONE) {
            this.CARRIER_PHONE = CARRIER_PHONE;
        }

        public String getPROVINCECODENAME() {
            return PROVINCECODENAME;
        }

        public void setPROVINCECODENAME(String PROVINCECODENAME) {
            this.PROVINCECODENAME = PROVINCECODENAME;
        }

        public long getSHIPPER_ENTERPRISE_ID() {
            return SHIPPER_ENTERPRISE_ID;
        }

        public void setSHIPPER_ENTERPRISE_ID(long SHIPPER_ENTERPRISE_ID) {
            this.SHIPPER_ENTERPRISE_ID = SHIPPER_ENTERPRISE_ID;
        }

        public String getLOAD_ADDRESS() {
            return LOAD_ADDRESS;
        }

        public void setLOAD_ADDRESS(String LOAD_ADDRESS) {
            this.LOAD_ADDRESS = LOAD_ADDRESS;
        }

        public String getBEGIN_AREA() {
            return BEGIN_AREA;
        }

        public void setBEGIN_AREA(String BEGIN_AREA) {
            this.BEGIN_AREA = BEGIN_AREA;
        }

        public String getSUPERCARGO_CERTIFICATE() {
            return SUPERCARGO_CERTIFICATE;
        }

        public void setSUPERCARGO_CERTIFICATE(String SUPERCARGO_CERTIFICATE) {
            this.SUPERCARGO_CERTIFICATE = SUPERCARGO_CERTIFICATE;
        }

        /**
         * Returns an int id, 0 when unset, with no check against the camel-case
         * electronicWaybillId.
         */
        public int getELECTRONIC_WAYBILL_ID() {
            return ELECTRONIC_WAYBILL_ID;
        }

        public void setELECTRONIC_WAYBILL_ID(int ELECTRONIC_WAYBILL_ID) {
            this.ELECTRONIC_WAYBILL_ID = ELECTRONIC_WAYBILL_ID;
        }

        public String getTRAILERCOLORNAME() {
            return TRAILERCOLORNAME;
        }

        public void setTRAILERCOLORNAME(String TRAILERCOLORNAME) {
            this.TRAILERCOLORNAME = TRAILERCOLORNAME;
        }

        public String getROAD_CERTIFICATE_NO() {
            return ROAD_CERTIFICATE_NO;
        }

        public void setROAD_CERTIFICATE_NO(String ROAD_CERTIFICATE_NO) {
            this.ROAD_CERTIFICATE_NO = ROAD_CERTIFICATE_NO;
        }

        /**
         * Returns the long as stored, with no format or unit conversion here.
         */
        public long getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(long ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }

        /**
         * Returns the date as a string. No parsing is done, so its format is whatever the caller
         * stored.
         */
        public String getSchedulerDate() {
            return schedulerDate;
        }

        public void setSchedulerDate(String schedulerDate) {
            this.schedulerDate = schedulerDate;
        }


        public String getTANK_SIZE() {
            return TANK_SIZE;
        }

        public void setTANK_SIZE(String TANK_SIZE) {
            this.TANK_SIZE = TANK_SIZE;
        }

        public String getTANK_NO() {
            return TANK_NO;
        }

        public void setTANK_NO(String TANK_NO) {
            this.TANK_NO = TANK_NO;
        }

        public String getANNOUNCEMENTS() {
            return ANNOUNCEMENTS;
        }

        public void setANNOUNCEMENTS(String ANNOUNCEMENTS) {
            this.ANNOUNCEMENTS = ANNOUNCEMENTS;
        }

        /**
         * The last accessor pair. It returns the stored string or null, like every getter in this
         * class.
         */
        public String getTRAILER_CERTIFICATE() {
            return TRAILER_CERTIFICATE;
        }

        public void setTRAILER_CERTIFICATE(String TRAILER_CERTIFICATE) {
            this.TRAILER_CERTIFICATE = TRAILER_CERTIFICATE;
        }
    }
}
