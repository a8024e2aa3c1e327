/*
 * Fragment with layout id 0 and an empty initView, so it sets up no views of its own.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.annotation.SuppressLint;
import android.view.View;

import com.brisaren.wxwp.ui.fragment.AbsFragment;

@SuppressLint("ValidFragment")
public class CheckRandomFrag extends AbsFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }
}
