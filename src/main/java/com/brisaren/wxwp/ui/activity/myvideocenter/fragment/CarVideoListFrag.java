/*
 * Lists vehicle videos in pages of 20. After a 500 ms delay, initView loads page 1.
 * Pull-to-refresh reloads page 1, load-more raises mPage and fetches the next page, and the search
 * button restarts from page 1 with the typed text. getCarList posts the request and drops any
 * reply whose page no longer matches mPage. Accepted replies go through getCarListDataIF, which
 * closes the loading dialog and sends a Message to handler. handler then either replaces the list
 * (page 1) or appends to it, and on failure steps mPage back.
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
import com.brisaren.wxwp.ui.activity.myvideocenter.CarListApt;
import com.brisaren.wxwp.ui.activity.myvideocenter.CarListModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆视频Fragment
 */

public class CarVideoListFrag extends AbsCompatFragment {


    @Bind(R.id.lrv_video)
    LRecyclerView lrv_video;
    @Bind(R.id.tv_noData)
    TextView tv_nodata;//无数据提示
    @Bind(R.id.et_search_text)
    EditText et_search_text;
    private CarListApt carListApt;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * 显示第几页
     */
    private int mPage;
    private ApiService apiService;
    private NetWorkPresenter netWorkPresenter;
    /**
     * Set only when search is tapped. Until then it is null, so no searchValue is sent.
     */
    private String searchText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_car_list;
    }

    /**
     * onStart is called before page-1 loads and searches, but not before load-more. onFinish is
     * called on every reply that getCarList accepts.
     */
    DialogCallback mDialogCallback;

    @Override
    public void initView(View view) {
        mDialogCallback = new DialogCallback(getActivity(), "列表加载中...");
        mPage = 1;
        apiService = new ApiService();
        netWorkPresenter = new NetWorkPresenter();
        //加载数据
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        lrv_video.setLayoutManager(manager);

        mDialogCallback.onStart();
        // handler is a field set at declaration, so it already exists here. refreshComplete runs
        // right after getCarList returns, and runs again when the reply's message is handled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                getCarList();
                lrv_video.refreshComplete(20);
            }
        }, 500);
        lrv_video.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDialogCallback.onStart();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getCarList();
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
                        // The page number rises before the request. If that page fails, handler
                        // lowers it again. For example, a failed page 3 sets mPage back to 2, so
                        // the next load-more asks for page 3 again.
                        mPage += 1;
                        getCarList();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                mPage = 1;
                // This re-enables load-more after an earlier search ended on a short page.
                lrv_video.setNoMore(false);
                searchText = et_search_text.getText().toString();
                mDialogCallback.onStart();
                if(carListApt != null){
                    // The old rows are cleared at once so earlier results do not show while the
                    // new search loads.
                    carListApt.getDatas().clear();
                    carListApt.notifyDataSetChanged();
                }
                // Unlike refresh and the first load, the search runs without the 500 ms delay.
                getCarList();
                break;
        }
    }


    private void getCarList() {
        if (tv_nodata != null) {
            tv_nodata.setVisibility(View.GONE);
        }
        String url = apiService.getCarListUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("pageSize", 20);
        if (!TextUtils.isEmpty(searchText)) {
            map.put("searchValue", searchText);
        }
        // This captures the page that was asked for. For example, page 2 is sent, then a search
        // sets mPage to 1. When page 2 returns, 2 does not equal 1, so that reply is ignored.
        final int page = mPage;
        netWorkPresenter.postUrl(url, map, new NetWorkInterface() {
            @Override
            public void onSuccess(String result) {
                if (page == mPage) {
                    getCarListDataIF.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                if (page == mPage) {
                    getCarListDataIF.onFailure(error);
                }
            }
        });
    }

    /**
     * Both callbacks only close the dialog and post a Message. All view and paging work then
     * happens when handler processes it.
     */
    NetWorkInterface getCarListDataIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String json) {
            mDialogCallback.onFinish();
            Message message = new Message();
            message.what = 1;
            message.obj = json;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String json) {
            mDialogCallback.onFinish();
            Message message = new Message();
            // A failure sends no body; case 0 steps a later page back and shows a toast.
            message.what = 0;
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This runs for every reply, success or failure, so the refresh or load-more indicator
            // always stops.
            lrv_video.refreshComplete(20);
            switch (msg.what) {
                case 0:
                    if (mPage > 1) {
                        mPage -= 1;
                    }
                    ToastUtils.show(getContext(), "网络请求失败");
                    break;
                case 1:
                    CarListModel carListModel = JsonUtils.parseJson((String) msg.obj, CarListModel.class);
                    // A null model or a null body is logged and steps a later page back; the list
                    // keeps what it already showed.
                    if (carListModel == null) {
                        Log.i("xss", "获取车辆视频列表接口错误");
                        if (mPage > 1) {
                            mPage -= 1;
                        }
                    } else {
                        if (carListModel.getBody() == null) {
                            Log.i("xss", "获取车辆视频列表错误");
                            if (mPage > 1) {
                                mPage -= 1;
                            }
                        } else {
                            try {
                                //显示第一页数据
                                if (mPage == 1) {
                                    // A new adapter is built over the reply's body list. Later
                                    // pages are added to that list through getDatas.
                                    carListApt = new CarListApt(getContext(),
                                            R.layout.item_list_video_warehouse, carListModel.getBody());
                                    lRecyclerViewAdapter = new LRecyclerViewAdapter(
                                            carListApt);
                                    lrv_video.setAdapter(lRecyclerViewAdapter);
                                    // An empty first page shows tv_nodata centred. getCarList hid
                                    // it again before each request.
                                    if (carListModel.getBody().size() == 0) {
                                        tv_nodata.setVisibility(View.VISIBLE);
                                        tv_nodata.setGravity(Gravity.CENTER);
                                    }
                                } else {//拼接第二页之后的数据
                                    carListApt.getDatas().addAll(carListModel.getBody());
                                    lRecyclerViewAdapter.notifyDataSetChanged();
                                    // A page shorter than 20 rows counts as the last one, and
                                    // load-more stays off until a search resets it. Only later
                                    // pages are checked this way, so a short first page leaves
                                    // load-more on.
                                    if (carListModel.getBody().size() < 20) {
                                        lrv_video.setNoMore(true);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while building or appending is only printed, and
                                // the list keeps what it showed before.
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    };
}
