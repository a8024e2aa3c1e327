/*
 * Binds BsBaseResponse to a nested BsBaseData of TodayBurstingList; adds no members.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.blastingsite.TodayBurstingList;

public class TodayBurstingResponse extends BsBaseResponse<BsBaseData<TodayBurstingList>> {
}
