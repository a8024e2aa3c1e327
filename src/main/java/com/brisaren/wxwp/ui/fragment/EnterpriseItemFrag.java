/*
 * Shows one record, passed in as a string-keyed map, in one of three panels of a detail layout,
 * and lets the user navigate to it or report an error in it. initView binds the views, starts a
 * Baidu location client, then picks the panel: type 2 gives the institution panel; otherwise an
 * isHunter of "0.0" gives the hunting panel and anything else the company panel, with an extra
 * section when isExplosion is 1. The first location fix is stored as startPoint and startName and
 * the client is stopped; those values become the start of an Amap route. onClick opens Baidu or
 * Amap, or a chooser when both are installed, and the error buttons open a PickErrDialog whose
 * result arrives in getPickErrorResultIf. onDestroyView stops location updates and unbinds the
 * views.
 */
package com.brisaren.wxwp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.ui.view.PickErrDialog;
import com.brisaren.wxwp.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragments recreated by the system use the no-argument constructor, so a restored instance keeps
 * the initial empty mapRes, type 0 and a null isHunter. That leads initView into the company panel
 * with no record data.
 */
@SuppressLint("ValidFragment")
public class EnterpriseItemFrag extends AbsFragment {
    /**
     * Bound to the company_legalRepresentativeName view and filled from the legalRepresentative
     * entry, not from a company name.
     */
    @Bind(R.id.company_legalRepresentativeName)
    TextView companyName;
    @Bind(R.id.company_creditCode)
    TextView companyCreditCode;
    @Bind(R.id.company_businessScope)
    TextView companyBusinessScope;
    @Bind(R.id.company_fromDate)
    TextView companyFromDate;
    @Bind(R.id.company_validity)
    TextView companyValidity;
    @Bind(R.id.company_address)
    TextView companyAddress;
    @Bind(R.id.company_region)
    TextView companyRegion;
    @Bind(R.id.company_registeredNo)
    TextView companyRegisteredNo;
    @Bind(R.id.company_enterpriseTypeName)
    TextView companyEnterpriseTypeName;
    @Bind(R.id.company_money)
    TextView companyMoney;
    @Bind(R.id.company_establishmentDate)
    TextView companyEstablishmentDate;
    @Bind(R.id.company_registrationAuthority)
    TextView companyRegistrationAuthority;
    @Bind(R.id.company_approvedDate)
    TextView companyApprovedDate;
    /**
     * companyItem, institutionItem and huntingItem are the three panel containers; every path
     * through initView makes exactly one of them VISIBLE and the other two GONE.
     */
    @Bind(R.id.company_item)
    LinearLayout companyItem;

    @Bind(R.id.institution_legalRepresentativeName)
    TextView institutionName;
    @Bind(R.id.institution_creditCode)
    TextView institutionCreditCode;
    @Bind(R.id.institution_businessScope)
    TextView institutionBusinessScope;
    @Bind(R.id.institution_fromDate)
    TextView institutionFromDate;
    @Bind(R.id.institution_validity)
    TextView institutionValidity;
    @Bind(R.id.institution_address)
    TextView institutionAddress;
    @Bind(R.id.institution_region)
    TextView institutionRegion;
    @Bind(R.id.institution_registeredNo)
    TextView institutionRegisteredNo;
    @Bind(R.id.institution_enterpriseTypeName)
    TextView institutionEnterpriseTypeName;
    @Bind(R.id.institution_money)
    TextView institutionMoney;
    @Bind(R.id.institution_establishmentDate)
    TextView institutionEstablishmentDate;
    @Bind(R.id.institution_registrationAuthority)
    TextView institutionRegistrationAuthority;
    @Bind(R.id.institution_approvedDate)
    TextView institutionApprovedDate;
    @Bind(R.id.institution_item)
    LinearLayout institutionItem;

    @Bind(R.id.hunting_legalRepresentativeName)
    TextView huntingLegalRepresentativeName;
    @Bind(R.id.hunting_creditCode)
    TextView huntingCreditCode;
    @Bind(R.id.hunting_businessScope)
    TextView huntingBusinessScope;
    @Bind(R.id.hunting_fromDate)
    TextView huntingFromDate;
    @Bind(R.id.hunting_validity)
    TextView huntingValidity;
    @Bind(R.id.hunting_registeredNo)
    TextView huntingRegisteredNo;
    @Bind(R.id.hunting_enterpriseTypeName)
    TextView huntingEnterpriseTypeName;
    @Bind(R.id.hunting_money)
    TextView huntingMoney;
    @Bind(R.id.hunting_registrationAuthority)
    TextView huntingRegistrationAuthority;
    @Bind(R.id.hunting_approvedDate)
    TextView huntingApprovedDate;
    @Bind(R.id.hunting_unit)
    TextView huntingUnit;
    @Bind(R.id.hunting_region)
    TextView huntingRegion;
    @Bind(R.id.hunting_people)
    TextView huntingPeople;
    @Bind(R.id.hunting_time)
    TextView huntingTime;
    @Bind(R.id.hunting_notime)
    TextView huntingNotime;
    @Bind(R.id.hunting_item)
    LinearLayout huntingItem;
    @Bind(R.id.ent_info_ll_moreInfo)
    LinearLayout entInfoLlMoreInfo;
    @Bind(R.id.ent_info_tv_showInfo)
    TextView entInfoTvShowInfo;
    @Bind(R.id.iv_com_navi)
    ImageView iv_com_navi;
    @Bind(R.id.iv_ins_navi)
    ImageView iv_ins_navi;
    /**
     * Recreated on every showNaviType call; the sheet's click handlers dismiss whichever dialog
     * this field holds at that moment.
     */
    Dialog dialog;
    /**
     * The inflated content of that dialog, replaced together with it.
     */
    View inflate;
    /**
     * Starts as an empty map, so a fragment built with the no-argument constructor still gets past
     * the null check in initView. The three-argument constructor may replace it with null, which
     * initView treats as having no record.
     */
    private Map<String, Object> mapRes = new HashMap<>();
    /**
     * 2 selects the institution panel; every other value, including the default 0, defers to
     * isHunter.
     */
    private int type = 0;
    /**
     * Containers of the extra section, made visible only when isExplosion is 1; initView never
     * hides them.
     */
    @Bind(R.id.item_layout_explode_company)
    LinearLayout explodeCompanyItem;
    @Bind(R.id.item_layout_explode_institution)
    LinearLayout explodeInstitutionItem;
    //安检
    @Bind(R.id.company_local_police)
    TextView companyLocalPolice;
    @Bind(R.id.company_responsibility_police)
    TextView companyResponsibilityPolice;
    @Bind(R.id.company_security_chief)
    TextView companySecurityChief;
    @Bind(R.id.company_num_security_manager)
    TextView companyNumSecurityManager;
    @Bind(R.id.company_num_video_monitoring_equipment)
    TextView companyNumVideoMonitoringEquipment;
    @Bind(R.id.company_alarm_device)
    TextView companyAlarmDevice;

    @Bind(R.id.institution_local_police)
    TextView institutionLocalPolice;
    @Bind(R.id.institution_responsibility_police)
    TextView institutionResponsibilityPolice;
    @Bind(R.id.institution_security_chief)
    TextView institutionSecurityChief;
    @Bind(R.id.institution_num_security_manager)
    TextView institutionNumSecurityManager;
    @Bind(R.id.institution_num_video_monitoring_equipment)
    TextView institutionNumVideoMonitoringEquipment;
    @Bind(R.id.institution_alarm_device)
    TextView institutionAlarmDevice;
    /**
     * One instance serves all three panels, built from the record's enterpriseName, area and
     * enterpriseId, and it reports back through getPickErrorResultIf.
     */
    private PickErrDialog pickErrDialog;
    /**
     * Compared as text with "0.0": only that exact string, with type not 2, selects the hunting
     * panel, while null selects the company panel.
     */
    private String isHunter;


    /**
     * Stores the record, panel type and hunter flag for initView; nothing reads them until the
     * view is created.
     */
    @SuppressLint("ValidFragment")
    public EnterpriseItemFrag(Map<String, Object> mapRes, int type, String isHunter) {
        this.mapRes = mapRes;
        this.type = type;
        this.isHunter = isHunter;
    }

    public EnterpriseItemFrag() {
    }

    /**
     * Receives the outcome of an error report. A null result is treated as a failed request.
     * Otherwise code "0000" closes the input dialog and shows the completion dialog, and any other
     * code shows the desc entry as a toast. The input dialog is dismissed in all three cases.
     */
    CommonInterface getPickErrorResultIf = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> result) {
            if (result == null) {
                ToastUtils.show(getContext(), "网络请求失败！");
                pickErrDialog.dismissDialog();
                return;
            }
            if (((String) result.get("code")).equals("0000")) {
                pickErrDialog.dismissDialog();
                pickErrDialog.showDoneDialog();
            } else {
                ToastUtils.show(getContext(), (String) result.get("desc"));
                pickErrDialog.dismissDialog();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.enterprise_item;
    }

    /**
     * Order matters: ButterKnife.bind must come first because every later step writes to bound
     * views. The location client is started before the mapRes checks, so a fix can arrive even
     * when the method returns early.
     */
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        //初始化定位
        locationClient = new LocationClient(getContext());
        initLocationClient();
        // Stays 0 when mapRes lacks isExplosion, so the extra sections keep their layout state.
        int isExplosion = 0;
        // Three cases: a null mapRes shows the empty company panel and returns; a map without
        // isExplosion continues with 0; otherwise the stored Double is truncated, e.g. 1.0 becomes
        // 1 and turns on the extra section.
        if (mapRes == null || mapRes.get("isExplosion") == null) {
            if (mapRes == null) {
                companyItem.setVisibility(View.VISIBLE);
                institutionItem.setVisibility(View.GONE);
                huntingItem.setVisibility(View.GONE);
                return;
            }
        } else {
            isExplosion = ((Double) mapRes.get("isExplosion")).intValue();
        }
        // Navigation is enabled only when latitude, longitude and address are all non-empty. If
        // any is missing, the two fields stay null, the icons keep their layout visibility, and a
        // tap only shows a toast.
        if (TextUtils.isEmpty((String) mapRes.get("latitude")) || TextUtils.isEmpty((String) mapRes.get("longitude")) || TextUtils.isEmpty((String) mapRes.get("address"))) {

        } else {
            latitude = (String) mapRes.get("latitude");
            longitude = (String) mapRes.get("longitude");
            iv_com_navi.setVisibility(View.VISIBLE);
            iv_ins_navi.setVisibility(View.VISIBLE);
        }
        // enterpriseId arrives as a Double such as 1024.0 and is narrowed to the long 1024;
        // without it no error dialog exists and the error buttons do nothing.
        if (mapRes.get("enterpriseId") != null) {
            long enterpriseId = ((Double) mapRes.get("enterpriseId")).longValue();
            pickErrDialog = new PickErrDialog(getContext(), (String) mapRes.get("enterpriseName"), (String) mapRes.get("area"), enterpriseId, getPickErrorResultIf);
        }
        // Kept in a field because tonavi reads it directly, while onClick passes it to the Amap
        // and chooser paths.
        enterAddress = (String) mapRes.get("address");
        // Institution branch: most rows copy a String entry as is, so a missing entry leaves the
        // view empty. View names do not always match keys; for example,
        // institutionEstablishmentDate shows issueOffice.
        if (type == 2) {
            companyItem.setVisibility(View.GONE);
            institutionItem.setVisibility(View.VISIBLE);
            huntingItem.setVisibility(View.GONE);

            institutionName.setText((String) mapRes.get("legalRepresentative"));
            institutionCreditCode.setText((String) mapRes.get("creditCode"));
            institutionBusinessScope.setText((String) mapRes.get("businessScope"));
            institutionFromDate.setText((String) mapRes.get("operatingFromDateDesc"));
            institutionValidity.setText((String) mapRes.get("operatingToDateDesc"));
            institutionAddress.setText((String) mapRes.get("address"));
            institutionRegion.setText((String) mapRes.get("area"));
            institutionRegisteredNo.setText((String) mapRes.get("legalRepresentativeNo"));
            // Concatenating with "" accepts any type, so a numeric entry shows in its Double form
            // and a missing one shows the text null.
            institutionEnterpriseTypeName.setText(mapRes.get("enterpriseTypeName") + "");
            // A Double plus a String is string concatenation, so 50.0 with a unit of "万" displays
            // as "50.0万". An absent number shows as "null" rather than failing.
            institutionMoney.setText(((Double) mapRes.get("registeredCapital")) + (String) mapRes.get("registeredCapitalUnit"));
            institutionEstablishmentDate.setText((String) mapRes.get("issueOffice"));
            institutionRegistrationAuthority.setText((String) mapRes.get("registerOffice"));
            institutionApprovedDate.setText((String) mapRes.get("organizer"));
            // Fills the extra section; text entries go through getParamName, so an empty value
            // shows a placeholder.
            if (isExplosion == 1) {
                explodeInstitutionItem.setVisibility(View.VISIBLE);
                institutionLocalPolice.setText(getParamName((String) mapRes.get("policeStationName")));
                institutionResponsibilityPolice.setText(getParamName((String) mapRes.get("districtPoliceName")));
                institutionSecurityChief.setText(getParamName((String) mapRes.get("safetyDirector")));
                // Counts arrive as Double, so 3.0 displays as "3". An absent entry and 0 both show
                // the placeholder, so a real count of zero looks the same as missing data.
                int safetyManager = 0;
                if (mapRes.get("safetyManageerNumber") != null) {
                    safetyManager = ((Double) mapRes.get("safetyManageerNumber")).intValue();
                }
                institutionNumSecurityManager.setText(safetyManager == 0 ? "暂无信息" : safetyManager + "");
                int videoNumber = 0;
                if (mapRes.get("videoNumber") != null) {
                    videoNumber = ((Double) mapRes.get("videoNumber")).intValue();
                }
                institutionNumVideoMonitoringEquipment.setText(videoNumber == 0 ? "暂无信息" : videoNumber + "");
                // An empty or missing warningDevice shows "无" instead of the general placeholder.
                institutionAlarmDevice.setText(!TextUtils.isEmpty((String) mapRes.get("warningDevice")) ? (String) mapRes.get("warningDevice") : "无");
            }
        } else if (isHunter == null || !isHunter.equals("0.0")) {
            companyItem.setVisibility(View.VISIBLE);
            institutionItem.setVisibility(View.GONE);
            huntingItem.setVisibility(View.GONE);
            companyName.setText((String) mapRes.get("legalRepresentative"));
            companyCreditCode.setText((String) mapRes.get("creditCode"));
            companyBusinessScope.setText((String) mapRes.get("businessScope"));
            // This date and the establishment and approval dates below are optional and show
            // "暂无" when absent.
            if (mapRes.get("operatingFromDate") != null) {
                companyFromDate.setText(CommonUtils.getInstance().getDateToString(((Double) mapRes.get("operatingFromDate")).longValue()));
            } else {
                companyFromDate.setText("暂无");
            }
            companyRegisteredNo.setText((String) mapRes.get("registeredNo"));
            companyEnterpriseTypeName.setText((String) mapRes.get("enterpriseTypeName"));
            // Same string concatenation as in the institution panel, so the capital keeps its
            // decimal point.
            companyMoney.setText(((Double) mapRes.get("registeredCapital")) + (String) mapRes.get("registeredCapitalUnit"));
            companyAddress.setText((String) mapRes.get("address"));
            companyValidity.setText((String) mapRes.get("operatingToDateDesc"));
            // Dates are Double entries narrowed to long before CommonUtils formats them, so any
            // fraction is dropped.
            companyEstablishmentDate.setText(mapRes.get("establishmentDate") != null ? CommonUtils.getInstance().getDateToString(((Double) mapRes.get("establishmentDate")).longValue()) : "暂无");
            companyRegistrationAuthority.setText((String) mapRes.get("registerOffice"));
            companyApprovedDate.setText(mapRes.get("approvedDate") != null ? CommonUtils.getInstance().getDateToString(((Double) mapRes.get("approvedDate")).longValue()) : "暂无");
            companyRegion.setText((String) mapRes.get("area"));
            // Same extra section as in the institution branch, filled from the same keys into the
            // company views.
            if (isExplosion == 1) {
                explodeCompanyItem.setVisibility(View.VISIBLE);
                companyLocalPolice.setText(getParamName((String) mapRes.get("policeStationName")));
                companyResponsibilityPolice.setText(getParamName((String) mapRes.get("districtPoliceName")));
                companySecurityChief.setText(getParamName((String) mapRes.get("safetyDirector")));
                int safetyManager = 0;
                if (mapRes.get("safetyManageerNumber") != null) {
                    safetyManager = ((Double) mapRes.get("safetyManageerNumber")).intValue();
                }
                companyNumSecurityManager.setText(safetyManager == 0 ? "暂无信息" : safetyManager + "");
                int videoNumber = 0;
                if (mapRes.get("videoNumber") != null) {
                    videoNumber = ((Double) mapRes.get("videoNumber")).intValue();
                }
                companyNumVideoMonitoringEquipment.setText(videoNumber == 0 ? "暂无信息" : videoNumber + "");
                companyAlarmDevice.setText(!TextUtils.isEmpty((String) mapRes.get("warningDevice")) ? (String) mapRes.get("warningDevice") : "无");
            }
        } else {
            companyItem.setVisibility(View.GONE);
            institutionItem.setVisibility(View.GONE);
            huntingItem.setVisibility(View.VISIBLE);
            huntingLegalRepresentativeName.setText((String) mapRes.get("captainName"));
            huntingCreditCode.setText((String) mapRes.get("captainIdCard"));
            huntingBusinessScope.setText((String) mapRes.get("captainPhone"));
            huntingFromDate.setText((mapRes.get("organizationTypeName")) + "");
            huntingValidity.setText((String) mapRes.get("policeStation"));
            huntingRegisteredNo.setText((String) mapRes.get("policeTel"));
            huntingEnterpriseTypeName.setText((String) mapRes.get("contactTelephoneNo"));
            huntingMoney.setText((String) mapRes.get("bureauLeadershipTele"));
            // numberOfGuns and gunmenCount are unboxed without a null check, so both entries must
            // be present; 2.0 shows as "2".
            huntingRegistrationAuthority.setText(((Double) mapRes.get("numberOfGuns")).intValue() + "");
            huntingApprovedDate.setText(((Double) mapRes.get("gunmenCount")).intValue() + "");
            huntingUnit.setText((String) mapRes.get("registrationEnterprise"));
            huntingPeople.setText((String) mapRes.get("registrant"));
            // These dates are shown as raw concatenated text rather than formatted, so a numeric
            // entry appears in Double form and a missing one as "null".
            huntingTime.setText(mapRes.get("registrationDate") + "");
            huntingNotime.setText(mapRes.get("cancellationTime") + "");
            huntingRegion.setText((String) mapRes.get("area"));
        }
    }


    /**
     * Handles the five views wired by the binder: both navigation icons run the same steps, and
     * all three error buttons open the same dialog.
     */
    @OnClick({R.id.iv_com_navi, R.id.company_pick_err, R.id.institution_pick_err, R.id.iv_ins_navi, R.id.hunting_pick_err})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_com_navi:
                // latitude and longitude are non-empty only when initView found all three location
                // entries.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.show(getContext(), "该企业没有上报位置信息");
                } else {
                    //显示导航方式
                    if (!CommonUtils.getInstance().isAvilible(getContext(), "com.baidu.BaiduMap") && !CommonUtils.getInstance().isAvilible(getContext(), "com.autonavi.minimap")) {
                        // Neither map app gives this toast, only Amap opens Amap directly, only
                        // Baidu opens Baidu, and both installed shows the chooser sheet. Each
                        // return keeps the sheet from opening after a direct launch.
                        ToastUtils.show(getContext(), "未搜索到百度地图或高德地图客户端");
                        return;
                    } else if (!CommonUtils.getInstance().isAvilible(getContext(), "com.baidu.BaiduMap")) {

                        Log.i("info", "未安装百度地图");
                        // The stored strings must parse as decimal numbers, e.g. "31.5" and
                        // "120.3", to build the destination point.
                        toGaodeNavi(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), enterAddress);
                        return;
                    } else if (!CommonUtils.getInstance().isAvilible(getContext(), "com.autonavi.minimap")) {
                        Log.i("info", "未安装高德地图");
                        tonavi(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        return;
                    }
                    showNaviType(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), enterAddress);
                }
                break;
            case R.id.company_pick_err:
                // All three error buttons open the same dialog, which was created in initView
                // only when the record has an enterpriseId.
                if (pickErrDialog != null) {
                    pickErrDialog.showDialog();
                }
                break;
            case R.id.institution_pick_err:
                if (pickErrDialog != null) {
                    pickErrDialog.showDialog();
                }
                break;
            case R.id.hunting_pick_err:
                if (pickErrDialog != null) {
                    pickErrDialog.showDialog();
                }
                break;
            // Same steps as the company icon, so a change to one case belongs in the other as
            // well.
            case R.id.iv_ins_navi:
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    ToastUtils.show(getContext(), "该企业没有上报位置信息");
                } else {
                    //显示导航方式
                    if (!CommonUtils.getInstance().isAvilible(getContext(), "com.baidu.BaiduMap") && !CommonUtils.getInstance().isAvilible(getContext(), "com.autonavi.minimap")) {
                        ToastUtils.show(getContext(), "未搜索到百度地图或高德地图客户端");
                        return;
                    } else if (!CommonUtils.getInstance().isAvilible(getContext(), "com.baidu.BaiduMap")) {

                        Log.i("info", "未安装百度地图");
                        toGaodeNavi(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), enterAddress);
                        return;
                    } else if (!CommonUtils.getInstance().isAvilible(getContext(), "com.autonavi.minimap")) {

                        Log.i("info", "未安装高德地图");
                        tonavi(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        return;
                    }
                    showNaviType(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), enterAddress);
                }
                break;
        }
    }

    /**
     * The listener is unregistered and the client stopped before unbinding, so location updates
     * end with the view; initView creates a new client when the view returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Returns the placeholder for null or empty text: "" gives "暂无信息", while "X" gives "X".
     */
    public String getParamName(String name) {
        return TextUtils.isEmpty(name) ? "暂无信息" : name;
    }

    /**
     * Builds a bottom sheet with one row per installed map app plus a cancel row; each map row
     * launches that app and closes the sheet. From onClick it is reached only with both apps
     * installed, so neither row is hidden on that path.
     */
    public void showNaviType(final LatLng targetPoint, final String address) {
        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_selector_navi, null);
        TextView tvBaidu = (TextView) inflate.findViewById(R.id.tv_map_baidu);
        View viewLine = inflate.findViewById(R.id.view_item);
        TextView tvGaode = (TextView) inflate.findViewById(R.id.tv_map_gaode);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_map_cancel);
        if (!CommonUtils.getInstance().isAvilible(getContext(), "com.baidu.BaiduMap")) {
            Log.i("info", "未安装百度地图");
            viewLine.setVisibility(View.GONE);
            tvBaidu.setVisibility(View.GONE);
        }
        if (!CommonUtils.getInstance().isAvilible(getContext(), "com.autonavi.minimap")) {
            Log.i("info", "未安装高德地图");
            viewLine.setVisibility(View.GONE);
            tvGaode.setVisibility(View.GONE);
        }
        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度地图
                tonavi(targetPoint);
                dialog.dismiss();
            }
        });
        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //高德地图
                toGaodeNavi(targetPoint, address);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, lp.y is an offset from the bottom edge, so the sheet sits 20 pixels
        // above it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public void tonavi(LatLng poiLocation) {
        String intentString = "baidumap://map/direction?destination=latlng:" +
                poiLocation.latitude + "," + poiLocation.longitude +
                "|name:" + enterAddress.replace(" ", "") + "&mode=driving";
        Intent intent = new Intent();
        intent.setData(Uri.parse(intentString));
        startActivity(intent);
    }

    /**
     * Opens an Amap route from the device's first location fix to the address. startPoint and
     * startName are set only by the location listener, so a fix must have arrived before this
     * runs, and setPackage limits the intent to the Amap app.
     */
    public void toGaodeNavi(LatLng poiLocation, String enterAddress) {

        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("amap");
        stringBuffer.append("&slat=").append(startPoint.latitude)
                .append("&slon=").append(startPoint.longitude)
                .append("&sname=").append(startName)
                .append("&dname=").append(enterAddress)
                .append("&dev=")
                .append(0).append("&t=").append(0);
        Log.i("mapUrl", stringBuffer.toString());
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 初始化定位
     */

    private void initLocationClient() {

        //实例化定位回调监听器
        locationListener = new MyLocationListener();

        //定位初始化
        locationClient.registerLocationListener(locationListener);
        // Asks for street addresses so getAddrStr can fill startName and uses bd09ll coordinates.
        // It repeats every 5000 ms, though the listener stops the client after its first fix.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否打开gps进行定位
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        locationClient.setLocOption(option);
        locationClient.start();
    }

    //实现实位回调监听
    private class MyLocationListener implements BDLocationListener {

        /**
         * Each fix overwrites startPoint and startName and stops the client, so normally only the
         * first fix is kept, and later routes start from where the device was then.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            Log.i("getLocation", "onReceiveLocation: " + location.getLatitude() + "\n" + location.getLongitude());
            startPoint = new LatLng(location.getLatitude(), location.getLongitude());
            startName = location.getAddrStr();
            locationClient.stop();

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    String address;
    /**
     * Null until initView finds latitude, longitude and address; the navigation handlers test
     * these for emptiness.
     */
    private String longitude;
    private String latitude;
    private LocationClient locationClient;
    /**
     * Start of an Amap route; null until the first location fix.
     */
    private LatLng startPoint;
    private String startName;
    /**
     * Destination name for both map apps, copied from the record's address entry.
     */
    private String enterAddress;
    /**
     * Held so onDestroyView can unregister the same instance that initLocationClient registered.
     */
    private MyLocationListener locationListener;
}
