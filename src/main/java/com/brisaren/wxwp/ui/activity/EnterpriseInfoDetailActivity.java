/*
 * Shows one enterprise's detail screen, keyed by the enterpriseId extra. initView binds the views,
 * builds the session cookie and fires two asynchronous POSTs. The detail request fills the header,
 * tags, counts, map and EnterpriseItemFrag and stores the name, phone, bizType and tag name; the
 * check-record request fills a clickable list. onClick later reads those stored fields to open
 * related screens, start checks, place a call or toggle the follow state through a further
 * request. The title and the car and person counts arrive through the handler, and the map view
 * follows the activity lifecycle.
 */
package com.brisaren.wxwp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.EntInfoCheckRecordsAdapter;
import com.brisaren.wxwp.ui.Adapter.EntInfochildAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.EnterCarAct;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.EnterPersonAct;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.PersonAndCarCountModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.InitiateNormalCheckAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.jurisdiction.EnterpriseInfoModel;
import com.brisaren.wxwp.ui.activity.mycheck.CheckResultAct;
import com.brisaren.wxwp.ui.activity.mycheck.SelfCheckResultAct;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.putunder.PutUnderRegisterActivity;
import com.brisaren.wxwp.ui.fragment.EnterpriseItemFrag;
import com.brisaren.wxwp.ui.view.LabelsView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.UIUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class EnterpriseInfoDetailActivity extends AbsActivity {

    static final String
            TAG = "EnterpriseInfoDetail";

    /**
     * Read once from the intent in readExtraData. It is 0 when the extra is missing and is then
     * sent as-is to every request and child screen.
     */
    private long enterpriseId;
    /**
     * Filled in initView as a SESSION= cookie string from CommonUtils and passed with every OkHttp
     * request. It must be set before getEnterpriseDetailInfo and getEntCheckRecords run.
     */
    private String sessionId = null; //session id
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    @Bind(R.id.tv_title)
    TextView activityTitle;
    @Bind(R.id.ent_info_bottom_menu_danger)
    TextView bottomMenu_danger;
    @Bind(R.id.ent_info_bottom_menu_focus)
    TextView bottomMenu_foucs;
    @Bind(R.id.ent_info_bottom_menu_navigation)
    TextView bottomMenu_navigation;
    @Bind(R.id.ent_info_bottom_menu_report)
    TextView bottomMenu_report;
    @Bind(R.id.ent_info_bottom_menu_startcheck)
    TextView bottomMenu_startCheck;

    @Bind(R.id.ent_info_iv_itemTypeicon)
    ImageView entInfo_itemTypeIcon;

    @Bind(R.id.ent_info_ll_tagLayout)
    LabelsView entInfo_tagLayout;

    @Bind(R.id.ent_info_tv_managementforms)
    TextView entInfo_managementForms;
    @Bind(R.id.ent_info_tv_entName)
    TextView entInfo_entName;
    @Bind(R.id.ent_info_iv_telphone)
    ImageView iv_telphone;
    @Bind(R.id.ent_info_tv_checkrecord_count)
    TextView entInfo_checkrecord_count;

    @Bind(R.id.ent_info_alv_checkRecords)
    RecyclerView entInfo_checkRecordsList;
    @Bind(R.id.ent_info_sv_infoLayout)
    ScrollView sv_infoLayout;

    @Bind(R.id.ent_info_mapView)
    TextureMapView entInfo_mapView;
    @Bind(R.id.ent_info_tv_administrativelicenseNo)
    TextView tv_administrativelicenseNum;
    @Bind(R.id.ent_info_tv_warehouseNo)
    TextView tv_warehouseNum;
    @Bind(R.id.ent_info_Rl_car)
    RelativeLayout ent_info_Rl_car;

    /**
     * Only assigned by initBaiduMap, so it stays null when the detail response has no coordinates;
     * onDestroy checks for that.
     */
    private BaiduMap baiduMap;

    /**
     * Copied from the detail response's entInfo map. Until that response arrives these are null,
     * and the buttons that read them pass null on.
     */
    private String enterpriseName;
    private String enterprisePhone;
    private String enterAddress;
    private ApiService apiService;
    /**
     * Business type code from the detail response, kept as a string such as "2". It selects the
     * type icon, the check screen and the goods category name, and a value of "8" hides the bottom
     * menu.
     */
    private String bizType;
    /**
     * Kept as strings and overwritten only when the response has a non-empty value. initBaiduMap
     * and addMapMarker parse them with Double.parseDouble.
     */
    private String latitude;
    private String longitude;
    /**
     * Follow state, 1 for followed and 0 for not. onClick flips it before sending the request, and
     * doAttentionOrDisattentionAction flips it back when the request fails.
     */
    int attentionStatus;
    /**
     * The info window most recently opened by the marker click listener.
     */
    InfoWindow mInfoWindow;
    @Bind(R.id.item_fragment)
    FrameLayout itemFragment;

    /**
     * Entry point for other screens. It packs the id under the same enterpriseId key that
     * readExtraData reads.
     */
    public static void startEnterpriseInfoDetailActivity(Context context, long enterpriseId) {
        Intent intent = new Intent(context, EnterpriseInfoDetailActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        context.startActivity(intent);
    }


    private void readExtraData() {
        enterpriseId = getIntent().getLongExtra("enterpriseId", 0);
    }

    private long teamId;
    /**
     * Raw tag name text from the detail response. The start-check button tests it for two markers
     * to extend the type list.
     */
    String tagname;

    /**
     * Shows the car and person rows and requests their counts only for the listed team ids; for
     * any other team nothing changes. The local teamId shadows the field of the same name.
     */
    private void getTeamId() {
        long teamId = BasicParams.getTeamId(this);
        if(teamId ==1||teamId ==15||teamId ==10 ||teamId ==16||teamId ==3||teamId ==14){
            ent_info_Rl_car.setVisibility(View.VISIBLE);
            ent_info_Rl_person.setVisibility(View.VISIBLE);
            getCarAndPersonCount();
        }
    }

    /**
     * Handles results on the looper the no-argument Handler picked up when the activity was
     * created. Message 1000 carries the title string. Message 2000 carries the raw count JSON,
     * which is parsed into PersonAndCarCountModel before both counts are written. Any other what
     * value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    activityTitle.setText((String) msg.obj);
                    break;
                case 2000:
                    PersonAndCarCountModel countModel = JsonUtils.parseJson((String) msg.obj, PersonAndCarCountModel.class);
                    // Appending an empty string turns each count into text for setText.
                    ent_info_tv_personNo.setText(countModel.getBody().getPersonCount() + "");
                    ent_info_tv_carNo.setText(countModel.getBody().getVehicleCount() + "");

                    break;

            }
        }
    };

    @Override
    protected void setTitle() {
        activityTitle.setText("企业详情");
    }

    /**
     * Row that holds the unitLable text; it is hidden when the response has none.
     */
    @Bind(R.id.tag_layout)
    LinearLayout tagLayout;
    @Bind(R.id.ent_tagLayout)
    LabelsView entTagLayout;
    @Bind(R.id.tv_tab)
    TextView tv_tab;

    /**
     * Order matters here. ButterKnife.bind must run before anything touches a view field, and
     * enterpriseId and sessionId must be set before the two requests whose callbacks later fill
     * the bound views.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        netWorkPresenter = new NetWorkPresenter();
        apiService = new ApiService();
        readExtraData();
        sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        getEnterpriseDetailInfo();
        getEntCheckRecords();

    }

    @OnClick({R.id.title_back, R.id.ent_info_iv_telphone, R.id.ent_info_Rl_administrativelicense,
            R.id.ent_info_Rl_warehouse, R.id.ent_info_Rl_car, R.id.ent_info_Rl_person, R.id.ent_info_bottom_menu_focus,
            R.id.ent_info_bottom_menu_danger, R.id.ent_info_bottom_menu_startcheck, R.id.ent_info_bottom_menu_report,
            R.id.ent_info_bottom_menu_navigation})
    public void onClick(View v) {
        // Dispatches by view id. Several cases read fields that only the detail response sets, so
        // a tap before that response arrives passes a null name or type on.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ent_info_iv_telphone:
                /**
                 * 添加权限校验，保证android版本能够正常的打电话
                 */
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1111 is matched in onRequestPermissionsResult, which places the
                    // call once the user grants the permission; this tap itself then dials
                    // nothing.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1111);
                } else {
                    // The call goes ahead only after the detail response has filled
                    // enterpriseName; the number dialed is enterprisePhone.
                    if (!TextUtils.isEmpty(enterpriseName)) {
                        callPhone(enterprisePhone);
                    }
                }

                break;
            case R.id.ent_info_Rl_administrativelicense:
                EnterLicenseActivity.startEnterLicenseActivity(this, enterpriseId);
                break;
            case R.id.ent_info_Rl_warehouse:
                EnterWarehouseActivity.startEnterWarehouseActivity(this, enterpriseId);
                break;
            case R.id.ent_info_bottom_menu_focus:
                // Flips the field first and sends the new state. For example, 0 becomes 1 and a
                // follow request goes out; if that request fails, the callback sets the field back
                // to 0. Values other than 0 or 1 send nothing.
                if (attentionStatus == 0) {
                    attentionStatus = 1;
                    doAttentionOrDisattentionAction(attentionStatus, enterpriseId);
                } else if (attentionStatus == 1) {
                    attentionStatus = 0;
                    doAttentionOrDisattentionAction(attentionStatus, enterpriseId);

                }
                break;
            case R.id.ent_info_bottom_menu_danger:
                Intent registerIntent = new Intent(this, HiddenRiskRegisterActivity.class);
                registerIntent.putExtra("enterpriseName", enterpriseName);
                registerIntent.putExtra("basicEntId", enterpriseId);
                // Before the detail response sets bizType, no goods category is passed on.
                String dangerType = bizType == null ? null : getBizTypeName(bizType);
                registerIntent.putExtra("dangerType", dangerType);
                registerIntent.putExtra("enterpriseRole",bizType);
                LogUtils.i("隐患管理获取的name和id"+enterpriseName+enterpriseId+"---"+bizType+dangerType);
                startActivity(registerIntent);
                break;
            case R.id.ent_info_bottom_menu_startcheck:
                // Builds a comma-joined type list: bizType, plus 21 when the tag name contains the
                // first marker and 22 when it contains the second. For example, bizType "2" with
                // both markers gives "2,21,22". A single code such as "3" opens CheckNowAct
                // directly, while a list or a null bizType goes to InitiateNormalCheckAct.
                String bizTypenew = bizType;
                if (!TextUtils.isEmpty(tagname)) {
                    if (tagname.contains("剧毒")) {
                        bizTypenew += ",21";
                    }
                    if (tagname.contains("易制爆")) {
                        bizTypenew += ",22";
                    }
                }

                if (bizTypenew != null) {
                    if (!bizTypenew.contains(",")) {
                        ArrayList<EnterInfo> enterInfoList = new ArrayList<>();
                        // The single code is parsed as an int for both EnterInfo and dangerType.
                        // An empty code becomes 0, and a non-numeric one makes parseInt throw.
                        enterInfoList.add(new EnterInfo(enterpriseName, enterpriseId,TextUtils.isEmpty(bizTypenew) ? 0 : Integer.parseInt(bizTypenew)));
                        Bundle bundle = new Bundle();
                        CheckNowModel data = new CheckNowModel();
                        data.setEnterInfoList(enterInfoList);
                        // setType and setCheckType get fixed values of 2 on this path. The
                        // category name is looked up from the original bizType and is null for
                        // codes getBizTypeName does not know.
                        data.setType(2);
                        data.setCheckType(2);
                        data.setDangerType(TextUtils.isEmpty(bizTypenew) ? 0 : Integer.valueOf(bizTypenew));
                        data.setDangerTypeName(getBizTypeName(bizType));
                        bundle.putSerializable("model", data);
                        Intent checkNowIntent = new Intent(getApplicationContext(), CheckNowAct.class);
                        checkNowIntent.putExtras(bundle);
                        startActivity(checkNowIntent);
                    } else {
                        Intent normalCheckIntent = new Intent(this, InitiateNormalCheckAct.class);
                        normalCheckIntent.putExtra("enterName", enterpriseName);
                        normalCheckIntent.putExtra("enterId", enterpriseId);
                        normalCheckIntent.putExtra("bizType", bizTypenew);
                        startActivity(normalCheckIntent);
                    }
                } else {
                    Intent normalCheckIntent = new Intent(this, InitiateNormalCheckAct.class);
                    normalCheckIntent.putExtra("enterName", enterpriseName);
                    normalCheckIntent.putExtra("enterId", enterpriseId);
                    normalCheckIntent.putExtra("bizType", bizTypenew);
                    startActivity(normalCheckIntent);
                }
                break;
            case R.id.ent_info_bottom_menu_report:
                Intent intent = new Intent(this, PutUnderRegisterActivity.class);
                intent.putExtra("enterName", enterpriseName);
                intent.putExtra("enterId", enterpriseId);
                intent.putExtra("bizType", bizType);
                // formList false is passed as a flag to PutUnderRegisterActivity, alongside the
                // same name, id and type the other screens receive.
                intent.putExtra("formList", false);
                startActivity(intent);
                break;

            case R.id.ent_info_Rl_car:
                Intent intent_car = new Intent(EnterpriseInfoDetailActivity.this, EnterCarAct.class);
                intent_car.putExtra("enterpriseId", enterpriseId);
                startActivity(intent_car);
                break;
            case R.id.ent_info_Rl_person:
                Intent intent_person = new Intent(EnterpriseInfoDetailActivity.this, EnterPersonAct.class);
                intent_person.putExtra("enterpriseId", enterpriseId);
                startActivity(intent_person);
                break;

            default:
                break;
        }
    }
    /**
     *  转换企业类型
     */
    private String getBizTypeName(String bizType){
        String bizTypeName = null;
        switch (bizType) {
            case "1":
                bizTypeName = "枪支弹药";
                break;
            case "9":
                bizTypeName = "枪支弹药";
                break;
            case "10":
                bizTypeName = "枪支弹药";
                break;
            case "11":
                bizTypeName = "枪支弹药";
                break;
            case "2":
                bizTypeName = "危险化学品";
                break;
            case "3":
                bizTypeName = "民爆物品";
                break;
            case "4":
                bizTypeName = "放射性物品";
                break;
            case "5":
                bizTypeName = "烟花爆竹";
                break;
            case "6":
                bizTypeName = "硝酸铵复混肥";
                break;
            case "7":
                bizTypeName = "散装汽油";
                break;
            default:
                break;
        }
        return bizTypeName;
    }
    @Bind(R.id.ll_enterInfo_menu)
    LinearLayout ll_enterInfo_menu;

    /**
     * 请求企业详情，拿到初始化页面的数据以及剩余需要发起的请求的数据
     */
    private void getEnterpriseDetailInfo() {
        String enterDetailUrl = apiService.enterDetailUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("enterpriseId", enterpriseId);

        LogUtils.i(TAG, "获取辖区企业详情, url:" + enterDetailUrl + "\nparams:" + params.toString());

        OkHttp.postAsync(enterDetailUrl, params, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Decrypts the response with decryptSm4 and then parses the same JSON twice. One
                // parse is a generic map for reading entInfo fields one by one; the other is
                // EnterpriseInfoModel, for the typed branch list.
                String jsonData = SecurityUtil.decryptSm4(result);
                Log.i(TAG, "获取辖区企业详情: " + jsonData);

                //解析数据
                Map<String, Object> data = JsonUtils.parseJson(jsonData, Map.class);
                EnterpriseInfoModel entDetail = JsonUtils.parseJson(jsonData, EnterpriseInfoModel.class);

                final Map<String, Object> entInfo = (Map<String, Object>) data.get("entInfo");//企业详情

                final List<EnterpriseInfoModel.BranchListBean> branchListBeans = entDetail.getBranchList();
                // When branches are present, they fill a list whose items open another
                // EnterpriseInfoDetailActivity for the branch's ENTERPRISE_ID, so screens can
                // stack one per branch. With no branches the whole section is hidden.
                if (branchListBeans != null && branchListBeans.size() > 0) {
                    layout.setVisibility(View.VISIBLE);
                    recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    final EntInfochildAdapter adapter = new EntInfochildAdapter(EnterpriseInfoDetailActivity.this, branchListBeans);
                    recycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                            Intent intent = new Intent(EnterpriseInfoDetailActivity.this, EnterpriseInfoDetailActivity.class);
                            intent.putExtra("enterpriseId", adapter.getDatas().get(position).getENTERPRISE_ID());
                            intent.putExtra("attentionStatus", 0);
                            startActivity(intent);

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }else{
                    layout.setVisibility(View.GONE);
                }

                // Without entInfo, the fragment still replaces the container, receiving the
                // current enterpriseProperty and isHunter "1", and nothing else on the screen is
                // filled.
                if (null == entInfo ) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.item_fragment, new EnterpriseItemFrag(entInfo,enterpriseProperty,"1"));
                    transaction.commit();
                    return;
                }
                enterpriseName = (String) entInfo.get("enterpriseName");
                bizType = (String) entInfo.get("bizType");
                // A bizType of "8" hides the bottom menu, so none of its actions can be used for
                // that type.
                if (bizType.equals("8")) {
                    ll_enterInfo_menu.setVisibility(View.GONE);
                }
                enterprisePhone = (String) entInfo.get("legalRepresentativeTel");
                if (TextUtils.isEmpty(enterprisePhone)) {
                    iv_telphone.setVisibility(View.GONE);
                }
                // Picks the type icon; codes without a case fall back to the default icon.
                switch (bizType) {
                    case "1":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.gun));
                        break;
                    case "2":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.weihuap));
                        break;
                    case "3":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.minbaowup));
                        break;
                    case "4":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fangshexingwup));
                        break;
                    case "5":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.yanhuabaozu));
                        break;
                    case "6":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fuhunfei));
                        break;
                    case "7":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.sanzhuangqiyou));
                        break;
                    case "8":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.transport));
                        break;
                    case "9":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.nu));
                        break;
                    case "10":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhidaoju));
                        break;
                    case "11":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.shedingqi));
                        break;
                    case "21":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.judu));
                        break;
                    case "22":
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.yizhibao));
                        break;
                    default:
                        entInfo_itemTypeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.duolei));
                        break;
                }



                // Coordinates are copied only when non-empty, so an earlier value is kept. The map
                // block further down tests the map entries again rather than these fields.
                if (!TextUtils.isEmpty((String) entInfo.get("latitude"))) {
                    latitude = (String) entInfo.get("latitude");
                }
                if (!TextUtils.isEmpty((String) entInfo.get("longitude"))) {
                    longitude = (String) entInfo.get("longitude");
                }
                entInfo_managementForms.setText((String) entInfo.get("registerStatusName"));
                // Reads the text back after setting it, so a null status and an empty status both
                // hide the label.
                if (TextUtils.isEmpty(entInfo_managementForms.getText().toString())) {
                    entInfo_managementForms.setVisibility(View.GONE);
                }

                entInfo_entName.setText((String) entInfo.get("enterpriseName"));
                enterAddress = (String) entInfo.get("address");
                String bizTypeName = (String) entInfo.get("bizTypeName");
                if (!TextUtils.isEmpty(bizTypeName)) {
                    showTagName(bizTypeName);
                }

                // Besides the team-id rule in getTeamId, a type name containing this category also
                // shows the car and person rows and fetches their counts.
                if(!TextUtils.isEmpty(bizTypeName) && bizTypeName.contains("民爆物品")){
                    ent_info_Rl_car.setVisibility(View.VISIBLE);
                    ent_info_Rl_person.setVisibility(View.VISIBLE);
                    getCarAndPersonCount();
                }

                String unitLable = (String) entInfo.get("unitLable");
                tagname = (String) entInfo.get("tagName");

                if (!TextUtils.isEmpty(unitLable)) {
                    tv_tab.setText(unitLable);
                } else {
                    tagLayout.setVisibility(View.GONE);
                }
                // Numbers in the parsed map are Double, hence the casts with intValue. When the
                // entry is absent, enterpriseProperty keeps its previous value, 0 by default.
                if (entInfo.get("enterpriseProperty") != null) {
                    enterpriseProperty = ((Double) entInfo.get("enterpriseProperty")).intValue();//类型(1企业；2事业单位)
                }
                // Unlike enterpriseProperty, attentionStatus, licenseCount and wareCount are read
                // without a null check, so the response must carry them. Only the followed state
                // changes the icon here; the unfollowed icon is whatever the layout sets.
                attentionStatus = ((Double) entInfo.get("attentionStatus")).intValue();
                if (attentionStatus == 1) {
                    Drawable drawableTop = getResources().getDrawable(R.mipmap.focusactive);
                    // 必须调用setBounds方法给图片设置一个大小，否则图片会因为不显示
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumWidth());
                    bottomMenu_foucs.setCompoundDrawables(null, drawableTop, null, null);
                }

                // The map is set up only when both coordinates are present. initBaiduMap must run
                // before addMapMarker because it assigns baiduMap.
                if (!TextUtils.isEmpty((String) entInfo.get("latitude")) && !TextUtils.isEmpty((String) entInfo.get("longitude"))) {
                    entInfo_mapView.setVisibility(View.VISIBLE);
                    initBaiduMap();
                    addMapMarker();
                } else {
                    entInfo_mapView.setVisibility(View.GONE);
                }

                tv_administrativelicenseNum.setText(((Double) entInfo.get("licenseCount")).longValue() + "");
                tv_warehouseNum.setText(((Double) entInfo.get("wareCount")).longValue() + "");


                // isHunter defaults to "1"; when present, its Double is turned into text, so 0
                // reads "0.0" and 1 reads "1.0". The title check gives enterpriseProperty 2
                // priority, then isHunter "0.0", which also swaps the shown name for teamName.
                String isHunter = "1";
                if (entInfo.get("isHunter")!=null){
                    isHunter = ((Double) entInfo.get("isHunter")).doubleValue()+"";
                }
                Message msg = new Message();
                msg.what = 1000;
                if (enterpriseProperty == 2) {
                    msg.obj = "事业单位详情信息";

                }else if(isHunter.equals("0.0")){
                    msg.obj = "护农狩猎队详情信息";
                    entInfo_entName.setText((String) entInfo.get("teamName"));
                } else {

                    msg.obj = "企业详情";
                }
                handler.sendMessage(msg);

                // The fragment gets the full entInfo map, the property and the isHunter text,
                // which is either "1" or the "0.0"-style form built above.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.item_fragment, new EnterpriseItemFrag(entInfo,enterpriseProperty,isHunter));
                transaction.commit();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed detail request is only logged. The screen keeps its layout defaults,
                // and the name, type and phone fields stay null.
                Log.e(TAG, "requestFailure: " + e.getMessage());
            }
        });
    }

    /**
     * Set from the detail response. A value of 2 selects the public-institution title; anything
     * else falls through to the other title rules.
     */
    int enterpriseProperty = 0;

    /**
     * Splits comma-separated names into labels, so "A,B" gives two labels. split drops trailing
     * empty strings, so only a text made of commas alone, such as ",", gives length 0 and hides
     * the view; the empty array is still passed to setLabels.
     */
    public void showTagName(String tags) {
        String[] split = tags.split(",");
        if (split.length == 0) {
            entInfo_tagLayout.setVisibility(View.GONE);
        }
        entInfo_tagLayout.setLabels(split);
    }

    /**
     * Splits the same way as showTagName but targets the unit-label views. An all-comma text hides
     * tagLayout, while the labels go to entTagLayout.
     */
    public void showTagName2(String tags) {
        String[] split = tags.split(",");
        if (split.length == 0) {
            tagLayout.setVisibility(View.GONE);
        }
        entTagLayout.setLabels(split);
    }

    /**
     * 请求企业检查记录，显示多少项
     */
    public void getEntCheckRecords() {
        // Requests the first page of up to 500 records for this enterprise id through the named
        // server query. The count label shows the size of the returned rows, so it equals the
        // number of records on that page.
        String checkurl = apiService.checkurl;
        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");
        params.put("pagesize", "500");
        params.put("endId", enterpriseId);
        params.put("queryname", "TwTaskTodoMapper.queryExaminationRecord");

        OkHttp.postAsync(checkurl, params, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String jsonData = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "checkRecords: " + jsonData);

                Map<String, Object> data = JsonUtils.parseJson(jsonData, Map.class);
                //总条数
                final List checkRecords = (ArrayList) data.get("rows");
                entInfo_checkrecord_count.setText("检查记录(" + checkRecords.size() + ")");
                entInfo_checkRecordsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                final EntInfoCheckRecordsAdapter adapter = new EntInfoCheckRecordsAdapter(EnterpriseInfoDetailActivity.this, (ArrayList) checkRecords);
                entInfo_checkRecordsList.setAdapter(adapter);

                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        Map<String, Object> obj = (Map<String, Object>) adapter.getDatas().get(position);
                        // A missing checkType counts as 0 and opens SelfCheckResultAct; only 1
                        // opens CheckResultAct. taskId is required in either case.
                        int checkType = obj.get("checkType") != null ? ((Double) obj.get("checkType")).intValue() : 0;
                        if (checkType == 1) {
                            int taskID = ((Double) obj.get("taskId")).intValue();
                            CheckResultAct.startCheckResultAct(EnterpriseInfoDetailActivity.this, taskID);
                        } else {
                            int taskID = ((Double) obj.get("taskId")).intValue();
                            Intent intent = new Intent(EnterpriseInfoDetailActivity.this, SelfCheckResultAct.class);
                            intent.putExtra("taskId", taskID);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Must run after latitude and longitude are set, since it parses them. It applies zoom 13
     * first and then the center, as two separate status updates.
     */
    private void initBaiduMap() {
        //去掉百度自带的放大缩小控件
        View child = entInfo_mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        baiduMap = entInfo_mapView.getMap();

        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //定位
        baiduMap.setMyLocationEnabled(true);
        //地图放大级别
        float zoom = 13.0f;
        MapStatusUpdate msuZoom = MapStatusUpdateFactory.zoomTo(zoom);
        baiduMap.setMapStatus(msuZoom);
        //地图中心位置
        double lat = Double.parseDouble(latitude);
        double lng = Double.parseDouble(longitude);

        Log.i(TAG, "lat: " + lat + "\nlong:" + lng);

        LatLng mapCenter = new LatLng(lat, lng);
        MapStatusUpdate msuCenter = MapStatusUpdateFactory.newLatLng(mapCenter);
        baiduMap.setMapStatus(msuCenter);

        /*
         解决map与scrllview的滑动冲突,当map不再滑动的时候这个时候scrllview开始滑动具体代码如下：
         */
        entInfo_mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv_infoLayout.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_infoLayout.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        //设置Marker覆盖物点击事件监听者
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads the address stored by addMapMarker and shows it in a TextView window at
                // most 700 px wide.
                Bundle extraInfo = marker.getExtraInfo();
                String enterAddress = extraInfo.getString("enterAddress");

                TextView view = new TextView(EnterpriseInfoDetailActivity.this);
                view.setBackgroundResource(R.mipmap.mapinfo_bg);
                view.setPadding(30, 20, 30, 50);
                view.setText(enterAddress);
                view.setMaxWidth(700);
                view.setTextColor(getResources().getColor(R.color.black2));

                // The window anchor is shifted on screen before converting back: 47 px up and 140
                // px right of the marker point. For example, a marker at (500, 800) anchors the
                // window at (640, 753).
                LatLng latLng = marker.getPosition();
                Point p = baiduMap.getProjection().toScreenLocation(latLng);
                p.y -= 47;
                p.x += 140;
                LatLng ll = baiduMap.getProjection().fromScreenLocation(p);

                mInfoWindow = new InfoWindow(view, ll, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baiduMap.hideInfoWindow();
                    }
                });
                baiduMap.showInfoWindow(mInfoWindow);

                // Returning true marks the click as handled. Tapping the window, or finishing any
                // map move, hides it again.
                return true;
            }
        });

        //设置地图状态改变监听
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图状态开始改变
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            //地图状态改变过程中
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            //地图状态改变结束
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                baiduMap.hideInfoWindow();
            }
        });
    }

    /**
     * Needs baiduMap from initBaiduMap and parseable coordinates. The address is attached under
     * the enterAddress key that the marker listener reads, and zIndex 4 sets the marker's draw
     * order among overlays.
     */
    private void addMapMarker() {
        Bundle extraInfo = new Bundle();
        LatLng ll = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.locationblue);
        MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(markerIcon).zIndex(4);

        extraInfo.putString("enterAddress", enterAddress);

        Marker mMarker = (Marker) baiduMap.addOverlay(markerOptions);
        mMarker.setExtraInfo(extraInfo);
    }

    /**
     * The parameter shadows the field and holds the state just requested. On any failure, the
     * field is set to 1 minus that value, so a requested 1 restores the field to 0.
     */
    public void doAttentionOrDisattentionAction(final int attentionStatus, long entId) {
        String url = apiService.COLLECT_URL;

        Map<String, Object> params = new HashMap<>();

        //1关注；0取消关注
        params.put("attentionStatus", attentionStatus);
        params.put("entId", entId);

        OkHttp.postAsync(url, params, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String jsonData = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "attentionReport" + jsonData);
                Map<String, Object> map = JsonUtils.parseJson(jsonData, Map.class);
                // Only a code of "0000" counts as success: the icon and toast then follow the
                // requested state, and RESULT_OK is set so the caller can tell the follow state
                // may have changed. Any other code, or no code, reverts the field and shows the
                // server's desc text.
                if (map.get("code") != null) {
                    String code = (String) map.get("code");
                    if (code.equals("0000")) {//成功
                        if (attentionStatus == 0) {
                            Drawable drawableTop = getResources().getDrawable(R.mipmap.focus);
                            // 必须调用setBounds方法给图片设置一个大小，否则图片会因为不显示
                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumWidth());
                            bottomMenu_foucs.setCompoundDrawables(null, drawableTop, null, null);
                            ToastUtils.show(EnterpriseInfoDetailActivity.this, "已取消对该企业的关注");
                        } else if (attentionStatus == 1) {
                            Drawable drawableTop = getResources().getDrawable(R.mipmap.focusactive);
                            // 必须调用setBounds方法给图片设置一个大小，否则图片会因为不显示
                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumWidth());
                            bottomMenu_foucs.setCompoundDrawables(null, drawableTop, null, null);
                            ToastUtils.show(EnterpriseInfoDetailActivity.this, "您已成功关注该企业");
                        }
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        EnterpriseInfoDetailActivity.this.attentionStatus = 1 - attentionStatus;
                        ToastUtils.show(EnterpriseInfoDetailActivity.this, (CharSequence) map.get("desc"));
                    }
                } else {
                    EnterpriseInfoDetailActivity.this.attentionStatus = 1 - attentionStatus;
                    ToastUtils.show(UIUtils.getContext(), ((CharSequence) map.get("desc")));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                EnterpriseInfoDetailActivity.this.attentionStatus = 1 - attentionStatus;
            }
        });
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials without a confirmation step and needs CALL_PHONE, which is why the tap
        // path checks that permission before calling here.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterpriseinfo_detail;
    }

    @Override
    protected void onPause() {
        // The map view is paused and resumed alongside the activity and destroyed in onDestroy,
        // forwarding the lifecycle the map view expects.
        entInfo_mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        entInfo_mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // baiduMap exists only when coordinates were present, so location display is switched off
        // only in that case. The map view itself is always destroyed.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        entInfo_mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request with code 1111, sent by the phone tap, is handled. An empty
        // grantResults, as after a cancelled request, counts as denied.
        if (requestCode == 1111) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(enterprisePhone);
            } else {
                ToastUtils.show(this, "请求权限已被禁止");
            }
        }
    }
    @Bind(R.id.ent_info_Rl_person)
    RelativeLayout ent_info_Rl_person;
    @Bind(R.id.ent_info_tv_carNo)
    TextView ent_info_tv_carNo;
    @Bind(R.id.ent_info_tv_personNo)
    TextView ent_info_tv_personNo;
    private NetWorkPresenter netWorkPresenter;
    /**
     * Posts the raw count response as message 2000, so parsing and the text updates happen in the
     * handler. A null body, or one containing <html>, is only logged.
     */
    NetWorkInterface getCarAndPersonCountIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String s) {
            Log.i(TAG, "onSuccess: "+s);
            if (s != null && !s.contains("<html>")) {
                Message msg = new Message();
                msg.what = 2000;
                msg.obj = s;
                handler.sendMessage(msg);
            } else {
                //异常处理
                Log.i(TAG, "onFailure");
            }
        }

        @Override
        public void onFailure(String error) {
            Log.i(TAG, "onFailure" + error);
        }
    };

    /**
     * Sends the enterprise id through NetWorkPresenter, which initView creates, so this must not
     * run before initView. The result arrives in getCarAndPersonCountIF.
     */
    public void getCarAndPersonCount() {
        String getentCarAndPersonCountUrl = apiService.getEntCarAndPersonUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        netWorkPresenter.postUrl( getentCarAndPersonCountUrl, params, getCarAndPersonCountIF);
    }

}
