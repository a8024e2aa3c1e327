/*
 * Lists an enterprise's self-inspection records, 20 per page, from an encrypted HTTP endpoint.
 * initView reads the enterprise from the fragment arguments and loads page 1. That first response
 * installs the adapter, the item-click handler that opens a record's details and the load-more
 * listener. loadMore then fetches later pages into the same adapter, advancing its page counter
 * and rolling it back when a request fails.
 */
package com.brisaren.wxwp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.EnterpriseSelfInspectionAdapter;
import com.brisaren.wxwp.ui.activity.EnterpriseSelfInspectionDetailsActivity;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The layout comes from getLayoutId, and AbsFragment passes the inflated root view to initView.
 */
public class EnterpriseSelfInspectionFragment extends AbsFragment{
    @Bind(R.id.alv_data)
    AutoListView alvData;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.pb_load)
    ProgressBar pbLoad;
    private int dangerType;
    /**
     * These are filled from the arguments bundle in initView. Only enterpriseId is sent to the
     * server.
     */
    private String enterpriseName;
    private long enterpriseId;
    private String enterpriseRole;
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The fragment needs an arguments bundle. getLong gives 0 when "enterpriseId" is missing,
        // and the request then goes out with entId 0.
        Bundle bundle = getArguments();
        enterpriseName = bundle.getString("enterpriseName");
        enterpriseRole = bundle.getString("enterpriseRole");
        enterpriseId = bundle.getLong("enterpriseId");
        getListData();
    }

    private void getListData() {
        String url = new ApiService().ENTERPRISE_SELF_INSPECTION;
        Map<String, Object> params = new HashMap<>();
        // The first request fixes page 1 and a page size of 20, which the load-more checks compare
        // against.
        params.put("entId", enterpriseId);
        params.put("page", 1);
        params.put("pagesize", 20);
        OkHttp.postAsync(url,
                params,
                "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()),
                new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // The spinner is hidden on both outcomes, so a failure does not leave it running.
                pbLoad.setVisibility(View.GONE);
                ToastUtils.show(getContext(), "网络请求失败！");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                pbLoad.setVisibility(View.GONE);
                // The body is SM4-encrypted and has to be decrypted before it can be parsed.
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("隐患自查自纠数据" + result);
                Map<String, ArrayList<Map<String, Object>>> jsonData = JsonUtils.parseJson(result, Map.class);
                // The records sit under the "twAppList" key.
                ArrayList<Map<String, Object>> list = jsonData.get("twAppList");
                final EnterpriseSelfInspectionAdapter adapter;
                adapter = new EnterpriseSelfInspectionAdapter((ArrayList) list,
                        getContext());
                alvData.setAdapter(adapter);
                alvData.setRefreshEnable(false);
                alvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), EnterpriseSelfInspectionDetailsActivity.class);
                        // The record ID is cast to Double and narrowed to int, then passed as the
                        // "Id" extra of the details activity.
                        intent.putExtra("Id", ((Double) adapter.getDatalist().get(position).get("ID")).intValue());
                        startActivity(intent);
                    }
                });
                alvData.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Any value other than 1 makes loadMore advance the page, so each scroll
                        // requests the adapter's next page.
                        loadMore(2, adapter, alvData);
                    }
                });
                // With no records, the list is hidden and the centred no-data text is shown.
                if (list.size() <= 0) {
                    alvData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    /**
     * An isLoadData of 1 requests page 1 and leaves the adapter's page unchanged. Any other value
     * stores the next page first. Example: with adapter page 1 and isLoadData 2, page 2 is stored
     * and requested.
     */
    private void loadMore(int isLoadData, final EnterpriseSelfInspectionAdapter adapter,final AutoListView list) {
        int page = 1;
        if (isLoadData == 1) {
            page = 1;
        } else {
            page = adapter.getPage() + 1;
            adapter.setPage(page);
        }
        String url = new ApiService().ENTERPRISE_SELF_INSPECTION;
        Map<String, Object> params = new HashMap<>();
        params.put("entId", enterpriseId);
        params.put("page", page);
        params.put("pagesize", 20);
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // The rollback is only needed when the page was advanced. In every case loading is
                // released so the list can try again.
                if (isLoadData != 1) {
                    adapter.setPage(adapter.getPage() - 1);
                }
                list.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                pbLoad.setVisibility(View.GONE);
                result = SecurityUtil.decryptSm4(result);
                Map<String, ArrayList<Map<String, Object>>> jsonData = JsonUtils.parseJson(result, Map.class);
                ArrayList<Map<String, Object>> rows = jsonData.get("twAppList");
                // Rows are appended to the adapter's own list and the view refreshed. An empty
                // page adds nothing.
                if (rows.size() > 0) {
                    adapter.getDatalist().addAll(rows);
                    adapter.notifyDataSetChanged();
                    list.setIsLoading(false);
                }
                // A short page means no more data, so load-more is switched off. This covers an
                // empty page as well.
                if (rows.size() < 20) {
                    list.setLoadEnable(false);
                }
            }
        });
    }

    /**
     * The layout is fragment_hidden_danger, and the ids bound above must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hidden_danger;
    }
}
