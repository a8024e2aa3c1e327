/*
 * Shows paged waybill search results for criteria handed over in the launching intent.
 * requsetSearch turns the criteria and the current page number into request parameters. Its
 * callback parses the JSON reply: page 1 builds a new adapter, and later pages append rows.
 * Pull-to-refresh resets the page to 1, and load-more advances it by one. Failed or unparsable
 * replies step the page back so the next load-more asks for the same page again. The initial
 * request, refresh and load-more all run through the same method and share mPage,
 * waybillSearchValue and the adapter fields.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.Map;

public class WaybillSearchResultAct extends AbsActivity {

    /**
     * Sent as pagesize and also compared with the returned row count to detect the last page: a
     * reply with 13 rows is below 20 and turns off load-more.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rlv_datakist)
    LRecyclerView rlvDatakist;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    private ApiService apiService;
    CommonInterfaceImp commonInterfaceImp;
    private DialogCallback dialogCallback;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private WaybillSearchListAdp waybillSearchListAdp;
    /**
     * One-based page number, incremented before each load-more request and decremented, never
     * below 1, when a reply fails or cannot be used.
     */
    private int mPage;
    private WaybillSearchValue waybillSearchValue;// 查询条件实体类

    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_search_result;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("查询结果");
    }

    @Override
    protected void initView() {
        // Must run before any request, because requsetSearch reads every criterion from
        // waybillSearchValue.
        getExtra();
        commonInterfaceImp = new CommonInterfaceImp();
        dialogCallback = new DialogCallback(this, "查询中...");
        apiService = new ApiService();
        mPage = 1;
        rlvDatakist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlvDatakist.setOnRefreshListener(new OnRefreshListener() { // 下拉刷新加载
            @Override
            public void onRefresh() {
                // After 500 ms the page resets to 1, so the reply rebuilds the adapter and drops
                // any appended pages. refreshComplete is called as soon as the request is sent,
                // not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage=1;
                        requsetSearch();
                        rlvDatakist.refreshComplete(PAGE_SIZE);

                    }
                }, 500);
            }
        });
        rlvDatakist.setOnLoadMoreListener(new OnLoadMoreListener() { // 上拉加载更多
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, so the failure paths in the
                        // callback can undo the step.
                        mPage++;
                        requsetSearch();
                        rlvDatakist.refreshComplete(PAGE_SIZE);

                    }
                }, 500);
            }
        });

        // The loading dialog is opened here and closed by onFinish in both the success and failure
        // callbacks.
        dialogCallback.onStart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requsetSearch();
            }
        }, 500);
    }

    // 获取前一个页面传来的数据
    private void getExtra() {
        // The key must match the one used by the launching screen, and the extra must be a
        // WaybillSearchValue or the cast fails.
        waybillSearchValue = (WaybillSearchValue) getIntent().getExtras().getSerializable("searchValue");
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // The id check keeps the handler correct if more views are routed to it, but only
        // title_back is bound.
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    // 请求数据
    private void requsetSearch() {
        // The empty-state text is hidden on every request and shown again only when page 1 returns
        // zero rows.
        tvNodata.setVisibility(View.GONE);
        String getWaybillListUrl = apiService.getWaybillListUrl;
        // 设置请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("pagesize", PAGE_SIZE);
        if (!TextUtils.isEmpty(waybillSearchValue.getBeginDate())) {
            map.put("startTime", waybillSearchValue.getBeginDate());
        }
        if (!TextUtils.isEmpty(waybillSearchValue.getEndDate())) {
            map.put("endTime", waybillSearchValue.getEndDate());
        }
        if (!TextUtils.isEmpty(waybillSearchValue.getWayNo())) {
            map.put("wayNo", waybillSearchValue.getWayNo());
        }
        // A status of "0" is handled like an empty one, so no wayStatus key is sent for it.
        if (!TextUtils.isEmpty(waybillSearchValue.getWaybillStatus())&&!waybillSearchValue.getWaybillStatus().equals("0")) {
            map.put("wayStatus", waybillSearchValue.getWaybillStatus());
        }
        if (!TextUtils.isEmpty(waybillSearchValue.getCarId())) {
            map.put("carNo", waybillSearchValue.getCarId());
        }
        // 0, the int default when no colour was set, sends no carColor key, while any other value
        // is sent as is.
        if (waybillSearchValue.getCarColor()!=0) {
            map.put("carColor", waybillSearchValue.getCarColor());
        }
        commonInterfaceImp.getRequestData(this, map, getWaybillListUrl, new RequestCallback() {
            @Override
            public void requestSuccess(String info) {
                dialogCallback.onFinish();
                Log.i("xss", "requestSuccess: " + info);
                // The no-more flag is cleared on every reply, so a refresh after reaching the end
                // enables load-more again until a short page sets it back.
                rlvDatakist.setNoMore(false);
                // 解析JSON数据
                final WaybillInfo dataInfo = JsonUtils.parseJson(info, WaybillInfo.class);
                // A reply that cannot be parsed, or one without rows, leaves the list untouched.
                // It steps the page back so a later load-more repeats that page.
                if (dataInfo == null) {
                    Log.e("xss", "获取接口数据失败！ ");
                    if (mPage > 1) {
                        mPage--;
                    }
                    return;
                }
                if (dataInfo.getRows() == null) {
                    Log.e("xss", "获取数据失败！ ");
                    if (mPage > 1) {
                        mPage--;
                    }
                    return;
                }
                // 绑定适配器
                if (mPage == 1) {
                    // On page 1 a new inner adapter and wrapper replace whatever list was shown
                    // before, which is how refresh discards earlier pages.
                    waybillSearchListAdp = new WaybillSearchListAdp(WaybillSearchResultAct.this,
                            R.layout.item_waybill_seach_list, dataInfo.getRows());
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(waybillSearchListAdp);
                    rlvDatakist.setAdapter(lRecyclerViewAdapter);
                    // 绑定适配器之后设置条目点击事件
                    waybillSearchListAdp.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The click listener sits on the inner adapter, but positions come
                            // from the wrapping LRecyclerViewAdapter. The chosen row's waybill
                            // number is passed to the detail screen.
                            Intent i = new Intent(WaybillSearchResultAct.this, ElectronicWayDetailsAct.class);
                            // 标记来自运单查询界面
                            i.putExtra("isFromWaybillSearch",true);
                            // 位置减一以跳过头布局
                            i.putExtra("codedContent", waybillSearchListAdp.getDatas().get(position - 1).getWaybillNo());
                            startActivity(i);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    // With zero rows both branches below fire: the empty text appears, and
                    // load-more is turned off because 0 is less than PAGE_SIZE.
                    if (dataInfo.getRows().size() == 0) {
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText("没有查询到相关运单");
                    }
                    if (dataInfo.getRows().size() < PAGE_SIZE) {
                        rlvDatakist.setNoMore(true);
                    }
                } else {
                    // Later pages extend the list the inner adapter already holds. Any exception
                    // here is caught and not rethrown, so the screen stays open with the list as
                    // it stood before.
                    try {
                        if (dataInfo.getRows().size() > 0) {
                            waybillSearchListAdp.getDatas().addAll(dataInfo.getRows());
                            waybillSearchListAdp.notifyDataSetChanged();
                        }
                        // A page 3 reply with 20 rows keeps load-more enabled, while one with 5
                        // rows (or none) marks the end.
                        if (dataInfo.getRows().size() < PAGE_SIZE) {
                            rlvDatakist.setNoMore(true);
                        }
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
            @Override
            public void requestFailure(String info) {
                // On failure the dialog is closed and a later page number is stepped back so the
                // same page is requested again. The list is left as it was.
                dialogCallback.onFinish();
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }


}
