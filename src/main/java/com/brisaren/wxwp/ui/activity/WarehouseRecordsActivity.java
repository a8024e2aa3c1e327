/*
 * Supplies the base records screen with its paged query. readExtraData takes repertoryId and
 * tableName from the intent, and getMapData builds each page's parameters from them, so
 * readExtraData has to have run first. Every page uses page size 20, a fixed query name and status
 * 5.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Intent;

import java.util.HashMap;

//仓库记录
public class WarehouseRecordsActivity extends BaseBlastingSiteRecordsActivity {
    long repertoryId;
    String tableName;

    @Override
    public HashMap<String, Object> getMapData(int currentPage) {
        HashMap<String, Object> params = new HashMap<>();
        // Page 1 is sent as the base class's firstPage, and any other page is sent as given, for
        // example 3 becomes "page"=3.
        if (currentPage != 1) {
            params.put("page", (currentPage));
        } else {
            params.put("page", firstPage);
        }
        params.put("repertoryId", repertoryId);
        params.put("tableName", tableName);
        params.put("pagesize", 20);
        params.put("queryname","TwCheckTaskDao.queryForApp");
        params.put("status", 5);
        return params;
    }

    @Override
    public void readExtraData() {
        Intent intent = getIntent();
        repertoryId = intent.getLongExtra("repertoryId", 0);
        tableName = intent.getStringExtra("tableName");
    }

    @Override
    public String getTitleName() {
        return "仓库检查记录";
    }
}
