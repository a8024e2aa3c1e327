/*
 * Binds BsBaseResponse's type parameter to SiteExamineDetail, adding no fields or methods.
 */
package com.brisaren.wxwp.model.response;

import com.brisaren.wxwp.model.bean.blastingsite.SiteExamineDetail;

public class SiteExamineDetailResponse extends BsBaseResponse<SiteExamineDetail> {
}
