/*
 * Loads one electronic waybill from the server and shows its details in collapsible sections; when
 * not opened from waybill search, it also lets the user go on to CheckNowAct. initView binds the
 * views, reads the intent extras, opens a loading dialog and, 500 ms later, calls getWaybillInfo,
 * which sends the request through CheckWaybillInfoImp. The outcome returns through
 * checkWaybillInfoInterface, which closes the dialog and posts a message to handler. handler
 * parses the JSON, keeps the carrier id, waybill name and waybill id, and fills the views through
 * setData, or greys out next step on any failure. onViewClicked folds sections open or shut and,
 * for next step, packs the saved values into a CheckNowModel.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.CheckWaybillInfoImp;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.CheckWaybillInfoInterface;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.GoodsModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.WaybillModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;
import com.brisaren.wxwp.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 电子运单详情界面
 */

public class WaybillInfoAct extends AbsActivity {

    /**
     * Tag used by every Log call in this class.
     */
    static final String TAG = "电子运单详情页";
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Receives the three-step bar in initView and is set to GONE when the screen is opened from
     * waybill search.
     */
    @Bind(R.id.fl_step_layout)
    FrameLayout fl_step_layout;

    /**
     * These texts make up the basic-info section. setData writes them only after a response with
     * code "0000" and a body.
     */
    @Bind(R.id.tv_waybill_makedate)
    TextView tvWaybillMakedate;
    @Bind(R.id.tv_waybill_loadplace)
    TextView tvWaybillLoadplace;
    @Bind(R.id.tv_waybill_sendplace)
    TextView tvWaybillSendplace;
    @Bind(R.id.tv_waybill_destination)
    TextView tvWaybillDestination;
    @Bind(R.id.tv_waybill_citysend)
    TextView tvWaybillCitysend;
    @Bind(R.id.tv_waybill_pointlist)
    TextView tvWaybillPointlist;
    @Bind(R.id.tv_waybill_loaddate)
    TextView tvWaybillLoaddate;
    @Bind(R.id.tv_waybill_eadate)
    TextView tvWaybillEadate;

    /**
     * onViewClicked on ll_basic_info switches this container between shown and hidden and swaps
     * ivArrowBasic between the up and down arrow images. The same container-and-arrow pairing
     * repeats for each section below.
     */
    @Bind(R.id.ll_waybill_basicinfo)
    LinearLayout llWaybillBasicinfo;
    @Bind(R.id.iv_arrow_basic)
    ImageView ivArrowBasic;

    @Bind(R.id.tv_waybill_consignor_name)
    TextView tvWaybillConsignorName;
    @Bind(R.id.tv_waybill_consignor_phone)
    TextView tvWaybillConsignorPhone;
    @Bind(R.id.ll_waybill_consignor)
    LinearLayout llWaybillConsignor;
    @Bind(R.id.iv_arrow_consignor)
    ImageView ivArrowConsignor;

    @Bind(R.id.tv_waybill_receiver_name)
    TextView tvWaybillReceiverName;
    @Bind(R.id.tv_waybill_receiver_phone)
    TextView tvWaybillReceiverPhone;
    @Bind(R.id.ll_waybill_receiver)
    LinearLayout llWaybillReceiver;
    @Bind(R.id.iv_arrow_receiver)
    ImageView ivArrowReceiver;

    @Bind(R.id.tv_waybill_load_enter_name)
    TextView tvWaybillLoadEnterName;
    @Bind(R.id.tv_waybill_load_enter_phone)
    TextView tvWaybillLoadEnterPhone;
    @Bind(R.id.ll_waybill_load_enter)
    LinearLayout llWaybillLoadEnter;
    @Bind(R.id.iv_arrow_load_enter)
    ImageView ivArrowLoadEnter;

    @Bind(R.id.tv_waybill_carrier_name)
    TextView tvWaybillCarrierName;
    @Bind(R.id.tv_waybill_carrier_phone)
    TextView tvWaybillCarrierPhone;
    @Bind(R.id.tv_waybill_carrier_license)
    TextView tvWaybillCarrierLicense;
    @Bind(R.id.tv_waybill_car_id)
    TextView tvWaybillCarId;
    @Bind(R.id.tv_waybill_car_license_num)
    TextView tvWaybillCarLicenseNum;
    @Bind(R.id.tv_waybill_trailer_id)
    TextView tvWaybillTrailerId;
    @Bind(R.id.tv_waybill_trailer_license)
    TextView tvWaybillTrailerLicense;
    @Bind(R.id.tv_waybill_tank_id)
    TextView tvWaybillTankId;
    @Bind(R.id.tv_waybill_tank_volume)
    TextView tvWaybillTankVolume;
    @Bind(R.id.tv_waybill_driver_name)
    TextView tvWaybillDriverName;
    @Bind(R.id.tv_waybill_car_driver_phone)
    TextView tvWaybillCarDriverPhone;
    @Bind(R.id.tv_waybill_driver_license)
    TextView tvWaybillDriverLicense;
    @Bind(R.id.tv_waybill_escort_name)
    TextView tvWaybillEscortName;
    @Bind(R.id.tv_waybill_car_escort_phone)
    TextView tvWaybillCarEscortPhone;
    @Bind(R.id.tv_waybill_escort_license)
    TextView tvWaybillEscortLicense;
    @Bind(R.id.ll_waybill_carrier)
    LinearLayout ll_waybill_carrier;
    @Bind(R.id.iv_arrow_carrier)
    ImageView ivArrowCarrier;

    @Bind(R.id.ll_waybill_goods)
    LinearLayout llWaybillGoods;
    @Bind(R.id.iv_arrow_goods)
    ImageView ivArrowGoods;
    /**
     * Gets a vertical LinearLayoutManager in initView and an adapter in setData when the goods
     * list is present.
     */
    @Bind(R.id.lv_waybill_goods)
    MaxRecyclerView lvWaybillGoods;

    @Bind(R.id.tv_waybill_remark)
    TextView tvWaybillRemark;
    @Bind(R.id.tv_waybill_scheduler)
    TextView tvWaybillScheduler;
    @Bind(R.id.tv_waybill_scheduler_date)
    TextView tvWaybillSchedulerDate;
    @Bind(R.id.ll_waybill_other)
    LinearLayout llWaybillOther;
    @Bind(R.id.iv_arrow_other)
    ImageView iv_arrow_other;

    /**
     * Next step. It is hidden in search mode and made grey and unclickable by setNextStepUnable
     * after a failed load.
     */
    @Bind(R.id.tv_next_step)
    TextView tvNextStep;

    //点击扫描或选择获取的电子运单编号，传递到界面就叫运单编号
    private String waybillNo;
    //指标类型
    private int dangerType;
    //指标类型名称
    private String dangerTypeName;
    //承运企业id
    private String carrierEnterpriseId;
    //电子运单id
    private String waybillId;
    //电子运单名称
    private String waybillName;
    //是否从查询运单调转（非发起检查状态隐藏 fl_step_layout）,默认为false
    private boolean isFromWaybillSearch;

    /**
     * Created in initView with checkWaybillInfoInterface as its callback. getWaybillInfo sends the
     * request through it.
     */
    private CheckWaybillInfoImp checkWaybillInfoImp;
    /**
     * Receives the request outcome. Both callbacks close the loading dialog first. They then hand
     * the result to handler, as what 100 with the response text in obj, or as what 404 with no
     * payload, so the views are touched only inside handleMessage.
     */
    private CheckWaybillInfoInterface checkWaybillInfoInterface = new CheckWaybillInfoInterface() {

        @Override
        public void getData(String result) {
            dialogCallback.onFinish();
            Message msg = new Message();
            msg.what = 100;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void requestFaliure(Request request, IOException e) {
            dialogCallback.onFinish();
            Message msg = new Message();
            msg.what = 404;
            handler.sendMessage(msg);
        }
    };
    private DialogCallback dialogCallback;
    private ApiService apiService;

    /**
     * Created while the activity object is being constructed, which Android does on the main
     * thread. With no Looper argument, the handler is therefore tied to the main Looper, and
     * handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // On every early return below, the method leaves carrierEnterpriseId and
                    // waybillName null, and waybillId keeps the value getExtra read from the
                    // intent.
                    String result = (String) msg.obj;
                    // A null response is treated as an error. A body that cannot be parsed is
                    // caught below.
                    if (result == null) {
                        Log.e(TAG, "获取电子运单接口错误！" + result);
                        setNextStepUnable();
                        return;
                    }

                    //解析basic_info
                    WaybillModel waybillModel = JsonUtils.parseJson(result, WaybillModel.class);
                    // JsonUtils.parseJson returning null means the text could not be mapped onto
                    // WaybillModel. The user sees no toast in this case, only the greyed button.
                    if (waybillModel == null) {
                        Log.e(TAG, "解析电子运单详情错误！");
                        setNextStepUnable();
                        return;
                    }

                    // Only the code "0000" counts as success. Any other code shows the server's
                    // msg as a short toast and disables next step.
                    if (!waybillModel.getCode().equals("0000")) {
                        ToastUtils.show(WaybillInfoAct.this, waybillModel.getMsg());
                        Log.e(TAG, waybillModel.getMsg());
                        setNextStepUnable();
                        return;
                    }

                    WaybillModel.WaybillInfo waybillInfo = waybillModel.getBody();
                    // A success code with no body still counts as failure. The describe text is
                    // shown in a long toast centred on the screen.
                    if (waybillInfo == null) {
                        Log.e(TAG, "获取电子运单详情错误！");
                        Toast toast = Toast.makeText(WaybillInfoAct.this, waybillModel.getDescribe(), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        setNextStepUnable();
                        return;
                    }
                    // Kept for next step, which parses it into a long carrier id.
                    carrierEnterpriseId = waybillInfo.getCarrierEnterpriseId();
                    // Builds the name from the car number followed by 电子运单. Java string
                    // concatenation turns a null car number into the text null before the suffix.
                    waybillName = waybillInfo.getCarNo() + "电子运单";
                    // Replaces the intent value set in getExtra, so next step passes the server's
                    // waybill id only after a successful load.
                    waybillId = waybillInfo.getElectronicWaybillId();
                    setData(waybillInfo);
                    break;
                case 404:
                    // A failed request logs and greys out next step. The dialog was already closed
                    // in requestFaliure.
                    Log.e(TAG, "请求失败！ ");
                    setNextStepUnable();
                    break;
            }
        }
    };

    /**
     * 获取扫描二维码信息获得运单编号
     */
    private void getExtra() {
        // waybillNo and waybillId both start from the codedContent extra. waybillNo is what the
        // request sends, while waybillId is overwritten once a load succeeds. A missing dangerType
        // reads as 0, a missing isFromWaybillSearch as false, and missing strings as null.
        Intent intent = this.getIntent();
        waybillNo = intent.getStringExtra("codedContent");
        dangerType = intent.getIntExtra("dangerType", 0);
        dangerTypeName = intent.getStringExtra("dangerTypeName");
        waybillId = intent.getStringExtra("codedContent");
        isFromWaybillSearch = intent.getBooleanExtra("isFromWaybillSearch", false);
    }

    @Override
    protected void setTitle() {
        // Reads isFromWaybillSearch, which only getExtra sets. If this runs before initView, the
        // flag is still false and the inspection title is shown.
        if (isFromWaybillSearch) {
            tvTitle.setText("运单详情");
        } else {
            tvTitle.setText("发起电子运单检查");
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids WaybillInfoAct$$ViewBinder looks up; each of those ids must exist
        // in it.
        return R.layout.activity_waybill_info;
    }

    @Override
    protected void initView() {

        // Binding comes first because every later line uses a bound field. getExtra must run
        // before the isFromWaybillSearch check below.
        ButterKnife.bind(this);
        getExtra();

        // In search mode, only next step and the step bar are hidden. The detail sections and
        // their toggles still work.
        if (isFromWaybillSearch) {
            tvNextStep.setVisibility(View.GONE);
            fl_step_layout.setVisibility(View.GONE);
        }
        // The step bar is added in both modes. In search mode its container is already GONE, so
        // the bar stays invisible.
        fl_step_layout.addView(CheckSelectBar.initView(getApplicationContext(), 1, "运单详情", "创建检查任务", "开始检查"));

        // The callback object is handed in here, so CheckWaybillInfoImp reports results to this
        // activity through getData and requestFaliure.
        checkWaybillInfoImp = new CheckWaybillInfoImp(WaybillInfoAct.this, checkWaybillInfoInterface);
        dialogCallback = new DialogCallback(this, "详情加载中，请稍候...");
        apiService = new ApiService();
        LinearLayoutManager manager = new LinearLayoutManager(WaybillInfoAct.this, LinearLayoutManager.VERTICAL, false);
        lvWaybillGoods.setLayoutManager(manager);
        // The dialog is opened here and closed in both callbacks of checkWaybillInfoInterface.
        dialogCallback.onStart();
        // The request starts 500 ms later on a new Handler for the current thread. By then
        // apiService and checkWaybillInfoImp are set, and getWaybillInfo needs both.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWaybillInfo();
            }
        }, 500);
    }

    @OnClick({R.id.title_back, R.id.ll_basic_info, R.id.ll_consignor, R.id.ll_receiver,
            R.id.ll_carrier, R.id.ll_goods, R.id.ll_other, R.id.ll_load_enter, R.id.tv_next_step})
    public void onViewClicked(View view) {

        // Dispatches on the id of whichever of the nine bound views was clicked. Any other id
        // falls through the switch without doing anything.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Reached only while tvNextStep is clickable, because setNextStepUnable turns that
            // off.
            case R.id.tv_next_step:
                Bundle bundle = new Bundle();
                CheckNowModel checkNowModel = new CheckNowModel();
                ArrayList<EnterInfo> infoList = new ArrayList<>();
                // carrierId stays 0 when carrierEnterpriseId is null or not a whole number. For
                // example, "57" gives 57, while null or "57a" throws a NumberFormatException that
                // is caught here.
                long carrierId = 0;

                // waybillName is null until a load succeeds.
                String name = waybillName;
                try {
                    carrierId = Long.parseLong(carrierEnterpriseId);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }

                // Exactly one EnterInfo is built, carrying the waybill name, the carrier id and
                // the danger type from the intent.
                EnterInfo enterInfo = new EnterInfo(name, carrierId, dangerType);
                //初始化各种list,避免空指针
                enterInfo.setList(new ArrayList<>());

                enterInfo.setTableName("DZ_ELECTRONIC_WAYBILL_INFO");
                infoList.add(enterInfo);

                // The list handed over always holds this single entry. The numeric type and check
                // type are fixed values for this screen.
                checkNowModel.setEnterInfoList(infoList);
                checkNowModel.setType(2);
                checkNowModel.setCheckType(2);
                checkNowModel.setDangerType(dangerType);
                checkNowModel.setDangerTypeName(dangerTypeName);
                // waybillId is the server's id after a successful load; otherwise it is still the
                // codedContent extra.
                checkNowModel.setRepertoryId(waybillId);

                // The model travels in the intent extras under the key model as a Serializable, so
                // CheckNowModel and everything it holds must serialize.
                bundle.putSerializable("model", checkNowModel);
                Intent intent = new Intent(getApplicationContext(), CheckNowAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_basic_info:
                // A section that is VISIBLE becomes GONE and gets the down arrow. Any other state,
                // GONE or INVISIBLE, becomes VISIBLE and gets the up arrow. The cases below repeat
                // this for their own container and arrow.
                if (llWaybillBasicinfo.getVisibility() == View.VISIBLE) {
                    llWaybillBasicinfo.setVisibility(View.GONE);
                    ivArrowBasic.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    llWaybillBasicinfo.setVisibility(View.VISIBLE);
                    ivArrowBasic.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
            case R.id.ll_consignor:
                if (llWaybillConsignor.getVisibility() == View.VISIBLE) {
                    llWaybillConsignor.setVisibility(View.GONE);
                    ivArrowConsignor.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    llWaybillConsignor.setVisibility(View.VISIBLE);
                    ivArrowConsignor.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
            case R.id.ll_load_enter:
                if (llWaybillLoadEnter.getVisibility() == View.VISIBLE) {
                    llWaybillLoadEnter.setVisibility(View.GONE);
                    ivArrowLoadEnter.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    llWaybillLoadEnter.setVisibility(View.VISIBLE);
                    ivArrowLoadEnter.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
            case R.id.ll_receiver:
                if (llWaybillReceiver.getVisibility() == View.VISIBLE) {
                    llWaybillReceiver.setVisibility(View.GONE);
                    ivArrowReceiver.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    llWaybillReceiver.setVisibility(View.VISIBLE);
                    ivArrowReceiver.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
            case R.id.ll_carrier:
                if (ll_waybill_carrier.getVisibility() == View.VISIBLE) {
                    ll_waybill_carrier.setVisibility(View.GONE);
                    ivArrowCarrier.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    ll_waybill_carrier.setVisibility(View.VISIBLE);
                    ivArrowCarrier.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
            case R.id.ll_goods:
                if (llWaybillGoods.getVisibility() == View.VISIBLE) {
                    llWaybillGoods.setVisibility(View.GONE);
                    ivArrowGoods.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    llWaybillGoods.setVisibility(View.VISIBLE);
                    ivArrowGoods.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
            case R.id.ll_other:
                if (llWaybillOther.getVisibility() == View.VISIBLE) {
                    llWaybillOther.setVisibility(View.GONE);
                    iv_arrow_other.setBackgroundResource(R.mipmap.icon_arrow_down1);
                } else {
                    llWaybillOther.setVisibility(View.VISIBLE);
                    iv_arrow_other.setBackgroundResource(R.mipmap.icon_arrow_up1);
                }
                break;
        }
    }

    /**
     * 获取电子运单详情
     */
    public void getWaybillInfo() {
        // Requires initView to have set apiService and checkWaybillInfoImp first; called earlier,
        // it throws a NullPointerException. The URL comes from an ApiService field.
        String getWaybillInfoUrl = apiService.getWaybillInfoUrl;

        // The endpoint path goes in as the pathVar parameter alongside waybillNo, not appended to
        // the URL.
        Map<String, Object> params = new HashMap<>();
        params.put("waybillNo", waybillNo);
        params.put("pathVar", "dzElectronicWaybillInfo/getDetail.do");
        Log.e(TAG, "获取电子运单详情" + ", url=" + getWaybillInfoUrl + ", param=" + params.toString());
        // Returns at once. The outcome arrives later through checkWaybillInfoInterface and then
        // handler.
        checkWaybillInfoImp.getData(params, getWaybillInfoUrl);
    }

    /**
     * 设置电子运单详情信息
     *
     * @param waybillInfo
     */
    private void setData(WaybillModel.WaybillInfo waybillInfo) {

        // TextView.setText shows an empty string for null, so any field missing from the response
        // appears blank.
        tvWaybillMakedate.setText(waybillInfo.getOrderDate());
        tvWaybillLoadplace.setText(waybillInfo.getLoadAddress());
        tvWaybillSendplace.setText(waybillInfo.getBeginLocation());
        tvWaybillDestination.setText(waybillInfo.getEndLocation());
        //是否城市配送 (1:不是; 其他:是)
        tvWaybillCitysend.setText(waybillInfo.getCitySend() == 1 ? "否" : "是");
        tvWaybillPointlist.setText(waybillInfo.getHalfLocation());
        tvWaybillLoaddate.setText(waybillInfo.getLoadDate());
        tvWaybillEadate.setText(waybillInfo.getEndDate());

        //-------托运企业信息-------
        tvWaybillConsignorName.setText(waybillInfo.getShipperEnterprise());
        tvWaybillConsignorPhone.setText(waybillInfo.getShipperPhone());

        //-------装货企业信息---
        tvWaybillLoadEnterName.setText(waybillInfo.getLoadEnterprise());
        tvWaybillLoadEnterPhone.setText(waybillInfo.getLoadPhone());

        //-------收货企业信息-------
        tvWaybillReceiverName.setText(waybillInfo.getDeliveryEnterprise());
        tvWaybillReceiverPhone.setText(waybillInfo.getDeliveryPhone());

        //--------承运企业、人员、设备信息-------
        tvWaybillCarrierName.setText(waybillInfo.getCarrierEnterprise());
        tvWaybillCarrierPhone.setText(waybillInfo.getCarrierPhone());
        tvWaybillCarrierLicense.setText(waybillInfo.getEnterpriseNo());
        tvWaybillCarId.setText(waybillInfo.getCarNo());
        //路证编号
        tvWaybillCarLicenseNum.setText(waybillInfo.getRoadCertificateNo());

        // A non-empty trailer number gets 挂 appended; for example, T1 is shown as T1挂. A null or
        // empty number shows nothing.
        tvWaybillTrailerId.setText(TextUtils.isEmpty(waybillInfo.getTrailerNo()) ? "" : waybillInfo.getTrailerNo() + "挂");
        // Null or empty is shown as an empty string, and any other value is shown unchanged.
        tvWaybillTrailerLicense.setText(TextUtils.isEmpty(waybillInfo.getTrailerCertificate()) ? "" : waybillInfo.getTrailerCertificate());

        tvWaybillTankId.setText(waybillInfo.getTankNo());
        tvWaybillTankVolume.setText(waybillInfo.getTankSize());
        tvWaybillDriverName.setText(waybillInfo.getDriver());
        tvWaybillCarDriverPhone.setText(waybillInfo.getDriverPhone());
        tvWaybillDriverLicense.setText(waybillInfo.getDriverCertificate());
        tvWaybillEscortName.setText(waybillInfo.getSupercargo());
        tvWaybillCarEscortPhone.setText(waybillInfo.getSupercargoPhone());
        tvWaybillEscortLicense.setText(waybillInfo.getSupercargoCertificate());

        //-------电子运单危化物品信息-------
        List<GoodsModel> goodsInfoList = waybillInfo.getGoodsInfo();
        // With no goods list no adapter is set, but remark, scheduler and scheduler date are
        // still set. An empty list still sets an adapter with no rows.
        if (goodsInfoList == null) {
            // Logged at info level only; the rest of the screen is still filled.
            Log.i(TAG, "获取电子运单货物信息错误！");
        } else {
            // Each load creates a new adapter over the list from this response, using
            // item_waybill_goods_info for each row.
            WaybillGoodsInfoAdapter adapter = new WaybillGoodsInfoAdapter(WaybillInfoAct.this, R.layout.item_waybill_goods_info, goodsInfoList);
            lvWaybillGoods.setAdapter(adapter);
        }
        //-------备注、调度人、调度时间------
        tvWaybillRemark.setText(waybillInfo.getAnnouncements());
        tvWaybillScheduler.setText(waybillInfo.getSchedulerMan());
        tvWaybillSchedulerDate.setText(waybillInfo.getSchedulerDate());
    }

    /**
     * 异常情况时，置灰 tvNextStep不可点击
     */
    public void setNextStepUnable() {
        // Turning clickable off keeps the next-step click from firing. It holds because the binder
        // attached the listener earlier; a later setOnClickListener would make the view clickable
        // again. Repeated calls reapply the same state, and nothing in this class turns it back
        // on.
        tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        tvNextStep.setTextColor(getResources().getColor(R.color.gray));
        tvNextStep.setClickable(false);
    }

}
