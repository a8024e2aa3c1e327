/*
 * Builds the type menus from paired name and code array resources. initData turns each sub-type
 * array pair into a TachesItemClass list through changeToTacheArr, then changeToArr gives each
 * dangerType entry the list at the same index. getData builds one flat list from a single array
 * pair. Every method is static, and the constructor is private.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.content.Context;
import android.content.res.Resources;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.ItemClass;
import com.brisaren.wxwp.model.bean.TachesItemClass;

import java.util.ArrayList;

public class JurisdictionListType {

	/**
	 * Stops instances from being made, because all the class's methods are static.
	 */
	private JurisdictionListType() {}

	//初始化穿透键值，传入资源引用
	public static  ArrayList<ItemClass> initData(Context context) {
		Resources res = context.getResources();
		// dangerType and dangerTypeCode must be the same length and hold at most 13 entries, one
		// per list in arrs, or changeToArr throws IndexOutOfBoundsException.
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
		
		ArrayList<TachesItemClass> allKinds = changeToTacheArr(strArr07,intArr07);
		ArrayList<TachesItemClass> gunKinds = changeToTacheArr(strArr,intArr);
		ArrayList<TachesItemClass> knifeKinds = changeToTacheArr(strArr01,intArr01);
		ArrayList<TachesItemClass> crossbowKinds = changeToTacheArr(strArr010,intArr010);
		ArrayList<TachesItemClass> nailGunKinds = changeToTacheArr(strArr020,intArr020);

		// From index 5 the lists follow resources 02 through 06 and then 08 through 10, because 07
		// sits at index 0. For example, dangerType index 10 gets planets_array08.
		ArrayList<TachesItemClass> civilExplosiveKinds = changeToTacheArr(strArr02,intArr02);
		ArrayList<TachesItemClass> chemicalKinds = changeToTacheArr(strArr03,intArr03);
		ArrayList<TachesItemClass> highlyToxicKinds = changeToTacheArr(strArr04,intArr04);
		ArrayList<TachesItemClass> precursorKinds = changeToTacheArr(strArr05,intArr05);
		ArrayList<TachesItemClass> radioactiveKinds = changeToTacheArr(strArr06,intArr06);
		ArrayList<TachesItemClass> fireworkKinds = changeToTacheArr(strArr08,intArr08);
		ArrayList<TachesItemClass> fertilizerKinds = changeToTacheArr(strArr09,intArr09);
		ArrayList<TachesItemClass> petrolKinds = changeToTacheArr(strArr10,intArr10);

		//按下标与dangerType一一对应
		ArrayList<ArrayList<TachesItemClass>> arrs = new ArrayList<>();
		// Position in this list decides which danger type gets which sub-list. Index 0 is
		// planets_array07, and index 1 is planets_array.
		arrs.add(allKinds);
		arrs.add(gunKinds);
		arrs.add(knifeKinds);
		arrs.add(crossbowKinds);
		arrs.add(nailGunKinds);
		arrs.add(civilExplosiveKinds);
		arrs.add(chemicalKinds);
		arrs.add(highlyToxicKinds);
		arrs.add(precursorKinds);
		arrs.add(radioactiveKinds);
		arrs.add(fireworkKinds);
		arrs.add(fertilizerKinds);
		arrs.add(petrolKinds);
		return changeToArr(dangerTypeStr,dangerTypeCode,arrs);
	}
	
	/**
	 * Returns a flat list from the planets_array02_item pair, with no parent types.
	 */
	public static ArrayList<TachesItemClass> getData(Context context){
		Resources res = context.getResources();
		String[] strArr = res.getStringArray(R.array.planets_array02_item);
		int[] intArr = res.getIntArray(R.array.planetsCode_array02_item);
		return changeToTacheArr(strArr,intArr);
	}
	
	private static ArrayList<ItemClass> changeToArr(String[] strArr, int[] intArr,ArrayList<ArrayList<TachesItemClass>> arrs){
		ArrayList<ItemClass> arrList = new ArrayList<>();
		// The loop runs over the name array, so a shorter code array throws
		// ArrayIndexOutOfBoundsException, and extra codes are ignored.
		for(int i = 0 ;i < strArr.length; i++) {
			arrList.add(new ItemClass(strArr[i], intArr[i], arrs.get(i)));
		}
		return arrList;
	}
	
	//调包函数
	private static ArrayList<TachesItemClass> changeToTacheArr(String[] strArr, int[] intArr) {
		ArrayList<TachesItemClass> arrList = new ArrayList<>();
		// Each name is paired with the code at the same index, so both arrays must list their
		// entries in the same order.
		for(int i = 0 ;i < strArr.length; i++) {
			arrList.add(new TachesItemClass(strArr[i], intArr[i]));
		}
		return arrList;
	}
	
}
