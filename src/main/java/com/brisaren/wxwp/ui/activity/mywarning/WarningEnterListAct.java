/*
 * Shows a paged list of warning records under a summary line of counts, filtered by area, danger
 * type and a record category. initView reads the stored region and department name, builds the two
 * filter popups, then requests the count and the user's rank. The rank reply decides whether the
 * area stays fixed and, after a delay, loads page one. Each filter change sets mPage back to 1 and
 * calls getWarningCount and getWarningEnterList, which read the shared fields mArea, warnType and
 * dangerType as request parameters. Replies arrive through CommonInterface callbacks: page one
 * rebuilds the adapter, later pages append to it, and a failed page steps mPage back.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.AreaSelectUtil;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.AreaSelectInterface;
import com.brisaren.wxwp.ui.activity.mywarning.adapter.WarningEnterListAdapter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarningEnterListAct extends AbsActivity{

    /**
     * The generated ViewBinder writes these fields directly, so they must stay non-private.
     */
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_select_area) TextView tv_select_area;
    @Bind(R.id.tv_select_type) TextView tv_select_type;
    @Bind(R.id.tv_select_entertype) TextView tv_select_entertype;

    @Bind(R.id.tv_warning_total)TextView tv_warning_total;
    @Bind(R.id.lrv_warning_enter_list) LRecyclerView lrv_warning_enter_list;
    @Bind(R.id.tv_nodata) TextView tv_nodata;

    @Bind(R.id.tv_sponsor_examine)TextView tv_sponsor_examine;

    /**
     * Wraps warningEnterListAdapter; both are replaced each time a page-one reply arrives.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter;
    WarningEnterListAdapter warningEnterListAdapter;

    /**
     * 1-based page number sent as "page". Load more raises it before the request, and the list
     * callback lowers it again if that page fails.
     */
    private int mPage;
    /**
     * Area code sent as "area". It starts as the stored region and can be replaced by the code for
     * rankName, the channelCode chosen in CityPop, or the code from areaSelectInterface.
     */
    private String mArea;
    /**
     * Set to 1, 2 or 3 by the category popup (enterprise, warehouse, site) and sent as warnType; 0
     * leaves the key out of both requests.
     */
    private int warnType;
    private String deptName;
    //根据所在区域 选择 area
    AreaUtil areaUtil;
    /**
     * Written only by areaSelectInterface, which also shows it in tv_select_area.
     */
    private String areaName;
    private ApiService apiService;
    private CommonInterfaceImp commonInterfaceImp;
    private CityPop cityPop;
    /**
     * Code of the picked danger type from BasicParams.getDangerType, sent as bizType; 0 leaves the
     * key out.
     */
    private int dangerType;
    private PopupWindow popupDangerType;
    private PopupWindow popupEnterType;
    private PopupDangerTypeAdapter popupDangerTypeAdapter;
    AreaSelectUtil areaSelectUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_enterlist;
    }

    @Override
    protected void setTitle() {
        tv_title.setText("预警");
        tv_sponsor_examine.setVisibility(View.VISIBLE);
        tv_sponsor_examine.setText("已解除预警");
    }

    @Override
    protected void initView() {
        // The views must be bound before initData registers listeners on lrv_warning_enter_list
        // and before the popups and callbacks touch any bound field.
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        // Both values default to empty strings. An empty region gives length 0 in the rank check
        // and is sent to getWarningCount as an empty area.
        mArea = sharedPreferences.getString("region","");
        deptName = sharedPreferences.getString("fullName","");
        apiService = new ApiService();
        cityPop = new CityPop();
        // CityPop receives the starting region before its first display.
        cityPop.initView(this,mArea);
        commonInterfaceImp = new CommonInterfaceImp();
        mDialogCallback = new DialogCallback(this,"数据加载中......");

        // initData must run before the requests below, because they read mPage, warnType and
        // dangerType and the rank callback uses areaUtil.
        initData();
        initPopupEnterType();
        // The first count uses the stored region; the rank reply may request it again with the
        // code for rankName.
        getWarningCount(mArea);
        
        // The list itself is not requested here; the rank reply posts the first
        // getWarningEnterList.
        getUserRank();
        initPopupDangerTypeWindow();
    }

    @OnClick({R.id.tv_select_area,R.id.tv_select_type,R.id.tv_select_entertype,R.id.tv_sponsor_examine,R.id.title_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_select_area:
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String areaText, String channelCode) {
                        // A confirmed city choice restarts from page one with channelCode as the
                        // area, then refreshes both the list and the count.
                        mPage = 1;
                        mArea = channelCode;
                        tv_select_area.setText(areaText);
                        getWarningEnterList();
                        getWarningCount(mArea);
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });

                break;
            case R.id.tv_select_type:
                // Tapping again closes the popup if it is open. Both this popup and the category
                // popup drop down beneath tv_select_entertype.
                if(popupDangerType.isShowing())
                    popupDangerType.dismiss();
                else
                    popupDangerType.showAsDropDown(tv_select_entertype);

                break;
            case R.id.tv_select_entertype:
                if(popupEnterType.isShowing())
                    popupEnterType.dismiss();
                else
                    popupEnterType.showAsDropDown(tv_select_entertype);

                break;
            case R.id.tv_sponsor_examine:
                startActivity(new Intent(this,RelieveWarnAct.class));
                break;
            default:
                break;
        }
    }


    /**
     * Resets the paging and filter state, creates the AreaUtil that converts area names to codes,
     * and registers the pull-to-refresh and load-more handlers.
     */
    private void initData() {
        mPage = 1;
        warnType = 0;//0 表示所有企业
        dangerType = 0;
        areaUtil = new AreaUtil(this);

        lrv_warning_enter_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the loading dialog; getWarningEnterListInterface closes it when any reply
                // arrives.
                mDialogCallback.onStart();
                // 模拟请求的延迟操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getWarningEnterList();
                        // refreshComplete runs right after the request is sent rather than when
                        // its reply arrives, so the refresh header closes before the new rows
                        // appear.
                        lrv_warning_enter_list.refreshComplete(PAGESIZE);
                    }
                }, 500);
            }
        });
        lrv_warning_enter_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 模拟请求的延迟操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request. If the reply fails, the list
                        // callback decrements mPage, so the next pull asks for the same page
                        // again.
                        mPage = mPage + 1;
                        getWarningEnterList();
                        lrv_warning_enter_list.refreshComplete(PAGESIZE);
                    }
                }, 500);
            }
        });
    }


    /**
     * Handles the reply to the isSelf request. It locks or converts the area according to the
     * user's rank, then schedules the first list load.
     */
    private CommonInterface getUserRankInterface =new  CommonInterface() {
        @Override
        public void getData(Map<String, Object> dataMap) {
            if (dataMap == null) {
                ToastUtils.show(WarningEnterListAct.this,"网络请求异常");
                return;
            }
            rank = (String) dataMap.get("rank");
            rankName =  (String) dataMap.get("rankName");//获取当前用户的所在区域名称
            //判断是不是派出所 或者 街道/乡镇：是则固定为自己的区域
            //派出所对应 6位以上的code
            if(rank.equals("街道")||rank.equals("乡镇")||mArea.length()> 6||(mArea.length() ==6&&deptName.contains("派出所"))){
                tv_select_area.setText(rankName);
                // Making the view unclickable stops the area popup from opening, so the list stays
                // filtered to the user's own area.
                tv_select_area.setClickable(false);
            }
            else {
                // The count is requested again because the area code has just changed.
                mArea = areaUtil.getAreaCode(rankName);
                getWarningCount(mArea);
            }
            // The list load is delayed 500 ms on both branches and reads mArea as it stands after
            // this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWarningEnterList();
                }
            },500);
        }
    };
    /**
     * Filled only by getUserRankInterface.
     */
    String rank,rankName;
    private void getUserRank() {
        String getHiddenDangerCountUrl = apiService.getHiddenDangerCountUrl;
        Map<String, Object> dataMap = new HashMap<>();
        // Sent to the count URL; its reply is handled by getUserRankInterface rather than the
        // count callback.
        dataMap.put("isSelf",1);
        commonInterfaceImp.getData(this, getUserRankInterface, dataMap, getHiddenDangerCountUrl);

    }

    /**
     * 获取重点预警数据
     */
    private void getWarningEnterList() {
        // Clears the end-of-list flag and the empty hint before each request; the reply sets them
        // again as needed.
        lrv_warning_enter_list.setNoMore(false);
        tv_nodata.setVisibility(View.GONE);
        String getWarnEnterListUrl = apiService.getWarnEnterListUrl;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("page", mPage);
        dataMap.put("pagesize", PAGESIZE);
        dataMap.put("area", mArea);
        // Zero filters are left out of the request entirely rather than sent as 0.
        if(warnType!=0)
        dataMap.put("warnType", warnType);
        if(dangerType!=0)
          dataMap.put("bizType",dangerType);
        commonInterfaceImp.getData(this, getWarningEnterListInterface, dataMap, getWarnEnterListUrl);
    }

    CommonInterface getWarningEnterListInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> dataMap) {
            // Closes the dialog for every outcome, including the early returns below.
            mDialogCallback.onFinish();
            if (dataMap == null) {
                ToastUtils.show(WarningEnterListAct.this, "网络请求异常");
                mDialogCallback.onFinish();
                // Undoes the load-more increment so the page can be retried. Page one is never
                // lowered.
                if (mPage > 1) mPage--;
                return;
            }
            String code = (String) dataMap.get("code");
            // A missing code is only logged; processing still continues to rows.
            if (code == null) Log.i("xss", "没有获取到code ");
            else {
                // A reply with this code shows its desc text as a toast and stops without touching
                // the list.
                if (code.equals("0001")) {
                    ToastUtils.show(WarningEnterListAct.this, (String) dataMap.get("desc"));
                    if (mPage > 1) mPage--;
                    return;
                }
            }
            List<Map<String, Object>> warningList = (ArrayList<Map<String, Object>>) dataMap.get("rows");
            if (warningList == null) {
                Log.i("xss", "getDataError! ");
                if (mPage > 1) mPage--;
                return;
            }
            // Page one replaces the adapter and layout manager outright, so a refresh or filter
            // change drops every previously appended row.
            if (mPage == 1) {
                LinearLayoutManager linearLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                lrv_warning_enter_list.setLayoutManager(linearLayout);
                warningEnterListAdapter = new WarningEnterListAdapter(WarningEnterListAct.this, R.layout.item_warning_enterlist, warningList);
                lRecyclerViewAdapter = new LRecyclerViewAdapter(warningEnterListAdapter);
                lrv_warning_enter_list.setAdapter(lRecyclerViewAdapter);
                lRecyclerViewAdapter.notifyDataSetChanged();
                if (warningList.size() == 0) {
                    //没有找到数据
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setGravity(Gravity.CENTER);
                }
                // A short page marks the end. For example, 13 rows against PAGESIZE 20 stops
                // further load-more calls.
                if (warningList.size() < PAGESIZE)
                    lrv_warning_enter_list.setNoMore(true);
            } else {
                //上拉加载更多
                if (warningList.size() > 0) {
                    // Later pages append to the adapter's own list. For example, page 3 with 20
                    // rows grows 40 rows to 60; an empty page only marks the end.
                    warningEnterListAdapter.getDatas().addAll(warningList);
                    warningEnterListAdapter.notifyDataSetChanged();
                    if (warningList.size() < PAGESIZE) {
                        lrv_warning_enter_list.setNoMore(true);
                    }
                } else {
                    lrv_warning_enter_list.setNoMore(true);
                }
            }

            // Registered again on every successful reply, each time replacing the previous
            // listener.
            warningEnterListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    List<Map<String, Object>> listDate = warningEnterListAdapter.getDatas();
                    // The position is one past the data index, so position 1 opens the first row.
                    // objectId arrives as a string and is parsed to long, warnType arrives as a
                    // Double and is truncated, and either defaults to 0 when missing.
                    Long objectId = listDate.get(position - 1).get("objectId") != null ? Long.parseLong((String) warningEnterListAdapter.getDatas().get(position - 1).get("objectId")) : 0;
                    int warnType = warningEnterListAdapter.getDatas().get(position - 1).get("warnType") != null ? ((Double) warningEnterListAdapter.getDatas().get(position - 1).get("warnType")).intValue() : 0;
                    String objectName = (String) warningEnterListAdapter.getDatas().get(position - 1).get("objectName");
                    Intent intent = new Intent(WarningEnterListAct.this, EnterWarningListAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("objectId", objectId);
                    bundle.putInt("warnType",warnType);
                    bundle.putString("objectName",objectName);
                    intent.putExtras(bundle);
                    // onActivityResult matches 1111 and reloads page one when the detail screen
                    // returns RESULT_OK.
                    startActivityForResult(intent,1111);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    };

    /**
     * Builds the summary text shown above the list from the counts in the reply.
     */
    CommonInterface getWarnCountInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> dataMap) {
            if (dataMap == null) {
                ToastUtils.show(WarningEnterListAct.this,"网络请求异常");
                return;
            }

            // Counts arrive as Doubles and are truncated to int; a missing key counts as 0.
            int totalWarn = dataMap.get("warnNum")!=null?((Double) dataMap.get("warnNum")).intValue():0;
            int warn_1001 = dataMap.get("warn_1001")!=null?((Double) dataMap.get("warn_1001")).intValue():0;
            int warn_1002 = dataMap.get("warn_1002")!=null?((Double) dataMap.get("warn_1002")).intValue():0;
            int warnSite = dataMap.get("warn_1003")!=null?((Double) dataMap.get("warn_1003")).intValue():0;
            //warn_1004 存在时取代 warn_1003 的工地数
            if(dataMap.get("warn_1004")!=null)
                warnSite = ((Double) dataMap.get("warn_1004")).intValue();
            // For example, warn_1001 = 3, warn_1002 = 0, site = 2 and warnNum = 5 give
            // 共有3家预警企业，2个工地，5个预警. When warnNum is 0, the whole text becomes 暂无预警记录 whatever the
            // other counts are.
            String txt = "共有";
            if(warn_1001!=0)
                txt = txt+warn_1001+"家预警企业，";
            if(warn_1002!=0)
                txt = txt+warn_1002+"个仓库，";
            if(warnSite!=0)
                txt = txt+warnSite+"个工地，";
            if(totalWarn!=0)
                txt = txt+totalWarn+"个预警";
            else
                txt = "暂无预警记录";
            tv_warning_total.setText(txt);
        }
    };


    /**
     * Sent as pagesize and also used as the threshold for deciding that the last page has arrived.
     */
    private static final int PAGESIZE = 20;
    /**
     * Converts the picked area name to a code through areaUtil, then reloads the count and page
     * one with the loading dialog shown.
     */
    AreaSelectInterface areaSelectInterface = new AreaSelectInterface() {
        @Override
        public void doSelectArea(String areaName) {
            WarningEnterListAct.this.areaName = areaName;//用于实时更新当前选中的区域
            tv_select_area.setText(WarningEnterListAct.this.areaName);
            mArea = areaUtil.getAreaCode(areaName);
            mPage = 1;
            getWarningCount(mArea);//更新顶部信息
            mDialogCallback.onStart();
            getWarningEnterList();
        }
    };


    /**
     * Builds the danger-type popup from the names returned for the current department type, laid
     * out three per row in a grid.
     */
    private void initPopupDangerTypeWindow() {
        int currentDeptType = (int)CommonUtils.getInstance().getDeptType(this);
        String[] typeName = CommonUtils.getInstance().getWarningDangerType(currentDeptType);
        popupDangerType = new PopupWindow(this);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_selector_dangertype,null);
        RecyclerView recyclerView = view.findViewById(R.id.rcrv_danger_type_list);
        popupDangerType.setContentView(view);
        // This width is overridden below by the screen width.
        popupDangerType.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupDangerType.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupDangerType.setBackgroundDrawable(new PaintDrawable());
        // 设置点击弹窗外隐藏自身
        popupDangerType.setFocusable(true);
        popupDangerType.setWidth(ScreenUtils.getScreenWidth(this));
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3,LinearLayoutManager.VERTICAL,false));
        List<DangerTypeItem> list = new ArrayList<>();
        for (int i=0;i<typeName.length;i++){
            // Each name is mapped to its code through BasicParams; every item starts unselected.
            list.add(new DangerTypeItem(typeName[i], BasicParams.getDangerType(typeName[i]), false));
        }
        popupDangerTypeAdapter = new PopupDangerTypeAdapter(getApplicationContext(), R.layout.item_select_dangertype,list);
        recyclerView.setAdapter(popupDangerTypeAdapter);
        popupDangerTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks the tapped item first, then updateAllTypeStutas clears the rest, so
                // exactly one item ends up selected.
                popupDangerTypeAdapter.getDatas().get(position).setSelected(true);
                tv_select_type.setText(popupDangerTypeAdapter.getDatas().get(position).getDangerTypeName());
                updateAllTypeStutas(position);
                dangerType = popupDangerTypeAdapter.getDatas().get(position).getDangerTypeCode();
                popupDangerTypeAdapter.notifyDataSetChanged();
                mPage  =1;
                // An empty area is passed as null, so getWarningCount sends its alternate key
                // instead of an area.
                if(TextUtils.isEmpty(mArea))
                    getWarningCount(null);
                else
                    getWarningCount(mArea);
                //重新获取数据
                getWarningEnterList();
                popupDangerType.dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Clears the selected flag on every item except the one at position. That item keeps its
     * current flag, so callers must set it to true themselves.
     */
    public void updateAllTypeStutas(int position) {
        for (int i = 0; i < popupDangerTypeAdapter.getDatas().size(); i++) {
            if (i != position) {
                popupDangerTypeAdapter.getDatas().get(i).setSelected(false) ;
            }
        }
    }


    /**
     * Builds the category popup. Each of its four options sets warnType to 0–3, restarts from page
     * one, relabels tv_select_entertype, refetches the count and list, and highlights only itself
     * in blue13.
     */
    private void initPopupEnterType() {
        // get the views from the layout resource
        popupEnterType = new PopupWindow(this);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_enter_type, null);

        TextView tv_type_all = popupView.findViewById(R.id.tv_type_all);
        TextView tv_type_enter = popupView.findViewById(R.id.tv_type_enter);
        TextView tv_type_warehouse = popupView.findViewById(R.id.tv_type_warehouse);
        TextView tv_type_site = popupView.findViewById(R.id.tv_type_site);
        // "All" starts highlighted to match the warnType of 0 set earlier by initData.
        tv_type_all.setTextColor(getResources().getColor(R.color.blue13));
        popupEnterType.setContentView(popupView);
        popupEnterType.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupEnterType.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupEnterType.setBackgroundDrawable(new PaintDrawable());
        // 设置点击弹窗外隐藏自身
        popupEnterType.setFocusable(true);
        // As with the danger-type popup, the screen width replaces the wrap-content width set
        // above.
        popupEnterType.setWidth(ScreenUtils.getScreenWidth(this));
        tv_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnType = 0;
                mPage = 1;
                tv_select_entertype.setText("企业类别");
                if(TextUtils.isEmpty(mArea))
                    getWarningCount(null);
                else
                    getWarningCount(mArea);
                //更新列表
                getWarningEnterList();
                tv_type_all.setTextColor(getResources().getColor(R.color.blue13));
                tv_type_enter.setTextColor(getResources().getColor(R.color.black2));
                tv_type_warehouse.setTextColor(getResources().getColor(R.color.black2));
                tv_type_site.setTextColor(getResources().getColor(R.color.black2));
                popupEnterType.dismiss();
            }
        });
        tv_type_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnType = 1;
                mPage = 1;
                tv_select_entertype.setText("企业");
                if(TextUtils.isEmpty(mArea))
                    getWarningCount(null);
                else
                    getWarningCount(mArea);
                getWarningEnterList();
                tv_type_all.setTextColor(getResources().getColor(R.color.black2));
                tv_type_enter.setTextColor(getResources().getColor(R.color.blue13));
                tv_type_warehouse.setTextColor(getResources().getColor(R.color.black2));
                tv_type_site.setTextColor(getResources().getColor(R.color.black2));

                popupEnterType.dismiss();
            }
        });
        tv_type_warehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnType = 2;
                mPage = 1;
                tv_select_entertype.setText("仓库");
                if(TextUtils.isEmpty(mArea))
                    getWarningCount(null);
                else
                    getWarningCount(mArea);
                getWarningEnterList();
                tv_type_all.setTextColor(getResources().getColor(R.color.black2));
                tv_type_enter.setTextColor(getResources().getColor(R.color.black2));
                tv_type_warehouse.setTextColor(getResources().getColor(R.color.blue13));
                tv_type_site.setTextColor(getResources().getColor(R.color.black2));
                popupEnterType.dismiss();
            }
        });
        tv_type_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warnType = 3;
                mPage = 1;
                tv_select_entertype.setText("工地");
                if(TextUtils.isEmpty(mArea))
                    getWarningCount(null);
                else
                    getWarningCount(mArea);
                getWarningEnterList();
                tv_type_all.setTextColor(getResources().getColor(R.color.black2));
                tv_type_enter.setTextColor(getResources().getColor(R.color.black2));
                tv_type_warehouse.setTextColor(getResources().getColor(R.color.black2));
                tv_type_site.setTextColor(getResources().getColor(R.color.blue13));
                popupEnterType.dismiss();
            }
        });
    }



    /**
     * Requests the summary counts for the given area with the current danger-type and category
     * filters; the reply goes to getWarnCountInterface.
     */
    public void getWarningCount(String area){
        String getDangerTypeCountUrl = apiService.getWarningCountUrl;
        Map<String, Object> dataMap = new HashMap<>();
        // A null area sends the "ssss" key instead of area. An empty string, however, would be
        // sent as an empty area, so callers convert empty to null first.
        if(area!=null)
            dataMap.put("area", area);
        else
            dataMap.put("ssss", 1);
        if(dangerType!=0)
            dataMap.put("bizType", dangerType);
        if(warnType!=0)
            dataMap.put("warnType", warnType);
        commonInterfaceImp.getData(this, getWarnCountInterface, dataMap, getDangerTypeCountUrl);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the detail screen returns RESULT_OK, reloads page one and the count after a 500 ms
        // delay, with the loading dialog shown.
        if(requestCode==1111&&resultCode==RESULT_OK){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialogCallback.onStart();
                    mPage = 1;
                    getWarningEnterList();
                    if(TextUtils.isEmpty(mArea))
                        getWarningCount(null);
                    else
                        getWarningCount(mArea);
                }
            }, 500);
        }
    }
    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
