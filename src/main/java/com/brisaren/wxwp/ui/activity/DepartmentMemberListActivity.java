/*
 * Shows the members of one department in a paged list, with search by name or phone and a
 * tap-to-call dialog. startDepartmentMemberListActivity packs the department id and name into the
 * intent, and initView reads them back, starts the first load and re-queries on each edit of the
 * search box. loadDepartMemberList fetches page 1 and, on success, builds a new adapter plus the
 * refresh, load-more and item-click listeners around it; loadMore appends later pages into that
 * adapter. Two fields link these calls: requestSeq drops stale page-1 responses, and
 * currentSearchText carries the filter of the list on screen into page requests.
 */
package com.brisaren.wxwp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.DepartmentMemberListAdapter;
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
 * Supplies the layout id, title and view setup through AbsActivity's getLayoutId, setTitle and
 * initView overrides.
 */
public class DepartmentMemberListActivity extends AbsActivity {
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.contacts_ib_delete)
    ImageButton contacts_ib_delete;
    @Bind(R.id.departmember_et_searchforMember)
    EditText departmember_et_searchforMember;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.iv_search)
    ImageView search;
    @Bind(R.id.contacts_departmentmember_alv_datalist)
    AutoListView contacts_departmentmember_alv_datalist;
    @Bind(R.id.contacts_departmentmember_Tip)
    ProgressBar contacts_departmentmember_Tip;
    @Bind(R.id.contacts_departmentmember_noDataHint)
    TextView contacts_departmentmember_noDataHint;
    @Bind(R.id.departmember_searchLayout)
    RelativeLayout departmember_searchLayout;
    @Bind(R.id.onfcous)
    TextView onFcous;


    /**
     * Department name shown as the screen title; filled by readExtra.
     */
    public String deptName;
    /**
     * Department whose members are listed; 0 when the launching intent carried no "deptId" extra.
     */
    private long deptId;
    /**
     * Counts page-1 loads; each callback compares its captured number with this, so only the
     * latest load updates the views. Typing "a" then "ab" makes loads 1 and 2, and a late response
     * for load 1 returns early.
     */
    private int requestSeq;
    /**
     * Filter of the list now on screen, set only when a page-1 response is accepted, so loadMore
     * keeps that filter even if the search box has changed since.
     */
    private String currentSearchText;


    /**
     * The extra keys here must match the ones readExtra reads.
     */
    public static void startDepartmentMemberListActivity(Context context, long deptId, String deptName) {
        Intent intent = new Intent(context, DepartmentMemberListActivity.class);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        context.startActivity(intent);
    }

    public void readExtra() {
        Intent intent = getIntent();
        // A missing id becomes 0 and is sent to the server unchanged.
        deptId = intent.getLongExtra("deptId", 0);
        deptName = intent.getStringExtra("deptName");
    }

    @Override
    protected void setTitle() {
        // deptName comes from readExtra, which initView calls, so the title only has text once
        // initView has run.
        title.setText(deptName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_departmember_list;
    }

    @Override
    protected void initView() {
        // Binding comes first because every later line uses the bound fields.
        ButterKnife.bind(this);
        // Focus goes to onFcous rather than to the search box.
        onFcous.requestFocus();
        search.setVisibility(View.VISIBLE);

        // readExtra has to run before the first load, which sends deptId.
        readExtra();

        // A null search text adds no name or phone filter.
        loadDepartMemberList(deptId, null);
        // CALL_PHONE is asked for with request code 1 because tapping a list item can open a call
        // dialog.
        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
        departmember_et_searchforMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // The delete button is shown only while the box has text. Each edit, clearing
                // included, starts a new page-1 load. An empty string counts as no filter under
                // TextUtils.isEmpty, so clearing the box reloads the full list.
                if (text.length() > 0)
                    contacts_ib_delete.setVisibility(View.VISIBLE);
                else
                    contacts_ib_delete.setVisibility(View.GONE);
                //加载特定人员数据
                loadDepartMemberList(deptId, text.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Fetches page 1 of the department's members, filtered by searchtext, and on success replaces
     * the list's adapter and listeners.
     */
    public void loadDepartMemberList(final long deptId, final String searchtext) {
        // seq is captured so both callbacks can tell whether a newer load has started since.
        final int seq = ++requestSeq;
        final String url = new ApiService().getDepartmentUserListUrl;
        Map map = new HashMap<>();
        map.put("deptId", deptId);
        // pagesize 20 matches the "fewer than 20 rows" test used below to detect the last page.
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("queryname", "LawStaffManageMapper.queryForPageByDeptId");
        // name is added when checkText accepts the text, and phone when isMobileNO accepts it.
        // Both can be added, and text that passes neither test is sent with no filter, which
        // returns the unfiltered list.
        if (!TextUtils.isEmpty(searchtext)) {
            if (CommonUtils.getInstance().checkText(searchtext))
            map.put("name", searchtext);
            if (CommonUtils.getInstance().isMobileNO(searchtext))
            map.put("phone", searchtext);
        }

        final OkHttp.DataCallBack callBack = new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->" + url, "requestFailure: " + e);
                // Failures are logged even when stale, but only the latest load hides the spinner,
                // shows the list and toasts "load failed, please try again later".
                if (seq != requestSeq) return;
                contacts_departmentmember_Tip.setVisibility(View.GONE);
                contacts_departmentmember_alv_datalist.setVisibility(View.VISIBLE);
                ToastUtils.show(DepartmentMemberListActivity.this, "加载失败，请稍后重试");
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                // The stale check comes before anything else, so an outdated response does not
                // change currentSearchText either.
                if (seq != requestSeq) return;
                currentSearchText = searchtext;
                contacts_departmentmember_Tip.setVisibility(View.GONE);
                String decryptData = SecurityUtil.decryptSm4(response);
                LogUtils.i("post-->" + url, "requestSuccess: " + decryptData);
                // The decrypted body is parsed as a JSON object whose "rows" entry holds the
                // member list.
                Map<String, ArrayList> resultMap = (Map<String, ArrayList>) JsonUtils.parseJson(decryptData, Map.class);
                ArrayList data = resultMap.get("rows");
                //绑定adapter
                final DepartmentMemberListAdapter adapter = new DepartmentMemberListAdapter(DepartmentMemberListActivity.this, data);
                contacts_departmentmember_alv_datalist.setAdapter(adapter);
                // Pull-to-refresh hides the list, shows the spinner and reruns page 1 with the
                // searchtext captured in this response.
                contacts_departmentmember_alv_datalist.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        contacts_departmentmember_alv_datalist.setVisibility(View.GONE);
                        contacts_departmentmember_Tip.setVisibility(View.VISIBLE);
                        loadDepartMemberList(deptId, searchtext);
                        contacts_departmentmember_alv_datalist.onRefreshComplete();
                    }
                });
                contacts_departmentmember_alv_datalist.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Load-more works on this response's adapter, so its rows are appended to
                        // the list now on screen.
                        loadMore(adapter, contacts_departmentmember_alv_datalist);
                    }
                });
                contacts_departmentmember_alv_datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is shifted down by one before indexing the rows; position 1
                        // reads the first row.
                        Map detailMap = adapter.getDatalist().get(position - 1);
                        // A missing or empty phone shows the toast "this person has no contact
                        // details yet" instead of the call dialog.
                        String phone = (String) detailMap.get("phone");
                        if (!TextUtils.isEmpty(phone)) {
                            CommonUtils.getInstance().showCallPhoneDialog(DepartmentMemberListActivity.this, phone);
                        } else {
                            ToastUtils.show(DepartmentMemberListActivity.this, "该人员暂时没有联系方式");
                        }
                    }
                });

                // A page shorter than 20 is the last one, so load-more is turned off: 20 rows
                // enable it and 7 rows disable it.
                if (data.size() < 20) contacts_departmentmember_alv_datalist.setLoadEnable(false);
                else contacts_departmentmember_alv_datalist.setLoadEnable(true);
                contacts_departmentmember_alv_datalist.setVisibility(View.VISIBLE);
                contacts_departmentmember_noDataHint.setVisibility(View.GONE);
                // Zero rows swap the list for the centred no-data hint.
                if (data.size() <= 0) {
                    contacts_departmentmember_alv_datalist.setVisibility(View.GONE);
                    contacts_departmentmember_noDataHint.setVisibility(View.VISIBLE);
                    contacts_departmentmember_noDataHint.setGravity(Gravity.CENTER);
                }
            }
        };
        // The session id is sent as "SESSION=<id>" with the request.
        String sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, map, sessionId, callBack);
    }

    /**
     * Fetches the page after the adapter's current one, using the filter currentSearchText holds,
     * and appends its rows to the adapter.
     */
    public void loadMore(final DepartmentMemberListAdapter adapter, final AutoListView canting_alv_datalist) {
        // The page is advanced before the request and rolled back on failure, so a retry asks for
        // the same page. With the adapter on page 1 this requests page 2, and a failure puts it
        // back to 1.
        final int nextpage = adapter.getPage() + 1;
        adapter.setPage(nextpage);
        final String url = new ApiService().getDepartmentUserListUrl;
        Map map = new HashMap<>();
        map.put("deptId", deptId);
        // Here page is sent as a number, while the first load sends the string "1".
        map.put("page", nextpage);
        map.put("pagesize", "20");
        map.put("queryname", "LawStaffManageMapper.queryForPageByDeptId");
        // The filter comes from currentSearchText rather than from the search box, matching the
        // rows already shown.
        if (!TextUtils.isEmpty(currentSearchText)) {
            if (CommonUtils.getInstance().checkText(currentSearchText))
            map.put("name", currentSearchText);
            if (CommonUtils.getInstance().isMobileNO(currentSearchText))
            map.put("phone", currentSearchText);
        }
        final OkHttp.DataCallBack callBack = new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->" + url, "requestFailure: " + e);
                adapter.setPage(nextpage - 1);
                canting_alv_datalist.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                String decryptData = SecurityUtil.decryptSm4(response);
                LogUtils.i("post-->" + url, "requestSuccess: " + decryptData);
                Map<String, ArrayList> resultMap = (Map<String, ArrayList>) JsonUtils.parseJson(decryptData, Map.class);
                ArrayList data = resultMap.get("rows");
                // Rows are appended and the loading flag cleared only when the page has rows. A
                // page shorter than 20 rows also turns load-more off.
                if (data.size() > 0) {
                    adapter.getDatalist().addAll(data);
                    adapter.notifyDataSetChanged();
                    canting_alv_datalist.setIsLoading(false);
                }
                if (data.size() < 20) {
                    canting_alv_datalist.setLoadEnable(false);
                }
            }
        };
        String sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, map, sessionId, callBack);
    }

    /**
     * The binder's debouncing listeners call this for the three listed ids.
     */
    @OnClick({R.id.title_back, R.id.iv_search, R.id.contacts_ib_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The soft keyboard is hidden before finish so it does not stay up over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.contacts_ib_delete:
                // Clearing the text fires the TextWatcher, which hides this button and reloads the
                // unfiltered list.
                departmember_et_searchforMember.setText("");
                break;
            case R.id.iv_search:
                // isShown also checks the view's ancestors, so this toggles the search bar between
                // visible and gone.
                if (departmember_searchLayout.isShown()) {
                    departmember_searchLayout.setVisibility(View.GONE);
                } else {
                    departmember_searchLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
