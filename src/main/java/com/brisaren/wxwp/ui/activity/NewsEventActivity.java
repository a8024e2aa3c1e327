/*
 * Lists work news items with a title search. initView binds the views, loads the first page, and
 * reloads on every text change with the box text as the title parameter. Each doLoadWorkBlog call
 * increments workBlogRequestSeq, and only the newest successful reply builds a fresh WorkAdapter.
 * That reply also wires item clicks to NewsDetailActivity with type 1, pull-to-refresh, and
 * load-more. Load-more calls loadMore to append later pages to the same adapter, whose page
 * counter tracks progress. The adapter can also filter its rows by title from a snapshot.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.brisaren.wxwp.model.bean.newsblog.WorkBlog;
import com.brisaren.wxwp.model.response.WorkBlogResponse;
import com.brisaren.wxwp.net.OkHttp;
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

public class NewsEventActivity extends AbsActivity {

    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.search_edittext_work)
    EditText searchText;
    @Bind(R.id.list_news_notice_work)
    AutoListView newsData;
    @Bind(R.id.NewsEvents_search_delete)
    ImageView NewsEvents_search_delete;
    @Bind(R.id.news_notice_progressTip)
    ProgressBar progressBar;

    /**
     * Replaced by a new adapter on each accepted reload, so the page count and any appended rows
     * start over.
     */
    WorkAdapter workAdapter;
    ArrayList<WorkBlog> listData;
    /**
     * Incremented by every doLoadWorkBlog call; a success callback whose captured value no longer
     * equals it is dropped.
     */
    private int workBlogRequestSeq;


    public static void startNewsEventActivity(Context context) {
        Intent i = new Intent(context, NewsEventActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void setTitle() {
        title.setText("最新要闻");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_newsblog_work;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        listData = new ArrayList<>();
        // The clear button starts hidden and is shown only while the box holds text.
        NewsEvents_search_delete.setVisibility(View.GONE);
        // The first load passes null, so no title parameter is sent.
        doLoadWorkBlog(null);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    NewsEvents_search_delete.setVisibility(View.VISIBLE);
                } else {
                    NewsEvents_search_delete.setVisibility(View.GONE);
                }
                // Every keystroke fires a new request, and clearing the box sends an empty title
                // rather than none. For example, after the first load, typing "ab" issues requests
                // 2 and 3, and a late reply to request 2 is ignored.
                doLoadWorkBlog(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send or Enter is consumed by returning true and starts no search. Other actions
                // return false and keep the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Inside this method the String parameter searchText hides the EditText field of the same
     * name.
     */
    public void doLoadWorkBlog(final String searchText) {
        ApiService apiService = new ApiService();
        final String url = apiService.checkurl;
        Map<String, Object> params = new HashMap<String, Object>();
        // Always asks for the first page of 20 rows with status 1; loadMore repeats the same query
        // with a higher page.
        params.put("page", "1");
        params.put("pagesize", "20");
        params.put("queryname", "WorkDmsInfoMapper.queryForPage");
        params.put("status", "1");
        if (searchText != null) {
            params.put("title", searchText);
        }
        // The sequence number is captured before sending so the callback can tell whether a newer
        // call has started since.
        final int requestSeq = ++workBlogRequestSeq;
        String header = "SESSION=" + CommonUtils.getInstance().getSessionId(NewsEventActivity.this);
        OkHttp.postAsync(url, params, header, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure shows a toast, hides the progress bar and shows the list again.
                ToastUtils.show(NewsEventActivity.this, "网络请求失败！");
                progressBar.setVisibility(View.GONE);
                newsData.setVisibility(View.VISIBLE);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // A stale success reply returns here before touching any view.
                if (requestSeq != workBlogRequestSeq) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The reply is SM4-decrypted and parsed into WorkBlogResponse, and its rows become
                // a new adapter that starts at page 1.
                String notificationResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(notificationResult));
                final WorkBlogResponse workBlogResponse = JsonUtils.parseJson(notificationResult, WorkBlogResponse.class);
                workAdapter = new WorkAdapter(NewsEventActivity.this, workBlogResponse.getRows());
                newsData.setAdapter(workAdapter);
                newsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position is reduced by one before indexing rows, so position
                        // 1 opens rows.get(0). The detail screen gets the first ten characters of
                        // the issue date and type 1, which NewsDetailActivity maps to its work
                        // detail URL.
                        NewsDetailActivity.startNewsDetailActivity(NewsEventActivity.this, workBlogResponse.getRows().get(position - 1).getId(),
                                workBlogResponse.getRows().get(position - 1).getIssueDate().substring(0, 10), 1);
                    }
                });
                newsData.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {//下拉刷新
                        // Refresh hides the list, shows progress and reloads with the search text
                        // captured by this call. onRefreshComplete runs right after the request is
                        // sent, not after its reply.
                        newsData.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        doLoadWorkBlog(searchText);
                        newsData.onRefreshComplete();
                    }
                });
                newsData.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {//加载更多
                        // Passing 2 makes loadMore advance the adapter's page before requesting.
                        loadMore(2, workAdapter, newsData, searchText);
                    }
                });

                // A short page means no further pages: 13 rows turns load-more off, while exactly
                // 20 turns it on.
                if (workBlogResponse.getRows().size() < 20) {
                    newsData.setLoadEnable(false);
                } else {
                    newsData.setLoadEnable(true);
                }
                newsData.setVisibility(View.VISIBLE);


            }
        });
    }


    /**
     * getDataMethod 1 requests page 1. Any other value advances the adapter's page before the
     * request, and a failed request restores the previous page.
     */
    public void loadMore(int getDataMethod, final WorkAdapter adapter, final AutoListView listView,final  String searchText) {
        // The previous page is saved before any change so requestFailure can put it back.
        final int previousPage = adapter.getPage();
        int page;
        if (getDataMethod == 1) {
            page = 1;
        } else {
            // For example, an adapter on page 1 is moved to page 2 and page 2 is requested; if
            // that request fails, the adapter returns to page 1.
            page = adapter.getPage() + 1;
            adapter.setPage(page);
        }

        ApiService apiService = new ApiService();
        final String url = apiService.checkurl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pagesize", "20");
        params.put("queryname", "WorkDmsInfoMapper.queryForPage");
        params.put("status", "1");
        if (searchText != null) {
            params.put("title", searchText);
        }
        String header = "SESSION=" + CommonUtils.getInstance().getSessionId(NewsEventActivity.this);
        OkHttp.postAsync(url, params, header, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("------------------", "requestFailure: ");
                // The loading flag is cleared here, just as it is after a non-empty page.
                adapter.setPage(previousPage);
                newsData.setIsLoading(false);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String bannerResult = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(bannerResult));
                WorkBlogResponse workBlogResponse = JsonUtils.parseJson(bannerResult, WorkBlogResponse.class);
                ArrayList<WorkBlog> works = workBlogResponse.getRows();
                // Non-empty rows are appended in place to the list the adapter already shows. An
                // empty page turns load-more off instead.
                if (works.size() > 0) {

                    adapter.getDataList().addAll(works);
                    adapter.notifyDataSetChanged();
                    newsData.setIsLoading(false);
                } else {
                    newsData.setLoadEnable(false);
                }

            }
        });
    }


    @OnClick({R.id.title_back, R.id.NewsEvents_search_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.NewsEvents_search_delete:
                // Clearing the text fires onTextChanged, which hides this button and reloads with
                // an empty title.
                searchText.setText("");
                break;

        }
    }


    /**
     * Holds the rows shown in the list plus the page counter that loadMore advances. As a
     * Filterable, it can narrow datalist by title through ArrayFilter.
     */
    public class WorkAdapter extends BaseAdapter implements Filterable {


        LayoutInflater inflater;

        ArrayList<WorkBlog> datalist;
        /**
         * Copy of datalist taken on the first filter call and used as the source for every later
         * filter.
         */
        private ArrayList<WorkBlog> mOriginalValues;
        private ArrayFilter mFilter;
        /**
         * Guards copies of the snapshot, since Filter runs performFiltering on a worker thread.
         */
        private final Object mLock = new Object();
        /**
         * Last page loaded; it is 1 after construction.
         */
        int page;

        public ArrayList<WorkBlog> getDataList() {
            return datalist;
        }

        public void setDataList(ArrayList<WorkBlog> dataList) {
            this.datalist = dataList;
        }

        private class WorkBlogViewHolder {
            TextView blogText;
            TextView blogDate;

        }


        public WorkAdapter(Context context, ArrayList<WorkBlog> data) {
            inflater = LayoutInflater.from(context);
            this.datalist = data;
            page = 1;
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WorkBlogViewHolder holder = null;
            // A row view is inflated only when none is recycled. Its two TextViews are cached in a
            // holder stored as the view's tag and reused later.
            if (convertView == null) {
                holder = new WorkBlogViewHolder();
                convertView = inflater.inflate(R.layout.item_newsblog, null);
                holder.blogText = (TextView) convertView.findViewById(R.id.newsblog_text);
                holder.blogDate = (TextView) convertView.findViewById(R.id.newsblog_date);
                convertView.setTag(holder);


            } else {
                holder = (WorkBlogViewHolder) convertView.getTag();
            }

            holder.blogText.setText(datalist.get(position).getTitle());
            // Shows the first ten characters of issueDate, so that string must be at least ten
            // characters long.
            holder.blogDate.setText(datalist.get(position).getIssueDate().substring(0, 10));
            return convertView;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first request, and the same instance is returned
            // afterwards.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        private class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // The first call copies datalist; later calls filter that copy, not the current
                // datalist.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<WorkBlog>(datalist);
                    }
                }

                // A null or empty prefix returns a copy of every snapshot row.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<WorkBlog> list;
                    synchronized (mLock) {
                        list = new ArrayList<WorkBlog>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Matching ignores case because both the prefix and each title are lowercased.
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<WorkBlog> values;
                    synchronized (mLock) {
                        values = new ArrayList<WorkBlog>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<WorkBlog> newValues = new ArrayList<WorkBlog>();

                    for (int i = 0; i < count; i++) {
                        final WorkBlog value = values.get(i);
                        // For example, prefix "CHE" becomes "che" and keeps the title "Safety
                        // Check", whose lowercased text contains it.
                        final String valueText = value.getTitle().toString().toLowerCase();


                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                            newValues.add(value);
                        } else {
                            // When the whole title does not contain the prefix, it is split on
                            // single spaces and kept if any word starts with the prefix.
                            final String[] words = valueText.split(" ");
                            final int wordCount = words.length;

                            // Start at index 0, in case valueText starts with space(s)
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }

                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces datalist. An empty result notifies invalidation
                // instead of a data change.
                datalist = (ArrayList<WorkBlog>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
