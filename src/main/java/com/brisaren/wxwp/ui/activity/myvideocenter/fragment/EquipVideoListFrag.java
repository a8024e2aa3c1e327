/*
 * Shows a paged list of equipment videos, 20 per page, with pull-to-refresh, load-more and a
 * search term. Every load goes through getEquipList, which posts mPage and searchText. A reply is
 * kept only if mPage still equals the page it asked for; getWarehouseListDataIF then ends the
 * loading dialog and passes a Message to handler. handler parses the JSON, builds a new adapter
 * for page 1 or appends to the existing one for later pages, and sets the no-more state from the
 * page size. Later pages can be appended only after a page-1 reply has created the adapter.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter.fragment;

import android.annotation.SuppressLint;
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
import com.brisaren.wxwp.ui.activity.EquipListApt;
import com.brisaren.wxwp.ui.activity.myvideocenter.EquipListModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class EquipVideoListFrag extends AbsCompatFragment {
    @Bind(R.id.lrv_video)
    LRecyclerView lrv_video;
    @Bind(R.id.tv_noData)
    TextView tv_nodata;
    @Bind(R.id.et_search_text)
    EditText et_search_text;

    /**
     * Holds the rows shown. A new one is made on every page-1 reply and later pages are appended
     * to it, with lRecyclerViewAdapter wrapping it for the recycler view.
     */
    private EquipListApt equipListApt;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    DialogCallback mDialogCallback;
    /**
     * Null until the first search tap. While it is null or empty, no searchValue is sent, so the
     * full list loads.
     */
    private String searchText;
    private NetWorkPresenter netWorkPresenter;
    /**
     * This is the 1-based value sent as "page". Load-more raises it, refresh and search reset it
     * to 1, and a failed later page lowers it again, never below 1.
     */
    private int mPage; //当前页数
    private ApiService apiService;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_equip_list;
    }


    @Override
    public void initView(View view) {
        // The onStart calls here and in refresh and search pair with the onFinish calls in
        // getWarehouseListDataIF. A load-more starts no dialog, but its reply still calls
        // onFinish.
        mDialogCallback = new DialogCallback(getActivity(), "列表加载中...");
        mPage = 1;
        apiService = new ApiService();
        netWorkPresenter = new NetWorkPresenter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        lrv_video.setLayoutManager(layoutManager);

        mDialogCallback.onStart(); //启动加载对话框
        //默认加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getEquipList();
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
                        // made during the wait. It also makes an older page's reply fail the page
                        // check in getEquipList.
                        mPage = 1;
                        getEquipList();
                        // Ends the refresh animation as soon as the request is sent. handleMessage
                        // calls refreshComplete again when the reply arrives.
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
                        // mPage is raised before the request, so the reply must match the new
                        // value. Example: mPage 2 becomes 3; if page 3 fails, handleMessage
                        // returns it to 2.
                        mPage++;
                        getEquipList();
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
                // Search restarts paging and clears the no-more state, so the filtered list can
                // load further pages.
                mPage = 1;
                lrv_video.setNoMore(false);
                searchText = et_search_text.getText().toString();
                mDialogCallback.onStart(); //启动加载对话框

                // Emptying the old rows at once leaves a blank list during the 500 ms before the
                // page-1 reply builds a fresh adapter.
                if (equipListApt != null) {  //清除原来数据
                    equipListApt.getDatas().clear();
                    equipListApt.notifyDataSetChanged();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set again at run time so that any load-more increment during the wait is
                        // undone.
                        mPage = 1;
                        getEquipList();
                        lrv_video.refreshComplete(20);
                    }
                }, 500);
                break;
        }
    }


    /**
     * Builds the request from the current mPage and searchText, so callers set those first. The
     * page size is fixed at 20, matching the under-20 checks in handleMessage.
     */
    private void getEquipList() {
        // Hides the empty-state label before each load. The null check covers calls made after
        // unbind has cleared the field.
        if (tv_nodata != null) {
            tv_nodata.setVisibility(View.GONE);
        }
        String url = apiService.getEquipListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("pageSize", 20);
        // TextUtils.isEmpty is true for both null and "", so an empty search sends no filter.
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchValue", searchText);
        }
        // Captures the requested page so the callbacks can drop a reply overtaken by a later
        // refresh, search or load-more. Example: load-more asks for page 3, a refresh resets mPage
        // to 1 before the reply returns, and the page-3 reply is ignored.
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
     * Receives every kept reply. It ends the loading dialog and turns the result into a Message:
     * what 1 carries the JSON string, what 0 marks a failure. handleMessage then does the list
     * work on handler's thread.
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
     * A no-argument Handler runs handleMessage on the Looper of the thread that created the
     * fragment. It carries both the delayed load tasks and the reply messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, success or failure, ends the refresh or load-more indicator before it
            // is processed.
            lrv_video.refreshComplete(20);
            switch (msg.what) {
                case 1:
                    // Cleared first so that the size checks below decide afresh whether more pages
                    // remain.
                    lrv_video.setNoMore(false);
                    EquipListModel model = JsonUtils.parseJson((String) msg.obj, EquipListModel.class);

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
                            equipListApt = new EquipListApt(getContext(), R.layout.item_list_video_equip, model.getBody());
                            lRecyclerViewAdapter = new LRecyclerViewAdapter(equipListApt);

                            lrv_video.setAdapter(lRecyclerViewAdapter);

                            // Fewer than 20 rows marks the last page. Example: 20 rows keep
                            // load-more on, while 7 rows turn it off.
                            if (model.getBody().size() < 20) {
                                lrv_video.setNoMore(true);
                            }
                            // An empty first page shows the centred no-data label. getEquipList
                            // hides it again on the next load.
                            if (model.getBody().size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                tv_nodata.setGravity(Gravity.CENTER);
                            }
                        } else {
                            // Later pages append to the rows owned by the page-1 adapter. Any
                            // exception in this block is caught and only its stack trace is
                            // printed.
                            equipListApt.getDatas().addAll(model.getBody());
                            lRecyclerViewAdapter.notifyDataSetChanged();
                            if (model.getBody().size() < 20) {
                                lrv_video.setNoMore(true);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case 0:
                    // A failed later page steps mPage back, so the next load-more asks for it again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtils.show(getContext(), "网络请求失败");
                    break;
            }
        }
    };
}
