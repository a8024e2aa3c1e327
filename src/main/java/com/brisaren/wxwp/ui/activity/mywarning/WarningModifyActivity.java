/*
 * Lets the user either change a warning's validity dates or close the warning with a reason, then
 * submits the change to a server. initView reads the launch extras, shows the date panel or the
 * reason panel according to warnMode, and wires a date picker whose callback validates and stores
 * startDate and endDate. Pressing next step shows a progress dialog and, after a delay,
 * changeWarnStatus picks an endpoint and parameters by warnMode, validates the input and sends it.
 * The reply callback closes the dialog and either finishes with RESULT_OK or shows the server's
 * description.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WarningModifyActivity extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_view_date)
    LinearLayout ll_view_date;
    @Bind(R.id.ll_view_reason)
    LinearLayout ll_view_reason;
    @Bind(R.id.tv_start_date)
    TextView tv_start_date;
    @Bind(R.id.tv_end_date)
    TextView tv_end_date;
    @Bind(R.id.et_close_reason)
    EditText et_close_reason;

    private int warnMode;//1、2修改日期，其余关闭预警
    private long warnId;
    private String licenseNo, licenseType;
    CommonInterfaceImp commonInterfaceImp;
    DateSelector dateSelector;
    int dateType;//1开始日期，2截止日期
    long startDate = 0;
    long endDate = 0;
    /**
     * Receives the picked date in milliseconds and routes it by dateType, which the row click sets
     * just before opening the picker. A rejected date shows a toast and returns, leaving both the
     * stored value and the label unchanged.
     */
    DateSetInterface dateSetInterface = new DateSetInterface() {
        @Override
        public void getDateSet(long date) {
            if (dateType == 1) {
                // A start pick with no end yet also fills the end: a date before today's midnight
                // sets the end to today's midnight, otherwise the end equals the start. For
                // example, a start picked for tomorrow gives an end of tomorrow, so a later end
                // pick earlier than tomorrow is refused.
                if (endDate == 0) {
                    if (date >= Utils.getTodayZero()) {
                        tv_end_date.setText(Utils.getDateToStrings(date));
                        endDate = date;
                    } else {
                        tv_end_date.setText(Utils.getDateToStrings(Utils.getTodayZero()));
                        endDate = Utils.getTodayZero();
                    }
                } else {
                    // Once an end exists, the start is checked only against it and not against
                    // today, so a past start is still accepted.
                    if (date > endDate) {
                        ToastUtils.show(WarningModifyActivity.this, "有效开始日期不能大于有效截止日期");
                        return;
                    }
                }
                startDate = date;
                tv_start_date.setText(Utils.getDateToStrings(date));

            } else if (dateType == 2) {
                // With no start chosen, the end only has to be no earlier than today's midnight.
                if (startDate == 0) {
                    if (date < Utils.getTodayZero()) {
                        ToastUtils.show(WarningModifyActivity.this, "有效截止日期不能小于当前日期");
                        return;
                    } else {
                        tv_end_date.setText(Utils.getDateToStrings(date));
                    }
                } else {
                    // Both conditions show the same toast and return; endDate is stored only when
                    // the date is accepted.
                    if (date < Utils.getTodayZero() || date < startDate) {
                        if (date < startDate) {
                            ToastUtils.show(WarningModifyActivity.this, "有效截止日期不能小于当前日期");
                        } else {
                            ToastUtils.show(WarningModifyActivity.this, "有效截止日期不能小于当前日期");
                        }
                        return;
                    } else {
                        tv_end_date.setText(Utils.getDateToStrings(date));
                    }
                }

                endDate = date;
            }
        }
    };

    @Override
    protected void setTitle() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_modify;
    }

    private void getExtra() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras default to 0 for the mode and the id; the mode decides both the visible
        // panel here and the endpoint in changeWarnStatus.
        warnMode = bundle.getInt("warnMode", 0);
        warnId = bundle.getLong("warnId", 0);
        licenseNo = bundle.getString("licenseNo");
        licenseType = bundle.getString("licenseType");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        commonInterfaceImp = new CommonInterfaceImp();
        mDialogCallback = new DialogCallback(this, "提交修改中......");
        getExtra();
        // Only one panel is made visible; the other keeps whatever visibility the layout gives it.
        if (warnMode == 1 || warnMode == 2) {
            tv_title.setText("确认后修改");
            ll_view_date.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("关闭预警");
            ll_view_reason.setVisibility(View.VISIBLE);
        }
        // One selector serves both date rows; dateType tells its callback which row was clicked.
        dateSelector = new DateSelector(WarningModifyActivity.this, dateSetInterface);
        et_close_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns and does not cut the text, so the 200-character limit is enforced
                // again at submission.
                if (s.toString().length() > 200) {
                    ToastUtils.show(WarningModifyActivity.this, "关闭理由超过字数上限，请修改(200字)");
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_start_date, R.id.ll_end_date, R.id.tv_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.tv_next_step://提交
                mDialogCallback.onStart();
                // The dialog is shown first and submission runs 500 ms later on the main thread;
                // every validation failure in changeWarnStatus calls onFinish so the dialog does
                // not stay open.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeWarnStatus();
                    }
                }, 500);
                break;
            case R.id.ll_start_date://生效日期
                dateType = 1;
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            case R.id.ll_end_date://截止日期
                dateType = 2;
                dateSelector.showDialog(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Handles the server reply and closes the dialog first in every case. A null map is reported
     * as an error. Otherwise the code field is compared with a fixed string: on a match the
     * launching Intent is returned with a result extra and RESULT_OK, and any other code shows the
     * server's desc text.
     */
    private CommonInterface changeWarnStatusInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> map) {
            mDialogCallback.onFinish();
            if (map == null) {
                ToastUtils.show(WarningModifyActivity.this, "结果返回错误");
                return;
            }
            String code = (String) map.get("code");
            if (code.equals("0000")) {
                Intent intent = getIntent();
                intent.putExtra("result", "OK");
                setResult(RESULT_OK, intent);
                finish();

            } else {
                ToastUtils.show(WarningModifyActivity.this, (String) map.get("desc"));
            }
        }
    };

    /**
     * 提交预警修改或关闭
     */
    private void changeWarnStatus() {
        // Validation reads the visible labels, not the stored longs. The date callback sets each
        // label together with its millisecond value, so a filled label implies that value is set.
        String url;
        Map<String, Object> params = new HashMap<>();
        // Modes 1 and 2 send the same two dates under different keys and ids; mode 4 and every
        // other value send the reason text with a different id key.
        if (warnMode == 1) {
            if (TextUtils.isEmpty(tv_start_date.getText().toString())) {
                ToastUtils.show(this, "有效开始日期不能为空");
                mDialogCallback.onFinish();
                return;
            }
            if (TextUtils.isEmpty(tv_end_date.getText().toString())) {
                ToastUtils.show(this, "有效截止日期不能为空");
                mDialogCallback.onFinish();
                return;
            }
            url = new ApiService().getCloseEnterWarningUrl;
            // The millisecond values are formatted as yyyy-MM-dd text before being sent.
            params.put("endDate", Utils.getCurrentTime("yyyy-MM-dd", new Date(endDate)));
            params.put("startDate", Utils.getCurrentTime("yyyy-MM-dd", new Date(startDate)));
            params.put("warnEntId", warnId);
            params.put("licenseType", licenseType);
            params.put("licenseOldNo", licenseNo);
        } else if (warnMode == 2) {
            if (TextUtils.isEmpty(tv_start_date.getText().toString())) {
                ToastUtils.show(this, "有效开始日期不能为空");
                mDialogCallback.onFinish();
                return;
            }
            if (TextUtils.isEmpty(tv_end_date.getText().toString())) {
                ToastUtils.show(this, "有效截止日期不能为空");
                mDialogCallback.onFinish();

                return;
            }
            url = new ApiService().getCloseWarningUrl;
            params.put("cutoffDate", Utils.getCurrentTime("yyyy-MM-dd", new Date(endDate)));
            params.put("startDate", Utils.getCurrentTime("yyyy-MM-dd", new Date(startDate)));
            params.put("warnId", warnId);
            // Only mode 2 sends the mode itself, as a string.
            params.put("warnMode", warnMode + "");
        } else if (warnMode == 4) {//产品预警
            url = new ApiService().getCloseProductWarningUrl;
            if (TextUtils.isEmpty(et_close_reason.getText().toString())) {
                mDialogCallback.onFinish();
                ToastUtils.show(this, "关闭理由不能为空，请修改(200字)");
                return;
            }
            if (et_close_reason.getText().length() > 200) {
                ToastUtils.show(this, "关闭理由超过字数上限，请修改(200字)");
                mDialogCallback.onFinish();
                return;
            }
            params.put("closeReason", et_close_reason.getText().toString());
            params.put("warnProductId", warnId);
        } else {//爆破点预警
            url = new ApiService().getCloseBlastWarningUrl;
            if (TextUtils.isEmpty(et_close_reason.getText().toString())) {
                mDialogCallback.onFinish();
                ToastUtils.show(this, "关闭理由不能为空，请修改(200字)");
                return;
            }
            if (et_close_reason.getText().length() > 200) {
                ToastUtils.show(this, "关闭理由超过字数上限，请修改(200字)");
                mDialogCallback.onFinish();
                return;
            }
            params.put("closeRemark", et_close_reason.getText().toString());
            params.put("warnBlustingSiteId", warnId);
        }

        // Sends params to url; the reply arrives through changeWarnStatusInterface.
        commonInterfaceImp.getData(this, changeWarnStatusInterface, params, url);
    }
}
