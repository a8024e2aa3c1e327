/*
 * Reuses every field and accessor of SiteExamineDetail, adding nothing.
 */
package com.brisaren.wxwp.model.bean.blastingsite;

public class TodayBurstingDetail extends SiteExamineDetail {
}
