/*
 * Binds AbsResponse's type parameter to UnSolvePlan, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.plan.UnSolvePlan;

public class UnSolveResponse extends AbsResponse<UnSolvePlan> {
}
