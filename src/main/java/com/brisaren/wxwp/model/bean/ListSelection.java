/*
 * Selection state for one template: its id and name, the sub-item ids it covers, and a count of
 * checks. Two flags are kept apart, one for whether the template started out selected and one for
 * whether it is checked now.
 */
package com.brisaren.wxwp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ListSelection implements Serializable {
	private boolean isSelest;//初始化是否选择
    private List<String> checkID;//分项ID
	/**
	 * It is stored on its own, not derived from checkID, so the count and the list stay in step
	 * only if whoever sets them keeps them so.
	 */
	private int checkNumber;//检查项数
	private int tplId;//模板id
	private String tplName;//模板名
	/**
	 * Unlike the other fields this one is package-private, so classes in this package can read it
	 * without the getter.
	 */
	boolean isChecked;//是否选择

	public boolean isSelest() {
		return isSelest;
	}

	public void setSelest(boolean selest) {
		isSelest = selest;
	}

	public List<String> getCheckID() {
		return checkID;
	}

	public void setCheckID(List<String> checkID) {
		this.checkID = checkID;
	}

	public int getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(int checkNumber) {
		this.checkNumber = checkNumber;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public String getTplName() {
		return tplName;
	}

	public void setTplName(String tplName) {
		this.tplName = tplName;
	}

	public int getTplId() {
		return tplId;
	}

	public void setTplId(int tplId) {
		this.tplId = tplId;
	}
}
