/*
 * Shows a paged list of task records fetched from the server. Building the view inflates the
 * layout and starts a chain: a first request returns a response holding the user's department id,
 * kept in resp. A query for page 1 of that department's records then hands its rows to
 * doLoadListAction. That method wires item clicks, refresh and load-more, all of which go through
 * getMoreList, which keeps the adapter's page and the list field in step with the rows shown.
 * Every response is decrypted with SecurityUtil.decryptSm4 and parsed from JSON, and each request
 * carries the stored session id as a SESSION cookie.
 */
package com.brisaren.wxwp.ui.view.checkView;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.plan.Registation;
import com.brisaren.wxwp.model.response.GetDepartmentResp;
import com.brisaren.wxwp.model.response.RegistationPonse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.RegistationAdapter;
import com.brisaren.wxwp.ui.activity.RegistationCentreActivity;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RegistationView extends LinearLayout {

    AutoListView checkedList;
    ProgressBar progressTip;
    TextView noDataHint;
    RegistationAdapter mRegistationAdapter;
    ApiService apiService;
    /**
     * Rows behind the adapter, read by the click handler to find the tapped record; replaced on
     * refresh and appended to on load-more.
     */
    private ArrayList<Registation> list;
    /**
     * Set by the department request; getMoreList reads its department id, so paging works only
     * after that request succeeds.
     */
    private GetDepartmentResp resp;

    int page = 1;

    public RegistationView(Context context) {
        this(context, null);
    }

    public RegistationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegistationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Building the view starts the network requests at once.
        initView();
    }


    public static RegistationView showView(Context context) {
        return new RegistationView(context);
    }


    public void initView() {
        // Attached to this layout, so the list, hint and progress bar become children of this
        // view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_checked, this, true);
        checkedList = (AutoListView) view.findViewById(R.id.view_checked_list);
        noDataHint = (TextView) view.findViewById(R.id.noCheckedDataHint);
        progressTip = (ProgressBar) view.findViewById(R.id.checked_progressTip);
        apiService = new ApiService();
        doCheckedListRequset();
    }

    public String getSessionId() {
        SharedPreferences sp = getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        // Empty when no session id is stored, which gives a cookie of just SESSION=.
        return sp.getString("SessionId", "");
    }

    public void doCheckedListRequset() {
        String Getdatas_url = apiService.acquireId_url;
        // 提交json数据
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("param", 1);
        String sessionId = "SESSION=" + getSessionId();

        // On failure the progress bar and list are hidden and the no-data hint is shown; on
        // success the department response is kept and the task query starts.
        OkHttp.postAsync(Getdatas_url, bodyParams, sessionId, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                progressTip.setVisibility(View.GONE);
                checkedList.setVisibility(View.GONE);
                noDataHint.setVisibility(View.VISIBLE);
                noDataHint.setGravity(Gravity.CENTER);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i("mymytag", "得到的数据为regetistaionview：" + decrypt);
                resp = JsonUtils.parseJson(decrypt, GetDepartmentResp.class);
                doUnCheckListRequset(resp);
            }
        });
    }

    /*
    * 安卓APP的快捷代办方法
参数说明：
1、queryname – 映射别名，此地法写死为：TwTaskTodoMapper.mainQueryTeam
2、main – Session对应的部门，待办事务都是按照部门管理的。
3、page – 当前页
4、pagesize – 每页条数
*/
    private void doUnCheckListRequset(GetDepartmentResp resp) {
        String GetCheckedList_url = apiService.checkurl;
        // 提交json数据
        Map<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("queryname", "TwTaskTodoMapper.mainQueryTeam");
        // The department from the first request selects whose records are fetched: page 1 with 20
        // rows.
        bodyParams.put("main", resp.getUserDeptId());
        bodyParams.put("page", 1);
        bodyParams.put("pagesize", 20);
        String sessionId = "SESSION=" + getSessionId();

        OkHttp.postAsync(GetCheckedList_url, bodyParams, sessionId, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post----------->", "RegistationView: " + e);
                progressTip.setVisibility(View.GONE);
                checkedList.setVisibility(View.GONE);
                noDataHint.setVisibility(View.VISIBLE);
                noDataHint.setGravity(Gravity.CENTER);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i("post", "requestSuccess: " + decrypt);
                RegistationPonse registationPonse = JsonUtils.parseJson(decrypt, RegistationPonse.class);
                ArrayList<Registation> rows = registationPonse.getRows();
                doLoadListAction(rows);
            }
        });
    }

    private void doLoadListAction(ArrayList<Registation> registations) {
        // Holds the first-page rows until a successful getMoreList(1) replaces them with its own
        // copy.
        list = registations;
        // Starts empty; getMoreList(1) below fills it and attaches it to the list.
        mRegistationAdapter = new RegistationAdapter(new ArrayList<Registation>(), getContext());

        checkedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list index is position minus one, so position 1 opens item 0. The start and
                // end times are cut to their first ten characters, so both must be at least that
                // long.
                RegistationCentreActivity.startActivity(getContext(), list.get(position - 1).getTaskTitle(),
                        list.get(position - 1).getEnterpriseName(), list.get(position - 1).getTaskId(),
                        list.get(position - 1).getTaskStartTime().substring(0, 10),
                        list.get(position - 1).getTaskEndTime().substring(0, 10),
                        list.get(position - 1).getAgreeCount(),
                        list.get(position - 1).getDisagreeCount());
            }
        });


        checkedList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // 后台加载更多数据
                LogUtils.i("onLoad----------->", "======");
                // The 2 only marks a next-page load; the page actually sent is the adapter's page
                // plus one.
                getMoreList(2, checkedList, mRegistationAdapter);
            }
        });

        checkedList.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 后台刷新数据第一页。。。。
                LogUtils.i("onRefresh----------->", "======");
                getMoreList(1, checkedList, mRegistationAdapter);
            }
        });

        // An empty first page shows the hint in place of the list; the page-1 load below still
        // runs.
        if (registations.size() <= 0) {
            //  展示没有数据时的提示界面
            checkedList.setVisibility(View.GONE);
            noDataHint.setVisibility(View.VISIBLE);
            noDataHint.setGravity(Gravity.CENTER);
        }

        getMoreList(1, checkedList, mRegistationAdapter);

        //隐藏提示加载的文本
        progressTip.setVisibility(View.GONE);
    }

    /**
     * Loads one page of rows. Type 1 reloads page 1 and replaces the data; any other type fetches
     * the page after the adapter's current one and appends it.
     */
    private void getMoreList(Integer type, final AutoListView ent_dataList, final RegistationAdapter registationAdapter) {
        try {

            int page = type;
            LogUtils.i("type----------->", " " + type);

            // The adapter's page is set before sending; a failed next page takes it back.
            if (type != 1) {
                // 加载更多时页数加一
                page = registationAdapter.getPage() + 1;

                LogUtils.i("page----------->", " " + page);
            }
            // For example, with adapter page 2 and type 2 this sends page 3; if that request
            // fails, the page goes back to 2.
            registationAdapter.setPage(page);

            String GetCheckedList_url = apiService.checkurl;
            // 提交json数据
            Map<String, Object> bodyParams = new HashMap<String, Object>();

            bodyParams.put("queryname", "TwTaskTodoMapper.mainQueryTeam");
            bodyParams.put("main", resp.getUserDeptId());
            bodyParams.put("page", page);
            bodyParams.put("pagesize", "20");
            String sessionId = "SESSION=" + getSessionId();

            LogUtils.i("OkHttp----------->", " ====");


            OkHttp.postAsync(GetCheckedList_url, bodyParams, sessionId, new OkHttp.DataCallBack() {

                @Override
                public void requestFailure(Request request, IOException e) {
                    LogUtils.i("post----------->", "requestFailure: " + e);
                    // Only a next-page load undoes the page step, because a refresh sets the page
                    // to 1 regardless.
                    if (type != 1) {
                        registationAdapter.setPage(registationAdapter.getPage() - 1);
                    }
                    // Clears the loading flag so that a later load can start.
                    ent_dataList.setIsLoading(false);
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    String decrypt = SecurityUtil.decryptSm4(result);
                    LogUtils.i("post------->", "requestSuccess: " + decrypt);
                    RegistationPonse registationPonse = JsonUtils.parseJson(decrypt, RegistationPonse.class);
                    ArrayList<Registation> rows = registationPonse.getRows();

                    if (type == 1) {
                        registationAdapter.setDatalist(rows);
                        // list becomes its own copy of rows, so load-more appends to it and to the
                        // adapter's list separately, keeping click positions matched.
                        list = new ArrayList<Registation>(rows);
                        ent_dataList.setAdapter(registationAdapter);
                        ent_dataList.onRefreshComplete();
                        ent_dataList.setIsLoading(false);
                        Integer total = registationPonse.getTotal();
                        // The total is stored only on refresh; later load-more pages are compared
                        // against it.
                        registationAdapter.setDataCount(total);
                    } else {
                        registationAdapter.getDatalist().addAll(rows);
                        list.addAll(rows);
                        registationAdapter.notifyDataSetChanged();
                        ent_dataList.setIsLoading(false);
                    }

                    // Load-more is disabled once the pages fetched cover the total. With 45
                    // records, page 2 gives 40 and stays enabled, while page 3 gives 60 and
                    // disables it.
                    if (registationAdapter.getPage() * 20 >= registationAdapter.getDataCount()) {
                        // 如果全部加载完了之后不让底部可以点击以免造成重复加载
                        ent_dataList.setLoadEnable(false);
                    } else {
                        ent_dataList.setLoadEnable(true);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception caught here is only logged, and the list is left as it was.
            LogUtils.i("exception=====", e.getLocalizedMessage());
        }

    }


}
