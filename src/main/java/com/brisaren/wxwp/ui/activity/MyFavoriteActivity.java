/*
 * Shows a paged list of favorited enterprises. initView binds the views, stores this instance in a
 * static field and requests page 1 with 20 rows. The decrypted reply builds the adapter, and an
 * item click opens the enterprise detail screen by its id. Reaching the end of the list calls
 * loadMore, which advances the page counter held in the adapter and appends rows, rolling the
 * counter back on failure. An empty first page, or a failed first request, replaces the list with
 * the no-data text. Leaving by the title back button or the back key sets RESULT_OK.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.Gravity;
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
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.MyFavoriteAdapter;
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

public class MyFavoriteActivity extends AbsActivity {
    private static String TAG = "yzs_" + MyFavoriteActivity.class.getSimpleName();
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_favorite)
    AutoListView lv_favorite;//我的收藏
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.pb_load)
    ProgressBar pb_load;
    private MyFavoriteAdapter adapter;
    /**
     * Static handle to the live instance; it is set in initView and cleared in onDestroy.
     */
    public static MyFavoriteActivity myFavoriteInstance = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("我的关注");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        lv_favorite.setFooterDividersEnabled(false);
        myFavoriteInstance = this;
        getFavoriteList();

    }


    /**
     * 获取我的收藏列表
     */
    private void getFavoriteList() {

        // Shows the list and hides the no-data text before each first-page request.
        lv_favorite.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);

        String url = new ApiService().checkurl;

        Map<String, Object> pars = new HashMap<>();
        // The page size of 20 must agree with the size checks in the success callback and with
        // loadMore.
        pars.put("queryname", "EnterpriseMapper.queryForPageByEntName");
        pars.put("page", 1);
        pars.put("pagesize", 20);
        OkHttp.postAsync(url, pars, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override

            public void requestFailure(Request request, IOException e) {
                // The progress bar is hidden on failure as well as on success.
                pb_load.setVisibility(View.GONE);
                setNoDataTAG();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("我的收藏" + result);
                pb_load.setVisibility(View.GONE);
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("我的收藏" + result);
                Map<String, Object> resultMap = JsonUtils.parseJson(result, Map.class);
                final ArrayList<Map<String, Object>> datalist = (ArrayList<Map<String, Object>>) resultMap.get("rows");
                // The adapter is rebuilt on each first-page success, and the load listener below
                // passes this adapter to loadMore, which keeps the page counter in it.
                adapter = new MyFavoriteAdapter(MyFavoriteActivity.this, (ArrayList) datalist);
                lv_favorite.setAdapter(adapter);
                lv_favorite.setRefreshEnable(false);
                lv_favorite.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // The 2 only marks this as a page other than the first; loadMore ignores
                        // the value and uses the adapter's page plus one.
                        loadMore(2, adapter, lv_favorite);
                    }
                });
                lv_favorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The id comes out of the parsed map as a Double and is narrowed to long.
                        EnterpriseInfoDetailActivity.startEnterpriseInfoDetailActivity(MyFavoriteActivity.this, ((Double) datalist.get(position).get("enterpriseId")).longValue());//根据企业id打开企业详情
                    }
                });
                // Fewer than 20 rows means this was the last page, so loading more is turned off.
                // For example, 7 rows disables it, while exactly 20 leaves it on and the next page
                // may come back empty.
                if (datalist.size() < 20) {
                    lv_favorite.setLoadEnable(false);
                }
                if (datalist.size() == 0) {
                    setNoDataTAG();
                }
            }
        });
    }

    private void loadMore(int page, final MyFavoriteAdapter adapter, final AutoListView lv) {
        // 非首页时取适配器当前页码的下一页
        if (page != 1) {
            // The counter is advanced before the request, e.g. page 1 becomes 2 and page 2 is
            // requested.
            page = adapter.getPage();
            page = page + 1;
            adapter.setPage(page);
        }
        // The requested page is kept in a final local so the failure callback can roll the counter
        // back, e.g. from 3 to 2, and the next load asks for the same page again.
        final int requestedPage = page;

        String url = new ApiService().checkurl;

        Map<String, Object> pars = new HashMap<>();
        pars.put("queryname", "EnterpriseMapper.queryForPageByEntName");
        pars.put("page", page);
        pars.put("pagesize", 20);
        OkHttp.postAsync(url, pars, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override

            public void requestFailure(Request request, IOException e) {
                if (requestedPage != 1) {
                    adapter.setPage(requestedPage - 1);
                }
                // Clears the list's loading state so that a later scroll can trigger another load.
                lv.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                pb_load.setVisibility(View.GONE);
                result = SecurityUtil.decryptSm4(result);
                LogUtils.i("我的收藏" + result);
                Map<String, Object> resultMap = JsonUtils.parseJson(result, Map.class);
                final ArrayList<Map<String, Object>> datalist = (ArrayList<Map<String, Object>>) resultMap.get("rows");
                // A non-empty page is appended to the adapter's own list and the view is
                // refreshed; an empty page turns loading off instead.
                if (datalist.size() > 0) {
                    adapter.getDataList().addAll(datalist);
                    adapter.notifyDataSetChanged();
                    lv.setIsLoading(false);
                } else {//说明已加载完成
                    lv.setLoadEnable(false);
                }
            }
        });
    }

    /**
     * Swaps the list for the centred no-data message.
     */
    public void setNoDataTAG() {
        lv_favorite.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setGravity(Gravity.CENTER);
    }

    /**
     * Logs desc under TAG, then sets the result code without a data intent.
     */
    private void setResult(int resultCode, String desc) {
        LogUtils.i(TAG, desc);
        this.setResult(resultCode);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        setResult(RESULT_OK, "My favorite Activity title back pressed.");
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, "My facorite Activity on back key pressed.");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only while it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (myFavoriteInstance == this) {
            myFavoriteInstance = null;
        }
        super.onDestroy();
    }
}
