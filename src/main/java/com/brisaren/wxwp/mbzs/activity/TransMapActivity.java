/*
 * Shows one transport step of a locally stored task: a map with the planned route and the
 * vehicle's recorded track, and an info tab with goods, vehicle, route addresses, crew and scene
 * photos. init() loads the task from DatabaseClient using the intent's task id, picks the step,
 * binds views, then calls transStatusInfo(), which fills the screen only when the transport status
 * extra is "4". That path starts pathWatch(), an asynchronous request whose response is split by
 * getPointTrack() into trackPoints and per-flag runs in objects before MapUtil draws them. MapUtil
 * also receives the activity's resume, pause and destroy calls.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorGridView;
import com.brisaren.wxwp.mbzs.View.CursorListView;
import com.brisaren.wxwp.mbzs.adapter.CarChangeInfoAdapter;
import com.brisaren.wxwp.mbzs.adapter.HeadImageAdapter;
import com.brisaren.wxwp.mbzs.adapter.PersonShowAdapter;
import com.brisaren.wxwp.mbzs.bean.CarChangeInfo;
import com.brisaren.wxwp.mbzs.bean.DetailInfo;
import com.brisaren.wxwp.mbzs.bean.GetTaskApplyTrans;
import com.brisaren.wxwp.mbzs.bean.Goods;
import com.brisaren.wxwp.mbzs.bean.Person;
import com.brisaren.wxwp.mbzs.bean.Pic;
import com.brisaren.wxwp.mbzs.bean.Position;
import com.brisaren.wxwp.mbzs.bean.Progress;
import com.brisaren.wxwp.mbzs.db.DatabaseClient;
import com.brisaren.wxwp.mbzs.utils.BitmapUtil;
import com.brisaren.wxwp.mbzs.utils.HttpClientApi;
import com.brisaren.wxwp.mbzs.utils.MapUtil;
import com.brisaren.wxwp.mbzs.utils.NetworkUtils;
import com.brisaren.wxwp.mbzs.utils.StringUtils;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;
import com.brisaren.wxwp.mbzs.utils.UIHelperUtils;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.PositionUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransMapActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private ImageView backIbt;

    private DetailInfo detailInfo;
    private String id;
    private String start_time;
    private String end_time;

    private TextView titleText;

    private Button trackBtn;
    private Button infoBtn;

    private View trackView;
    private View infoView;

    private TextView explosiveText;
    private TextView detonatorText;

    private TextView allowOffsetText;
    private TextView goodsText;

    private TextView routerText;
    private GridView driverGrid;
    private GridView escortGrid;


    private LinearLayout carInfoLinear;

    private TextView carText;

    private TextView finishText;

    /**
     * The step chosen by progressPosition; transStatusInfo() and initChangeCarInfo() read all
     * their step data from it.
     */
    private Progress progresses;
    private HeadImageAdapter imageAdapter;
    private CursorGridView imageGridView;

    private TextView sendStatuText;
    private TextView finishTimeText;
    private TextView seeCarInfoText;
    private TextView isAllowOffsetText;

    private MapUtil mapUtil = null;
    private RealTimeHandler realTimeHandler = new RealTimeHandler();
    private RealTimeLocRunnable realTimeLocRunnable = null;
    /**
     * Actual track points, rebuilt by getPointTrack() from each path_watch response and drawn as
     * one red line when no flagged runs were built.
     */
    private List<Position> positionList = new ArrayList<>();
    private List<LatLng> trackPoints;
    /**
     * Route points parsed by getPointRouter() from the step's TransInfo router string; this list
     * decides whether the map gets a blue route line or only the blast point.
     */
    private List<LatLng> routerPoints;
    private int mCurrentDirection = 0;

    private String status;

    /**
     * Index into detailInfo's step list, taken from the intent; -1 when the extra is absent.
     */
    private int niPosition = -1;
    private List<Person> drivers = new ArrayList<>();
    private List<Person> escorts = new ArrayList<>();

    private List<Pic> sceneShowList = new ArrayList<>();

    private String transstatus;

    private TextView tipSceneTv;
    /**
     * Step passed whole as a serializable intent extra; getGoodsInfo() reads its link report and
     * goods items, separately from progresses.
     */
    private Progress goodsProgress;

    private List<CarChangeInfo> carChangeInfoList = new ArrayList<>();
    private CarChangeInfoAdapter carChangeInfoAdapter;
    private CursorListView changeInfoListview;
    private TextView changeTitleTv;

    /**
     * While getPointTrack() runs, this holds the flag field of the run being filled, so each point
     * can be compared with it.
     */
    private String isLan;

    /**
     * Consecutive track points grouped by their flag field, one MapLan per run; pathWatch() draws
     * these and judges route deviation from them.
     */
    private List<MapLan> objects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init() calls setContentView, whose layout holds the TextureMapView handed to
        // MapUtil.
        SDKInitializer.initialize(getApplicationContext());
        BitmapUtil.init();
        init();
    }

    private void init() {
        setContentView(R.layout.activity_send_map);
        // getExtras() is read without a null check, so the launching intent must carry the task id
        // extra.
        id = getIntent().getExtras().getString("taskid");
        niPosition = getIntent().getIntExtra("progressPosition", -1);
        transstatus = getIntent().getExtras().getString("transStatus");
        detailInfo = DatabaseClient.getInstance(this).getDetailInfo(id);
        // With two or more steps the time window spans the first step's begin date and time to the
        // last step's, each as date and time strings joined; with one step or none it falls back
        // to the task's own start and end dates.
        if (detailInfo.getProgress() != null && detailInfo.getProgress().size() > 1) {
            this.start_time = detailInfo.getProgress().get(0).getBeginDate() + detailInfo.getProgress().get(0).getBeginTime();//开始时间
            this.end_time = detailInfo.getProgress().get(detailInfo.getProgress().size()-1).getBeginDate()+detailInfo.getProgress().get(detailInfo.getProgress().size()-1).getBeginTime();//结束时间
        } else {
            this.start_time = detailInfo.getStartDate();//开始时间
            this.end_time = detailInfo.getEndDate();//结束时间
        }
        // progressPosition picks the step whose details this screen shows. If it is negative or not
        // below the step count, progresses stays null.
        if (niPosition >= 0 && niPosition < detailInfo.getProgress().size()) {
            progresses = detailInfo.getProgress().get(niPosition);
        }
        // Read separately from progresses: getGoodsInfo() expects this extra to be set whenever
        // status is "4".
        goodsProgress = (Progress) getIntent().getSerializableExtra("goodsreceiveinfo");
        // The map view must be handed to MapUtil before transStatusInfo() runs, because the draw
        // calls there and in pathWatch() go through mapUtil.
        mapUtil = MapUtil.getInstance();
        mapUtil.init((TextureMapView) findViewById(R.id.send_map_see));
        trackPoints = new ArrayList<>();
        routerPoints = new ArrayList<>();
        trackBtn = (Button) findViewById(R.id.trans_track_btn);
        trackBtn.setOnClickListener(this);

        infoBtn = (Button) findViewById(R.id.trans_info_btn);
        infoBtn.setOnClickListener(this);

        trackView = findViewById(R.id.trans_track_layout);
        infoView = findViewById(R.id.trans_info_layout);

        explosiveText = (TextView) findViewById(R.id.trans_info_explosive);
        detonatorText = (TextView) findViewById(R.id.trans_info_detonator);
        isAllowOffsetText = (TextView ) findViewById(R.id.trans_isallowOffset);
        goodsText = (TextView) findViewById(R.id.trans_info_goods);

        carText = (TextView) findViewById(R.id.trans_info_car);
        carText.setOnClickListener(this);

        routerText = (TextView) findViewById(R.id.trans_info_router);

        allowOffsetText = (TextView) findViewById(R.id.trans_info_allowOffset);

        driverGrid = (GridView) findViewById(R.id.trans_info_driver);
        driverGrid.setOnItemClickListener(this);

        escortGrid = (GridView) findViewById(R.id.trans_info_escort);
        escortGrid.setOnItemClickListener(this);

        titleText = (TextView) findViewById(R.id.layout_title_text);
        backIbt = (ImageView) findViewById(R.id.layout_title_back);
        backIbt.setVisibility(View.VISIBLE);
        backIbt.setOnClickListener(this);

        finishTimeText = (TextView) findViewById(R.id.send_map_finish_time);

        sendStatuText = (TextView) findViewById(R.id.send_map_statue);

        carInfoLinear = (LinearLayout) findViewById(R.id.send_map_car_ll);
        carInfoLinear.setOnClickListener(this);

        seeCarInfoText = (TextView) findViewById(R.id.send_map_car);

        finishText = (TextView) findViewById(R.id.send_map_finish);
        finishText.setOnClickListener(this);

        imageGridView = (CursorGridView) findViewById(R.id.trans_info_gridview_img);
        imageGridView.setOnItemClickListener(this);

        tipSceneTv = (TextView) findViewById(R.id.trans_info_img_tip);

        titleText.setText("运行轨迹");

        changeTitleTv = (TextView) findViewById(R.id.trans_info_change_title);
        changeInfoListview = (CursorListView) findViewById(R.id.trans_info_change_info);

        // Must run last in init(): it uses the lists created above and every view found in this
        // method.
        transStatusInfo();

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the two tab buttons are handled; clicks on the car text, car row
        // and finish text, which also register this listener, match no case and do nothing.
        switch (view.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
            // Track tab: the selected button turns blue and the other grey, and only one of the
            // two panels stays visible.
            case R.id.trans_track_btn:
                trackBtn.setSelected(true);
                infoBtn.setSelected(false);
                trackBtn.setTextColor(getResources().getColor(R.color.colorBlue));
                infoBtn.setTextColor(getResources().getColor(R.color.text4));
                trackView.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.GONE);
                break;
            case R.id.trans_info_btn:
                trackBtn.setSelected(false);
                infoBtn.setSelected(true);
                trackBtn.setTextColor(getResources().getColor(R.color.text4));
                infoBtn.setTextColor(getResources().getColor(R.color.colorBlue));
                trackView.setVisibility(View.GONE);
                infoView.setVisibility(View.VISIBLE);
                break;
        }
    }

    //设置物品信息
    private void getGoodsInfo() {
        String explosiveUsedStr;
        // A value that already contains the kilogram unit is shown as is; otherwise the unit is
        // appended, so "12" shows as "12公斤" and a missing value shows "0公斤".
        if (goodsProgress.getLinkReport().getExplosiveUsed() != null) {
            explosiveUsedStr = goodsProgress.getLinkReport().getExplosiveUsed();
            if (!explosiveUsedStr.contains("公斤")) {
                explosiveText.setText(explosiveUsedStr + "公斤");
            } else {
                explosiveText.setText(explosiveUsedStr);
            }

        } else {
            explosiveText.setText("0公斤");
        }
        String detonatorUsedStr;
        if (goodsProgress.getLinkReport().getDetonatorUsed() != null) {
            detonatorUsedStr = goodsProgress.getLinkReport().getDetonatorUsed();
            // Same rule for detonators with their count unit: "30" becomes "30发" and null becomes
            // "0发".
            if (!detonatorUsedStr.contains("发")) {
                detonatorText.setText(detonatorUsedStr + "发");
            } else {
                detonatorText.setText(detonatorUsedStr);
            }

        } else {
            detonatorText.setText("0发");
        }
        List<Goods> item = goodsProgress.getItem();
        String itemName = "";
        String itemUsedNum = "";
        // Builds one line per named item as name, full-width colon, amount, unit; items with a
        // null name are skipped and a null amount prints as "0", so a crate of 5 boxes reads
        // "crate：5box".
        for (int i = 0; i < item.size(); i++) {
            if (item.get(i).getName() != null) {
                if (item.get(i).getAmount() != null) {
                    itemUsedNum = item.get(i).getAmount();
                } else {
                    itemUsedNum = "0";
                }
                itemName = itemName + item.get(i).getName() + "：" + itemUsedNum + "" + item.get(i).getUnit() + "\n";
            }
        }
        goodsText.setText(itemName);
    }

    //    进入页面时 设置Gridview
    private void setGridView() {
        // Each grid is sized to one row holding every person: column count equals list size and
        // width is size × 104 dp converted with the display density, so 3 drivers at density 2.0
        // give 624 px; an empty list gives a zero-width grid.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Column width is a quarter of the screen width and is shared by both grids.
        int gridViewWidth = StringUtils.getScreenWidth(this) / 4;
        int size = drivers.size(); // 获取GridView的列数
        int gridviewWidth = (int) (size * 104 * (density));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        driverGrid.setLayoutParams(params);
        driverGrid.setColumnWidth(gridViewWidth);
        driverGrid.setNumColumns(size);

        // The adapters wrap drivers and escorts as they stand now, so this must run after
        // transStatusInfo() has filled both lists from the comma-separated names.
        PersonShowAdapter driverAdapter = new PersonShowAdapter(getApplicationContext(), drivers);
        driverGrid.setOnItemClickListener(this);
        driverGrid.setAdapter(driverAdapter);

        size = escorts.size(); // 获取GridView的列数
        gridviewWidth = (int) (size * 104 * (density));
        params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        escortGrid.setLayoutParams(params);
        escortGrid.setColumnWidth(gridViewWidth);
        escortGrid.setNumColumns(size);

        PersonShowAdapter escortAdapter = new PersonShowAdapter(getApplicationContext(), escorts);
        escortGrid.setOnItemClickListener(this);
        escortGrid.setAdapter(escortAdapter);
    }

    /**
     * Always opens on the track tab first, matching the trans_track_btn branch of onClick().
     */
    private void transStatusInfo() {
        trackBtn.setSelected(true);
        infoBtn.setSelected(false);
        trackBtn.setTextColor(getResources().getColor(R.color.colorBlue));
        infoBtn.setTextColor(getResources().getColor(R.color.text4));
        trackView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.GONE);

        // Status "1" and "3" only relabel the finish button; any other status except "4" leaves
        // the label from the layout.
        if (transstatus.equals("1")) {
            finishText.setText("开始运输,点我");
        } else if (transstatus.equals("3")) {
            finishText.setText("到达目的地，点我");
        }
        // Status "4" hides the finish button and fills both tabs; every read below goes through
        // progresses, so progressPosition must name an existing step in this case.
        if (transstatus.equals("4")) {
            finishText.setVisibility(View.GONE);
            if (progresses.getTransInfo() != null) {
                if (progresses.getTransInfo().getArriveDate() != null) {
                    finishTimeText.setText("车辆于"+progresses.getTransInfo().getArriveDate()+"运输抵达终点");
                }
                // carText is set before pathWatch() sends its request, because getPointTrack()
                // later appends carText's text to the last-point marker.
                if (progresses.getTransInfo().getCarNos() != null) {
                    carText.setText(progresses.getTransInfo().getCarNos());
                } else {
                    carText.setText("");
                }
                if (progresses.getTransInfo().getAllowOffset() + "" != null) {
                    allowOffsetText.setText(progresses.getTransInfo().getAllowOffset() + "");
                }
                // The router string is parsed before the network check so routerPoints is ready
                // for the drawing choice further down.
                if (progresses.getTransInfo().getRouter() != null&&!progresses.getTransInfo().getRouter().equals("")) {
                    getPointRouter(progresses.getTransInfo().getRouter());

                }
                // With no network neither the track request nor any map drawing happens; the text
                // fields below are still filled.
                if (NetworkUtils.isConnectingToInternet(this)) {  //是否有网络
                    pathWatch(detailInfo.getId() + "", progresses.getStatus() + "");
                    String endTime = "";
                    String beginTime = "";
                    if (progresses.getLinkReport().getEndTime() != null) {
                        endTime = progresses.getLinkReport().getEndTime();
                    }
                    if (progresses.getLinkReport().getBeginTime() != null && !progresses.getLinkReport().getBeginTime().equals("")) {
                        beginTime = progresses.getLinkReport().getBeginTime();
                        // The begin time is a millisecond value stored as a string; it is parsed
                        // to long and formatted for the start-point marker image.
                        BitmapUtil.getStartPointPic(TransMapActivity.this, R.mipmap.mapline_starting, TimeUtils.longToString(Long.parseLong(progresses.getLinkReport().getBeginTime()), "yyyy-MM-dd HH:mm"));
                    }
                    if (progresses.getTransInfo().getRouter() != null && !progresses.getTransInfo().getRouter().equals("")) {
                        // With one or two parsed route points only the blast point is marked; with
                        // three or more, or when none parsed, the list goes to drawHistoryTrack in
                        // blue.
                        if (routerPoints == null || (routerPoints != null && routerPoints.size() > 0 && routerPoints.size() <= 2)) {
                            mapUtil.setBlastPoint(detailInfo.getLatitude(), detailInfo.getLongitude());
                        } else {
                            mapUtil.drawHistoryTrack(routerPoints, true, mCurrentDirection, Color.BLUE);
                        }
                    } else {
                        mapUtil.setBlastPoint(detailInfo.getLatitude(), detailInfo.getLongitude());
                    }
                }

                String routerTvstr = "";
                // Joins every non-empty position address with a leading "->"; the substring below
                // drops the first arrow, so addresses A and B give "->A->B" and then "A->B".
                if (progresses.getTransInfo() != null && progresses.getTransInfo().getPosition() != null && progresses.getTransInfo().getPosition().size() > 0) {
                    for (int i = 0; i < progresses.getTransInfo().getPosition().size(); i++) {
                        if (progresses.getTransInfo().getPosition().get(i).getAddr() != null && !progresses.getTransInfo().getPosition().get(i).getAddr().equals("")) {
                            routerTvstr += "->" + progresses.getTransInfo().getPosition().get(i).getAddr();
                        }
                    }
                }
                if (!routerTvstr.equals("")) {
                    routerText.setText(routerTvstr.substring(2, routerTvstr.length()));
                }

                // Names are split on commas into new Person objects appended to drivers; the lists
                // are never cleared, so they hold one entry per name for this single call.
                if (progresses.getTransInfo().getDriverNames() != null && !progresses.getTransInfo().getDriverNames().equals("")) {
                    String[] names = progresses.getTransInfo().getDriverNames().split(",");
                    for (int i = 0; i < names.length; i++) {
                        Person person = new Person();
                        person.setName(names[i]);
                        drivers.add(person);
                    }
                }
                if (progresses.getTransInfo().getEscortNames() != null && !progresses.getTransInfo().getEscortNames().equals("")) {
                    String[] names = progresses.getTransInfo().getEscortNames().split(",");
                    for (int i = 0; i < names.length; i++) {
                        Person person = new Person();
                        person.setName(names[i]);
                        escorts.add(person);
                    }
                }
            }

            // sceneShowList mirrors the adapter's picture list so onItemClick() can map a grid
            // position back to its picture URL.
            if (progresses.getPicture() != null && progresses.getPicture().size() > 0) {
                tipSceneTv.setVisibility(View.VISIBLE);
                sceneShowList.clear();
                sceneShowList.addAll(progresses.getPicture());
                imageAdapter = new HeadImageAdapter(this, progresses.getPicture());
                // The adapter is given a progress value of 99 before it is attached to the grid.
                imageAdapter.setProgress(99);
                imageGridView.setAdapter(imageAdapter);
            } else {
                tipSceneTv.setVisibility(View.GONE);
            }

            // Order matters: setGridView() must follow the driver and escort parsing above.
            getGoodsInfo();
            setGridView();
            initChangeCarInfo();
        }

    }

    private void initChangeCarInfo() {
        // Change records are appended to the existing list; the title appears only when there are
        // records, while the adapter is attached even when the list is empty.
        if(progresses.getCarChangeInfo()!=null&&progresses.getCarChangeInfo().size()>0){
            carChangeInfoList.addAll(progresses.getCarChangeInfo());
            changeTitleTv.setVisibility(View.VISIBLE);
        }
        carChangeInfoAdapter = new CarChangeInfoAdapter(this,carChangeInfoList);
        changeInfoListview.setAdapter(carChangeInfoAdapter);
    }

//加载实时运输定位
    private void pathWatch(String taskId, String status) {
        // The dialog is dismissed in both onError and onResponse, so every finished request closes
        // it.
        UIHelperUtils.showProgressDialog(TransMapActivity.this, "正在加载...", true);
        HttpClientApi.path_watch(this, taskId, status, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The raw body string returned here is what onResponse receives as its Object
                // argument.
                return response.body().string();
            }

            @Override
            public void onError(Request request, Exception e) {
                UIHelperUtils.dismissProgressDialog();
                UIHelperUtils.ToastMessage(TransMapActivity.this, "网络异常或服务器调用失败");
            }

            @Override
            public void onResponse(Object response) {
                UIHelperUtils.dismissProgressDialog();
                Log.i("sysout", "实时运输轨迹：" + response.toString());

                // A response that JsonUtils cannot parse into GetTaskApplyTrans gives null and is
                // ignored without a message.
                GetTaskApplyTrans trans = JsonUtils.parseJson(response.toString(), GetTaskApplyTrans.class);
                if (trans != null) {
                    // Code 1 means success; any other code shows the server message when one is
                    // present.
                    if (trans.getCode() == 1) {//调用成功
                        if (trans.getBody().getPath() != null && !trans.getBody().getPath().equals("")) {
                            // Rebuilds trackPoints and objects from the path string before either
                            // draw branch reads them.
                            getPointTrack(trans.getBody().getPath());
                            if (mapUtil != null) {
                                if (transstatus.equals("4")) {//运输结束
                                    // When the first run holds at least one point the runs are
                                    // drawn separately by flag; otherwise the whole track is drawn
                                    // as one red line.
                                    if (objects.size() > 0 && objects.get(0) != null && objects.get(0).getLatLngs() != null && objects.get(0).getLatLngs().size() > 0 ) {
                                        mapUtil.drawActualTrack(objects, mCurrentDirection);
                                    } else {
                                        mapUtil.drawActualTrack(trackPoints, mCurrentDirection, Color.RED);
                                    }

                                    // The trip counts as normal only when exactly one run exists
                                    // and its flag is "0"; flags 0,0,1 give two runs and the
                                    // deviated label. Status "4" uses the whole-trip wording.
                                    if(objects.size()==1&&objects.get(0).isLans.equals("0")){
                                        isAllowOffShowed(0);
                                    }else{
                                        isAllowOffShowed(1);
                                    }
                                } else {
                                    // Same drawing choice as the finished case, but the label uses
                                    // the in-progress wording from isAllowOffShowing().
                                    if (objects.size() > 0 && objects.get(0) != null && objects.get(0).getLatLngs() != null && objects.get(0).getLatLngs().size() > 0 ) {//运输中
                                        mapUtil.drawActualTrack(objects, mCurrentDirection);
                                    } else {
                                        mapUtil.drawActualTrack(trackPoints, mCurrentDirection, Color.RED);
                                    }

                                    if(objects.size()==1&&objects.get(0).isLans.equals("0")){
                                        isAllowOffShowing(0);
                                    }else{
                                        isAllowOffShowing(1);
                                    }

                                }
                            }
                        } else {
                            UIHelperUtils.ToastMessage(TransMapActivity.this, "暂无车辆实时位置信息");
                        }
                    } else {
                        if (trans.getMsg() != null) {
                            UIHelperUtils.ToastMessage(TransMapActivity.this, trans.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 1 shows the deviated colour and text; any other value shows the in-progress normal text. The
     * label becomes visible either way.
     */
    private void isAllowOffShowing(int i) {
        if(i==1){
            isAllowOffsetText.setBackgroundColor(getResources().getColor(R.color.color_bg_allowoffsetyes_text));
            isAllowOffsetText.setText("行驶路线已偏离");
        }else{
            isAllowOffsetText.setBackgroundColor(getResources().getColor(R.color.color_bg_allowoffsetno_text));
            isAllowOffsetText.setText("正常行驶中");
        }
        isAllowOffsetText.setVisibility(View.VISIBLE);
    }
    /**
     * Same as isAllowOffShowing() except that the normal case says the whole trip was normal.
     */
    private void isAllowOffShowed(int i) {
        if(i==1){
            isAllowOffsetText.setBackgroundColor(getResources().getColor(R.color.color_bg_allowoffsetyes_text));
            isAllowOffsetText.setText("行驶路线已偏离");
        }else{
            isAllowOffsetText.setBackgroundColor(getResources().getColor(R.color.color_bg_allowoffsetno_text));
            isAllowOffsetText.setText("全程行驶正常");
        }
        isAllowOffsetText.setVisibility(View.VISIBLE);
    }
    /**
     * The path is comma-separated points, each with pipe-separated fields: field 1 and field 0 are
     * passed in that order to the coordinate conversion, field 2 is the grouping flag, and field 3
     * a millisecond time.
     */
    private void getPointTrack(String point) {
        trackPoints.clear();
        String[] strings = point.split("\\,");
        String pointstring[] = new String[strings.length];
        // Both trackPoints and objects start empty for each response, so repeated requests do not
        // stack old points.
        objects.clear();
        for (int i = 0; i < strings.length; i++) {
            pointstring[i] = new String(strings[i]);
            String[] lonLat = pointstring[i].split("\\|");
            // The first point gets a start marker with its formatted time and the last gets an
            // arrow marker with time and car number; both markers need at least three fields.
            if(i==0&&lonLat.length>2){
                BitmapUtil.getStartPointPic(TransMapActivity.this, R.mipmap.mapline_starting, TimeUtils.longToString(Long.parseLong(lonLat[3]), "yyyy-MM-dd HH:mm"));
            }else if(i==strings.length-1&&lonLat.length>2){
                BitmapUtil.getArrowPointPic(TransMapActivity.this, R.mipmap.icon_point, TimeUtils.longToString(Long.parseLong(lonLat[3]), "yyyy-MM-dd HH:mm") +"\n"+carText.getText().toString());
            }
            // Any exception while converting or grouping a point is swallowed, and since
            // trackPoints.add comes last, that point is added to no list.
            try {
                Gps bdLocation = PositionUtils.gps84_To_bd09(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
                if(i==0){
                    // The first point opens the first run and sets isLan, which every later point
                    // is compared with.
                    MapLan mapLan =new MapLan();
                    mapLan.setIsLans(lonLat[2]);
                    mapLan.setLatLngs(new ArrayList<LatLng>());
                    objects.add(mapLan);
                    isLan = lonLat[2];
                }else{
                    // A flag change starts a new run. The boundary point is added to both runs so the drawn lines
                    // meet. Example with flags 0,0,0,0,1,1: run A gets points 1 to 4, and run B
                    // gets points 4 and 5.
                    if(!isLan.equals(lonLat[2])){
                        objects.get(objects.size()-1).getLatLngs().add(new LatLng(bdLocation.getWgLat(), bdLocation.getWgLon()));
                        MapLan mapLan =new MapLan();
                        mapLan.setIsLans(lonLat[2]);
                        List<LatLng> latLngs = new ArrayList<>();
                        latLngs.add(new LatLng(bdLocation.getWgLat(), bdLocation.getWgLon()));
                        mapLan.setLatLngs(latLngs);
                        objects.add(mapLan);
                        isLan = lonLat[2];
                    }else if(isLan.equals(lonLat[2])){
                        objects.get(objects.size()-1).getLatLngs().add(new LatLng(bdLocation.getWgLat(), bdLocation.getWgLon()));
                    }
                }

                // Every converted point also goes to the flat list used when no runs were built.
                trackPoints.add(new LatLng(bdLocation.getWgLat(), bdLocation.getWgLon()));
            } catch (Exception e) {

            }
        }

    }

    /**
     * Uses the same pipe-separated point format as getPointTrack() but reads only the two
     * coordinate fields; points that fail to parse are dropped.
     */
    private void getPointRouter(String point) {
        routerPoints.clear();
        String[] strings = point.split("\\,");
        String pointstring[] = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            pointstring[i] = new String(strings[i]);
            String[] lonLat = pointstring[i].split("\\|");
            try {
                Gps bdLocation = PositionUtils.gps84_To_bd09(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
                routerPoints.add(new LatLng(bdLocation.getWgLat(), bdLocation.getWgLon()));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the scene photo grid opens a viewer; clicks on the driver and escort grids take no
        // action here.
        if (parent.getId() == R.id.trans_info_gridview_img) {
            intentGralleryShow(sceneShowList.get(position).getUrl());
        }
    }

    /**
     * Wraps the single URL in a one-item list, passes it as "urls" and also as the current "url",
     * and opens the gallery screen.
     */
    public void intentGralleryShow(String imgurl) {
        List<String> urls = new ArrayList<>();
        String url;
        url = imgurl;
        urls.add(url);
        Intent intent = new Intent(TransMapActivity.this, GalleryViewPagerSampleActivity.class);
        intent.putExtra("urls", (Serializable) urls);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a reposting RealTimeLocRunnable so it does not call pathWatch() after the activity
        // is gone; the dialog is also closed in case a request is still pending.
        if (realTimeHandler != null && realTimeLocRunnable != null) {
            realTimeHandler.removeCallbacks(realTimeLocRunnable);
        }
        UIHelperUtils.dismissProgressDialog();
        mapUtil.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //实现地图生命周期管理
        mapUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //实现地图生命周期管理
        mapUtil.onPause();
    }

    /**
     * Sends two broadcasts in order: SAVESUCCESS carrying progress 20, then SUBMITSUCCESS with no
     * extras.
     */
    private void updateTaskDetail() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SAVESUCCESS");
        intent.putExtra("progress", 20);
        sendBroadcast(intent);
        Intent myIntent = new Intent();
        myIntent.setAction("android.intent.action.SUBMITSUCCESS");
        sendBroadcast(myIntent);
    }

    /**
     * Static nested class, so it holds no reference to the activity; it adds no handling beyond
     * the default, and is used only to schedule runnables.
     */
    static class RealTimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Each run requests the track using the task's own status rather than the step's, then reposts
     * itself; the interval is in minutes, so 5 becomes 5 × 1000 × 60 = 300000 ms.
     */
    class RealTimeLocRunnable implements Runnable {
        private int interval = 0;

        public RealTimeLocRunnable(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            pathWatch(detailInfo.getId() + "", detailInfo.getStatus() + "");
            realTimeHandler.postDelayed(this, interval * 1000 * 60);
        }
    }

    // 判断是否有这个环节
    private boolean isHaveLink(int key) {
        // Linear scan of the task's steps; returns true on the first step whose status equals key
        // and false when none match or the list is empty.
        boolean isHave = false;
        for (int i = 0; i < detailInfo.getProgress().size(); i++) {
            if (detailInfo.getProgress().get(i).getStatus() == key) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }


    /**
     * One run of consecutive track points sharing the same flag field; the boundary point of a
     * flag change appears in both adjacent runs.
     */
    public class MapLan implements Serializable{
        /**
         * Flag value copied from a point's third field; pathWatch() reads it directly and treats
         * "0" as normal.
         */
        private String isLans;
        private List<LatLng> latLngs;

        public String getIsLans() {
            return isLans;
        }

        public void setIsLans(String isLans) {
            this.isLans = isLans;
        }

        public List<LatLng> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<LatLng> latLngs) {
            this.latLngs = latLngs;
        }
    }
}
