/*
 * Shows a paged list of police stations for the user's stored region, lets the user tick stations,
 * and passes the ticked ids on to PoliceListAct. Each fetch goes through getPoliceStationList, and
 * its reply arrives in getDataListIF, which hands it as a Message to handler. For page 1 the
 * handler rebuilds the list, and for later pages it appends. mPage is the shared state: refresh
 * resets it to 1, load more raises it and a failed later page lowers it again. When the next
 * screen reports success, this one finishes with the same result.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliceStationListAct extends AbsActivity {

    /**
     * Page sent as the page parameter; it starts at 1, and handler uses it to decide whether a
     * reply rebuilds or extends the list.
     */
    private int mPage;
    private String searchName;
    private long projectId;
    /**
     * Comma-separated ids, such as "3,7", of stations to show as already selected; null when the
     * starting intent has no such extra.
     */
    private String policeStationIds;
    private String assignPolice;
    private DialogCallback dialogCallback;
    private NetWorkPresenter netWorkPresenter;
    private LinearLayoutManager linearLayoutManager;
    private PoliceStationAdapter policeStationAdapter;
    private String region;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_nodata_hint)
    TextView tvNodataHint;
    @Bind(R.id.ib_delete)
    ImageButton ibDelete;
    @Bind(R.id.rlv_dataList)
    LRecyclerView rlvDataList;
    @Bind(R.id.rl_searchBar)
    RelativeLayout searchBar;

    /**
     * projectId falls back to 0 when the extra is absent, while the two string extras stay null;
     * assignPolice is later passed on unchanged as "oldset".
     */
    private void readExtra() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("projectId", 0);
        policeStationIds = intent.getStringExtra("policeStationIds");
        assignPolice = intent.getStringExtra("oldset");
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("请选择派出所");
    }

    @Override
    protected void initView() {
        // Binding comes first because every view field used below is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        readExtra();

        searchBar.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        // The region saved under "region" becomes the area parameter of every request; an empty
        // string is sent when nothing is stored.
        region = sharedPreferences.getString("region", "");

        dialogCallback = new DialogCallback(this, "数据加载中...");
        mPage = 1;
        netWorkPresenter = new NetWorkPresenter();

        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rlvDataList.setLayoutManager(linearLayoutManager);
        // Started here and closed by dialogCallback.onFinish() in handler when the first reply
        // arrives, whether it succeeds or fails.
        dialogCallback.onStart();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change to the search text stores it in searchName and sends a new request
                // for the current mPage.
                searchName = charSequence.toString();
                getPoliceStationList();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //获取数据
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The first page is requested half a second after the screen is set up.
                getPoliceStationList();
            }
        }, 500);

        //刷新监听
        rlvDataList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPage = 1;
                        getPoliceStationList();
                        // refreshComplete is called right after the request is sent, not when its
                        // reply arrives.
                        rlvDataList.refreshComplete(20);
                    }
                }, 500);
            }
        });


        //加载监听
        rlvDataList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The handler rebuilds the list while mPage is 1 and appends the rows of
                        // a later page.
                        mPage++;
                        getPoliceStationList();
                        rlvDataList.refreshComplete(20);
                    }
                }, 500);
            }
        });

    }

    @OnClick({R.id.title_back, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_next_step:
                // No adapter exists until a first page has loaded, so the button does nothing
                // before that.
                if (policeStationAdapter == null) {
                    return;
                }

                // Collects the ids of ticked rows with a trailing comma, e.g. ticked ids 3 and 7
                // give "3,7,", which the substring below trims to "3,7". Rows from every loaded
                // page are checked, since later pages are appended to the same list.
                String check = "";
                for (int i = 0; i < policeStationAdapter.getDatas().size(); i++) {
                    if (policeStationAdapter.getDatas().get(i).isSelected()) {
                        check += policeStationAdapter.getDatas().get(i).getId() + ",";
                    }
                }

                // An empty string means no row is ticked, so the user is asked to pick at least
                // one and nothing is opened.
                if (TextUtils.isEmpty(check)) {
                    ToastUtils.show(this, "请选择至少一家派出所");
                    return;
                }

                check = check.substring(0, check.length() - 1);
                Intent intent = new Intent(this, PoliceListAct.class);
                intent.putExtra("policeStationIds", check);
                // projectId is sent as a string here although it was read as a long.
                intent.putExtra("projectId", projectId + "");
                intent.putExtra("oldset", assignPolice);
                // Request code 110 is matched in onActivityResult.
                startActivityForResult(intent, 110);

                break;
        }
    }

    /**
     * 获取派出所列表
     */
    private void getPoliceStationList() {
        tvNodataHint.setVisibility(View.GONE);
        String getPoliceStationListUrl = new ApiService().getPoliceStationListUrl;
        // Sends area, page and a pagesize of 20 to the station list address; handler compares each
        // reply's size against that 20 to detect the last page.
        Map<String, Object> key = new HashMap<>();
        key.put("area", region);
        key.put("page", mPage);
        key.put("pagesize", 20);

        // The reply comes back through getDataListIF, not as a return value.
        netWorkPresenter.postUrl(getPoliceStationListUrl, key, getDataListIF);
    }

    /**
     * Turns the network reply into a Message for handler, so list updates happen in handleMessage
     * rather than in the callback. A what of 1 carries the reply text, and a what of 2 carries
     * nothing, so the failure text is dropped.
     */
    NetWorkInterface getDataListIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String msg) {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvNodataHint.setVisibility(View.GONE);
            // Every reply, good or bad, closes the loading indicator started by onStart.
            dialogCallback.onFinish();
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Page 1 replaces the adapter outright. A later page is appended below.
                    if (mPage == 1) {
                        PoliceStationModel policeStationModel = JsonUtils.parseJson(result, PoliceStationModel.class);
                        List<PoliceStationModel.PoliceStation> body = policeStationModel.getBody();

                        if (body.size() == 0) {
                            tvNodataHint.setVisibility(View.VISIBLE);
                            tvNodataHint.setText("辖区下暂无派出所");
                        }
                        //是否有选中的派出所
                        if (policeStationIds != null) {
                            // Stations whose id is listed in policeStationIds start out
                            // selected.
                            List<String> chosenIds = Arrays.asList(policeStationIds.split(","));
                            for (int z = 0; z < body.size(); z++) {
                                if (chosenIds.contains(body.get(z).getId() + "")) {
                                    body.get(z).setSelected(true);
                                }
                            }
                        }

                        // A new adapter and wrapper are built for each page-1 reply, so ticks made
                        // before a refresh are lost unless the id is in policeStationIds.
                        policeStationAdapter = new PoliceStationAdapter(PoliceStationListAct.this, R.layout.item_police_station, body);
                        lRecyclerViewAdapter = new LRecyclerViewAdapter(policeStationAdapter);
                        rlvDataList.setAdapter(lRecyclerViewAdapter);

                        //设置条目点击监听
                        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // Tapping a row flips its selected flag and redraws the list so
                                // the row shows its new state.
                                if (policeStationAdapter.getDatas().get(position).isSelected()) {
                                    policeStationAdapter.getDatas().get(position).setSelected(false);
                                } else {
                                    policeStationAdapter.getDatas().get(position).setSelected(true);
                                }
                                lRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        });


                        // Fewer than 20 rows means this was the last page, e.g. 13 rows turns off
                        // further load more.
                        if (body.size() < 20) {
                            rlvDataList.setNoMore(true);
                        }
                        //如果没有数据显示提示信息
                        if (body.size() == 0) {
                            tvNodataHint.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A later page gets the same preselection as page 1 and is added after the
                        // rows already shown.
                        List<PoliceStationModel.PoliceStation> more = JsonUtils.parseJson(result, PoliceStationModel.class).getBody();
                        if (policeStationIds != null) {
                            List<String> chosenIds = Arrays.asList(policeStationIds.split(","));
                            for (int z = 0; z < more.size(); z++) {
                                if (chosenIds.contains(more.get(z).getId() + "")) {
                                    more.get(z).setSelected(true);
                                }
                            }
                        }
                        if (more.size() < 20) {
                            rlvDataList.setNoMore(true);
                        }
                        policeStationAdapter.getDatas().addAll(more);
                        lRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ToastUtils.show(PoliceStationListAct.this, "网络请求失败！");
                    // A failed later page is asked for again by the next load more.
                    if (mPage > 1) {
                        mPage--;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 110:
                if (resultCode == RESULT_OK) {
                    // On success from PoliceListAct, this screen returns RESULT_OK with its own
                    // starting intent and closes, so the caller gets back the extras it sent. Any
                    // other result leaves the list open.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that this activity's screen is built from.
        return R.layout.activity_police_station_list;
    }
}
