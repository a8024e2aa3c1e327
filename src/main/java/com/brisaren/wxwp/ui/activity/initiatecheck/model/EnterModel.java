/*
 * One selected target tied to an enterprise. It can be an enterprise with a basic id or a business
 * type, a warehouse, or a project point. Each of the four constructors fills a different subset of
 * the fields, and every field a constructor skips keeps 0 or null.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;

public class EnterModel implements Serializable{
	/**
	 * The only int id; the enterprise, warehouse and point ids are longs.
	 */
	private int BASIC_ID;
	private long ENTERPRISE_ID;
	private String ENTERPRISE_NAME;
	private String ENTER_BIZTYPE;
	private long WAREHOUSE_ID;
	private String WAREHOUSE_NAME;
	private long POINT_ID;
	private String PROJECT_NAME;

	/**
	 * Taken for (int, long, String), for example new EnterModel(5, 7L, "x"): it sets BASIC_ID,
	 * ENTERPRISE_ID and ENTERPRISE_NAME and leaves ENTER_BIZTYPE null.
	 */
	public EnterModel(int basic_id,long enterprise_id,String enterprise_name){
		this.BASIC_ID=basic_id;
		this.ENTERPRISE_ID=enterprise_id;
		this.ENTERPRISE_NAME=enterprise_name;
	}

	public EnterModel(long enterprise_id, String enterprise_name, String enter_biztype) {
		this.ENTERPRISE_ID=enterprise_id;
		this.ENTERPRISE_NAME=enterprise_name;
		this.ENTER_BIZTYPE=enter_biztype;

	}

	/**
	 * Overload choice depends on argument types: (long, String, long) selects this constructor and
	 * (String, long, long) selects the project one below. For example new EnterModel(1, "a", 2L)
	 * widens 1 to long and lands here, setting a warehouse, not a project.
	 */
	public EnterModel(long enterprise_id, String warehouse_name, long warehouse_id) {
		this.ENTERPRISE_ID=enterprise_id;
		this.WAREHOUSE_NAME=warehouse_name;
		this.WAREHOUSE_ID=warehouse_id;
	}
	/**
	 * Sets only ENTERPRISE_ID, PROJECT_NAME and POINT_ID, so ENTERPRISE_NAME stays null for
	 * project targets.
	 */
	public EnterModel(String project_name, long point_id, long enterprise_id) {
		this.ENTERPRISE_ID=enterprise_id;
		this.PROJECT_NAME=project_name;
		this.POINT_ID=point_id;
	}

	public int getBASIC_ID() {
		return BASIC_ID;
	}

	public void setBASIC_ID(int BASIC_ID) {
		this.BASIC_ID = BASIC_ID;
	}

	public long getENTERPRISE_ID() {
		return ENTERPRISE_ID;
	}

	public void setENTERPRISE_ID(long ENTERPRISE_ID) {
		this.ENTERPRISE_ID = ENTERPRISE_ID;
	}

	public String getENTERPRISE_NAME() {
		return ENTERPRISE_NAME;
	}

	public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
		this.ENTERPRISE_NAME = ENTERPRISE_NAME;
	}

	public String getENTER_BIZTYPE() {
		return ENTER_BIZTYPE;
	}

	public void setENTER_BIZTYPE(String ENTER_BIZTYPE) {
		this.ENTER_BIZTYPE = ENTER_BIZTYPE;
	}


	public long getWAREHOUSE_ID() {
		return WAREHOUSE_ID;
	}

	public void setWAREHOUSE_ID(long WAREHOUSE_ID) {
		this.WAREHOUSE_ID = WAREHOUSE_ID;
	}

	public String getWAREHOUSE_NAME() {
		return WAREHOUSE_NAME;
	}

	public void setWAREHOUSE_NAME(String WAREHOUSE_NAME) {
		this.WAREHOUSE_NAME = WAREHOUSE_NAME;
	}

	public long getPOINT_ID() {
		return POINT_ID;
	}

	public void setPOINT_ID(long POINT_ID) {
		this.POINT_ID = POINT_ID;
	}

	public String getPROJECT_NAME() {
		return PROJECT_NAME;
	}

	public void setPROJECT_NAME(String PROJECT_NAME) {
		this.PROJECT_NAME = PROJECT_NAME;
	}
}
