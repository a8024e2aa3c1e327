/*
 * Shows a task statistics table for a region and date range, with one level of drill-down from
 * city rows to their districts. initView reads the saved region code and default dates, then after
 * 500 ms calls getReoirtFormData, which posts through NetWorkPresenter. The background callback
 * forwards the text to handler, which parses it on the main thread and installs a new
 * ReportFormAdapter. Clicking a city row swaps region for that row's code and reloads; tv_return
 * restores the original region and the cached city rows.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.DateSetInterface;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DateSelector;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.HintDialog;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFormAct extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.rl_reprot_form)
    RecyclerView rlReprotForm;
    @Bind(R.id.tv_noData)
    TextView tvNoData;
    @Bind(R.id.tv_return)
    TextView tvReturn;
    private LinearLayoutManager linearLayoutManager;
    private NetWorkPresenter netWorkPresenter;
    private ApiService apiService;
    private String region;//从本地内存中获取的地区编码
    /**
     * Region read at startup; tv_return sets region back to this after a drill-down.
     */
    private String oriRegion;
    private ReportFormAdapter reportFormAdapter;
    /**
     * Filled with addAll rather than assigned, so clearing the adapter's list later does not empty
     * it; tv_return relies on this copy.
     */
    private List<ReportFormModel.ReportForm> cityReportList;//市级的地区
    private List<ReportFormModel.ReportForm> areaReportList;//区县级的地区
    private long startDate, endDate;//开始时间，结束时间
    private DialogCallback dialogCallback;
    private DateSelector dateSelector;
    private int dateType;//1.开始时间；2.结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_form;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("任务统计表");
    }

    @Override
    protected void initView() {
        netWorkPresenter = new NetWorkPresenter();
        apiService = new ApiService();
        cityReportList = new ArrayList<>();
        dateSelector = new DateSelector(ReportFormAct.this, dateSetInterface);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlReprotForm.setLayoutManager(linearLayoutManager);
        dialogCallback = new DialogCallback(ReportFormAct.this, "报表加载中...");
        //获取本地保存的地区编码
        SharedPreferences sharedPreferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        // An empty default gives region length 0, which matches neither the 2- nor the 4-character
        // case in handler, so rows are shown but not cached and clicks never drill down.
        region = sharedPreferences.getString("region", "");
        oriRegion = region;
        Log.i("xss", "region: " + oriRegion);

        startDate = Utils.getFirstDay();
        endDate = Utils.getLastDay();
        tvStartTime.setText(Utils.getCurrentTime("yyyy-MM-dd", new Date(startDate)));
        tvEndTime.setText(Utils.getCurrentTime("yyyy-MM-dd", new Date(endDate)));

        // The loading dialog started here is closed in handler for both success and failure.
        dialogCallback.onStart();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getReoirtFormData();
            }
        }, 500);
    }

    /**
     * One handler for all five clickable views, wired by ReportFormAct$$ViewBinder.
     */
    @OnClick({R.id.title_back, R.id.tv_search, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                showHintDialog();
                break;
            // Search reloads with whatever region is current, so after a drill-down it refreshes
            // the district rows and tv_return stays visible.
            case R.id.tv_search:
                dialogCallback.onStart();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getReoirtFormData();
                    }
                }, 500);
                break;
            case R.id.tv_start_time:
                // dateType must be set before the dialog opens, because dateSetInterface reads it
                // to decide which date receives the pick.
                dateType = 1;
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            case R.id.tv_end_time:
                dateType = 2;
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            // Restores the city table from cityReportList without a network call; tv_return is
            // only made visible after a drill-down, by which time reportFormAdapter exists.
            case R.id.tv_return:
                tvReturn.setVisibility(View.GONE);
                region = oriRegion;
                reportFormAdapter.getDatas().clear();
                reportFormAdapter.getDatas().addAll(cityReportList);
                reportFormAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showHintDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //获取任务统计表的数据
    private void getReoirtFormData() {
        String url_Roport_Form = apiService.getReportFormListUrl; //获取任务统计表列表

        // Sends regionCode, taskTimeBegin and taskTimeEnd (millisecond longs) as form fields; both
        // callbacks run off the main thread, so they only wrap the result in a Message for
        // handler.
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", region);
        map.put("taskTimeBegin", startDate);
        map.put("taskTimeEnd", endDate);

        netWorkPresenter.postUrl(url_Roport_Form, map, new NetWorkInterface() {
            @Override
            public void onSuccess(String content) {
                Message message = new Message();
                message.what = CODE_REQUSET_SUCCESS;
                message.obj = content;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String content) {
                Message message = new Message();
                message.what = CODE_REQUSET_FAILURE;
                message.obj = content;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Message.what codes shared by the request callbacks and handler.
     */
    private final int CODE_REQUSET_SUCCESS = 1;
    private final int CODE_REQUSET_FAILURE = 2;
    /**
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogCallback.onFinish();
            switch (msg.what) {
                case CODE_REQUSET_SUCCESS:
                    ReportFormModel reportFormModel = JsonUtils.parseJson((String) msg.obj, ReportFormModel.class);
                    // A null parse result or missing body only logs, and the previous table stays
                    // on screen.
                    if (reportFormModel != null && reportFormModel.getBody() != null) {
                        // Region length picks the level: 2 characters means city rows, cached in
                        // cityReportList; 4 characters means district rows.
                        if (region.length() == 2) {
                            if (cityReportList.size() > 0) cityReportList.clear();
                            cityReportList.addAll(reportFormModel.getBody());
                        } else if (region.length() == 4) {
                            areaReportList = reportFormModel.getBody();
                        }
                        // The old adapter's list is always a response body, never cityReportList
                        // itself, so the cached city rows survive this clear.
                        if (reportFormAdapter != null && reportFormAdapter.getDatas() != null && reportFormAdapter.getDatas().size() > 0)
                            reportFormAdapter.getDatas().clear();

                        reportFormAdapter = new ReportFormAdapter(ReportFormAct.this, R.layout.item_report_form, reportFormModel.getBody());
                        rlReprotForm.setAdapter(reportFormAdapter);
                        reportFormAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Drill-down happens only at city level (a 2-character region),
                                // never for position 0 or the row named 平潭综合实验区; the new region is
                                // that row's CODE.
                                if (region.length() == 2 && !reportFormAdapter.getDatas().get(position).getNAME().equals("平潭综合实验区") && position != 0) {
                                    region = reportFormAdapter.getDatas().get(position).getCODE();
                                    dialogCallback.onStart();
                                    // tvReturn becomes visible when the request is sent, before
                                    // the district rows arrive.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            getReoirtFormData();
                                            tvReturn.setVisibility(View.VISIBLE);
                                        }
                                    }, 500);

                                }
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    } else
                        Log.i("xss", "获取数据失败 ");
                    break;
                case CODE_REQUSET_FAILURE:
                    // The toast shows the IOException text passed on by NetWorkPresenter.
                    String result = (String) msg.obj;
                    ToastUtils.show(ReportFormAct.this, result);
                    break;
            }
        }
    };

    /**
     * Receives the picked time in milliseconds; the new dates only take effect on the next search.
     */
    DateSetInterface dateSetInterface = new DateSetInterface() {
        @Override
        public void getDateSet(long time) {
            if (dateType == 1) {
                startDate = time;
                tvStartTime.setText(Utils.getDateToStrings(startDate));
            } else if (dateType == 2) {
                endDate = time;
                tvEndTime.setText(Utils.getDateToStrings(endDate));
            }
        }
    };

    /**
     * Asks for confirmation before leaving; doNext finishes the activity.
     */
    private void showHintDialog() {
        HintDialog hintDialog = new HintDialog(ReportFormAct.this, new HintDialog.OnSetClickLister() {
            @Override
            public void doNext() {
                finish();
            }
        }, "提示", "确定返回到作业视频页面吗");
        hintDialog.showDialog();
    }
}
