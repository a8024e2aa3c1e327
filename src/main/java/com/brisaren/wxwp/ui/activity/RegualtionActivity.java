package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 法规: the law list of LawsActivity for sort 2.
 */
public class RegualtionActivity extends LawsActivity {

    public static void startRegualtionActivity(Context context) {
        context.startActivity(new Intent(context, RegualtionActivity.class));
    }

    {
        sort = "2";
    }

    @Override
    protected void setTitle() {
        title.setText("法规");
    }
}
