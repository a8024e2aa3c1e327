package com.brisaren.wxwp.mbzs.bean;

import java.util.List;

public class BlastTaskInfo {

    private int id;
    private String name;
    private String startDate;
    private String endDate;
    private String status;
    private String techLeaderName;
    private String persons;
    private String addr;
    private String designUnit;
    private String trustUnit;
    private String level;
    private String category;
    private String date;
    private String techLeaderId;
    private String surveyorId;
    private String powdermanId;
    private String saferId;
    private String wareHouseKeeperId;
    private String safeUnit;
    private List<SafeEvaluatorBean> safeEvaluator;
    private String surveyUnit;
    private List<SurveyorBean> surveyor;
    private String regionName;
    private double latitude;
    private double longitude;
    private String regionId;
    private String trustUnitId;
    private String designUnitId;
    private String safeUnitId;
    private String surveyUnitId;
    private List<BlastTask> task;
    private ProjectReport projectReport;
    private String powdermanName;
    private String saferName;
    private String wareHouseKeeperName;
    private String projectType;
    private String contractName;
    private String entryName;
    private List<PoliceInfo> policeInfo;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTechLeaderName() {
        return techLeaderName;
    }

    public void setTechLeaderName(String techLeaderName) {
        this.techLeaderName = techLeaderName;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDesignUnit() {
        return designUnit;
    }

    public void setDesignUnit(String designUnit) {
        this.designUnit = designUnit;
    }

    public String getTrustUnit() {
        return trustUnit;
    }

    public void setTrustUnit(String trustUnit) {
        this.trustUnit = trustUnit;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getPowdermanId() {
        return powdermanId;
    }

    public void setPowdermanId(String powdermanId) {
        this.powdermanId = powdermanId;
    }

    public String getSaferId() {
        return saferId;
    }

    public void setSaferId(String saferId) {
        this.saferId = saferId;
    }

    public String getWareHouseKeeperId() {
        return wareHouseKeeperId;
    }

    public void setWareHouseKeeperId(String wareHouseKeeperId) {
        this.wareHouseKeeperId = wareHouseKeeperId;
    }

    public String getSafeUnit() {
        return safeUnit;
    }

    public void setSafeUnit(String safeUnit) {
        this.safeUnit = safeUnit;
    }

    public List<SafeEvaluatorBean> getSafeEvaluator() {
        return safeEvaluator;
    }

    public void setSafeEvaluator(List<SafeEvaluatorBean> safeEvaluator) {
        this.safeEvaluator = safeEvaluator;
    }

    public String getSurveyUnit() {
        return surveyUnit;
    }

    public void setSurveyUnit(String surveyUnit) {
        this.surveyUnit = surveyUnit;
    }

    public List<SurveyorBean> getSurveyor() {
        return surveyor;
    }

    public void setSurveyor(List<SurveyorBean> surveyor) {
        this.surveyor = surveyor;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getTrustUnitId() {
        return trustUnitId;
    }

    public void setTrustUnitId(String trustUnitId) {
        this.trustUnitId = trustUnitId;
    }

    public String getDesignUnitId() {
        return designUnitId;
    }

    public void setDesignUnitId(String designUnitId) {
        this.designUnitId = designUnitId;
    }

    public String getSafeUnitId() {
        return safeUnitId;
    }

    public void setSafeUnitId(String safeUnitId) {
        this.safeUnitId = safeUnitId;
    }

    public String getSurveyUnitId() {
        return surveyUnitId;
    }

    public void setSurveyUnitId(String surveyUnitId) {
        this.surveyUnitId = surveyUnitId;
    }

    public List<BlastTask> getTask() {
        return task;
    }

    public void setTask(List<BlastTask> task) {
        this.task = task;
    }

    public ProjectReport getProjectReport() {
        return projectReport;
    }

    public void setProjectReport(ProjectReport projectReport) {
        this.projectReport = projectReport;
    }

    public String getPowdermanName() {
        return powdermanName;
    }

    public void setPowdermanName(String powdermanName) {
        this.powdermanName = powdermanName;
    }

    public String getSaferName() {
        return saferName;
    }

    public void setSaferName(String saferName) {
        this.saferName = saferName;
    }

    public String getWareHouseKeeperName() {
        return wareHouseKeeperName;
    }

    public void setWareHouseKeeperName(String wareHouseKeeperName) {
        this.wareHouseKeeperName = wareHouseKeeperName;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getContractName() {
        return contractName;
    }

    public String getEntryName() {
        return entryName;
    }

    public List<PoliceInfo> getPoliceInfo() {
        return policeInfo;
    }

    public static class SafeEvaluatorBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SurveyorBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
