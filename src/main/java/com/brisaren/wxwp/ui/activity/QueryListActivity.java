/*
 * Shows a paged list of vehicle or person query results, using search values passed in the
 * starting Intent's extras. initView binds the views, then getTypeData reads SelectType and the
 * matching search fields. It then calls either getVehicleQueryList or getPersonQueryList, which
 * installs an adapter, item-click handling and a load-more listener, and asks for page 1. loadMore
 * and personLoadMore post the page number, a page size of 20 and the stored search fields with the
 * session id. Their callbacks replace the adapter data on page 1 or append it on later pages,
 * update the total text and stop further loading once the last page is reached. The adapter holds
 * the page counter between calls.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.query.PersonQueryBean;
import com.brisaren.wxwp.model.bean.query.PersonQueryResponse;
import com.brisaren.wxwp.model.bean.query.VehicleQueryBean;
import com.brisaren.wxwp.model.response.VehicleResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.PersonQueryListAdapter;
import com.brisaren.wxwp.ui.Adapter.VehicleQueryListAdapter;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.UIUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 查询列表页
 * 1.返回页面
 * 2.显示到加载：loadmore方法
 * 3.展示查询结果
 */
public class QueryListActivity extends AbsActivity {

    @Bind(R.id.alv_data)
    AutoListView atQueryList;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_query_quantity)
    TextView tv_query_quantity;  //查询结果条数
    @Bind(R.id.tv_no_data)
    TextView tvData;
    @Bind(R.id.pb_load)
    ProgressBar pbLoad;
    @Bind(R.id.tv_query_result)
    TextView tvQueryResult;
    private ArrayList<VehicleQueryBean> list;
    private ArrayList<PersonQueryBean> arrayList;
    /**
     * Holds the SelectType extra; it is compared against VEHICLE_TYPE (1) and PERSON_TYPE (2).
     */
    private int getType;
    private VehicleQueryListAdapter queryListAdapter;
    private PersonQueryListAdapter personAdapter;
    private final int PERSON_TYPE = 2;
    private final int VEHICLE_TYPE = 1;

    //车辆信息
    private String carType;
    /**
     * These vehicle search values are set once in getTypeData and are read again by every page
     * request in loadMore.
     */
    private String carNumber;
    private String entName;
    private String carArea;

    //人员信息
    private String employeeName;
    /**
     * These person search values are set once in getTypeData and are read again by every page
     * request in personLoadMore.
     */
    private String personArea;
    private String personNumber;
    private String enterpriseRole;
    private String employeeRole;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_list;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("查询结果");
    }

    @Override
    protected void initView() {
        // Binding has to come first, because pbLoad, atQueryList and the other @Bind fields stay
        // null until it runs.
        ButterKnife.bind(this);
        // The spinner stays visible until the first request succeeds or fails. A SelectType other
        // than 1 or 2 starts no request, so in that case it is never hidden.
        pbLoad.setVisibility(View.VISIBLE);
        atQueryList.setFooterDividersEnabled(false);
        tvQueryResult.setText("查询结果：");
        getTypeData();
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    private void getTypeData() {

        //接收携带的数据
        Bundle bundle = getIntent().getExtras();
        // Chooses which query flow to run. getInt gives 0 when the key is missing, and 0 matches
        // neither case below.
        getType = bundle.getInt("SelectType");
        atQueryList.onLoadComplete();

        switch (getType) {
            case VEHICLE_TYPE:
                //获取车辆查询数据
                carArea = bundle.getString("area");
                carNumber = bundle.getString("carNumber");
                carType = bundle.getString("carType");
                entName = bundle.getString("AffiliatedEnterprise");
                getVehicleQueryList();
                break;
            case PERSON_TYPE:
                //获取人员查询数据
                employeeName = bundle.getString("EmployeeName");
                personArea = bundle.getString("personArea");
                personNumber = bundle.getString("CitizenIdNumber");
                employeeRole = bundle.getString("employeeRole");
                enterpriseRole = bundle.getString("enterpriseRole");
                getPersonQueryList();
                break;

        }
    }

    /**
     * 获取车辆查询数据
     */
    public void getVehicleQueryList() {
        // The adapter starts with an empty list and is created only once. Page 1 later replaces
        // its list through setDatalist.
        if (queryListAdapter == null) {
            queryListAdapter = new VehicleQueryListAdapter(new ArrayList<VehicleQueryBean>(), UIUtils.getContext());
            atQueryList.setAdapter(queryListAdapter);
        } else {
            queryListAdapter.notifyDataSetChanged();
        }

        // 设置不可下拉刷新
        atQueryList.setRefreshEnable(false);

        //车辆查询每个item的点击事件
        atQueryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("affiliatedEnterprise", queryListAdapter.getDatalist().get(i).getAffiliatedEnterprise());
                bundle.putInt("vehicleQtId", queryListAdapter.getDatalist().get(i).getVehicleQtId());
                bundle.putInt("particularsType", 1);
                Intent tent = new Intent(QueryListActivity.this, VehiclePersonParticularsActivity.class);
                tent.putExtras(bundle);   //携带数据
                startActivity(tent);
            }
        });

        atQueryList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Marks the list busy before the next page is requested. Both request callbacks
                // clear this flag again.
                atQueryList.setIsLoading(true);
                atQueryList.onLoadInit();
                loadMore(2, atQueryList, queryListAdapter);
            }
        });
        atQueryList.onLoadComplete();
        // Type 1 always asks for page 1 and does not touch the adapter's page counter.
        loadMore(1, atQueryList, queryListAdapter);
    }


    /**
     * 获取人员查询数据
     * 创建适配器
     * 给列表设置item点击事件
     * 上拉加载
     * 调用personLoadMore(1, atQueryList, personAdapter);类似初始化方法
     */
    public void getPersonQueryList() {
        //1.
        if (personAdapter == null) {
            personAdapter = new PersonQueryListAdapter(new ArrayList<PersonQueryBean>(), UIUtils.getContext());
            atQueryList.setAdapter(personAdapter);
        }else {
            personAdapter.notifyDataSetChanged();
        }

        // 设置不可下拉刷新
        atQueryList.setRefreshEnable(false);

        //2.人员查询每个item的点击事件
        atQueryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("employeeName", personAdapter.getDatalist().get(i).getEmployeeName());
                bundle.putInt("employeeId", personAdapter.getDatalist().get(i).getEmployeeId());
                bundle.putString("fromTable",personAdapter.getDatalist().get(i).getFromTable());
                bundle.putInt("particularsType", 2);
                Intent tent = new Intent(QueryListActivity.this, VehiclePersonParticularsActivity.class);
                tent.putExtras(bundle);   //携带数据
                startActivity(tent);
            }
        });
        //3.上拉加载更多

        atQueryList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                atQueryList.setIsLoading(true);
                atQueryList.onLoadInit();
                // Type 2 means "next page": personLoadMore advances the adapter's page before
                // posting.
                personLoadMore(2, atQueryList, personAdapter);
            }
        });
        //4.调用personLoadMore方法类似初始化方法，获取参数来访问网络
        atQueryList.onLoadComplete();
        personLoadMore(1, atQueryList, personAdapter);
    }

    /**
     * Here type 1 loads the first page and any other value loads the next page. The result is
     * applied asynchronously in the callback, so this method returns before any data arrives.
     */
    private void personLoadMore(Integer type, AutoListView atQueryList,
                                final PersonQueryListAdapter queryListAdapter) {

        int pageSize = 20; // 每页显示的item条数
        try {
            final int page;
            if (type == 1) {
                page = 1;
            } else {
                // For example, if the adapter's page is 2, page 3 is requested and stored at once.
                // The failure callback restores 2, so the next pull asks for 3 again.
                page = queryListAdapter.getPage() + 1;
                queryListAdapter.setPage(page);
            }

            String url = new ApiService().PERSON_LIST_URL;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("page", page);
            map.put("pagesize", pageSize);
            map.put("EmployeeName", employeeName);
            map.put("Area", personArea);
            map.put("CitizenIdNumber", personNumber);
            map.put("EmployeeRole",employeeRole);
            map.put("EnterpriseRole",enterpriseRole);

            // The session id goes out as a SESSION= value. On failure the progress bar is hidden,
            // the loading flag is cleared and the page is stepped back so it can be requested again.
            OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    LogUtils.i("post----------->", "requestfailure: " + e);
                    pbLoad.setVisibility(View.GONE);
                    if (type != 1) {
                        // Rolls the page counter back only for follow-up pages, because page 1
                        // never changed it.
                        queryListAdapter.setPage(page - 1);
                    }
                    atQueryList.setIsLoading(false);
                }

                @Override
                public void requestSuccess(String result) throws Exception {

                    // The body goes through SecurityUtil.decryptSm4 before parsing, so the JSON is
                    // read only from the decrypted text.
                    String decryptResult = SecurityUtil.decryptSm4(result);

                    pbLoad.setVisibility(View.GONE);
                    LogUtils.i("post----------->", "人员查询" + decryptResult);
                    PersonQueryResponse response = JsonUtils.parseJson(decryptResult, PersonQueryResponse.class);
                    List<PersonQueryBean> datalist = response.getRows();
                    // A missing or empty row list on a later page only ends loading. On the first
                    // page it hides the whole list and shows the no-data text. The server total is
                    // still displayed.
                    if ((datalist == null || datalist.size() <= 0) && type != 1) {
                        atQueryList.setIsLoading(false);
                        atQueryList.setLoadEnable(false);
                        return;
                    }
                    // Reached only on page 1: the list is swapped for the no-data text.
                    if (datalist == null || datalist.size() <= 0) {
                        atQueryList.setVisibility(View.GONE);
                        tvData.setVisibility(View.VISIBLE);
                        atQueryList.onRefreshComplete();
                        tv_query_quantity.setText(response.getTotal() + "条数据");
                        return;
                    }

                    if (type == 1) {

                        // Page 1 replaces the adapter's list with the server rows and sets the
                        // adapter on the list again. setDataCount stores the server total.
                        queryListAdapter.setDatalist((ArrayList<PersonQueryBean>) datalist);
                        atQueryList.setAdapter(queryListAdapter);
                        atQueryList.onRefreshComplete();
                        atQueryList.setIsLoading(false);
                        Integer total = response.getTotal();
                        queryListAdapter.setDataCount(total);  //数据总条数
                    } else {
                        // Later pages are appended to the existing rows and the adapter is told to
                        // redraw.
                        queryListAdapter.getDatalist().addAll(datalist);
                        queryListAdapter.notifyDataSetChanged();
                        atQueryList.setIsLoading(false);
                    }
                    // A short page ends paging. For example, 13 rows (fewer than 20) disables
                    // load-more. A full page of 20 leaves it on, even when it is the last one, and
                    // the next request then gets an empty page that stops loading.
                    if (datalist.size() < pageSize) {
                        atQueryList.setLoadEnable(false);
                    }
                    // The count text always shows the server's total, not the number of rows
                    // loaded so far.
                    tv_query_quantity.setText(response.getTotal() + "条数据");
                }
            });
        } catch (Exception e) {
            LogUtils.i("exception=====", e.getLocalizedMessage());
        }
    }


    /**
     * Does the vehicle counterpart of personLoadMore, with the same page handling and failure
     * rollback. It stops paging by comparing loaded pages with the stored total rather than with
     * the size of each page.
     */
    private void loadMore(final Integer type, AutoListView atQueryList,
                          final VehicleQueryListAdapter queryListAdapter) {

            int pageSize = 20; // 每页显示的item条数
        try {
            final int page;
            LogUtils.i("type----------->", " " + type);
            if (type == 1) {
                page = 1;
            } else {
                // Pre-increments the adapter's page for a follow-up load. The failure callback
                // undoes this so the same page can be requested again.
                page = queryListAdapter.getPage() + 1;
                queryListAdapter.setPage(page);
                LogUtils.i("page----------->", " " + queryListAdapter.getPage());
            }

            // The request fields are the page, the page size and the four vehicle search values
            // stored by getTypeData.
            String url = new ApiService().VEHICLE_LIST_URL;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("page", page);
            map.put("pagesize", pageSize);
            map.put("Area", carArea);
            map.put("CarNo", carNumber);
            map.put("CarType", carType);
            map.put("AffiliatedEnterprise", entName);

            OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    LogUtils.i("post----------->", "requestfailure: " + e);
                    pbLoad.setVisibility(View.GONE);
                    if (type != 1) {
                        // Page 1 never moved the counter, so only later pages are rolled back.
                        queryListAdapter.setPage(page - 1);
                    }
                    atQueryList.setIsLoading(false);
                }

                @Override
                public void requestSuccess(String result) throws Exception {

                    // The body is passed through SecurityUtil.decryptSm4, then parsed as
                    // VehicleResponse, whose rows and total drive the list.
                    String decryptResult = SecurityUtil.decryptSm4(result);
                    pbLoad.setVisibility(View.GONE);
                    LogUtils.i("post----------->", "Confirmed: " + decryptResult);
                    VehicleResponse response = JsonUtils.parseJson(decryptResult, VehicleResponse.class);
                    List<VehicleQueryBean> datalist = response.getRows();
                    if (datalist == null || datalist.size() <= 0) {
                        atQueryList.setVisibility(View.GONE);
                        tvData.setVisibility(View.VISIBLE);
                        tv_query_quantity.setText(response.getTotal() + "条数据");
                        return;
                    }

                    if (type == 1) {

                        // Page 1 replaces the rows and records the server total, which the
                        // last-page check below compares against.
                        queryListAdapter.setDatalist((ArrayList<VehicleQueryBean>) datalist);
                        atQueryList.setAdapter(queryListAdapter);
                        atQueryList.onRefreshComplete();
                        atQueryList.setIsLoading(false);
                        Integer total = response.getTotal();
                        queryListAdapter.setDataCount(total);  //数据总条数
                    } else {
                        // Follow-up pages are appended to the adapter's list and the list is
                        // redrawn.
                        queryListAdapter.getDatalist().addAll(datalist);
                        queryListAdapter.notifyDataSetChanged();
                        atQueryList.setIsLoading(false);
                    }
                    //已加载到最后一页时禁止继续加载
                    if (queryListAdapter.getPage() * pageSize >= queryListAdapter.getDataCount()) {
                        // For example, with a stored total of 45 and pageSize 20, after page 3
                        // loads, 3*20=60>=45, so load-more is turned off. After page 2, 40<45, so
                        // it stays on.
                        atQueryList.setLoadEnable(false);
                    }
                    // Shows the server's total, whichever page was just loaded.
                    tv_query_quantity.setText(response.getTotal() + "条数据");
                }
            });
        } catch (Exception e) {
            LogUtils.i("exception=====", e.getLocalizedMessage());
        }
    }
}
