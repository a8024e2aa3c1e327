/*
 * Shows the details of one car belonging to an enterprise. initView binds the views, reads the
 * enterprise id and list position from the Intent, creates the network presenter and posts the
 * car-list request, in that order because the request needs the id and the presenter. The response
 * reaches the handler as message 0x01. The handler parses it into a Car, picks the entry at the
 * saved position and lets setData fill the text views and the picture grid.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter.HeadImageAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Car;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.CarPicModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.CursorGridView;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterCarDetailsAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.car_detail_number)
    TextView carDetailNumber;
    @Bind(R.id.car_detail_name)
    TextView carDetailName;
    @Bind(R.id.car_detail_company1)
    TextView carDetailCompany1;
    @Bind(R.id.car_detail_ent)
    TextView carDetailEnt;
    @Bind(R.id.car_info_vin)
    TextView carInfoVin;
    @Bind(R.id.car_info_firm)
    TextView carInfoFirm;
    @Bind(R.id.car_info_payload)
    TextView carInfoPayload;
    @Bind(R.id.car_info_palyloadAllow)
    TextView carInfoPalyloadAllow;
    @Bind(R.id.car_info_size)
    TextView carInfoSize;
    @Bind(R.id.car_info_level)
    TextView carInfoLevel;
    @Bind(R.id.car_trans_number)
    TextView carTransNumber;
    @Bind(R.id.car_trans_issueunit)
    TextView carTransIssueunit;
    @Bind(R.id.car_trans_issuedate)
    TextView carTransIssuedate;
    @Bind(R.id.car_trans_nextdate)
    TextView carTransNextdate;
    @Bind(R.id.car_trans_range)
    TextView carTransRange;
    @Bind(R.id.car_gps_imsi)
    TextView carGpsImsi;
    @Bind(R.id.car_gps_sim)
    TextView carGpsSim;
    @Bind(R.id.car_gridview_img)
    CursorGridView imageGridView;
    /**
     * Replaced by the car's picture list in setData, and only when that list is non-empty.
     */
    private List<CarPicModel> images = new ArrayList<>();
    /**
     * Defaults to 0 when the Intent has no "enterId"; that 0 is still sent as the request
     * parameter.
     */
    private long enterId;
    /**
     * Index into the returned car list; -1 when "pos" is absent, which makes the handler show
     * nothing.
     */
    private int position;
    private NetWorkPresenter netWorkPresenter;

    private void readExtra() {
        Intent intent = getIntent();
        enterId = intent.getLongExtra("enterId", 0);
        position = intent.getIntExtra("pos", -1);
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("车辆信息");
    }

    @Override
    protected void initView() {
        // Must run before readExtra and any view access, since every @Bind field stays null until
        // this call.
        ButterKnife.bind(this);
        readExtra();
        netWorkPresenter = new NetWorkPresenter();
        getCarList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entcar_detail;
    }

    /**
     * The five ids here are the ones the binder wires to this method. Only title_back has a case,
     * and it closes the screen.
     */
    @OnClick({R.id.title_back, R.id.car_info_edit, R.id.car_trans_edit, R.id.car_icon_edit, R.id.car_gps_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    NetWorkInterface getCarListIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            // A null response, or one whose body contains "<html>", is treated as a failed fetch
            // and only logged, so the screen keeps its blank fields.
            if (result != null && !result.contains("<html>")) {
                // 通知handler更新界面数据
                Message msg = new Message();
                // 0x01 is the only message code the handler below reacts to.
                msg.what = 0x01;
                msg.obj = result;
                handler.sendMessage(msg);
            } else {
                Log.i("xss", "getDataFailure! ");
            }
        }

        @Override
        public void onFailure(String result) {
            Log.i("xss", "requestFailure: " + result);
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x01) {
                String result = (String) msg.obj;
                Car car = JsonUtils.parseJson(result, Car.class);
                // Unparseable JSON leaves the screen empty.
                if (car == null) return;
                // A position outside the returned list also leaves every field blank.
                if (position < 0 || position >= car.getBody().size()) return;
                // With position 2 and a body of five cars, the third car is shown.
                Car.CarModel carModel = car.getBody().get(position);
                setData(carModel);
            }
        }
    };

    private void getCarList() {
        // The endpoint is read from a fresh ApiService instance each call.
        String url = new ApiService().getEntCarUrl;
        Map<String, Object> params = new HashMap<>();
        // enterId is autoboxed to a Long in the parameter map.
        params.put("enterpriseId", enterId);
        netWorkPresenter.postUrl(url, params, getCarListIF);
    }

    private void setData(Car.CarModel carModel) {
        carDetailNumber.setText(carModel.getCarNo());
        carDetailEnt.setText(carModel.getEntName());
        carInfoVin.setText(carModel.getVinNo());
        carInfoFirm.setText(carModel.getFirm());
        // A payload of 0 counts as unset and leaves the view's text unchanged; a payload of 5
        // shows "5吨".
        if (carModel.getPayload() != 0) {
            carInfoPayload.setText(carModel.getPayload() + "吨");
        }
        if (carModel.getPalyloadAllow() != null) {
            carInfoPalyloadAllow.setText(carModel.getPalyloadAllow() + "吨");
        }
        int type = carModel.getCarType();
        // The loop does not stop at a match, so if a code repeats in carType, the last matching
        // name wins; with no match, the name view keeps its text.
        for (int i = 0; i < CarInfo.carType.length; i++) {
            if (type == CarInfo.carType[i]) {
                carDetailName.setText(CarInfo.carName[i]);
            }
        }
        String l = "";
        String h = "";
        String w = "";
        if (carModel.getLength() != null)
            l = carModel.getLength() + "mm(长)";
        if (carModel.getHeight() != null)
            h = carModel.getHeight() + "mm(高)";
        if (carModel.getWidth() != null)
            w = carModel.getWidth() + "mm(宽)";
        // Joins the parts as length, width, height. Length 6000, width 2500, height 3000 gives
        // "6000mm(长)2500mm(宽)3000mm(高)". A null part contributes an empty string, and all three
        // null sets an empty text.
        carInfoSize.setText(l + w + h);

        int level = carModel.getCarLevel();
        // Unlike the car-type loop, this one stops at the first matching level, and leaves the
        // text unchanged when none matches.
        for (int i = 0; i < CarInfo.carLevel.length; i++) {
            if (CarInfo.carLevel[i] == level) {
                carInfoLevel.setText(CarInfo.carLevelValue[i]);
                break;
            }
        }
        carTransNumber.setText(carModel.getTransNo());
        carTransIssueunit.setText(carModel.getIssueUnit());
        carTransIssuedate.setText(carModel.getIssueDate());
        carTransNextdate.setText(carModel.getNextDate());
        carTransRange.setText(carModel.getTransRange());
        // Only the first GPS device is shown, even when the car has several.
        if (carModel.getGpsDevice() != null && carModel.getGpsDevice().size() > 0) {
            carGpsImsi.setText(carModel.getGpsDevice().get(0).getImsi());
            carGpsSim.setText(carModel.getGpsDevice().get(0).getSim());
        }
        // The grid gets an adapter only when pictures exist, so a car without pictures leaves it
        // without one.
        if (carModel.getPicture() != null && carModel.getPicture().size() != 0) {
            images = carModel.getPicture();
            HeadImageAdapter headImageAdapter = new HeadImageAdapter(this, images);
            imageGridView.setAdapter(headImageAdapter);
        }
    }
}
