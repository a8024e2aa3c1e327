/*
 * Menu screen for hazard management. It sets its title and sends the user either to
 * SelfCheckHiddenDangerAct or, through HiddenDangerActivity's own start method, to that screen;
 * the back button closes it.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.HiddenDangerActivity;

public class HDManagerAct extends AbsActivity {
    @Bind(R.id.tv_title) TextView tvTitle;

    @Override protected int getLayoutId() {
        return R.layout.activity_hd_manager;
    }

    @Override protected void setTitle() {
        tvTitle.setText("隐患管理");
    }

    @Override protected void initView() {

    }

    @OnClick({R.id.title_back, R.id.tv_module_enter_hd_manager, R.id.tv_module_dept_hd_manager})
    public void onViewClicked(View view) {
        // Ids not in this switch do nothing, and each id here must also be in the @OnClick list,
        // or its view never reaches this method.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_module_enter_hd_manager:
                startActivity(new Intent(HDManagerAct.this, com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHiddenDangerAct.class));
                break;
            case R.id.tv_module_dept_hd_manager:
                HiddenDangerActivity.startHiddenDangerActivity(this);
                break;
        }
    }
}
