/*
 * Shows the warehouse list of one enterprise and pages through it from a server, using the
 * enterprise id passed in the launching intent. initView binds the views, reads the id, resolves
 * the request URL and starts the first load. getWarehouseList fetches page 1 and builds a fresh
 * adapter, and loadMoreList appends each later page into that adapter. Both posts send "SESSION="
 * plus the stored session id, decrypt the reply with SecurityUtil.decryptSm4 and read the rows
 * from its JSON body entry. A page shorter than 20 rows marks the end and turns off load-more.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.EnterWarehouseAdapter;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class EnterWarehouseActivity extends AbsActivity {

    /**
     * 企业仓库列表
     */
    static final String TAG = "企业仓库列表界面";

    @Bind(R.id.enter_warehouse_alv_datalist)
    AutoListView alv_datalist;
    @Bind(R.id.enter_warehouse_noDataHint)
    TextView tv_noDataHint;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Enterprise id taken from the intent extra; it is 0 when the extra is missing.
     */
    private long entId;
    /**
     * Assigned in initView before the first request, and both loaders post to it.
     */
    private String questUrl = null;

    /**
     * 启动本页面
     *
     * @param context
     * @param id
     */
    public static void startEnterWarehouseActivity(Context context, long id) {
        // This key must match the one readExtraData reads.
        Intent intent = new Intent(context, EnterWarehouseActivity.class);
        intent.putExtra("entId", id);
        context.startActivity(intent);
    }

    private void readExtraData() {
        entId = getIntent().getLongExtra("entId", 0);
    }

    @Override
    protected void setTitle() {
        tv_title.setText(R.string.enter_warehouse_title);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        readExtraData();
        // This must be assigned before getWarehouseList runs, because that method posts to
        // questUrl straight away.
        questUrl = new ApiService().getEnterWarehouseListUrl;
        getWarehouseList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_warehouse;
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 获取数据，并进行填充
     */
    private void getWarehouseList() {
        // Shows the list again in case an earlier failed or empty load hid it.
        alv_datalist.setVisibility(View.VISIBLE);
        Map<String, Object> parMap = new HashMap<>();
        // The first load always asks for page 1 with 20 rows, and that 20 is also the end-of-data
        // threshold used below.
        parMap.put("page", 1);
        parMap.put("pagesize", 20);
        parMap.put("entId", entId);
        String session = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(questUrl, parMap, session, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the hint becomes a retry control, and tapping it reruns this whole
                // first load.
                tv_noDataHint.setVisibility(View.VISIBLE);
                tv_noDataHint.setText("数据加载失败,点击重试");
                alv_datalist.setVisibility(View.GONE);
                Log.e(TAG, "getEnterWarehouseList: "+e.getMessage());
                tv_noDataHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getWarehouseList();
                    }
                });
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                tv_noDataHint.setVisibility(View.GONE);
                result = SecurityUtil.decryptSm4(result);
                Log.i(TAG, "getEnterWarehouseList: " + result);
                // The decrypted reply is parsed as a map and its body entry is cast to a list of
                // row maps; if there is no body entry the result is null.
                ArrayList<Map<String, Object>> dataList = (ArrayList<Map<String, Object>>) JsonUtils.parseJson(result, Map.class).get
                        ("body");
                if (dataList == null) {
                    Log.e(TAG, "获取列表错误！");
                } else {
                    // 填充数据
                    final EnterWarehouseAdapter enterWarehouseAdapter = new EnterWarehouseAdapter(EnterWarehouseActivity.this, (ArrayList) dataList);
                    alv_datalist.setAdapter(enterWarehouseAdapter);
                    alv_datalist.setOnRefreshListener(new AutoListView.OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                            getWarehouseList();
                            alv_datalist.onRefreshComplete();

                        }

                    });
                    alv_datalist.setOnLoadListener(new AutoListView.OnLoadListener() {

                        @Override
                        public void onLoad() {
                            // Load-more receives this adapter, so the page number and the appended
                            // rows are kept in it.
                            loadMoreList(enterWarehouseAdapter, alv_datalist);
                        }
                    });
                    // An empty page hides the list and shows the hint centred, and the check below
                    // still turns load-more off.
                    if (dataList.size() == 0) {
                        alv_datalist.setVisibility(View.GONE);
                        tv_noDataHint.setVisibility(View.VISIBLE);
                        tv_noDataHint.setGravity(Gravity.CENTER);
                    }
                    // Fewer than 20 rows means there is nothing further to fetch. For example, 13
                    // rows disables load-more, while exactly 20 enables it.
                    if (dataList.size() < 20) {
                        alv_datalist.setLoadEnable(false);
                    } else {
                        alv_datalist.setLoadEnable(true);
                    }
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreList(final EnterWarehouseAdapter adapter, final AutoListView
            autoListView) {
        // The adapter holds the last page fetched, and it is raised before the request so the new
        // number is sent, for example 1 becomes 2.
        int page = adapter.getPage();
        adapter.setPage(++page);
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("page", page);
        parMap.put("pagesize", 20);
        parMap.put("entId", entId);
        String session = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(questUrl, parMap, session, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                Log.e(TAG, "getEnterWarehouseList: "+e.getMessage());
                // On failure the page rolls back, for example from 3 to 2, so the next load-more
                // asks for the same page. The loading flag is also cleared so the user can try
                // again.
                adapter.setPage(adapter.getPage() - 1);
                autoListView.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                result = SecurityUtil.decryptSm4(result);
                Log.i(TAG, "getEnterWarehouseList: " + result);
                ArrayList<Map<String, Object>> dataList = (ArrayList<Map<String, Object>>) JsonUtils.parseJson(result, Map.class).get
                        ("body");
                // A reply without a body is treated like a failure: the page is rolled back and
                // the loading flag is cleared.
                if (dataList == null) {
                    Log.e(TAG, "获取列表错误！");
                    adapter.setPage(adapter.getPage() - 1);
                    autoListView.setIsLoading(false);
                    return;
                }
                // New rows are appended to the adapter's own list, and the list view is refreshed.
                if (dataList.size() > 0) {
                    adapter.getDataList().addAll(dataList);
                    adapter.notifyDataSetChanged();
                    autoListView.setIsLoading(false);
                }
                // A short page, including an empty one, ends paging by disabling load-more.
                if (dataList.size() < 20) {
                    autoListView.setLoadEnable(false);
                }

            }
        });
    }
}
