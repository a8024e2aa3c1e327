/*
 * Shows one enterprise, warehouse or site chosen by warnType, with its name, its phone and a paged
 * list of its warnings fetched 20 at a time. initView reads objectId, warnType and objectName from
 * the intent, fills the labels, and hooks pull-to-refresh and load-more to getEnterDetailWarnList
 * after a 500 ms delay, then starts the first request. The shared mPage field picks the page to
 * fetch. getEnterWarningListInterface receives each response and builds a new adapter on page 1 or
 * appends on later pages. It steps mPage back when a response has no data. Tapping a warning opens
 * WarningDetailActivity, whose result can trigger a reload from page 1.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.EnterpriseInfoDetailActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineDetailActivity;
import com.brisaren.wxwp.ui.activity.WarehouseDetailActivity;
import com.brisaren.wxwp.ui.activity.mywarning.adapter.EnterWarningListAdapter;
import com.brisaren.wxwp.utils.CommonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterWarningListAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_enter_name)
    TextView tv_enter_name;
    @Bind(R.id.tv_enter_tele)
    TextView tv_enter_tele;
    @Bind(R.id.tv_enter_detail)
    TextView tv_enter_detail;
    @Bind(R.id.lrv_warn_list)
    LRecyclerView lrv_warn_list;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Page sent with each request, starting at 1. Load-more raises it before requesting, and the
     * callback lowers it again on a null response or missing list, so the failed page is asked for
     * again next time.
     */
    int mPage;
    CommonInterfaceImp commonInterfaceImp;//通用请求数据接口
    LRecyclerViewAdapter lRecyclerViewAdapter;
    EnterWarningListAdapter enterWarningListAdapter;
    /**
     * Filled from the response's phone field, so it stays null until the first response arrives;
     * until then the phone row only shows a toast.
     */
    String enterPhone;//可能是企业电话or仓库电话

    /**
     * Read from the extras with a default of 0; a 0 here or in warnType stops
     * getEnterDetailWarnList from requesting anything.
     */
    long objectId;
    String objectName;
    /**
     * 1 selects the enterprise wording and screens, and 2 the warehouse ones; onClick and initData
     * send every other value down the site branch.
     */
    int warnType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_enter_warnlist;
    }

    @Override
    protected void setTitle() {
        // The title depends on warnType, so it is correct only after getExtraData has run. A value
        // outside 1 to 4, including the default 0, matches no case and leaves the title unchanged.
        switch (warnType){
            case 1:
                tv_title.setText("企业预警");
                break;
            case 2:
                tv_title.setText("仓库预警");
                break;
            case 3:
            case 4:
                tv_title.setText("工地预警");
                break;
        }
    }

    @Override
    protected void initView() {
        // Binding must come first, because initData writes into tv_enter_name and tv_nodata.
        ButterKnife.bind(this);
        commonInterfaceImp = new CommonInterfaceImp();
        getExtraData();
        initData();

        //刷新事件
        lrv_warn_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The dialog opens before the delay; the callback or the invalid-input branch of
                // getEnterDetailWarnList closes it.
                mDialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes the callback rebuild the adapter instead of
                        // appending. setNoMore(false) turns load-more back on after an earlier
                        // short page.
                        mPage = 1;
                        lrv_warn_list.setNoMore(false);
                        getEnterDetailWarnList();
                        // Ends the refresh header state, passing the page size of 20 that requests
                        // also use.
                        lrv_warn_list.refreshComplete(20);
                    }
                },500);
            }
        });

        //加载事件
        lrv_warn_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, if pages 1 and 2 are loaded, this asks for page 3; a
                        // response without a list sets mPage back to 2.
                        mPage++;
                        getEnterDetailWarnList();
                        lrv_warn_list.refreshComplete(20);
                    }
                },500);
            }
        });

        //初次请求数据
        mDialogCallback.onStart();//加载对话框
        // The first fetch uses the same 500 ms delay as refresh and load-more, with the loading
        // dialog started just above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getEnterDetailWarnList();
            }
        },500);

    }


    @OnClick({R.id.title_back, R.id.ll_telephone_layout, R.id.tv_enter_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Hands the launching intent back with result "OK" as RESULT_OK, so the caller can
                // tell that the screen was left through the back button.
                Intent intent = getIntent();
                intent.putExtra("result","OK");
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.ll_telephone_layout://预警企业电话
                // With no number on record, shows a toast worded for the current warnType instead
                // of dialing.
                if (!TextUtils.isEmpty(enterPhone)){
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //先判断有没有权限
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 111);
                    }else {//有权限时直接拨打
                        CommonUtils.getInstance().callPhone(this,enterPhone);
                    }
                }else{
                    if (warnType == 1){
                        ToastUtils.show(EnterWarningListAct.this,"该企业暂无电话");
                    }else if (warnType == 2){
                        ToastUtils.show(EnterWarningListAct.this,"该仓库暂无电话");
                    }else {
                        ToastUtils.show(EnterWarningListAct.this,"该工地暂无电话");
                    }
                }

                break;
            case R.id.tv_enter_detail:
                // An id of 0 means the extras carried no object id, so no detail screen is opened.
                if (objectId == 0){
                    ToastUtils.show(EnterWarningListAct.this,"企业预警信息错误!");
                    return;
                }

                // warnType chooses both the detail screen and the extra key that carries objectId:
                // enterpriseId, warehouseId or blastingPointId. The warehouse and site screens
                // also get objectName as their title.
                if (warnType == 1){//查看企业信息
                    Intent intent2 = new Intent(this, EnterpriseInfoDetailActivity.class);
                    intent2.putExtra("enterpriseId",objectId);
                    startActivity(intent2);
                }else if (warnType == 2){//查看仓库信息
                    Intent intent2 = new Intent(this, WarehouseDetailActivity.class);
                    intent2.putExtra("title",objectName);
                    intent2.putExtra("warehouseId",objectId);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }else{//工地详情
                    Intent intent2 = new Intent(this, SiteExamineDetailActivity.class);
                    intent2.putExtra("title", objectName);
                    intent2.putExtra("blastingPointId", objectId);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
                break;
        }
    }

    //获取传过来的数据
    private void getExtraData() {
        Bundle extras = getIntent().getExtras();
        // A missing key gives 0 for the id and the type, and null for the name.
        objectId = extras.getLong("objectId", 0);//对象ID
        warnType = extras.getInt("warnType", 0);
        objectName = extras.getString("objectName");
    }

    private void initData() {
        // The name from the intent shows at once and is replaced by the response's objectName when
        // data arrives.
        tv_enter_name.setText(objectName);
        mPage = 1;
        if (warnType == 1){
            tv_nodata.setText("该企业暂无预警信息");
        }else if (warnType == 2){
            tv_nodata.setText("该仓库暂无预警信息");
        }else{
            tv_nodata.setText("该工地暂无预警信息");
        }
    }

    public void getEnterDetailWarnList() {
        // Re-enables the detail link, which the callback disables when the response code is
        // "0001".
        tv_enter_detail.setClickable(true);
        // Both values must be nonzero. Otherwise no request is sent, so the dialog is closed here
        // because no callback will close it.
        if (objectId != 0 && warnType != 0) {
            lrv_warn_list.setNoMore(false);
            String getEnterWarnListUrl = new ApiService().getEnterWarnListUrl;
            Map<String, Object> urlParams = new HashMap<>();
            urlParams.put("objectId", objectId);//objectId是对象ID
            urlParams.put("page", mPage);
            // Must agree with the "fewer than 20" checks in the callback that stop load-more.
            urlParams.put("pagesize", 20);
            urlParams.put("warnType", warnType);
            commonInterfaceImp.getData(this, getEnterWarningListInterface, urlParams, getEnterWarnListUrl);
        } else {
            ToastUtils.show(EnterWarningListAct.this,"企业预警信息错误!");
            mDialogCallback.onFinish();
        }
    }

    //获取预警列表请求接口
    CommonInterface getEnterWarningListInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> result) {
            // Closing the dialog first means every path below, including the early returns, hides
            // it.
            mDialogCallback.onFinish();
            if (result == null) {
                // Rolling back keeps the same page for the next attempt; page 1 is never lowered
                // below 1.
                if (mPage > 1) mPage--;
                return;
            }

            // Code "0001" shows the server's desc text and disables the detail link, but the name,
            // phone and list below are still filled in.
            if (((String) result.get("code")).equals("0001")) {
                ToastUtils.show(EnterWarningListAct.this, (String) result.get("desc"));
                tv_enter_detail.setClickable(false);
            }

            //初始化企业信息
            tv_enter_name.setText((String) result.get("objectName"));
            enterPhone =  (String) result.get("phone");
            tv_enter_tele.setText("联系电话："+enterPhone);
            // setFlags replaces all paint flags with the underline flag, so anti-aliasing has to
            // be turned on again on the next line.
            tv_enter_tele.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tv_enter_tele.getPaint().setAntiAlias(true);//抗锯齿

            List<Map<String, Object>> warehouseBaseInfoList = (List<Map<String, Object>>) result.get("list");

            if (warehouseBaseInfoList == null) {
                if (mPage > 1) mPage--;
                return;
            }

            // Page 1 builds a new layout manager and new adapters, which drops any earlier items;
            // later pages append to the existing adapter's data.
            if (mPage == 1) {
                //设置布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                lrv_warn_list.setLayoutManager(linearLayoutManager);
                enterWarningListAdapter = new EnterWarningListAdapter(EnterWarningListAct.this, R.layout.item_enter_warn_list, warehouseBaseInfoList);
                lRecyclerViewAdapter = new LRecyclerViewAdapter(enterWarningListAdapter);
                lrv_warn_list.setAdapter(lRecyclerViewAdapter);

                // An empty first page swaps the list for tv_nodata. A first page of 13 items turns
                // load-more off, because fewer than 20 means there is no further page.
                if (warehouseBaseInfoList.size() <= 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    lrv_warn_list.setVisibility(View.GONE);
                } else {
                    if (warehouseBaseInfoList.size() < 20) {
                        lrv_warn_list.setNoMore(true);
                    }
                }
            } else {
                // Appends to the adapter's own list in place, so 20 loaded items plus a page of 7
                // gives 27 items and then turns load-more off.
                enterWarningListAdapter.getDatas().addAll(warehouseBaseInfoList);
                enterWarningListAdapter.notifyDataSetChanged();
                // An empty later page turns load-more off, and mPage stays at that page number.
                if (warehouseBaseInfoList.size() <= 0) {
                    lrv_warn_list.setNoMore(true);
                } else {
                    if (warehouseBaseInfoList.size() < 20) {
                        lrv_warn_list.setNoMore(true);
                    }
                }
            }

            //item点击事件
            enterWarningListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    List<Map<String, Object>> enterWarnLists = enterWarningListAdapter.getDatas();
                    //获取预警id、预警方式及对象id
                    long warnId = ((Double) enterWarnLists.get(position - 1).get("warnId")).longValue();
                    int warnMode = ((Double) enterWarningListAdapter.getDatas().get(position - 1).get("warnMode")).intValue();
                    // An item without objectId passes 0 as enterId.
                    long objectId = 0;
                    if(enterWarningListAdapter.getDatas().get(position - 1).get("objectId")!=null){
                        objectId = ((Double) enterWarningListAdapter.getDatas().get(position - 1).get("objectId")).longValue();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putLong("warnId", warnId);
                    bundle.putInt("warnMode", warnMode);
                    bundle.putLong("enterId", objectId);
                    Intent intent = new Intent(EnterWarningListAct.this, WarningDetailActivity.class);
                    intent.putExtras(bundle);
                    // Request code 1111 is matched in onActivityResult to decide whether to
                    // reload.
                    startActivityForResult(intent,1111);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a refresh extra of 1 reloads, starting again from page 1 so the list
        // is rebuilt rather than extended.
        if (requestCode == 1111 && resultCode == RESULT_OK){
            int refresh = data.getIntExtra("refresh",0);
            if (refresh == 1){
                mDialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getEnterDetailWarnList();
                    }
                },500);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // 如果请求被拒绝，那么通常grantResults数组为空
            if (grantResults.length > 0 &&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功，进行相应操作
                CommonUtils.getInstance().callPhone(EnterWarningListAct.this,enterPhone);
            } else {
                //申请失败，可以继续向用户解释。
                ToastUtils.show(EnterWarningListAct.this, "请求权限已被禁止,请手动开启");
            }
        }
    }

}
