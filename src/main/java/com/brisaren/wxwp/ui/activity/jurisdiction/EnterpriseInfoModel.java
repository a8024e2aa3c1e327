/*
 * Holds an enterprise record as plain data: a status code and description, one EntInfoBean with
 * the enterprise's detail fields, and a list of BranchListBean entries. Every class here is a
 * mutable bean with only the implicit no-argument constructor, private fields and matching getters
 * and setters, and none of them computes, checks or converts anything, so values come out of a
 * getter exactly as a setter put them in. All four classes implement Serializable and the three
 * nested ones are static, so an instance can be serialized as one object graph provided every list
 * and element it holds is serializable too. No call order is required; any field never set reads
 * as null, except the primitive long in BranchListBean, which reads as 0.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the serialization runtime
 * derives one from each class's structure; adding, removing or retyping a field changes that value
 * and makes previously serialized instances fail to deserialize.
 */
public class EnterpriseInfoModel implements Serializable {

    /**
     * Kept as a String with no parsing or validation, so any check on it is a plain string
     * comparison in the caller; it is null until setCode runs.
     */
    private String code;
    private String desc;
    /**
     * Null until setEntInfo runs, so a caller chaining getEntInfo().getX() must test for null
     * first or get a NullPointerException.
     */
    private EntInfoBean entInfo;
    /**
     * Serialized along with this object, so whatever List implementation is stored and each
     * BranchListBean in it must be serializable, or writing the model throws
     * NotSerializableException.
     */
    private List<BranchListBean> branchList;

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

    public EntInfoBean getEntInfo() {
        return entInfo;
    }

    public void setEntInfo(EntInfoBean entInfo) {
        this.entInfo = entInfo;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes this model's contents directly.
     */
    public List<BranchListBean> getBranchList() {
        return branchList;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * up here, and passing null makes getBranchList return null.
     */
    public void setBranchList(List<BranchListBean> branchList) {
        this.branchList = branchList;
    }

    /**
     * Static nested, so an instance holds no hidden reference to an enclosing EnterpriseInfoModel
     * and can be created and serialized on its own, referred to from outside as
     * EnterpriseInfoModel.EntInfoBean.
     */
    public static class EntInfoBean implements Serializable {

        private String teamName;
        private String bureauLeadershipTele;
        private String groupLeaderTel;
        private String isHunter;
        /**
         * Every scalar field in this class is a String, including dates, counts, coordinates and
         * yes/no style values, so any arithmetic, date handling or boolean test needs the caller
         * to parse the text and decide what to do with null or malformed values.
         */
        private String operatingToDate;//到期时间
        private String organizationTypeName;
        private String videoNumber;//视频数量
        private String registerOffice;//注册单位
        private String enterpriseProperty;
        /**
         * Sits beside registerStatus further down; the two are separate fields with separate
         * setters, and nothing in this class keeps them consistent, so updating one leaves the
         * other unchanged.
         */
        private String registerStatusName;//注册状态
        private String issueOffice;//发证机关
        private String registeredAddress;//注册地址
        private String safetyDirector;//安全主任
        private String areaName;
        private String captainName;
        private String registrationDate;//注册日期
        private String establishmentDateDesc;//成立时间
        private String policeTel;//警员电话
        private String safetyManageerNumber;
        /**
         * Held as text rather than a number; for example, a value of "120.5" must be passed
         * through Double.parseDouble before use, which throws NumberFormatException on non-numeric
         * text and NullPointerException on null.
         */
        private String longitude;
        private String area;
        private String operatingFromDate;
        /**
         * One of several parallel pairs in this class, a raw field with a matching Desc or Name
         * field, such as registeredCapital with registeredCapitalDesc and registeredCapitalUnit
         * with registeredCapitalUnitName; each member of a pair is stored and returned
         * independently.
         */
        private String registeredCapitalDesc;
        private String captainPhone;//队长手机
        private String peacePoliceTel;//包干警电话
        private String policeStationName;//公安
        private String businessScope;//经营范围
        private String isExplosion;//有无爆炸物
        private String approvedDate;//核准日期
        private String registeredCapitalUnit;
        private String captainIdCard;//队长身份证号
        private String huntingTeamInfoId;
        private String registerStatus;//注册状态
        private String fundingSources;//资金来源
        private String registrant;//注册人
        /**
         * operatingFromDate, operatingToDate, operatingFromDateDesc, operatingToDateDesc and
         * operatingDateDesc are five unrelated Strings here; none is built from the others inside
         * this class.
         */
        private String operatingToDateDesc;
        private String bizType;
        private String businessLicenseFileName;
        private String operatingDateDesc;
        private String establishmentDate;
        private String basicId;
        private String latitude;
        private String regionName;
        private String attentionStatus;
        private String bizTypeName;
        private String link;
        private String businessLicenseFileUri;
        private String approvedDateDesc;
        private String policeStation;
        /**
         * Counts such as this one, numberOfGuns, licenseCount, wareCount and videoNumber are
         * Strings, so comparing them as text orders "10" before "9"; they must be converted to
         * integers before comparing sizes.
         */
        private String gunmenCount;
        private String legalRepresentative;
        private String registeredCapitalUnitName;
        private String creditCode;//信用代码
        private String registeredCapital;//注册资金
        private String districtPoliceName;//属地派出所
        private String operatingFromDateDesc;
        private String orgCode;
        private String enterprisePropertyName;//企业性质
        private String businessLicenseFile;
        private String enterpriseName;
        private String registeredNo;
        private String enterpriseTypeName;//企业类型
        private String licenseCount;//证照数量
        private String address;
        private String legalRepresentativeNo;
        private String areaPCode;
        private String cancellationTime;//注销时间
        private String unitLable;
        private String fundingSourcesName;
        private String tagName;//标签名称
        private String numberOfGuns;
        private String enterpriseType;
        private String organizationType;//主管部门类型
        private String warningDevice;//是否有报警装置
        private String certificateNumber;//证件编号
        private String organizer;
        private String wareCount;
        private String legalRepresentativeTel;//法定代表人电话
        private String registrationEnterprise;//注册企业
        private String enterpriseId;
        /**
         * The element type is fixed as BizTypeListBean, while bizType and bizTypeName are single
         * Strings stored separately; the class does nothing to keep the list and those two fields
         * matching.
         */
        private List<BizTypeListBean> bizTypeList;
        /**
         * Declared with a wildcard, so this class does not fix what the elements are; code reading
         * it gets Object elements and must cast, and those elements must also be serializable for
         * the enclosing graph to serialize.
         */
        private List<?> linkTypeList;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getBureauLeadershipTele() {
            return bureauLeadershipTele;
        }

        public void setBureauLeadershipTele(String bureauLeadershipTele) {
            this.bureauLeadershipTele = bureauLeadershipTele;
        }

        public String getGroupLeaderTel() {
            return groupLeaderTel;
        }

        public void setGroupLeaderTel(String groupLeaderTel) {
            this.groupLeaderTel = groupLeaderTel;
        }

        public String getIsHunter() {
            return isHunter;
        }

        public void setIsHunter(String isHunter) {
            this.isHunter = isHunter;
        }

        public String getOperatingToDate() {
            return operatingToDate;
        }

        public void setOperatingToDate(String operatingToDate) {
            this.operatingToDate = operatingToDate;
        }

        public String getOrganizationTypeName() {
            return organizationTypeName;
        }

        public void setOrganizationTypeName(String organizationTypeName) {
            this.organizationTypeName = organizationTypeName;
        }

        public String getVideoNumber() {
            return videoNumber;
        }

        public void setVideoNumber(String videoNumber) {
            this.videoNumber = videoNumber;
        }

        public String getRegisterOffice() {
            return registerOffice;
        }

        public void setRegisterOffice(String registerOffice) {
            this.registerOffice = registerOffice;
        }

        public String getEnterpriseProperty() {
            return enterpriseProperty;
        }

        public void setEnterpriseProperty(String enterpriseProperty) {
            this.enterpriseProperty = enterpriseProperty;
        }

        public String getRegisterStatusName() {
            return registerStatusName;
        }

        public void setRegisterStatusName(String registerStatusName) {
            this.registerStatusName = registerStatusName;
        }

        public String getIssueOffice() {
            return issueOffice;
        }

        public void setIssueOffice(String issueOffice) {
            this.issueOffice = issueOffice;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public String getSafetyDirector() {
            return safetyDirector;
        }

        public void setSafetyDirector(String safetyDirector) {
            this.safetyDirector = safetyDirector;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getCaptainName() {
            return captainName;
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        public String getRegistrationDate() {
            return registrationDate;
        }

        public void setRegistrationDate(String registrationDate) {
            this.registrationDate = registrationDate;
        }

        public String getEstablishmentDateDesc() {
            return establishmentDateDesc;
        }

        public void setEstablishmentDateDesc(String establishmentDateDesc) {
            this.establishmentDateDesc = establishmentDateDesc;
        }

        public String getPoliceTel() {
            return policeTel;
        }

        public void setPoliceTel(String policeTel) {
            this.policeTel = policeTel;
        }

        public String getSafetyManageerNumber() {
            return safetyManageerNumber;
        }

        public void setSafetyManageerNumber(String safetyManageerNumber) {
            this.safetyManageerNumber = safetyManageerNumber;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getOperatingFromDate() {
            return operatingFromDate;
        }

        public void setOperatingFromDate(String operatingFromDate) {
            this.operatingFromDate = operatingFromDate;
        }

        public String getRegisteredCapitalDesc() {
            return registeredCapitalDesc;
        }

        public void setRegisteredCapitalDesc(String registeredCapitalDesc) {
            this.registeredCapitalDesc = registeredCapitalDesc;
        }

        public String getCaptainPhone() {
            return captainPhone;
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }

        public String getPeacePoliceTel() {
            return peacePoliceTel;
        }

        public void setPeacePoliceTel(String peacePoliceTel) {
            this.peacePoliceTel = peacePoliceTel;
        }

        public String getPoliceStationName() {
            return policeStationName;
        }

        public void setPoliceStationName(String policeStationName) {
            this.policeStationName = policeStationName;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getIsExplosion() {
            return isExplosion;
        }

        public void setIsExplosion(String isExplosion) {
            this.isExplosion = isExplosion;
        }

        public String getApprovedDate() {
            return approvedDate;
        }

        public void setApprovedDate(String approvedDate) {
            this.approvedDate = approvedDate;
        }

        public String getRegisteredCapitalUnit() {
            return registeredCapitalUnit;
        }

        public void setRegisteredCapitalUnit(String registeredCapitalUnit) {
            this.registeredCapitalUnit = registeredCapitalUnit;
        }

        public String getCaptainIdCard() {
            return captainIdCard;
        }

        public void setCaptainIdCard(String captainIdCard) {
            this.captainIdCard = captainIdCard;
        }

        public String getHuntingTeamInfoId() {
            return huntingTeamInfoId;
        }

        public void setHuntingTeamInfoId(String huntingTeamInfoId) {
            this.huntingTeamInfoId = huntingTeamInfoId;
        }

        public String getRegisterStatus() {
            return registerStatus;
        }

        public void setRegisterStatus(String registerStatus) {
            this.registerStatus = registerStatus;
        }

        public String getFundingSources() {
            return fundingSources;
        }

        public void setFundingSources(String fundingSources) {
            this.fundingSources = fundingSources;
        }

        public String getRegistrant() {
            return registrant;
        }

        public void setRegistrant(String registrant) {
            this.registrant = registrant;
        }

        public String getOperatingToDateDesc() {
            return operatingToDateDesc;
        }

        public void setOperatingToDateDesc(String operatingToDateDesc) {
            this.operatingToDateDesc = operatingToDateDesc;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getBusinessLicenseFileName() {
            return businessLicenseFileName;
        }

        public void setBusinessLicenseFileName(String businessLicenseFileName) {
            this.businessLicenseFileName = businessLicenseFileName;
        }

        public String getOperatingDateDesc() {
            return operatingDateDesc;
        }

        public void setOperatingDateDesc(String operatingDateDesc) {
            this.operatingDateDesc = operatingDateDesc;
        }

        public String getEstablishmentDate() {
            return establishmentDate;
        }

        public void setEstablishmentDate(String establishmentDate) {
            this.establishmentDate = establishmentDate;
        }

        public String getBasicId() {
            return basicId;
        }

        public void setBasicId(String basicId) {
            this.basicId = basicId;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(String attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public String getBizTypeName() {
            return bizTypeName;
        }

        public void setBizTypeName(String bizTypeName) {
            this.bizTypeName = bizTypeName;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getBusinessLicenseFileUri() {
            return businessLicenseFileUri;
        }

        public void setBusinessLicenseFileUri(String businessLicenseFileUri) {
            this.businessLicenseFileUri = businessLicenseFileUri;
        }

        public String getApprovedDateDesc() {
            return approvedDateDesc;
        }

        public void setApprovedDateDesc(String approvedDateDesc) {
            this.approvedDateDesc = approvedDateDesc;
        }

        public String getPoliceStation() {
            return policeStation;
        }

        public void setPoliceStation(String policeStation) {
            this.policeStation = policeStation;
        }

        public String getGunmenCount() {
            return gunmenCount;
        }

        public void setGunmenCount(String gunmenCount) {
            this.gunmenCount = gunmenCount;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public void setLegalRepresentative(String legalRepresentative) {
            this.legalRepresentative = legalRepresentative;
        }

        public String getRegisteredCapitalUnitName() {
            return registeredCapitalUnitName;
        }

        public void setRegisteredCapitalUnitName(String registeredCapitalUnitName) {
            this.registeredCapitalUnitName = registeredCapitalUnitName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public String getDistrictPoliceName() {
            return districtPoliceName;
        }

        public void setDistrictPoliceName(String districtPoliceName) {
            this.districtPoliceName = districtPoliceName;
        }

        public String getOperatingFromDateDesc() {
            return operatingFromDateDesc;
        }

        public void setOperatingFromDateDesc(String operatingFromDateDesc) {
            this.operatingFromDateDesc = operatingFromDateDesc;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getEnterprisePropertyName() {
            return enterprisePropertyName;
        }

        public void setEnterprisePropertyName(String enterprisePropertyName) {
            this.enterprisePropertyName = enterprisePropertyName;
        }

        public String getBusinessLicenseFile() {
            return businessLicenseFile;
        }

        public void setBusinessLicenseFile(String businessLicenseFile) {
            this.businessLicenseFile = businessLicenseFile;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getRegisteredNo() {
            return registeredNo;
        }

        public void setRegisteredNo(String registeredNo) {
            this.registeredNo = registeredNo;
        }

        public String getEnterpriseTypeName() {
            return enterpriseTypeName;
        }

        public void setEnterpriseTypeName(String enterpriseTypeName) {
            this.enterpriseTypeName = enterpriseTypeName;
        }

        public String getLicenseCount() {
            return licenseCount;
        }

        public void setLicenseCount(String licenseCount) {
            this.licenseCount = licenseCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLegalRepresentativeNo() {
            return legalRepresentativeNo;
        }

        public void setLegalRepresentativeNo(String legalRepresentativeNo) {
            this.legalRepresentativeNo = legalRepresentativeNo;
        }

        public String getAreaPCode() {
            return areaPCode;
        }

        public void setAreaPCode(String areaPCode) {
            this.areaPCode = areaPCode;
        }

        public String getCancellationTime() {
            return cancellationTime;
        }

        public void setCancellationTime(String cancellationTime) {
            this.cancellationTime = cancellationTime;
        }

        public String getUnitLable() {
            return unitLable;
        }

        public void setUnitLable(String unitLable) {
            this.unitLable = unitLable;
        }

        public String getFundingSourcesName() {
            return fundingSourcesName;
        }

        public void setFundingSourcesName(String fundingSourcesName) {
            this.fundingSourcesName = fundingSourcesName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getNumberOfGuns() {
            return numberOfGuns;
        }

        public void setNumberOfGuns(String numberOfGuns) {
            this.numberOfGuns = numberOfGuns;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(String enterpriseType) {
            this.enterpriseType = enterpriseType;
        }

        public String getOrganizationType() {
            return organizationType;
        }

        public void setOrganizationType(String organizationType) {
            this.organizationType = organizationType;
        }

        public String getWarningDevice() {
            return warningDevice;
        }

        public void setWarningDevice(String warningDevice) {
            this.warningDevice = warningDevice;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public String getOrganizer() {
            return organizer;
        }

        public void setOrganizer(String organizer) {
            this.organizer = organizer;
        }

        public String getWareCount() {
            return wareCount;
        }

        public void setWareCount(String wareCount) {
            this.wareCount = wareCount;
        }

        public String getLegalRepresentativeTel() {
            return legalRepresentativeTel;
        }

        public void setLegalRepresentativeTel(String legalRepresentativeTel) {
            this.legalRepresentativeTel = legalRepresentativeTel;
        }

        public String getRegistrationEnterprise() {
            return registrationEnterprise;
        }

        public void setRegistrationEnterprise(String registrationEnterprise) {
            this.registrationEnterprise = registrationEnterprise;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        /**
         * Returns the live list reference, so edits through the result change this bean; it is
         * null until setBizTypeList runs.
         */
        public List<BizTypeListBean> getBizTypeList() {
            return bizTypeList;
        }

        public void setBizTypeList(List<BizTypeListBean> bizTypeList) {
            this.bizTypeList = bizTypeList;
        }

        /**
         * The wildcard return type lets callers read elements only as Object and stops them from
         * adding anything except null without a cast.
         */
        public List<?> getLinkTypeList() {
            return linkTypeList;
        }

        /**
         * Accepts a list of any element type and keeps the reference as is, so later changes to
         * that list by the caller are visible here.
         */
        public void setLinkTypeList(List<?> linkTypeList) {
            this.linkTypeList = linkTypeList;
        }

        /**
         * Static nested inside EntInfoBean, so it carries no reference to an outer instance; both
         * name and id are Strings that start as null and are stored without checks.
         */
        public static class BizTypeListBean implements Serializable {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * Static nested, so branch entries can be created, stored in branchList and serialized without
     * any enclosing EnterpriseInfoModel instance.
     */
    public static class BranchListBean implements Serializable {

        /**
         * Field names are upper case with underscores and the accessor names repeat them exactly,
         * such as getENTERPRISE_NAME, so renaming a field to camel case also renames its getter
         * and setter and breaks every caller using the current names.
         */
        private String ENTERPRISE_NAME;
        private String ADDRESS;
        /**
         * The only primitive field in this file: it starts at 0 rather than null, so an entry
         * whose setter never ran cannot be told apart from one set to 0.
         */
        private long ENTERPRISE_ID;
        private String COMPANY_LEVEL;
        private String COMPANY_LEVEL_NAME;

        /**
         * Paired with COMPANY_LEVEL below as two independent Strings; setting one does not update
         * the other.
         */
        public String getCOMPANY_LEVEL_NAME() {
            return COMPANY_LEVEL_NAME;
        }

        public void setCOMPANY_LEVEL_NAME(String COMPANY_LEVEL_NAME) {
            this.COMPANY_LEVEL_NAME = COMPANY_LEVEL_NAME;
        }

        public String getENTERPRISE_NAME() {
            return ENTERPRISE_NAME;
        }

        public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
            this.ENTERPRISE_NAME = ENTERPRISE_NAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        /**
         * Returns 0 when setENTERPRISE_ID was never called, since a long field cannot hold null.
         */
        public long getENTERPRISE_ID() {
            return ENTERPRISE_ID;
        }

        /**
         * Takes a primitive long, so a caller holding a null Long unboxes it on the way in and
         * throws NullPointerException before this method runs.
         */
        public void setENTERPRISE_ID(long ENTERPRISE_ID) {
            this.ENTERPRISE_ID = ENTERPRISE_ID;
        }

        public String getCOMPANY_LEVEL() {
            return COMPANY_LEVEL;
        }

        /**
         * Stores the value unchecked; COMPANY_LEVEL_NAME is not derived from it, so a caller that
         * changes the level must also set the name if both are shown.
         */
        public void setCOMPANY_LEVEL(String COMPANY_LEVEL) {
            this.COMPANY_LEVEL = COMPANY_LEVEL;
        }
    }
}
