/*
 * Shows one category of standard records as a list that is searched and paged on the server.
 * onCreateView restores the category from the arguments, and initView binds the views, starts the
 * first load and turns each change in the search box into a new load. Each accepted answer to
 * doLoadStandardsBlog is decrypted and parsed, then wrapped in a fresh StandardAdapter, and it
 * installs the item-click, pull-refresh and load-more listeners again so they use the latest rows
 * and query. loadMore posts the later pages and appends their rows to that adapter's list. The
 * loadSeq counter ties each answer to the newest load, so late replies are dropped.
 */
package com.brisaren.wxwp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.newsblog.StandardBlog;
import com.brisaren.wxwp.model.response.StandardBlogResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.NewsDetailActivity;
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
 * 标准规范
 */
@SuppressLint("ValidFragment")
public class NewsStandardsFragment extends Fragment {

    /**
     * These four views are set by ButterKnife.bind in initView and stay null until onCreateView
     * has run.
     */
    @Bind(R.id.search_edittext_standards)
    EditText searchText;
    @Bind(R.id.list_news_notice_standards)
    AutoListView newsData;
    @Bind(R.id.NewsStandardBlog_search_delete)
    ImageView NewsStandardBlog_search_delete;
    @Bind(R.id.standards_nodatahint)
    TextView hint;
    /**
     * Holds the rows of the latest accepted first-page load. The adapter is built on this same
     * list object, so rows that loadMore appends through getDatalist also land here, and that lets
     * the click handler index them.
     */
    ArrayList<StandardBlog> listData;
    /**
     * Replaced by each accepted load, which resets paging to page 1. The load-more listener reads
     * this field at the moment it fires.
     */
    StandardAdapter standardAdapter;
    /**
     * Category sent as consStdSort with every request, list loads and load-more alike; it is set
     * through the constructor, which keeps it in the arguments for a recreated fragment.
     */
    String sort;
    /**
     * Counts the loads started by doLoadStandardsBlog. Each request keeps its own number, and its
     * answer is applied only while that number is still the latest.
     */
    int loadSeq = 0;

    /**
     * Used by the system to recreate the fragment; sort then comes back from the arguments.
     */
    public NewsStandardsFragment() {
    }

    /**
     * Stores sort both in the field and under the key "sort" in the arguments. onCreateView later
     * overwrites the field from the arguments.
     */
    public NewsStandardsFragment(String sort) {
        this.sort = sort;
        Bundle bundle = new Bundle();
        bundle.putString("sort", sort);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects the arguments to hold "sort". They are read again every time the view is
        // created.
        sort = getArguments().getString("sort");
        View view = inflater.inflate(R.layout.view_newsblog_standards, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        // Binding must come first, because every later step here uses the bound views.
        ButterKnife.bind(this, view);
        listData = new ArrayList<>();
        // The clear button starts hidden, and the text watcher shows it once the box has text.
        NewsStandardBlog_search_delete.setVisibility(View.GONE);
        // Passing null means the first request carries no consStd entry at all.
        doLoadStandardsBlog(null);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box holds at least one character.
                if (s.length() > 0) {
                    NewsStandardBlog_search_delete.setVisibility(View.VISIBLE);
                } else {
                    NewsStandardBlog_search_delete.setVisibility(View.GONE);
                }
                // Search runs on the server: every change sends a new request. Clearing the box
                // sends consStd as an empty string rather than omitting it. With fast typing,
                // only the response to the latest request is shown.
                doLoadStandardsBlog(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks SEND or Enter as handled, so the keyboard action does
                // nothing further. Searching already happens as the text changes.
                return actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    /**
     * 加载标准规范数据
     */
    public void doLoadStandardsBlog(final String searchText) {
        // Builds the request for the first page. Because the answer replaces the adapter, every
        // call restarts paging.
        final String url = new ApiService().checkurl;
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        // The first page asks for 20 rows, as the pages fetched by loadMore do.
        map.put("pagesize", "20");
        map.put("consStdSort", sort);
        map.put("queryname", "ConsStdInfoMapper.queryForPage");
        map.put("status", "1");
        // Null reaches this method from the first load in initView, and from refreshes installed
        // by that load's answer.
        if (searchText != null) {
            map.put("consStd", searchText);
        }
        // The number is taken before posting, and the callback compares it with the counter as it
        // stands when the answer arrives. For example, the initial load is 1, typing "a" makes 2
        // and "ab" makes 3, so an answer for 2 that arrives after 3 has started is dropped.
        final int seq = ++loadSeq;
        OkHttp.postAsync(url, map,"SESSION="+CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (seq != loadSeq) {
                    return;
                }
                // The body arrives encrypted and is decrypted before anything else. The log line
                // prints a further-decoded copy, while parsing uses the decrypted text itself.
                String decryptedData = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(decryptedData));
                final StandardBlogResponse standardBlogResponse = JsonUtils.parseJson(decryptedData,
                        StandardBlogResponse.class);
                // The answer's rows become the new listData, which drops any pages appended by
                // earlier loadMore calls.
                listData = standardBlogResponse.getRows();
                // The new adapter starts at page 1, so the next load-more asks for page 2.
                standardAdapter = new StandardAdapter(getContext(), listData);
                newsData.setAdapter(standardAdapter);
                newsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click position is shifted down by one before the rows are indexed,
                        // so position 1 opens the first row. The detail screen gets the row id,
                        // the first ten characters of its registration date and the value 3.
                        NewsDetailActivity.startNewsDetailActivity(getContext(), listData.get(position - 1).getId(),
                                        standardBlogResponse.getRows().get(position - 1).getRegDate().substring(0, 10), 3);
                    }
                });
                // The reload reuses this load's searchText captured by the closure, so a pull to
                // refresh repeats the query whose answer is on screen.
                newsData.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // onRefreshComplete runs at once, not when the reload answers. The list
                        // stays hidden until the reload answers.
                        newsData.setVisibility(View.GONE);
                        doLoadStandardsBlog(searchText);
                        newsData.onRefreshComplete();
                    }
                });
                newsData.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Always passes type 2, so the page advances. It uses the adapter field as
                        // it is when the user reaches the end, together with this load's query.
                        loadMore(2, standardAdapter, newsData, searchText);
                    }
                });
                // Shows the list and hides the hint first, because the checks below may hide the
                // list again.
                newsData.setVisibility(View.VISIBLE);
                hint.setVisibility(View.GONE);
                // A short first page means there is nothing more to fetch. For example, 15 rows
                // turns load-more off, while exactly 20 turns it on and clears the busy flag so
                // the next scroll to the end can fire.
                if (listData.size() < 20) {
                    newsData.setLoadEnable(false);
                } else {
                    newsData.setLoadEnable(true);
                    newsData.setIsLoading(false);
                }
                // The empty hint is chosen from the server's total rather than from the row count,
                // and the hint text is centred.
                if (standardBlogResponse.getTotal() == 0) {
                    newsData.setVisibility(View.GONE);
                    hint.setVisibility(View.VISIBLE);
                    hint.setGravity(Gravity.CENTER);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Shows a list that a refresh hid, leaving the previous adapter and rows in place.
                newsData.setVisibility(View.VISIBLE);
                ToastUtils.show(getContext(), "网络请求失败！");
            }
        });
    }

    /**
     * Type 1 requests page 1 without touching the adapter. Any other value increments and stores
     * the adapter's page before sending; a failed request takes it back. Example: after the first
     * load the page is 1, so the next call asks for 2, then 3.
     */
    public void loadMore(int type, final StandardAdapter adapter, final AutoListView list, String searchText) {
        int page;
        if (type == 1) {
            page = 1;
        } else {
            // The page is raised before the request goes out, so a second onLoad that fires before
            // this answer asks for the page after it.
            page = adapter.getPage() + 1;
            adapter.setPage(page);
        }
        final String url = new ApiService().checkurl;
        Map<String, Object> map = new HashMap<>();
        // The page goes in as an Integer here, while the first-page request sends the string "1".
        map.put("page", page);
        map.put("pagesize", "20");
        map.put("consStdSort", sort);
        map.put("queryname", "ConsStdInfoMapper.queryForPage");
        map.put("status", "1");
        // Same rule as the first load: only a null query leaves consStd out.
        if (searchText != null) {
            map.put("consStd", searchText);
        }
        OkHttp.postAsync(url, map,"SESSION="+CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptedData = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(decryptedData));
                StandardBlogResponse standardBlogResponse = JsonUtils.parseJson(decryptedData,
                        StandardBlogResponse.class);
                ArrayList<StandardBlog> contents = standardBlogResponse.getRows();
                // A non-empty page is appended to the adapter's list, which is the same object as
                // listData, and the busy flag is cleared for the next page. An empty page turns
                // load-more off until a new first-page load of 20 rows turns it on again. For
                // example, with 45 rows the pages hold 20, 20 and 5, and the fourth request comes
                // back empty and stops paging.
                if (contents.size() != 0) {
                    adapter.getDatalist().addAll(contents);
                    adapter.notifyDataSetChanged();
                    list.setIsLoading(false);
                } else {
                    list.setLoadEnable(false);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Only paged calls raised the page, so only they take it back. The busy flag is
                // cleared either way so the user can try again.
                if (type != 1) {
                    adapter.setPage(adapter.getPage() - 1);
                }
                list.setIsLoading(false);
            }
        });
    }

    /**
     * Adapter over a list of rows that paging appends to in place. It also offers a client-side
     * name filter that swaps in a filtered list. page counts the pages already in the list,
     * starting at 1.
     */
    public class StandardAdapter extends BaseAdapter implements Filterable {
        ArrayList<StandardBlog> datalist;
        LayoutInflater inflater;

        public ArrayList<StandardBlog> getDatalist() {
            return datalist;
        }

        public void setDatalist(ArrayList<StandardBlog> datalist) {
            this.datalist = datalist;
        }

        private int page;// 页数

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so appends made through getDatalist
         * are seen by the owner too.
         */
        public StandardAdapter(Context context, ArrayList<StandardBlog> datalist) {
            this.inflater = LayoutInflater.from(context);
            this.datalist = datalist;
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StandardBlogViewHolder holder;
            View view = null;
            // Row views are reused. A new one is inflated, with its two text views cached in a
            // holder tag, only when the list offers no view to recycle.
            if (convertView == null) {
                holder = new StandardBlogViewHolder();
                view = inflater.inflate(R.layout.item_newsblog, null);
                holder.blogText = (TextView) view.findViewById(R.id.newsblog_text);
                holder.blogDate = (TextView) view.findViewById(R.id.newsblog_date);
                view.setTag(holder);
            } else {
                holder = (StandardBlogViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.blogText.setText(datalist.get(position).getConsProj());
            // Shows only the first ten characters of getRegDate(), so the value must be at least
            // that long.
            holder.blogDate.setText(datalist.get(position).getRegDate().substring(0, 10));
            return view;
        }

        private class StandardBlogViewHolder {
            TextView blogText;
            TextView blogDate;
        }

        @Override
        public Filter getFilter() {
            // The filter is created once on first use and then reused, so its snapshot in
            // mOriginalValues persists across queries.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        private ArrayFilter mFilter;
        /**
         * Copy of datalist taken on the first filtering pass. Later passes filter this copy, never
         * the narrowed list that publishResults installs, and rows appended after the copy is
         * taken are not part of it.
         */
        private ArrayList<StandardBlog> mOriginalValues;
        /**
         * Guards the copies made of mOriginalValues, since performFiltering runs on the Filter's
         * worker thread while publishResults runs on the main thread.
         */
        private final Object mLock = new Object();

        /**
         * 内部类，用于进行过滤
         */
        private class ArrayFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<StandardBlog>(datalist);
                    }
                }
                //如果搜索框内容为空，就恢复原始数据
                if (charSequence == null || charSequence.length() == 0) {
                    ArrayList<StandardBlog> list;
                    synchronized (mLock) {
                        list = new ArrayList<StandardBlog>(mOriginalValues);
                    }
                    filterResults.values = list;
                    filterResults.count = list.size();
                } else {
                    //删选出满足搜索框内容的数据并保存
                    String prefixString = charSequence.toString().toLowerCase();
                    ArrayList<StandardBlog> values;
                    synchronized (mLock) {
                        values = new ArrayList<StandardBlog>(mOriginalValues);
                    }
                    final int count = values.size();
                    final ArrayList<StandardBlog> newStandardBlogs = new ArrayList<StandardBlog>();
                    for (int i = 0; i < count; i++) {
                        final StandardBlog standardBlog = values.get(i);
                        String valueText = standardBlog.getConsProj().toString().toLowerCase();
                        // The match is a case-insensitive test for the whole query anywhere in
                        // getConsProj(). For example, the query "Fire" keeps "Building fire code".
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1) {
                            newStandardBlogs.add(standardBlog);
                        } else {
                            final String[] words = valueText.split(" ");
                            final int wordCount = words.length;
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newStandardBlogs.add(standardBlog);
                                    break;
                                }
                            }
                        }
                    }
                    filterResults.values = newStandardBlogs;
                    filterResults.count = newStandardBlogs.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The filtered list replaces datalist, so getCount, getItem and positions now
                // refer to it. An empty result invalidates the data set instead of reporting a
                // change.
                datalist = (ArrayList<StandardBlog>) filterResults.values;
                if (filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

    }

    @OnClick(R.id.NewsStandardBlog_search_delete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.NewsStandardBlog_search_delete:
                // Clearing the box goes through the text watcher, which hides this button and
                // sends a new load with an empty query.
                searchText.setText("");
                break;
            default:
                break;
        }
    }
}
