/*
 * Binds AbsResponse's type parameter to Registation, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.Registation;

public class RegistationPonse extends AbsResponse<Registation> {
}
