/*
 * Shows work updates as a list fetched once from the server, with search done on the device.
 * onCreateView inflates the layout and calls initView, which binds the views, posts the single
 * first-page request and forwards each change in the search box to the adapter's filter.
 * doLoadWorkBlog decrypts and parses the answer into a new WorkAdapter and installs the item-click
 * handler that opens the detail screen. Until that answer arrives workAdapter is null and typing
 * filters nothing. There is no paging, so only the rows of that first page, up to the 20 asked
 * for, can be searched.
 */
package com.brisaren.wxwp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.model.bean.newsblog.WorkBlog;
import com.brisaren.wxwp.model.response.WorkBlogResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.NewsDetailActivity;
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
 * 工作动态
 */
public class NewsWorkFragment extends Fragment {

    @Bind(R.id.search_edittext_work)
    EditText searchText;
    @Bind(R.id.list_news_notice_work)
    ListView newsData;

    ArrayList<WorkBlog> listData;
    /**
     * Null until the first successful load, and the text watcher checks for that before filtering.
     */
    WorkAdapter workAdapter;

    /**
     * Plain factory; this fragment needs no arguments.
     */
    public static NewsWorkFragment getNewsNotificationFragment() {
        return new NewsWorkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_newsblog_work, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        listData = new ArrayList<>();
        doLoadWorkBlog();
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the answer arrives is ignored and is not replayed once the
                // adapter exists.
                if (workAdapter != null) {
                    // Filtering runs off the main thread and its result lands later through
                    // publishResults. An empty string restores the full set.
                    workAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks SEND or Enter as handled, so the keyboard action does
                // nothing further.
                return actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    /**
     * 加载工作动态数据
     */
    public void doLoadWorkBlog() {
        // No category or query is sent, because filtering happens locally on this single page.
        final String url = new ApiService().checkurl;
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("queryname", "WorkDmsInfoMapper.queryForPage");
        map.put("status", "1");
        OkHttp.postAsync(url, map,"SESSION="+CommonUtils.getInstance().getSessionId(getContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptedData = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->" + url, "requestSuccess: " + DeCodeUtils.decode(decryptedData));
                final WorkBlogResponse workBlogResponse = JsonUtils.parseJson(decryptedData, WorkBlogResponse.class);
                // A new adapter brings a new filter and snapshot, so a query still in the box is
                // not applied to these rows until the text changes again.
                workAdapter = new WorkAdapter(getContext(), workBlogResponse.getRows());
                newsData.setAdapter(workAdapter);
                newsData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // the adapter holds the filtered list, so read the clicked row from it
                        WorkBlog workBlog = (WorkBlog) workAdapter.getItem(position);
                        // The detail screen gets the id, the first ten characters of the issue
                        // date (which must be at least that long) and the value 1.
                        NewsDetailActivity.startNewsDetailActivity(getContext(), workBlog.getId(),
                                workBlog.getIssueDate().substring(0, 10), 1);
                    }
                });
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The fragment may already be detached when the request fails; then getContext()
                // is null and no toast is shown.
                if (getContext() != null) {
                    ToastUtils.show(getContext(), "网络请求失败！");
                }
            }
        });
    }

    /**
     * Adapter that starts on the server rows and, once filtered, on the filter's result list.
     * Positions given to getItem refer to whichever list is current.
     */
    public class WorkAdapter extends BaseAdapter implements Filterable {

        ArrayList<WorkBlog> datalist;
        LayoutInflater inflater;

        public WorkAdapter(Context context, ArrayList<WorkBlog> datalist) {
            this.inflater = LayoutInflater.from(context);
            // Keeps the passed list itself, and the first filtering pass copies it before anything
            // is narrowed.
            this.datalist = datalist;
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
            WorkBlogViewHolder holder;
            View view = null;
            // Row views are reused. A new one is inflated, with its text views cached in a holder
            // tag, only when no view is offered for recycling.
            if (convertView == null) {
                holder = new WorkBlogViewHolder();
                view = inflater.inflate(R.layout.item_newsblog, null);
                holder.blogText = (TextView) view.findViewById(R.id.newsblog_text);
                holder.blogDate = (TextView) view.findViewById(R.id.newsblog_date);
                view.setTag(holder);
            } else {
                holder = (WorkBlogViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.blogText.setText(datalist.get(position).getTitle());
            // Shows the full issue date, while the click handler passes only its first ten
            // characters.
            holder.blogDate.setText(datalist.get(position).getIssueDate());
            return view;
        }

        private class WorkBlogViewHolder {
            TextView blogText;
            TextView blogDate;
        }

        @Override
        public Filter getFilter() {
            // Created once on first use, so the snapshot taken by that filter lasts for the life
            // of this adapter.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        private ArrayFilter mFilter;
        /**
         * Taken on the first filtering pass, while datalist still holds the full server rows, so
         * every later query filters the full set rather than the previous result.
         */
        private ArrayList<WorkBlog> mOriginalValues;
        /**
         * Guards the copies of mOriginalValues made on the filter's worker thread.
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
                        mOriginalValues = new ArrayList<WorkBlog>(datalist);
                    }
                }
                //如果搜索框内容为空，就恢复原始数据
                if (charSequence == null || charSequence.length() == 0) {
                    ArrayList<WorkBlog> list;
                    synchronized (mLock) {
                        list = new ArrayList<WorkBlog>(mOriginalValues);
                    }
                    filterResults.values = list;
                    filterResults.count = list.size();
                } else {
                    //删选出满足搜索框内容的数据并保存
                    String prefixString = charSequence.toString().toLowerCase();
                    ArrayList<WorkBlog> values;
                    synchronized (mLock) {
                        values = new ArrayList<WorkBlog>(mOriginalValues);
                    }
                    final int count = values.size();
                    final ArrayList<WorkBlog> newWorkBlogs = new ArrayList<WorkBlog>();
                    for (int i = 0; i < count; i++) {
                        final WorkBlog workBlog = values.get(i);
                        String valueText = workBlog.getTitle().toString().toLowerCase();
                        // The match is a case-insensitive test for the whole query anywhere in
                        // getTitle(). For example, the query "Site" keeps "Site safety check".
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1) {
                            newWorkBlogs.add(workBlog);
                        } else {
                            final String[] words = valueText.split(" ");
                            final int wordCount = words.length;
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newWorkBlogs.add(workBlog);
                                    break;
                                }
                            }
                        }
                    }
                    filterResults.values = newWorkBlogs;
                    filterResults.count = newWorkBlogs.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result list becomes datalist, so positions now refer to it. An empty result
                // invalidates the data set instead of reporting a change.
                datalist = (ArrayList<WorkBlog>) filterResults.values;
                if (filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

    }

    @OnClick(R.id.NewsEvents_search_delete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.NewsEvents_search_delete:
                // Clearing the box fires the text watcher with an empty string, which restores the
                // full list through the filter.
                searchText.setText("");
                break;
            default:
                break;
        }
    }
}
