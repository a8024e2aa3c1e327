/*
 * Base screen for starting an inspection, shared by the normal flow (type 1) and the double-random
 * flow (type 2), which subclasses choose through three abstract hooks. initView reads the optional
 * enterprise, requests the list of union check types through CommonInterfaceImp, and builds the
 * list of dependent check types from local data. The server reply comes back in getData, which
 * filters and renumbers the types before showing them in a grid. Taps there start different
 * screens depending on the flow type, whether an enterprise is known, and the warehouse category.
 * Taps in the dependent list reach the Handler, which either starts a barcode scan or opens
 * enterprise selection. A scan result comes back in onActivityResult and opens the waybill screen.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.CheckTypeAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.SelectCheckTypeAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterModel;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.utils.LogUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发起检查界面
 * initiateType=1：正常流程发起的检查
 * initiateType=2：双随机检查
 */

public abstract class BaseSelectCheckTypeAct extends AbsActivity implements CommonInterface {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.ll_initiate_type_union)
    LinearLayout ll_initiate_type_union;
    @Bind(R.id.rlv_initiatetype_union)
    RecyclerView rlv_initiatetype_union;
    @Bind(R.id.rlv_initiatetype_depend)
    MaxRecyclerView rlv_initiatetype_depend;
    //发起检查的类型（1是正常流程发起的检查，2是双随机检查）
    private int initiateType;
    /**
     * Created again on every getQueryTypeAble call, and this activity is passed as its
     * CommonInterface callback.
     */
    private CommonInterfaceImp commonInterfaceImp;
    private static final String TAG = " yzs_" + BaseSelectCheckTypeAct.class.getSimpleName();
    /**
     * Request code shared by doBarcodeScan and onActivityResult, so both must use this same value.
     */
    private static int REQUEST_CODE_SCAN = 111;
    /**
     * Extra key under which the scanner returns the decoded text, and under which the trimmed
     * waybill number is passed on.
     */
    public static final String CODED_CONTENT = "codedContent";

    /**
     * Set in getDependData before the adapter is created. The Handler and the rescan path pass it
     * to doBarcodeScan.
     */
    private Activity activity;


    /**
     * These three stay null or 0 when getEnterInfo returns null. A non-empty enterName switches
     * the normal flow to starting a check straight away, and a non-empty dangerTypeStr turns on
     * filtering in both lists.
     */
    public String enterName;
    public long enterId;
    public String dangerTypeStr;

    @Override
    protected void setTitle() {
        tv_title.setText(getActTitle());
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_initiatecheck;
    }

    /**
     * 1 selects the normal flow and 2 the double-random flow. The click handler and getDependData
     * compare against these exact values.
     */
    abstract int getInitiateType();

    abstract String getActTitle();

    abstract EnterModel getEnterInfo();

    @Override
    protected void initView() {
        // Registration happens here and is undone in onDestroy, so onEvent can finish the screen.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The enterprise must be read before the request and getDependData, because both filter by
        // dangerTypeStr and the adapters read enterName.
        EnterModel model = getEnterInfo();
        if (null != model) {
            enterName = model.getENTERPRISE_NAME();
            enterId = model.getENTERPRISE_ID();
            dangerTypeStr = model.getENTER_BIZTYPE();
        }

        rlv_initiatetype_union.setLayoutManager(new GridLayoutManager(this, 4));
        rlv_initiatetype_depend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Must be set before getDependData, which uses it to drop waybill items; the union click
        // handler also reads it later.
        initiateType = getInitiateType();
        getQueryTypeAble();

        getDependData();
    }

    /**
     * 请求可发起的联合检查类型
     */
    private void getQueryTypeAble() {
        commonInterfaceImp = new CommonInterfaceImp();
        ApiService apiService = new ApiService();
        String url = apiService.queryTypeAbleUrl;
        Map<String, Object> map = new HashMap<String, Object>();
        // The request sends this single fixed entry as its parameter map.
        map.put("sss", "sss");
        commonInterfaceImp.getData(getApplicationContext(), this, map, url);

    }

    /**
     * Callback for the union-type request. It expects a "region" list whose entries each hold a
     * String "name" and a numeric "code" typed as Double. A code of any other type makes the cast
     * fail.
     */
    @Override
    public void getData(Map<String, Object> data) {
        if (data == null) {
            ToastUtils.show(this, "网络请求异常");
            return;
        }


        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("region");
        List<CheckTypeUtil.CheckTypeList> regionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String code = (String) list.get(i).get("name");
            int code1 = ((Double) list.get(i).get("code")).intValue();
            CheckTypeUtil.CheckTypeList checkTypeList = new CheckTypeUtil.CheckTypeList();
            checkTypeList.setType(code1);
            checkTypeList.setName(code);
            regionList.add(checkTypeList);
        }

        Log.i("dangerTypeStr", "getData: " + dangerTypeStr);
        // Keeps only the types whose code appears in the comma-separated dangerTypeStr. Code 1 is
        // kept only if the string starts with it, because a plain contains would also match inside
        // "12". For example, with "3,12": 3 stays, and 1 is found only at index 2, so it is
        // removed. The loop runs backwards so a removal does not skip the next entry.
        if (!TextUtils.isEmpty(dangerTypeStr)) {
            for (int i = regionList.size() - 1; i >= 0; i--) {
                String type = "" + regionList.get(i).getType();
                if (!dangerTypeStr.contains(type)) {
                    regionList.remove(i);
                } else if (type.equals("1")) {
                    if (dangerTypeStr.indexOf(type) != 0) {
                        regionList.remove(i);
                    }
                }
            }
        }

        // If nothing is left, both the section container and its grid are hidden, and no adapter
        // or click listener is set.
        if (regionList.size() == 0) {
            ll_initiate_type_union.setVisibility(View.GONE);
            rlv_initiatetype_union.setVisibility(View.GONE);
        } else {

            // Renumbers types by their display name after filtering. The filter above compares
            // server codes, while the adapter and the clicks use these local numbers. Names that
            // match none of these keep their server code.
            for (int i = 0; i < regionList.size(); i++) {
                if (regionList.get(i).getName().equals("枪支仓库")) {
                    regionList.get(i).setType(40);
                } else if (regionList.get(i).getName().equals("危险化学品仓库")) {
                    regionList.get(i).setType(41);
                } else if (regionList.get(i).getName().equals("民爆物品仓库")) {
                    regionList.get(i).setType(31);
                } else if (regionList.get(i).getName().equals("民爆物品工地")) {
                    regionList.get(i).setType(32);
                } else if (regionList.get(i).getName().equals("烟花爆竹仓库")) {
                    regionList.get(i).setType(42);
                } else if (regionList.get(i).getName().equals("硝酸铵复混肥仓库")) {
                    regionList.get(i).setType(43);
                } else if (regionList.get(i).getName().equals("弩仓库")) {
                    regionList.get(i).setType(44);
                }
            }
            final CheckTypeAdapter unionCheckAdapter = new CheckTypeAdapter(this, R.layout.item_item_check_type_view, regionList);
            rlv_initiatetype_union.setAdapter(unionCheckAdapter);
            unionCheckAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // whichButton is only a category marker. In the normal flow, any nonzero value
                    // just means "open warehouse selection". The double-random flow passes the
                    // value itself on.
                    int whichButton = 9;
                    if (initiateType == 1) {//正常流程发起的检查
                        // A known enterprise skips all selection screens: CheckNowAct receives a
                        // model holding just that enterprise, with type 2 and checkType 1.
                        if (!TextUtils.isEmpty(enterName)) {
                            ArrayList<EnterInfo> enterInfos = new ArrayList<>();
                            enterInfos.add(new EnterInfo(enterName, enterId, unionCheckAdapter.getDatas().get(position).getType()));
                            Bundle bundle = new Bundle();
                            CheckNowModel model = new CheckNowModel();
                            model.setEnterInfoList(enterInfos);
                            model.setType(2);
                            model.setCheckType(1);
                            model.setDangerType(unionCheckAdapter.getDatas().get(position).getType());
                            model.setDangerTypeName(unionCheckAdapter.getDatas().get(position).getName());
                            bundle.putSerializable("model", model);
                            Intent intent = new Intent(getApplicationContext(), CheckNowAct.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            int type = unionCheckAdapter.getDatas().get(position).getType();
                            switch (type) {
                                case 40://枪支库
                                    whichButton = 1;
                                    break;
                                case 41://危险化学品仓库
                                    whichButton = 2;
                                    break;
                                case 31://民爆物品仓库
                                    whichButton = 3;
                                    break;
                                case 42://烟花爆竹仓库
                                    whichButton = 5;
                                    break;
                                case 43://硝酸铵复混肥仓库
                                    whichButton = 6;
                                    break;
                                case 44://弩仓库
                                    whichButton = 9;
                                    break;
                                default:
                                    whichButton = 0;
                                    break;
                            }
                            // Worked case: "民爆物品工地" was renumbered to 32, which no case matches,
                            // so whichButton is 0. Its name contains "工地", so SelectSiteAct opens.
                            // Any other unmatched type goes to enterprise selection in mode 1.
                            if (whichButton != 0) {
                                Intent intent = new Intent(BaseSelectCheckTypeAct.this, SelectWareHouseAct.class);
                                intent.putExtra("warehouseCategory", type);
                                intent.putExtra("checkType", 1);
                                startActivity(intent);
                            } else {
                                if (unionCheckAdapter.getDatas().get(position).getName().contains("工地")) {
                                    Intent intent = new Intent(BaseSelectCheckTypeAct.this, SelectSiteAct.class);
                                    intent.putExtra("checkType", 1);
                                    startActivity(intent);
                                } else {
                                    SelectCheckEnterAct.startSelectCheckEnterAct(BaseSelectCheckTypeAct.this, 1, unionCheckAdapter.getDatas().get(position).getType(), unionCheckAdapter.getDatas().get(position).getName());
                                }
                            }
                        }
                    } else {
                        int type = unionCheckAdapter.getDatas().get(position).getType();
                        switch (type) {
                            case 40://枪支库
                                whichButton = 1;
                                break;
                            case 41://危险化学品仓库
                                whichButton = 2;
                                break;
                            case 31://民爆物品仓库
                                whichButton = 3;
                                break;
                            case 42://烟花爆竹仓库
                                whichButton = 5;
                                break;
                            case 43://硝酸铵复混肥仓库
                                whichButton = 6;
                                break;
                            case 44://弩仓库
                                whichButton = 9;
                                break;
                            default:
                                whichButton = 0;
                                break;
                        }
                    // For double-random checks, every union type opens the same screen. Unmatched
                    // types such as 32 arrive with whichButton 0.
                    SelectDsUnionNumberAct.startSelectDsUnionNumberAct(BaseSelectCheckTypeAct.this, 1, unionCheckAdapter.getDatas().get(position).getType(), unionCheckAdapter.getDatas().get(position).getName(),whichButton);

                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void getDependData() {
        // The department type is stored as a long under "deptType" in "UserDeptType" and is
        // narrowed to int. It is -1 when it was never saved.
        List<CheckTypeUtil.CheckTypeModel> dataList = CheckTypeUtil.getCheckTypeList((int) getSharedPreferences("UserDeptType", MODE_PRIVATE).getLong("deptType", -1));


        // Double-random checks drop every item whose name contains "电子运单" from every group.
        // Iterating backwards keeps removals from skipping the next item.
        if (initiateType == 2) {
            for (int j = 0; j < dataList.size(); j++) {
                for (int i = dataList.get(j).getLists().size() - 1; i >= 0; i--) {
                    if (dataList.get(j).getLists().get(i).getName().contains("电子运单")) {
                        dataList.get(j).getLists().remove(i);
                    }
                }
            }
        }


        // Each comma-separated entry of dangerTypeStr must parse as an int, or parseInt throws.
        // The names are joined into a string such as "A,B,". An item is kept when the name for its
        // type occurs in that string.
        if (!TextUtils.isEmpty(dangerTypeStr)) {
            String[] type = dangerTypeStr.split(",");
            String[] titleT = new String[type.length];
            String title = "";
            for (int i = 0; i < type.length; i++) {
                titleT[i] = BasicParams.getDangerTypeName(Integer.parseInt(type[i]));
            }

            for (int i = 0; i < titleT.length; i++) {
                title += titleT[i] + ",";
            }

            for (int i = 0; i < dataList.size(); i++) {
                for (int j = dataList.get(i).getLists().size() - 1; j >= 0; j--) {
                    if (!title.contains(BasicParams.getDangerTypeName(Integer.parseInt("" + dataList.get(i).getLists().get(j).getType())))) {
                        dataList.get(i).getLists().remove(j);
                    }
                }
            }


            // Groups emptied by the filter are removed so no empty headings are shown. This only
            // runs when dangerTypeStr is set.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                if (dataList.get(i).getLists().size() == 0) {
                    dataList.remove(i);
                }
            }
        }

        activity = this;
        // The adapter receives this Handler and reports item choices to it as messages.
        SelectCheckTypeAdapter selectCheckTypeAdapter = new SelectCheckTypeAdapter(this, R.layout.item_select_check_type, dataList, initiateType, handler);
        if (!TextUtils.isEmpty(enterName)) {
            selectCheckTypeAdapter.setEnterName(enterName);
            selectCheckTypeAdapter.setEnterId(enterId);
        }

        rlv_initiatetype_depend.setAdapter(selectCheckTypeAdapter);
    }

    /**
     * Created as a field, so it is tied to the looper of the thread that builds the activity. The
     * message obj must be a Bundle with a non-null "selectText".
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x000DE) {//出具电子运单
                Bundle bundle = (Bundle) msg.obj;
                String selectText = bundle.getString("selectText");
                String dangerName = bundle.getString("dangerName");
                int dangerType = bundle.getInt("dangerType");
                // Only the exact text "出具电子运单" starts a scan. Any other selection opens enterprise
                // selection in mode 2 with the chosen danger type and name.
                if (selectText.equals("出具电子运单")) {
                    doBarcodeScan(activity);
                } else {
                    Log.i("xss", "未出具电子运单");
                    /**
                     * 进入选择检查企业界面
                     */
                    SelectCheckEnterAct.startSelectCheckEnterAct(BaseSelectCheckTypeAct.this, 2, dangerType, dangerName);
                }

            }
        }
    };


    /**
     * Asks for camera and storage-read permissions first. If they are granted, the scanner starts
     * for a result with barcode decoding on and full-screen scanning off. If they are denied, the
     * app's system settings page opens and a long toast is shown. Being static, it needs the
     * activity passed in.
     */
    public static void doBarcodeScan(final Activity activity) {
        AndPermission.with(activity)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setDecodeBarCode(true);//是否扫描条形码
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);
                        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //没有权限
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);

                        Toast.makeText(activity, "没有权限无法扫描", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    /**
     * 扫描结果含有 D_ 或 d_ 时，取前两位之后的内容作为运单号，否则返回空串。
     */
    public static String getDzydBarcode(String result) {
        // Works only from plain string checks. For example, "D_123" gives "123", and a result
        // without either marker gives "". A null result would fail at contains.
        String str = "扫描结果为：" + result;
        String value = "";
        // Either marker anywhere in the result triggers the cut, and the cut always drops the
        // first two characters.
        if (result.contains("D_") || result.contains("d_")) {
            value = result.substring("D_".length());
        }
        str += ",value=" + value;
        Log.e(TAG, str);
        return value;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's own scan request is handled. Cancelled scans
        // and other requests fall through without any action.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(CODED_CONTENT);
                String str = "扫描结果为：" + content;
                LogUtils.e(TAG, str);
                String breakContent = getDzydBarcode(content);
                // Sends the waybill number to WaybillInfoAct with danger type 8. The same intent
                // is also set as this activity's result. An empty number starts another scan, so
                // the scanner reopens until a marked code is read or it is cancelled.
                if (breakContent.length() > 0) {
                    Intent intent = new Intent(this, WaybillInfoAct.class);
                    intent.putExtra(CODED_CONTENT, breakContent);
                    intent.putExtra("dangerType", 8);
                    setResult(RESULT_OK, intent);
                    startActivity(intent);
                } else {//得重新扫码
                    doBarcodeScan(activity);

                }


            }
        }
    }

    /**
     * Any MessageEvent with message -1 posted on the default bus closes this screen.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage() == -1) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
