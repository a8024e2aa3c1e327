/*
 * Shows a paged list of tasks in an LRecyclerView, filtered by an optional search keyword and a
 * region id. getTodayBurstingListData posts a request for the current mPage. The reply comes back
 * through netWorkInterface as a message to handler, which drops stale pages, builds or extends the
 * adapter, and rolls mPage back on failure. Refresh, search and region change reset mPage to 1
 * after a 500 ms delay, while load-more increments it. When the hosting activity implements
 * Notification, each successful reply sends it the task total.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayBurstingFragment extends AbsFragment {
    /**
     * Read from the "SessionId" preferences, with 0 when absent, and sent with every request.
     */
    long userId;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.lrv_datalist)
    LRecyclerView lrv_datalist;
    @Bind(R.id.et_search_text)
    EditText et_search_text;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.tv_area)
    TextView tvArea;
    private CityPop cityPop;
    /**
     * Starts as the stored "region" preference, or "" when absent. The area picker replaces it
     * with at most six characters.
     */
    private String regionId;
    private TodayBurstingAdapter todayBurstingAdapter;
    NetWorkPresenter netWorkPresenter;
    DialogCallback dialogCallback;
    /**
     * 1-based page number. The handler accepts only replies whose requested page equals it.
     */
    private int mPage;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Set only when search is tapped. While it is null or empty, no keyword is sent.
     */
    private String searchText;
    private AreaUtil areaUtil;
    private int taskTotal;
    /**
     * The layout's original no-data text, kept so it can be restored after the error text has
     * replaced it.
     */
    private CharSequence noDataText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_bursting;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because initData already reads tv_nodata and et_search_text.
        ButterKnife.bind(this, view);
        initData();
        // Pull-to-refresh shows the dialog and, after 500 ms, clears the no-more state and
        // requests page 1. refreshComplete is called as soon as the request is sent, not when the
        // reply arrives.
        lrv_datalist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogCallback.onStart();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lrv_datalist.setNoMore(false);
                        mPage = 1;
                        getTodayBurstingListData();
                        lrv_datalist.refreshComplete(20);
                    }
                }, 500L);
            }
        });
        // Load-more increments the page before requesting it. If that page fails, rollBackPage
        // returns to the previous one, so the next load-more asks for the same page again.
        lrv_datalist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage++;
                        getTodayBurstingListData();
                        lrv_datalist.refreshComplete(20);
                    }
                }, 500L);
            }
        });
        // First load, using the mPage of 1 set in initData.
        dialogCallback.onStart();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTodayBurstingListData();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any delayed runnable or message still queued, so no request or view update runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        dialogCallback.onFinish();
        ButterKnife.unbind(this);
    }

    private void initData() {
        netWorkPresenter = new NetWorkPresenter();
        // A single dialog is shared by all loads. Each load path calls onStart, and the handler
        // calls onFinish on a current reply.
        dialogCallback = new DialogCallback(getActivity(), "加载中，请稍候...");
        mPage = 1;
        et_search_text.setHint("请输入任务或企业名称");
        noDataText = tv_nodata.getText();
        // Region and user come from the same private preferences file.
        SharedPreferences preferences = getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        regionId = preferences.getString("region", "");
        userId = preferences.getLong("userId", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lrv_datalist.setLayoutManager(layoutManager);
        areaUtil = new AreaUtil(getContext());
        cityPop = new CityPop();
        // The picker is opened with the stored region as its starting point.
        cityPop.initView(getActivity(), regionId);
    }

    /**
     * Network callbacks are passed on as messages: 1 carries the success body, 2 the failure text,
     * and arg1 the page that was asked for. Views are changed only in the handler.
     */
    NetWorkInterface netWorkInterface(final int page) {
        // Each request gets its own listener tied to the page it asked for. Example: page 2 is
        // requested, then a refresh sets mPage to 1; the page-2 reply carries arg1 2 and is
        // dropped.
        return new NetWorkInterface() {


            @Override
            public void onSuccess(String result) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = page;
                message.obj = result;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String result) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = page;
                message.obj = result;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the views are unbound, or for a page that is no longer
            // current, are dropped.
            if (tv_nodata == null || msg.arg1 != mPage) {
                return;
            }
            // Every current response closes the loading dialog and hides the no-data text; the
            // branches below show it again where needed.
            tv_nodata.setVisibility(View.GONE);
            dialogCallback.onFinish();
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Log.i("xss", "onSuccess: " + result);
                    // A body that cannot be parsed is shown like a network failure: the page is
                    // rolled back and the error text appears.
                    TodayBurstingModel model = JsonUtils.parseJson(result, TodayBurstingModel.class);
                    if (model == null) {
                        rollBackPage(msg.arg1);
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("网络请求失败！");
                        break;
                    }
                    // A code of "0" is treated as a failure, but it is reported with a toast and
                    // leaves the no-data text hidden.
                    if (model.getCode().equals("0")) {
                        rollBackPage(msg.arg1);
                        ToastUtils.show(getContext(), "网络请求失败！");
                        break;
                    }
                    final List<TodayBurstingModel.TodayBursting> body = model.getBody();
                    taskTotal = model.getTaskTotal();
                    // The hosting activity, when it implements Notification, shows the total in
                    // its tab label.
                    if (getActivity() instanceof Notification) {
                        ((Notification) getActivity()).setTotal(taskTotal);
                    }

                    // A page-1 reply replaces the whole list with a new adapter instead of
                    // appending.
                    if (mPage == 1) {// 是刷新
                        if (body.size() > 0) {
                            todayBurstingAdapter = new TodayBurstingAdapter(getContext(), R.layout.item_new_today_bursting, body);
                            lRecyclerViewAdapter = new LRecyclerViewAdapter(todayBurstingAdapter);
                            lrv_datalist.setAdapter(lRecyclerViewAdapter);
                            // 点击
                            todayBurstingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent intent = new Intent(getContext(), TaskDetailsActivity.class);
                                    // The click position is reduced by one before it indexes the
                                    // data list, so position 1 opens the first item.
                                    intent.putExtra("id", todayBurstingAdapter.getDatas().get(position - 1).getId());
                                    intent.putExtra("entername", todayBurstingAdapter.getDatas().get(position - 1).getEnterpriseName());
                                    getContext().startActivity(intent);
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            // 不足一页，没有更多数据
                            if (body.size() < 20) {
                                lrv_datalist.setNoMore(true);
                            }
                        } else {
                            // An empty first page also clears rows left over from an earlier
                            // search or region.
                            if (todayBurstingAdapter != null) {
                                todayBurstingAdapter.getDatas().clear();
                                todayBurstingAdapter.notifyDataSetChanged();

                            }
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText(noDataText);
                            tv_nodata.setGravity(Gravity.CENTER);

                            lrv_datalist.setNoMore(true);
                        }
                    } else {// 是加载
                        // Load-more appends to the adapter built by the last non-empty page-1
                        // reply.
                        todayBurstingAdapter.getDatas().addAll(body);
                        todayBurstingAdapter.notifyDataSetChanged();
                        // The same short-page rule as on refresh ends paging here.
                        if (body.size() < 20) {
                            lrv_datalist.setNoMore(true);
                        }
                    }
                    break;
                case 2:
                    // A failed load-more steps back so the same page is requested again.
                    rollBackPage(msg.arg1);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setText("网络请求失败！");
                    break;
            }
        }
    };


    /**
     * Builds the POST parameters from the current page, fixed page size 20, user and region. The
     * page size must match the < 20 checks in the handler.
     */
    public void getTodayBurstingListData() {
        ApiService apiService = new ApiService();
        String url = apiService.getTodayBurstingListUrl();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", mPage);
        maps.put("pageSize", 20);
        maps.put("userId", userId);
        // The keyword is added only when non-empty. regionId is always sent, even as "".
        if (!TextUtils.isEmpty(searchText)) {
            maps.put("nameKeyWord", searchText);
        }
        maps.put("regionId", regionId);
        // Passing mPage here ties the reply to the page requested now, even if mPage changes
        // before it returns.
        netWorkPresenter.postUrl(url, maps, netWorkInterface(mPage));

    }

    /**
     * Never goes below 1. Example: a failed page 3 sets mPage to 2, while a failed page 1 leaves
     * it at 1.
     */
    private void rollBackPage(int page) {
        if (page > 1) {
            mPage = page - 1;
        }
    }


    @OnClick({R.id.tv_search, R.id.tv_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The keyword is captured at tap time and reused by every later request, including
                // load-more.
                searchText = et_search_text.getText().toString();
                dialogCallback.onStart();
                // The old rows are cleared at once, before the delayed request is sent.
                if (todayBurstingAdapter != null) {
                    todayBurstingAdapter.getDatas().clear();
                    todayBurstingAdapter.notifyDataSetChanged();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        lrv_datalist.setNoMore(false);
                        getTodayBurstingListData();
                    }
                }, 500L);
                break;
            case R.id.tv_area:
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String areaName, String areaCode) {
                        // Three specific codes are replaced by one code, and one further code by
                        // another, before the region is used.
                        if (areaCode.equals("350309102") || areaCode.equals("350309103") || areaCode.equals("350309109")) {
                            areaCode = "350305";
                        }
                        if (areaCode.equals("350609102")) {
                            areaCode = "350681";
                        }

                        dialogCallback.onStart();
                        final String code = areaCode;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Codes longer than six characters keep only their first six.
                                // Example: "123456789" becomes "123456".
                                regionId = code;
                                if (regionId.length() > 6) {
                                    regionId = regionId.substring(0, 6);
                                    Log.i("xss", "regionId: " + regionId);
                                }
                                // The label shows the area name looked up for the trimmed code.
                                tvArea.setText(areaUtil.getArea(regionId));
                                mPage = 1;
                                lrv_datalist.setNoMore(false);
                                getTodayBurstingListData();
                            }
                        }, 500L);
                        // The popup closes immediately, while the load waits 500 ms.
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;
        }
    }
}
