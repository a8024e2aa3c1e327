/*
 * Holds one task id and its template name; the id reads 0 and the name null until their setters
 * are called.
 */
package com.brisaren.wxwp.model.bean;

/**
 * 检查计划
 * 
 */
public class Count {
	private int INS_ID;// 任务id
	private String TPL_NAME;// 模板名
	public int getINS_ID() {
		return INS_ID;
	}
	public void setINS_ID(int iNS_ID) {
		INS_ID = iNS_ID;
	}
	public String getTPL_NAME() {
		return TPL_NAME;
	}
	public void setTPL_NAME(String tPL_NAME) {
		TPL_NAME = tPL_NAME;
	}
	
	
}
