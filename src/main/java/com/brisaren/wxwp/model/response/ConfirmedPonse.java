/*
 * Binds AbsResponse's type parameter to Confirmed, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.Confirmed;

public class ConfirmedPonse extends AbsResponse<Confirmed> {
}
