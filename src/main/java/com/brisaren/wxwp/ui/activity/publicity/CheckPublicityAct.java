/*
 * Screen that lists published inspection records with paging, filtered by company name, area and a
 * date range, and shows today's inspection counts at three levels. initView binds views, then init
 * reads the stored session and region and wires pull-to-refresh and load-more before the first
 * count, list and area-tree requests go out. Every list query goes through loadTodayInspection,
 * which sends the shared fields area, startDate/endDate and userDeptType. Its response handler
 * uses the shared field mPage, not its page argument, to decide between replacing and appending
 * rows, so callers set mPage before calling. Responses are SM4-decrypted JSON parsed into maps.
 */
package com.brisaren.wxwp.ui.activity.publicity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.JurisdictionAreaAdapter;
import com.brisaren.wxwp.ui.Adapter.JurisdictionCityMapAdapter;
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.CheckResultAct;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;
import com.brisaren.wxwp.widget.city_pop.CityPop;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CheckPublicityAct extends AbsActivity {

    /**
     * Log tag for the count request; the list handler logs under the same literal.
     */
    static final String TAG = "InspectionPublicity";
    @Bind(R.id.lv_dataList)
    LRecyclerView lv_dataList;
    @Bind(R.id.todayinspection_province)
    TextView todayinspection_province;
    @Bind(R.id.todayinspection_area)
    TextView todayinspection_area;
    @Bind(R.id.todayinspection_unit)
    TextView todayinspection_unit;
    @Bind(R.id.tv_noData)
    TextView tv_noData;
    @Bind(R.id.pb_loadbar)
    ProgressBar pb_loadbar;
    @Bind(R.id.inspection_editSearch)
    EditText editSearch;
    @Bind(R.id.inspection_area)
    TextView tv_area;
    @Bind(R.id.inspection_startTime)
    TextView tv_startTime;
    @Bind(R.id.inspection_endTime)
    TextView tv_endTime;
    @Bind(R.id.inspection_editDel)
    ImageView iv_editDel;

    /**
     * Wrapper around checkPublicityAdapter that the LRecyclerView displays; a new one is built on
     * each first-page response.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Created on the first successful page-1 response and reused after that, with its row list
     * cleared and refilled in place.
     */
    private CheckPublicityAdapter checkPublicityAdapter;
    private PopupWindow popupWindowArea;
    private ApiService apiService;

    /**
     * Session value with a "SESSION=" prefix, passed with every request in this class.
     */
    String sessionId = null;

    /**
     * 左边区域数据
     */
    ArrayList<Map<String, Object>> cityList;
    /**
     * 右边区域数据
     */
    ArrayList<Map<String, Object>> cityMapList;

    ListView areaLeftLV;
    ListView arearightLV;
    String areaText = null;
    RelativeLayout showAll;
    private String entName = null;
    private String region;
    private String deptName;
    private long userDeptType;
    private String curDate;
    private Date curTime;
    private String startDate;
    private String endDate;
    private Date startTime;
    private Date endTime;
    Calendar calendar;
    /**
     * leftPostion and rightPostion remember the left and right list rows of the last area pick, so
     * reopening that left row restores the right-hand highlight.
     */
    private int leftPostion = -1;
    private int rightPostion = -1;

    String city;
    String dept;
    String province;
    private int dangerType = 0;
    private PopupWindow popupDangerType;

    /**
     * Current list page. Text changes, refresh, area picks and date picks set it to 1 before
     * loading page 1, and load-more increments it.
     */
    private int mPage = 1;
    //省市区
    private String area;
    private CityPop cityPop;

    @Override
    protected int getLayoutId() {
        return R.layout.check_publicity_act;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {

        // Binding has to come before init, because init writes to tv_startTime, tv_area and
        // lv_dataList.
        ButterKnife.bind(this);
        init();
        // curTime is taken after init has set startTime, so on the first load startTime is not
        // later than curTime and checkTime passes; the reverse order could put startTime a few
        // milliseconds ahead and reject the range.
        curTime = new Date();
        apiService = new ApiService();
        loadTodayInspectionCount();
        // The first load passes region rather than area; area equals region only when init locked
        // the area picker.
        loadTodayInspection(null, region, 1);
        getSearchArea();
        initPopupDangerTypeWindow();
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    iv_editDel.setVisibility(View.VISIBLE);
                } else {
                    iv_editDel.setVisibility(View.GONE);
                }
                entName = s.toString();
                mPage = 1;
                loadTodayInspection(s.toString(), area, 1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * 初始化数据
     */
    private void init() {
        // The session id is read once here and reused for the count and list requests.
        sessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);

        calendar = Calendar.getInstance();
        // curDate and curTime stand in for a missing end or start date in loadTodayInspection.
        curDate = Utils.getCurrentTime();
        tv_startTime.setText("");
        tv_endTime.setText("");
        startTime = new Date(System.currentTimeMillis());
        endTime = new Date(System.currentTimeMillis());

        cityList = new ArrayList<>();
        cityMapList = new ArrayList<>();


        SharedPreferences preferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        region = preferences.getString("region", "");
        deptName = preferences.getString("fullName", "");
        userDeptType = preferences.getLong("userDeptType", 0);
        // Locks the area picker to the stored region name when the region code is longer than 6
        // characters, or exactly 6 with "派出所" in the department name. Example: a 9-character
        // region locks it, and a 6-character one without that word leaves it open.
        if (region.length() > 6 || (region.length() == 6 && deptName.contains("派出所"))) {
            String fullName = preferences.getString("regionName", "");

            tv_area.setText(fullName);
            tv_area.setClickable(false);
            tv_area.setTextColor(getResources().getColor(R.color.gray4));
            // With the picker locked, area is the only place the region filter comes from, so it
            // is preset here.
            area = region;
        }

        cityPop = new CityPop();
        // CityPop is set up with the stored region; its onSure callback in onClick supplies the
        // area code.
        cityPop.initView(this, region);

        lv_dataList.setLayoutManager(new LinearLayoutManager(this));
        // The three strings are the footer texts for loading, no more data, and a network error
        // with tap-to-retry.
        lv_dataList.setFooterViewHint("正在加载...", "已经没有更多了.", "网络请求错误,点击重试!");
        lv_dataList.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload runs one second later on the main thread. refreshComplete(20) runs
                // right after the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        // Refresh passes null as the name, so it ignores the text in the search
                        // box, while load-more uses it.
                        loadTodayInspection(null, area, 1);
                        lv_dataList.refreshComplete(20);
                    }
                }, 1000);
            }
        });

        lv_dataList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mPage is raised before the request; after a failure it keeps the raised
                        // value, which the retry hook in loadTodayInspection reuses.
                        mPage = mPage + 1;
                        loadTodayInspection(editSearch.getText().toString(), area, mPage);
                        lv_dataList.refreshComplete(20);
                    }
                }, 1000);
            }
        });
    }

    @OnClick({R.id.todayinspection_back, R.id.inspection_editDel, R.id.inspection_area, R.id.inspection_startTime,
            R.id.inspection_endTime})
    public void onClick(View v) {

        // Branches on the view id; the ViewBinder routes all five listed views here.
        switch (v.getId()) {

            case R.id.todayinspection_back:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                this.finish();
                break;
            case R.id.inspection_editDel:
                editSearch.setText("");
                break;
            case R.id.inspection_area:
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String province_city_district, String selectid) {
                        // selectid from CityPop becomes the area code and province_city_district
                        // becomes the label shown.
                        area = selectid;
                        tv_area.setText(province_city_district);

                        mPage = 1;
                        // Clears the no-more flag that an earlier empty page set, so load-more
                        // works again for the new area.
                        lv_dataList.setNoMore(false);
                        loadTodayInspection(entName, area, 1);
                        cityPop.popwindowDiss();
                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();
                    }
                });
                break;

            case R.id.inspection_startTime:
                showDatePicker(tv_startTime);
                break;
            case R.id.inspection_endTime:
                showDatePicker(tv_endTime);
                break;
            default:
                break;
        }

    }

    /**
     * Posts the stored region and fills the three count labels from the response; it does not
     * depend on the list filters.
     */
    public void loadTodayInspectionCount() {
        String url = apiService.todayInspectionCount;
        Map<String, Object> sentMap = new HashMap<>();
        sentMap.put("area", region);

        OkHttp.postAsync(url, sentMap, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "requestFailure: " + e.getMessage());

                ToastUtils.show(CheckPublicityAct.this, "网络请求失败！");
            }

            @Override
            public void requestSuccess(String data) throws Exception {
                String dataString = SecurityUtil.decryptSm4(data);

                LogUtils.i(TAG, "requestSuccess: " + dataString);

                Map<String, Object> map = JsonUtils.parseJson(dataString, Map.class);
                // The counts are nested under the response key "sentMap"; if that key is missing,
                // retMap is null and the next line throws.
                Map<String, Object> retMap = (Map<String, Object>) map.get("sentMap");//获取字段sentMap的信息
                // A missing count becomes an empty label; otherwise "项" is appended, so a city
                // value of 3 shows as 3 followed by 项 in whatever form the parser gives the
                // number.
                city = retMap.get("city") == null ? "" : retMap.get("city") + "项";
                dept = retMap.get("dept") == null ? "" : retMap.get("dept") + "项";
                province = retMap.get("province") == null ? "" : retMap.get("province") + "项";

                todayinspection_province.setText(province);
                todayinspection_area.setText(city);
                todayinspection_unit.setText(dept);
            }
        });

    }

    /**
     * 获取检查记录列表
     *
     * @param entName
     * @param area
     * @param page
     */
    public void loadTodayInspection(final String entName, String area, final int page) {

        // The loading dialog opens only for page 1, but onFinish is called on every path,
        // including the date-validation returns below.
        final DialogCallback dialogCallback = new DialogCallback(this, "正在加载中。。。");
        if (page == 1) {
            dialogCallback.onStart();
        }

        String urls = apiService.checkurl;

        Map<String, Object> map = new HashMap<>();
        // The page argument goes to the server, while the response handler below uses the field
        // mPage.
        map.put("page", page);
        // 20 rows per page, the same count that the refresh and load-more handlers pass to
        // refreshComplete.
        map.put("pagesize", "20");
        map.put("userDeptType", userDeptType);
        // Names the server-side query that the checkurl endpoint runs.
        map.put("queryname", "TwCheckTaskDao.queryExamRestPublic");
        if (!TextUtils.isEmpty(entName)) {
            map.put("entName", entName);
        }

        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }

        // When both dates are set they are sent as they are, after checking that startTime is not
        // after endTime.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {

            boolean validateDate = checkTime(startTime, endTime);
            if (!validateDate) {

                ToastUtils.show(this, "请选择有效的时间范围");
                tv_startTime.setText("");
                tv_endTime.setText("");
                // On an invalid range the date labels are cleared and no request is sent; the
                // stored dates stay as they were.
                pb_loadbar.setVisibility(View.GONE);
                dialogCallback.onFinish();
                return;
            }

            map.put("checkStaTime", startDate);
            map.put("checkEndTime", endDate);

        } else if (TextUtils.isEmpty(startDate)) {
            // No start date: the end is reset to today, and startDate, which may be null, is still
            // put into the map.
            endDate = curDate;
            endTime = curTime;
            boolean validateDate = checkTime(startTime, endTime);
            if (!validateDate) {

                ToastUtils.show(this, "请选择有效的时间范围");
                tv_startTime.setText("");
                tv_endTime.setText("");
                dialogCallback.onFinish();
                pb_loadbar.setVisibility(View.GONE);
                return;
            }

            map.put("checkStaTime", startDate);
            map.put("checkEndTime", endDate);

        } else {
            // A start date without an end date: the start is overwritten with today, and endDate
            // stays empty.
            startDate = curDate;
            startTime = curTime;

            boolean validateDate = checkTime(startTime, endTime);
            if (!validateDate) {
                ToastUtils.show(this, "请选择有效的时间范围");
                tv_startTime.setText("");
                tv_endTime.setText("");
                pb_loadbar.setVisibility(View.GONE);
                dialogCallback.onFinish();
                return;
            }

            map.put("checkStaTime", startDate);
            map.put("checkEndTime", endDate);

        }

        // Both callbacks read the shared fields mPage and area, which may have changed since this
        // request was sent.
        OkHttp.postAsync(urls, map, sessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Only a failed later page gets a retry hook. The retry reuses the current search
                // text, area and mPage.
                if (mPage > 1) {
                    lv_dataList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            loadTodayInspection(editSearch.getText().toString(), CheckPublicityAct.this.area, mPage);
                        }
                    });
                }
                if (dialogCallback != null) {

                    dialogCallback.onFinish();
                }
            }

            @Override
            public void requestSuccess(String data) throws Exception {
                // The progress bar and empty message are hidden before parsing, so a first page
                // with rows shows only the list.
                pb_loadbar.setVisibility(View.GONE);
                tv_noData.setVisibility(View.GONE);
                lv_dataList.setVisibility(View.VISIBLE);

                String dataString = SecurityUtil.decryptSm4(data);

                LogUtils.i("InspectionPublicity", "requestSuccess: " + dataString);

                Map<String, Object> map = JsonUtils.parseJson(dataString, Map.class);
                // Rows are under "rows"; an empty result must still be an empty list, because
                // size() is called on it below.
                final ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) map.get("rows");//获取字段rows的信息
                // Page 1 replaces the rows. Refilling the same adapter's list keeps its identity,
                // and a fresh wrapper is set on the view.
                if (mPage == 1) {
                    lv_dataList.setNoMore(false);

                    if (checkPublicityAdapter == null) {
                        checkPublicityAdapter = new CheckPublicityAdapter(getApplicationContext(), 0, list);
                    } else {
                        checkPublicityAdapter.getDatas().clear();
                        checkPublicityAdapter.getDatas().addAll(list);
                    }
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(checkPublicityAdapter);
                    lv_dataList.setAdapter(lRecyclerViewAdapter);
                } else {
                    // A later page with no rows only sets the no-more flag; a non-empty page is
                    // appended.
                    if (mPage > 1 && list.size() == 0) {
                        lv_dataList.setNoMore(true);
                    } else {
                        checkPublicityAdapter.getDatas().addAll(list);
                    }
                }

                // The listener is set again on each response, and it looks rows up in the
                // adapter's current list when clicked.
                checkPublicityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // position is shifted by one because of the list header
                        int taskID = ((Double) ((Map) checkPublicityAdapter.getDatas().get(position - 1)).get("taskId")).intValue();
                        CheckResultAct.startCheckResultAct(CheckPublicityAct.this, taskID);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                lRecyclerViewAdapter.notifyDataSetChanged();

                // Empty state applies only to page 1. The message depends on the entName argument
                // of this call, not the search box.
                if (mPage == 1 && list.size() == 0) {
                    lv_dataList.setVisibility(View.GONE);
                    tv_noData.setVisibility(View.VISIBLE);
                    tv_noData.setGravity(Gravity.CENTER);
                    if (!TextUtils.isEmpty(entName)) {
                        tv_noData.setText("不存在符合查询条件的检查记录");
                    } else {
                        tv_noData.setText("不存在历史检查记录~");
                    }
                }

                if (dialogCallback != null) {

                    dialogCallback.onFinish();
                }
            }
        });
    }

    //************************************查询所有行政区树形结构***********************************************************

    /**
     * 获取查询所有行政区区域树形结构
     */
    private void getSearchArea() {
        // Fetches the full area tree once and builds the area popup from it; until this response
        // arrives, popupWindowArea is null.
        String url = apiService.getSreachAreaUrl;
        Map<String, Object> sentMap = new HashMap<String, Object>();
        sentMap.put("id", ""); // 传入为空获取所有行政区；
        String mSessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(this);
        OkHttp.postAsync(url, sentMap, mSessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

                LogUtils.i("getSearchAreaReport", "requestFailure: ");
            }

            @Override
            public void requestSuccess(String data) throws Exception {

                String dataString = SecurityUtil.decryptSm4(data);

                LogUtils.i("getSearchAreaReport", "requestSuccess: " + dataString);
                Map<String, Object> map = JsonUtils.parseJson(dataString, Map.class);

                // resultList is the left-hand list of the popup.
                cityList = (ArrayList<Map<String, Object>>) map.get("resultList");
                if (cityList.size() == 1) {
                    // With exactly one top-level entry, its "cityMap:" children fill the
                    // right-hand list directly, and the popup later hides the left list.
                    cityMapList = (ArrayList<Map<String, Object>>) cityList.get(0).get("cityMap:");
                }
                initAreaPopWindow();

            }
        });
    }

    public void initAreaPopWindow() {

        popupWindowArea = new PopupWindow(this);
        View popUndoChekModel = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_area, null);
        areaLeftLV = (ListView) popUndoChekModel
                .findViewById(R.id.pop_listview_arealeft);// 左边listview
        arearightLV = (ListView) popUndoChekModel
                .findViewById(R.id.pop_listview_arearight);// 右边listview
        showAll = (RelativeLayout) popUndoChekModel
                .findViewById(R.id.rl_showAll);
        TextView selectAll = (TextView) popUndoChekModel.findViewById(R.id.selectAll);

        popupWindowArea.setContentView(popUndoChekModel);
        popupWindowArea.setBackgroundDrawable(new PaintDrawable());
        popupWindowArea.setFocusable(true);
        // The popup is 4/7 of the screen height, so a 1920-pixel screen gives 7680 / 7 = 1097
        // pixels after integer division.
        popupWindowArea.setHeight(ScreenUtils.getSreenHeight(this) * 4 / 7);
        popupWindowArea.setWidth(ScreenUtils.getScreenWidth(this));

        popupWindowArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the window alpha back to full and scrolls both lists to the top, so the
                // next opening starts clean.
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

                areaLeftLV.setSelection(0);
                arearightLV.setSelection(0);
            }
        });
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show-all picks the code of the first top-level entry, reloads page 1 and shows a
                // fixed province label; it does not reset mPage.
                area = (String) cityList.get(0).get("code");
                lv_dataList.setNoMore(false);
                loadTodayInspection(entName, area, 1);
                popupWindowArea.dismiss();
                tv_area.setText("福建省");
            }
        });

        // Both adapters hold the same list objects as cityList and cityMapList, so
        // updateCityMapList changes what the right adapter shows without replacing it.
        final JurisdictionAreaAdapter areaAdapter = new JurisdictionAreaAdapter(this, cityList);
        areaLeftLV.setAdapter(areaAdapter);
        // 区域右边ListView
        final JurisdictionCityMapAdapter citymapAdapter = new JurisdictionCityMapAdapter(this, cityMapList);
        arearightLV.setAdapter(citymapAdapter);

        areaLeftLV
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Left row 0 shows the show-all panel instead of the right list; any other
                        // row loads that entry's "cityMap:" children into the right list.
                        if (position == 0) {
                            arearightLV.setVisibility(View.GONE);
                            showAll.setVisibility(View.VISIBLE);
                            areaAdapter.setItemSelected(position);
                            areaAdapter.notifyDataSetChanged();
                        } else {
                            showAll.setVisibility(View.GONE);
                            arearightLV.setVisibility(View.VISIBLE);
                            ArrayList<Map<String, Object>> cityMapDataList = (ArrayList<Map<String, Object>>) cityList
                                    .get(position).get("cityMap:");
                            updateCityMapList(cityMapDataList, citymapAdapter);
                            areaAdapter.setItemSelected(position);
                            areaAdapter.notifyDataSetChanged();

                            // Coming back to the left row of the last pick restores the right-row
                            // highlight that updateCityMapList just cleared.
                            if (leftPostion == position) {
                                citymapAdapter.setSelectedPosition(rightPostion);
                                areaAdapter.notifyDataSetChanged();
                            }
                        }
                        // areaText keeps the tapped entry's "city" name, which right row 0 uses as
                        // its label.
                        areaText = (String) cityList.get(position).get("city");
                    }

                });

        arearightLV
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Records both positions of this pick for the restore logic in the
                        // left-list handler.
                        leftPostion = areaAdapter.getItemSelected();
                        rightPostion = position;
                        citymapAdapter.setSelectedPosition(position);
                        citymapAdapter.notifyDataSetChanged();
                        // The right-list entries use upper-case keys "CODE" and "NAME", unlike the
                        // lower-case keys of the left list.
                        area = (String) cityMapList.get(position).get("CODE");

                        if (position == 0) {
                            tv_area.setText(areaText);
                        } else {
                            tv_area.setText((String) cityMapList.get(position)
                                    .get("NAME"));
                        }

                        mPage = 1;
                        lv_dataList.setNoMore(false);
                        loadTodayInspection(entName, area, 1);
                        popupWindowArea.dismiss();
                    }
                });
        // With a single top-level entry, only the preloaded right list is shown and no left row
        // can be chosen.
        if (cityList.size() == 1) {
            areaLeftLV.setVisibility(View.GONE);
            arearightLV.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新区域列表
     */
    public void updateCityMapList(ArrayList<Map<String, Object>> list, JurisdictionCityMapAdapter adapter) {
        // The list is changed in place, not replaced, because the right adapter holds this same
        // object.
        cityMapList.clear();
        cityMapList.addAll(list);
        // Clears the highlight, since the old position has no meaning in the new list.
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }


    //************************************时间范围选择***********************************************************

    /**
     * 显示日历选择框
     */
    public void showDatePicker(final TextView timeText) {

        // The picker opens on the day stored in calendar when init ran, not on the date chosen
        // last.
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The deprecated constructor takes the year minus 1900 and a 0-based
                        // month, which matches what DatePicker supplies, and gives local midnight
                        // of that day.
                        Date time = new Date(year - 1900, month, day);
                        String stringTime = Utils.getStringTime(time);
                        timeText.setText(stringTime);

                        switch (timeText.getId()) {
                            case R.id.inspection_startTime:
                                startTime = time;
                                startDate = stringTime;

                                // After a start pick, an end that is now earlier is moved up to
                                // the same day, so a start three days after the current end leaves
                                // a one-day range.
                                if (endTime == null) {
                                    endTime = time;
                                    endDate = stringTime;
                                    timeText.setText(stringTime);
                                } else {
                                    boolean validDate = checkTime(startTime, endTime);
                                    if (!validDate) {
                                        endTime = time;
                                        endDate = stringTime;
                                        timeText.setText(stringTime);
                                    }
                                }
                                break;
                            case R.id.inspection_endTime:
                                // An end pick is stored as it is; an end before the start is
                                // rejected later by loadTodayInspection.
                                endTime = time;
                                endDate = stringTime;
                                break;

                            default:
                                break;
                        }

                        // Every pick reloads page 1 with the current name filter and area.
                        mPage = 1;
                        loadTodayInspection(entName, area, 1);
                    }
                }, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));

        // A third "清除" button clears one side of the range by putting a fixed string in startDate
        // or endDate; startTime and endTime keep their Date values, and checkTime uses those.
        dialog.setButton3("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPage = 1;
                switch (timeText.getId()) {
                    case R.id.inspection_startTime:
                        startDate = "2000-01-01";//设置默认开始时间
                        timeText.setText("");
                        loadTodayInspection(entName, area, 1);
                        break;
                    case R.id.inspection_endTime:
                        endDate = "3000-01-01";//设置默认结束时间
                        timeText.setText("");
                        loadTodayInspection(entName, area, 1);
                        break;

                    default:
                        break;
                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * 比较选择的时间是否合法
     */
    public boolean checkTime(Date startTime, Date endTime) {
        // Returns true for equal instants and false only when the start is strictly later, so a
        // one-day range with both ends on the same day passes.
        return !startTime.after(endTime);
    }

//******************************危险化学品选择相关操作*****************************************************************

    /**
     * 选择危险化学品种类
     */

    private void initPopupDangerTypeWindow() {
        // Builds a popup whose grid lists the danger categories with their numeric codes, each
        // starting unselected.
        popupDangerType = new PopupWindow(this);
        View popUndoCheckModel = LayoutInflater.from(this).inflate(
                R.layout.popup_dangertype, null);
        final RecyclerView dangerType = (RecyclerView) popUndoCheckModel
                .findViewById(R.id.rcrv);

        popupDangerType.setContentView(popUndoCheckModel);
        popupDangerType.setBackgroundDrawable(new PaintDrawable());
        popupDangerType.setFocusable(true);
        popupDangerType.setHeight(ScreenUtils.getSreenHeight(this) * 4 / 7);
        popupDangerType.setWidth(ScreenUtils.getScreenWidth(this));

        // Three columns, so the 13 items fill four full rows and one row with a single item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        dangerType.setLayoutManager(gridLayoutManager);
        List<DangerTypeItem> dangerTypeItemList = new ArrayList<>();
        dangerTypeItemList.add(new DangerTypeItem("全部类别", 0,false));
        dangerTypeItemList.add(new DangerTypeItem("枪支弹药", 1,false));
        dangerTypeItemList.add(new DangerTypeItem("危险化学品", 2,false));
        dangerTypeItemList.add(new DangerTypeItem("剧毒", 21,false));
        dangerTypeItemList.add(new DangerTypeItem("易制爆", 22,false));
        dangerTypeItemList.add(new DangerTypeItem("民爆物品", 3,false));
        dangerTypeItemList.add(new DangerTypeItem("放射性物品", 4,false));
        dangerTypeItemList.add(new DangerTypeItem("烟花爆竹", 5,false));
        dangerTypeItemList.add(new DangerTypeItem("硝酸铵复混肥", 6,false));
        dangerTypeItemList.add(new DangerTypeItem("散装汽油", 7,false));
        dangerTypeItemList.add(new DangerTypeItem("弩", 9,false));
        dangerTypeItemList.add(new DangerTypeItem("管制刀具", 10,false));
        dangerTypeItemList.add(new DangerTypeItem("射钉器", 11,false));
        final PopupDangerTypeAdapter adapter = new PopupDangerTypeAdapter(getApplicationContext(), R.layout.item_select_dangertype, dangerTypeItemList);
        dangerType.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap flips only that item's flag, so several categories can be selected at
                // once, including "全部类别" alongside others.
                if (adapter.getDatas().get(position).isSelected()){
                    adapter.getDatas().get(position).setSelected(false);
                }else{
                    adapter.getDatas().get(position).setSelected(true);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
    }

}
