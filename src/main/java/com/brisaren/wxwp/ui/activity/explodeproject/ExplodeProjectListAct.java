/*
 * Shows a paged list of projects for the region saved in shared preferences, with pull-to-refresh
 * and load-more. Each fetch posts page, pagesize and regionId through NetWorkPresenter, and the
 * callback turns the result into a Message for the handler. The handler then builds the adapter or
 * appends to it on the UI thread. mPage is the shared state: the refresh, load-more and
 * activity-result paths change it before calling getProjectList, and the handler rolls it back
 * when a request fails.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.explodeproject.model.ExplodeProjectModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExplodeProjectListAct extends AbsActivity {

    @Bind(R.id.rlv_project_list)
    LRecyclerView rlvProjectList;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_nodata_hint)
    TextView tvNodataHint;
    LinearLayoutManager layoutManager;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    ExplodeProjectListAdapter explodeProjectListAdapter;
    NetWorkPresenter netWorkPresenter;
    /**
     * Both branches close the loading dialog and then pass the result to the handler, so that view
     * updates happen on the thread whose looper the handler captured when the activity was
     * created.
     */
    NetWorkInterface getListDataIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String obj) {
            dialogCallback.onFinish();
            Log.i("xss", "onSuccess: " + obj);
            Message message = new Message();
            message.what = 1;
            message.obj = obj;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String msg) {
            dialogCallback.onFinish();
            Message message = new Message();
            // The failure message carries no obj, so the handler sees null data and takes its
            // error branch.
            message.what = 2;
            handler.sendMessage(message);

        }
    };
    DialogCallback dialogCallback;
    /**
     * A 1-based page index that is sent as "page". It is reset to 1 on refresh and on a successful
     * result for request 110, and incremented before each load-more.
     */
    private int mPage;
    private String region;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-data hint is hidden on every message and shown again only when the first page
            // comes back empty.
            tvNodataHint.setVisibility(View.GONE);
            String data = (String) msg.obj;
            if (data == null) {
                ToastUtils.show(ExplodeProjectListAct.this, "网络请求失败！");
                // Example: a load-more from page 2 to page 3 fails, so mPage goes back to 2 and
                // the next load-more asks for page 3 again; page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
                return;
            }
            List<ExplodeProjectModel.ExplodeProject> newList = JsonUtils
                    .parseJson(data, ExplodeProjectModel.class)
                    .getBody();
            // A message with what == 2 never gets this far, because its obj is null and the method
            // already returned.
            if (msg.what == 1) {
                if (mPage == 1) {
                    // The first page replaces the whole adapter instead of clearing it, so a
                    // refresh discards every row loaded earlier.
                    explodeProjectListAdapter = new ExplodeProjectListAdapter(ExplodeProjectListAct.this, R.layout.item_explde_project, newList, ExplodeProjectListAct.this);
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(explodeProjectListAdapter);
                    rlvProjectList.setAdapter(lRecyclerViewAdapter);
                    // A page shorter than the requested 20 is treated as the last one; for
                    // example, 13 rows turn load-more off.
                    if (newList.size() < 20) {
                        rlvProjectList.setNoMore(true);
                    }
                    if (newList.size() == 0) {
                        tvNodataHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On later pages, 0 to 19 rows stop further loading, while a full 20 leaves
                    // load-more on.
                    if (newList.size() == 0 || newList.size() < 20) {
                        rlvProjectList.setNoMore(true);
                    }
                    if (newList.size() > 0) {
                        // Appends into the list held by the inner adapter, then notifies the
                        // wrapping adapter so its header and footer positions stay in step.
                        explodeProjectListAdapter.getDatas().addAll(newList);
                        lRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_explode_project_list;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("爆破工程");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Read once here; if the key is missing, an empty string is sent as regionId.
        region = getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("region", "");
        netWorkPresenter = new NetWorkPresenter();
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rlvProjectList.setLayoutManager(layoutManager);
        dialogCallback = new DialogCallback(this, "数据加载中。。。");
        // Must be set before the first getProjectList call, which reads mPage.
        mPage = 1;
        getProjectList();
        rlvProjectList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogCallback.onStart();
                mPage = 1;
                // The fetch runs after 500 ms, and refreshComplete is called as soon as the
                // request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getProjectList();
                        rlvProjectList.refreshComplete(20);
                    }
                }, 500);
            }
        });

        rlvProjectList.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before the request goes out; the handler undoes this if the request
                // fails.
                mPage++;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getProjectList();
                        rlvProjectList.refreshComplete(20);
                    }
                }, 500);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Returns RESULT_OK with the launching intent to whatever started this activity.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    private void getProjectList() {
        // Turns load-more back on before every request; the handler switches it off again when a
        // page comes back short.
        rlvProjectList.setNoMore(false);
        String getUnDesignatedProjectListUrl = new ApiService().getUnDesignatedProjectListUrl;
        Map<String, Object> param = new HashMap<>();
        param.put("page", mPage);
        // The 20 here must match the size checks in the handler, or pages will be wrongly treated
        // as the last one.
        param.put("pagesize", 20);
        param.put("regionId", region);
        netWorkPresenter.postUrl(getUnDesignatedProjectListUrl, param, getListDataIF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110: request code used by the adapter when choosing a police station
        if (requestCode == 110) {
            // Only a confirmed result reloads, and it starts again from page 1, replacing the
            // current list.
            if (resultCode == RESULT_OK) {
                mPage = 1;
                getProjectList();
            }
        }
    }
}
