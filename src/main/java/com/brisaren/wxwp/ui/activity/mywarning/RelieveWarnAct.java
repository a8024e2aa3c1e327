/*
 * Shows a paged list of released warnings with pull-to-refresh, load-more and a name search. Every
 * fetch goes through getRelieveWarnList, which sends mPage and searchText with
 * getDataListInterface as the callback. That callback either rebuilds the list for page 1 or
 * appends a later page, and sets the no-more and empty states from the row count. mPage is shared
 * by all paths: refresh and search reset it to 1, load-more raises it, and a failed response
 * lowers it again. Tapping a row opens WarningDetailActivity with that row's warnId and warnMode.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.brisaren.wxwp.ui.activity.mywarning.adapter.EnterWarningListAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已解除预警
 */

public class RelieveWarnAct extends AbsActivity {
    /**
     * These fields are filled by the generated view binder when ButterKnife.bind runs in initView.
     */
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_search_bar)
    RelativeLayout rl_searchBar;
    @Bind(R.id.et_warn_Search)
    EditText et_warn_Search;
    @Bind(R.id.ib_warn_editDel)
    ImageButton ib_warn_editDel;
    @Bind(R.id.lrv_datalist)              //预警列表
    LRecyclerView lrv_datalist;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Page number sent to the server, starting at 1; the rollback on failure only applies above 1,
     * so it never drops below 1.
     */
    private int mPage = 1;
    CommonInterfaceImp commonInterfaceImp;
    EnterWarningListAdapter enterWarningListAdapter;

    /**
     * Current search text; an empty value sends no name filter.
     */
    private String searchText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_relieve;
    }

    /**
     * 设置标题
     */
    @Override
    protected void setTitle() {
        tv_title.setText("已解除预警");
    }

    /**
     * 初始化控件
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        commonInterfaceImp = new CommonInterfaceImp();
        searchText = "";
        // Pull-to-refresh waits 500 ms and then reloads from page 1 with the current search text.
        // refreshComplete runs right after the request is sent, not when its response arrives.
        lrv_datalist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getRelieveWarnList();
                        lrv_datalist.refreshComplete(20);
                    }
                }, 500);
            }
        });
        lrv_datalist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, and a failed request rolls
                        // it back.
                        mPage++;
                        getRelieveWarnList();
                        lrv_datalist.refreshComplete(20);
                    }
                }, 500);
            }
        });
        // Every text change restarts from page 1 with the new text, so each keystroke sends a
        // request. Clearing the box removes the showName filter.
        et_warn_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPage = 1;
                searchText = s.toString();
                getRelieveWarnList();
                lrv_datalist.refreshComplete(20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first page is requested 500 ms after setup. The progress dialog stays up until
        // getData calls onFinish.
        mDialogCallback.onStart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getRelieveWarnList();
            }
        }, 500);
    }

    @OnClick({R.id.tv_back, R.id.iv_search, R.id.ib_warn_editDel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_search:
                // The search icon toggles between the search bar and the title, showing exactly
                // one of them.
                if (rl_searchBar.isShown()) {
                    rl_searchBar.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    rl_searchBar.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                }
                break;
            case R.id.ib_warn_editDel:
                break;
        }

    }

    /**
     * 获取已解除预警列表
     */
    CommonInterface getDataListInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> dataMap) {
            // The dialog is closed for every response, failed ones included, before any other
            // check.
            mDialogCallback.onFinish();
            // A null map means the request failed, so the user is told and a load-more advance is
            // undone: mPage 3 falls back to 2.
            if (dataMap == null) {
                ToastUtils.show(RelieveWarnAct.this, "网络请求失败！");
                if (mPage > 1) {
                    mPage--;
                }
                return;
            }
            ArrayList<Map<String, Object>> arrayList = (ArrayList<Map<String, Object>>) dataMap.get("rows");
            // A response without a rows list rolls the page back the same way but shows no
            // message.
            if (arrayList == null) {
                if (mPage > 1) {
                    mPage--;
                }
                return;
            }
            // Each row is tagged with isRelieve = true before it is handed to the adapter.
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).put("isRelieve", true);
            }
            // Page 1 replaces the whole list with a new layout manager, adapter and wrapper built
            // around the fresh rows, so earlier pages are discarded.
            if (mPage == 1) {
                LinearLayoutManager ms = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                lrv_datalist.setLayoutManager(ms);
                enterWarningListAdapter = new EnterWarningListAdapter(RelieveWarnAct.this, R.layout.item_enter_warn_list, arrayList);
                lRecyclerViewAdapter = new LRecyclerViewAdapter(enterWarningListAdapter);
                lrv_datalist.setAdapter(lRecyclerViewAdapter);
                // Pages hold 20 rows, so a shorter page is the last one. With 0 rows the empty
                // text shows, with 7 rows load-more stops, and with exactly 20 rows load-more
                // stays enabled.
                if (arrayList.size() <= 0) {   //返回记录数为0，无数据显示
                    lrv_datalist.setNoMore(true);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else if (arrayList.size() < 20) {        //返回记录数小于20，无更多数据加载
                    lrv_datalist.setNoMore(true);
                }
            } else {
                // Later pages are appended to the adapter's existing data list and the list is
                // refreshed in place.
                enterWarningListAdapter.getDatas().addAll(arrayList);
                enterWarningListAdapter.notifyDataSetChanged();
                if (arrayList.size() < 20) {       //返回记录数小于20，无更多数据加载
                    lrv_datalist.setNoMore(true);
                }
            }
            // The click listener is set again after every response, so it always reads the current
            // adapter's data.
            enterWarningListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    List<Map<String, Object>> warningLists = enterWarningListAdapter.getDatas();
                    // Position 1 maps to data index 0 because one is subtracted before indexing.
                    // The map holds these numbers as Double, so they are cast and then narrowed to
                    // long and int.
                    long warnId = ((Double) warningLists.get(position - 1).get("warnId")).longValue();
                    int warnMode = ((Double) enterWarningListAdapter.getDatas().get(position - 1).get("warnMode")).intValue();
                    Bundle mapBundle = new Bundle();
                    mapBundle.putLong("warnId", warnId);
                    mapBundle.putInt("warnMode", warnMode);
                    Intent intent = new Intent(RelieveWarnAct.this, WarningDetailActivity.class);
                    intent.putExtras(mapBundle);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
        }
    };

    public void getRelieveWarnList() {
        // Each request first clears the no-more flag and hides the empty text, so only the new
        // response decides them.
        lrv_datalist.setNoMore(false);
        tv_nodata.setVisibility(View.GONE);
        String getRelieveWarningUrl = new ApiService().getRelieveWarningUrl;
        Map<String, Object> map = new HashMap<>();
        // The server gets the page number and a fixed page size of 20. showName is added only when
        // searchText is non-empty. The result arrives later through getDataListInterface.getData.
        map.put("page", mPage);
        map.put("pagesize", 20);
        if (!TextUtils.isEmpty(searchText)) {
            map.put("showName", searchText);
        }
        commonInterfaceImp.getData(RelieveWarnAct.this, getDataListInterface, map, getRelieveWarningUrl);
    }

}
