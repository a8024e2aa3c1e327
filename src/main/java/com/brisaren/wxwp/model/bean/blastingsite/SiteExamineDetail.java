/*
 * Holds the detail view of a blasting point on top of the fields inherited from SiteExamineList.
 * Values are kept in plain fields and read and written through getter and setter pairs with no
 * checks or derived values. Coded attributes such as project classify, level and environmental
 * condition are each stored twice: once as a long code and once as a separate display-name String,
 * and nothing here keeps the two in step. Nested inner classes carry the explosive design and
 * three lists of people, each person being a name and an ID-card pair. Only one setter converts
 * its argument; every other setter stores exactly what it is given.
 */
package com.brisaren.wxwp.model.bean.blastingsite;

import java.util.List;

/**
 * 爆破点详细
 */
public class SiteExamineDetail extends SiteExamineList {
    /*爆破工程名称缩写*/
    private String projectAbbreviation;
    /*工程类别*/
    private long projectClassify;
    /*工程等级*/
    private long projectLevel;
    /*环境条件*/
    private long environmentalCondition;
    /*工程类别 的中文 表示*/
    private String projectClassifyName;
    /*工程等级 的中文 表示*/
    private String projectLevelName;
    /*环境条件 的中文 表示*/
    private String environmentalConditionName;
    /*本次爆破工程量(m3)*/
    private long engineeringNumCubic;
    /*爆破设计单位*/
    private String blastingDesignUnit;
    /*爆破评估单位*/
    private String blastingEvaluateUnit;
    /*建设单位*/
    private String unitName;
    /*施工单位*/
    private String blastingUnitName;
    /*上级审批单位(市公安部门）*/
    private String approvalUnit;
    /*审批民警（市公安部门)*/
    private String approverPolice;
    /*当地派出所(县公安部门）*/
    private String policeStation;
    /*县公安局责任民警*/
    private String responsiblePolice;
    /**
     * Stored as a bare long with no named values defined in this class; it reads 0 until setState
     * is called.
     */
    private long state;
    /**
     * Null until set. The design type is an inner class, so an instance has to be created through
     * a SiteExamineDetail object.
     */
    private Mb4PointExplosiveDesign mb4PointExplosiveDesign;
    /**
     * The three employee lists start null and are stored and returned by reference, so edits made
     * through a getter's result change this object's own list.
     */
    private List<Mb4SkillEmployeeList> mb4SkillEmployeeList;
    private List<Mb4SafeEmployeeList> mb4SafeEmployeeList;
    /**
     * Its element type adds nothing to Mb4SkillEmployeeList; the separate type only keeps this
     * list apart from the other two.
     */
    private List<Mb4BurstPonitEmployeeList> mb4BurstPonitEmployeeList;

    public String getProjectAbbreviation() {
        return projectAbbreviation;
    }

    public void setProjectAbbreviation(String projectAbbreviation) {
        this.projectAbbreviation = projectAbbreviation;
    }

    /**
     * Returns the numeric code only; the readable form lives in projectClassifyName and must be
     * set separately.
     */
    public long getProjectClassify() {
        return projectClassify;
    }

    public void setProjectClassify(long projectClassify) {
        this.projectClassify = projectClassify;
    }

    public long getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(long projectLevel) {
        this.projectLevel = projectLevel;
    }

    public long getEnvironmentalCondition() {
        return environmentalCondition;
    }

    public void setEnvironmentalCondition(long environmentalCondition) {
        this.environmentalCondition = environmentalCondition;
    }

    public String getProjectClassifyName() {
        return projectClassifyName;
    }

    public void setProjectClassifyName(String projectClassifyName) {
        this.projectClassifyName = projectClassifyName;
    }

    public String getProjectLevelName() {
        return projectLevelName;
    }

    public void setProjectLevelName(String projectLevelName) {
        this.projectLevelName = projectLevelName;
    }

    public String getEnvironmentalConditionName() {
        return environmentalConditionName;
    }

    /**
     * Overload for a numeric value: String.valueOf turns it into decimal text, so 3 is stored as
     * "3" and the getter returns that text as is. Only this name field has such an overload.
     */
    public void setEnvironmentalConditionName(long environmentalConditionName) {
        this.environmentalConditionName = String.valueOf(environmentalConditionName);
    }

    /**
     * Stores the given text unchanged, null included; whichever of the two overloads runs last
     * decides the value.
     */
    public void setEnvironmentalConditionName(String environmentalConditionName) {
        this.environmentalConditionName = environmentalConditionName;
    }

    public long getEngineeringNumCubic() {
        return engineeringNumCubic;
    }

    public void setEngineeringNumCubic(long engineeringNumCubic) {
        this.engineeringNumCubic = engineeringNumCubic;
    }

    public String getBlastingDesignUnit() {
        return blastingDesignUnit;
    }

    public void setBlastingDesignUnit(String blastingDesignUnit) {
        this.blastingDesignUnit = blastingDesignUnit;
    }

    public String getBlastingEvaluateUnit() {
        return blastingEvaluateUnit;
    }

    public void setBlastingEvaluateUnit(String blastingEvaluateUnit) {
        this.blastingEvaluateUnit = blastingEvaluateUnit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBlastingUnitName() {
        return blastingUnitName;
    }

    public void setBlastingUnitName(String blastingUnitName) {
        this.blastingUnitName = blastingUnitName;
    }

    public String getApprovalUnit() {
        return approvalUnit;
    }

    public void setApprovalUnit(String approvalUnit) {
        this.approvalUnit = approvalUnit;
    }

    public String getApproverPolice() {
        return approverPolice;
    }

    public void setApproverPolice(String approverPolice) {
        this.approverPolice = approverPolice;
    }

    public String getPoliceStation() {
        return policeStation;
    }

    public void setPoliceStation(String policeStation) {
        this.policeStation = policeStation;
    }

    public String getResponsiblePolice() {
        return responsiblePolice;
    }

    public void setResponsiblePolice(String responsiblePolice) {
        this.responsiblePolice = responsiblePolice;
    }

    /**
     * Returns 0 for a detail whose state was never set.
     */
    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }

    public Mb4PointExplosiveDesign getMb4PointExplosiveDesign() {
        return mb4PointExplosiveDesign;
    }

    public void setMb4PointExplosiveDesign(Mb4PointExplosiveDesign mb4PointExplosiveDesign) {
        this.mb4PointExplosiveDesign = mb4PointExplosiveDesign;
    }

    /**
     * Returns the stored list itself, or null if the setter never ran, so code that iterates it
     * needs a null check.
     */
    public List<Mb4SkillEmployeeList> getMb4SkillEmployeeList() {
        return mb4SkillEmployeeList;
    }

    public void setMb4SkillEmployeeList(List<Mb4SkillEmployeeList> mb4SkillEmployeeList) {
        this.mb4SkillEmployeeList = mb4SkillEmployeeList;
    }

    public List<Mb4SafeEmployeeList> getMb4SafeEmployeeList() {
        return mb4SafeEmployeeList;
    }

    public void setMb4SafeEmployeeList(List<Mb4SafeEmployeeList> mb4SafeEmployeeList) {
        this.mb4SafeEmployeeList = mb4SafeEmployeeList;
    }

    public List<Mb4BurstPonitEmployeeList> getMb4BurstPonitEmployeeList() {
        return mb4BurstPonitEmployeeList;
    }

    public void setMb4BurstPonitEmployeeList(List<Mb4BurstPonitEmployeeList> mb4BurstPonitEmployeeList) {
        this.mb4BurstPonitEmployeeList = mb4BurstPonitEmployeeList;
    }

    /**
     * Inner (non-static) class: each instance holds a reference to an enclosing SiteExamineDetail,
     * so outside code creates one as detail.new Mb4PointExplosiveDesign(). All five values,
     * including the count num and its unit, are Strings, so no numeric parsing or unit checking
     * happens here.
     */
    public class Mb4PointExplosiveDesign {
        /*单响药量(Kg)*/
        private String explosive;
        /*段别/雷管*/
        private String detonator;
        /*黑色药*/
        private String blackPowder;
        /*本次组数*/
        private String num;
        /*组数单位*/
        private String numUnit;

        public String getExplosive() {
            return explosive;
        }

        public void setExplosive(String explosive) {
            this.explosive = explosive;
        }

        public String getDetonator() {
            return detonator;
        }

        public void setDetonator(String detonator) {
            this.detonator = detonator;
        }

        public String getBlackPowder() {
            return blackPowder;
        }

        public void setBlackPowder(String blackPowder) {
            this.blackPowder = blackPowder;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNumUnit() {
            return numUnit;
        }

        public void setNumUnit(String numUnit) {
            this.numUnit = numUnit;
        }
    }

    /**
     * Base person record holding a name and an ID-card number, both free Strings with no format
     * check; the safe and burst-point types below reuse it unchanged. Like the design class, it is
     * an inner class tied to an enclosing SiteExamineDetail.
     */
    public class Mb4SkillEmployeeList {
        private String name;
        private String idCard;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }

    /**
     * Adds no members. As a subclass, an instance can stand where an Mb4SkillEmployeeList is
     * expected, but since generic lists are invariant, a List<Mb4SafeEmployeeList> cannot take a
     * plain Mb4SkillEmployeeList.
     */
    public class Mb4SafeEmployeeList extends Mb4SkillEmployeeList {
    }

    /**
     * Same shape as Mb4SafeEmployeeList: only the type differs, which keeps burst-point staff in a
     * list of their own.
     */
    public class Mb4BurstPonitEmployeeList extends Mb4SkillEmployeeList {
    }


}
