/*
 * Shows a searchable, paged list of law entries fetched from a server. initView binds the views
 * and starts doLoadLawsBlog, which posts a query for page 1, decrypts and parses the reply, and
 * installs a fresh LawsAdapter together with refresh, load-more and item-click handlers on the
 * list. Typing in the search box reruns that first-page load with the text as lawRegul, and
 * loadMore appends later pages to the current adapter, which keeps the page number. loadSeq,
 * shared by every first-page load, lets only the latest reply replace the list.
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
import com.brisaren.wxwp.model.bean.newsblog.LawBlog;
import com.brisaren.wxwp.model.response.LawResponse;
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

public class LawsActivity extends AbsActivity {
    /**
     * Opens this screen from any context, with no extras.
     */
    public static void startLawsActivity(Context context) {
        Intent intent = new Intent(context, LawsActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.title_back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.law_search_text)
    EditText lawSearchText;
    @Bind(R.id.Laws_search_delete)
    ImageView Laws_search_delete;
    @Bind(R.id.list_laws)
    AutoListView list_laws;
    @Bind(R.id.laws_progressTip)
    ProgressBar progressBar;
    ArrayList<LawBlog> listData;
    LawsAdapter regulationAdapter;
    LawsActivity instance = null;
    // 1 法律; RegualtionActivity lists 2 法规 with this screen
    String sort = "1";
    /**
     * Counts first-page loads, so a reply can be matched against the latest request.
     */
    int loadSeq = 0;
    @OnClick(R.id.title_back)
    public void OnClick(){
        this.finish();
    }
    @Override
    protected void setTitle() {
        title.setText("法律");
    }

    @Override
    protected void initView() {
        // Must run before the views below are used, since it fills them through the generated
        // binder.
        ButterKnife.bind(this);
        instance = this;
        // The clear button starts hidden and is shown by the text watcher only while the box holds
        // text.
        Laws_search_delete.setVisibility(View.GONE);
        // The first load passes null, so its query carries no lawRegul key at all.
        doLoadLawsBlog(null);
        lawSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // Example: typing "a" shows the button, and deleting back to an empty box hides it
                // again.
                if (arg0.length() > 0) {
                    Laws_search_delete.setVisibility(View.VISIBLE);
                } else {
                    Laws_search_delete.setVisibility(View.GONE);
                }
                // Each keystroke posts a new request with the whole text and none is cancelled, but
                // only the response to the latest request fills the list. Clearing the box passes "", not
                // null, so lawRegul is still sent, just empty.
                doLoadLawsBlog(arg0.toString());
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        lawSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,int actionId, KeyEvent event) {
                // 软键盘发送键或回车键
                return actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    public void doLoadLawsBlog(final String str) {
        // Example: two quick calls take seq 1 and 2; if reply 1 arrives after call 2 has started,
        // seq 1 differs from loadSeq 2 and requestSuccess drops it.
        final int seq = ++loadSeq;
        String url = new ApiService().checkurl;

        Map<String,Object> queryvo = new HashMap<>();
        // Always page 1; later pages come only through loadMore, which counts from the adapter
        // built below.
        queryvo.put("page","1");
        queryvo.put("pagesize","30");
        queryvo.put("sort",sort);
        queryvo.put("queryname","LawRegulationInfoMapper.queryForPage");
        queryvo.put("status","1");
        if(str!=null){
            queryvo.put("lawRegul",str);
        }

        // The session id is sent as a SESSION value with every request.
        String head="SESSION="+ CommonUtils.getInstance().getSessionId(this);

        OkHttp.postAsync(url, queryvo, head, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
               ToastUtils.show(LawsActivity.this,"网络请求失败！");
               progressBar.setVisibility(View.GONE);
               list_laws.setVisibility(View.VISIBLE);
            }
            @Override
            public void requestSuccess(String result) throws Exception {
                if (seq != loadSeq) {
                    return;
                }
                progressBar.setVisibility(View.GONE);

                // The reply body is SM4-encrypted and is decrypted before it is logged and parsed.
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i("post----------->"+url, "requestSuccess: "+DeCodeUtils.decode(decrypt));
                final LawResponse lawResponse = JsonUtils.parseJson(decrypt,LawResponse.class);
                listData = lawResponse.getRows();
                // Each accepted reply builds a new adapter, so its page counter starts again at 1
                // and any filter state is lost.
                regulationAdapter = new LawsAdapter(LawsActivity.this, listData);
                list_laws.setAdapter(regulationAdapter);

                list_laws.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position is reduced by one before the rows are indexed, and
                        // the issue date is cut to its first ten characters, which needs a date
                        // string at least that long.
                        NewsDetailActivity.startNewsDetailActivity(LawsActivity.this, lawResponse.getRows().get(position-1).getId(),
                                lawResponse.getRows().get(position-1).getIssueDate().substring(0,10), 2);
                    }
                });

                list_laws.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads the first page with the same search text this reply was loaded
                        // with; onRefreshComplete is called at once, not when that reply arrives.
                        list_laws.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        doLoadLawsBlog(str);
                        list_laws.onRefreshComplete();
                    }
                });

                list_laws.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // Flag 2 makes loadMore ask for the page after the adapter's current one.
                        loadMore(2, regulationAdapter, list_laws,str);
                    }
                });

                // Example: 30 rows keep load-more on and 12 rows turn it off; the limit is 20
                // while each page asks for 30.
                if(listData.size()<20){
                    list_laws.setLoadEnable(false);
                } else {
                    list_laws.setLoadEnable(true);
                }
                list_laws.setVisibility(View.VISIBLE);
            }

        });

    }

    public void loadMore(int flag, final LawsAdapter adapter, final AutoListView listView, String str) {
        int page;
        // Flag 1 asks for page 1 and leaves the counter alone. Example: with any other flag and a
        // counter of 1, page 2 is requested and the counter becomes 2.
        if (flag == 1) {
            page = 1;
        } else {
            page = adapter.getPage() + 1;
            // The new page number is stored before the request and is stepped back if the
            // request fails.
            adapter.setPage(page);
        }

        String url = new ApiService().checkurl;

        Map<String,Object> queryvo = new HashMap<>();
        // Here page is put as an Integer, while doLoadLawsBlog sends it as a String.
        queryvo.put("page",page);
        queryvo.put("pagesize","30");
        queryvo.put("sort",sort);
        queryvo.put("queryname","LawRegulationInfoMapper.queryForPage");
        queryvo.put("status","1");
        if(str!=null){
            queryvo.put("lawRegul",str);
        }

        String head="SESSION="+ CommonUtils.getInstance().getSessionId(this);

        OkHttp.postAsync(url, queryvo, head, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("post-->"+url, "requestFailure: "+e);
                // Clears the list's loading state so another load-more can start.
                list_laws.setIsLoading(false);
                if (flag != 1) {
                    adapter.setPage(page - 1);
                }
            }
            @Override
            public void requestSuccess(String result) throws Exception {

                String decrypt = SecurityUtil.decryptSm4(result);

                LogUtils.i("post----------->"+url, "requestSuccess: "+DeCodeUtils.decode(decrypt));
                final LawResponse lawResponse = JsonUtils.parseJson(decrypt,LawResponse.class);

                ArrayList<LawBlog> dataList = lawResponse.getRows();
                // New rows are appended in place to the adapter's own list; an empty page turns
                // load-more off until a later first-page reply turns it on again.
                if (dataList.size() != 0) {
                    adapter.getDataList().addAll(dataList);
                    adapter.notifyDataSetChanged();// 提示适配器更新数据
                    list_laws.setIsLoading(false);
                } else {

                    list_laws.setLoadEnable(false);
                }
            }

        });


    }

    /**
     * Backs the list with a list of entries held in memory, and also keeps the page number used by
     * loadMore and an optional text filter over the rows already loaded.
     */
    public class LawsAdapter extends BaseAdapter implements Filterable {
        LayoutInflater inflater;
        ArrayList<LawBlog> datalist;
        int page;
        public ArrayList<LawBlog> getDataList() {
            return datalist;
        }
        public void setDatalist(ArrayList<LawBlog> datalist) {
            this.datalist =datalist;
        }
        public LawsAdapter(Context context, ArrayList<LawBlog> datalist) {
            this.inflater = LayoutInflater.from(context);
            this.datalist = datalist;
            // Starts at 1 because the rows it is built with come from a page-1 request.
            this.page = 1;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            LawsBlogViewHolder holder;
            // Reuses a recycled row and the holder kept in its tag, and inflates item_newsblog
            // only when no row is passed in.
            if (convertView == null) {
                holder = new LawsBlogViewHolder();
                view = inflater.inflate(R.layout.item_newsblog, null);
                holder.blogText = (TextView) view.findViewById(R.id.newsblog_text);
                holder.blogDate=(TextView) view.findViewById(R.id.newsblog_date);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (LawsBlogViewHolder) view.getTag();
            }
            holder.blogText.setText(datalist.get(position).getLawRegul());
            holder.blogDate.setText(datalist.get(position).getIssueDate().substring(0,10));
            return view;
        }

        private class LawsBlogViewHolder {
            TextView blogText;
            TextView blogDate;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }


        /**
         * Copy of the rows taken at the first filtering, so each later filter starts from that
         * full set rather than from an earlier result.
         */
        private ArrayList<LawBlog> mOriginalValues;
        private ArrayFilter mFilter;
        /**
         * Guards the copies of mOriginalValues, since Filter runs performFiltering on a worker
         * thread.
         */
        private final Object mLock = new Object();

        @Override
        public Filter getFilter() {
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }
        private class ArrayFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<LawBlog>(datalist);
                    }
                }
                // A null or empty prefix brings back a copy of the full set.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<LawBlog> list;
                    synchronized (mLock) {
                        list = new ArrayList<LawBlog>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Both sides are lowercased and a row is kept when its lawRegul text contains
                    // the prefix anywhere. Example: prefix "Tax" matches "Income tax law".
                    String prefixString = prefix.toString().toLowerCase();
                    ArrayList<LawBlog> values;
                    synchronized (mLock) {
                        values = new ArrayList<LawBlog>(mOriginalValues);
                    }
                    final int count = values.size();
                    final ArrayList<LawBlog> newValues = new ArrayList<LawBlog>();
                    for (int i = 0; i < count; i++) {
                        final LawBlog value = values.get(i);
                        final String valueText = value.getLawRegul().toString().toLowerCase();
                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                            newValues.add(value);
                        } else {
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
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

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list takes the place of datalist; an empty result invalidates the
                // list rather than just refreshing it.
                datalist = (ArrayList<LawBlog>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

    }

    @OnClick(R.id.Laws_search_delete)
    public void onClick(View v){
        if(v.getId()==R.id.Laws_search_delete){
            // Setting empty text fires the text watcher, which hides this button and reloads the
            // first page with an empty lawRegul.
            lawSearchText.setText("");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_laws;
    }
}
