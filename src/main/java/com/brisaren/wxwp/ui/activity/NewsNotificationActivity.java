/*
 * Shows a searchable list of notices fetched from the server and opens a detail screen when a row
 * is tapped. initView binds the views and starts a first load with no filter, and every edit of
 * the search box then starts a new load filtered by the typed title. doLoadNewsBlog posts for page
 * 1 with 20 rows, decrypts and parses the reply, then replaces the adapter and sets the
 * item-click, refresh and load-more listeners again. loadMore fetches later pages through the
 * adapter's page counter and appends them to the adapter's list. The loadSeq counter, shared by
 * all first-page loads, lets only the newest reply update the screen.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.brisaren.wxwp.model.bean.newsblog.NewsBlog;
import com.brisaren.wxwp.model.response.NewsBlogResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.NewsBlogAdapter;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.DeCodeUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 通知公告
 */
public class NewsNotificationActivity extends AbsActivity {
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.search_edittext)
    EditText searchText;
    @Bind(R.id.list_news_notice)
    AutoListView newsData;
    @Bind(R.id.newsNotification_search_delete)
    ImageView newsNotification_search_delete;
    @Bind(R.id.notification_progressTip)
    ProgressBar progressBar;
    /**
     * Replaced by the rows of each accepted page-1 reply; later pages are added through the
     * adapter's getDatalist instead.
     */
    ArrayList<NewsBlog> listData;
    NewsBlogAdapter newsBlogAdapter;
    /**
     * Counts doLoadNewsBlog calls; each request keeps its own number and acts only if no later
     * load has started. For example, typing "a" then "ab" starts loads 1 and 2, and a reply to
     * load 1 that arrives last is ignored.
     */
    private int loadSeq;
    @Override
    protected void setTitle() {
        title.setText("通知公告");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_newsblog;
    }

    public static void startNewsNotificationActivity(Context context) {
        Intent intent = new Intent(context, NewsNotificationActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        // Binding has to come first, because every later line uses the bound views.
        ButterKnife.bind(this);
        listData=new ArrayList<>();
        newsNotification_search_delete.setVisibility(View.GONE);
        // A null name adds no title filter, so the first load lists all notices with status 1.
        doLoadNewsBlog(null);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    newsNotification_search_delete.setVisibility(View.VISIBLE);
                } else {
                    newsNotification_search_delete.setVisibility(View.GONE);
                }
                // Each keystroke sends a request; emptying the box passes an empty string rather
                // than null, so a title key with an empty value is still sent.
                doLoadNewsBlog(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // The send action and the Enter key are consumed and do nothing more, since the
                // text watcher has already started the search.
                if (i == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
                return false;
            }
        });
    }

    public void doLoadNewsBlog(String name){
        final int seq = ++loadSeq;
        ApiService apiService=new ApiService();
        String url=apiService.checkurl;
        Map<String, Object> params=new HashMap<>();
        // Always asks for page 1 of 20 rows; loadMore continues from there using the adapter's
        // page counter.
        params.put("page","1");
        params.put("pagesize","20");
        params.put("queryname","NoticeInfoMapper.queryForPage");
        params.put("status","1");
        if(name!=null){
            params.put("title",name);
        }
        // The session id goes along in the form SESSION=<id>.
        OkHttp.postAsync(url, params, "SESSION="+ CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure of an outdated request is ignored, so it cannot hide the progress bar
                // or show a toast while a newer load is running.
                if (seq != loadSeq) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                newsData.setVisibility(View.VISIBLE);
                ToastUtils.show(NewsNotificationActivity.this,"网络请求失败！");
            }
            @Override
            public void requestSuccess(String result) throws Exception {
                // Decryption and logging happen even for outdated replies; the sequence check
                // below only keeps those replies away from the views.
                String decryptedResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->"+url, "requestSuccess: "+ DeCodeUtils.decode(decryptedResult));
                //转换Blog类
                if (seq != loadSeq) {
                    return;
                }
                final NewsBlogResponse newsBlogResponse= JsonUtils.parseJson(decryptedResult,NewsBlogResponse.class);
                // A new adapter is built for every accepted reply, so its page counter does not
                // carry over from an earlier search.
                listData=newsBlogResponse.getRows();
                //适配器
                newsBlogAdapter=new NewsBlogAdapter(NewsNotificationActivity.this,listData);
                newsData.setAdapter(newsBlogAdapter);
                //进入详情页
                newsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           // Rows come from the reply captured when this listener was set, and
                           // positions are shifted down by one: tapping position 3 opens row index
                           // 2.
                           ArrayList<NewsBlog> blogs= newsBlogResponse.getRows();
                           String issueDate;
                           if(blogs.get(position-1).getIssueDate()==null){
                               issueDate="";
                           }else {
                               // A null issue date becomes an empty string; otherwise only the
                               // first ten characters are passed to the detail screen.
                               issueDate = newsBlogResponse.getRows().get(position-1).getIssueDate().substring(0,10);
                           }
                           NewsDetailActivity.startNewsDetailActivity(NewsNotificationActivity.this,listData.get(position-1).getId(),issueDate,0);

                    }
                });
                //刷新
                newsData.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        newsData.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);//显示进度条
                        // Reloads page 1 with the filter captured by this callback, under a new
                        // sequence number.
                        doLoadNewsBlog(name);//获取数据
                        newsData.onRefreshComplete();
                    }
                });
                //加载更多
                newsData.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Flag 2 selects the next-page branch of loadMore; name is the filter of
                        // the load that set this listener.
                        loadMore(2,newsBlogAdapter,newsData,name);
                    }
                });
                // Only a full first page suggests more rows may exist: 13 rows turn load-more off,
                // while 20 turn it on.
                if(listData.size()<20){
                    newsData.setLoadEnable(false);
                }else {
                    newsData.setLoadEnable(true);
                }
                progressBar.setVisibility(View.GONE);
                newsData.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadMore(int flag, final NewsBlogAdapter p_newsBlogAdapter, final AutoListView p_newsData, String name){
        // Flag 1 restarts at page 1 and leaves the adapter's counter alone; any other flag goes
        // one page past the counter, so a counter of 1 requests page 2.
        int page;
        //计算页码数
        if(flag!=1){
            page=p_newsBlogAdapter.getPage()+1;;
            // The new page number is stored before the request is sent and is stepped back if the
            // request fails.
            p_newsBlogAdapter.setPage(page);
        }else{
            page=1;
        }
        ApiService apiService=new ApiService();
        String url=apiService.checkurl;
        Map<String, Object> params=new HashMap<>();
        params.put("page",page);
        params.put("pagesize","20");
        params.put("queryname","NoticeInfoMapper.queryForPage");
        params.put("status","1");
        if(name!=null) {
            params.put("title", name);
        }
        OkHttp.postAsync(url, params, "SESSION="+ CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Clearing the loading state lets the user try load-more again.
                LogUtils.i("post---->"+url, "requestFailure: "+e);
                if(flag!=1){
                    p_newsBlogAdapter.setPage(page-1);
                }
                p_newsData.setIsLoading(false);
            }
            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptedResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->"+url, "requestSuccess: "+ DeCodeUtils.decode(decryptedResult));
                //将下一页数据加入
                final NewsBlogResponse newsBlogResponse=JsonUtils.parseJson(decryptedResult,NewsBlogResponse.class);
                ArrayList<NewsBlog> listData=newsBlogResponse.getRows();
                // An empty page turns load-more off; a page with rows is appended to the adapter's
                // list and the list is redrawn.
                if(listData.size()!=0){
                    p_newsBlogAdapter.getDatalist().addAll(listData);
                    p_newsBlogAdapter.notifyDataSetChanged();
                    p_newsData.setIsLoading(false);
                }else {
                    p_newsData.setLoadEnable(false);
                }
            }
        });
    }

    @OnClick({R.id.title_back,R.id.newsNotification_search_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.newsNotification_search_delete:
                // Emptying the text fires the text watcher, which hides this icon and reloads with
                // an empty filter.
                searchText.setText("");
                break;
            default:
                break;
        }
    }
}
