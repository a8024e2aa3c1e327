package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 企业查询结果中一家企业的详情
 */
public class SearchResultForEnterActivity extends EnterpriseInfoDetailActivity {

    public static void startSearchResultForEnterActivity(Context context, long enterpriseId, String enterpriseName) {
        Intent intent = new Intent(context, SearchResultForEnterActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        context.startActivity(intent);
    }
}
