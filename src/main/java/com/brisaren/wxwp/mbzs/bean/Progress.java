/*
 * Holds the state of one blasting task as it moves through its stages: the applicant and staff by
 * role, goods, photos and videos, warehouse and transport choices, the collection and on-site
 * reports with their pass flags, and the cars, drivers, escorts and firing devices assigned. It
 * nests TransInfo and LinkReport and keeps flat copies of some transport fields beside them, with
 * nothing keeping the two in step. All members are plain fields behind getters and setters that
 * store and return values as given.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-null field, so each nested object and list put here must
 * itself be serializable or writing the whole Progress fails with NotSerializableException.
 */
public class Progress implements Serializable {

    private String taskId;
    /**
     * Primitive int, so a Progress built without a status reads 0; no stage codes are defined in
     * this class.
     */
    private int status;
    /**
     * Date and time are held as separate Strings, like beginDate and beginTime, and nothing here
     * joins or parses them.
     */
    private String date;
    private String time;

    private String beginDate;
    private String beginTime;
    private String applicant; //  /' 申请人 '/

    /**
     * The staff lists reuse the Pic type, same as the picture list, and each list is null until
     * set rather than empty.
     */
    private List<Pic> wareHouseKeepers;//保管员
    private List<Pic> powdermans;//  /' 药工 '/
    private List<Pic> techLeaders; //  /' 技术负责人 '/
    private List<Pic> safers; //  /' 安全负责人 '/
    private List<Pic> surveyors; //  /' 辅助勘察员 '/

    private List<Goods> item;
    private List<Pic> picture; //  /' 照片 '/
    private List<Video> video; //  /' 视频 '/


    /**
     * trans and transInfo are separate objects; setting one leaves the other as it was.
     */
    private Trans trans;
    /**
     * wareHouseId and projectWarehouseId are independent; setting one doesn't fill the other.
     */
    private String wareHouseId;//仓库id
    private String warehouseName;//仓库名称
    /**
     * Yes/no answers are Strings, not booleans, so the stored text is returned exactly and there
     * is no default other than null.
     */
    private String isReturnItem;//是否有剩余物品
    private String isNeedTrans;//是否需要运输
    private String transStatus;

    private TransInfo transInfo;
    private List<LocaleBoom> localeBoom; //  /' 起爆现场 '/

    private String projectWarehouseId;  //选择仓库
    private ItemtGroup itemGroup; //  /' 领取信息 '/
    private String isTemporaryblastWarehouse; //  /' 是否存入临时爆炸物品仓库 '/

    /**
     * linkStatus is a String set on its own, not computed from linkReport or itemGroupDesign.
     */
    private ItemGroupDesign itemGroupDesign; //领爆信息  通不通过
    private LinkReport linkReport; //  /' 现场处置信息 '/
    private String linkStatus;//通不通过

    private String addr;

    /**
     * Primitive int, defaulting to 0 when never set.
     */
    private int niGps;

    //选择路线
    private Router router;
    /**
     * carIds, allowOffset, driverIds and escortIds repeat fields of TransInfo; a change to
     * transInfo's copy does not reach these, and the reverse holds too.
     */
    private String carIds;//车牌id
    /**
     * Float defaulting to 0.0 when unset; no unit or range is checked here.
     */
    private float allowOffset;//允许偏移距离
    private String driverIds;//司机姓名id
    private String escortIds;//押运员id


    /**
     * Name strings are kept apart from the matching id strings, and nothing checks that both
     * describe the same people.
     */
    private String driverNames;//司机姓名
    private String escortIdNames;//押运员姓名


    /**
     * Ids and names of the authorised firing devices are likewise separate Strings with no link
     * enforced between them.
     */
    private String equipIds;//授权起爆机器id
    private String equipNames;//授权机器 名称
    private List<BoomArray> boomArray;
    private String blasterNames;

    private List<CarChangeInfo> carChangeInfo;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this Progress; the
     * same holds for every list getter here.
     */
    public List<Pic> getWareHouseKeepers() {
        return wareHouseKeepers;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here; every list
     * setter behaves the same way.
     */
    public void setWareHouseKeepers(List<Pic> wareHouseKeepers) {
        this.wareHouseKeepers = wareHouseKeepers;
    }

    public List<Pic> getPowdermans() {
        return powdermans;
    }

    public void setPowdermans(List<Pic> powdermans) {
        this.powdermans = powdermans;
    }

    public List<Pic> getTechLeaders() {
        return techLeaders;
    }

    public void setTechLeaders(List<Pic> techLeaders) {
        this.techLeaders = techLeaders;
    }

    public List<Pic> getSafers() {
        return safers;
    }

    public void setSafers(List<Pic> safers) {
        this.safers = safers;
    }

    public List<Pic> getSurveyors() {
        return surveyors;
    }

    public void setSurveyors(List<Pic> surveyors) {
        this.surveyors = surveyors;
    }

    public List<Goods> getItem() {
        return item;
    }

    public void setItem(List<Goods> item) {
        this.item = item;
    }

    public List<Pic> getPicture() {
        return picture;
    }

    public void setPicture(List<Pic> picture) {
        this.picture = picture;
    }

    public List<Video> getVideo() {
        return video;
    }

    public void setVideo(List<Video> video) {
        this.video = video;
    }

    public Trans getTrans() {
        return trans;
    }

    public void setTrans(Trans trans) {
        this.trans = trans;
    }

    public String getWareHouseId() {
        return wareHouseId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getIsReturnItem() {
        return isReturnItem;
    }

    public void setIsReturnItem(String isReturnItem) {
        this.isReturnItem = isReturnItem;
    }

    public String getIsNeedTrans() {
        return isNeedTrans;
    }

    public void setIsNeedTrans(String isNeedTrans) {
        this.isNeedTrans = isNeedTrans;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public TransInfo getTransInfo() {
        return transInfo;
    }

    /**
     * Replaces only the nested TransInfo; the flat carIds, driverIds, escortIds and allowOffset
     * fields keep their old values.
     */
    public void setTransInfo(TransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public List<LocaleBoom> getLocaleBoom() {
        return localeBoom;
    }

    public void setLocaleBoom(List<LocaleBoom> localeBoom) {
        this.localeBoom = localeBoom;
    }

    public String getProjectWarehouseId() {
        return projectWarehouseId;
    }

    public void setProjectWarehouseId(String projectWarehouseId) {
        this.projectWarehouseId = projectWarehouseId;
    }

    public ItemtGroup getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(ItemtGroup itemGroup) {
        this.itemGroup = itemGroup;
    }

    public String getIsTemporaryblastWarehouse() {
        return isTemporaryblastWarehouse;
    }

    public void setIsTemporaryblastWarehouse(String isTemporaryblastWarehouse) {
        this.isTemporaryblastWarehouse = isTemporaryblastWarehouse;
    }

    public ItemGroupDesign getItemGroupDesign() {
        return itemGroupDesign;
    }

    public void setItemGroupDesign(ItemGroupDesign itemGroupDesign) {
        this.itemGroupDesign = itemGroupDesign;
    }

    public LinkReport getLinkReport() {
        return linkReport;
    }

    /**
     * Stores the given LinkReport by reference; linkStatus is left unchanged.
     */
    public void setLinkReport(LinkReport linkReport) {
        this.linkReport = linkReport;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(String linkStatus) {
        this.linkStatus = linkStatus;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getNiGps() {
        return niGps;
    }

    public void setNiGps(int niGps) {
        this.niGps = niGps;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }

    public float getAllowOffset() {
        return allowOffset;
    }

    public void setAllowOffset(float allowOffset) {
        this.allowOffset = allowOffset;
    }

    public String getDriverIds() {
        return driverIds;
    }

    public void setDriverIds(String driverIds) {
        this.driverIds = driverIds;
    }

    public String getEscortIds() {
        return escortIds;
    }

    public void setEscortIds(String escortIds) {
        this.escortIds = escortIds;
    }

    public String getDriverNames() {
        return driverNames;
    }

    public void setDriverNames(String driverNames) {
        this.driverNames = driverNames;
    }

    public String getEscortIdNames() {
        return escortIdNames;
    }

    public void setEscortIdNames(String escortIdNames) {
        this.escortIdNames = escortIdNames;
    }

    public String getEquipIds() {
        return equipIds;
    }

    public void setEquipIds(String equipIds) {
        this.equipIds = equipIds;
    }

    public String getEquipNames() {
        return equipNames;
    }

    public void setEquipNames(String equipNames) {
        this.equipNames = equipNames;
    }

    public List<BoomArray> getBoomArray() {
        return boomArray;
    }

    public void setBoomArray(List<BoomArray> boomArray) {
        this.boomArray = boomArray;
    }

    public String getBlasterNames() {
        return blasterNames;
    }

    public void setBlasterNames(String blasterNames) {
        this.blasterNames = blasterNames;
    }

    /**
     * Null until set, so callers looping over car changes need a null check first.
     */
    public List<CarChangeInfo> getCarChangeInfo() {
        return carChangeInfo;
    }

    public void setCarChangeInfo(List<CarChangeInfo> carChangeInfo) {
        this.carChangeInfo = carChangeInfo;
    }

}
