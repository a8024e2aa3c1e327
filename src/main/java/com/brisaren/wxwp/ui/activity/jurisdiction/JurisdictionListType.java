package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.content.Context;
import android.content.res.Resources;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.ItemClass;
import com.brisaren.wxwp.model.bean.TachesItemClass;

import java.util.ArrayList;

/**
 * Builds filter choices from paired name and code array resources. It only has static members.
 */
public class JurisdictionListType {

	private JurisdictionListType() {}

	//初始化穿透键值，传入资源引用
	public static  ArrayList<ItemClass> initData(Context context) {
		// Each name array is paired by index with its code array. A code array shorter than its
		// name array makes the conversion throw.
		Resources res = context.getResources();
		String[] dangerTypeStr = res.getStringArray(R.array.dangerType);
		int[] dangerTypeCode = res.getIntArray(R.array.dangerTypeCode);
		String[] strArr = res.getStringArray(R.array.planets_array);
		int[] intArr = res.getIntArray(R.array.planetsCode_array);
		String[] strArr01 = res.getStringArray(R.array.planets_array01);
		int[] intArr01 = res.getIntArray(R.array.planetsCode_array01);
		String[] strArr010 = res.getStringArray(R.array.planets_array010);
		int[] intArr010 = res.getIntArray(R.array.planetsCode_array010);
		String[] strArr020 = res.getStringArray(R.array.planets_array010);
		int[] intArr020 = res.getIntArray(R.array.planetsCode_array010);

		String[] strArr02 = res.getStringArray(R.array.planets_array02);
		int[] intArr02 = res.getIntArray(R.array.planetsCode_array02);
		String[] strArr03 = res.getStringArray(R.array.planets_array03);
		int[] intArr03 = res.getIntArray(R.array.planetsCode_array03);
		String[] strArr04 = res.getStringArray(R.array.planets_array04);
		int[] intArr04 = res.getIntArray(R.array.planetsCode_array04);
		String[] strArr05 = res.getStringArray(R.array.planets_array05);
		int[] intArr05 = res.getIntArray(R.array.planetsCode_array05);
		String[] strArr06 = res.getStringArray(R.array.planets_array06);
		int[] intArr06 = res.getIntArray(R.array.planetsCode_array06);
		String[] strArr07 = res.getStringArray(R.array.planets_array07);
		int[] intArr07 = res.getIntArray(R.array.planetsCode_array07);
		String[] strArr08 = res.getStringArray(R.array.planets_array08);
		int[] intArr08 = res.getIntArray(R.array.planetsCode_array08);
		String[] strArr09 = res.getStringArray(R.array.planets_array09);
		int[] intArr09 = res.getIntArray(R.array.planetsCode_array09);
		String[] strArr10 = res.getStringArray(R.array.planets_array10);
		int[] intArr10 = res.getIntArray(R.array.planetsCode_array10);	
		
		ArrayList<TachesItemClass> tachesItemClass01 = changeToTacheArr(strArr07,intArr07);
		ArrayList<TachesItemClass> tachesItemClass000 = changeToTacheArr(strArr,intArr);
		ArrayList<TachesItemClass> tachesItemClass0001 = changeToTacheArr(strArr01,intArr01);
		ArrayList<TachesItemClass> tachesItemClass00001 = changeToTacheArr(strArr010,intArr010);
		ArrayList<TachesItemClass> tachesItemClass00011 = changeToTacheArr(strArr020,intArr020);

		ArrayList<TachesItemClass> tachesItemClass00102 = changeToTacheArr(strArr02,intArr02);
		ArrayList<TachesItemClass> tachesItemClass00103 = changeToTacheArr(strArr03,intArr03);
		ArrayList<TachesItemClass> tachesItemClass00104 = changeToTacheArr(strArr04,intArr04);
		ArrayList<TachesItemClass> tachesItemClass00105 = changeToTacheArr(strArr05,intArr05);
		ArrayList<TachesItemClass> tachesItemClass00106 = changeToTacheArr(strArr06,intArr06);
		ArrayList<TachesItemClass> tachesItemClass00108 = changeToTacheArr(strArr08,intArr08);
		ArrayList<TachesItemClass> tachesItemClass00109 = changeToTacheArr(strArr09,intArr09);
		ArrayList<TachesItemClass> tachesItemClass00110 = changeToTacheArr(strArr10,intArr10);

		//按下标与dangerType一一对应
		ArrayList<ArrayList<TachesItemClass>> arrs = new ArrayList<>();
		// Position in this list, not the numbering in the variable names, decides which danger
		// type gets which sub-list. Index 0 is planets_array07, and index 1 is planets_array.
		arrs.add(tachesItemClass01);
		arrs.add(tachesItemClass000);
		arrs.add(tachesItemClass0001);
		arrs.add(tachesItemClass00001);
		arrs.add(tachesItemClass00011);
		arrs.add(tachesItemClass00102);
		arrs.add(tachesItemClass00103);
		arrs.add(tachesItemClass00104);
		arrs.add(tachesItemClass00105);
		arrs.add(tachesItemClass00106);
		arrs.add(tachesItemClass00108);
		arrs.add(tachesItemClass00109);
		arrs.add(tachesItemClass00110);
		// dangerType may have at most 13 entries, because arrs holds 13 lists.
		return changeToArr(dangerTypeStr,dangerTypeCode,arrs);
	}
	
	/**
	 * Returns the sub-items built from the planets_array02_item and planetsCode_array02_item pair.
	 */
	public static ArrayList<TachesItemClass> getData(Context context){
		Resources res = context.getResources();
		String[] strArr = res.getStringArray(R.array.planets_array02_item);
		int[] intArr = res.getIntArray(R.array.planetsCode_array02_item);
		return changeToTacheArr(strArr,intArr);
	}
	
	private static ArrayList<ItemClass> changeToArr(String[] strArr, int[] intArr,ArrayList<ArrayList<TachesItemClass>> arrs){
		// Item i takes its name, its code and arrs.get(i). The loop runs over the names, so extra
		// codes or lists are ignored.
		ArrayList<ItemClass> arrList = new ArrayList<>();
		for(int i = 0 ;i < strArr.length; i++) {
			arrList.add(new ItemClass(strArr[i], intArr[i], arrs.get(i)));
		}
		return arrList;
	}
	
	//调包函数
	private static ArrayList<TachesItemClass> changeToTacheArr(String[] strArr, int[] intArr) {
		// Iterates over the names, so surplus codes are ignored. Empty arrays give an empty list.
		ArrayList<TachesItemClass> arrList = new ArrayList<>();
		for(int i = 0 ;i < strArr.length; i++) {
			arrList.add(new TachesItemClass(strArr[i], intArr[i]));
		}
		return arrList;
	}
	
}
