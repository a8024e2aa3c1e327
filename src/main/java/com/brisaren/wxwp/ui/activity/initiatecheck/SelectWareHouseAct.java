/*
 * Warehouse counterpart of SelectSiteAct. It uses the same paging and filter keys against the
 * warehouse list endpoint and quest type 1, and adds a warehouseCategory filter derived from the
 * check-type code.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.text.TextUtils;

import com.brisaren.wxwp.api.BlastingSiteUrl;

import java.util.HashMap;
import java.util.Map;

/********************************************************************************
 * @ Purpose: 选择仓库 @explain
 ********************************************************************************/
public class SelectWareHouseAct extends SelectExplodeCheckAct {

    @Override
    String getUrl() {
        return new BlastingSiteUrl().getBurstWarehousePageList;
    }

    @Override
    Map<String, Object> getParams(String key, String name, int offset, String date, int wareType) {
        // Twenty rows per page from offset. A null or empty date or name leaves its key out.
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
        // 检查类型转换为仓库类别
        if (wareType != 0) {
            if (wareType == 40) {
                param.put("warehouseCategory", 1);
            } else if (wareType == 41) {
                param.put("warehouseCategory", 2);
            } else if (wareType == 31) {
                param.put("warehouseCategory", 3);
            } else if (wareType == 42) {
                param.put("warehouseCategory", 5);
            } else if (wareType == 43) {
                param.put("warehouseCategory", 6);
            } else if (wareType == 44) {
                param.put("warehouseCategory", 9);
            }
        }

        return param;
    }

    @Override
    int getQuestType() {
        return 1;
    }

    @Override
    String getTitleText() {
        return "发起仓库检查";
    }
}
