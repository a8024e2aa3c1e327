/*
 * Lets the user pick one or more warehouses (quest type 1) or sites (quest type 2) from a paged
 * list and passes the picks to CheckNowAct. Subclasses supply the quest type, the title, the
 * endpoint URL and the request parameters. initView reads session and intent values and builds the
 * status filter popup. It then calls getHiddenDangerCount, whose response fixes areaCode and
 * schedules the first getDataList. Every list request shares mPage and offset: page 1 rebuilds the
 * adapter, and later pages append rows in steps of 20. Selection lives as an isSelected entry
 * inside each row map, which the Next button reads back.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.SelectExplodeCheckAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.AreaSelectInterface;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.activity.mycheck.event.MessageEvent;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.checkView.CheckSelectBar;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.SoftKeyBoardListener;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class SelectExplodeCheckAct extends AbsActivity {

    /**
     * Moves together with offset on the paging paths, for example mPage 3 with offset 40 after two
     * load-mores; page 1 is what makes the callback replace rather than append.
     */
    int mPage;//分页
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.fl_step_layout)
    FrameLayout fl_step_layout;
    @Bind(R.id.tv_sort_area)
    TextView tv_sort_area;
    @Bind(R.id.tv_sort_other)
    TextView tv_sort_other;
    @Bind(R.id.tv_enter_info)
    TextView tv_enter_info;
    @Bind(R.id.iv_enter_search)
    ImageView iv_enter_search;
    @Bind(R.id.rlv_list_enter)
    LRecyclerView rlv_list_enter;
    @Bind(R.id.tv_next_step)
    TextView tv_next_step;
    @Bind(R.id.et_enter_search)
    EditText et_enter_search;
    @Bind(R.id.tv_nodatahint)
    TextView tv_nodatahint;

    SelectExplodeCheckAdapter selectExplodeCheckAdapter;
    CommonInterfaceImp commonInterfaceImp;
    DialogCallback mDialogCallback;
    AreaSelectUtil areaSelectUtil;
    AreaUtil areaUtil;

    private CityPop cityPop;//区域选择弹窗
    /**
     * Row offset sent through getParams; it grows by 20 per load-more and is reset to 0 whenever
     * the list restarts.
     */
    private int offset;//加载的条数
    private int warehouseCategory;//当前类型（爆炸、危险、医药、易燃、剧毒）
    private String searchText;//搜索内容
    private String dateParam;//检查状态（近期未检查/从未检查）
    private String region;//区域编号
    private String deptName;//用户登录单位
    private String rank;//行政级别
    private String area;//区域名称
    private String areaCode;//区域编号
    private int checkType;//检查类型
    /**
     * Keeps 3 unless warehouseCategory is one of 40 to 44; it is used only for quest type 1 when
     * building CheckNowModel.
     */
    private int dangerType = 3;
    /**
     * Sent as both the category and the danger type for every selected site in quest type 2.
     */
    private int GONGDI = 32;
    private int CANGKU = 31;
    //checkstutas
    private ArrayList<DangerTypeItem> checkRecordStatusList;//检查状态列表
    private PopupDangerTypeAdapter checkRecordStatusAdapter;//检查状态Adapter
    private PopupWindow popEnterRange;//企业范围弹窗

    @Override
    protected void setTitle() {
        // The title text comes from the subclass.
        tv_title.setText(getTitleText());
    }

    //初始化UI
    @Override
    protected void initView() {
        // Registration here pairs with unregister in onDestroy and lets onEvent receive
        // MessageEvent posts.
        EventBus.getDefault().register(this);
        // Both the default here and the intent default are 2, so checkType is 2 unless the caller
        // passes another value.
        checkType = 2;
        // The "SessionId" preferences also hold ACCESSTOKEN, which getDataList reads for quest
        // type 2.
        SharedPreferences sp = getSharedPreferences("SessionId", MODE_PRIVATE);
        region = sp.getString("region", "");
        deptName = sp.getString("fullName", "");//登录人所属单位
        warehouseCategory = Integer.valueOf(getIntent().getIntExtra("warehouseCategory", 0));
        checkType = Integer.valueOf(getIntent().getIntExtra("checkType", 2));
        // Translates the category into dangerType, for example 42 gives 5 and 44 gives 9; 0 or any
        // unlisted value leaves the default 3.
        if (warehouseCategory != 0){
            switch (warehouseCategory){
                case 40:
                    dangerType = 1;
                    break;
                case 41:
                    dangerType = 2;
                    break;
                case 42:
                    dangerType = 5;
                    break;
                case 43:
                    dangerType = 6;
                    break;
                case 44:
                    dangerType = 9;
                    break;
            }
        }

        // Binding has to happen before initData, cityPop setup and the listeners below, because
        // they all use bound views such as rlv_list_enter and fl_step_layout.
        ButterKnife.bind(this);
        cityPop = new CityPop();
        cityPop.initView(this,region);
        // initData creates mDialogCallback, so it must run before onStart on the next line.
        initData();//初始化实行情况弹窗数据
        mDialogCallback.onStart();
        commonInterfaceImp = new CommonInterfaceImp();

        // The first list load does not happen here; it is issued from this request's success path
        // about one second after the response.
        getHiddenDangerCount();

        rlv_list_enter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the list restarts from page 1 and offset 0 with the
                // current filters.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        offset = 0;
                        getDataList();
                        rlv_list_enter.refreshComplete(20);
                    }
                },1000);
            }
        });
        rlv_list_enter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances one page of 20, for example mPage 2 and offset 0 become mPage 3
                        // and offset 20; a failed response undoes this step.
                        mPage++;
                        offset = offset + 20;
                        getDataList();
                        rlv_list_enter.refreshComplete(20);
                    }
                },1000);
            }
        });

        et_enter_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a new first-page request with the whole current text, so
                // clearing the box sends an empty search.
                mPage = 1;
                offset = 0;
                searchText = s.toString();
                getDataList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Next is hidden while the soft keyboard is shown and restored when it closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_next_step.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_next_step.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        // Five status options with codes 0 to 4, of which only "全部" (all) starts selected; the
        // submit button turns the selected code into dateParam.
        checkRecordStatusList = new ArrayList<>();
        checkRecordStatusList.add(new DangerTypeItem("全部",0,true));
        checkRecordStatusList.add(new DangerTypeItem("超过1个月未被检查",1,false));
        checkRecordStatusList.add(new DangerTypeItem("超过3个月未被检查",2,false));
        checkRecordStatusList.add(new DangerTypeItem("从未被检查",3,false));
        checkRecordStatusList.add(new DangerTypeItem("近期被检查",4,false));

        mDialogCallback = new DialogCallback(this,"数据加载中");
        areaUtil = new AreaUtil(this);
        rlv_list_enter.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Only quest types 1 and 2 get a step bar; any other value leaves fl_step_layout empty.
        if (getQuestType() == 1){
            fl_step_layout.addView(CheckSelectBar.initView(getApplicationContext(),1,"选择仓库","创建任务","检查任务"));
        }else if (getQuestType() == 2){
            fl_step_layout.addView(CheckSelectBar.initView(getApplicationContext(),1,"选择工地","创建任务","检查任务"));
        }
        mPage = 1;
        offset = 0;
        dateParam = "";//初始为“全部”

        // Must come after checkRecordStatusList is built, because the popup adapter is created
        // from that list.
        initEnterRange();
        if (getQuestType() == 1){
            et_enter_search.setHint("请输入仓库名称");
            tv_nodatahint.setText("没有搜索到相关仓库信息");
        }else if (getQuestType() == 2){
            et_enter_search.setHint("请输入工地名称");
            tv_nodatahint.setText("没有搜索到相关工地信息");
        }
    }

    /**
     *跟据页面类型（爆炸物品、危险化学品等）请求列表数据
     */
    public void getDataList(){
        // Before each request the list is shown, the empty hint is hidden and paging is reopened;
        // the response may reverse any of these.
        rlv_list_enter.setVisibility(View.VISIBLE);
        tv_nodatahint.setVisibility(View.GONE);
        rlv_list_enter.setNoMore(false);
        String url = getUrl();
        // The current filters (area code, search text, offset, status code, category) go to the
        // subclass, which decides the parameter names.
        Map<String,Object> params = getParams(areaCode,searchText,offset,dateParam,warehouseCategory);

        // For site lists the parameters are also added to the URL as an encoded query string
        // ending with the access token. For example {name="a b", offset=0} with token T gives
        // url?name=a%20b&offset=0&access-token=T, with the pairs in the map's iteration order.
        if (getQuestType() == 2){
            SharedPreferences sharedPreferences = getSharedPreferences("SessionId", MODE_PRIVATE);
            String token = sharedPreferences.getString("ACCESSTOKEN", "");
            StringBuilder stringBuffer  = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();//获取key
                Object values = entry.getValue();//获取value
                stringBuffer.append(key + "=" + Uri.encode(String.valueOf(values)));//拼接键值对
                stringBuffer.append("&");
            }
            Log.i("StringBuffer",stringBuffer.toString());
            url = url +"?"+ stringBuffer.toString()+ "access-token=" +token;
            // The second log masks the token so it does not appear in plain text.
            Log.i("StringBuffer",url.replace("access-token=" + token, "access-token=***"));

        }
        // The same params map is handed to getData for both quest types, and the answer arrives in
        // getDataListInterFace.
        commonInterfaceImp.getData(this,getDataListInterFace,params,url);
    }

    //请求仓库数据回调
    CommonInterface getDataListInterFace = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> data) {
            // The loading dialog is closed for every response, including failed ones.
            mDialogCallback.onFinish();
            // A null map is treated as a failed request. A load-more step is rolled back, for
            // example mPage 3 with offset 40 returns to 2 and 20, so the next load-more asks for
            // the same rows again.
            if (data == null){
                ToastUtils.show(SelectExplodeCheckAct.this,"请求错误");
                if (mPage > 1){
                    mPage--;
                    offset = offset - 20;
                }
                return;
            }
            // The response is read as data.total and data.list; total arrives as a Double and is
            // narrowed to int for the header text.
            Map<String,Object> map = (Map<String, Object>) data.get("data");
            if (getQuestType() == 1){
                int total = (int) ((double) map.get("total"));
                tv_enter_info.setText("可检查的仓库"+total+"家（可多选）");
            }else {
                int total = (int) ((double) map.get("total"));
                tv_enter_info.setText("可检查的工地"+total+"家（可多选）");
            }

            // Every fetched row gets isSelected set to false; the item click toggle and the Next
            // button depend on this key existing.
            List<Map> list = (List<Map>) map.get("list");
            for (int i = 0; i < list.size(); i++) {
                list.get(i).put("isSelected", false);
            }

            // Page 1 replaces the adapter and its data, which drops any earlier selection. For
            // example, 7 rows are shown and paging is closed, while 0 rows hide the list and show
            // the centred hint.
            if (mPage == 1){
                selectExplodeCheckAdapter = new SelectExplodeCheckAdapter(SelectExplodeCheckAct.this,R.layout.item_explode_list,list,getQuestType());
                LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(selectExplodeCheckAdapter);
                rlv_list_enter.setAdapter(lRecyclerViewAdapter);
                if (list.size() <= 0){
                    rlv_list_enter.setVisibility(View.GONE);
                    tv_nodatahint.setVisibility(View.VISIBLE);
                    tv_nodatahint.setGravity(Gravity.CENTER);
                }
                if (list.size() < 20){
                    rlv_list_enter.setNoMore(true);
                }
            }else {
                // Later pages are appended to the adapter's own list. Fewer than 20 rows, or none,
                // closes paging.
                if (list.size() != 0) {
                    selectExplodeCheckAdapter.getDatas().addAll(list);
                    if (list.size() < 20){
                        rlv_list_enter.setNoMore(true);
                    }
                }else {
                    rlv_list_enter.setNoMore(true);
                }
                selectExplodeCheckAdapter.notifyDataSetChanged();
            }

            // The listener is set again after each response because page 1 creates a new adapter.
            selectExplodeCheckAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //position包含LRecyclerView的头部，需减1
                    List<Map> mapList = selectExplodeCheckAdapter.getDatas();
                    // Each tap flips the row's flag and redraws it, so any number of rows can be
                    // selected at once.
                    if ((boolean)mapList.get(position-1).get("isSelected")){
                        selectExplodeCheckAdapter.getDatas().get(position-1).put("isSelected",false);
                    }else {
                        selectExplodeCheckAdapter.getDatas().get(position-1).put("isSelected",true);
                    }
                    selectExplodeCheckAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    };

    //区域选择回调
    AreaSelectInterface areaSelectInterface = new AreaSelectInterface() {
        @Override
        public void doSelectArea(String areaName) {
            tv_sort_area.setText(areaName);
            areaCode = areaUtil.getAreaCode(areaName);
            mPage = 1;
            getDataList();
        }
    };

    @OnClick({R.id.title_back, R.id.tv_sort_area,R.id.tv_sort_other,R.id.iv_enter_search,R.id.tv_next_step})
    public void onClick(View view) {
        // One handler covers every bound click; the ids match the binder's listeners.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_sort_area://区域
                // Confirming stores the chosen code, shows the name, restarts paging and reloads
                // before closing the popup; cancelling only closes it.
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String strAreaName, String strAreaCode) {
                        //监管区域选择点击回调
                        areaCode = strAreaCode;
                        tv_sort_area.setText(strAreaName);
                        mPage = 1;
                        offset = 0;
                        getDataList();
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;
            case R.id.tv_sort_other://筛选
                // The popup was built by initEnterRange during initData.
                popEnterRange.showAsDropDown(tv_sort_other);
                break;
            case R.id.iv_enter_search:
                // Toggles between the count text and the search box with a 500 ms slide. On the
                // way out the box stays visible until the 500 ms delay ends, so the slide-out
                // animation can finish.
                if (tv_enter_info.isShown()){
                    Animation anim_right_in = AnimationUtils.loadAnimation(this, R.anim.anim_right_in);
                    anim_right_in.setDuration(500);
                    et_enter_search.setVisibility(View.VISIBLE);
                    et_enter_search.startAnimation(anim_right_in);
                    tv_enter_info.setVisibility(View.GONE);
                }else {
                    Animation anim_right_in = AnimationUtils.loadAnimation(this, R.anim.anim_right_out);
                    anim_right_in.setDuration(500);
                    et_enter_search.startAnimation(anim_right_in);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_enter_search.setVisibility(View.GONE);
                            tv_enter_info.setVisibility(View.VISIBLE);
                        }
                    },500);
                }
                break;
            case R.id.tv_next_step://下一步

                ArrayList<EnterInfo> enterInfoList = new  ArrayList<>();
                // Before the first list response there is no adapter, so Next does nothing.
                if (selectExplodeCheckAdapter == null){
                    return;
                }
                // Builds one EnterInfo per row whose isSelected is true, reading warehouse fields
                // for quest type 1 and site fields otherwise.
                for (int i = 0; i < selectExplodeCheckAdapter.getDatas().size(); i++) {

                    if (getQuestType() == 1){
                        if ((boolean)selectExplodeCheckAdapter.getDatas().get(i).get("isSelected")){
                            String enterName = (String) selectExplodeCheckAdapter.getDatas().get(i).get("warehouseName");
                            // Numeric ids arrive as Double and are narrowed to long or int before
                            // use.
                            long enterID = (long) ((double) selectExplodeCheckAdapter.getDatas().get(i).get("enterpriseId"));

                            String tableName = (String) selectExplodeCheckAdapter.getDatas().get(i).get("tableName");
                            int warehouseID = (int) ((double) selectExplodeCheckAdapter.getDatas().get(i).get("warehouseId"));

                            EnterInfo enterInfo = new EnterInfo(enterName,enterID,warehouseCategory);
                            enterInfo.setWarehouseId(warehouseID+"");
                            enterInfo.setTableName(tableName);
                            enterInfo.setTitleName((String) selectExplodeCheckAdapter.getDatas().get(i).get("warehouseName"));
                            enterInfo.setList(new ArrayList<Map<String,Object>>());
                            enterInfoList.add(enterInfo);
                        }
                    } else {
                        if ((boolean)selectExplodeCheckAdapter.getDatas().get(i).get("isSelected")){
                            String enterName = (String) selectExplodeCheckAdapter.getDatas().get(i).get("ownerEnterpriseName");
                            // The site owner id comes as a string; an empty or missing value
                            // becomes 0, and the category is always GONGDI.
                            String EnterpriseId = (String) selectExplodeCheckAdapter.getDatas().get(i).get("enterpriseOwnerId");
                            String tableName = (String) selectExplodeCheckAdapter.getDatas().get(i).get("tableName");
                            long ggId = (long) ((double) selectExplodeCheckAdapter.getDatas().get(i).get("blastingPointId"));
                            EnterInfo enterInfo;
                            if (!TextUtils.isEmpty(EnterpriseId)){
                                enterInfo = new EnterInfo(enterName,Long.valueOf(EnterpriseId),GONGDI);
                            }else {
                                enterInfo = new EnterInfo(enterName,0L,GONGDI);
                            }
                            enterInfo.setTableName(tableName);
                            enterInfo.setGdId(ggId+"");

                            enterInfo.setTitleName((String) selectExplodeCheckAdapter.getDatas().get(i).get("projectName"));
                            enterInfo.setList(new ArrayList<Map<String,Object>>());
                            enterInfoList.add(enterInfo);
                        }
                    }
                }
                // An empty selection shows a toast and stops for quest types 1 and 2; any other
                // type continues with an empty list.
                if (enterInfoList.size() == 0){
                    if (getQuestType() == 1){
                        ToastUtils.show(this,"请至少选择一家仓库进行检查");
                        return;
                    }else if (getQuestType() == 2){
                        ToastUtils.show(this,"请至少选择一家工地进行检查");
                        return;
                    }

                }
                Bundle bundle = new Bundle();
                CheckNowModel checkNowModel = new CheckNowModel();
                checkNowModel.setEnterInfoList(enterInfoList);
                // Type 2 and checkType are set the same way for both quest types.
                checkNowModel.setType(2);
                checkNowModel.setCheckType(checkType);
                // For warehouses, dangerType fills both the danger type and the category, while
                // the display name is looked up from the raw warehouseCategory.
                if (getQuestType() == 1) {
                    checkNowModel.setDangerType(dangerType);
                    checkNowModel.setWarehouseCategory(dangerType);
                    checkNowModel.setDangerTypeName(BasicParams.getDangerTypeName(warehouseCategory));
                }else {
                    checkNowModel.setDangerType(GONGDI);
                    checkNowModel.setDangerTypeName("民爆物品工地");
                }

                // CheckNowAct receives the whole selection as one Serializable under the key
                // "model".
                bundle.putSerializable("model", checkNowModel);
                Intent intent = new Intent(getApplicationContext(), CheckNowAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    //EnterRange (企业范围)
    private void initEnterRange() {
        // Builds the status filter popup once. Its grid, reset and submit buttons edit
        // checkRecordStatusList and dateParam.
        popEnterRange = new PopupWindow(this);
        View parent = LayoutInflater.from(this).inflate(R.layout.popup_selector_enter_range, null);

        LinearLayout ll_enterRange = (LinearLayout) parent.findViewById(R.id.ll_enterRange);
        RecyclerView rlv_check_record = (RecyclerView) parent.findViewById(R.id.rlv_check_record);
        LinearLayout ll_time_filter = (LinearLayout) parent.findViewById(R.id.ll_time_filter);
        TextView tv_reset = (TextView) parent.findViewById(R.id.tv_reset);
        TextView tv_submit = (TextView) parent.findViewById(R.id.tv_submit);

        // The range section and the time filter are hidden for every quest type, so only the
        // status grid and the two buttons show.
        ll_enterRange.setVisibility(View.GONE);
        if (getQuestType() == 1){
            ll_time_filter.setVisibility(View.GONE);
        }else {
            ll_time_filter.setVisibility(View.GONE);
        }

        popEnterRange.setContentView(parent);
        popEnterRange.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popEnterRange.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        PaintDrawable dw = new PaintDrawable();
        popEnterRange.setBackgroundDrawable(dw);// 设置背景
        popEnterRange.setFocusable(true); // 设置可获取焦点
        // The screen width replaces the WRAP_CONTENT width set above, so the popup spans the
        // screen.
        popEnterRange.setWidth(ScreenUtils.getScreenWidth(this));

        // The status options are laid out in two columns.
        rlv_check_record.setLayoutManager(new GridLayoutManager(this.getApplicationContext(),2, LinearLayoutManager.VERTICAL,false));
        checkRecordStatusAdapter = new PopupDangerTypeAdapter(this,R.layout.item_select_dangertype,checkRecordStatusList);
        rlv_check_record.setAdapter(checkRecordStatusAdapter);
        checkRecordStatusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tap toggles the item, then updateCheckStutas clears all others, so at most
                // one status is selected. Tapping the selected one leaves none selected.
                if (checkRecordStatusAdapter.getDatas().get(position).isSelected()){
                    checkRecordStatusAdapter.getDatas().get(position).setSelected(false);
                }else {
                    checkRecordStatusAdapter.getDatas().get(position).setSelected(true);
                }
                updateCheckStutas(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复位操作
                checkRecordStatusAdapter.getDatas().get(0).setSelected(true);
                updateCheckStutas(0);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dateParam becomes the code of the selected item, for example "3" for "从未被检查" and
                // "0" for "全部". When nothing is selected it stays "".
                dateParam = "";
                for (int i = 0; i < checkRecordStatusAdapter.getDatas().size(); i++) {
                    if (checkRecordStatusAdapter.getDatas().get(i).isSelected()){
                        dateParam = "" + checkRecordStatusAdapter.getDatas().get(i).getDangerTypeCode();
                    }
                }
                mDialogCallback.onStart();
                mPage = 1;
                offset = 0;
                getDataList();
                popEnterRange.dismiss();
            }
        });
    }

    /**
     * Clears every item except position and redraws; the item at position keeps whatever state the
     * caller gave it.
     */
    private void updateCheckStutas(int position) {

        for (int i = 0; i < checkRecordStatusAdapter.getDatas().size(); i++) {
            if(i != position){
                checkRecordStatusAdapter.getDatas().get(i).setSelected(false);
            }
        }
        checkRecordStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Posts isSelf=1 with the session cookie. The reply is decrypted with SecurityUtil.decryptSm4
     * and parsed into a map, and its rank and rankName decide whether the area filter stays
     * selectable.
     */
    private void getHiddenDangerCount() {
        ApiService apiService = new ApiService();
        String getHiddenDangerCountUrl = apiService.getHiddenDangerCountUrl;
        Map<String,Object> datas = new HashMap<>();
        datas.put("isSelf",1);
        OkHttp.postAsync(getHiddenDangerCountUrl, datas,"SESSION="+ CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                Log.i("log----------", "requestFailure: " + e.getMessage());
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String json = SecurityUtil.decryptSm4(result);
                Log.i("rankqueset", "getCount: " + json);
                Map map = JsonUtils.parseJson(json,Map.class);
                rank = (String) map.get("rank");
                SharedPreferences sp = getSharedPreferences("SessionId", MODE_PRIVATE);
                // The area stays selectable only when rank is neither 街道 nor 乡镇, region has at
                // most 6 characters, and it is not a 6-character region whose unit name contains
                // 派出所. For example, a 9-character region locks the area button in gray. Both
                // branches start from the stored region code.
                if (!rank.equals("街道") && !rank.equals("乡镇") && region.length() <= 6 && !(region.length() == 6 && deptName.contains("派出所"))){
                    area = (String) map.get("rankName");
                    areaCode = sp.getString("region", "");
                    mPage = 1;
                }else {
                    area = (String) map.get("rankName");
                    String qu = sp.getString("region", "");
                    tv_sort_area.setText(area);
                    tv_sort_area.setClickable(false);
                    tv_sort_area.setTextColor(getResources().getColor(R.color.gray1));
                    areaCode = qu;
                    mPage = 1;
                }
                // The first list request is issued one second after areaCode is set, so it already
                // carries the area filter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getDataList();
                    }
                }, 1000);
            }
        });
    }

    @Subscribe//EventBus订阅方法
    public void onEvent(MessageEvent messageEvent) {
        // A message of -1 closes this screen; other values are ignored.
        if (messageEvent.getMessage() == -1){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so the bus holds no reference
        // after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_initiate_check_select_enter;
    }

    /**
     * Returns 1 for the warehouse flow and 2 for the site flow; it chooses texts, URL handling,
     * the callback headers and the row fields read on Next.
     */
    abstract int getQuestType();
    abstract String getTitleText();
    abstract String getUrl();
    /**
     * dqm receives the current areaCode, which can still be null if a request runs before the
     * count response has set it.
     */
    abstract Map<String,Object> getParams(String dqm,String searchText,int offset,String dateParam,int warehouseCaregory);
}
