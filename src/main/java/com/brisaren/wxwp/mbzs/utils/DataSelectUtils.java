/*
 * Offers two static totals for a goods list, one as text and one as a number. Neither method reads
 * the context or the list, so the result is the same whatever is passed in.
 */
package com.brisaren.wxwp.mbzs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.mbzs.bean.Goods;

import java.math.BigDecimal;
import java.util.List;

public class DataSelectUtils{

	/**
	 *  爆炸物总量，目前固定返回0
	 *
	 * @param context
	 * @param goods
	 * @return
	 */
	public static String CountExplosiveAmount(Context context, List<Goods> goods) {
		BigDecimal explosiveAmount = new BigDecimal(0);
		if (TextUtils.isEmpty(explosiveAmount.toPlainString())) {
			return "0";
		}
		// toPlainString prints without exponent notation, so the zero comes out as "0".
		return explosiveAmount.toPlainString();
	}

	/**
	 * 起爆器材总量，目前固定返回0
	 *
	 * @param context
	 * @param goods
	 * @return
	 */
	public static int CountDetonatorAmount(Context context, List<Goods> goods) {
		return 0;
	}

}
