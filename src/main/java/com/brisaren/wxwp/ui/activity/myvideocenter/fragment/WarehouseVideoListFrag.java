/*
 * Shows a paged list of warehouse videos, 20 per page, for the region stored in the "SessionId"
 * preferences, with pull-to-refresh, load-more and a search term. Every load goes through
 * getWarehouseList, which posts mPage, searchText and the region. A reply is kept only if mPage
 * still equals the page it asked for; getWarehouseListDataIF then ends the loading dialog and
 * passes a Message to handler. handler parses the JSON and builds a new adapter for page 1 or
 * appends to the existing one, which must already exist for later pages.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.ui.AbsCompatFragment;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.myvideocenter.WarehouseListApt;
import com.brisaren.wxwp.ui.activity.myvideocenter.WarehouseListModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WarehouseVideoListFrag extends AbsCompatFragment {
    @Bind(R.id.lrv_video)
    LRecyclerView lrv_video;
    @Bind(R.id.tv_noData)
    TextView tv_nodata;
    @Bind(R.id.et_search_text)
    EditText et_search_text;

    /**
     * Holds the rows shown. A new one is made on each page-1 reply and later pages are appended to
     * it; lRecyclerViewAdapter wraps it.
     */
    private WarehouseListApt warehouseListApt;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    DialogCallback mDialogCallback;
    /**
     * Null until the first search tap. While it is null or empty, no searchValue is sent.
     */
    private String searchText;
    private NetWorkPresenter netWorkPresenter;
    /**
     * This is the 1-based value sent as "page". Load-more raises it, refresh and search reset it
     * to 1, and a failed later page lowers it, never below 1.
     */
    private int mPage; //当前页数
    private ApiService apiService;
    /**
     * Read once in initView from the "region" entry, defaulting to "". It is sent as regionId on
     * every request.
     */
    private String region;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_warehouse_list;
    }


    @Override
    public void initView(View view) {
        mDialogCallback = new DialogCallback(getActivity(), "列表加载中...");
        mPage = 1;
        apiService = new ApiService();
        netWorkPresenter = new NetWorkPresenter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        lrv_video.setLayoutManager(layoutManager);

        // Read only here, so a change to the stored region takes effect only when the view is
        // built again.
        SharedPreferences sp = getActivity().getSharedPreferences("SessionId", getActivity().MODE_PRIVATE);
        region = sp.getString("region", "");

        // Paired with the onFinish calls in getWarehouseListDataIF. Load-more starts no dialog,
        // but its reply still calls onFinish.
        mDialogCallback.onStart(); //启动加载对话框
        //默认加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first load runs through handler after 500 ms, with the page set to 1 at run
                // time.
                mPage = 1;
                getWarehouseList();
            }
        }, 500);

        lrv_video.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDialogCallback.onStart();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting mPage inside the delayed task undoes any load-more increment
                        // made during the wait, so an older page's reply then fails the page
                        // check.
                        mPage = 1;
                        getWarehouseList();
                        // Ends the refresh animation once the request is sent. handleMessage calls
                        // refreshComplete again on the reply.
                        lrv_video.refreshComplete(20);
                    }
                }, 500);
            }
        });

        lrv_video.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mPage is raised before the request. Example: mPage 1 becomes 2; if page
                        // 2 fails, handleMessage returns it to 1.
                        mPage++;
                        getWarehouseList();
                    }
                }, 500);
            }
        });

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchText is taken from the box only when search is tapped.
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_search:
                // Search restarts paging and clears the no-more state. Unlike refresh, it loads at
                // once with no delay.
                mPage = 1;
                lrv_video.setNoMore(false);
                searchText = et_search_text.getText().toString();
                mDialogCallback.onStart(); //启动加载对话框

                // Old rows are emptied immediately, so the list is blank until the page-1 reply
                // builds a fresh adapter.
                if (warehouseListApt != null) {  //清除原来数据
                    warehouseListApt.getDatas().clear();
                    warehouseListApt.notifyDataSetChanged();
                }
                // Runs immediately with mPage 1, so any reply still pending for another page fails
                // the page check and is dropped.
                getWarehouseList();
                break;
        }
    }



    /**
     * Builds the request from the current mPage, searchText and region, so callers set mPage
     * first. The page size is fixed at 20.
     */
    private void getWarehouseList() {
        // Hides the empty-state label before each load. The null check covers calls made after
        // unbind has cleared the field.
        if (tv_nodata != null) {
            tv_nodata.setVisibility(View.GONE);
        }
        String url = apiService.getWarehouseListlUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("pageSize", 20);
        // TextUtils.isEmpty treats null and "" alike, so an empty search sends no filter.
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchValue", searchText);
        }
        // regionId is always sent, as "" when no region was stored.
        params.put("regionId",region);
        // Captures the requested page so the callbacks drop a reply overtaken by a later request.
        // Example: page 2 is pending, a search resets mPage to 1, and the page-2 reply is ignored.
        final int page = mPage;
        netWorkPresenter.postUrl(url, params, new NetWorkInterface() {
            @Override
            public void onSuccess(String result) {
                if (page == mPage) {
                    getWarehouseListDataIF.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (page == mPage) {
                    getWarehouseListDataIF.onFailure(error);
                }
            }
        });
    }


    /**
     * Receives every kept reply. It ends the loading dialog and sends handler a Message: what 1
     * carries the JSON string, what 0 marks a failure.
     */
    NetWorkInterface getWarehouseListDataIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            mDialogCallback.onFinish();
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String error) {
            mDialogCallback.onFinish();
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    };



    /**
     * A no-argument Handler runs on the Looper of the thread that created the fragment. It carries
     * both the delayed load tasks and the reply messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply ends the refresh or load-more indicator first. This handler never
            // changes the no-more state; only a search tap clears it.
            lrv_video.refreshComplete(20);
            switch (msg.what) {
                case 1:
                    WarehouseListModel model = JsonUtils.parseJson((String) msg.obj, WarehouseListModel.class);

                    // An unparseable reply, or one without a body, counts as a failed page. mPage
                    // steps back one unless it is already 1, and the list is not touched.
                    if (model == null) {
                        Log.i("xss", "获取仓库视频列表接口错误");
                        if (mPage > 1) {
                            mPage--;
                        }
                        return;
                    }
                    if (model.getBody() == null) {
                        Log.i("xss", "获取仓库视频列表错误");
                        if (mPage > 1) {
                            mPage--;
                        }
                        return;
                    }
                    try {
                        // Page 1 replaces the whole list with a new adapter; this is how refresh
                        // and search drop earlier rows.
                        if (mPage == 1) {
                            warehouseListApt = new WarehouseListApt(getContext(), R.layout.item_list_video_warehouse, model.getBody());
                            lRecyclerViewAdapter = new LRecyclerViewAdapter(warehouseListApt);
                            lrv_video.setAdapter(lRecyclerViewAdapter);

                            // An empty first page shows the centred no-data label.
                            // getWarehouseList hides it on the next load.
                            if (model.getBody().size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                tv_nodata.setGravity(Gravity.CENTER);
                            }
                        } else {
                            // Later pages append to the rows owned by the page-1 adapter. Any
                            // exception in this block is caught and only its stack trace is
                            // printed.
                            warehouseListApt.getDatas().addAll(model.getBody());
                            lRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case 0:
                    // A failed later page steps mPage back so the next load-more asks for it
                    // again. Example: page 4 fails, mPage becomes 3, and the next load-more
                    // requests 4. Page 1 stays at 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtils.show(getContext(), "网络请求失败");
                    break;
            }
        }
    };
}
