/*
 * Sets up a joint double-random inspection: how many enterprises to draw (as a count or a
 * percentage), a profession filter, enforcement staff as one count or split by department, and
 * whether experts and third-party organizations are drawn. initView reads the intent extras and
 * sets defaults. It then starts three requests whose callbacks fill in the region and enterprise
 * total, build the department dialog and build the profession popup. Clicks set int flags (1 or 2)
 * and toggle layouts. The next step button validates the inputs and posts every choice to the
 * counts endpoint. On code "0000" the choices are packed into a DsParam and the result screen
 * opens. A MessageEvent of -1 on EventBus finishes this screen.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.SelectDeptNumberAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.DsParam;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *@package name：com.brisaren.wxwp.ui.activity.initiatecheck
 *双随机联合检查界面
 */

public class SelectDsUnionNumberAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_sponsor_examine;
    @Bind(R.id.fl_step_layout)
    FrameLayout fl_step_layout;
    @Bind(R.id.tv_ds_enter_total)//辖区企业总数
            TextView tv_ds_enter_total;
    @Bind(R.id.tv_ds_select_enter_tache)//选择专业，默认是全部
            TextView tv_ds_select_enter_tache;
    @Bind(R.id.tv_ds_rule_number)//企业随机的 数量
            TextView tv_ds_rule_number;
    @Bind(R.id.tv_ds_rule_persent)//企业随机的 百分比
            TextView tv_ds_rule_persent;
    @Bind(R.id.et_ds_enter_number)//企业随机的 数量或百分比
            EditText et_ds_enter_number;
    @Bind(R.id.tv_symbol)//随机的百分号
            TextView tv_symbol;
    @Bind(R.id.tv_select_rule_nolimit)//不限部门类型的
            TextView tv_select_rule_nolimit;
    @Bind(R.id.tv_select_rule_limit)//限定部门类型的
            TextView tv_select_rule_limit;
    @Bind(R.id.ll_rule_nolimit)//不限部门类型的布局
            LinearLayout ll_rule_nolimit;
    @Bind(R.id.ll_rule_limit)//限定部门类型的布局
            LinearLayout ll_rule_limit;
    @Bind(R.id.et_ds_person_number)//部门的执法人员数量 二级
    EditText et_ds_person_number;
    @Bind(R.id.tv_ds_deptnumber)//多选部门的数量
            TextView tv_ds_deptnumber;
    @Bind(R.id.tv_rule_expert_true)//抽取专家
            TextView tv_rule_expert_true;
    @Bind(R.id.tv_rule_expert_false)//不抽取专家
            TextView tv_rule_expert_false;
    @Bind(R.id.ll_expert_layout)//抽取专家时的布局，默认隐藏
            LinearLayout ll_expert_layout;
    @Bind(R.id.et_expert_number)//抽取专家的数量
            EditText et_expert_number;
    @Bind(R.id.tv_rule_organization_true)
            //是否抽取 第3方搭建的机构
            TextView tv_rule_organization_true;
    @Bind(R.id.tv_rule_organization_false)
            //是否抽取 第3方搭建的机构
            TextView tv_rule_organization_false;
    @Bind(R.id.et_organization_number)//抽取第三方搭建机构的数量
            TextView et_organization_number;
    @Bind(R.id.ll_organization_layout)
    //抽取第三方搭建机构的数量的父容器
            LinearLayout ll_organization_layout;
    @Bind(R.id.ll_item_organization)
    LinearLayout ll_item_organization;

    @Bind(R.id.layout_ent_range)
    LinearLayout layoutEntRange;
    @Bind(R.id.tv_title_check_num)
    TextView tvTitleCheckNum;

    /**
     * Log tag only.
     */
    static final String TAG = "双随机联合选择界面";
    /**
     * Stays null until the profession list response arrives. The click handler checks for this.
     */
    PopupWindow popTacheWindow;
    /**
     * Values 31 and 32 (warehouse and construction site, per the code's comments) are sent to the
     * server as 3, with MbParam "ck" or "gd".
     */
    int dangerType;//危险品类型
    int checkType;//检查类型
    private String dangerTypeName;
    /**
     * Always set together with dept_limit and to the same value. It is passed to DsParam on
     * success.
     */
    int zfParam;//是否不限制执法人员数量
    int companyParam;//企业随机方式：1 数量，2 百分比
    /**
     * Code of the chosen profession. It stays 0 until an item is picked, and "All" also has code
     * 0.
     */
    int linkCode;
    /**
     * Flags here use 1 for yes and 2 for no. dept_limit 1 means a single staff count and 2 means
     * counts per department.
     */
    int have_expert;//是否需要专家
    int have_organization;//是否需要第三方机构
    int dept_limit;//是否限制部门

    /**
     * Starts as "" in initData. Picking an item sets it to that item's code as text, so picking
     * "All" gives "0".
     */
    String select_tache;
    PopupDangerTypeAdapter popupTacheAdapter;
    private ApiService apiService;
    /**
     * leftDrawable marks the chosen option of a pair and leftDrawable1 marks the other one (see
     * changeStatus).
     */
    Drawable leftDrawable, leftDrawable1;
    CommonInterfaceImp commonInterfaceImp;

    /**
     * These three comma-joined strings are parallel and are rebuilt together on department dialog
     * submit. They are null until the first submit.
     */
    String name;//多个部门的名称
    String id;//多个部门的DEPTTYPE
    String value;//多个部门的指派数量
    Dialog deptNumberWindow;
    String select_dept;// 联合检查的名称
    DialogCallback dialogCallback;
    private int warehouseCategory;
    /**
     * Filled from the region count response. It is sent as ckMaxCount for warehouse and site
     * draws.
     */
    int TotalEnterNum;//随机企业的总数量

    /**
     * The extra keys must match the ones read in readExtraData.
     */
    public static void startSelectDsUnionNumberAct(Context mContext, int checkType, int dangerType, String dangerTypeName, int warehouseCategory) {
        Intent intent = new Intent(mContext, SelectDsUnionNumberAct.class);
        intent.putExtra("dangerType", dangerType);
        intent.putExtra("checkType", checkType);
        intent.putExtra("dangerTypeName", dangerTypeName);
        intent.putExtra("warehouseCategory", warehouseCategory);
        mContext.startActivity(intent);
    }

    /**
     * A missing int extra reads as 0. warehouseCategory 0 is treated everywhere as an ordinary
     * enterprise, not a warehouse.
     */
    private void readExtraData() {
        Intent intent = getIntent();
        dangerType = intent.getIntExtra("dangerType", 0);
        checkType = intent.getIntExtra("checkType", 0);
        dangerTypeName = intent.getStringExtra("dangerTypeName");
        warehouseCategory = intent.getIntExtra("warehouseCategory", 0);
    }

    /**
     * The sponsor button is labelled as normal mode. Tapping it switches to the normal check
     * screen (see onClick).
     */
    @Override
    protected void setTitle() {
        tv_title.setText("双随机联合检查");
        tv_sponsor_examine.setVisibility(View.VISIBLE);
        tv_sponsor_examine.setText("普通模式");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_ds_number_union;
    }

    /**
     * Views must be bound before the visibility branch below and before initData touches
     * ll_item_organization. EventBus is registered first so that a -1 event can close the screen
     * from the start.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        readExtraData();
        // Example: warehouseCategory 0 with dangerType 5 shows the enterprise range row.
        // dangerType 32 hides it and relabels the count as sites. Any nonzero warehouseCategory
        // hides it and relabels the count as warehouses.
        if (warehouseCategory == 0 && dangerType != 32) {
            layoutEntRange.setVisibility(View.VISIBLE);
        } else {
            layoutEntRange.setVisibility(View.GONE);
            tvTitleCheckNum.setText("抽取的仓库数量");
            if(dangerType==32){
                tvTitleCheckNum.setText("抽取的工地数量");
            }
            //抽取仓库
        }
        // Must run before the three requests, which use apiService, commonInterfaceImp and
        // dialogCallback created there.
        initData();
        // The three requests build separate parts of the UI (total text, department dialog,
        // profession popup), so none of them reads another's result.
        getUserAreaAndEnterCount();
        queryDeptTypeIdAndName();
        queryTacheName();
    }

    /**
     * The default flags here define what gets sent if the user never touches the toggles. That is:
     * no experts, no organization, staff as a plain count, and enterprises as a number.
     */
    private void initData() {
        apiService = new ApiService();
        select_tache = "";//专业
        have_expert = 2;//默认不抽取专家
        have_organization = 2;//默认不抽取 的第三方搭建机构
        zfParam = 1;//默认不限定 执法人员数量
        companyParam = 1;//默认 限定 单位 数量
        dept_limit = 1;
        commonInterfaceImp = new CommonInterfaceImp();
        leftDrawable = getResources().getDrawable(R.mipmap.manzu_icon);
        leftDrawable1 = getResources().getDrawable(R.mipmap.xuanxiang_icon);
        // setCompoundDrawables draws only within the bounds already set on a drawable, so both
        // icons need bounds. Both use the first icon's minimum size so the two states take up the
        // same space.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        leftDrawable1.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        dialogCallback = new DialogCallback(this, "数据加载中......");

        // The third-party organization row is offered only for dangerType 1.
        if (dangerType != 1) {
            ll_item_organization.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every clickable view and branches on the view's id.
     */
    @OnClick({R.id.title_back, R.id.tv_ds_rule_number, R.id.tv_ds_rule_persent, R.id.tv_rule_expert_true,
            R.id.tv_rule_expert_false, R.id.tv_rule_organization_true, R.id.tv_rule_organization_false,
            R.id.tv_next_step, R.id.tv_ds_select_deptnumber, R.id.tv_ds_select_enter_tache, R.id.tv_select_rule_nolimit,
            R.id.tv_select_rule_limit, R.id.tv_sponsor_examine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_next_step:
                // getCounts repeats these checks with its own messages, and adds a check on the
                // organization count.
                if (TextUtils.isEmpty(et_ds_enter_number.getText().toString())) {
                    ToastUtils.show(this, "请填写随机企业数量");
                    return;
                }
                // Staff count is required only in no-limit mode. In department mode the counts
                // come from the department dialog.
                if (dept_limit == 1 && TextUtils.isEmpty(et_ds_person_number.getText().toString())) {
                    ToastUtils.show(this, "请填写随机执法人员数量！");
                    return;
                }
                getCounts();
                break;
            // INVISIBLE rather than GONE keeps the space of the percent sign, so the input does
            // not shift when switching modes.
            case R.id.tv_ds_rule_number://企业随机数量
                companyParam = 1;
                et_ds_enter_number.setHint("请填写数值");
                tv_symbol.setVisibility(View.INVISIBLE);
                changeStatus(1, tv_ds_rule_number, tv_ds_rule_persent);
                break;
            case R.id.tv_ds_rule_persent://企业随机百分比
                companyParam = 2;
                et_ds_enter_number.setHint("请填写百分比");
                tv_symbol.setVisibility(View.VISIBLE);
                changeStatus(2, tv_ds_rule_number, tv_ds_rule_persent);
                break;
            case R.id.tv_rule_expert_true://抽取专家
                have_expert = 1;
                ll_expert_layout.setVisibility(View.VISIBLE);
                changeStatus(1, tv_rule_expert_true, tv_rule_expert_false);
                break;
            case R.id.tv_rule_expert_false://不抽取专家
                have_expert = 2;
                ll_expert_layout.setVisibility(View.GONE);
                changeStatus(2, tv_rule_expert_true, tv_rule_expert_false);
                break;
            case R.id.tv_rule_organization_true://抽取第三方搭建机构
                have_organization = 1;
                ll_organization_layout.setVisibility(View.VISIBLE);
                changeStatus(1, tv_rule_organization_true, tv_rule_organization_false);
                break;
            case R.id.tv_rule_organization_false://不抽 第三方搭建机构
                have_organization = 2;
                ll_organization_layout.setVisibility(View.GONE);
                changeStatus(2, tv_rule_organization_true, tv_rule_organization_false);
                break;
            // Before the profession list has loaded the popup does not exist, and the tap does
            // nothing.
            case R.id.tv_ds_select_enter_tache:
                if (popTacheWindow != null) {
                    popTacheWindow.showAsDropDown(tv_ds_select_enter_tache);
                }
                break;
            // Both dept_limit and zfParam switch together, so the request and DsParam agree.
            case R.id.tv_select_rule_nolimit:
                dept_limit = 1;
                zfParam = 1;//不限制执法人员的数量
                ll_rule_nolimit.setVisibility(View.VISIBLE);
                ll_rule_limit.setVisibility(View.GONE);
                changeStatus(1, tv_select_rule_nolimit, tv_select_rule_limit);
                break;
            case R.id.tv_select_rule_limit:
                dept_limit = 2;
                zfParam = 2;//选择限制执法人员的数量选项
                ll_rule_nolimit.setVisibility(View.GONE);
                ll_rule_limit.setVisibility(View.VISIBLE);
                changeStatus(2, tv_select_rule_nolimit, tv_select_rule_limit);
                break;
            // Does nothing until the department list response has built the dialog.
            case R.id.tv_ds_select_deptnumber://选择部门和指派数量
                if (deptNumberWindow != null) {
                    deptNumberWindow.show();
                }
                break;
            // Posting -1 makes every registered subscriber finish, including this screen through
            // onEvent.
            case R.id.tv_sponsor_examine:
                startActivity(new Intent(this, InitiateNormalCheckAct.class));
                EventBus.getDefault().post(new MessageEvent(-1));
                finish();
                break;
            default:
                break;
        }
    }

    /*
   获取用户所在的区域和当前区域 危险品类型的企业总数
    */
    private void getUserAreaAndEnterCount() {
        // The loading dialog is closed only in the success callback below.
        dialogCallback.onStart();
        String queryUserRegionAndEnterCountUrl = apiService.queryUserRegionAndEnterCountUrl;
        Map<String, Object> temp = new HashMap<>();

        // Example: dangerType 31 sends dangerType 3 with MbParam "ck", and 32 sends 3 with "gd".
        // Otherwise a nonzero warehouseCategory is sent as dangerType with "ck", and if it is 0
        // the dangerType is sent unchanged.
        if (dangerType == 31 || dangerType == 32) { //仓库 或者工地
            temp.put("dangerType", 3);
            if (dangerType == 31) {
                temp.put("MbParam", "ck");
            } else {
                temp.put("MbParam", "gd");
            }
        } else {

            if (warehouseCategory != 0) {
                //仓库
                temp.put("dangerType", warehouseCategory);
                temp.put("MbParam", "ck");
            } else {
                //普通企业
                if (dangerType == 32) {
                    temp.put("MbParam", "gd");
                }
                temp.put("dangerType", dangerType);
            }
        }
        commonInterfaceImp.getData(this, new CommonInterface() {
            @Override
            public void getData(Map<String, Object> data) {
                dialogCallback.onFinish();
                String area = (String) data.get("name");
                // The count is read from the response map as a Double, then truncated to int. The
                // total is kept for the later counts request.
                TotalEnterNum = ((Double) data.get("count")).intValue();
                String typeName = BasicParams.getDangerTypeName(dangerType);
                // Uses the same condition as initView. Only ordinary enterprises get the word for
                // enterprises in the sentence.
                if (warehouseCategory == 0 && dangerType != 32) {
                    tv_ds_enter_total.setText("您的辖区 " + area + "，共有" + typeName + "企业 " + (TotalEnterNum) + " 家");
                } else {
                    tv_ds_enter_total.setText("您的辖区 " + area + "，共有" + typeName + " " + (TotalEnterNum) + " 家");
                }
            }
        }, temp, queryUserRegionAndEnterCountUrl);
    }

    /*
    初始化选择部门弹窗
     */
    public void initSelectDeptNumberWindow(List<Map> list) {
        // Rows are maps with NAME and DEPT_TYPE. On submit a per-row "num" entry is read back from
        // the adapter's data.
        deptNumberWindow = new Dialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_dept_number, null);
        RecyclerView rlv_dept_list = (RecyclerView) view.findViewById(R.id.rlv_dept_list);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        deptNumberWindow.setContentView(view);
        rlv_dept_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SelectDeptNumberAdapter selectDeptNumberAdapter = new SelectDeptNumberAdapter(this, R.layout.item_select_dept_number, list);
        rlv_dept_list.setAdapter(selectDeptNumberAdapter);
        /*
        取消关闭窗口
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            // Cancel leaves the previous name, id and value untouched.
            @Override
            public void onClick(View v) {
                deptNumberWindow.dismiss();
            }
        });
        /*
        提交关闭窗口
         */
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit rebuilds all four strings from scratch, using only rows whose num is
                // present and nonzero. Example: rows A with num 2, B with 0 and C with 3 give
                // "A[2],C[3]", name "A,C" and value "2,3".
                tv_ds_deptnumber.setVisibility(View.VISIBLE);
                select_dept = "";
                name = "";
                id = "";
                value = "";
                for (int i = 0; i < selectDeptNumberAdapter.getDatas().size(); i++) {
                    if (selectDeptNumberAdapter.getDatas().get(i).get("num") != null) {
                        // This cast requires num to be stored as an Integer.
                        int value = (int) (selectDeptNumberAdapter.getDatas().get(i).get("num"));
                        if (value != 0) {
                            select_dept = select_dept + selectDeptNumberAdapter.getDatas().get(i).get("NAME") + "[" + value + "],";
                            name = name + selectDeptNumberAdapter.getDatas().get(i).get("NAME") + ",";
                            id = id + selectDeptNumberAdapter.getDatas().get(i).get("DEPT_TYPE") + ",";
                            // The local value shadows the field, so the field is qualified here.
                            SelectDsUnionNumberAct.this.value = SelectDsUnionNumberAct.this.value + value + ",";
                        }
                    }
                }
                // 去掉末尾的逗号（没有选择任何部门时保持为空）
                if (name.length() > 0) {
                    // name, id and value always grow together, so one length check is enough to
                    // strip the trailing comma from all three.
                    name = name.substring(0, name.length() - 1);
                    id = id.substring(0, id.length() - 1);
                    value = value.substring(0, value.length() - 1);
                }
                // DEPT_TYPE values printed as doubles carry ".0". Example: "5.0,12.0" becomes
                // "5,12".
                id = id.replace(".0", "");
                Log.i(TAG, "onClick: " + name + "\n" + id + "\n" + value);
                tv_ds_deptnumber.setText(select_dept.length() > 0 ? select_dept.substring(0, select_dept.length() - 1) : select_dept);
                deptNumberWindow.dismiss();
            }
        });
    }

    /*
    请求服务器给部门赋值
     */
    private void queryDeptTypeIdAndName() {
        // Uses the same type mapping as the region request, but sends the value as text and sends
        // no MbParam.
        String queryDeptTypeIdAndNameUrl = apiService.queryDeptTypeIdAndNameUrl;
        Map<String, Object> temp = new HashMap<>();
        if (dangerType == 31 || dangerType == 32) { //仓库 或者工地
            temp.put("dangerType", "3");
        } else {
            if (warehouseCategory != 0) {
                //仓库
                temp.put("dangerType", "" + warehouseCategory);
            } else {
                //普通企业
                temp.put("dangerType", "" + dangerType);
            }
        }
        commonInterfaceImp.getData(this, new CommonInterface() {
            @Override
            public void getData(Map<String, Object> map) {
                Log.i(TAG, "getData: " + map);
                // The response's "list" holds the department rows passed to the dialog.
                List<Map> list = (List<Map>) map.get("list");
                initSelectDeptNumberWindow(list);
            }
        }, temp, queryDeptTypeIdAndNameUrl);
    }

    /*
    查询服务器获得专业列表
     */
    private void queryTacheName() {
        // Uses the same dangerType mapping as the department request.
        String queryByKeyAndBizTypeUrl = apiService.queryByKeyAndBizTypeUrl;
        Map<String, Object> temp = new HashMap<>();
        if (dangerType == 31 || dangerType == 32) { //仓库 或者工地
            temp.put("dangerType", "3");
        } else {

            if (warehouseCategory != 0) {
                //仓库
                temp.put("dangerType", "" + warehouseCategory);
            } else {
                //普通企业
                temp.put("dangerType", "" + dangerType);
            }
        }
        commonInterfaceImp.getData(this, new CommonInterface() {
            @Override
            public void getData(Map<String, Object> map) {
                Log.i(TAG, "getData: " + map);
                List<Map> list = (List<Map>) map.get("list");
                initPopupTacheWindow(list);
            }
        }, temp, queryByKeyAndBizTypeUrl);
    }

    /*
    初始化选择专业的popupwindow
     */
    private void initPopupTacheWindow(List<Map> list) {
        // Rebuilt from scratch each time the profession response arrives.
        popTacheWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_selector_dangertype, null);
        RecyclerView rcrv_danger_type_list = (RecyclerView) view.findViewById(R.id.rcrv_danger_type_list);
        popTacheWindow.setContentView(view);
        popTacheWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popTacheWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background together with focusable lets taps outside the popup dismiss it on
        // older Android versions.
        popTacheWindow.setBackgroundDrawable(new PaintDrawable());
        popTacheWindow.setFocusable(true);
        // Replaces the WRAP_CONTENT width set above, so the popup spans the full screen width.
        popTacheWindow.setWidth(ScreenUtils.getScreenWidth(this));
        rcrv_danger_type_list.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false));
        List<DangerTypeItem> dangerTypeItems = new ArrayList<>();
        // The "All" entry comes first and starts selected. It has code 0, and server items follow,
        // one position later than in the response list.
        DangerTypeItem dangerTypeItem1 = new DangerTypeItem("全部", 0, true);
        dangerTypeItems.add(dangerTypeItem1);
        for (int i = 0; i < list.size(); i++) {
            // The code is read from the response map as a Double, then truncated to int.
            int code = ((Double) (list.get(i).get("code"))).intValue();
            String name = (String) list.get(i).get("name");
            DangerTypeItem dangerTypeItem = new DangerTypeItem(name, code, false);
            dangerTypeItems.add(dangerTypeItem);
        }
        popupTacheAdapter = new PopupDangerTypeAdapter(getApplicationContext(), R.layout.item_select_dangertype, dangerTypeItems);
        rcrv_danger_type_list.setAdapter(popupTacheAdapter);

        popupTacheAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selects the tapped item, copies its name and code into the screen state, clears
                // the others, then redraws and closes the popup.
                popupTacheAdapter.getDatas().get(position).setSelected(true);
                tv_ds_select_enter_tache.setText(popupTacheAdapter.getDatas().get(position).getDangerTypeName());//用于显示所选专业
                // Picking "All" sets this to "0", not the "" set in initData.
                select_tache = popupTacheAdapter.getDatas().get(position).getDangerTypeCode() + "";//把 int 转换成 String
                linkCode = popupTacheAdapter.getDatas().get(position).getDangerTypeCode();
                updateAllTypeStutas(position);
                popupTacheAdapter.notifyDataSetChanged();
                popTacheWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /*
    保证只有一个是选中状态
     */
    public void updateAllTypeStutas(int index) {
        // Clears every item except index. That item keeps whatever state the caller gave it.
        for (int i = 0; i < popupTacheAdapter.getDatas().size(); i++) {
            if (i == index) {
            } else {
                popupTacheAdapter.getDatas().get(i).setSelected(false);
            }
        }
    }

    /*
    改变tv的选中与不选中样式的代码块
     */
    private void changeStatus(int status, TextView tv1, TextView tv2) {
        // Status 1 marks tv1 as chosen and tv2 as not, and any other status does the reverse.
        if (status == 1) {
            tv1.setCompoundDrawables(leftDrawable, null, null, null);
            tv2.setCompoundDrawables(leftDrawable1, null, null, null);
        } else {
            tv1.setCompoundDrawables(leftDrawable1, null, null, null);
            tv2.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    /*
    获取下一步后需要的参数
     */
    private void getCounts() {
        // Validates again before the request, with messages that depend on the chosen mode.
        if (TextUtils.isEmpty(et_ds_enter_number.getText().toString())) {
            if (companyParam == 1) {
                ToastUtils.show(this, "企业数量不能为空");
            } else {
                ToastUtils.show(this, "企业百分比不能为空");
            }
            return;
        }
        if (dept_limit == 1 && TextUtils.isEmpty(et_ds_person_number.getText().toString())) {
            ToastUtils.show(this, "执法人员数量不能为空");
            return;
        }
        // Only the exact text "0" is rejected here.
        if (have_organization == 1 && et_organization_number.getText().toString().equals("0")) {
            ToastUtils.show(this, "随行机构数量不能为空");
            return;
        }

        String queryCountsUrl = apiService.queryCountsUrl;
        Map<String, Object> temp = new HashMap<>();
        temp.put("companyParam", companyParam + "");//1代表直接输入企业数量，2代表输入百分比
        // Unlike the earlier requests, warehouseCategory is not used here for dangerType.
        if (dangerType == 31 || dangerType == 32) { //仓库 或者工地
            temp.put("dangerType", "3");
        } else {
            temp.put("dangerType", dangerType + "");
        }
        temp.put("isUnion", "1");//是否为双随机联合检查  1代表是
        temp.put("param", have_expert + "");//是否抽取专家
        if (have_expert == 1) {//随机专家的数量
            temp.put("proCount", et_expert_number.getText().toString());
        }
        temp.put("jgParam", have_organization + "");//是否随行机构
        if (have_organization == 1) {
            temp.put("jgCount", et_organization_number.getText().toString());//随行机构数量
        }
        temp.put("qyCount", et_ds_enter_number.getText().toString());//随机企业的数量

        temp.put("rangeParam", "");//限制检查范围
        // Sends dept_limit under the zfParam key. The two fields are always equal.
        temp.put("zfParam", dept_limit + "");//部门限制类型
        // Mode 1 sends one staff count. Mode 2 sends the dialog's comma-joined department names,
        // types and counts.
        if (dept_limit == 1) {
            temp.put("zfCount", et_ds_person_number.getText().toString());//执法人员数量
        } else {
            temp.put("name", name);//部门名称（“，”割开的）
            temp.put("id", id);//部门类型
            temp.put("value", value);//部门指派数量（“，”割开的）
        }
        temp.put("qz", "");//企业权重
        temp.put("wh", "");//企业问题档案
        temp.put("link", select_tache);//企业选择的车间
        temp.put("isApp", 1);//是否为APP请求

        // dangerTypes 21 and 22 both map to role 2, and every other type is sent as its own role.
        if (dangerType == 21 || dangerType == 22) {//分类编码
            temp.put("EnterpriseRole", 2);
        } else {
            temp.put("EnterpriseRole", dangerType);
        }

        temp.put("TacheName", select_tache);//检查标签

        if (dangerType == 21) {
            temp.put("tagCode", "1");
        } else if (dangerType == 22) {
            temp.put("tagCode", "2");
        } else {
            temp.put("tagCode", "");//tagCode
        }

        // If both conditions hold, the later put for site replaces "ck" with "gd". ckMaxCount is
        // the same total either way.
        if (warehouseCategory != 0) {
            temp.put("ckMaxCount",""+TotalEnterNum);
            //抽取仓库
            temp.put("MbParam", "ck");
        }

        if(dangerType==32){
            temp.put("MbParam", "gd");
            //抽取工地
            temp.put("ckMaxCount",""+TotalEnterNum);
        }
        // The response is handled by getCountsInterface below.
        commonInterfaceImp.getData(this, getCountsInterface, temp, queryCountsUrl);

    }

    /**
     * Created with the activity. It reads the views and fields only when the response arrives, so
     * it sees the values at that moment.
     */
    CommonInterface getCountsInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> data) {
            Log.i("getCounts", "getData: " + data);
            // "0000" means success. Any other code shows the server's desc.
            String code = (String) data.get("code");
            int GdCount=0;
            // Empty expert input counts as 0. It is parsed even when experts are turned off.
            if(!TextUtils.isEmpty(et_expert_number.getText().toString())){
                GdCount=Integer.parseInt(et_expert_number.getText().toString());
            }
            if (code.equals("0000")) {
                String jrsCountStr;
                String deptIdStr;
                // The staff figure and department types come from the input field in mode 1, or
                // from the dialog strings in mode 2.
                if (dept_limit == 1) {
                    jrsCountStr = et_ds_person_number.getText().toString();
                    deptIdStr = "";
                } else {
                    jrsCountStr = value;
                    deptIdStr = id;
                }
                // The enterprise count resolved by the server, read as a Double and truncated.
                int qyzsl = ((Double) data.get("comCount")).intValue();

                // Arguments are positional, so their order must match the DsParam constructor.
                DsParam dsParam = new DsParam("" + dangerType, qyzsl, jrsCountStr,
                        deptIdStr, GdCount, linkCode, 1, select_tache,
                        zfParam, have_expert, checkType, have_organization + "", et_organization_number.getText().toString());
                dsParam.setDangerTypeName(dangerTypeName);//  传递 危险品类型的名称
                // The tag code is always blank here, even though the request sent "1" or "2" for
                // types 21 and 22.
                dsParam.setTagCode(""); // 危险品类型代码
                dsParam.setWarehouseCategory(warehouseCategory);
                DsResultAct.startDsResultAct(SelectDsUnionNumberAct.this, dsParam);
            } else {
                ToastUtils.show(SelectDsUnionNumberAct.this, (String) data.get("desc"));
            }
        }
    };

    /**
     * Only -1 is acted on, and other messages are ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        int message = event.getMessage();
        if (message == -1) {
            finish();
        }
    }

    /**
     * Pairs with the register call in initView. Without it the bus keeps a reference to the
     * destroyed activity and still delivers events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
