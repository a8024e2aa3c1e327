/*
 * Carries one check item's answer: the item text, its row and task ids, the chosen result, a
 * problem description, and attachments as a batch id, a list of maps and picked images. The four
 * constructors fill growing subsets of these fields. Any field a constructor leaves out stays null
 * or 0 until its setter runs. The class is declared Serializable.
 */
package com.brisaren.wxwp.model.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Databean implements Serializable {
	private String checkText;
	private long insId;
	private long rowId;
	private String select;//检查结果
	private String problem;//描述
	private long attachBatchId;
	private ArrayList<Map> attList;
	private List<ImageItem> imageList;
	private String checkbased;
	private String punish;
	/**
	 * No constructor sets number; it is 0 until setNumber is called.
	 */
	private int number;

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageItem> imageList) {
		this.imageList = imageList;
	}

	public String getCheckbased() {
		return checkbased;
	}

	public void setCheckbased(String checkbased) {
		this.checkbased = checkbased;
	}

	public String getPunish() {
		return punish;
	}

	public void setPunish(String punish) {
		this.punish = punish;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}


	/**
	 * rowId and insId arrive as int and widen into the long fields; attachBatchId stays 0 and both
	 * lists stay null.
	 */
	public Databean(String checkText, int rowId, int insId, String select, String problem) {
		super();
		this.checkText = checkText;
		this.insId = insId;
		this.rowId = rowId;
		this.select = select;
		this.problem = problem;
	}

	public Databean(String checkText, int rowId, int insId, String select, String problem, long attachBatchId) {
		super();
		this.checkText = checkText;
		this.insId = insId;
		this.rowId = rowId;
		this.select = select;
		this.problem = problem;
		this.attachBatchId = attachBatchId;
	}

	/**
	 * Attachments here come only as attList; attachBatchId stays 0 and imageList stays null.
	 */
	public Databean(String checkText, int rowId, int insId, String select, String problem, ArrayList<Map> attList) {
		super();
		this.checkText = checkText;
		this.insId = insId;
		this.rowId = rowId;
		this.select = select;
		this.problem = problem;
		this.attList = attList;
	}

	/**
	 * This is the only constructor that takes long ids and sets imageList, checkbased and punish.
	 */
	public Databean(String checkText, long rowId, long insId, String select, String problem,long attachBatchId,ArrayList<Map> attList,List<ImageItem> imageList,String checkbased,String punish) {
		super();
		this.imageList = imageList;
		this.checkText = checkText;
		this.insId = insId;
		this.rowId = rowId;
		this.select = select;
		this.problem = problem;
		this.attachBatchId=attachBatchId;
		this.attList=attList;
		this.checkbased = checkbased;
		this.punish = punish;
	}



	public String getCheckText() {
		return checkText;
	}
	public void setCheckText(String checkText) {
		this.checkText = checkText;
	}
	public long getInsId() {
		return insId;
	}
	public void setInsId(long insId) {
		this.insId = insId;
	}
	public long getRowId() {
		return rowId;
	}
	public void setRowId(long rowId) {
		this.rowId = rowId;
	}
	public String getSelect() {
		return select;
	}
	public void setSelect(String select) {
		this.select = select;
	}
	public String getProblem() {
		return problem;
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	public long getAttachBatchId() {
		return attachBatchId;
	}
	public void setAttachBatchId(long attachBatchId) {
		this.attachBatchId = attachBatchId;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up in this bean.
	 */
	public ArrayList<Map> getAttList() {
		return attList;
	}
	public void setAttList(ArrayList<Map> attList) {
		this.attList = attList;
	}
}
