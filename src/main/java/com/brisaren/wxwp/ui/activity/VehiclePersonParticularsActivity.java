/*
 * Shows details for either a vehicle or a person, chosen by the "particularsType" int extra. Type
 * 1 loads vehicle fields through one request. Type 2 loads a person's header values and a list of
 * entries through two independent requests. Each request posts a parameter map with a session
 * cookie through OkHttp.postAsync, SM4-decrypts the reply with SecurityUtil, parses the JSON and
 * writes the values into the bound views. After it is filled, the person ListView is resized to
 * the total height of its rows.
 */
package com.brisaren.wxwp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.query.QueryParticularsBean;
import com.brisaren.wxwp.model.bean.query.QueryVehicleParticularsBean;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.JurisdictionDetailsAdapter;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class VehiclePersonParticularsActivity extends AbsActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_area_name)
    TextView tvAreaName;
    @Bind(R.id.tv_site)
    TextView tvSite;
    @Bind(R.id.tv_site_name)
    TextView tvSiteName;
    @Bind(R.id.tv_postcode)
    TextView tvPostcode;
    @Bind(R.id.tv_postcode_name)
    TextView tvPostcodeName;
    @Bind(R.id.tv_longitude)
    TextView tvLongitude;
    @Bind(R.id.tv_longitude_name)
    TextView tvLongitudeName;
    @Bind(R.id.ll_particulars)
    LinearLayout ll_particulars;
    @Bind(R.id.ll_load_message)
    LinearLayout ll_load_message;
    @Bind(R.id.tv_car_permission)
    TextView tv_car_permission;
    @Bind(R.id.tv_car_weight)
    TextView tv_car_weight;
    @Bind(R.id.tv_car_division)
    TextView tv_car_division;
    @Bind(R.id.tv_car_scope)
    TextView tv_car_scope;
    @Bind(R.id.tv_car_number)
    TextView tv_car_number;
    @Bind(R.id.tv_car_height)
    TextView tv_car_height;
    @Bind(R.id.tv_car_audit)
    TextView tv_car_audit;
    @Bind(R.id.ll_person_list)
    LinearLayout ll_person_list;
    @Bind(R.id.lv_person_list)
    ListView lv_person_list;
    @Bind(R.id.checked_item_iv)
    ImageView checked_item_iv;
    /**
     * A new ApiService is created in initView; it is used only to read request URLs.
     */
    private ApiService apiService;
    /**
     * Stays null until the first successful permission-list reply.
     */
    private JurisdictionDetailsAdapter adapter;
    private int employeeId;
    private String fromTable;
    private int getType; //当前查询类型

    //接受人员或者车辆详细类型
    private final int PERSON_TYPE = 2;
    /**
     * These values must match the "particularsType" extra sent by the caller; any other value
     * falls to default and loads nothing.
     */
    private final int VEHICLE_TYPE = 1;
    /**
     * Used as pathKey for the vehicle request.
     */
    private int vehicleQtId;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the binder requires, or binding fails.
        return R.layout.activity_query_particulars;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("\u67e5\u8be2\u8be6\u60c5");
    }

    @Override
    protected void initView() {
        // Binding must happen before any field is used. Without it, every view field is null and
        // the switch below would throw.
        ButterKnife.bind(this);
        // The starting intent must carry extras; with none, bundle is null and the next getInt
        // throws.
        Bundle bundle = getIntent().getExtras();
        apiService = new ApiService();
        // A missing key reads as 0, which matches no case.
        getType = bundle.getInt("particularsType");
        switch (getType) {
            // In the vehicle case, ll_particulars is hidden, the left-hand labels are relabelled
            // and one request is made. ll_person_list is not touched here.
            case VEHICLE_TYPE:
                checked_item_iv.setBackgroundResource(R.mipmap.car_icon);
                tvName.setText(bundle.getString("affiliatedEnterprise"));
                vehicleQtId = bundle.getInt("vehicleQtId");
                ll_particulars.setVisibility(View.GONE);
                tvArea.setText("\u6240\u5c5e\u5355\u4f4d :");
                tvSite.setText("\u884c\u653f\u533a\u5212 :");
                tvPostcode.setText("\u8f66\u8f86\u79cd\u7c7b :");
                LogUtils.i("vehicleQtId" + vehicleQtId);
                // One int argument selects the private vehicle overload, not the two-argument
                // person request.
                getParticulars(vehicleQtId);
                break;

            case PERSON_TYPE:

                checked_item_iv.setBackgroundResource(R.mipmap.employer_icon);
                // In the person case, the list is shown and ll_load_message is hidden before the
                // two requests are sent.
                ll_person_list.setVisibility(View.VISIBLE);
                ll_load_message.setVisibility(View.GONE);
                tvName.setText(bundle.getString("employeeName"));
                employeeId = bundle.getInt("employeeId");
                fromTable = bundle.getString("fromTable");
                LogUtils.i("\u67e5\u8be2\u8be6\u60c5"+employeeId+fromTable);
                tvArea.setText("\u6240\u5c5e\u5355\u4f4d :");
                tvSite.setText("\u6240\u5c5e\u7c7b\u522b :");
                tvPostcode.setText("\u8eab\u4efd\u8bc1\u53f7 :");
                tvLongitude.setText("\u4eba\u5458\u7c7b\u522b :");
                // The two requests are asynchronous and may finish in either order. They write to
                // separate views: this one to the list, the next one to the four value labels.
                getParticulars(employeeId,fromTable);
                getPersonTitleList(employeeId, fromTable);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Only the back button's id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    //人员详情请求-----人员对应发证状态
    public void getParticulars(int pathKey, String tableObj) {
        // Sends pathKey and tableObj to permissionDetailUrl and fills lv_person_list from the
        // reply's retList array.
        LogUtils.i("\u83b7\u53d6\u4eba\u5458\u8be6\u60c5" + pathKey + "----" + tableObj);
        String permissionDetailUrl = apiService.permissionDetailUrl;
        Map<String, Object> dataPersonParticular = new HashMap<>();
        dataPersonParticular.put("pathKey", pathKey);
        dataPersonParticular.put("tableObj", tableObj);
        // The third argument sends the current session id as a "SESSION=" cookie value; the other
        // two requests use the same form.
        OkHttp.postAsync(permissionDetailUrl, dataPersonParticular, "SESSION=" + CommonUtils.getInstance().getSessionId(this),
                new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.i("query---" + request);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // The reply body is SM4 ciphertext, so it must be decrypted before it can
                        // be parsed.
                        result = SecurityUtil.decryptSm4(result);
                        LogUtils.i("query---\u4eba\u5458\u8be6\u60c5" + result);
                        Map<String, ArrayList> map = JsonUtils.parseJson(result, Map.class);
                        ArrayList mapResultKey = map.get("retList");
                        // A reply without retList leaves the list as it was.
                        if (mapResultKey == null) {
                            return;
                        }
                        LogUtils.i("query---\u4eba\u5458\u8be6\u60c5" + mapResultKey.toString());
                        // The adapter is built once, with the first reply's list. Later replies
                        // only call notifyDataSetChanged and do not hand the new list to it.
                        if (adapter == null) {
                            adapter = new JurisdictionDetailsAdapter(VehiclePersonParticularsActivity.this, mapResultKey);
                            lv_person_list.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Must run after the adapter is set, since the resize measures the
                        // adapter's rows.
                        setListViewHeightBasedOnChildren(lv_person_list);
                    }
                });
    }

    //查询详情请求
    public void getPersonTitleList(int pathKey, String tabVar) {
        // Sends pathKey under the key "tabVar" (not "tableObj") to PERSON_PARTICULARS_URL. On
        // success, it fills the four value labels beside the captions set in initView.
        LogUtils.i("\u83b7\u53d6\u4eba\u5458\u8be6\u60c5" + pathKey + "----" + tabVar);
        String personParticularsUrl = apiService.PERSON_PARTICULARS_URL;
        Map<String, Object> dataPersonParticular = new HashMap<>();
        dataPersonParticular.put("pathKey", pathKey);
        dataPersonParticular.put("tabVar", tabVar);
        OkHttp.postAsync(personParticularsUrl, dataPersonParticular, "SESSION=" + CommonUtils.getInstance().getSessionId(this),
                new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.i("query---" + request);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        result = SecurityUtil.decryptSm4(result);
                        LogUtils.i("query---\u4eba\u5458\u8be6\u60c5" + result);
                        QueryParticularsBean queryParticularsBean = JsonUtils.parseJson(result, QueryParticularsBean.class);
                        // Values come from reqMap: enterprise, role name, citizen id number and
                        // employee type, in that order.
                        tvAreaName.setText(queryParticularsBean.getReqMap().getWORK_ENTERPRISE());
                        tvSiteName.setText(queryParticularsBean.getReqMap().getENTERPRISE_ROLE_NAME());
                        tvPostcodeName.setText(queryParticularsBean.getReqMap().getCITIZEN_ID_NUMBER());
                        tvLongitudeName.setText(queryParticularsBean.getReqMap().getEMPLOYEE_TYPE());
                    }
                });

    }

    //车辆详情请求
    private void getParticulars(int pathKey) {
        // The vehicle request sends only pathKey and reads every value from singleMap.
        final String urlParticulars = apiService.VEHICLE_PARTICULARS_URL;
        final Map<String, Object> particularsData = new HashMap<String, Object>();
        particularsData.put("pathKey", pathKey);
        OkHttp.postAsync(urlParticulars, particularsData, "SESSION=" + CommonUtils.getInstance().getSessionId(this),
                new OkHttp.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        String getVehicleParticulars = SecurityUtil.decryptSm4(result);
                        LogUtils.i("CarType", "requestSuccess: " + getVehicleParticulars);
                        QueryVehicleParticularsBean queryVehicleParticularsBean = JsonUtils.parseJson(getVehicleParticulars, QueryVehicleParticularsBean.class);
                        tvAreaName.setText(queryVehicleParticularsBean.getSingleMap().getAFFILIATED_ENTERPRISE());
                        // REGION_NAME is shown twice, here and in tv_car_division.
                        tvSiteName.setText(queryVehicleParticularsBean.getSingleMap().getREGION_NAME());
                        tvPostcodeName.setText(queryVehicleParticularsBean.getSingleMap().getCAR_TYPE_NAME());
                        tv_car_permission.setText(queryVehicleParticularsBean.getSingleMap().getVEHICLE_LICENSE_NO());
                        // String.valueOf turns the load into text, so setText receives a
                        // CharSequence rather than a number.
                        tv_car_weight.setText(String.valueOf(queryVehicleParticularsBean.getSingleMap().getAPPROVED_LOAD()));
                        tv_car_division.setText(queryVehicleParticularsBean.getSingleMap().getREGION_NAME());
                        tv_car_scope.setText(queryVehicleParticularsBean.getSingleMap().getTRANSPORT_RANGE());
                        tv_car_number.setText(queryVehicleParticularsBean.getSingleMap().getFRAME_NUMBER());
                        tv_car_height.setText(queryVehicleParticularsBean.getSingleMap().getVEHICLE_HEIGHT());
                        tv_car_audit.setText(queryVehicleParticularsBean.getSingleMap().getNEXT_ANNUAL_DATE());
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });
    }

    /**
     * Sets the ListView's height to the sum of its rows plus the dividers between them. For
     * example, 3 rows of 40px with a 2px divider give 120 + 2*2 = 124.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter, there is nothing to measure and the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Passing a null convertView makes the adapter create a new row view for each position
            // just for measuring.
            View listItem = listAdapter.getView(i, null, listView);//获取listview的每一个item
            //测量一个view的大小(0/0指定理想大小)
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();//获取item的高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at 0 for an empty adapter. Without it, count 0 would
        // subtract one divider height.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        // Reassigning the params applies the new height to the ListView.
        listView.setLayoutParams(params);
    }

}
