/*
 * Shows a paged, searchable list of projects for one region and opens a project's details on tap.
 * getProjectListData sends the current page, keyword, user id and region, and each callback is
 * forwarded as a message to the shared handler. The handler builds or extends the
 * DistrictProjectAdapter list and reports the under-construction count to a host that implements
 * Notification. Refresh, load-more, search and area selection each open the loading dialog and
 * post their request 500 ms later on that handler. mPage, searchText and regionId are shared by
 * all these paths, and onDestroy clears pending work and releases the bound views.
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
import com.brisaren.wxwp.mbzs.activity.ProjectDetailsActivity;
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

public class DistrictProjectFragment extends AbsFragment {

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

    /**
     * Page last requested, starting at 1. Load-more raises it before sending, refresh, search and
     * area choice reset it to 1, and rollBackPage lowers it after a failed page.
     */
    private int mPage;
    /**
     * Region sent with every request. It starts as the saved region, empty if none is saved, and
     * is replaced by the area picker, cut to six characters.
     */
    private String regionId;
    private DistrictProjectAdapter districtProjectAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    NetWorkPresenter netWorkPresenter;
    DialogCallback dialogCallback;
    long userId;

    private CityPop cityPop;
    private AreaUtil areaUtil;

    /**
     * Set only when the search button is tapped, so refresh and load-more keep using the last
     * searched text even if the box was edited since.
     */
    private String searchText;
    /**
     * Count from the response entry named 在建. It keeps its old value when a response lacks that
     * entry, and if several entries match, the last one wins.
     */
    private int projectTotal;
    private CharSequence noDataText;

    /**
     * Views must be bound before initData, which reads the hint and no-data text from them. The
     * first page is then requested after the same 500 ms delay the other paths use.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this,view);
        initData();

        lrv_datalist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogCallback.onStart();
                handler.postDelayed(new Runnable() {//延迟执行代码实现延迟显示网络请求结果
                    @Override
                    public void run() {
                        //要执行的请求网络数据代码
                        lrv_datalist.setNoMore(false);
                        // Refresh returns to page 1 and clears the no-more flag, so load-more
                        // works again after an earlier short page.
                        mPage = 1;
                        getProjectListData();
                        // The refresh indicator is stopped right after the request is sent, not
                        // when its response arrives.
                        lrv_datalist.refreshComplete(20);
                    }
                },500);
            }
        });

        lrv_datalist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. If the request fails,
                        // rollBackPage steps back, so the next load-more asks for the same page
                        // again.
                        mPage++;
                        getProjectListData();
                        lrv_datalist.refreshComplete(20);
                    }
                },500);
            }
        });

        dialogCallback.onStart();

        handler.postDelayed(new Runnable() {//延迟执行代码实现延迟显示网络请求结果
            @Override
            public void run() {
                getProjectListData();
            }
        },500);
    }

    /**
     * Sets up the presenter, dialog and list state and reads the saved session values. It touches
     * bound views, so it only works after ButterKnife.bind.
     */
    private void initData(){
        netWorkPresenter = new NetWorkPresenter();
        dialogCallback = new DialogCallback(getActivity(), "加载中，请稍候...");

        projectTotal = 0;
        mPage = 1;
        et_search_text.setHint("请输入工程或企业名称");
        // Keeps the layout's original empty-list text, because failures overwrite the label and an
        // empty result must restore it.
        noDataText = tv_nodata.getText();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SessionId", getContext().MODE_PRIVATE);
        // With no saved values, region is empty and userId is 0, and both are still sent in each
        // request.
        regionId = sharedPreferences.getString("region","");
        userId = sharedPreferences.getLong("userId",0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lrv_datalist.setLayoutManager(layoutManager);

        areaUtil = new AreaUtil(getContext());

        cityPop = new CityPop();
        cityPop.initView(getActivity(),regionId);
    }

    @OnClick({R.id.tv_search, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The text is read once here. The list is cleared at once so old rows do not stay
                // visible during the 500 ms delay.
                searchText = et_search_text.getText().toString();
                dialogCallback.onStart();
                if(districtProjectAdapter != null){
                    districtProjectAdapter.getDatas().clear();//清空集合
                    districtProjectAdapter.notifyDataSetChanged();

                }
                handler.postDelayed(new Runnable() {//延迟执行代码实现延迟显示请求网络结果
                    @Override
                    public void run() {
                        //要执行的请求网络数据代码
                        mPage = 1;
                        lrv_datalist.setNoMore(false);
                        getProjectListData();
                    }
                },500);
                break;
            case R.id.tv_area:
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String str, String regionCode) {
                        // A few specific picker codes are swapped for fixed six-digit codes before
                        // use. All other codes pass through unchanged.
                        if(regionCode.equals("350309102") || regionCode.equals("350309103")||regionCode.equals("350309109")){
                            regionCode = "350305";
                        }
                        if(regionCode.equals("350609102")){
                            regionCode = "350681";
                        }
                        //对区域编码进行操作，以获取当前地区数据信息
                        final String codeStr = regionCode;
                        dialogCallback.onStart();
                        handler.postDelayed(new Runnable() {//延迟执行代码实现延迟显示网络请求结果
                            @Override
                            public void run() {
                                regionId = codeStr;
                                // Codes longer than six characters keep only the first six, so
                                // 350203001 is sent as 350203, and the label then shows areaUtil's
                                // name for that code.
                                if(regionId.length()>6){
                                    regionId = regionId.substring(0,6);
                                    Log.i("xss", "regionId: "+regionId);
                                }
                                tvArea.setText(areaUtil.getArea(regionId));//改变tvArea里显示的文本
                                mPage = 1;
                                lrv_datalist.setNoMore(false);
                                getProjectListData();
                            }
                        },500);
                        // The popup closes immediately, while the region change and the request
                        // run after the delay.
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

    /**
     * Builds the form for the current page with a fixed page size of 20. The handler compares
     * against the same size to decide there are no more rows.
     */
    public void getProjectListData() {
        String url = new ApiService().areaProjectListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("pageSize", 20);
        params.put("userId", userId);
        // keyword is left out entirely when no search text is set or the text is empty.
        if (!TextUtils.isEmpty(searchText)) {
            params.put("keyword", searchText);
        }

        params.put("regionId", regionId);

        // The callback captures the page at send time, and the handler compares it with mPage to
        // drop stale results.
        netWorkPresenter.postUrl(url, params, netWorkInterface(mPage));
    }

    /**
     * Undoes the load-more step after a failure. If page 3 fails, mPage becomes 2 and the next
     * load-more asks for page 3 again, while page 1 is never lowered.
     */
    private void rollBackPage(int page) {
        if (page > 1) {
            mPage = page - 1;
        }
    }

    /**
     * Results are forwarded as what = 1 (success) or what = 2 (failure), with the page asked for in
     * arg1, so the UI work runs on the handler's thread.
     */
    NetWorkInterface netWorkInterface(final int page) {
        return new NetWorkInterface() {
            @Override
            public void onSuccess(String data) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = page;
                message.obj = data;
                handler.sendMessage(message);
            }
            @Override
            public void onFailure(String msg) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = page;
                message.obj = msg;
                handler.sendMessage(message);
            }
        };
    }


    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Delayed requests
     * and network results are both delivered through it, so they run one at a time.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Responses after the views are released, or for a page above the current one, are
            // ignored.
            if (tv_nodata == null || msg.arg1 > mPage) {
                return;
            }
            // Every handled response first hides the no-data label and closes the dialog. The branches
            // below show the label again when needed.
            tv_nodata.setVisibility(View.GONE);
            dialogCallback.onFinish();
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Log.i("xss", "onSuccess: " + data);
                    AreaProjectModel model = JsonUtils.parseJson(data, AreaProjectModel.class);

                    // A null model is handled like a transport failure: the page is rolled back
                    // and the label shows the error text.
                    if (model == null) {
                        rollBackPage(msg.arg1);
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("网络请求失败！");
                        return;
                    }

                    // A code of "0" counts as a failed request, but only a toast is shown and the
                    // no-data label stays hidden.
                    if (model.getCode().equals("0")) {
                        rollBackPage(msg.arg1);
                        ToastUtils.show(getContext(), "网络请求失败！");
                        return;
                    }
                    List<AreaProjectModel.BodyBean> projectList = model.getBody();

                    for(int i=0;i<model.getProjectStateTotal().size();i++){
                        if(model.getProjectStateTotal().get(i).getStateName().equals("在建")){
                            projectTotal = model.getProjectStateTotal().get(i).getTotal();
                        }
                    }


                    // The host activity receives the count only when it implements Notification,
                    // and other hosts are skipped.
                    if (getActivity() instanceof Notification){
                        ((Notification) getActivity()).setProjectToal(projectTotal);
                    }

                    // mPage, not msg.arg1, decides between replacing and appending. Pages above
                    // mPage were already dropped, so arg1 here is at most mPage.
                    if (mPage == 1) {
                        if(projectList.size()>0){
                            // Page 1 replaces the list wholesale with a new adapter and wrapper,
                            // so rows from the previous search or region are discarded.
                            districtProjectAdapter = new DistrictProjectAdapter(getContext(), R.layout.item_new_today_districtproject, projectList);
                            lRecyclerViewAdapter = new LRecyclerViewAdapter(districtProjectAdapter);

                            //init data
                            lrv_datalist.setAdapter(lRecyclerViewAdapter);

                            districtProjectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // 此处进入工程详情
                                    Intent it = new Intent(getContext(), ProjectDetailsActivity.class);
                                    // Reads from the adapter's live list, so rows appended by
                                    // later pages open too. The position runs one past the data
                                    // index, and the id is sent as a string extra.
                                    it.putExtra("id",districtProjectAdapter.getDatas().get(position-1).getId()+"");
                                    getContext().startActivity(it);

                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                                    return false;
                                }
                            });

                            //add bottom info tips  没有更多数据的提示
                            if(projectList.size()<20){
                                lrv_datalist.setNoMore(true);
                            }
                        }else {
                            // An empty first page also empties any previous adapter's rows before
                            // the original no-data text is shown.
                            if(districtProjectAdapter!=null){
                                districtProjectAdapter.getDatas().clear();//清空集合
                                districtProjectAdapter.notifyDataSetChanged();
                            }
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText(noDataText);
                            tv_nodata.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER);
                            lrv_datalist.setNoMore(true);
                        }
                    } else {
                        districtProjectAdapter.getDatas().addAll(projectList);
                        districtProjectAdapter.notifyDataSetChanged();
                        if (projectList.size()<20) {
                            lrv_datalist.setNoMore(true);
                        }
                    }

                    break;
                case 2:
                    // Unlike a code-0 response, a transport failure shows the error in the label
                    // rather than as a toast.
                    rollBackPage(msg.arg1);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setText("网络请求失败！");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_bursting;
    }

    /**
     * Pending delayed requests and queued results are removed before the views are unbound.
     * Results that arrive later find tv_nodata null, and the handler ignores them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        dialogCallback.onFinish();
        ButterKnife.unbind(this);
    }
}
