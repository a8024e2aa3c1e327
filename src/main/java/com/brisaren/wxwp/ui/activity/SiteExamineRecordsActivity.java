/*
 * Supplies the shared records screen with the query for one site's check records: the site id from
 * the intent, the page number, a page size of 20, a named query and status 5.
 */
package com.brisaren.wxwp.ui.activity;

import com.brisaren.wxwp.utils.LogUtils;

import java.util.HashMap;

/**
 * 工地检查记录
 */
public class SiteExamineRecordsActivity extends BaseBlastingSiteRecordsActivity
{
    long gdId;

    @Override
    public HashMap<String, Object> getMapData(int curPage)
    {
        HashMap<String, Object> param = new HashMap<>();//参数

        // Page 1 is sent as the base class's firstPage value; any other page number is sent as it
        // is.
        if (curPage != 1)
            param.put("page", curPage);
        else
            param.put("page", firstPage);

        param.put("gdId", gdId);
        param.put("pagesize", 20);
        param.put("queryname", "TwCheckTaskDao.queryForApp");
        param.put("status", 5);

        return param;
    }

    @Override
    public void readExtraData(){
        // A missing extra gives gdId 0, which is still sent in the query.
        gdId = getIntent().getLongExtra("gdId", 0);
        LogUtils.i("get", "readExtraData: " + gdId);
    }

    @Override
    public String getTitleName(){
        return "工地检查记录";
    }

}
