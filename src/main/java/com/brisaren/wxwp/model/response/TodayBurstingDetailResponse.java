/*
 * Binds BsBaseResponse's type parameter to TodayBurstingDetail, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.blastingsite.TodayBurstingDetail;

public class TodayBurstingDetailResponse extends BsBaseResponse<TodayBurstingDetail> {
}
