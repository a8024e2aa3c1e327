/*
 * Serializable data holder for the full detail of one blast task, covering its schedule, people,
 * location, transport, goods, progress, pictures and video devices. Each accessor only stores or
 * returns its field, with no checks or conversion, so parsing is left to callers. Serializing it
 * also writes every nested object it holds, including VideoDeviceListModel from the UI package.
 */
package com.brisaren.wxwp.mbzs.bean;

import com.brisaren.wxwp.ui.activity.video.VideoDeviceListModel;

import java.io.Serializable;
import java.util.List;

public class DetailInfo implements Serializable {

    /**
     * Most ids here are Strings, while id, projectId and enterpriseId are numeric. An unset int or
     * long field reads as 0 rather than null.
     */
    private String detonatorId;
    /**
     * radius, like latitude and longitude below, is kept as a String, so distance math needs
     * parsing first.
     */
    private String radius;
    /**
     * isNeedTrans is an int flag, while isTemporaryblastWarehouse further down is a String.
     */
    private int isNeedTrans;
    /**
     * The item, progress and localeBoom lists are stored by reference and stay null if never set.
     */
    private List<Goods> item;
    private List<Progress> progress;
    private List<LocaleBoom> localeBoom;
    private String carIds;
    private Router router;
    /**
     * allowOffset is the only float field and defaults to 0.
     */
    private float allowOffset;
    private String projectWarehouseId;
    private String driverIds;
    private String escortIds;
    private String addr;
    private String latitude;
    private String longitude;
    /**
     * itemGroup and itemGroupDesign use two distinct types with the same explosive and detonator
     * String fields.
     */
    private ItemtGroup itemGroup;
    private String isTemporaryblastWarehouse;
    private LinkReport linkReport;
    private String linkStatus;
    private String name;
    private int id;
    /**
     * status is an int here, while TodayTaskAdapter parses a String status from BlastTask, so
     * values from one need conversion before use with the other.
     */
    private int status;
    private String startDate;
    private String endDate;
    /**
     * techLeader and techLeaderId are separate fields; setting one does not update the other.
     */
    private String techLeader;
    private String techLeaderId;
    private String saferId;
    private String surveyorId;
    private String powdermanId;
    /**
     * picture and designImage are two independent Pic lists.
     */
    private List<Pic> picture;
    private ItemGroupDesign itemGroupDesign;
    private List<Pic> designImage;
    private String wareHouseKeeperId;
    /**
     * fetchItemType is a long, so branching on it needs if chains or a cast, because a Java switch
     * does not accept long.
     */
    private long fetchItemType;
    /**
     * warehouseVideo and vehicleVideo share the VideoDeviceListModel type, and either may be null.
     */
    private VideoDeviceListModel warehouseVideo;
    private VideoDeviceListModel vehicleVideo;
    private int projectId;
    private int transStatus;
    private String equipNames;
    private String enterpriseName;
    private long enterpriseId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * id is an int, so it cannot hold values past Integer.MAX_VALUE.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the stored code unchanged; no range check is made.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTechLeader() {
        return techLeader;
    }

    public void setTechLeader(String techLeader) {
        this.techLeader = techLeader;
    }

    public String getTechLeaderId() {
        return techLeaderId;
    }

    public void setTechLeaderId(String techLeaderId) {
        this.techLeaderId = techLeaderId;
    }

    public String getSurveyorId() {
        return surveyorId;
    }

    public void setSurveyorId(String surveyorId) {
        this.surveyorId = surveyorId;
    }

    public String getSaferId() {
        return saferId;
    }

    public void setSaferId(String saferId) {
        this.saferId = saferId;
    }

    public String getPowdermanId() {
        return powdermanId;
    }

    public void setPowdermanId(String powdermanId) {
        this.powdermanId = powdermanId;
    }

    /**
     * Returns the int flag as stored.
     */
    public int getIsNeedTrans() {
        return isNeedTrans;
    }

    public void setIsNeedTrans(int isNeedTrans) {
        this.isNeedTrans = isNeedTrans;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(int transStatus) {
        this.transStatus = transStatus;
    }

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }

    /**
     * Returns the offset as set, or 0 when it was never set.
     */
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Coordinates come back as the stored Strings, possibly null; callers parse them to numbers.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDetonatorId() {
        return detonatorId;
    }

    public void setDetonatorId(String detonatorId) {
        this.detonatorId = detonatorId;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public List<Goods> getItem() {
        return item;
    }

    public void setItem(List<Goods> item) {
        this.item = item;
    }

    public List<Progress> getProgress() {
        return progress;
    }

    public void setProgress(List<Progress> progress) {
        this.progress = progress;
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

    /**
     * Returns the ItemtGroup object held, so edits to it change this detail too.
     */
    public ItemtGroup getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(ItemtGroup itemGroup) {
        this.itemGroup = itemGroup;
    }

    /**
     * Returns the String flag as set, with no parsing to a boolean.
     */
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

    public void setLinkReport(LinkReport linkReport) {
        this.linkReport = linkReport;
    }

    public String getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(String linkStatus) {
        this.linkStatus = linkStatus;
    }

    /**
     * Returns the design image list as stored.
     */
    public List<Pic> getDesignImage() {
        return designImage;
    }

    public void setDesignImage(List<Pic> designImage) {
        this.designImage = designImage;
    }

    public String getWareHouseKeeperId() {
        return wareHouseKeeperId;
    }

    public void setWareHouseKeeperId(String wareHouseKeeperId) {
        this.wareHouseKeeperId = wareHouseKeeperId;
    }

    /**
     * Returns the stored Pic list itself, not a copy.
     */
    public List<Pic> getPicture() {
        return picture;
    }

    public void setPicture(List<Pic> picture) {
        this.picture = picture;
    }

    public long getFetchItemType() {
        return fetchItemType;
    }

    public void setFetchItemType(long fetchItemType) {
        this.fetchItemType = fetchItemType;
    }

    public VideoDeviceListModel getWarehouseVideo() {
        return warehouseVideo;
    }

    public void setWarehouseVideo(VideoDeviceListModel warehouseVideo) {
        this.warehouseVideo = warehouseVideo;
    }

    public VideoDeviceListModel getVehicleVideo() {
        return vehicleVideo;
    }

    public void setVehicleVideo(VideoDeviceListModel vehicleVideo) {
        this.vehicleVideo = vehicleVideo;
    }

    public String getEquipNames() {
        return equipNames;
    }

    public void setEquipNames(String equipNames) {
        this.equipNames = equipNames;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * enterpriseId is a long, unlike the int id and projectId.
     */
    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
