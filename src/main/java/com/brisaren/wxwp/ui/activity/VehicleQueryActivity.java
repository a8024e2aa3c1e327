/*
 * Collects vehicle search filters (enterprise name, plate number, city, district and vehicle type)
 * through dialogs and hands them to QueryListActivity. initView starts an asynchronous area
 * request, and its response is decrypted and split into a city-name array, a city-name-to-code map
 * and a city-name-to-region-list map. The city and district dialogs read those fields, so they
 * have data only after that response arrives. Each clickable view reaches onClick, which opens one
 * dialog, and each dialog stores its choice in a field and updates the matching label. The query
 * button reads those fields, replaces nulls with empty strings and starts the list screen.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 车辆查询
 *
 */

public class VehicleQueryActivity  extends AbsActivity {

    @Bind(R.id.tv_title)//标题
            TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView title_back;
    /**
     * Input box of the most recently shown text dialog; the confirm listener reads it, and
     * vehicleNumber reassigns it on each call.
     */
    private EditText et_number;
    /**
     * enterName and carNumber hold the confirmed text, or an empty string after a blank confirm;
     * while still null, the query step sends an empty string.
     */
    private String enterName;
    private String carNumber;
    @Bind(R.id.vehicle_query_tv_enterName)//选择企业
            TextView tvEnterName;
    @Bind(R.id.tv_vehicle_number)//输入车牌号
            TextView tvVehicleNumber;
    @Bind(R.id.tv_municipal_filter)//选择城市
            TextView tvMunicipalFilter;
    @Bind(R.id.tv_district_filter)//选择区县
            TextView tvDistrictFilter;
    @Bind(R.id.tv_vehicle_scope)//选择车辆类型
            TextView tvVehicleScope;
    @Bind(R.id.bt_query)
            Button bt_query;

    /**
     * City names in the key order of cityMap, used as the items of the city dialog; null until the
     * area request succeeds.
     */
    private String[] cityArray;
    /**
     * Maps a city name to that city's region entries; each entry is a map that districtFilter
     * reads for its NAME and CODE keys.
     */
    private Map<String, ArrayList<Map>> cityAndRegionMap;
    /**
     * The city last picked in the city dialog; while it is null the district dialog shows no
     * items.
     */
    private String currSelectedCity;
    private String[] regionArray;
    /**
     * Shared by every dialog method: builder is replaced for each dialog, and alertDialog is the
     * dialog that showDialog built most recently, which is the one the input and vehicle-type
     * listeners dismiss.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Maps a city name to its numeric city code; its keys also supply cityArray.
     */
    private Map<String, Integer> cityMap;
    /**
     * Area sent with the query: the chosen city's code, replaced by a region code when a district
     * is chosen afterwards.
     */
    private String areaId;
    /**
     * Region codes at the same indexes as regionArray, so one dialog index selects both a name and
     * its code.
     */
    private String[] regionsId;
    /**
     * Becomes the string form of itemTypeId once a vehicle type is chosen.
     */
    private String carType;
    private int itemTypeId = 0;
    private String[] scopeItems = {"汽车", "货车", "挂车", "客车", "其他"};
    /**
     * Index of the last chosen vehicle type, passed back as the checked item; -1 leaves no item
     * checked the first time.
     */
    private int scopeId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_query;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("车辆查询");
    }

    @Override
    protected void initView() {
        // ButterKnife.bind fills the @Bind fields, and then the area request starts so the city
        // list can arrive before the user opens the city dialog.
        ButterKnife.bind(this);
        //获取城市列表
        enterpriseActionQuery();
    }

    @OnClick({R.id.vehicle_query_ll_enterName, R.id.tv_vehicle_number, R.id.tv_municipal_filter, R.id.tv_district_filter,
            R.id.tv_vehicle_scope, R.id.bt_query, R.id.title_back})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; an id that is not listed falls through with no
        // action.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_municipal_filter://选择城市
                municipalFilter();
                break;
            case R.id.tv_district_filter://选择区县
                districtFilter();
                break;
            case R.id.bt_query:
                // Nulls become empty strings, so every extra is present. Enterprise and plate are
                // trimmed, while carType and area are sent as stored; for example, a plate entered
                // as " A123 " with nothing else chosen sends carNumber "A123" and empty strings
                // for the rest.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, QueryListActivity.class);
                bundle.putString("carNumber", carNumber != null ? carNumber.trim() : "");
                bundle.putString("AffiliatedEnterprise", enterName != null ? enterName.trim() : "");
                bundle.putString("carType", carType != null ? carType : "");
                bundle.putString("area", areaId != null ? areaId : "");
                bundle.putInt("SelectType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.vehicle_query_ll_enterName:
                // The stored value is passed so the dialog opens prefilled; type only chooses the
                // dialog title.
                vehicleNumber(tvEnterName, enterName, 1);
                break;
            case R.id.tv_vehicle_number:
                vehicleNumber(tvVehicleNumber, carNumber, 2);
                break;
            case R.id.tv_vehicle_scope://选择车辆类型
                vehicleScope(scopeId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 车辆查询--选择企业/车牌号
     */
    private void vehicleNumber(TextView targetView, String currentValue, int type) {
        // Inflates view_dialog and shows it, then finds its widgets through dialogView. targetView
        // later decides which field the confirm button writes.
        builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.view_dialog, null);
        builder.setView(dialogView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
        showDialog();
        et_number = (EditText) dialogView.findViewById(R.id.et_number);
        Button confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);
        Button offButton = (Button) dialogView.findViewById(R.id.btn_off);
        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        // Prefills with the value last confirmed for this field; on first use it is null and the
        // box stays empty.
        if (currentValue != null) {
            et_number.setText(currentValue);
        }
        if (type == 1) {
            titleView.setText("请输入企业名称");
        } else {
            titleView.setText("请输入车辆号码");
        }
        offButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Dispatches on targetView's id, not on type. A blank entry clears the label and stores an
        // empty string; otherwise the text is shown and stored untrimmed. In both cases the dialog
        // is closed.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (targetView.getId()) {
                    case R.id.vehicle_query_tv_enterName:
                        enterName = et_number.getText().toString();
                        if (TextUtils.isEmpty(enterName)) {
                            targetView.setText("");
                            enterName = "";
                            alertDialog.dismiss();
                        } else {
                            tvEnterName.setText(enterName);
                        }
                        alertDialog.dismiss();
                        break;
                    case R.id.tv_vehicle_number:
                        carNumber = et_number.getText().toString();
                        if (TextUtils.isEmpty(carNumber)) {
                            targetView.setText("");
                            carNumber = "";
                            alertDialog.dismiss();
                        } else {
                            tvVehicleNumber.setText(carNumber);
                        }
                        alertDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 获取城市列表
     */
    public void enterpriseActionQuery() {
        // Posts one form parameter along with the session id in a "SESSION=" string. The callback
        // runs after this method has returned, so the city fields stay null until then.
        ApiService mApis = new ApiService();
        String getAreaUrl = mApis.getAreaUrl;
        Map<String, String> paramsArea = new HashMap<>();
        paramsArea.put("111", "1");
        OkHttp.postAsync(getAreaUrl, paramsArea,"SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is SM4-decrypted before parsing; each entry of resultList supplies a
                // city name, a numeric code and that city's region list.
                String resultString = SecurityUtil.decryptSm4(result);
                Map object = JsonUtils.parseJson(resultString, Map.class);
                ArrayList resultList = (ArrayList) object.get("resultList");
                cityAndRegionMap = new HashMap();
                cityArray = new String[(resultList.size())];
                cityMap = new HashMap();
                for (int j = 0; j < resultList.size(); j++) {
                    // This local cityMap holds the region list and hides the field of the same
                    // name, so the field is written through VehicleQueryActivity.this below.
                    ArrayList cityMap = (ArrayList) ((Map) resultList.get(j)).get("cityMap:");
                    // The code is read through its string form as a Double and then truncated, so
                    // a value printed as 12.0 becomes 12.
                    Integer cityId = Double.valueOf(((Map) resultList.get(j)).get("code").toString()).intValue();
                    String cityName = ((Map) resultList.get(j)).get("city").toString();
                    cityAndRegionMap.put(cityName, cityMap);
                    VehicleQueryActivity.this.cityMap.put(cityName, cityId);
                }
                // Outside the loop, cityMap means the field again, so cityArray follows the
                // HashMap key order rather than the order of resultList.
                Object[] citys = cityMap.keySet().toArray();

                for (int i = 0; i < citys.length; i++) {
                    cityArray[i] = citys[i].toString();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 选择城市
     */
    private void municipalFilter() {
        builder = new AlertDialog.Builder(this);
        // Index 0 shows the first city as checked. Picking an item stores the city, sets areaId to
        // its code, resets the district and vehicle type labels to the query_all text and closes
        // the dialog; carType and scopeId keep their earlier values.
        builder.setTitle(R.string.query_all);
        builder.setSingleChoiceItems(cityArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvMunicipalFilter.setText(cityArray[which]);
                currSelectedCity = cityArray[which];
                areaId = cityMap.get(currSelectedCity).toString();
                LogUtils.i("areaId" + areaId);
                tvDistrictFilter.setText(R.string.query_all);
                tvVehicleScope.setText(R.string.query_all);
                dialog.dismiss();
            }
        });
        showDialog();
    }

    /**
     * 选择区县
     */
    private void districtFilter() {
        builder = new AlertDialog.Builder(this);
        // Both parallel arrays are rebuilt from the chosen city's region list on every call; with
        // no city chosen they are empty and the dialog lists nothing.
        if (currSelectedCity != null) {
            ArrayList list = cityAndRegionMap.get(currSelectedCity);
            regionArray = new String[(list.size())];
            regionsId = new String[(list.size())];
            for (int i = 0; i < regionArray.length; i++) {
                regionArray[i] = ((Map) list.get(i)).get("NAME").toString();
            }
            for (int i = 0; i < regionsId.length; i++) {
                regionsId[i] = ((Map) list.get(i)).get("CODE").toString();
            }
        } else {
            regionArray = new String[]{};
            regionsId = new String[]{};
        }
        builder.setTitle(R.string.query_all);
        builder.setSingleChoiceItems(regionArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvDistrictFilter.setText(regionArray[which]);
                // The region code replaces the city code in areaId, so the query narrows to the
                // district.
                areaId = regionsId[which];
                LogUtils.i("areaId" + areaId);
                tvVehicleScope.setText(R.string.query_all);
                dialog.dismiss();
            }
        });
        showDialog();
    }

    /**
     * 车辆查询--选择车辆范围
     */
    private void vehicleScope(int scopeId) {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.query_all);
        // Indexes 0 to 3 map to type ids 1 to 4, and index 4, the last item, maps to 0; for
        // example, choosing index 1 stores itemTypeId 2 and carType "2".
        builder.setSingleChoiceItems(scopeItems, scopeId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvVehicleScope.setText(scopeItems[which]);
                if (which == 4) {
                    itemTypeId = 0;
                } else {
                    itemTypeId = which + 1;
                }
                carType =itemTypeId+"";
                // The parameter hides the field, so the choice is saved through
                // VehicleQueryActivity.this, and the next dialog opens with that item checked.
                VehicleQueryActivity.this.scopeId = which;
                alertDialog.dismiss();
            }
        });
        showDialog();
    }

    /**
     * Builds from whichever builder was assigned last and keeps the result in alertDialog, so each
     * dialog method assigns builder before calling this.
     */
    private void showDialog() {
        alertDialog = builder.create();
        alertDialog.show();
    }

}
