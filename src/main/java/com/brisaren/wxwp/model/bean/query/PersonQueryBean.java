/*
 * Carries one employee found by an enterprise query: area, ID number, employee id, name and type,
 * enterprise role code and name, the source table and a row number. Each field has a plain getter
 * and setter that store and return the value unchanged.
 */
package com.brisaren.wxwp.model.bean.query;

/**
 * Description: 企业查询的员工
 */
//  from_table - 员工所在表
//  citizen_id_number - 身份证号
//  employee_type - 从业类别
//  employee_name - 员工姓名
public class PersonQueryBean  {
   private String  area;
    private String citizenIdNumber;
   /**
    * employeeId and rn are int, so an unset value reads back as 0, while the string fields read
    * back as null.
    */
   private int employeeId;
   private String employeeName;
   private String employeeType;
   private String enterpriseRole;
    /**
     * Kept separately from enterpriseRole; setting one never changes the other.
     */
    private String enterpriseRoleName;
  /**
   * Stored and returned as the given text; this class does not check its value.
   */
  private   String fromTable;
    private int rn;

    public String getArea() {
        return area;
    }

    public String getCitizenIdNumber() {
        return citizenIdNumber;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public String getEnterpriseRole() {
        return enterpriseRole;
    }

    public String getEnterpriseRoleName() {
        return enterpriseRoleName;
    }

    public String getFromTable() {
        return fromTable;
    }

    public int getRn() {
        return rn;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCitizenIdNumber(String citizenIdNumber) {
        this.citizenIdNumber = citizenIdNumber;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public void setEnterpriseRole(String enterpriseRole) {
        this.enterpriseRole = enterpriseRole;
    }

    public void setEnterpriseRoleName(String enterpriseRoleName) {
        this.enterpriseRoleName = enterpriseRoleName;
    }

    public void setFromTable(String fromTable) {
        this.fromTable = fromTable;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }
}
