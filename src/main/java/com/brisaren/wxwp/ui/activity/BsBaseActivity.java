/*
 * Abstract list-selection screen: a subclass supplies the endpoint, the parsing of the decrypted
 * response into items, the adapter, visibility choices for optional widgets, and the handling of
 * the chosen item. initView binds the views, applies those choices, and after a one second delay
 * fetches the first page of 20 items. Each successful fetch decrypts and parses the body, replaces
 * the adapter, and sets the item click, pull-to-refresh and load-more listeners. Typing in the
 * search box requests again from offset 0 with the text as searchName, and a response is dropped
 * if the text changed while it was in flight. Next hands the selected item to toCommitActivity,
 * and RESULT_OK under REQUEST_CODE_COMMIT_ACTIVITY closes this screen with the same result.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.response.BsBaseData;
import com.brisaren.wxwp.model.response.BsBaseResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.BsBaseAdapter;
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
 * description: 列表选择抽象类，统一布局
 */
public abstract class BsBaseActivity<T> extends AbsActivity {
    private static String TAG = "dev_"+BsBaseActivity.class.getSimpleName();

    /**
     * Compared in onActivityResult; a RESULT_OK under this code also finishes this screen.
     */
    protected final static int REQUEST_CODE_COMMIT_ACTIVITY = 1027;

    /**
     * These fields are package-visible rather than private so the binder in the same package can
     * assign them, and they are null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.pb_progressTip) ProgressBar pb_progressTip;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tip_step1) TextView tv_tip_step1;
    @Bind(R.id.et_search) EditText et_search;
    @Bind(R.id.alv_data) AutoListView alv_data;
    @Bind(R.id.ll_hint) LinearLayout hint;
    @Bind(R.id.ll_progress) LinearLayout progress;
    @Bind(R.id.view_blastingsite_status) LinearLayout ll_view_status;
    @Bind(R.id.ll_btn_next) LinearLayout ll_btn_next;
    @Bind(R.id.ll_sort) LinearLayout ll_sort;
    @Bind(R.id.tv_sort) TextView tv_sort;
    @Bind(R.id.ll_search) LinearLayout ll_search;
    @Bind(R.id.ll_status) LinearLayout ll_status;
    @Bind(R.id.ll_data) LinearLayout ll_data;
    @Bind(R.id.ll_root) LinearLayout ll_root;

    /**
     * Latest search box text, read when building request params and compared with the text each
     * request captured so that stale responses can be discarded.
     */
    private String searchText;
    /**
     * Static, so one retry counter is shared by requestData, loadMore and all instances. A failure
     * retries while the value before increment is below 2: failures at 0 and 1 retry, the third
     * sees 2, gives up and resets to 0.
     */
    private static int requestTimes = 0;
    /**
     * Index of the checked sort option, preselected when the dialog reopens; here it only drives
     * the tv_sort label.
     */
    private int sortSelect = 0;
    /**
     * Items from the latest buildData, replaced on each requestData success and pointed at the
     * adapter's own list in loadMore.
     */
    private List<T> list = new ArrayList<>();
    /**
     * Null until the first successful response; the btn_next branch of OnClick and showFilterData
     * check for that.
     */
    private BsBaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bsbase;
    }

    @Override
    protected void setTitle() {
        //1、动态加载标题和提示
        setWidgetsInfo();
    }

    /**
     * bind must come first because every later step touches bound fields. The sort and search
     * listeners are only set when the subclass shows the search bar.
     */
    @Override
    protected void initView() {
        //1、动态加载控件并设置控制
        ButterKnife.bind(this);

        //2、动态加载确定按钮，判断显示
        btnNext();

        //3、动态加载状态，判断显示
        viewStatus();

        //4、搜索框显示控制
        search();

        //5、初次显示加载进度条
        pb_progressTip.setVisibility(View.VISIBLE);

        //6、开启延迟线程，请求列表数据
        Handler handler = new Handler();
        // The Handler is created on the UI thread, so requestData runs there; the progress bar
        // shown just before stays visible until requestData hides it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        },1000);

        //7、判断搜索框是否显示
        if (setSearchVisibility() == View.VISIBLE) {
            //3.1 排序
            sort();

            //3.2 搜索框过滤数据
            searchData();
        }

        //8、智能隐藏显示底部按钮，判断显示
        if (setBtnNextVisibility() == View.VISIBLE) {
            // Installed only when the bottom bar starts visible; from then on, every layout pass
            // toggles the bar against the keyboard state, overriding what btnNext applied.
            getSoftInputWindowVisible(ll_root);
        }

    }

    /**
     * 对控件设置显示的模式
     */
    private void setViewVisibility(View v,int visibility) {
        // Any value other than the three View constants falls back to VISIBLE, so a subclass
        // returning for example 5 gets a shown view.
        switch (visibility) {
            case View.VISIBLE:
                v.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                v.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                v.setVisibility(View.GONE);
                break;
            default:
                v.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 底部确定按钮
     */
    private void btnNext () {
        // setBtnNextVisibility is called again later in initView to decide on the keyboard
        // listener, so it runs twice per screen start.
        int visibility = setBtnNextVisibility();
        setViewVisibility(ll_btn_next,visibility);
    }

    /**
     * 状态
     */
    private void viewStatus() {
        int visibility = setViewStatusVisibility();
        setViewVisibility(ll_view_status,visibility);
    }

    /**
     * 排序显示控制
     */
    private void sort() {
        //排序控制
        int visibility = setSortVisibility();
        // Only reached when the search bar is visible, so with a hidden search bar ll_sort keeps
        // its layout default whatever setSortVisibility returns.
        setViewVisibility(ll_sort,visibility);
    }

    /**
     * 搜索框显示控制
     */
    private void search() {
        //搜索框控制
        int visibility = setSearchVisibility();
        setViewVisibility(ll_search,visibility);
    }

    /**
     * 搜索框过滤
     */
    private void searchData() {
        // Every text change starts a new first-page request from offset 0; responses for older
        // text are thrown away in requestSuccess by comparing against the captured text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.i(TAG,"onTextChanged");
                searchText = charSequence.toString();
                requestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The search key only hides the keyboard and consumes the action, since the text watcher
        // has already sent the request. Other actions return false so the default handling still
        // runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LogUtils.i(TAG,"ime action key:"+i);
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        LogUtils.i(TAG,"ime action key:IME_ACTION_SEARCH");
                        WidgetUtils.hideSoftInputWindow(BsBaseActivity.this,et_search);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * 智能隐藏显示底部按钮
     */
    private void getSoftInputWindowVisible(final View rootView) {
        // On each layout pass, the bar is hidden while WidgetUtils reports the keyboard shown for
        // this root and shown otherwise.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断软键盘显示还是隐藏
                if (WidgetUtils.getSoftInputWindowVisible(rootView)) {
                    ll_btn_next.setVisibility(View.GONE);
                } else {
                    ll_btn_next.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One handler for all five clickable views. A tap on the search box makes it focusable again
     * and opens the keyboard. Any other tap makes the box unfocusable and hides the keyboard,
     * which is why the box has to be re-enabled on each tap.
     */
    @OnClick({R.id.title_back, R.id.btn_next, R.id.et_search,R.id.tv_sort,R.id.ib_search})
    public void OnClick(View view) {

        if (view.getId() == R.id.et_search) {
            LogUtils.i(TAG,"点击 搜索框.");
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
            et_search.findFocus();
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_search, 0x0002);
        }else {
            LogUtils.i(TAG,"view.getId()："+view.getId());
            et_search.setFocusable(false);
            WidgetUtils.hideSoftInputWindow(BsBaseActivity.this,et_search);
        }

        switch (view.getId()) {
            case R.id.title_back:
                WidgetUtils.hideSoftInputWindow(BsBaseActivity.this, view);
                finish();
                break;
            case R.id.ib_search:
                WidgetUtils.hideSoftInputWindow(BsBaseActivity.this,view);
                break;
            case R.id.btn_next:
                // Before the first successful response there is no adapter, so the same prompt as
                // an empty selection is shown.
                if (adapter == null) {
                    Toast.makeText(getApplicationContext(),"请先选择一项，再点击下一步继续操作.",Toast.LENGTH_SHORT).show();
                    break;
                }
                LogUtils.i(TAG,"adapter.getSelectItemIndex() = "+adapter.getSelectItemIndex());
                // The selection stored from onItemClick's position is treated as offset by one: 0
                // means nothing chosen, and position 3 reads entry 2 of the adapter's full list.
                if (adapter.getSelectItemIndex() == 0) {
                    Toast.makeText(getApplicationContext(),"请先选择一项，再点击下一步继续操作.",Toast.LENGTH_SHORT).show();
                }else {
                    toCommitActivity((T) adapter.getList().get(adapter.getSelectItemIndex()-1));
                }
                break;
            case R.id.tv_sort:
                // Opens the dialog with the current choice checked.
                sortDialoag(sortSelect);
                break;
        }
    }

    private void sortDialoag(int position) {
        // The options come from a string array resource; a tap stores the index, updates the label
        // and closes the dialog.
        final String[] sortTypes = getResources().getStringArray(R.array.planets_array02);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sortTypes, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sortSelect = i;
                tv_sort.setText(sortTypes[sortSelect]);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Used for the query string, so limit and offset are strings here; the callers also build a
     * separate Object-typed body map. searchName is added only for non-empty text, so an empty box
     * sends no filter.
     */
    private Map<String,String> getParams(int limit,int offset) {
        Map<String,String> params = new HashMap<>();
        params.put("area", BasicParams.getUserArea());
        params.put("limit",limit+"");
        params.put("offset",offset+"");
        if (TextUtils.isEmpty(searchText) == false) {
            params.put("searchName",searchText);
        }
        return params;
    }

    /**
     * 判断token是否过期
     */
    private void isAccessTokenError(Response res) {
        // Compares against one fixed server message. A match shows the hint and posts a message
        // carrying this activity to the shared handler in BasicParams; any other message hides the
        // hint.
        if (res.getMessage().equals("用户没有认证")) {
            hint.setVisibility(View.VISIBLE);
            Message message = BasicParams.handler.obtainMessage();
            message.what = 1024;
            message.obj = this;
            BasicParams.handler.sendMessage(message);
        } else {
            hint.setVisibility(View.GONE);
        }

    }

    /**
     * A named subclass gives parseJson a concrete Class for BsBaseResponse<BsBaseData<T>>.
     */
    private class Response extends BsBaseResponse<BsBaseData<T>> {
    }

    /**
     * 判断是否是最后一页
     */
    private boolean isLastPage(Response res) {
        // Without data both counters stay 0 and compare equal, so a missing data block counts as
        // the last page; otherwise pages 3 with pageNum 3 is last, and pageNum 2 is not.
        BsBaseData data = res.getData();
        int pages = 0;
        int pageNum = 0;

        if (data != null && data.equals("") == false) {
            pages = data.getPages();
            pageNum = data.getPageNum();
        }
        LogUtils.i(TAG, "pages:" + pages + ",pageNum:" + pageNum);
        if (pages == pageNum) {
            return true;
        }
        return false;
    }

    /**
     * 判断搜索框是否有内容
     */
    private boolean hasSearchData() {
        // Reads the live box text rather than searchText, so it reflects what is typed right now.
        String text = et_search.getText().toString();
        if (null == text || text.equals("")) {
            return false;
        }

        LogUtils.i(TAG, "hasSearchData, filter text:" + text);

        return true;
    }

    /**
     * 执行过滤操作
     */
    private void showFilterData() {
        // Filters on the current box text through the adapter's filter; it does nothing before an
        // adapter exists or while the box is empty.
        if (adapter == null) {
            return;
        }
        if (hasSearchData()) {
            adapter.getFilter().filter(et_search.getText().toString());
        }
    }

    /**
     * 请求获取最新数据
     */
    private void requestData() {
        // The initial progress bar is hidden as soon as any request starts, including retries and
        // refreshes.
        pb_progressTip.setVisibility(View.GONE);
        // Captured now so the success callback can tell whether the box changed while the request
        // was in flight.
        final String requestSearchText = searchText;

        int limit = 20;
        int offset = 0;
        String url = BasicParams.getUrl(getApplicationContext(),getBlastingSiteUrl(),getParams(limit,offset));
        Map<String, Object> params = new HashMap<>();
        // Body params are filled only when getUrl returned a query string; otherwise an empty body
        // map is posted.
        if (url.contains("?")) {
            params.put("area", BasicParams.getUserArea());
            params.put("limit",limit);
            params.put("offset",offset);
            if (TextUtils.isEmpty(searchText) == false) {
                params.put("searchName",searchText);
            }
        }
        String session = BasicParams.getSession(getApplicationContext());
        // Logs only whether a session exists, masking its value.
        LogUtils.i(TAG,"url session:"+(TextUtils.isEmpty(session) ? "" : "***"));
        OkHttp.postAsync(url, params, session, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "request data fail, err msg:" + e.getMessage());
                // At most three attempts per failure streak; after the last one the hint is shown
                // and the progress view hidden.
                if (requestTimes++ < 2) {
                    LogUtils.i(TAG, "request times:" + requestTimes);
                    requestData();
                } else {
                    requestTimes = 0;
                    hint.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // Any success resets the shared counter, which also affects a loadMore retry
                // streak in progress.
                if (requestTimes != 0) {
                    requestTimes = 0;
                }
                // Stale response: the search text changed after this request was sent, so its data
                // is dropped and the newer request's result is shown instead.
                if (!TextUtils.equals(requestSearchText, searchText)) {
                    return;
                }
                alv_data.setVisibility(View.VISIBLE);
                hint.setVisibility(View.GONE);
                LogUtils.i(TAG, "request data success, result：" + result);
                // The body arrives encrypted; both the auth check and buildData work on the
                // decrypted JSON text.
                String decryptStr = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "decrypt data:" + decryptStr);

                Response response = JsonUtils.parseJson(decryptStr, Response.class);
                //判断是否过期
                isAccessTokenError(response);

                // The list and adapter are replaced, not appended to, so a refresh or new search
                // restarts both the selection and the paging offset.
                list = buildData(decryptStr);

                adapter = buildAdapter(getApplicationContext(), list);
                alv_data.setAdapter(adapter);

                // Stores the raw list position as the selection; OnClick reads it back minus one.
                alv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        LogUtils.i(TAG,"dev test set on item click listener.i="+i);

                        WidgetUtils.hideSoftInputWindow(BsBaseActivity.this,et_search);

                        adapter.setSelectItemIndex(i);
                        adapter.notifyDataSetChanged();
                    }
                });
                progress.setVisibility(View.GONE);
                hint.setVisibility(View.GONE);

                // Pull-to-refresh hides the list, clears the filtered list and fetches again from
                // offset 0; refresh completion is reported straight away, not when the response
                // arrives.
                alv_data.setOnRefreshListener(new AutoListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        LogUtils.i(TAG, "dev test set on refrush listener.");
                        WidgetUtils.hideSoftInputWindow(BsBaseActivity.this,et_search);

                        alv_data.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        if (adapter != null && adapter.getFilteredList().size() > 0) {
                            adapter.getFilteredList().clear();
                        }
                        requestData();

                        alv_data.onRefreshComplete();
                    }
                });

                alv_data.setVisibility(View.VISIBLE);

                // Evaluated once per first-page response and captured by the load listener, so
                // later loadMore calls update setLoadEnable but not this flag.
                final boolean lastPage = isLastPage(response);
                if (lastPage) {
                    LogUtils.i(TAG,"is last page.");
                    alv_data.setLoadEnable(false);
                }
                alv_data.setOnLoadListener(new AutoListView.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        WidgetUtils.hideSoftInputWindow(BsBaseActivity.this,et_search);

                        // The next offset is the count already shown: the filtered count while the
                        // box has text, otherwise the full count, so 40 loaded items give offset
                        // 40.
                        int listSize = adapter.getList().size();
                        if (hasSearchData()) {
                            listSize = adapter.getFilteredList().size();
                        }

                        int limit = 20;
                        int offset = listSize;

                        LogUtils.i(TAG, "set on load listener, limit=" + limit + ",offset=" + offset);

                        if (lastPage == false) {
                            loadMore(limit, offset);
                        }
                    }
                });

                // A null or empty parse hides the list and shows the hint, after the listeners
                // have already been attached.
                if (list == null || list.size() <= 0) {
                    alv_data.setVisibility(View.GONE);
                    hint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求更多的数据
     */
    private void loadMore(final int limit, final int offset) {
        String url = BasicParams.getUrl(getApplicationContext(),getBlastingSiteUrl(),getParams(limit,offset));
        Map<String, Object> params = new HashMap<String, Object>();
        if (url.contains("?")) {
            params.put("area", BasicParams.getUserArea());
            params.put("limit",limit);
            params.put("offset",offset);
        }
        String session = BasicParams.getSession(getApplicationContext());
        LogUtils.i(TAG,"url session:"+(TextUtils.isEmpty(session) ? "" : "***"));
        OkHttp.postAsync(url, params, session, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "request more fail, err msg: " + e.getMessage());
                // Same shared counter and three-attempt limit as requestData. On giving up, the
                // counter resets and the loading state is cleared.
                if (requestTimes++ < 2) {
                    LogUtils.i(TAG, "request more times:" + requestTimes);
                    loadMore(limit,offset);
                } else {
                    requestTimes = 0;
                    alv_data.setIsLoading(false);
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                if (requestTimes != 0) {
                    requestTimes = 0;
                }
                LogUtils.i(TAG, "request more success, result：" + result);
                String decryptStr = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "decrypt data:" + decryptStr);

                Response response = JsonUtils.parseJson(decryptStr, Response.class);
                //判断是否过期
                isAccessTokenError(response);

                List<T> moreList = buildData(decryptStr);

                // An empty page only clears the loading state; setLoadEnable below still decides
                // from the page counters whether more can load.
                if (moreList == null || moreList.size() == 0) {
                    alv_data.setIsLoading(false);
                } else {
                    LogUtils.i(TAG, "loadMore() size=" + moreList.size());
                    // New items go to the filtered list, when there is one, and to the full list,
                    // so the next offset counts them in either mode.
                    List filteredList = adapter.getFilteredList();
                    if (filteredList != null) {
                        filteredList.addAll(moreList);
                        LogUtils.i(TAG, "loadMore(), All filteredList size=" + filteredList.size());
                    }

                    // Appends in place to the adapter's own list, then hands it back and notifies
                    // the adapter.
                    list = adapter.getList();
                    list.addAll(moreList);
                    adapter.setList(list);

                    LogUtils.i(TAG, "loadMore(), All list size=" + list.size());
                    adapter.notifyDataSetChanged();

                    alv_data.setIsLoading(false);
                }

                // Recomputed for every page, so pageNum reaching pages turns further loading off.
                alv_data.setLoadEnable(!isLastPage(response));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for the commit request is passed on: the same code is set and this screen
        // closes, while other results leave it open.
        if (requestCode == REQUEST_CODE_COMMIT_ACTIVITY) {
            LogUtils.i(TAG, "onActivityResult, requestCode == REQUEST_CODE_COMMIT_ACTIVITY, resultCode=" + resultCode);

            if (resultCode == RESULT_OK) {
                setResult(resultCode);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG,"onDestory.");
        // Hides the keyboard tied to the root before teardown if it is still showing.
        if (WidgetUtils.getSoftInputWindowVisible(ll_root)) {
            WidgetUtils.hideSoftInputWindow(this, ll_root);
        }
        super.onDestroy();
    }

    /**
     * 设置标题和搜索框提示信息
     */
    protected abstract void setWidgetsInfo();

    /**
     * 排序
     */
    protected abstract int setSortVisibility();

    /**
     * 搜索框
     */
    protected abstract int setSearchVisibility();

    /**
     * 底部按钮
     */
    protected abstract int setBtnNextVisibility();

    /**
     * 状态
     */
    protected abstract int setViewStatusVisibility();

    /**
     * Endpoint passed to BasicParams.getUrl for both the first page and the load-more pages.
     */
    protected abstract String getBlastingSiteUrl();

    /**
     * Receives the decrypted JSON text, not the parsed Response; both callers handle a null or
     * empty return.
     */
    protected abstract List<T> buildData(String result);

    /**
     * Called on every successful first-page response, replacing the previous adapter. The returned
     * adapter must support the selection index, getList, getFilteredList and getFilter as used
     * here.
     */
    protected abstract BsBaseAdapter buildAdapter(Context context,List<T> list);

    /**
     * Receives the entry at selection minus one from the adapter's full list when Next is pressed
     * with a selection.
     */
    protected abstract void toCommitActivity(T obj);

}
