/*
 * Binds BhBaseData's type parameter to BoarHarmList, with no extra fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.boarharm.BoarHarmList;

public class BoarHarmResponse extends BhBaseData<BoarHarmList> {
}
