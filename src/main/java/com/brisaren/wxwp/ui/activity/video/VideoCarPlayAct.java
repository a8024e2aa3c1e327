/*
 * Plays back recorded video from the cameras of a vehicle, letting the user pick a camera, a day
 * or a route leg and then asking the presenter to query and play matching recordings. initView
 * reads the intent extras, builds the presenter around this view and the handler, and fills the
 * camera list. It then wires the seek bar and the time-shaft bar to the presenter's play manager.
 * Date picks, camera clicks, leg clicks and handler message 10000 all store a start/end window in
 * selectedLinkStartTime/EndTime and pass it to queryRecord. Rotation toggles a portrait layout and
 * a landscape layout where only the video fills the screen.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.DateSetInterface;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.newvideocenter.BackPlaySeekBar;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoPlayContract;
import com.brisaren.wxwp.ui.activity.newvideocenter.VideoTaskLinkModel;
import com.brisaren.wxwp.ui.activity.videoconter.PlayBackLinkAdapter;
import com.brisaren.wxwp.ui.view.DateSelector;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.ui.view.timeshaftbar.TimerShaftBar;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;
import com.mm.uc.PlayWindow;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the presenter's view, handing it the play window, seek bar, time and play/pause
 * labels, and the current route leg.
 */
public class VideoCarPlayAct extends AbsActivity implements NewVideoPlayContract.View{

    /**
     * Log tag built from the class name behind a fixed prefix.
     */
    private static final String TAG = "yzs_"+VideoCarPlayAct.class.getSimpleName();

    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.play_window)
    PlayWindow play_window;
    @Bind(R.id.progress_bar)
    BackPlaySeekBar mPlaySeekBar;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;//全屏非全屏
    @Bind(R.id.layout_menubar)
    LinearLayout  layout_menubar;//放大设置按钮
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;//关闭按钮

    @Bind(R.id.tv_play_pause)
    TextView tv_play_pause;//暂停或播放按钮
    @Bind(R.id.layout_link)
    LinearLayout layout_link;//轨迹回放按钮
    @Bind(R.id.view_temp)
    View view_temp;
    @Bind(R.id.tv_link_name)
    TextView tv_link_name;
    @Bind(R.id.tv_link_time)
    TextView tv_link_time;
    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.lrv_device_list)
    MaxRecyclerView lrvDeviceList;//设备信息列表

    @Bind(R.id.tv_select_device)
    TextView tvSelectDevice;//点击展示设备列表
    @Bind(R.id.tv_select_device_name)
    TextView tvSelecytDeviceName;//当前选中的设备
    @Bind(R.id.tv_select_dateStr)
    TextView tvSelectDate;//选中的播报开始时间

    /**
     * Stays null until showLinkList has run, so the layout_link click checks it first.
     */
    private PopupWindow pop_link;//9：16轨迹点击弹窗

    private PlayBackLinkAdapter playBackLinkAdapter;//轨迹列表适配器
    private VideoCarPlayPresenter mPresenter;
    private String channelId;
    private String channelName;
    private long taskId;
    private VideoDeviceListModel vehicleVideoBean;//设备列表
    private List<VideoDeviceListModel.SingleVideoBean> transToVideoList;//现场视频
    private List<VideoDeviceListModel.SingleVideoBean> transBackVideoList;//还库视频
    /**
     * Holds the on-site cameras first, then the return-to-depot cameras, in that order; the first
     * entry becomes the default channel.
     */
    private List<ChannelInfo> deviceList;//摄像头列表数据集合(现场或还库)
    private List<ChannelInfo> transToList;//现场列表数据集合
    private List<ChannelInfo> transBackList;//还库列表数据集合
    /**
     * 0 shows both camera groups, 30 only the on-site group, 60 only the return group, and any
     * other value shows none.
     */
    private int progressStatus;//车台状态
    DeviceListApapter deviceListApapter;//设备列表适配器
    DateSelector dateSelector;//日期选择器
    /**
     * Index of the highlighted route leg; the leg click handler un-highlights this entry before
     * moving it, and getLinkBean reads it.
     */
    private int mPosition=0;//回放轨迹选中第几条
    /**
     * True while the portrait layout is shown; onKeyDown uses it to decide whether Back closes the
     * page or only rotates back.
     */
    private boolean isFullscreen = true;//9：16和16：9切换
    @Bind(R.id.tsb_timeControlBar)
    TimerShaftBar timerShaftBar;

    //本次运输开始时间
    long link_transToStartTime;
    //本次运输结束时间
    long link_transToEndTime;

    //本次还库开始时间
    long link_transBackStartTime;
    //本次还库结束时间
    long link_transBackEndTime;
    //当前选中的时间
    long selectedLinkStartTime;
    /**
     * A value of 0 in either selected time means no window has been chosen yet; a camera click
     * then shows a toast instead of querying.
     */
    long selectedLinkEndTime;

    //查询日期插件
    private DateSetInterface dateSetInterface=new DateSetInterface() {
        @Override
        public void getDateSet(long sTime) {
            //如果正在播放，先停止，再重新查询录像
            if (mPresenter.mPlayManager.isPlaying(mPresenter.mPlayManager.getSelectedWindowIndex())){
                mPresenter.mPlayManager.stop(mPresenter.mPlayManager.getSelectedWindowIndex());
            }
            Log.i("xss","getDateSet: "+Utils.getStringTime(new Date(sTime),"yy-MM-dd HH:mm:ss"));
            tvSelectDate.setText(Utils.getDateToStrings(sTime));
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, so a start of 0 gives an end of 86,400,000. The
            // product fits in int before it is widened to long.
            long dayOfMillions= 1000 * 60 * 60 * 24;
            long endTime =sTime + dayOfMillions;
            Log.i("xss","getDateSet: "+Utils.getStringTime(new Date(endTime),"yy-MM-dd HH:mm:ss"));
            selectedLinkStartTime = sTime;
            selectedLinkEndTime = endTime;
            mPresenter.setStartPlayTime(selectedLinkStartTime);
            mPresenter.setEndPlayTime(selectedLinkEndTime);
            // Without a channel no query is sent; the toast says whether there are no cameras at
            // all or just none picked yet.
            if(TextUtils.isEmpty(mPresenter.getChannelId())){
                if(deviceList.size() == 0){
                    ToastUtils.show(VideoCarPlayAct.this,"暂无可播放的摄像头");
                }else{
                    ToastUtils.show(VideoCarPlayAct.this,"请选择播放的摄像头");
                }

            }else{
                mPresenter.queryRecord(selectedLinkStartTime,selectedLinkEndTime);
            }
            // The time-shaft bar is moved to the chosen day even when no query was sent.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(sTime));
            timerShaftBar.setCalendar(calendar);
            timerShaftBar.setPlayCalendar(calendar);
            //改变进度条播放时分秒
            timerShaftBar.setRefereshPlayTimeWithPlayer();
        }
    };

    /**
     * Runs on the main thread because it is created while the activity is built, and it is passed
     * to the presenter in initView. Codes 1, 1001 and 10000 are the only ones handled, and every
     * other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Code 1 carries a camera list, which is appended to the adapter's data; a
                    // null object only shows an empty-list toast.
                    List<ChannelInfo> channelList = (List<ChannelInfo>) msg.obj;
                    if(channelList!=null){
                        LogUtils.e(TAG, "Dss 展示设备信息成功" );
                        deviceListApapter.getDatas().addAll(channelList);
                        deviceListApapter.notifyDataSetChanged();
                    }else {
                        LogUtils.e(TAG, "Dss 展示设备信息失败" );
                        ToastUtils.show(VideoCarPlayAct.this, "设备列表为空");
                    }
                    break;
                // Code 1001 is sent by a camera item click with that camera's name.
                case 1001:
                    //隐藏摄像头列表并显示选中的设备名称
                    lrvDeviceList.setVisibility(View.GONE);
                    String deviceName =(String) msg.obj;
                    tvSelecytDeviceName.setText(deviceName);
                    break;
                // Code 10000 queries the day that ends at Utils.getTodayZero(): the start is
                // 86,400,000 ms earlier. Nothing happens when there are no cameras.
                case 10000:
                    if (deviceList.size()>0){
                        selectedLinkEndTime = Utils.getTodayZero();
                        //默认查询前一天的录像
                        selectedLinkStartTime = selectedLinkEndTime-1000*60*60*24;
                        mPresenter.queryRecord(selectedLinkStartTime,selectedLinkEndTime);
                        // The label shows camera 0, the same camera setDeviceListData made the
                        // default channel.
                        tvSelecytDeviceName.setText(deviceList.get(0).getName());
                        tvSelectDate.setText(Utils.getDateToStrings(selectedLinkStartTime));
                        // A fresh Handler created here also runs on the main thread; the
                        // presenter's auto flag is cleared one second later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.setAuto(false);
                            }
                        },1000);

                    }

                    break;
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.video_car_paly_act;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        // The task id defaults to 0 when the extra is absent.
        taskId=intent.getLongExtra("taskId",0);
        dateSelector=new DateSelector(VideoCarPlayAct.this,dateSetInterface);
        vehicleVideoBean = (VideoDeviceListModel) intent.getExtras().getSerializable("vehicleVideoList");
        progressStatus = intent.getExtras().getInt("progressStatus", 0);
        // With no vehicle data both video lists stay null, and setDeviceListData skips them,
        // leaving the camera list empty.
        if (vehicleVideoBean == null) {
            Log.i("xss", "车载视频数据源错误！ ");
        }else {
            transToVideoList = vehicleVideoBean.getTransTo();
            transBackVideoList=vehicleVideoBean.getTransBack();
        }
        tvName.setText(channelName);
        tvTitle.setText(channelName);
        tvTitle.setSelected(true);
        tvSelectDevice.setSelected(true);


        // The presenter is created before setDeviceListData, because the device adapter receives
        // it and the default channel is set on it there.
        mPresenter = new VideoCarPlayPresenter(this,getApplicationContext(),this,handler);

        mPresenter.initVideo();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        lrvDeviceList.setLayoutManager(layoutManager);
        setDeviceListData();

        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the seek bar calls setIsPuse(false) on the presenter, and releasing it
                // passes the final progress to changeProgress.
                mPresenter.setIsPuse(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mPresenter.changeProgress(progress);
            }

        });

        // Dragging the time shaft pauses the selected window if it is playing and then seeks to
        // the picked instant. seekByTime takes seconds, so a pick of 90,000 ms seeks to 90.
        timerShaftBar.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarPosChanged(Calendar selCalendar) {
                if(mPresenter.mPlayManager.isPlaying(mPresenter.mPlayManager.getSelectedWindowIndex())){
                    mPresenter.mPlayManager.pause(mPresenter.mPlayManager.getSelectedWindowIndex());
                }
                selectedLinkStartTime = selCalendar.getTimeInMillis();
                Log.i(TAG, "onTimerShaftBarPosChanged: "+Utils.getCurrentTime("yyyy-MM-dd HH:mm:ss",selCalendar.getTime()));
                //跳转到选中的时间播放
                mPresenter.mPlayManager.seekByTime(mPresenter.mPlayManager.getSelectedWindowIndex(), selectedLinkStartTime/1000);
                //改变进度条播放时分秒
                timerShaftBar.setRefereshPlayTimeWithPlayer();
            }

            @Override
            public void onTimerShaftBarDown(Calendar calendar) {
            }
        });
        timerShaftBar.setRefereshPlayTimeWithPlayer();
        mPresenter.setTimerShaftBar(timerShaftBar);
        // The seek bar stays wired but is hidden; the time-shaft bar is the visible way to move
        // through a recording.
        mPlaySeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示设备再列表上 根据车辆状态显示不同的视频
     */
    private void setDeviceListData() {
        deviceList = new ArrayList<>();
        transToList = new ArrayList<>();
        transBackList = new ArrayList<>();
        if(progressStatus != 0){
            if(progressStatus == 30){
                if(transToVideoList != null){
                    for (int i = 0; i < transToVideoList.size(); i++) {
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChnSncode(transToVideoList.get(i).getCode());
                        channelInfo.setName(transToVideoList.get(i).getName());
                        transToList.add(channelInfo);
                    }
                }
            }else if(progressStatus == 60){
                if(transBackVideoList != null){
                    for (int i = 0; i < transBackVideoList.size(); i++) {
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChnSncode(transBackVideoList.get(i).getCode());
                        channelInfo.setName(transBackVideoList.get(i).getName());
                        transBackList.add(channelInfo);
                    }
                }
            }
        }else{
            if(transToVideoList != null){
                for (int i = 0; i < transToVideoList.size(); i++) {
                    ChannelInfo channelInfo = new ChannelInfo();
                    channelInfo.setChnSncode(transToVideoList.get(i).getCode());
                    channelInfo.setName(transToVideoList.get(i).getName());
                    transToList.add(channelInfo);
                }
            }
            if(transBackVideoList != null){
                for (int i = 0; i < transBackVideoList.size(); i++) {
                    ChannelInfo channelInfo = new ChannelInfo();
                    channelInfo.setChnSncode(transBackVideoList.get(i).getCode());
                    channelInfo.setName(transBackVideoList.get(i).getName());
                    transBackList.add(channelInfo);
                }
            }
        }

        // The toast appears only when both groups are empty. The adapter is still created, just
        // with an empty list.
        if(transToList.size()==0 && transBackList.size() ==0){
            ToastUtils.show(VideoCarPlayAct.this,"暂无可播放的摄像头！");
        }
        if (transToList.size()>0){
            deviceList.addAll(transToList);//先把现场列表的数据加进去
        }
        if (transBackList.size()>0){
            deviceList.addAll(transBackList);//再加还库列表数据
        }

        deviceListApapter = new DeviceListApapter(VideoCarPlayAct.this, R.layout.item_video_device_list, deviceList,mPresenter);
        lrvDeviceList.setAdapter(deviceListApapter);
        //默认设置第一个摄像头为当前播放
        if (deviceListApapter.getDatas().size()>0){
            mPresenter.setChannelId(deviceListApapter.getDatas().get(0).getChnSncode());
        }
        deviceListApapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both branches set the clicked camera's code as the channel and query the stored
                // window; the only difference is that playback in window 0 is stopped first.
                deviceListApapter.setPlayingPosition(position);
                //如果当前在播放
                if(mPresenter.mPlayManager.isPlaying(0)){
                    mPresenter.mPlayManager.stop(0);
                    mPresenter.setChannelId(deviceListApapter.getDatas().get(position).getChnSncode());
                    if(selectedLinkStartTime!=0&& selectedLinkEndTime!=0){
                        mPresenter.queryRecord(selectedLinkStartTime,selectedLinkEndTime);
                    }else{
                        ToastUtils.show(VideoCarPlayAct.this,"请选择回放时间");
                    }

                }else{
                    mPresenter.setChannelId(deviceListApapter.getDatas().get(position).getChnSncode());
                    if(selectedLinkStartTime!=0&& selectedLinkEndTime!=0){
                        mPresenter.queryRecord(selectedLinkStartTime,selectedLinkEndTime);
                    }else{
                        ToastUtils.show(VideoCarPlayAct.this,"请选择回放时间");
                    }
                }
                deviceListApapter.notifyDataSetChanged();
                // The name is delivered through message 1001, whose handler hides the list and
                // shows the name.
                Message message = new Message();
                message.what =1001;
                message.obj =deviceListApapter.getDatas().get(position).getName();
                handler.sendMessage(message);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * One handler for every click wired by the binder, dispatched on the view id.
     */
    @OnClick({R.id.title_backs,R.id.iv_pl,
            R.id.tv_play_pause,R.id.tv_catch_screen,
            R.id.title_back,R.id.layout_link,
            R.id.tv_select_device,R.id.ll_select_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_backs:
            // Both ids only request the opposite orientation; the layout change itself happens in
            // onConfigurationChanged.
            case R.id.iv_pl:
                fullscreenMode();
                break;
            case R.id.tv_play_pause:
                mPresenter.onClickPausePlay(tv_play_pause);
                break;
            case R.id.tv_catch_screen:
                mPresenter.videoCapture();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_link:
                if(pop_link !=null){
                    // The leg pop-up drops down under view_temp.
                    pop_link.showAsDropDown(view_temp);
                }
                break;
            case R.id.tv_select_device:
                // The list opens or closes on each tap, but only when there are cameras to show.
                if (deviceList.size()>0){
                    if(lrvDeviceList.isShown()){
                        lrvDeviceList.setVisibility(View.GONE);
                    }else{
                        lrvDeviceList.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtils.show(VideoCarPlayAct.this,"暂无可播放的摄像头！");
                }
                break;
            case R.id.ll_select_date:
                dateSelector.showDialog(getSupportFragmentManager());
                break;
        }
    }


    @Override
    protected void setTitle() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showLinkList(List<VideoTaskLinkModel.BodyBean.LinkListBean> dataList) {

        setLinkTime(BasicParams.getLinName(dataList.get(0).getLinkType()), dataList.get(0).getStartTime(), dataList.get(0).getEndTime());
        pop_link = new PopupWindow(this);
        pop_link.setOutsideTouchable(true);
        pop_link.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_link.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View pop_link_view = LayoutInflater.from(this).inflate(R.layout.popup_videotask_link, null);

        RecyclerView lrv_window = (RecyclerView) pop_link_view
                .findViewById(R.id.lrv_videotask_link);
        pop_link.setContentView(pop_link_view);
        pop_link.setWidth(ScreenUtils.getScreenWidth(this));
        // More than four legs caps the pop-up at two sevenths of the screen height, with integer
        // division; a 1920 px screen gives 3840 / 7 = 548 px. Four or fewer keep the wrapped
        // height.
        if(dataList.size()>4){
            pop_link.setHeight(2*ScreenUtils.getSreenHeight(this) / 7);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL, false);
        lrv_window.setLayoutManager(layoutManager);
        playBackLinkAdapter = new PlayBackLinkAdapter(this,R.layout.video_link_list_item,dataList);
        lrv_window.setAdapter(playBackLinkAdapter);

        playBackLinkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LogUtils.e(TAG, "Dss 选择 position：" + position);
                // The previous entry is cleared before the new one is flagged, so at most one leg
                // shows as selected through this path.
                dataList.get(mPosition).setSelected(false);
                dataList.get(position).setSelected(true);
                mPosition = position;
                selectedLinkStartTime = dataList.get(position).getStartTime();
                selectedLinkEndTime = dataList.get(position).getEndTime();
                setLinkTime(BasicParams.getLinName(dataList.get(position).getLinkType()), dataList.get(position).getStartTime(), dataList.get(position).getEndTime());
                pop_link.dismiss();
                playBackLinkAdapter.notifyDataSetChanged();
                // A leg click also queries that leg's window straight away, with no channel check.
                mPresenter.queryRecord(dataList.get(position).getStartTime(),dataList.get(position).getEndTime());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // When several legs share a type, the last one in the list sets that type's times.
        for (int i = 0; i <dataList.size(); i++) {
            LogUtils.e(TAG, "Dss 车载"
                    +" type="+dataList.get(i).getLinkType()
                    +", 时间：dataList.get(i).getStartTime()="+dataList.get(i).getStartTime()
                    +",dataList.get(i).getEndTime()="+dataList.get(i).getEndTime());
            if(dataList.get(i).getLinkType() ==30){
                link_transToStartTime = dataList.get(i).getStartTime();
                link_transToEndTime= dataList.get(i).getEndTime();
                LogUtils.e(TAG, "Dss 运往现场时间：link_transToStartTime="+link_transToStartTime + ",link_transToEndTime="+link_transToEndTime);
            }
            if(dataList.get(i).getLinkType() ==60){
                link_transBackStartTime = dataList.get(i).getStartTime();
                link_transBackEndTime= dataList.get(i).getEndTime();
                LogUtils.e(TAG, "Dss 还库运输的时间：link_transBackStartTime="+link_transBackStartTime + ",link_transBackEndTime="+link_transBackEndTime);
            }
        }
        //当前选择的轨迹时间
        if (dataList.get(0).isSelected()){
            selectedLinkStartTime=dataList.get(0).getStartTime();
            selectedLinkEndTime = dataList.get(0).getEndTime();
            LogUtils.e(TAG, "Dss 车载首次进入的的时间：selectedLinkStartTime="+selectedLinkStartTime + ",selectedLinkEndTime="+selectedLinkEndTime);
        }
        // The device adapter exists only after setDeviceListData has run in initView.
        if (deviceListApapter!=null){
            deviceListApapter.setBackPlayStartTime(selectedLinkStartTime);
            deviceListApapter.setBackPlayEndTime(selectedLinkEndTime);
        }
    }

    /**
     * Posts the label updates to the UI thread, so this can be called from any thread. Both times
     * are shown as yy-MM-dd HH:mm:ss.
     */
    private void setLinkTime(final String linName, final long mTime, final long eTime){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_link_name.setText(linName);
                String s_date = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(mTime));
                String e_date = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(eTime));
                tv_link_time.setText(s_date + " - " + e_date);
            }
        });

    }

    @Override
    public PlayWindow getSurfaceViews() {
        return play_window;
    }

    @Override
    public BackPlaySeekBar getPlaySeekBar() {
        return mPlaySeekBar;
    }

    @Override
    public TextView getTvTime() {
        return tv_time;
    }

    @Override
    public TextView getTvType() {
        return tv_play_pause;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public PlayBackLinkAdapter getAdapter() {
        return playBackLinkAdapter;
    }

    @Override
    public VideoTaskLinkModel.BodyBean.LinkListBean getLinkBean() {
        // Reads the leg adapter, which exists only after showLinkList, at the highlighted index.
        return playBackLinkAdapter.getDatas().get(mPosition);
    }


    /**
     * Because && binds tighter than ||, any portrait request counts as portrait, while an
     * unspecified request counts only when the current configuration is portrait. Portrait turns
     * into landscape, and anything else turns into portrait.
     */
    public void fullscreenMode() {

        int ori = getRequestedOrientation();
        boolean fullscreen = ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || ori == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (fullscreen) {//竖屏变横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {//横屏变竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //切换横竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        WindowManager windowManager = this.getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        if (landscape) {//16：9

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) play_window.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            play_window.setLayoutParams(layoutParams);
            play_window.forceLayout(width, height);
            iv_pl.setImageResource(R.mipmap.zoom_down);
            title_layout.setVisibility(View.GONE);
            layout_menubar.setVisibility(View.GONE);

            layout_link.setVisibility(View.GONE);

            titleLayout.setVisibility(View.VISIBLE);
            isFullscreen = false;
        } else {//9：16

            mPresenter.initCommonWindow();
            iv_pl.setImageResource(R.mipmap.full_screen);
            title_layout.setVisibility(View.VISIBLE);
            layout_menubar.setVisibility(View.VISIBLE);
            // The route-leg button is hidden in both orientations.
            layout_link.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            isFullscreen = true;
        }
        // The full-screen flag follows the orientation; other orientation values leave it
        // unchanged.
        if (landscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation  == Configuration.ORIENTATION_PORTRAIT ) {
            // 改变回竖屏的时候移除当前Activity的FLAG_FULLSCREEN这个flag
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down first, and the platform logout is then posted to the main
        // thread. A failed logout is only printed.
        mPresenter.onDestroy();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    DataAdapteeImpl.getInstance().logout();
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 监听返回按钮，响应事件。返回值：true为我们处理完这个点击事件，不再往下传递；
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            if (isFullscreen){
                return super.onKeyDown(keyCode, event);
            }else {
                fullscreenMode();
                // fullscreenMode only requests the rotation. isFullscreen changes later, in
                // onConfigurationChanged, so the event is reported as handled here.
                return true;
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The selected window is paused on leaving the page and resumed on return, keeping its
        // position.
        mPresenter.mPlayManager.pause(mPresenter.mPlayManager.getSelectedWindowIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.mPlayManager.resume(mPresenter.mPlayManager.getSelectedWindowIndex());
    }
}
