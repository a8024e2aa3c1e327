/*
 * Double-random variant: flow type 2, the fixed title, and no enterprise, so neither list is
 * filtered by danger type.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterModel;

public class InitiateDsCheckAct extends BaseSelectCheckTypeAct {


    @Override
    int getInitiateType() {
        return 2;
    }

    @Override
    EnterModel getEnterInfo() {
        return null;
    }

    @Override
    String getActTitle() {
        return "发起双随机检查";
    }
}
