/*
 * Supplies the site-selection screen's settings to the inherited SelectExplodeCheckAct: the
 * endpoint from BlastingSiteUrl, the query map, quest type 2 and the title.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.text.TextUtils;

import com.brisaren.wxwp.api.BlastingSiteUrl;

import java.util.HashMap;
import java.util.Map;

/********************************************************************************
 * @ Purpose: 选择爆炸点 @explain
 ********************************************************************************/
public class SelectSiteAct extends SelectExplodeCheckAct {

    @Override
    String getUrl() {
        return new BlastingSiteUrl().getTodayBurstPointPageList;
    }

    @Override
    Map<String, Object> getParams(String key, String name, int offset, String date, int wareType) {
        // Pages twenty rows at a time from offset. Date and name are added only when non-empty, so
        // a null or empty value sends no key rather than a blank filter. wareType is ignored here.
        Map<String, Object> param = new HashMap<>();
        param.put("area", key);
        param.put("limit", 20);
        param.put("offset", offset);

        if (!TextUtils.isEmpty(date)) {
            param.put("dateParam", date);
        }
        if (!TextUtils.isEmpty(name)) {
            param.put("searchName", name);
        }
        return param;
    }

    @Override
    int getQuestType() {
        return 2;
    }

    @Override
    String getTitleText() {
        return "发起工地检查";
    }
}
