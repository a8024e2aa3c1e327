/*
 * Shows one enterprise's paged list of hidden-danger records from the server's
 * queryPageForCorrected query. initView reads the enterprise name and role from the fragment
 * arguments and requests page 1. The response is SM4-decrypted, parsed and bound to a new adapter,
 * and the list's load-more callback then calls loadMore for each further page. The adapter holds
 * the current page number: loadMore advances it before a request and steps it back after a
 * failure. Tapping a row opens the detail activity with that row's fields.
 */
package com.brisaren.wxwp.ui.fragment;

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
import com.brisaren.wxwp.model.bean.hiddenrisk.AlreadyRectification;
import com.brisaren.wxwp.model.response.AlreadyRectificationResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.SupervisionDepartmentAdapter;
import com.brisaren.wxwp.ui.activity.AlreadyRectificationDetailActivity;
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

public class SupervisionDepartmentFragment extends AbsFragment{

    @Bind(R.id.alv_data)
    AutoListView alv_Data;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.pb_load)
    ProgressBar pbLoad;

    /**
     * Sent as the enterpriseName parameter on every page request.
     */
    private String enterpriseName;
    private String enterpriseRole;
    /**
     * Stays 0 unless the role is a single value; in this class it is only logged.
     */
    private int dangerType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hidden_danger;
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this,rootView);
        // getArguments must not be null here, because both keys are read from it without a check.
        Bundle bundle = getArguments();
        enterpriseName = bundle.getString("enterpriseName");
        enterpriseRole = bundle.getString("enterpriseRole");
        // A role of "3" gives 3, while "1,3" or null leaves dangerType at 0; a single non-numeric
        // value makes parseInt throw NumberFormatException.
        if(enterpriseRole!=null&&!enterpriseRole.contains(","))
            dangerType = Integer.parseInt(enterpriseRole);
        LogUtils.i("监管部门登记获取的企业名称"+enterpriseName+"---"+dangerType);
        // Page 1 is requested as soon as the views are bound.
        getListData();
    }

    /**
     * 获取监管部门隐患登记列表数据
     */
    private void getListData() {
        ApiService apiService = new ApiService();
        final String url = apiService.checkurl;
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseName", enterpriseName);
        params.put("queryname", "twHiddenDangerInfoDao.queryPageForCorrected");
        params.put("page", 1);
        params.put("pagesize",20);

        OkHttp.postAsync(url, params, "SESSION="+CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String responseJson) throws Exception {
                pbLoad.setVisibility(View.GONE);
                // The body arrives SM4-encrypted and has to be decrypted before it can be parsed
                // as JSON.
                String ecryptResponse = SecurityUtil.decryptSm4(responseJson);
                LogUtils.i("监管部门登记获取的隐患列表---"+ecryptResponse);
                AlreadyRectificationResponse response = JsonUtils.parseJson(ecryptResponse,AlreadyRectificationResponse.class);
                final ArrayList<AlreadyRectification> data = response.getRows();
                // A fresh adapter replaces whatever the list showed before, and loadMore later
                // appends to it.
                final SupervisionDepartmentAdapter adapter = new SupervisionDepartmentAdapter(data,getContext());
                alv_Data.setAdapter(adapter);
                alv_Data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        AlreadyRectification alreadyRectification = data.get(position);
                        bundle.putString("planName",alreadyRectification.getPlanName());
                        bundle.putString("enterpriseName",alreadyRectification.getEnterpriseName());
                        bundle.putString("limitTime",alreadyRectification.getLimitTime());
                        bundle.putString("fullName",alreadyRectification.getFullName());
                        bundle.putString("existProblem",alreadyRectification.getExistProblem());
                        bundle.putString("rectityRequest",alreadyRectification.getRectityRequest());
                        bundle.putInt("id",alreadyRectification.getId());
                        bundle.putString("sentDept",alreadyRectification.getSentDept()); //下达部门
                        bundle.putString("DANGER_NAME",alreadyRectification.getDangerName());
                        // type is always 1 for records opened from this screen.
                        bundle.putInt("type",1);
                        AlreadyRectificationDetailActivity.startAlreadyRectificationDetailActivity(getContext(),bundle);
                    }
                });
                // Pull-to-refresh is switched off, so only load-more sends further requests.
                alv_Data.setRefreshEnable(false);
                alv_Data.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Any refresh value other than 1 takes loadMore's next-page branch; 2 is
                        // used here.
                        loadMore(2,adapter,alv_Data);
                    }
                });
                // A total under 20 means page 1 already holds every record; for example, a total
                // of 15 leaves nothing for page 2, so load-more is disabled.
                if(response.getTotal()<20)
                    alv_Data.setLoadEnable(false);
                // An empty first page swaps the list for a centred no-data hint.
                if(data.size()<=0) {
                    alv_Data.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setGravity(Gravity.CENTER);
                } else {
                    alv_Data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure no adapter is set, so the list keeps its old content and only a toast
                // reports the error.
                pbLoad.setVisibility(View.GONE);
                ToastUtils.show(getContext(), "网络请求失败！");
            }
        });
    }

    /**
     * With refresh equal to 1, page 1 is requested and the adapter's page is left unchanged.
     * Otherwise the adapter's page is incremented and stored before the request, so it counts
     * pages already asked for. These requests use a page size of 20.
     */
    private void loadMore(int refresh, final SupervisionDepartmentAdapter adapter, final AutoListView autoListView) {
        int page;
        if(refresh==1){
            page = 1;
        }
        else{
            // Example: with the adapter at page 1, the first load-more requests page 2 and stores
            // 2.
            page = adapter.getPage()+1;
            adapter.setPage(page);
        }

        ApiService apiService = new ApiService();
        final String url = apiService.checkurl;
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseName", enterpriseName);
        params.put("queryname", "twHiddenDangerInfoDao.queryPageForCorrected");
        params.put("page",page);
        params.put("pagesize",20);

        OkHttp.postAsync(url, params, "SESSION="+CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String responseJson) throws Exception {
                String ecryptResponse = SecurityUtil.decryptSm4(responseJson);
                LogUtils.i("监管部门登记获取的隐患列表---"+ecryptResponse);

                pbLoad.setVisibility(View.GONE);
                AlreadyRectificationResponse response = JsonUtils.parseJson(ecryptResponse,AlreadyRectificationResponse.class);
                ArrayList<AlreadyRectification> rows = response.getRows();
                // New rows are appended to the adapter's own list and the view is notified, so
                // earlier pages stay.
                adapter.getDatalist().addAll(rows);
                adapter.notifyDataSetChanged();
                // Clearing the loading flag lets the list fire the next load-more.
                autoListView.setIsLoading(false);
                // A short page, for example 8 rows, is taken as the last one and stops further
                // loads.
                if(rows.size()<20)
                    autoListView.setLoadEnable(false);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Undoes the increment so that a retry asks for the same page: a failed request
                // for page 3 puts the adapter back at 2.
                if (refresh != 1) {
                    adapter.setPage(adapter.getPage() - 1);
                }
                autoListView.setIsLoading(false);
            }
        });
    }

}
