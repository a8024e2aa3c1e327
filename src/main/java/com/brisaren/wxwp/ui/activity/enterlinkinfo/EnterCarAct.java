/*
 * Shows a paged list of one enterprise's cars, 20 per page. initView binds views, sets up the list
 * and its listeners, then calls getCarList after 500 ms. getCarList posts enterpriseId, page and
 * pageSize through NetWorkPresenter. Replies reach getCarListIF, which forwards them to handler as
 * message 1 (body) or 2 (failure). handleMessage parses the body, builds a new adapter for page 1
 * or appends for later pages, and closes the loading dialog. mPage is shared by all of these:
 * refresh sets it to 1, load more raises it, and a failed reply lowers it again.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter.EnterCarAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Car;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业车辆列表
 */

public class EnterCarAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lrv_datalist)
    LRecyclerView dataListView;
    @Bind(R.id.tv_nodata_hint)
    TextView tvNodataHint;
    private EnterCarAdapter enterCarAdapter;

    /**
     * Sent as the request's enterpriseId and passed on to the detail screen.
     */
    long enterId;//企业id
    /**
     * The 1-based page of the latest request; handleMessage checks it to choose between replacing
     * the list (1) and appending to it.
     */
    int mPage;

    LRecyclerViewAdapter lRecyclerViewAdapter;
    LinearLayoutManager linearLayoutManager;
    NetWorkPresenter netWorkPresenter;
    DialogCallback dialogCallback;

    private void readExtra() {
        Intent intent = getIntent();
        // If the extra is missing, the default gives 0, and that 0 is still sent as enterpriseId.
        enterId = intent.getLongExtra("enterpriseId", new Long("0"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_car;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("车辆信息");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initData();
        setListListener();
        // By the time this runs, initData has shown the loading dialog and set mPage to 1, so the
        // first reply builds the adapter.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getCarList();
            }
        }, 500);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataListView.setLayoutManager(linearLayoutManager);
        netWorkPresenter = new NetWorkPresenter();
        dialogCallback = new DialogCallback(this, "加载中...");
        // The loading dialog shown here is closed in handleMessage.
        dialogCallback.onStart();
        readExtra();
        mPage = 1;
    }

    private void setListListener() {
        dataListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the adapter instead of appending to
                // it.
                mPage = 1;
                dialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getCarList();
                        // refreshComplete runs right after the request is sent, not when the reply
                        // arrives; 20 matches the pageSize sent.
                        dataListView.refreshComplete(20);
                    }
                }, 500);
            }
        });
        dataListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No dialog is opened here, but handleMessage still calls dialogCallback.onFinish
                // for the reply.
                mPage++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getCarList();
                        dataListView.refreshComplete(20);
                    }
                }, 500);
            }
        });
    }

    /**
     * Receives the raw response from NetWorkPresenter and only forwards it to handler, so parsing
     * and all view changes happen in handleMessage.
     */
    NetWorkInterface getCarListIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String ret) {
            // A null or HTML body is not parsed; it is handled as a failure, so the list keeps its
            // current state.
            if (ret == null || ret.contains("<html>")) {
                Log.i("xss", "getDataFailure! ");
                handler.sendEmptyMessage(2);
                return;
            }
            Message message = new Message();
            message.what = 1;
            message.obj = ret;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String ret) {
            Log.i("xss", "requestFailure: " + ret);
            handler.sendEmptyMessage(2);
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dialogCallback.onFinish();
                    final Car car = JsonUtils.parseJson((String) msg.obj, Car.class);
                    // An answer without its list (an error) is handled as a failure.
                    if (car == null || car.getBody() == null) {
                        handler.sendEmptyMessage(2);
                        break;
                    }
                    final List<Car.CarModel> carList = car.getBody();

                    // Page 1 builds a fresh EnterCarAdapter and LRecyclerViewAdapter, dropping
                    // earlier rows; later pages add rows to the adapter created here.
                    if (mPage == 1) {
                        enterCarAdapter = new EnterCarAdapter(EnterCarAct.this, R.layout.item_list_entcar, carList);
                        lRecyclerViewAdapter = new LRecyclerViewAdapter(enterCarAdapter);
                        dataListView.setAdapter(lRecyclerViewAdapter);
                        enterCarAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                Intent intent = new Intent(EnterCarAct.this, EnterCarDetailsAct.class);
                                intent.putExtra("enterId", enterId);
                                // Only enterId and the clicked position minus one are passed, not
                                // the car data.
                                intent.putExtra("pos", position - 1);
                                startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                return false;
                            }
                        });

                        // An empty first page shows the hint; the next getCarList hides it again.
                        if (carList.size() <= 0) {
                            dataListView.setNoMore(true);
                            tvNodataHint.setVisibility(View.VISIBLE);
                            tvNodataHint.setGravity(Gravity.CENTER);
                            tvNodataHint.setText("该企业下暂时没有车辆信息");
                        }
                        // A page with fewer rows than the pageSize of 20 is the last one. With 35
                        // cars, page 1 returns 20 rows and page 2 returns 15, which turns on
                        // no-more.
                        if (carList.size() < 20) {
                            dataListView.setNoMore(true);
                        }
                    } else {
                        if (carList.size() > 0) {
                            enterCarAdapter.getDatas().addAll(carList);
                            enterCarAdapter.notifyDataSetChanged();
                        }
                        if (carList.size() < 20) {
                            dataListView.setNoMore(true);
                        }
                    }
                    break;
                // A failure undoes a load-more step: if page 3 fails, mPage drops to 2, so the
                // next load more asks for 3 again. Page 1 never drops below 1.
                case 2:
                    dialogCallback.onFinish();
                    if (mPage > 1) {
                        mPage--;
                    }
                    break;
            }
        }
    };

    /**
     * 获取车辆信息列表
     */
    private void getCarList() {
        // The hint and the no-more flag are reset before every request, so only the new reply sets
        // them again.
        tvNodataHint.setVisibility(View.GONE);
        dataListView.setNoMore(false);
        ApiService apiService = new ApiService();
        String getEntCarUrl = apiService.getEntCarUrl;
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("enterpriseId", enterId);
        requestMap.put("page", mPage);
        // This must stay equal to the 20 used in the last-page checks in handleMessage.
        requestMap.put("pageSize", 20);
        netWorkPresenter.postUrl(getEntCarUrl, requestMap, getCarListIF);
    }

}
