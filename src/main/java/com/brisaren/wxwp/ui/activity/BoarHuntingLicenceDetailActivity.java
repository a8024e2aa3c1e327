/*
 * Shows one hunting licence record. The starter passes the record id as the "huntingLicenseInfoId"
 * long extra. initView binds the views, reads that id, and posts it with the access token to the
 * detail endpoint. The reply is decrypted and parsed, and its data object is copied field by field
 * into the text views; optional counts and times show blank when absent. A failed request is only
 * logged, so the views keep their layout defaults.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BoarHuntingLicenceDetailActivity extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.boarhunting_detail_tv_area)
    TextView boarhunting_detail_tv_area;
    @Bind(R.id.boarhunting_detail_tv_huntdept)
    TextView boarhunting_detail_tv_huntdept;
    @Bind(R.id.boarhunting_detail_tv_huntnumber)
    TextView boarhunting_detail_tv_huntnumber;
    @Bind(R.id.boarhunting_detail_tv_huntCode)
    TextView boarhunting_detail_tv_huntCode;
    @Bind(R.id.boarhunting_detail_tv_huntdate)
    TextView boarhunting_detail_tv_huntdate;
    @Bind(R.id.boarhunting_detail_tv_checkdate)
    TextView boarhunting_detail_tv_checkdate;
    @Bind(R.id.boarhunting_detail_tv_huntplace)
    TextView boarhunting_detail_tv_huntplace;
    @Bind(R.id.boarhunting_detail_tv_trulyhuntnumber)
    TextView boarhunting_detail_tv_trulyhuntnumber;
    @Bind(R.id.boarhunting_detail_tv_register)
    TextView boarhunting_detail_tv_register;
    /**
     * Stays 0 until readExtraData runs. It also stays 0 if the extra is missing, because the
     * field's own value is passed as the default.
     */
    long huntingLicenseInfoId;

    static final String TAG = "LICENCEDETAIL";

    /**
     * The extra key here must match the one read in readExtraData.
     */
    public static void startBoarHuntingLicenceDetailActivity(Context context, long huntingLicenceId) {
        Intent intent = new Intent(context, BoarHuntingLicenceDetailActivity.class);
        intent.putExtra("huntingLicenseInfoId", huntingLicenceId);
        context.startActivity(intent);
    }

    private void readExtraData() {
        huntingLicenseInfoId = getIntent().getLongExtra("huntingLicenseInfoId", huntingLicenseInfoId);
    }

    @Override
    protected void setTitle() {
        tv_title.setText(R.string.boar_huntingcard_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_boarhunting_licence_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The id must be read before the request that sends it; otherwise 0 would be posted.
        readExtraData();
        getHuntingLicenceDetailInfo();
    }

    @OnClick(R.id.title_back_son)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_son:
                finish();
                break;

        }
    }

    private void getHuntingLicenceDetailInfo() {

        String requestUrl = new ApiService().boarHuntingLicenceDetailUrl + "?";
        Map<String, Object> params = new HashMap<>();
        params.put("access-token", BasicParams.getToken(this));
        // The id travels only in the body params; the query string carries just the token.
        params.put("huntingLicenseInfoId", huntingLicenseInfoId);

        requestUrl += ("access-token" + "=" + BasicParams.getToken(this));

        // The third argument passes "SESSION=<session id>", the same form the list screen uses.
        OkHttp.postAsync(requestUrl, params, "SESSION" + "=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.i(TAG, "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptData = SecurityUtil.decryptSm4(result);
                Log.i(TAG, "requestSuccess: " + decryptData);
                // In the data object, strings are cast directly and numbers are expected as
                // Double.
                Map<String, Map<String, Object>> map = JsonUtils.parseJson(decryptData, Map.class);
                Map<String, Object> dataMap = map.get("data");

                boarhunting_detail_tv_area.setText((String) dataMap.get("area"));
                boarhunting_detail_tv_huntdept.setText((String) dataMap.get("huntingUnit"));
                // approvalNumberHunting is read without a null check, unlike the count and time
                // fields below. A value of 5.0 is shown as "5".
                boarhunting_detail_tv_huntnumber.setText("" + ((Double) dataMap.get("approvalNumberHunting")).longValue());
                boarhunting_detail_tv_huntCode.setText((String) dataMap.get("huntingPermitNo"));
                boarhunting_detail_tv_huntplace.setText((String) dataMap.get("huntingPlace"));
                // An absent count or time clears its view to empty text instead of reaching the
                // Double cast.
                if (dataMap.get("huntingCount") != null) {
                    boarhunting_detail_tv_trulyhuntnumber.setText("" + ((Double) dataMap.get("huntingCount")).longValue());
                } else {
                    boarhunting_detail_tv_trulyhuntnumber.setText("");
                }
                if (dataMap.get("huntingTime") != null) {
                    // Time values are converted to long and formatted by
                    // CommonUtils.getDateToString.
                    boarhunting_detail_tv_huntdate.setText(CommonUtils.getInstance().getDateToString(((Double) dataMap.get("huntingTime")).longValue()));
                } else {
                    boarhunting_detail_tv_huntdate.setText("");
                }
                if (dataMap.get("inspectionTime") != null) {
                    boarhunting_detail_tv_checkdate.setText(CommonUtils.getInstance().getDateToString(((Double) dataMap.get("inspectionTime")).longValue()));
                } else {
                    boarhunting_detail_tv_checkdate.setText("");
                }
                boarhunting_detail_tv_register.setText((String) dataMap.get("registrat"));

            }
        });
    }

}
