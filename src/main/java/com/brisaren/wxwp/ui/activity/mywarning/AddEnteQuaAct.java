package com.brisaren.wxwp.ui.activity.mywarning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.DateSetInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DateSelector;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增企业资质：为该许可证预警录入新许可证号及有效期并提交，成功返回 RESULT_OK 与 "result" = "OK"。
 */
public class AddEnteQuaAct extends AbsActivity implements View.OnClickListener {
    EditText et_license_no;
    TextView tv_start_date, tv_end_date;
    DateSelector dateSelector;
    TextView dateView;//正在选择的日期
    long startDate = 0;//0：未选
    long endDate = 0;

    @Override
    protected void setTitle() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ente_qua;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText("新增企业资质");
        ((TextView) findViewById(R.id.tv_enter_name)).setText(bundle.getString("enterName"));
        et_license_no = (EditText) findViewById(R.id.et_license_no);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        for (int id : new int[]{R.id.title_back, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_next_step}) {
            findViewById(id).setOnClickListener(this);
        }
        mDialogCallback = new DialogCallback(this, "提交中......");
        dateSelector = new DateSelector(this, new DateSetInterface() {
            @Override
            public void getDateSet(long date) {
                // The same checks and messages as WarningModifyActivity's.
                if (dateView == tv_start_date) {
                    if (endDate != 0 && date > endDate) {
                        ToastUtils.show(AddEnteQuaAct.this, "有效开始日期不能大于有效截止日期");
                        return;
                    }
                    startDate = date;
                } else {
                    if (date < Utils.getTodayZero() || date < startDate) {
                        ToastUtils.show(AddEnteQuaAct.this, "有效截止日期不能小于当前日期");
                        return;
                    }
                    endDate = date;
                }
                dateView.setText(Utils.getDateToStrings(date));
            }
        });
        // The licence type's name is in the warning's record (LICENSE_NAME_TYPE); the extra holds its code.
        Map<String, Object> params = new HashMap<>();
        params.put("warnId", bundle.getLong("warnId"));
        params.put("warnMode", 1);
        new CommonInterfaceImp().getData(this, new CommonInterface() {
            @Override
            public void getData(Map<String, Object> map) {
                if (map != null) {
                    ((TextView) findViewById(R.id.tv_license_type)).setText((String) map.get("LICENSE_NAME_TYPE"));
                }
            }
        }, params, new ApiService().getEntWarnInfoUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                dateView = (TextView) v;
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            case R.id.tv_next_step:
                submit();
                break;
        }
    }

    private void submit() {
        String no = et_license_no.getText().toString().trim();
        String start = tv_start_date.getText().toString();
        String end = tv_end_date.getText().toString();
        if (TextUtils.isEmpty(no) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            ToastUtils.show(this, "许可证号及有效日期不能为空");
            return;
        }
        Bundle bundle = getIntent().getExtras();
        Map<String, Object> params = new HashMap<>();
        params.put("warnEntId", bundle.getLong("warnId"));
        params.put("enterpriseId", bundle.getLong("enterId"));
        params.put("licenseType", bundle.getString("licenseType"));
        params.put("licenseOldNo", bundle.getString("licenseNo"));
        params.put("licenseNo", no);
        params.put("startDate", start);
        params.put("endDate", end);
        mDialogCallback.onStart();
        new CommonInterfaceImp().getData(this, new CommonInterface() {
            @Override
            public void getData(Map<String, Object> map) {
                mDialogCallback.onFinish();
                if (map == null) {
                    ToastUtils.show(AddEnteQuaAct.this, "结果返回错误");
                } else if ("0000".equals(map.get("code"))) {
                    Intent intent = getIntent();
                    intent.putExtra("result", "OK");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(AddEnteQuaAct.this, (String) map.get("desc"));
                }
            }
        }, params, new ApiService().getCloseEnterWarningType1Url);
    }
}
