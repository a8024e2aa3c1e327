/*
 * Base for paged list screens: it loads page 1 with 20 rows into an AutoListView with
 * pull-to-refresh and load-more, and hands item clicks to subclass hooks. initView binds the views
 * and calls requestData. Its success callback builds the rows and adapter from the decrypted reply
 * through buildData and buildAdapter and installs the click, refresh and load listeners. Reaching
 * the bottom calls loadMore, which appends later pages to the adapter's list. Item clicks travel
 * as a Handler message to listItemToActivity.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.response.BhBaseData;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.BhBaseAdapter;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 野猪相关列表的基础类，负责分页请求、刷新与加载更多
 */

public abstract class BhBaseActivity<T> extends AbsActivity {

    private static String TAG = "yzs_"+BhBaseActivity.class.getSimpleName();

    /**
     * Message code that the item-click listener sends and handleMessage checks.
     */
    private static final int MSG_ITEM = 1024;
    /**
     * Index of the last clicked row, written by the click listener and read by handleMessage;
     * being static, it is shared by every instance of this class and its subclasses.
     */
    private static int position = 0;

    /**
     * Consecutive failure count, static and shared by requestData and loadMore; every successful
     * reply resets it to 0.
     */
    private static int requestTimes = 0;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sponsor_examine)
    TextView tv_new;
    @Bind(R.id.alv_data)
    AutoListView alv_data; /* 数据列表 */
    @Bind(R.id.ll_hint)
    LinearLayout hint;
    @Bind(R.id.ll_progress)
    LinearLayout progress; /* 显示进度条 */
    @Bind(R.id.ll_data)
    LinearLayout ll_data; /* 列表的最外层布局 */

    /* 列表数据适配器 */
    private BhBaseAdapter adapter;
    /**
     * Replaced by buildData's result on each first-page load, and by the adapter's own list after
     * loadMore.
     */
    private List<T> list = new ArrayList<>();


    /* 分页数据 */
    private class Response extends BhBaseData<T>{}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhbase;
    }

    @Override
    protected void setTitle() {
        setWidgetsInfo();
    }

    protected abstract void setWidgetsInfo();
    protected abstract void toTitleRightActivity();
    protected abstract String getBoarHarmUrl();
    /**
     * Receives the decrypted JSON text; a null or empty result shows the hint layout on the first
     * load and leaves the rows unchanged in loadMore.
     */
    protected abstract List<T> buildData(String result);
    protected abstract BhBaseAdapter buildAdapter(Context context, List<T> list);
    protected abstract void listItemToActivity(T data, int position);
    /**
     * OnClick compares the returned value with View.VISIBLE; only a match lets the right title
     * button call toTitleRightActivity.
     */
    protected abstract int setTitleRightBtnVisibility();

    @Override
    protected void initView() {
        // Views must be bound before requestData, since its callbacks use alv_data, hint and
        // progress.
        ButterKnife.bind(this);
        requestData(); /* 发起网络请求，获取列表数据 */
    }

    @OnClick({R.id.title_back, R.id.tv_sponsor_examine})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Hides the soft keyboard before the screen closes.
                WidgetUtils.hideSoftInputWindow(this, view);
                finish();
                break;

            case R.id.tv_sponsor_examine:
                // The click is ignored unless the subclass reports the button as visible.
                if (setTitleRightBtnVisibility() == View.VISIBLE){
                    toTitleRightActivity();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rounds total up to a page count and compares it with the page number in the reply. Example:
     * total 45 with pageSize 20 gives 45%20=5, so pages=2+1=3 and page 3 is last; total 40 gives
     * exactly 2. A null response leaves both values at 0, which counts as the last page.
     */
    private boolean isLastPage(Response response, int pageSize) {
        long total = 0;
        long pages = 0;
        long pageNum = 0;

        /* 判断当前页是否为最后一页 */
        if (response != null && !response.equals("")){
            total = response.getTotal();
            pages = (total%pageSize == 0) ? (total/pageSize) : (total/pageSize+1);
            pageNum = response.getPage();
        }

        LogUtils.i(TAG, "isLastPage，total:" +total+",pages="+pages+",pageNum:"+pageNum);

        return pages == pageNum ? true : false;
    }

    /**
     * Builds the POST body with keys page and pagesize; page numbering starts at 1, as requestData
     * sends.
     */
    private Map<String, Object> getParams(int curPage, int pageSize){
        Map<String,Object> params = new HashMap<>();
        params.put("page", curPage);
        params.put("pagesize", pageSize);
        return params;
    }

    /**
     * 刷新
     */
    protected void refresh(){
        // Hides the list, shows the progress bar and restarts from page 1 through requestData;
        // onRefreshComplete is called as soon as requestData returns.
        LogUtils.i(TAG, "set on refrush listener.");
        alv_data.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        requestData();
        alv_data.onRefreshComplete();
    }

    private void requestData() {
        // Always asks for page 1 with 20 rows, sending the session from BasicParams with the
        // request.
        final String url = getBoarHarmUrl();
        final Map<String, Object> params = getParams(1, 20);
        final String session = BasicParams.getSession(getApplicationContext());
        LogUtils.i(TAG, "url:"+url+",\nparams:"+params.toString());

        /*发起网络请求，获取列表数据，请求结果在回调函数中处理*/
        OkHttp.postAsync(url, params, session, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request req, IOException e) {
                LogUtils.i(TAG, "request data fail, err msg:"+e.getMessage());
                /* 请求三次，如果每次都不成功，则display hint */
                if (requestTimes++ < 2){
                    LogUtils.i(TAG, "request times:"+requestTimes);
                    requestData();
                }else{
                    requestTimes = 0;
                    hint.setVisibility(View.VISIBLE); /* 显示提醒布局 */
                    progress.setVisibility(View.GONE); /* 不显示进度条 */
                }

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                /* 请求成功后重置请求次数 */
                if (requestTimes != 0){
                    requestTimes = 0;
                }
                LogUtils.i(TAG, "request data success, result："+result);

                /* 解密出来的数据 */
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "decrypt data:"+decrypt);

                // The decrypted text is read twice: here into Response for the paging totals, and
                // by the subclass's buildData for the rows.
                Response response = JsonUtils.parseJson(decrypt, Response.class);
                list = buildData(decrypt);
                // A new adapter is built on every first-page load, so a refresh replaces the
                // earlier rows instead of appending to them.
                adapter = buildAdapter(getApplicationContext(), list);

                alv_data.setAdapter(adapter);
                alv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        LogUtils.i(TAG, "点击 position:" + pos);
                        // The row index is kept in the static field because the message carries
                        // only the item.
                        position = pos;
                        Object data = parent.getAdapter().getItem(pos);

                        // Routing the click through the handler runs listItemToActivity in a later
                        // message on the handler's thread, not inside the click callback.
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_ITEM;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }
                });

                progress.setVisibility(View.GONE);

                alv_data.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                });

                /* 显示本布局 */
                alv_data.setVisibility(View.VISIBLE);
                hint.setVisibility(View.GONE);

                // Computed once per first-page load and captured by the load listener below.
                final boolean lastPage = isLastPage(response, 20);
                if(lastPage){
                    alv_data.setLoadEnable(false); /* 如果是最后一页，则隐藏 loading */
                }else{
                    alv_data.setLoadEnable(true);
                }

                /*滑动到底部时加载更多*/
                alv_data.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        /*
                         * 到页面底部时当前方法被回调
                         */
                        final int offset = adapter.getList().size();
                        // The next page is derived from the rows already held. With 40 rows, 40/20
                        // gives 2 loaded pages, so page 3 is requested.
                        final int pageSize = 20;

                        int curPage = offset / pageSize; /* 因为请求时是从第一页开始，所以得出的是上一个已加载的集合的最后一页 */
                        int reqPage = curPage + 1;/* +1得到下一页 */
                        LogUtils.i(TAG, "set on load listener, pageSize="+pageSize+",offset="+offset+",curPage="+curPage+",reqPage="+reqPage);

                        /*判断是否是最后一页，若不是最后一页，则请求新数据*/
                        if(!lastPage) {
                            // lastPage is the value captured from the first-page reply; replies to
                            // later pages act only through setLoadEnable in loadMore.
                            loadMore(reqPage, pageSize);
                        }
                    }
                });

                /* 如果数据为空，则显示 hint  */
                if (list == null || list.size() == 0){
                    // Runs after all listeners are installed, so they stay set even when the hint
                    // replaces the list.
                    alv_data.setVisibility(View.GONE);
                    hint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests page curPage and appends its rows to the adapter's list. Retry counting works as in
     * requestData, using the same static counter.
     */
    private void loadMore(int curPage, int pageSize){

        final String url = getBoarHarmUrl();
        final Map<String, Object> params = getParams(curPage, pageSize);
        String session = BasicParams.getSession(getApplicationContext());
        LogUtils.i(TAG, "url:"+url+",\nparams:"+params.toString());

        OkHttp.postAsync(url, params, session, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request req, IOException e) {
                LogUtils.i(TAG, "request more fail, err msg: "+e.getMessage());
                if (requestTimes++ < 2){
                    LogUtils.i(TAG, "request more times:"+requestTimes);
                    loadMore(curPage, pageSize);
                }else{
                    // After the third failure the counter is reset and the loading state is
                    // cleared.
                    requestTimes = 0;
                    alv_data.setIsLoading(false); /* 不显示 loading */
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                /* 请求成功后重置请求次数 */
                if (requestTimes != 0){
                    requestTimes = 0;
                }

                LogUtils.i(TAG, "request more success, result："+result);

                /* 解密出来的数据 */
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "decrypt data:"+decrypt);

                Response response = JsonUtils.parseJson(decrypt, Response.class);
                List<T> tempList = buildData(decrypt);

                /*如果服务端有返回数据并且不为空，将返回的数据添加到listData中*/
                if(tempList != null && tempList.size() != 0){
                    LogUtils.i(TAG, "loadMore() size="+tempList.size());

                    // Takes the adapter's list so the new rows extend what is shown, then hands
                    // the list back and notifies the adapter.
                    list = adapter.getList();
                    list.addAll(tempList);
                    adapter.setList(list);
                    LogUtils.i(TAG, "loadMore(), All list size=" + list.size());

                    adapter.notifyDataSetChanged();
                    alv_data.setIsLoading(false); /* 不显示 loading */
                }
                /*否则将loading去掉*/
                else{
                    alv_data.setIsLoading(false); /* 不显示 loading */
                }

                /*根据是否为最后一页设置能否继续加载*/
                final boolean lastPage = isLastPage(response, pageSize);
                // Example: total 45 with page 3 received gives 3 pages, so further loading is
                // disabled.
                alv_data.setLoadEnable(!lastPage); /* 是最后一页则隐藏 loading */
            }
        });
    }


    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ITEM) {
                LogUtils.i(TAG, "positiion:"+ position);
                // Unchecked cast; obj is whatever the adapter's getItem returned for the clicked
                // row.
                T data = (T)msg.obj;
                listItemToActivity(data, position);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "onDestory.");
        super.onDestroy();
    }
}
