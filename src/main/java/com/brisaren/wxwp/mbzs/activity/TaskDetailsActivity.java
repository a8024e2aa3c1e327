/*
 * Shows the details of one task whose id comes from the launching intent. initView picks a source:
 * with no connection it reads a cached DetailInfo from DatabaseClient. Otherwise it requests the
 * task from the server and, on success, writes it to the database before showing it. Both paths
 * end in details, which stores the record in detailInfo and fills the header, transport section,
 * person grids, goods table and progress list. clickEvent and itemClick later read detailInfo and
 * progresses to choose a screen. Two receivers, registered in initView and unregistered in
 * onDestroy, reload the task when their broadcasts arrive.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.View.CursorGridView;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.adapter.GoodTableAdapter;
import com.brisaren.wxwp.mbzs.adapter.HeadImageAdapter;
import com.brisaren.wxwp.mbzs.adapter.PersonShowAdapter;
import com.brisaren.wxwp.mbzs.adapter.StatusCallback;
import com.brisaren.wxwp.mbzs.adapter.TaskProgressAdapter;
import com.brisaren.wxwp.mbzs.bean.CarColorList;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.Goods;
import com.brisaren.wxwp.mbzs.bean.LocaleBoom;
import com.brisaren.wxwp.mbzs.bean.Person;
import com.brisaren.wxwp.mbzs.bean.Pic;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.bean.TaskGetDetail;
import com.brisaren.wxwp.mbzs.db.DatabaseClient;
import com.brisaren.wxwp.mbzs.utils.GoodManageUtil;
import com.brisaren.wxwp.mbzs.utils.HttpClientApi;
import com.brisaren.wxwp.mbzs.utils.LogUtilData;
import com.brisaren.wxwp.mbzs.utils.NetworkUtils;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.mbzs.utils.UIHelperUtils;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.PositionUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskDetailsActivity extends AbsActivity {
    @Bind(R.id.layout_title_text)
    TextView titleText;
    @Bind(R.id.layout_title_back)
    ImageView backIbt;
    @Bind(R.id.layout_title_right)
    Button editBtn;

    @Bind(R.id.taskdetails_schedule)
    View scheduleView;
    @Bind(R.id.taskdetails_schedule_listview)
    ListView scheduleListView;

    @Bind(R.id.taskdetails_status)
    ImageView statusImg;
    @Bind(R.id.taskdetails_title)
    TextView nameText;
    @Bind(R.id.taskdetails_time)
    TextView timeText;
    @Bind(R.id.taskdetails_ent)
    TextView entText;
    @Bind(R.id.taskdetails_addr)
    TextView addrText;
    @Bind(R.id.taskdetails_trans_ll)
    LinearLayout transLinear;
    @Bind(R.id.taskdetails_trans_car)
    TextView carText;
    @Bind(R.id.taskdetails_trans_router)
    TextView routerText;
    @Bind(R.id.taskdetails_trans_allowOffset)
    TextView allowOffsetText;
    /**
     * Kept so onDestroy can unregister the same instance that registerUpdateConutReceiver
     * registered.
     */
    private UpdateConutReceiver updateConutReceiver;

    @Bind(R.id.taskdetail_step)
    LinearLayout stepLinear;
    @Bind(R.id.taskdetail_info)
    LinearLayout infoLinear;
    @Bind(R.id.taskdetail_info_explosive)
    TextView explosiveText;
    @Bind(R.id.taskdetail_info_detonator)
    TextView detonatorText;
    @Bind(R.id.taskdetails_trans_driver)
    GridView driverGrid;
    @Bind(R.id.taskdetails_trans_escort)
    GridView escortGrid;
    @Bind(R.id.taskdetails_info_gridview_img)
    CursorGridView imageGridView;
    @Bind(R.id.taskdetails_info_design_tip)
    TextView designTipTv;

    @Bind(R.id.good_table_tip)
    TextView goodtipTextView;
    @Bind(R.id.good_explain_title1)
    TextView goodtitleTextView1;
    @Bind(R.id.good_explain_title2)
    TextView goodtitleTextView2;
    @Bind(R.id.good_explain_title3)
    TextView goodtitleTextView3;
    @Bind(R.id.good_data1_list)
    CursorListView gooddataListView1;
    @Bind(R.id.good_data2_list)
    CursorListView gooddataListView2;
    @Bind(R.id.good_data3_list)
    CursorListView gooddataListView3;

    /**
     * Null until details runs. The click handlers read it, and most progress-row branches call
     * detailInfo.getId(), so they need a loaded task.
     */
    private DetailInfo detailInfo;
    private List<Person> users = new ArrayList<Person>();
    /**
     * Backs the schedule ListView adapter. details clears and refills this same list before
     * building the adapter, so a position passed to itemClick indexes the entry shown in that row.
     */
    private List<Progress> progresses = new ArrayList<Progress>();
    private List<CarColorList> carColorLists = new ArrayList<CarColorList>();
    private List<Person> taskPerson = new ArrayList<Person>();
    private List<LocaleBoom> localeBooms = new ArrayList<LocaleBoom>();
    private List<Person> bpyPers = new ArrayList<Person>();
    private List<Person> aqyPers = new ArrayList<Person>();
    private List<Person> jsfzPers = new ArrayList<Person>();
    /**
     * Filled from the comma-separated driver and escort name strings of the first progress entry.
     * setGridView sizes the two grids from their counts.
     */
    private List<Person> driverPers = new ArrayList<Person>();
    private List<Person> escortPers = new ArrayList<Person>();
    /**
     * Parallel columns for the goods table: index i of the first holds the name of goods item i,
     * and index i of the second holds that item's amount and unit.
     */
    private List<String> listGoodTable1;
    private List<String> listGoodTable2;
    private GoodTableAdapter goodTableAdapter1;
    private GoodTableAdapter goodTableAdapter2;
    private List<Pic> images = new ArrayList<Pic>();
    private List<Goods> showGoodsList = new ArrayList<Goods>();//去除数据库中重复的数据

    /**
     * Registered in initView and unregistered in onDestroy; its broadcast triggers a full reload.
     */
    private SaveSuccessReceiver saveSuccessReceiver;
    private HeadImageAdapter imageAdapter;
    /**
     * Built from the long extra "id" as decimal text; both receivers reload with it.
     */
    private String tid;//任务ID
    private String entName;//作业单位名称
    @Override
    protected void initView() {

        // Bundle.getLong returns 0 when "id" is absent, which would give tid the text "0".
        tid = getIntent().getExtras().getLong("id") + "";
        // Defaults to an empty string, in which case details shows the enterprise name from the
        // loaded record instead.
        entName = getIntent().getExtras().getString("entername" ,"");
        titleText.setText("爆破任务");
        backIbt.setVisibility(View.VISIBLE);

        // The offline branch reads the database synchronously and fills the screen before
        // returning. The online branch only starts the request; the screen is filled later in the
        // callback.
        if (!NetworkUtils.isConnectingToInternet(this)) {
            taskGetDetailOutline(tid);
        } else {
            taskGetDetail(tid);
        }

        // The step panel is the starting view. Tapping the task title swaps in the info panel, and
        // the title back arrow or the back key swaps back.
        stepLinear.setVisibility(View.VISIBLE);
        infoLinear.setVisibility(View.GONE);
        // Each registration here is paired with an unregisterReceiver call in onDestroy.
        registerReceiver();
        registerUpdateConutReceiver();
    }


    /**
     * Handles taps on the views listed here, told apart by v.getId(); the binder routes the same
     * views to this method.
     */
    @OnClick({R.id.taskdetails_title, R.id.taskdetails_locate, R.id.taskdetails_info_locate, R.id.layout_title_back,
            R.id.layout_title_right, R.id.taskdetails_trans_car})
    public void clickEvent(View v) {
        switch (v.getId()) {
            // Swaps the step panel for the info panel. Back and the title arrow reverse this.
            case R.id.taskdetails_title:
                stepLinear.setVisibility(View.GONE);
                infoLinear.setVisibility(View.VISIBLE);
                break;

            case R.id.taskdetails_locate:
            case R.id.taskdetails_info_locate:
                // Coordinates are stored as strings. A non-numeric value leaves the map unopened.
                // They are converted from WGS-84 to BD-09 before the map opens, and the map opens
                // only when the conversion returns a value.
                if (detailInfo != null && detailInfo.getLatitude() != null && detailInfo.getLongitude() != null) {
                    Gps gps;
                    try {
                        gps = PositionUtils.gps84_To_bd09(Double.parseDouble(detailInfo.getLatitude()), Double.parseDouble(detailInfo.getLongitude()));
                    } catch (NumberFormatException e) {
                        gps = null;
                    }
                    if (gps != null) {
                        double latitude = gps.getWgLat();
                        double longitude = gps.getWgLon();
                        Intent intent = new Intent(this, SeeMapActivity.class);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        startActivity(intent);
                    }
                }

                break;
            // The title back arrow first closes the info panel if it is open. Only from the step
            // panel does it finish, returning RESULT_OK with the launching intent as result data.
            case R.id.layout_title_back:
                if (infoLinear.getVisibility() == View.VISIBLE) {
                    stepLinear.setVisibility(View.VISIBLE);
                    infoLinear.setVisibility(View.GONE);
                } else {
                    setResult(RESULT_OK, getIntent());
                    this.finish();
                }
                break;
        }
    }

    /**
     * Dispatches on the parent's id. For the schedule list, the tapped row's status code selects
     * the screen to open. Every branch except code 10 passes the task id as text under "taskid".
     */
    @OnItemClick(value = {R.id.taskdetails_schedule_listview, R.id.taskdetails_trans_driver, R.id.taskdetails_trans_escort, R.id.good_data2_list})
    public void itemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent;
        Bundle bundle;
        switch (parent.getId()) {
            case R.id.taskdetails_schedule_listview:
                // Rows with status 99 open nothing.
                if (progresses.get(position).getStatus() == 99) {
                    return;
                }
                if (progresses.get(position).getStatus() == 10) {
                    // Code 10 is the only branch that passes the whole detailInfo, under "data",
                    // with "taskid" fixed to "-1".
                    intent = new Intent(TaskDetailsActivity.this, ApplyblastActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("data", detailInfo);
                    bundle.putString("taskid", "-1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 20) { //运输计划
                    intent = new Intent(TaskDetailsActivity.this, GoodGetDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putString("taskid", detailInfo.getId() + "");
                    Log.i("sysout", JsonUtils.toJson(progresses.get(position)));
                    bundle.putSerializable("progressDetails", progresses.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 30) {
                    // Code 30 passes progresses.get(1), the second entry, as "goodsreceiveinfo"
                    // whatever row was tapped, so it needs at least two progress entries.
                    // "progressPosition" still carries the tapped position.
                    intent = new Intent(this, TransMapActivity.class);
                    bundle = new Bundle();
                    bundle.putString("transStatus", "4");
                    bundle.putString("taskid", detailInfo.getId() + "");
                    bundle.putInt("progressPosition", position);
                    bundle.putSerializable("goodsreceiveinfo", progresses.get(1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 40) {
                    intent = new Intent(this, GoodGetDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putString("taskid", detailInfo.getId() + "");
                    bundle.putSerializable("progressDetails", progresses.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 45) {
                    // Code 45 picks its target by the tapped row's link status, which must be
                    // non-null for the equals call. With "2" it opens SceneBlastDetailActivity and
                    // attaches the items of the first status-40 and first status-50 entries whose
                    // link status is also "2". "isGood" is set only when such a status-50 entry
                    // exists. Otherwise it opens SceneBlastActivity with just the row and task id.
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("progressDetails", progresses.get(position));
                    bundle.putString("taskid", detailInfo.getId() + "");
                    bundle.putInt("SceneStatus", 99);
                    if (progresses.get(position).getLinkStatus().equals("2")) {
                        for (int i = 0; i < progresses.size(); i++) {
                            if (progresses.get(i).getStatus() == 40 && progresses.get(i).getLinkStatus().equals("2")) {
                                Log.i("sysout", JsonUtils.toJson(progresses.get(i).getItem()));
                                // putSerializable accepts only Serializable values, so the item
                                // list returned by getItem must be Serializable at run time.
                                bundle.putSerializable("goodItemUnload", (Serializable) progresses.get(i).getItem());
                                break;
                            }
                        }
                        for (int i = 0; i < progresses.size(); i++) {
                            if (progresses.get(i).getStatus() == 50 && progresses.get(i).getLinkStatus().equals("2")) {
                                bundle.putSerializable("goodItemUnventory", (Serializable) progresses.get(i).getItem());
                                bundle.putBoolean("isGood", true);
                                break;
                            }
                        }
                        intent.setClass(this, SceneBlastDetailActivity.class);
                    } else {
                        intent.setClass(this, SceneBlastActivity.class);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 50) {
                    intent = new Intent(this, GoodGetDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putString("taskid", detailInfo.getId() + "");
                    bundle.putSerializable("progressDetails", progresses.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 60) {  //一次清退运输
                    // Code 60 first checks whether any status-50 entry exists.
                    boolean hasProgress_50 = false;
                    for (int i = 0; i < progresses.size(); i++) {
                        if (progresses.get(i).getStatus() == 50) {
                            hasProgress_50 = true;
                            break;
                        }
                    }
                    // With no break, the loop keeps the last matching entry: the last status-50
                    // entry when one exists, else the last status-40 entry, else the empty
                    // Progress. For statuses [10, 20, 40, 45, 50, 60] it picks index 4; for [10,
                    // 40, 60] it picks index 1.
                    Progress progress50 = new Progress();
                    for (int i = 0; i < progresses.size(); i++) {
                        if (!hasProgress_50 && progresses.get(i).getStatus() == 40) {
                            progress50 = progresses.get(i);
                        } else if (hasProgress_50 && progresses.get(i).getStatus() == 50) {
                            progress50 = progresses.get(i);
                        }
                    }
                    intent = new Intent(this, TransMapActivity.class);
                    bundle = new Bundle();
                    bundle.putString("taskid", detailInfo.getId() + "");
                    bundle.putInt("progressPosition", position);
                    bundle.putSerializable("goodsreceiveinfo", progress50);
                    bundle.putString("transStatus", "4");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (progresses.get(position).getStatus() == 70) {  //清退出库
                    intent = new Intent(this, GoodGetDetailActivity.class);
                    bundle = new Bundle();
                    bundle.putString("taskid", detailInfo.getId() + "");
                    bundle.putSerializable("progressDetails", progresses.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Any row opens the same screen, passing the whole showGoodsList with status "10" and
            // editable 1.
            case R.id.good_data2_list:
                intent = new Intent();
                intent.putExtra("taskid", detailInfo.getId() + "");
                intent.putExtra("status", "10");
                intent.putExtra("editable", 1);
                intent.putExtra("showgoods", (Serializable) showGoodsList);
                intent.setClass(this, GoodListDetailActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 详情数据（无网络时获取）
     *
     * @param id
     */
    private void taskGetDetailOutline(String id) {
        // The progress dialog is shown and dismissed within this same synchronous call, before the
        // result is inspected.
        UIHelperUtils.showProgressDialog(this, "正在加载...", true);

        // A null result means no cached copy for this id. The user is then asked by toast to turn
        // on the network, and the screen stays unfilled.
        DetailInfo info = DatabaseClient.getInstance(this).getDetailInfo(id);
        Log.i("sysout", "离线任务："+ JsonUtils.toJson(info));
        UIHelperUtils.dismissProgressDialog();
        if (info != null) {
            // Status is compared as text, so only the string "99" selects the over image. Any
            // other value, including null, selects processing.
            if (String.valueOf(99).equals(info.getStatus())) {
                statusImg.setImageResource(R.mipmap.over);
            } else {
                statusImg.setImageResource(R.mipmap.processing);
            }
            details(info);
        } else {
            UIHelperUtils.ToastMessage(this, "请开启网络获取数据");
        }
    }


    /**
     * 详情数据
     *
     * @param id
     */
    private void taskGetDetail(String id) {
        UIHelperUtils.showProgressDialog(this, "正在加载...", true);
        // The callback's parseNetworkResponse returns the body as a String, which onResponse
        // receives as data. onError only dismisses the dialog, so a failed request leaves the
        // screen unfilled with no message.
        HttpClientApi.task_get_detail(this, id, new com.zhy.http.okhttp.callback.Callback() {

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return response.body().string();
            }

            @Override
            public void onError(Request request, Exception e) {
                UIHelperUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Object data) {
                UIHelperUtils.dismissProgressDialog();
                LogUtilData.i("sysout", "任务详情：" + data.toString());
                TaskGetDetail bean = JsonUtils.parseJson(data.toString(), TaskGetDetail.class);
                // Code 1 marks success. The body is written to the database first, so later
                // offline loads and the update receiver can read it, and is then displayed.
                // Otherwise the server's non-empty msg is toasted, or a generic server-error text
                // when there is none.
                if (bean != null && bean.getCode() == 1) {
                    DatabaseClient.getInstance(TaskDetailsActivity.this).insertDetailInfo(bean.getBody());
                    if (String.valueOf(99).equals(bean.getBody().getStatus())) {
                        try {
                            statusImg.setImageResource(R.mipmap.over);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            statusImg.setImageResource(R.mipmap.processing);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    details(bean.getBody());
                } else if (bean != null && bean.getMsg() != null && !bean.getMsg().equals("")) {
                    UIHelperUtils.ToastMessage(TaskDetailsActivity.this, bean.getMsg());
                } else {
                    UIHelperUtils.ToastMessage(TaskDetailsActivity.this, "服务器异常");
                }
            }
        });

    }

    private void details(DetailInfo data) {
        // Assigned before any view is touched, so the click handlers see the same record that is
        // displayed.
        detailInfo = data;

        if (data != null) {
            if (data.getName() != null) {
                nameText.setText(data.getName());
            } else {
                nameText.setText("");
            }
        }
        // The company name from the launching intent takes priority. The record's enterprise name
        // is used only when that extra was empty.
        if (entName != null && !entName.equals("")){
            entText.setText("作业单位：" + entName);
        }else {
            entText.setText("作业单位：" + data.getEnterpriseName());
        }
        // Start and end dates are joined as they come from the record, so a null date appears as
        // the text null.
        timeText.setText("爆破起止时间：" + data.getStartDate() + "到" + data.getEndDate());
        addrText.setText(data.getAddr());
        // Counts are shown only when the design group exists. Within it, a null detonator or
        // explosive count shows as 0.
        if (this.detailInfo.getItemGroupDesign() != null) {
            if (this.detailInfo.getItemGroupDesign().getDetonator() != null) {
                detonatorText.setText(this.detailInfo.getItemGroupDesign().getDetonator() + "发");
            } else {
                detonatorText.setText("0发");
            }
            if (this.detailInfo.getItemGroupDesign().getExplosive() != null) {
                explosiveText.setText(this.detailInfo.getItemGroupDesign().getExplosive() + "公斤");
            } else {
                explosiveText.setText("0公斤");
            }
        }
        // The design tip and image grid are filled only when there is at least one design image;
        // otherwise the tip is hidden.
        if (this.detailInfo.getDesignImage() != null && this.detailInfo.getDesignImage().size() > 0) {
            designTipTv.setVisibility(View.VISIBLE);
            imageAdapter = new HeadImageAdapter(this, this.detailInfo.getDesignImage());
            imageAdapter.setProgress(99);
            imageGridView.setAdapter(imageAdapter);
        }else {
            designTipTv.setVisibility(View.GONE);
        }
        // 处理数据
        users.clear();
        taskPerson.clear();

        // The transport section appears only when isNeedTrans equals 1. All of its data is read
        // from the first progress entry's transport info.
        if (data.getIsNeedTrans() + "" != null && data.getIsNeedTrans() == 1) {
            transLinear.setVisibility(View.VISIBLE);
            if (data.getProgress() != null && data.getProgress().get(0) != null && data.getProgress().get(0).getTransInfo() != null) {
                if (data.getProgress().get(0).getTransInfo().getCarNos() != null) {
                    carText.setText(data.getProgress().get(0).getTransInfo().getCarNos());
                }
                // Non-empty stop addresses are joined with "->" and the leading arrow is dropped:
                // stops "A", "", "B" build "->A->B", and substring(2) gives "A->B".
                String router = "";
                if (data.getProgress().get(0).getTransInfo().getPosition() != null && data.getProgress().get(0).getTransInfo().getPosition().size() > 0) {
                    for (int i = 0; i < data.getProgress().get(0).getTransInfo().getPosition().size(); i++) {
                        if (data.getProgress().get(0).getTransInfo().getPosition().get(i).getAddr() != null && !data.getProgress().get(0).getTransInfo().getPosition().get(i).getAddr().equals("")) {
                            router += "->" + data.getProgress().get(0).getTransInfo().getPosition().get(i).getAddr();
                        }
                    }
                }
                if (!router.equals("")) {
                    routerText.setText(router.substring(2, router.length()));
                }
                // The allowed offset, in kilometres, is shown only when it converts to text, the
                // route is non-empty and car ids are present.
                if (StringUtils.floatToStr(data.getProgress().get(0).getTransInfo().getAllowOffset()) != null && !router.equals("") && data.getProgress().get(0).getTransInfo().getCarIds() != null) {
                    allowOffsetText.setText(StringUtils.floatToStr(data.getProgress().get(0).getTransInfo().getAllowOffset()) + "公里");
                }

                // Names are split on commas into one Person each, so "A,B" yields two drivers. The
                // list is cleared first so a reload does not append duplicates.
                driverPers.clear();
                if (data.getProgress().get(0).getTransInfo().getDriverNames() != null && !"".equals(data.getProgress().get(0).getTransInfo().getDriverNames())) {
                    String[] names = data.getProgress().get(0).getTransInfo().getDriverNames().split(",");
                    String requestDriver = "";
                    for (int i = 0; i < names.length; i++) {
                        Person person = new Person();
                        person.setName(names[i]);
                        driverPers.add(person);
                        requestDriver += " " + person.getName();
                    }
                }

                // Escorts follow the same comma-split rule as drivers.
                escortPers.clear();
                if (data.getProgress().get(0).getTransInfo().getEscortNames() != null && !"".equals(data.getProgress().get(0).getTransInfo().getEscortNames())) {
                    String[] names = data.getProgress().get(0).getTransInfo().getEscortNames().split(",");
                    String requestEscort = "";
                    for (int i = 0; i < names.length; i++) {
                        Person person = new Person();
                        person.setName(names[i]);
                        escortPers.add(person);
                        requestEscort += " " + person.getName();
                    }
                }
            }

        } else {
            transLinear.setVisibility(View.GONE);
        }

        // Runs after the driver and escort lists are filled, because it sizes the grids from their
        // counts.
        setGridView();

        // 爆破任务数据显示
        initGoodTable(this.detailInfo.getItem());

        // The list is refilled in place rather than replaced, so the field that itemClick indexes
        // is the one the new adapter shows.
        progresses.clear();
        if (data.getProgress() != null) {
            progresses.addAll(data.getProgress());
        }
        // A new adapter is built on each load; its status callback does nothing.
        TaskProgressAdapter adapter = new TaskProgressAdapter(this, progresses, new StatusCallback() {
            @Override
            public void setStatus(int position, int status) {

            }
        });
        // Video info is handed to the adapter only when the record has it.
        if (data.getWarehouseVideo() != null)
            adapter.setWarehouseVideoBean(data.getWarehouseVideo());
        if (data.getVehicleVideo() != null)
            adapter.setVehicleVideoBean(data.getVehicleVideo());
        scheduleListView.setAdapter(adapter);

    }

    /**
     * Fills a two-column goods table and hides the third column and the table tip. goodsList must
     * be non-null, since its size is read.
     */
    private void initGoodTable(List<Goods> goodsList) {
        goodtipTextView.setVisibility(View.GONE);
        goodtitleTextView3.setVisibility(View.GONE);
        gooddataListView3.setVisibility(View.GONE);
        // saveGoodManageFromNet runs before showGoodList, and both are keyed by the task id and
        // "10". The result replaces showGoodsList, which the goods list tap later passes on.
        List<String> listNoRepeat = GoodManageUtil.getNoRepeatListFrom(goodsList);
        GoodManageUtil.saveGoodManageFromNet(this, goodsList, detailInfo.getId() + "", "10");
        showGoodsList = GoodManageUtil.showGoodList(this, listNoRepeat, detailInfo.getId() + "", "10");
        // New lists are built on every call, so a reload replaces the table rather than appending
        // to it.
        listGoodTable1 = new ArrayList<>();
        listGoodTable2 = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            listGoodTable1.add(goodsList.get(i).getName());
            listGoodTable2.add(goodsList.get(i).getAmount() + goodsList.get(i).getUnit());
        }
        goodTableAdapter1 = new GoodTableAdapter(this, listGoodTable1);
        goodTableAdapter1.setFontColor(1);
        goodTableAdapter2 = new GoodTableAdapter(this, listGoodTable2);
        goodtitleTextView1.setText("物品名称");
        goodtitleTextView2.setText("任务计划用量");

        gooddataListView1.setAdapter(goodTableAdapter1);
        gooddataListView2.setAdapter(goodTableAdapter2);

    }

    /**
     * Makes each person grid a single row: its width is the count times 104, scaled by screen
     * density, with one column per person. With density 2.0 and three drivers the grid is 624
     * pixels wide with three columns. With no people it is zero wide with zero columns.
     */
    private void setGridView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Column width is a quarter of the screen width, set independently of the grid width
        // computed below.
        int gridviewWidth = StringUtils.getScreenWidth(TaskDetailsActivity.this) / 4;

        int size = driverPers.size();
        int length = (int) (size * 104 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, LinearLayout.LayoutParams.WRAP_CONTENT);
        driverGrid.setLayoutParams(params);
        driverGrid.setColumnWidth(gridviewWidth);
        driverGrid.setNumColumns(size);
        PersonShowAdapter adapter = new PersonShowAdapter(getApplicationContext(), driverPers);
        driverGrid.setAdapter(adapter);

        int sizeEscort = escortPers.size();
        int lengthEscort = (int) (sizeEscort * 104 * density);
        LinearLayout.LayoutParams paramsEscort = new LinearLayout.LayoutParams(lengthEscort, LinearLayout.LayoutParams.WRAP_CONTENT);
        escortGrid.setLayoutParams(paramsEscort);
        escortGrid.setColumnWidth(gridviewWidth);
        escortGrid.setNumColumns(sizeEscort);
        PersonShowAdapter adapterEscort = new PersonShowAdapter(getApplicationContext(), escortPers);
        escortGrid.setAdapter(adapterEscort);
    }

    /**
     * The SAVESUCCESS action triggers a reload, with the source chosen the same way as in
     * initView.
     */
    private void registerReceiver() {
        saveSuccessReceiver = new SaveSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SAVESUCCESS");
        registerReceiver(saveSuccessReceiver, filter);
    }

    /**
     * The update action reloads from the database only.
     */
    private void registerUpdateConutReceiver() {
        updateConutReceiver = new UpdateConutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.updateConutReceiver");
        registerReceiver(updateConutReceiver, filter);
    }

    /**
     * 返回键：信息页显示时切回步骤页，否则关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event counts, so holding the key does not toggle repeatedly.
        // Returning true consumes it; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (infoLinear.getVisibility() == View.VISIBLE) {
                stepLinear.setVisibility(View.VISIBLE);
                infoLinear.setVisibility(View.GONE);
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskdetails;
    }

    @Override
    protected void setTitle() {

    }

    /**
     * Unregisters both receivers registered in initView. unregisterReceiver throws for a receiver
     * that was never registered, so initView must have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(saveSuccessReceiver);
        unregisterReceiver(updateConutReceiver);
    }

    /**
     * Picks the database or the server depending on connectivity at the moment the broadcast
     * arrives.
     */
    private class SaveSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.isConnectingToInternet(TaskDetailsActivity.this)) {
                taskGetDetailOutline(tid);
            } else {
                taskGetDetail(tid);
            }
        }
    }

    /**
     * Always reloads the cached record, even when online, so it shows what was last written to the
     * database.
     */
    private class UpdateConutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            taskGetDetailOutline(tid);
        }
    }
}
