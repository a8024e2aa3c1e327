/*
 * Shows a paged, filterable list of video tasks and marks each task's devices as online or
 * offline. Filters come from two date pickers, two spinners, a search box and a region chooser.
 * getProjectList posts page mPage with those filters, and the network callbacks turn each reply
 * into a message for one Handler, which parses the JSON and updates the list. After each list
 * page, the page's device codes are joined and sent to a status endpoint, and the reply is matched
 * back to list items through codeItemStr. On the first load a task-count request may also open a
 * summary dialog.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.DateSetInterface;
import com.brisaren.wxwp.ui.AbsCompatFragment;
import com.brisaren.wxwp.ui.Adapter.AutoSizeArrayTextAdapter;
import com.brisaren.wxwp.ui.activity.myvideocenter.DevicesStatusModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.videoconter.TaskCountApt;
import com.brisaren.wxwp.ui.activity.videoconter.TaskCountDetailModel;
import com.brisaren.wxwp.ui.activity.videoconter.VideoCenterListApt;
import com.brisaren.wxwp.ui.activity.videoconter.VideoTaskResultModel;
import com.brisaren.wxwp.ui.view.DateSelector;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.AreaUtil;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.Utils;
import com.brisaren.wxwp.widget.city_pop.CityPop;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The view fields below are filled by TaskVideoListFrag$$ViewBinder. initView and the later
 * methods use them directly, so they must run after binding.
 */
@SuppressLint("ValidFragment")
public class TaskVideoListFrag extends AbsCompatFragment {
    @Bind(R.id.lrv_task_list)
    LRecyclerView lrv_video;
    @Bind(R.id.tv_noData)
    TextView tv_nodata;
    @Bind(R.id.et_search_text)
    EditText et_search_text;
    @Bind(R.id.tv_task_totalnum)
    TextView tvTaskTotalnum;//任务总数
    @Bind(R.id.ll_task_count)
    LinearLayout llTaskCount;
    /**
     * Wraps videoCenterListAdapter. Both adapters are rebuilt whenever page 1 returns rows.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private VideoCenterListApt videoCenterListAdapter;
    DialogCallback mDialogCallback;

    private NetWorkPresenter netWorkPresenter;
    private String searchText;
    /**
     * The 1-based page being requested. Load more increments it before sending. A failed page
     * above 1 decrements it again, so the next load more asks for the same page.
     */
    private int mPage;
    /**
     * Epoch milliseconds, with 0 meaning not set. A date is sent only when it is non-zero. The
     * first page-1 reply overwrites both with the server's range.
     */
    long startDate = 0L, endDate = 0L;
    /**
     * Stays true until the first page-1 reply is handled. It gates the default dates, the
     * task-count button and the task-count request.
     */
    private boolean isFirst = true;

    @Bind(R.id.tv_start_time) TextView tv_start_time;
    @Bind(R.id.tv_end_time) TextView tv_end_time;
    @Bind(R.id.tv_area) TextView tv_area;
    @Bind(R.id.sp_task_status) Spinner spTaskStatus;//任务状态
    @Bind(R.id.sp_task_video) Spinner spTaskVideo;//视频
    DateSelector dateSelector;
    /**
     * 1 means the next picked date is the start, 2 means the end. onClick sets it just before
     * opening the shared date selector.
     */
    int dateType;


    private String taskTotal;//总数
    /**
     * 2 means no filter and is sent as an empty taskState. 0 and 1 are sent unchanged.
     */
    private int taskStatusType;//任务状态
    private int haveVideo;//任务视频  0全部 1有视频 -1无视频

    /**
     * The region code sent with list and task-count requests. A length of 4 enables the task-count
     * dialog.
     */
    String regionId;
    private long userId;
    private AreaUtil areaUtil;
    private CityPop cityPop;
    Dialog taskCountDialog;//任务数量详情弹窗

    /**
     * One callback serves both date fields, and dateType decides which field it fills. A pick that
     * would put the start after the end shows a toast and keeps the old value.
     */
    private DateSetInterface dateSetInterface = new DateSetInterface() {
        @Override
        public void getDateSet(long date) {
            if (dateType == 1) {//开始时间不能大于结束时间
                // When endDate is 0 no end has been picked yet, so any start date is accepted.
                if (endDate != 0 && date > endDate) {
                    ToastUtils.show(getActivity(),"开始日期不能大于结束日期");
                } else {
                    startDate = date;
                    tv_start_time.setText(Utils.getDateToStrings(date));
                    Log.i("xss", "getDateSet: " + Utils.getStringTime(new Date(date), "yy-MM-dd HH:mmm:ss"));
                }
            } else if (dateType == 2) {//结束时间不能小于开始时间
                // Pushes the end to one second before the next day: adding 86,400,000 − 1,000 ms
                // turns a midnight value into 23:59:59, so tasks on the end day fall inside the
                // range.
                date += TimeUnit.DAYS.toMillis(1) - 1000;
                // The check runs after the shift, so a start and end on the same day pass.
                if (startDate != 0 && date < startDate) {
                    ToastUtils.show(getActivity(),"开始日期不能大于结束日期");
                } else {
                    tv_end_time.setText(Utils.getDateToStrings(date));
                    Log.i("xss", "getDateSet: " + Utils.getStringTime(new Date(date), "yy-MM-dd HH:mm:ss"));
                    endDate = date;
                }
            }

        }
    };

    /**
     * initData must run first, because getUserArea uses areaUtil and the first load uses
     * mDialogCallback and netWorkPresenter.
     */
    @Override
    public void initView(View view) {
        initData();
        mDialogCallback.onStart();
        getUserArea();
        lrv_video.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDialogCallback.onStart();

                // Pull-to-refresh waits 500 ms, then reloads from page 1. The 20 passed to
                // refreshComplete matches the page size.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        getProjectList();
                        lrv_video.refreshComplete(20);
                    }
                }, 500);
            }
        });

        lrv_video.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载下一页
                        lrv_video.setLoadMoreEnabled(false);
                        // Load more was switched off just above. The handler switches it back on
                        // after a success or failure reply, so a second load more cannot start
                        // while a page is still pending.
                        mPage++;
                        getProjectList();

                        lrv_video.refreshComplete(20);

                    }
                }, 500);
            }
        });

    }

    private void initData() {
        mDialogCallback = new DialogCallback(getActivity(), "列表加载中...");
        dateSelector = new DateSelector(getActivity(), dateSetInterface);
        netWorkPresenter = new NetWorkPresenter();
        mPage = 1;
        // These start values match position 0 ("all") of both spinners.
        taskStatusType = 2;
        haveVideo = 0;

        // mActivity comes from the base fragment. The layout manager is set before any adapter is
        // attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lrv_video.setLayoutManager(linearLayoutManager);
        areaUtil = new AreaUtil(getContext());

        initSpinner();

    }

    private void initSpinner() {
        List<String> taskStatusList = new ArrayList<>();
        taskStatusList.add("全部");
        taskStatusList.add("进行中");
        taskStatusList.add("已结束");
        // The arrays, not the lists, feed the spinner adapters.
        String taskStatusStr[] = new String[]{"全部", "进行中", "已结束"};

        List<String> haveVideoList = new ArrayList<>();
        haveVideoList.add("全部");
        haveVideoList.add("有视频");
        haveVideoList.add("无视频");
        String haveVideoStr[] = new String[]{"全部", "有视频", "无视频"};

        AutoSizeArrayTextAdapter taskStatusAdapter = new AutoSizeArrayTextAdapter(getContext(), taskStatusStr);
        AutoSizeArrayTextAdapter haveVideoAdapter = new AutoSizeArrayTextAdapter(getContext(), haveVideoStr);


        spTaskStatus.setAdapter(taskStatusAdapter);
        spTaskVideo.setAdapter(haveVideoAdapter);

        // The drop-down width and vertical offset are in pixels.
        spTaskStatus.setDropDownWidth(300);
        spTaskStatus.setDropDownVerticalOffset(70);
        spTaskVideo.setDropDownWidth(300);
        spTaskVideo.setDropDownVerticalOffset(70);

        spTaskStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position 0 to 2 (no filter), 1 to 0 and 2 to 1. A selection only stores the
                // value; no request is sent until search is tapped.
                switch (position) {
                    case 0://全部
                        taskStatusType = 2;
                        break;
                    case 1://任务状态  0进行中 1已完成
                        taskStatusType = 0;
                        break;
                    case 2:
                        taskStatusType = 1;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTaskVideo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position 0 to 0 (no filter), 1 to 1 and 2 to -1, which getProjectList sends
                // as isVideo.
                switch (position) {
                    case 0:
                        haveVideo = 0;
                        break;
                    case 1://1有视频，-1无视频
                        haveVideo = 1;
                        break;
                    case 2:
                        haveVideo = -1;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_task_list;
    }

    /**
     * One handler serves all four clickable views, each told apart by its id.
     */
    @OnClick({R.id.tv_search, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Both dates or neither must be set. A single date on its own is rejected with a
                // toast and nothing is sent.
                if (startDate == 0 && endDate != 0) {
                    ToastUtils.show(getContext(), "开始时间不能为空");
                    return;
                }
                if (startDate != 0 && endDate == 0) {
                    ToastUtils.show(getContext(), "结束时间不能为空");
                    return;
                }
                // A search restarts at page 1, re-enables load more and clears the rows on screen
                // before the request goes out, so old results don't stay visible.
                mPage = 1;
                lrv_video.setNoMore(false);
                searchText = et_search_text.getText().toString();
                mDialogCallback.onStart();
                if (videoCenterListAdapter != null) {
                    videoCenterListAdapter.getDatas().clear();
                    videoCenterListAdapter.notifyDataSetChanged();
                }
                getProjectList();
                break;
            case R.id.tv_area:
                cityPop.showCityPop(new CityPop.OnCityPopButtonListener() {
                    @Override
                    public void onSure(String province_name, String areaCode) {

                        // These particular codes are replaced by fixed six-digit codes before use,
                        // matching the mapping in getUserArea.
                        if (areaCode.equals("350309102") || areaCode.equals("350309103") || areaCode.equals("350309109")) {
                            areaCode = "350305";
                        }
                        if (areaCode.equals("350609102")) {//特殊处理
                            areaCode = "350681";
                        }
                        mDialogCallback.onStart();
                        final String codeStr = areaCode;
                        // After 500 ms the chosen code is cut to its first six characters (a
                        // nine-character code keeps only six), shown as an area name, and the list
                        // reloads from page 1.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                regionId = codeStr;
                                if (regionId.length() > 6) {
                                    regionId = regionId.substring(0, 6);
                                    Log.i("xss", "regionId: " + regionId);
                                }
                                tv_area.setText(areaUtil.getArea(regionId));
                                mPage = 1;
                                getProjectList();
                                if (videoCenterListAdapter != null) {
                                    if (videoCenterListAdapter.getDatas() != null) {
                                        videoCenterListAdapter.getDatas().clear();
                                    }
                                    videoCenterListAdapter.notifyDataSetChanged();
                                }

                            }
                        }, 500);

                        // The popup closes at once, before the delayed reload runs.
                        cityPop.popwindowDiss();


                    }

                    @Override
                    public void onCancel() {
                        cityPop.popwindowDiss();

                    }
                });
                break;
            case R.id.tv_start_time:
                // dateType must be set before the dialog opens, because the shared callback reads
                // it when a date is picked.
                dateType = 1;
                dateSelector.showDialog(getFragmentManager());
                break;
            case R.id.tv_end_time:
                dateType = 2;
                dateSelector.showDialog(getFragmentManager());
                break;
        }
    }

    /**
     * Reads the region and userId from the "SessionId" preferences. A region longer than six
     * characters is mapped or shortened, and the area label is then fixed, greyed and made
     * unclickable. A shorter region leaves the chooser usable. CityPop starts from this region,
     * and after 500 ms the first page loads, along with the task counts while isFirst is still
     * true.
     */
    public void getUserArea() {
        SharedPreferences preferences = getActivity().getSharedPreferences("SessionId", getActivity().MODE_PRIVATE);
        regionId = preferences.getString("region", "");
        userId = preferences.getLong("userId", 0);
        // The listed codes are replaced whole. Any other long code is truncated, so regionId
        // always ends up at six characters here.
        if (regionId.length() > 6) {
            if (regionId.equals("350309102") || regionId.equals("350309103") || regionId.equals("350309109")) {
                regionId = "350305";
            } else if (regionId.equals("350609102")) {//特殊处理
                regionId = "350681";
            } else {
                regionId = regionId.substring(0, 6);
            }
            tv_area.setText(areaUtil.getArea(regionId));
            tv_area.setTextColor(getResources().getColor(R.color.gray1));
            tv_area.setClickable(false);
        }
        cityPop = new CityPop();
        cityPop.initView(getActivity(), regionId);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getProjectList();
                if (isFirst) {
                    getTaskDetailInfo();
                }
            }
        }, 500);

    }

    /**
     * Hides the no-data text, then posts the current page and filters. The reply comes back
     * through getDataListIF as handler message 1 or 2.
     */
    public void getProjectList() {
        if (tv_nodata != null) {
            tv_nodata.setVisibility(View.GONE);
        }

        String url = new ApiService().getVideoListUrl();

        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .build();

        // page, pageSize 20 and userId are always sent. Region, search text and each date are
        // added only when set.
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPage);
        params.put("pageSize", 20);
        params.put("userId", userId);

        if (!TextUtils.isEmpty(regionId)) {
            params.put("regionId", regionId);
        }
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchValue", searchText);
        }
        if (startDate != 0) {
            params.put("startDate", startDate);
        }
        if (endDate != 0) {
            params.put("endDate", endDate);
        }

        // "No filter" is sent as an empty string rather than leaving the key out.
        if (taskStatusType == 2) {//不筛选
            params.put("taskState", "");
        } else {
            params.put("taskState", taskStatusType);
        }
        if (haveVideo == 0) {
            params.put("isVideo", "");
        } else {
            params.put("isVideo", haveVideo);
        }


        netWorkPresenter.postUrl(url, params, getDataListIF);
    }

    /**
     * Each callback wraps its result in a Message, so parsing and view updates run in
     * handleMessage rather than inside the network callback.
     */
    private NetWorkInterface getDataListIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onFailure(String msgError) {
            Log.e("msg", "错误信息：" + msgError);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = msgError;
            handler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed for every message type, including status replies.
            mDialogCallback.onFinish();
            switch (msg.what) {
                case 1://列表

                    try {
                        // Pairs with the switch-off in onLoadMore. It is skipped when no adapter
                        // has been attached yet.
                        if (lrv_video.getAdapter() != null) {
                            lrv_video.setLoadMoreEnabled(true);
                        }
                        String result = (String) msg.obj;
                        Log.i("xss", "列表详情: " + result);
                        VideoTaskResultModel listDetailModel = JsonUtils.parseJson(result, VideoTaskResultModel.class);
                        // An unparsable reply and a reply with code "0001" both roll back a page
                        // above 1. The first shows the failure text, the second shows the server's
                        // description as a toast.
                        if (listDetailModel == null) {
                            if (mPage > 1) {
                                mPage--;
                            }
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText("网络请求失败！");
                            return;
                        } else if (listDetailModel.getCode().equals("0001")) {
                            if (mPage > 1) {
                                mPage--;
                            }
                            ToastUtils.show(getActivity(), listDetailModel.getDesc());
                            return;
                        }

                        taskTotal = listDetailModel.getTaskTotal() + "";//总计任务数
                        if (tvTaskTotalnum != null) {
                            tvTaskTotalnum.setText(taskTotal);
                        }

                        List<VideoTaskResultModel.BodyBean> body = listDetailModel.getBody();//列表数据

                        //得到设备编号  都转化为string
                        codeStr = "";
                        codeItemStr = "";
                        // Builds two parallel comma lists. For a page whose first task has devices
                        // A and B and whose second has C, codeStr is "A,B,C" and codeItemStr is
                        // "0,0,1", the index of each device's task within this page.
                        for (int itemIndex = 0; itemIndex < body.size(); itemIndex++) {
                            for (int equipIndex = 0; equipIndex < body.get(itemIndex).getEquipList().size(); equipIndex++) {
                                codeStr += body.get(itemIndex).getEquipList().get(equipIndex).getCode() + ",";
                                codeItemStr += itemIndex + ",";//记录对象的position
                            }
                        }
                        // Drops the trailing comma, so "A,B,C," becomes "A,B,C". With no devices
                        // both stay empty and getEquipOnLineStatus returns without a request.
                        if (codeStr.length() > 0) {//去除最后一个逗号
                            codeStr = codeStr.substring(0, codeStr.length() - 1);
                            codeItemStr = codeItemStr.substring(0, codeItemStr.length() - 1);
                        }
                        Log.i("xss", "codeStr: " + codeStr + "\n" + codeItemStr);

                        // The status reply arrives as a later handler message, so it is handled
                        // after this message has finished building or extending the adapter below.
                        getEquipOnLineStatus(codeStr);//获取设备在线状态

                        // Page 1 replaces the adapter. Later pages append to the existing data.
                        if (mPage == 1) {
                            if (isFirst) {
                                isFirst = false;
                                // On the first load the date fields take the server's default
                                // range, which later requests then send back.
                                startDate = listDetailModel.getStartDate();//设置时间
                                endDate = listDetailModel.getEndDate();

                                tv_start_time.setText(Utils.getCurrentTime("yyyy-MM-dd", new Date(startDate)));
                                tv_end_time.setText(Utils.getCurrentTime("yyyy-MM-dd", new Date(endDate)));

                                // The task-count button appears only for a four-character region
                                // or this one listed code.
                                if (regionId.length() == 4 || regionId.equals("350128")) {//显示任务数量按钮
                                    llTaskCount.setVisibility(View.VISIBLE);
                                }
                            }

                            if (body.size() <= 0) {//没有数据
                                tv_nodata.setVisibility(View.VISIBLE);
                                tv_nodata.setGravity(Gravity.CENTER);
                            } else {
                                videoCenterListAdapter = new VideoCenterListApt(getActivity().getApplicationContext(), R.layout.item_video_center, body, getActivity());
                                lRecyclerViewAdapter = new LRecyclerViewAdapter(videoCenterListAdapter);
                                lrv_video.setAdapter(lRecyclerViewAdapter);
                            }
                            // Fewer than 20 rows means this is the last page, so the footer stops
                            // offering more.
                            if (body.size() < 20) {//不够20条，不弹
                                lrv_video.setNoMore(true);
                            }

                        } else {
                            //加载更多
                            if (body.size() > 0) {
                                // This relies on page 1 having already created
                                // videoCenterListAdapter.
                                videoCenterListAdapter.getDatas().addAll(body);
                                videoCenterListAdapter.notifyDataSetChanged();
                                if (body.size() < 20) {//不够20条，不弹
                                    lrv_video.setNoMore(true);
                                }
                            } else {
                                lrv_video.setNoMore(true);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing or updating rolls back a page above 1 and
                        // shows the failure text.
                        if (mPage > 1) {
                            mPage--;
                        }
                        tv_nodata.setVisibility(View.VISIBLE);
                        tv_nodata.setText("网络请求失败！");
                    }
                    break;
                case 2://失败
                    mDialogCallback.onFinish();
                    // For example, if page 3 fails mPage goes back to 2, and the next load more
                    // asks for page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (lrv_video.getAdapter() != null) {
                        lrv_video.setLoadMoreEnabled(true);
                    }
                    Log.i("xss", "handleMessage: " + (String) msg.obj);
                    tv_nodata.setVisibility(View.VISIBLE);
                    tv_nodata.setText("网络请求失败！");
                    break;
                case 11:
                    TaskCountDetailModel taskCountDetailModel = JsonUtils.parseJson((String) msg.obj, TaskCountDetailModel.class);
                    if (taskCountDetailModel == null) {
                        Log.i("xss", "获取任务数量详情失败！ ");
                        return;
                    }
                    // Counts are fetched on the first load, but the dialog opens only for a
                    // four-character region.
                    if (regionId.length() == 4) {//显示任务数量详情弹窗
                        initTaskCountNumDialog(taskCountDetailModel);
                    }
                    break;
                case 1000://获取设备在线状态成功
                    String statusList = (String) msg.obj;
                    Log.i("xss", "获取设备在线状态成功: " + statusList);
                    DevicesStatusModel devicesStatusModel = JsonUtils.parseJson(statusList, DevicesStatusModel.class);
                    if (devicesStatusModel == null) {
                        Log.i("xss", "获取失败！ ");
                        return;
                    }
                    if (devicesStatusModel.getBody() == null) {
                        Log.i("xss", "获取状态失败！");
                        return;
                    }
                    List<DevicesStatusModel.DeviceStatus> onLineStatusList = devicesStatusModel.getBody();
                    // Entry i of the status list is matched to task index codeItemArray[i], which
                    // assumes the server returns statuses in the order the codes were sent.
                    String[] codeItemArray = codeItemStr.split(",");
                    try {
                        // On page 1 the task index is the adapter position. Later pages add (mPage
                        // − 1) × 20 for the earlier full pages: on page 3, task 5 is at position
                        // 45.
                        if (mPage == 1) {
                            for (int i = 0; i < onLineStatusList.size(); i++) {
                                int onLineStatus = onLineStatusList.get(i).getStatus();
                                String deviceCode = onLineStatusList.get(i).getCameraid();
                                //codeItemStr 对应的position相邻
                                int adapterItemPosition = Integer.parseInt(codeItemArray[i]);

                                // Only equipment entries whose code equals the reply's camera id
                                // take the status.
                                for (int j = 0; j < videoCenterListAdapter.getDatas().get(adapterItemPosition).getEquipList().size(); j++) {//对应设备code一致
                                    if (videoCenterListAdapter.getDatas().get(adapterItemPosition).getEquipList().get(j).getCode().equals(deviceCode)) {
                                        videoCenterListAdapter.getDatas().get(adapterItemPosition).getEquipList().get(j).setDeviceStatus(onLineStatus);//set状态
                                    }
                                }
                            }
                            videoCenterListAdapter.notifyDataSetChanged();

                        } else {//page超过
                            for (int i = 0; i < onLineStatusList.size(); i++) {
                                int onLineStatus = onLineStatusList.get(i).getStatus();
                                String deviceCode = onLineStatusList.get(i).getCameraid();
                                //codeItemStr 对应的position相邻
                                int adapterItemPosition = (mPage * 20) - 20 + Integer.parseInt(codeItemArray[i]);//+position

                                for (int j = 0; j < videoCenterListAdapter.getDatas().get(adapterItemPosition).getEquipList().size(); j++) {//对应设备code一致
                                    if (videoCenterListAdapter.getDatas().get(adapterItemPosition).getEquipList().get(j).getCode().equals(deviceCode)) {
                                        videoCenterListAdapter.getDatas().get(adapterItemPosition).getEquipList().get(j).setDeviceStatus(onLineStatus);//set状态
                                    }
                                }
                            }
                            videoCenterListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case 1001://获取失败
                    Log.i("xss", "获取设备在线状态失败: " + ((String) msg.obj));
                    break;
            }
        }
    };

    /**
     * Uses its own presenter. A success comes back as message 11, and a failure is only logged.
     */
    public void getTaskDetailInfo() {//获取任务数量详情
        NetWorkPresenter netWorkPresenter = new NetWorkPresenter();
        String url = new ApiService().getTaskCountDetailUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("regionId", regionId);

        netWorkPresenter.postUrl(url, params, getTaskDetailInfoIF);

    }

    NetWorkInterface getTaskDetailInfoIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            Log.e("xss", result);
            Message msg = new Message();
            msg.what = 11;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onFailure(String msgError) {
            Log.e("xss", "requestFailure!");
        }
    };

    /**
     * Returns without a dialog when there is no detail list. Otherwise it shows the in-progress
     * and finished totals in red through Html.fromHtml and lists the details below.
     */
    private void initTaskCountNumDialog(TaskCountDetailModel taskCountDetailModel) {
        if (taskCountDetailModel.getTaskDetail() == null) return;
        taskCountDialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_task_count, null);
        TextView tv_total = (TextView) view.findViewById(R.id.tv_task_total);
        RecyclerView rv_taskdetail = (RecyclerView) view.findViewById(R.id.rv_task_count);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_total.setText(Html.fromHtml("您的辖区三天内总共有<font color='#FF0000'>" + taskCountDetailModel.getGoingTask() + "</font>个进行中任务，<font color='#FF0000'>" + taskCountDetailModel.getFinishedTask() + "</font>个已完成任务，其中"));
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskCountDialog.dismiss();
            }
        });

        taskCountDialog.setContentView(view);
        rv_taskdetail.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_taskdetail.setAdapter(new TaskCountApt(getActivity(), R.layout.item_taskdetail_count, taskCountDetailModel.getTaskDetail()));
        taskCountDialog.show();

        // The window attributes are applied after show(), giving a full-width, content-height
        // dialog centred on screen.
        WindowManager.LayoutParams params = taskCountDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        taskCountDialog.getWindow().setAttributes(params);

    }

    /**
     * Written by the list message and read by the later status message. A newer page overwrites
     * both lists, and a status reply is matched against whatever they hold when it arrives.
     */
    String codeStr, codeItemStr;//用于获取在线状态
    /**
     * Skips the request when there are no codes. Otherwise it reads the server address, token and
     * IP from the "DahuaConfig" preferences, posts the comma-joined codes with postUrlUnDecode,
     * and hands the reply to the handler as message 1000 or 1001.
     */
    private void getEquipOnLineStatus(String code) {//得到设备在线状态
        if (TextUtils.isEmpty(code)) {
            Log.i("xss", "设备列表为空！");
            return;
        }
        //得到大华请求地址
        SharedPreferences preferences = getContext().getSharedPreferences("DahuaConfig", getContext().MODE_PRIVATE);
        String address = preferences.getString("dapt_url", "");
        String token = preferences.getString("dapt_token", "");
        String ip = preferences.getString("IP", "");

        String url = address + "/video/getDeviceStatus.do";

        Map<String, Object> params = new HashMap<>();
        params.put("cameraids", code);
        params.put("token", token);
        params.put("serverIP", ip);

        NetWorkPresenter netWorkPresenter = new NetWorkPresenter();
        netWorkPresenter.postUrlUnDecode(url, params, new NetWorkInterface() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(String msgError) {
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = msgError;
                handler.sendMessage(msg);
            }
        });
    }


}
