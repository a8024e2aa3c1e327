/*
 * Binds AbsResponse's type parameter to HiddenDanger, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.HiddenDanger;

public class HiddenDangerResponse extends AbsResponse<HiddenDanger> {
}
