/*
 * Normal-flow variant: flow type 1, and the enterprise is read from the launching intent's
 * "enterName", "enterId" and "bizType" extras.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Intent;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterModel;

public class InitiateNormalCheckAct extends BaseSelectCheckTypeAct {
    @Override
    EnterModel getEnterInfo() {
        Intent intent = getIntent();
        String enterName = intent.getStringExtra("enterName");
        long enterId = intent.getLongExtra("enterId", 0l);
        String enterDangerTypeStr = intent.getStringExtra("bizType");
        // An id of 0, including a missing extra, means no enterprise. The base class then shows
        // the selection screens instead of starting a check directly, and it does not filter by
        // bizType.
        if (enterId == 0) {
            return null;
        } else {
            return new EnterModel(enterId, enterName, enterDangerTypeStr);
        }
    }

    @Override
    int getInitiateType() {
        return 1;
    }

    @Override
    String getActTitle() {
        return "发起检查";
    }
}
