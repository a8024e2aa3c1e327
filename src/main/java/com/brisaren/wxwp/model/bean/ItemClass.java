/*
 * Names one item by Name and Code and keeps its list of TachesItemClass entries.
 */
package com.brisaren.wxwp.model.bean;

import java.util.ArrayList;

public class ItemClass {
	private String Name;
	private int Code;
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public ArrayList<TachesItemClass> getTacheList() {
		return tacheList;
	}

	public void setTacheList(ArrayList<TachesItemClass> tacheList) {
		this.tacheList = tacheList;
	}

	/**
	 * It is declared after its accessors and set through the constructor or setTacheList, and the
	 * constructor keeps the passed reference rather than a copy.
	 */
	private ArrayList<TachesItemClass> tacheList;

	public ItemClass(String Name,int Code,ArrayList<TachesItemClass> tacheList){
		this.Name=Name;
		this.Code=Code;
		this.tacheList=tacheList;
	}
	
}
