/*
 * Shows a paged list of records fetched from one endpoint, and leaves the title, the extra state
 * and the request body to subclasses. initView binds the views, calls readExtraData and then
 * starts the first load, so getMapData can rely on whatever readExtraData set up. doLoadRecordList
 * always asks for page firstPage and builds a fresh adapter. On success it attaches the
 * item-click, load-more and refresh listeners. loadMore asks for the adapter's next page and
 * appends it. Every response is SM4-decrypted and parsed as JSON, and its "rows" list feeds the
 * adapter. A page with fewer than 20 rows turns off further loading.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.BlastingSiteRecordsAdapter;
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
 * 爆破巡查记录
 */
public abstract class BaseBlastingSiteRecordsActivity extends AbsActivity {


    /**
     * Log tag for the LogUtils calls in the request callbacks.
     */
    private static String TAG = "ygw";

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.id_listview_records)
    AutoListView alv_records;//自定义ListView
    @Bind(R.id.id_nodatahint)
    TextView hint;
    @Bind(R.id.id_progressbar_listview)
    ProgressBar progressBar;
    /**
     * Page number sent by every full load or refresh; nothing here changes it, so a refresh always
     * starts again from page 1.
     */
    int firstPage = 1;
    String companyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blastingsite_records;
    }



    @Override
    protected void setTitle() {
        String titleName = getTitleName();
        tv_title.setText(titleName);
    }

    /**
     * Subclasses give the title for tv_title, prepare the state getMapData needs before the first
     * request, and build the request body for a given page number.
     */
    public abstract String getTitleName();
    public abstract void readExtraData();
    public abstract HashMap<String,Object> getMapData(int page);

    @Override
    protected void initView() {
        // Binding has to come before doLoadRecordList, which uses progressBar immediately.
        ButterKnife.bind(this);
        readExtraData();
        doLoadRecordList();
    }

    @OnClick({R.id.title_back})
    public void OnClick(View view) {

        // Only title_back is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            default:
                break;
        }
    }


    public void doLoadRecordList() {
        // The spinner shows while the request is in flight; both callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
        String session;
        String url = new ApiService().checkurl;

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> data = getMapData(firstPage);

        // The session id goes into the request as "SESSION=" followed by the stored id.
        session = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        // postAsync returns before any response, so the rest of the work happens in the callbacks
        // below.
        OkHttp.postAsync(url,
                data,
                session,
                new OkHttp.DataCallBack() {
                    // On failure nothing is retried and the hint is left as it was.
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // 加载失败
                        progressBar.setVisibility(View.GONE);
                        // On failure the spinner is hidden and the list is shown again.
                        alv_records.setVisibility(View.VISIBLE);
                        LogUtils.i(TAG, "requestFailure: " + e);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // 加载成功
                        progressBar.setVisibility(View.GONE);
                        hint.setVisibility(View.GONE);
                        alv_records.setVisibility(View.VISIBLE);

                        // The body is decrypted before parsing; any exception from decrypting or
                        // parsing leaves requestSuccess through its throws clause, after the
                        // spinner has already been hidden.
                        result = SecurityUtil.decryptSm4(result);

                        LogUtils.i(TAG, "requestSuccess: "+result);

                        // Parsed into a plain HashMap whose "rows" entry is expected to be a list
                        // of maps; the casts below assume numbers come back as Double.
                        HashMap<String, ArrayList<Map<String, Object>>> json = JsonUtils.parseJson(result, HashMap.class);
                        final ArrayList<Map<String, Object>> dataList = json.get("rows");
                        // A new adapter replaces the old one on each full load, so the page
                        // counter loadMore reads from it starts over with this instance.
                        final BlastingSiteRecordsAdapter blastingSiteRecordsAdapter = new BlastingSiteRecordsAdapter(BaseBlastingSiteRecordsActivity.this, (ArrayList) dataList);
                        alv_records.setAdapter(blastingSiteRecordsAdapter);
                        alv_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // List positions are one ahead of dataList, so tapping position 1
                                // opens row 0. A missing attachBatchId becomes 0. Numeric values
                                // go through double, then long, then int, so 12.0 becomes 12.
                                long attachBatchId = (dataList.get(position - 1).get("attachBatchId")!=null?
                                        (long)(double) dataList.get(position - 1).get("attachBatchId"): 0);
                                CompletedActivity.startCompletedActivity(BaseBlastingSiteRecordsActivity.this,
                                        (int) (long) (double) dataList.get(position - 1).get("taskId"),
                                        (String) dataList.get(position - 1).get("taskTitle"),
                                        (String) dataList.get(position - 1).get("enterpriseName"),
                                        (int) (long) (double) dataList.get(position - 1).get("isUnion"),
                                        (int) attachBatchId);
                            }
                        });

                        // A page of 20 rows counts as full. For example, 15 rows disable
                        // load-more, while 20 rows allow another page to be fetched.
                        if (dataList.size() < 20) {
                            alv_records.setLoadEnable(false);
                        } else {
                            alv_records.setLoadEnable(true);
                        }

                        //当没有已完成任务时提示语
                        if (dataList.size() == 0) {
                            // With zero rows the list is hidden and the centred hint is shown in
                            // its place.
                            alv_records.setVisibility(View.GONE);
                            hint.setVisibility(View.VISIBLE);
                            hint.setGravity(Gravity.CENTER);
                        }

                        //加载更多
                        alv_records.setOnLoadListener(new AutoListView.OnLoadListener() {
                            @Override
                            public void onLoad() {
                                // The listener keeps this particular adapter, so appended pages
                                // join the rows that were just loaded.
                                loadMore(blastingSiteRecordsAdapter, alv_records);
                            }
                        });

                        //刷新当前界面
                        alv_records.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // postAsync returns before the response, so the refresh indicator
                                // ends at once. The list stays hidden until the response shows
                                // it again.
                                alv_records.setVisibility(View.GONE);
                                // The reload sets up every listener again and builds a new adapter
                                // when it succeeds.
                                doLoadRecordList();
                                alv_records.onRefreshComplete();
                            }
                        });


                    }
                });
    }


    public void loadMore(final BlastingSiteRecordsAdapter adapter,
                         final AutoListView autoListView) {
        // The page counter goes up before the request is sent. For example, a counter at 1
        // requests page 2.
        final int pageValue = adapter.getPage() + 1;
        adapter.setPage(pageValue);
        String session;

        String url = new ApiService().checkurl;
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> data = getMapData(pageValue);

        session = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url,
                data,
                session,
                new OkHttp.DataCallBack() {

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // 加载失败
                        adapter.setPage(pageValue - 1);
                        autoListView.setIsLoading(false);
                        LogUtils.i(TAG, "requestFailure: " + e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // 加载成功
                        result = SecurityUtil.decryptSm4(result);
                        HashMap<String, ArrayList<Map<String, Object>>> json = JsonUtils.parseJson(result, HashMap.class);
                        ArrayList<Map<String, Object>> dataList = json.get("rows");
                        // The loading flag is cleared only when rows arrive. An empty page still
                        // reaches the size check below, because 0 is less than 20, and that check
                        // disables loading.
                        if (dataList.size() > 0) {
                            adapter.getDatalist().addAll(dataList);
                            adapter.notifyDataSetChanged();
                            autoListView.setIsLoading(false);
                        }
                        // A short page ends paging. For example, 7 appended rows switch load-more
                        // off for good, until a refresh builds a new adapter.
                        if (dataList.size() < 20) {
                            //数据已经加载完毕，没有更多数据，不在加载
                            autoListView.setLoadEnable(false);
                        }
                    }
                });
    }

}
