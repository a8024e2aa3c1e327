/*
 * Shows a paged, searchable list of enterprises from an encrypted endpoint and opens an
 * enterprise's detail screen on tap. initView starts two requests, one for the user's area code
 * and one for page one, and the area callback reloads page one so it carries the real area. Every
 * edit of the search box reloads page one as well. loadMore builds each request, and its callbacks
 * either replace the rows (page one) or append them (later pages), with searchSeq discarding stale
 * page-one answers; the adapter keeps the current page and the server total that decide when
 * scroll loading stops.
 */
package com.brisaren.wxwp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseBean;
import com.brisaren.wxwp.model.bean.query.JurisdictionEnterpriseResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.JurisdictionEnterpriseAdapter;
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

import org.json.JSONObject;

public class EnterpriseSearchActivity extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.search_edittext_work)
    EditText search_edittext_work;
    @Bind(R.id.alv_data)
    AutoListView lvEnterpriseName;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.pb_load)
    ProgressBar pbLoad;
    @Bind(R.id.contacts_ib_delete)
    ImageButton ib_delete;


    /**
     * Created on the first list load and then reused; it holds the rows, the last requested page
     * and the total count reported by the server.
     */
    private JurisdictionEnterpriseAdapter adapter;
    /**
     * Raw "region" value from the area response; area is its integer form and stays 0 until that
     * response arrives, so the first page-one request is sent with area 0.
     */
    private String region;
    private int area;
    /**
     * Search text read once in initView; getAllData reloads with this stored value rather than the
     * current box text.
     */
    private String enterpriseName;
    /**
     * Incremented for each page-one request; a page-one response is applied only while it still
     * carries the latest value.
     */
    private int searchSeq;

    @Override
    protected void setTitle() {
        tvTitle.setText("企业搜索");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_search;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        pbLoad.setVisibility(View.VISIBLE);
        lvEnterpriseName.setFooterDividersEnabled(false);
        // The area request and the first list request are both in flight together, and either may
        // answer first.
        getUserArea();
        //首次请求数据
        enterpriseName = search_edittext_work.getText().toString().trim();
        getSearchData(enterpriseName);
        // Every change to the text, including clearing it, restarts from page one with the new
        // keyword; no delay or minimum length is applied.
        search_edittext_work.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                getSearchData(sequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.title_back, R.id.contacts_ib_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Clearing the box fires the text watcher, which reloads the list with an empty
            // keyword.
            case R.id.contacts_ib_delete:
                search_edittext_work.setText("");
                break;
        }
    }

    /**
     * Posts region=1 with the session cookie, decrypts the SM4 answer, reads its "region" value
     * and parses it into area; for example "12" gives area 12. A failure is ignored and leaves
     * area unchanged.
     */
    public void getUserArea() {
        String regionUrl = new ApiService().USER_AREA_URL;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("region", 1);
        OkHttp.postAsync(regionUrl, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String data) throws Exception {

                String resultJson = SecurityUtil.decryptSm4(data);
                JSONObject jsonObject = new JSONObject(resultJson);
                region = jsonObject.get("region").toString();
                LogUtils.i("辖区企业" + region);
                area = Integer.parseInt(region);
                // The reload uses the text currently in the search box.
                if (enterpriseName == null) {
                    enterpriseName = "";
                }
                getSearchData(search_edittext_work.getText().toString());
            }
        });
    }


    /*****************************************列表相关****************************/

    private void getAllData() {
        getListData(enterpriseName);
    }

    public void getSearchData(String keyword) {
        getListData(keyword);
    }

    /**
     * The parameter shadows the field of the same name. Each call replaces the scroll listener and
     * the item-click listener, so later pages always use the most recent keyword.
     */
    private void getListData(final String enterpriseName) {
        if (adapter == null) {
            adapter = new JurisdictionEnterpriseAdapter(this, new ArrayList<JurisdictionEnterpriseBean>(), 1);
            lvEnterpriseName.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //先加载第一页
        lvEnterpriseName.onLoadComplete();
        loadMore(1, adapter, lvEnterpriseName, enterpriseName);
        //只在滚动到底部时加载数据
        lvEnterpriseName.setRefreshEnable(false);
        lvEnterpriseName.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                lvEnterpriseName.setIsLoading(true);
                lvEnterpriseName.onLoadInit();
                // Any type other than 1 means "next page": loadMore derives the page number from
                // the adapter and does not use this 2.
                loadMore(2, adapter, lvEnterpriseName, enterpriseName);
            }
        });

        //列表点击事件
        lvEnterpriseName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data list directly to pick the enterprise id
                // passed to the detail screen.
                EnterpriseInfoDetailActivity.startEnterpriseInfoDetailActivity(EnterpriseSearchActivity.this,
                        adapter.getDatalist().get(position).getEnterpriseId());
            }
        });
    }


    /**
     * Type 1 means "first page, replace"; any other type means "next page, append". The page is
     * stored in the adapter before the request is sent and rolled back on failure, so the next
     * scroll asks for the same page again.
     */
    public void loadMore(final Integer type, final JurisdictionEnterpriseAdapter adapter,
                         final AutoListView listView, final String enterpriseName) {
        try {
            int page = type;
            LogUtils.i("type----------->", " " + type);

            if (type != 1) {
                page = adapter.getPage() + 1;
                adapter.setPage(page);
                LogUtils.i("page----------->", " " + adapter.getPage());

            } else {
                adapter.setPage(page);
            }
            // Example: typing "a" and then "ab" sends page-one requests with seq 1 and 2; if the
            // "a" answer arrives last, 1 differs from searchSeq 2 and it is dropped. Later pages
            // reuse the current value without bumping it.
            final int seq = type == 1 ? ++searchSeq : searchSeq;
            String enterListUrl = new ApiService().enterListUrl;
            Map<String, Object> params = new HashMap<String, Object>();
            // The keyword is omitted entirely when null. Pagesize 20 must match the 20 in the
            // end-of-data check below.
            params.put("area", area);
            params.put("page", page);
            if (enterpriseName != null) {
                params.put("enterpriseName", enterpriseName);
            }
            params.put("pagesize", 20);


            OkHttp.postAsync(enterListUrl, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    // Failures are not filtered by seq, so any failure hides the progress bar and
                    // shows a toast.
                    pbLoad.setVisibility(View.GONE);
                    if (type != 1) {
                        adapter.setPage(adapter.getPage() - 1);
                    }
                    listView.setIsLoading(false);
                    listView.onLoadComplete();
                    Toast.makeText(EnterpriseSearchActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestSuccess(String data) throws Exception {
                    // A first-page response from an older search is discarded.
                    if (type == 1 && seq != searchSeq) {
                        return;
                    }
                    // The progress bar is hidden when a response or a failure arrives.
                    pbLoad.setVisibility(View.GONE);

                    String resultJson = SecurityUtil.decryptSm4(data);
                    LogUtils.i("辖区企业list" + resultJson);
                    JurisdictionEnterpriseResponse response = JsonUtils.parseJson(resultJson, JurisdictionEnterpriseResponse.class);

                    List<JurisdictionEnterpriseBean> datalist = response.getRows();

                    if (datalist != null && datalist.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);

                        if (type == 1) {
                            adapter.setDatalist((ArrayList<JurisdictionEnterpriseBean>) datalist);
                            listView.setAdapter(adapter);
                            listView.onRefreshComplete();
                            listView.setIsLoading(false);
                            Integer dataCount = response.getTotal();
                            adapter.setDataCount(dataCount);
                        } else {
                            adapter.getDatalist().addAll(datalist);
                            adapter.notifyDataSetChanged();
                            listView.setIsLoading(false);
                        }
                        // Example: with a total of 45, after page 2 the check is 40 >= 45, which
                        // is false, so loading stays on; after page 3 it is 60 >= 45, so scroll
                        // loading is turned off.
                        if (adapter.getPage() * 20 >= adapter.getDataCount()) {
                            listView.setLoadEnable(false);
                        } else {
                            listView.setLoadEnable(true);
                        }
                    } else if (type == 1) {
                        // An empty first page hides the whole list and shows the no-data text;
                        // an empty later page ends loading.
                        listView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);

                    } else {
                        listView.setIsLoading(false);
                        listView.setLoadEnable(false);
                    }
                }
            });

        } catch (Exception e) {
            // Only the message is logged; the user sees nothing for an exception caught here.
            LogUtils.i("exception=====", e.getLocalizedMessage());
        }
    }

}
