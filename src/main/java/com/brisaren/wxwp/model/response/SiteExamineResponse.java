/*
 * Binds BsBaseResponse to a nested BsBaseData of SiteExamineList; adds no members.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.blastingsite.SiteExamineList;

public class SiteExamineResponse extends BsBaseResponse<BsBaseData<SiteExamineList>> {
}
