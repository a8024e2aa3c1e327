/*
 * Shows the same-unit department list, filtered by a search box and paged 20 rows at a time from
 * an encrypted HTTP endpoint. initView builds the session cookie, runs an unfiltered load and then
 * reloads on every text change. Each reload counts up loadSeq, so only the newest response fills
 * the list. That response installs a fresh adapter and the list's load-more and item-click
 * listeners. loadMore then appends further pages through that adapter. Tapping an item opens the
 * member list for that department.
 */
package com.brisaren.wxwp.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.brisaren.wxwp.ui.Adapter.ContactsSameUnitAdapter;
import com.brisaren.wxwp.ui.activity.DepartmentMemberListActivity;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * AbsFragment drives the lifecycle here: it supplies the layout from getLayoutId and hands the
 * root view to initView.
 */
public class ContactsSameUnitFragment extends AbsFragment{

    @Bind(R.id.contacts_sameunit_alv_datalist)
    AutoListView contacts_sameunit_alv_datalist;
    @Bind(R.id.contacts_sameunit_Tip)
    ProgressBar contacts_sameunit_Tip;
    @Bind(R.id.contacts_sameunit_noDataHint)
    TextView contacts_sameunit_noDataHint;
    @Bind(R.id.contacts_et_searchforSameunit)
    EditText contacts_et_searchforSameunit;
    @Bind(R.id.contacts_sameunit_ib_delete)
    ImageButton contacts_sameunit_ib_delete;

    /**
     * Built once in initView as a "SESSION=..." cookie value and sent with every request from this
     * fragment.
     */
    String sessionId = null;
    /**
     * Counts load requests. A response applies only if its own number still equals this counter,
     * which stops an older, slower reply from overwriting a newer search.
     */
    int loadSeq = 0;

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(getContext());
        // A null name leaves deptName out of the request, so the first load is unfiltered.
        loadSameUnit(null);

        contacts_et_searchforSameunit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text to clear.
                if (s.length() > 0){
                    contacts_sameunit_ib_delete.setVisibility(View.VISIBLE);
                }else {
                    contacts_sameunit_ib_delete.setVisibility(View.GONE);
                }
                // Every keystroke sends a request. Emptying the box passes "" rather than null, so
                // deptName is then sent as an empty string.
                loadSameUnit(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void loadSameUnit(String deptName){
        contacts_sameunit_noDataHint.setVisibility(View.GONE);
        // Example: typing "a" and then "ab" sends requests 1 and 2. If request 1 answers last, its
        // seq 1 differs from loadSeq 2 and it is dropped.
        final int seq = ++loadSeq;
        String getTheSameUnitListUrl = new ApiService().getTheSameUnitListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("id", "");
        // A fresh search always asks for page 1. loadMore asks for the later pages.
        params.put("page", 1);
        params.put("pagesize", 20);
        if (deptName != null){
            params.put("deptName", deptName);
        }
        OkHttp.postAsync(getTheSameUnitListUrl, params, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("loadSameUnitFailure", "CauseBy: " + e);
                // Failures are always logged, but only the newest request shows the toast.
                if (seq == loadSeq){
                    ToastUtils.show(getContext(), "网络请求异常！");
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                if (seq != loadSeq){
                    return;
                }
                contacts_sameunit_alv_datalist.setVisibility(View.VISIBLE);
                contacts_sameunit_noDataHint.setVisibility(View.GONE);
                // The body arrives SM4-encrypted and must be decrypted before JSON parsing.
                String s = SecurityUtil.decryptSm4(result);
                LogUtils.i("loadSameUnitSuccess", "result: " + s);
                Map<String, List<Map<String, Object>>> map = JsonUtils.parseJson(s, Map.class);
                ArrayList<Map<String, Object>> restList = new ArrayList<>();
                // The rows live under the "restList" key.
                ArrayList<Map<String, Object>> finalUnitList = (ArrayList<Map<String, Object>>) map.get("restList");
                // Each fresh load replaces the adapter, so later loadMore calls read and advance
                // this adapter's page counter.
                final ContactsSameUnitAdapter adapter = new ContactsSameUnitAdapter(getContext(), (ArrayList) finalUnitList);
                contacts_sameunit_alv_datalist.setAdapter(adapter);
                contacts_sameunit_alv_datalist.setRefreshEnable(false);
                contacts_sameunit_alv_datalist.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // The search text is captured here, so later pages use the same filter as
                        // the first page.
                        loadMore(contacts_sameunit_alv_datalist, adapter, deptName);
                    }
                });
                contacts_sameunit_alv_datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // ID is read by casting the parsed value to Double and narrowing it to
                        // long. FULL_NAME is passed along as the department name.
                        long deptId = ((Double) finalUnitList.get(position).get("ID")).longValue();
                        String deptName = (String) finalUnitList.get(position).get("FULL_NAME");
                        DepartmentMemberListActivity.startDepartmentMemberListActivity(getContext(), deptId, deptName);
                    }
                });
                // With no rows, the list is hidden and the centred no-data hint takes its place.
                if (finalUnitList.size() <= 0){
                    contacts_sameunit_alv_datalist.setVisibility(View.GONE);
                    contacts_sameunit_noDataHint.setVisibility(View.VISIBLE);
                    contacts_sameunit_noDataHint.setGravity(Gravity.CENTER);
                }
                // Fewer than 20 rows means this was the last page, so load-more is switched off.
                // Example: 20 rows keeps it on, and 7 rows turns it off.
                if (finalUnitList.size() < 20){
                    contacts_sameunit_alv_datalist.setLoadEnable(false);
                } else {
                    contacts_sameunit_alv_datalist.setLoadEnable(true);
                }
            }
        });
    }

    /**
     * Moves the adapter's page forward before sending the request, so a second scroll sees the new
     * page. Example: page 1 becomes 2 and page=2 is requested. On failure it goes back to 1 and
     * loading is released.
     */
    public void loadMore(AutoListView listView, final ContactsSameUnitAdapter adapter, String deptName){
        int page = adapter.getPage() + 1;
        adapter.setPage(page);
        String getTheSameUnitListUrl = new ApiService().getTheSameUnitListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("id", "");
        params.put("page", page);
        params.put("pagesize", 20);
        if (deptName != null){
            params.put("deptName", deptName);
        }
        OkHttp.postAsync(getTheSameUnitListUrl, params, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                adapter.setPage(adapter.getPage() - 1);
                listView.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // Parses the same encrypted format under the same "restList" key as loadSameUnit.
                String s = SecurityUtil.decryptSm4(result);
                Map<String, List<Map<String, Object>>> map = JsonUtils.parseJson(s, Map.class);
                ArrayList<Map<String, Object>> restList = new ArrayList<>();
                restList = (ArrayList<Map<String, Object>>) map.get("restList");
                // An empty page appends nothing. The size check below then turns load-more off,
                // because 0 is less than 20.
                if (restList.size() > 0){
                    adapter.getDataList().addAll(restList);
                    adapter.notifyDataSetChanged();
                    listView.setIsLoading(false);
                }
                if (restList.size() < 20){
                    listView.setLoadEnable(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts_sameunit;
    }

    /**
     * Clearing the text fires the text watcher, which hides this button and reloads with an empty
     * filter.
     */
    @OnClick(R.id.contacts_sameunit_ib_delete)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.contacts_sameunit_ib_delete:
                contacts_et_searchforSameunit.setText("");
                break;
        }
    }
}
