/*
 * Subclass of BoarHarmDetail itself, not a wrapper, adding no members of its own.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.boarharm.BoarHarmDetail;

public class BoarHarmDetailResponse extends BoarHarmDetail {
}
