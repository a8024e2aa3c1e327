package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;

/**
 * 电子运单：运单查询、发起电子运单检查
 */
public class WaybillMenuAct extends AbsActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_menu;
    }

    @Override
    protected void setTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("电子运单");
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_waybill_search).setOnClickListener(this);
        findViewById(R.id.tv_waybill_check).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_waybill_search://运单查询
                startActivity(new Intent(this, WaybillSearchAct.class));
                break;
            case R.id.tv_waybill_check://发起电子运单检查
                startActivity(new Intent(this, WaybillStepOneAct.class));
                break;
            default:
                finish();
                break;
        }
    }
}
