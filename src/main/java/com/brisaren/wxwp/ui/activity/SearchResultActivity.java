/*
 * Shows the first page of a company or permission search and loads more pages on demand. A caller
 * starts it through startSearchResultActiviy, which puts the search type and a serialized
 * SearchItem in the intent. initView reads them back and picks doLoadEnterList or
 * doLoadPermissionList. Each of these posts a 20-row page-1 query with the session id, decrypts
 * and parses the reply, shows the total and fills an adapter. It then hooks the list's load-more
 * callback to loadMore, which appends later pages to that same adapter and tracks paging through
 * the adapter's page counter.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.item.SearchItem;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.SearchResultAdapter;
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

//查询结果列表
public class SearchResultActivity extends AbsActivity{

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;

    @Bind(R.id.title_back)
    ImageView back;

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.lv_searchresult)
    AutoListView resultList;//列表

    @Bind(R.id.search_dataCount)
    TextView search_dataCount;

    @Bind(R.id.searchresult_nodataHint)
    TextView searchresult_nodataHint;

    @Bind(R.id.searchresult_tip)
    ProgressBar searchresult_tip;

    /**
     * These are the values of the SelectType extra; any other value, including the default 0,
     * starts no load.
     */
    private final int TYPE_COMPANY = 1;
    private final int TYPE_PERMISSION = 2;

    /**
     * readType sets this from the intent; it also picks the URL and filters in loadMore and is
     * passed to every adapter.
     */
    int getType;
    ArrayList<String> datalist;

    SearchItem searchItem;

    private ApiService apiService;

    /**
     * type should be TYPE_COMPANY (1) or TYPE_PERMISSION (2); enterItem travels as a Serializable
     * extra under the key enterItem.
     */
    public static void startSearchResultActiviy(Context context, int type, SearchItem enterItem) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enterItem", enterItem);
        intent.putExtra("SelectType", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This must run before any load, since the load methods read searchItem and getType.
     * searchItem is null if the caller put no enterItem extra.
     */
    public void readType(){
        Intent intent = getIntent();
        getType = intent.getIntExtra("SelectType", 0);
        searchItem = (SearchItem) intent.getSerializableExtra("enterItem");
    }

    @Override
    public void setTitle() {
       title.setText("查询结果");
    }

    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchresult;
    }

    @Override
    public void initView() {
        // Binding has to come first because the load methods immediately show searchresult_tip and
        // later write search_dataCount.
        ButterKnife.bind(this);
        readType();
        apiService = new ApiService();
        datalist = new ArrayList<>();
        switch (getType) {
            case TYPE_COMPANY:
                doLoadEnterList();
                break;
            case TYPE_PERMISSION:
                doLoadPermissionList();
                break;
        }

        // Sets the count text to 0 here; a successful reply in either load method also writes this
        // text with the real total.
        search_dataCount.setText(Html.fromHtml("总共搜索到："+ "<font color='#3c55b2'>" + "0" + "条数据</font>"));
    }

    /**
     * This is also reached through the ViewBinder's debounced listener; only title_back is
     * handled.
     */
    @OnClick({R.id.title_back })
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
        }
    }

    /**
     * Filters are added only when searchItem is set, and each string filter only when it is not
     * empty; an EnterpriseRole of -1 means no role filter. Example: Area "", EnterpriseName "abc",
     * both dates "" and role -1 send only page 1, pagesize 20 and EnterpriseName abc.
     */
    public void doLoadEnterList(){
        //开启提示
        searchresult_tip.setVisibility(View.VISIBLE);

        final String url = apiService.enterListUrl;
        Map<String, Object> requestContent = new HashMap<>();

        requestContent.put("page", 1);
        requestContent.put("pagesize", 20);
        if (searchItem != null) {
            if (!searchItem.getArea().equals("")) {
                requestContent.put("Area", searchItem.getArea());
            }
            if (!searchItem.getEnterpriseName().equals("")) {
                requestContent.put("EnterpriseName", searchItem.getEnterpriseName());
            }

            if (!searchItem.getStartDate().equals("")) {
                requestContent.put("startDate", searchItem.getStartDate());
            }

            if (!searchItem.getEndDate().equals("")) {
                requestContent.put("endDate", searchItem.getEndDate());
            }
            if (searchItem.getEnterpriseRole() != -1) {
                requestContent.put("EnterpriseRole", searchItem.getEnterpriseRole());
            }
        }

        // The third argument passes the session id as SESSION=<id> with the request.
        OkHttp.postAsync(url, requestContent, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String results) throws Exception {
                //结束提示
                searchresult_tip.setVisibility(View.GONE);

                // The reply body is SM4-decrypted into JSON before it is parsed.
                String jsonResult = SecurityUtil.decryptSm4(results);
                LogUtils.i("post--->" + url,"requestSuccess: " + jsonResult);
                Map<String, Object> responseResult = JsonUtils.parseJson(jsonResult, Map.class);
                // The cast expects the parser to return JSON numbers as Double; a total of 35.0
                // becomes 35.
                int total = ((Double)responseResult.get("total")).intValue();
                String text = null;

                // Zero and negative totals both show as 0.
                if (total > 0) {
                    text = "总共搜索到：" + "<font color='#3c55b2'>" + total + "条数据</font>";
                }else{
                    text = "总共搜索到：" + "<font color='#3c55b2'>" + "0" + "条数据</font>";
                }
                search_dataCount.setText(Html.fromHtml(text));

                // Rows stay raw maps; the item click handler reads enterpriseId and enterpriseName
                // from the row at the clicked position.
                final ArrayList dataList = (ArrayList)responseResult.get("rows");

                final SearchResultAdapter adapter = new SearchResultAdapter(SearchResultActivity.this, dataList, getType);
                resultList.setAdapter(adapter);
                resultList.setRefreshEnable(false);

                // Passing 2 makes loadMore advance the adapter's page counter before it requests.
                resultList.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        //加载更多数据
                        loadMore(2, adapter, resultList);
                    }
                });
                resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       // enterpriseId arrives as a Double and is narrowed to long for the detail
                       // screen.
                       SearchResultForEnterActivity.startSearchResultForEnterActivity(SearchResultActivity.this, ((Double)((Map)(dataList.get(position))).get("enterpriseId")).longValue(), (String) ((Map)(dataList.get(position))).get("enterpriseName"));
                    }
                });

                // A first page shorter than pagesize 20 means there is no more data, so load-more
                // is switched off. With exactly 20 rows it stays on, and the next request may
                // return an empty page, which then switches it off.
                if (dataList.size() < 20) {
                    resultList.setLoadEnable(false);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }


    /**
     * Builds the page-1 query for permissions. Area and enterpriseName, with a lower-case key, are
     * sent whenever they are non-null, even if empty. LicenseNo and IssueOffice are skipped only
     * when they equal "".
     */
    public void doLoadPermissionList(){
        //开启提示
        searchresult_tip.setVisibility(View.VISIBLE);

        final String url = apiService.permissionListUrl;
        Map<String, Object> requestContent = new HashMap<>();

        requestContent.put("page",1);
        requestContent.put("pagesize",20);
        if (searchItem.getArea() != null) {
            requestContent.put("Area",searchItem.getArea());
        }
        if (searchItem.getEnterpriseName() != null) {
            requestContent.put("enterpriseName",searchItem.getEnterpriseName());
        }
        if (searchItem.getEnterpriseRole() != -1) {
            requestContent.put("EnterpriseRole", searchItem.getEnterpriseRole());
        }
        if (!"".equals(searchItem.getLicenseNo())) {
            requestContent.put("LicenseNo", searchItem.getLicenseNo());
        }
        if (!"".equals(searchItem.getIssueOffice())) {
            requestContent.put("IssueOffice", searchItem.getIssueOffice());
        }

        OkHttp.postAsync(url, requestContent, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String results) throws Exception {
                //响应结束
                searchresult_tip.setVisibility(View.GONE);

                String jsonResult = SecurityUtil.decryptSm4(results);
                LogUtils.i("post--->" + url, "requestSuccess: " + jsonResult);

                Map<String, Object> responseResult = JsonUtils.parseJson(jsonResult, Map.class);
                int total = ((Double)responseResult.get("total")).intValue();
                String text = null;

                if (total > 0) {
                    text = "总共搜索到：" + "<font color='#3c55b2'>" + total + "条数据</font>";
                }
                else{
                    text = "总共搜索到：" + "<font color='#3c55b2'>" + "0" + "条数据</font>";
                }
                search_dataCount.setText(Html.fromHtml(text));

                final ArrayList dataList = (ArrayList)responseResult.get("rows");

                final SearchResultAdapter adapter = new SearchResultAdapter(SearchResultActivity.this, dataList, getType);
                resultList.setAdapter(adapter);
                resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the detail screen with mode 2, the row's licenseId narrowed from
                        // Double to int, and its fromTable value.
                        SearchResultDetailActivity.startSearchResultDetailActivity(SearchResultActivity.this, 2, ((Double)((Map)(dataList.get(position))).get("licenseId")).intValue(), (String) ((Map)(dataList.get(position))).get("fromTable"));
                    }
                });
                resultList.setRefreshEnable(false);

                resultList.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        //加载更多数据
                        loadMore(2, adapter, resultList);
                    }
                });

                // A short first page turns off load-more, with the same rule as the company list.
                if (dataList.size() < 20) {
                    resultList.setLoadEnable(false);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post--->" + url,"requestFailure: " + e);
            }
        });
    }
    /**
     * Fetches the next page and appends it to adapter. type 1 requests page 1 without touching the
     * adapter's page counter. Any other value increments the counter first, and a failed request
     * takes it back.
     */
    public void loadMore(final int type, final SearchResultAdapter adapter,
                         final AutoListView listView) {
        // Example: with the counter at 1 and type 2, page becomes 2 and is stored before the
        // request. A second load-more started before this one returns would then ask for page 3.
        int page = 1;
        if (type != 1) {
            page = adapter.getPage() + 1;
            adapter.setPage(page);
        }

        // When getType is neither 1 nor 2 the URL stays empty and only the paging fields are sent.
        String tempurl = "";
        if (getType == TYPE_COMPANY) {
            tempurl = apiService.enterListUrl;
        }
        else if (getType == TYPE_PERMISSION) {
            tempurl = apiService.permissionListUrl;
        }
        final String url = tempurl;
        Map<String, Object> requestContent = new HashMap<>();

        requestContent.put("page", page);
        requestContent.put("pagesize", 20);
        // The filters follow the first-page queries for the same type, except that Area is sent
        // whenever it is non-null and the permission branch sends no enterprise name.
        if (getType == TYPE_COMPANY) {
            if (searchItem != null) {
                if (searchItem.getArea() != null) {
                    requestContent.put("Area", searchItem.getArea());
                }
                if (!searchItem.getEnterpriseName().equals("")) {
                    requestContent.put("EnterpriseName", searchItem.getEnterpriseName());
                }

                if (!searchItem.getStartDate().equals("")) {
                    requestContent.put("startDate", searchItem.getStartDate());
                }

                if (!searchItem.getEndDate().equals("")) {
                    requestContent.put("endDate", searchItem.getEndDate());
                }

                if (searchItem.getEnterpriseRole() != -1) {
                    requestContent.put("EnterpriseRole", searchItem.getEnterpriseRole());
                }
            }
        }
        else if (getType == TYPE_PERMISSION) {
            if (searchItem != null) {
                if (searchItem.getArea() != null) {
                    requestContent.put("Area", searchItem.getArea());
                }
                if (searchItem.getEnterpriseRole() != -1) {
                    requestContent.put("EnterpriseRole", searchItem.getEnterpriseRole());
                }

                if (!"".equals(searchItem.getLicenseNo())) {
                    requestContent.put("LicenseNo", searchItem.getLicenseNo());
                }

                if (!"".equals(searchItem.getIssueOffice())) {
                    requestContent.put("IssueOffice", searchItem.getIssueOffice());
                }
            }
        }

        OkHttp.postAsync(url, requestContent, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String results) throws Exception {
                String jsonResult = SecurityUtil.decryptSm4(results);
                LogUtils.i("post--->" + url,"requestSuccess: " + jsonResult);

                Map<String, Object> responseResult = JsonUtils.parseJson(jsonResult, Map.class);


                // An empty page ends paging by turning off load-more. Otherwise the rows go into
                // the adapter's own list and the loading flag is cleared, so a later scroll can
                // load again.
                ArrayList list = (ArrayList)responseResult.get("rows");
                if (list.size() > 0) {
                    adapter.getDataList().addAll(list);
                    adapter.notifyDataSetChanged();

                    listView.setIsLoading(false);
                }
                else{
                    listView.setLoadEnable(false);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Moves the counter back so the next attempt asks for the same page, and clears
                // the loading flag so that attempt can start.
                if (type != 1) {
                    adapter.setPage(adapter.getPage() - 1);
                }
                listView.setIsLoading(false);
            }
        });
    }
}
