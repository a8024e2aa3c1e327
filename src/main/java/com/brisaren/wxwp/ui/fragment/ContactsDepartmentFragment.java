/*
 * Shows a searchable, paged list of departments. On view creation it fetches the signed-in user's
 * department through getUser, whose reply fills noMaiinTeamId, region and deptName and starts the
 * first loadDepartList; after that each edit of the search box calls loadDepartList again with the
 * typed text. loadDepartList always asks for page 1 and installs a new DepartmentListAdapter,
 * while loadMore, triggered from the list's load listener, appends later pages to that adapter.
 * listRequestSeq lets only the newest page-1 reply touch the views.
 */
package com.brisaren.wxwp.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.DepartmentListAdapter;
import com.brisaren.wxwp.ui.activity.DepartmentMemberListActivity;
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

public class ContactsDepartmentFragment extends AbsFragment {
    @Bind(R.id.contacts_department_alv_datalist)
    AutoListView contacts_department_alv_datalist;
    @Bind(R.id.contacts_department_Tip)
    ProgressBar contacts_department_Tip;
    @Bind(R.id.contacts_department_noDataHint)
    TextView contacts_department_noDataHint;
    @Bind(R.id.contacts_ib_delete)
    ImageButton contacts_ib_delete;
    @Bind(R.id.contacts_et_searchforDepartment)
    TextView contacts_et_searchforDepartment;
    private ApiService apiService;
    /**
     * Filled only by the getUser response. Until it arrives, these hold 0 and deptName holds null,
     * so searches wait for it.
     */
    long noMaiinTeamId;
    /**
     * region is sent as area and noMaiinTeamId as deptType in every list request.
     */
    int region;
    String deptName = null;
    /**
     * Set in getUser's success callback; until then the text watcher sends no request.
     */
    private boolean userLoaded;
    /**
     * Counts loadDepartList calls; each call keeps its own number and its callbacks return early
     * once a newer call has started. Example: typing "a" then "ab" makes seq 2 and 3, so a late
     * reply for "a" is ignored.
     */
    private int listRequestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts_department;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        apiService = new ApiService();
        getUser();
        contacts_et_searchforDepartment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    contacts_ib_delete.setVisibility(View.VISIBLE);
                } else {
                    contacts_ib_delete.setVisibility(View.GONE);
                }
                // Every keystroke after getUser starts a new request. Cleared text sends an empty
                // deptName rather than null, so the deptName key is still included.
                if (userLoaded) {
                    loadDepartList(noMaiinTeamId, region, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Posts param=1 with the "SESSION=" header to acquireId_url, decrypts the reply with
     * SecurityUtil.decryptSm4 and parses it as JSON holding a dept map. On failure it only shows a
     * toast, and userLoaded stays false, so typing sends no list request.
     */
    public  void getUser(){
        String url =apiService.acquireId_url;
        Map<String,Object>map=new HashMap<>();
        map.put("param",1);
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.show(getContext(), "网络请求异常！");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptString = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->","departmentId: "+decryptString);
                Map<String, Object> resultMap = JsonUtils.parseJson(decryptString, Map.class);
                // The casts expect dept to hold deptType and region as Double values; if either is
                // missing or of another type the callback throws here, before userLoaded is set.
                noMaiinTeamId=((Double)((Map<String,Object>)resultMap.get("dept")).get("deptType")).longValue();
                region=(int)((Double)((Map<String,Object>)resultMap.get("dept")).get("region")).longValue();
                deptName=(String) ((Map<String,Object>)resultMap.get("dept")).get("deptName");
                userLoaded = true;
                // The first list is filtered by the search text, or else the user's own department name.
                String searchText = contacts_et_searchforDepartment.getText().toString();
                // Example: if "fin" was typed while this request was pending, the first list is
                // filtered by "fin"; with an empty box it uses the user's deptName, and a null
                // deptName leaves the key out.
                loadDepartList(noMaiinTeamId,region,searchText.length() > 0 ? searchText : deptName);
            }
        });
    }
    /**
     * The parameters shadow the fields of the same names, so the load listener below captures this
     * call's filter and every later page repeats the search that built the list.
     */
    public void loadDepartList(long noMaiinTeamId, int region, String deptName) {
        String getDepartmentListUrl = apiService.getDepartmentListUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("area", region);
        map.put("deptType", noMaiinTeamId);
        map.put("page", 1);
        map.put("pagesize", 20);
        if (deptName != null) {
            map.put("deptName", deptName);
        }
        // Pre-increment makes this the newest request before it is sent, so any reply still
        // pending for an older one is ignored.
        final int seq = ++listRequestSeq;
        OkHttp.postAsync(getDepartmentListUrl, map, "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                if (seq != listRequestSeq) {
                    return;
                }
                // On failure only the progress bar is hidden and the previous list stays; the
                // no-network hint appears only if the device reports no connection.
                contacts_department_Tip.setVisibility(View.GONE);
                if (!CommonUtils.getInstance().checkIsOnNetwork(getContext())) {
                    contacts_department_noDataHint.setVisibility(View.VISIBLE);
                    contacts_department_noDataHint.setText("当前无可用网络");
                    contacts_department_noDataHint.setGravity(Gravity.CENTER);
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                if (seq != listRequestSeq) {
                    return;
                }
                contacts_department_noDataHint.setVisibility(View.GONE);
                contacts_department_alv_datalist.setVisibility(View.VISIBLE);
                contacts_department_Tip.setVisibility(View.GONE);
                String decryptString = SecurityUtil.decryptSm4(result);
                LogUtils.i("ContactsDepartmentList", "requestSuccess: " + decryptString);
                Map<String, Object> resultMap = JsonUtils.parseJson(decryptString, Map.class);
                // Each page-1 reply builds a new adapter, so paging restarts from that adapter's
                // own page counter, which loadMore advances.
                final ArrayList datalist = (ArrayList) resultMap.get("restList");
                final DepartmentListAdapter adapter = new DepartmentListAdapter(getContext(), datalist);
                contacts_department_alv_datalist.setAdapter(adapter);
                contacts_department_alv_datalist.setRefreshEnable(false);
                contacts_department_alv_datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes datalist directly; each row map needs a numeric ID,
                        // read as Double, and a FULL_NAME string, both passed to the member list
                        // screen.
                        long rowId = ((Double) ((Map<String, Object>) datalist.get(position)).get("ID")).longValue();
                        String name = (String) ((Map<String, Object>) datalist.get(position)).get("FULL_NAME");
                        DepartmentMemberListActivity.startDepartmentMemberListActivity(getContext(), rowId, name);
                    }
                });
                contacts_department_alv_datalist.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        loadMore(adapter, contacts_department_alv_datalist, noMaiinTeamId, region, deptName);
                    }
                });
                // A full page of 20 turns load-more on and anything shorter turns it off: 20 rows
                // keep loading possible, 19 rows mean this is the only page.
                if (datalist.size() < 20) {
                    contacts_department_alv_datalist.setLoadEnable(false);
                } else {
                    contacts_department_alv_datalist.setLoadEnable(true);
                }
                // With no rows the list is hidden and the hint is shown with whatever text it last
                // had.
                if (datalist.size() <= 0) {
                    contacts_department_alv_datalist.setVisibility(View.GONE);
                    contacts_department_noDataHint.setVisibility(View.VISIBLE);
                    contacts_department_noDataHint.setGravity(Gravity.CENTER);
                }
            }
        });


    }

    /**
     * 加载更多
     *
     * @param adapter
     * @param listView
     * @param deptType
     * @param area
     * @param deptName
     */
    public void loadMore(final DepartmentListAdapter adapter, final AutoListView listView, long deptType, int area, String deptName) {
        // The page is advanced before sending and rolled back on failure, so a failed page is
        // asked for again. Example: page 1 becomes 2; if that fails it returns to 1 and the next
        // load asks for 2 again.
        adapter.setPage(adapter.getPage() + 1);
        String url = apiService.getDepartmentListUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("area", area);
        map.put("deptType", deptType);
        map.put("page", adapter.getPage());
        map.put("pagesize", 20);
        // This repeats the deptName filter of the list it extends.
        if (deptName != null) {
            map.put("deptName", deptName);
        }
        // These replies are not compared with listRequestSeq; each one writes to the adapter and
        // list view passed in.
        OkHttp.postAsync(url, map, "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                adapter.setPage(adapter.getPage() - 1);
                listView.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                contacts_department_Tip.setVisibility(View.GONE);
                String decryptString = SecurityUtil.decryptSm4(result);
                LogUtils.i("post-->" + url, "requestSuccess: " + decryptString);
                Map<String, Object> resultMap = JsonUtils.parseJson(decryptString, Map.class);
                // New rows are read from "restList". setIsLoading(false) is called only when at least
                // one row came back.
                ArrayList arrayList = (ArrayList) resultMap.get("restList");
                if (arrayList.size() > 0) {
                    adapter.getDatalist().addAll(arrayList);
                    adapter.notifyDataSetChanged();
                    listView.setIsLoading(false);
                }
                // A short page turns load-more off; only a new loadDepartList reply turns it back
                // on.
                if (arrayList.size() < 20) {
                    contacts_department_alv_datalist.setLoadEnable(false);
                }
            }
        });

    }

    @OnClick(R.id.contacts_ib_delete)
    public void onClick() {
        // Clearing the text fires onTextChanged with an empty string, which hides this button and,
        // once the user is loaded, reloads page 1 with an empty deptName.
        contacts_et_searchforDepartment.setText("");
    }
}
