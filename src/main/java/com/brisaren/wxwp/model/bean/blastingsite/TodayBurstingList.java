package com.brisaren.wxwp.model.bean.blastingsite;

public class TodayBurstingList extends SiteExamineList {
}
