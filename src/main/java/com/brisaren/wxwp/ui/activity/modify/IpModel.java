/*
 * Plain mutable holder for one server-address entry in the selection list: a display name, a main
 * address, an optional second address and name under the Mb prefix, an environment type code, and
 * the flag behind the row's radio button.
 */
package com.brisaren.wxwp.ui.activity.modify;

public class IpModel {
	private String ipName;
	private String ipAddress;
	/**
	 * After an item click the activity sets this on the clicked entry and clears it on every other
	 * entry, so exactly one entry is checked.
	 */
	private boolean isChecked;
	private int environmentType;
	private String mbIpAddress;
	private String mbIpName;

	public String getIpName() {
		return ipName;
	}

	public void setIpName(String ipName) {
		this.ipName = ipName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public int getEnvironmentType() {
		return environmentType;
	}

	public void setEnvironmentType(int environmentType) {
		this.environmentType = environmentType;
	}

	public String getMbIpAddress() {
		return mbIpAddress;
	}

	public void setMbIpAddress(String mbIpAddress) {
		this.mbIpAddress = mbIpAddress;
	}

	public String getMbIpName() {
		return mbIpName;
	}

	public void setMbIpName(String mbIpName) {
		this.mbIpName = mbIpName;
	}

}
