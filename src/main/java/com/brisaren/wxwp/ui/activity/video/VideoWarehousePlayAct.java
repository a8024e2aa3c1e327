/*
 * Plays back recorded video for one warehouse task, letting the user choose a camera, a task link
 * or a day, and scrub on a time shaft. The intent supplies the channel name, the task id, a
 * VideoDeviceListModel with outbound and return-trip cameras, and a progress status that decides
 * which of those cameras are listed. initView creates the VideoWarehousePlayPresenter, handing it
 * this view and the handler, then builds the camera list and hooks the seek bar and TimerShaftBar
 * to the presenter's mPlayManager. Every path that starts playback first sets
 * selectedLinkStartTime and selectedLinkEndTime, then calls presenter.queryRecord over that
 * millisecond range. Those two fields are shared by the link popup, the date picker, the time
 * shaft listener and the handler, all on the main thread. Rotating between portrait and landscape
 * swaps in a full-screen layout.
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
import com.brisaren.wxwp.ui.view.DialogCallback;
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

public class VideoWarehousePlayAct extends AbsActivity implements NewVideoPlayContract.View {
    /**
     * Prefix used on every log line from this screen.
     */
    private static final String TAG = "yzs_" + VideoWarehousePlayAct.class.getSimpleName();

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.play_window)
    PlayWindow play_window;
    @Bind(R.id.progress_bar)
    BackPlaySeekBar mPlaySeekBar;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
    @Bind(R.id.layout_menubar)
    LinearLayout layout_menubar;
    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_play_pause)
    TextView tv_play_pause;
    @Bind(R.id.layout_link)
    LinearLayout layout_link;
    @Bind(R.id.view_temp)
    View view_temp;
    @Bind(R.id.tv_link_name)
    TextView tv_link_name;
    @Bind(R.id.tv_link_time)
    TextView tv_link_time;

    /**
     * Index into the link list of the entry marked selected. It starts at 0 to match the first
     * link, the popup click handler uses it to clear the old mark, and getLinkBean reads it.
     */
    private int mPosition = 0;
    private PopupWindow pop_link;
    /**
     * Starts true and is set to true when the portrait layout is applied, false when the landscape
     * layout is applied. onKeyDown lets Back leave the screen only while it is true.
     */
    private boolean isFullscreen = true;
    private PlayBackLinkAdapter playBackLinkAdapter;
    private VideoWarehousePlayPresenter presenter;
    /**
     * 选择设备
     */
    @Bind(R.id.lrv_device_list)
    MaxRecyclerView lrvDeviceList;
    /**
     * Adapter for lrvDeviceList, created in setDeviceListData. Handler message 1 appends further
     * ChannelInfo entries to its data.
     */
    DeviceListApapter deviceListApapter;

    @Bind(R.id.tv_select_device)
    TextView tvSelectDevice;
    /**
     * 切换设备的名称
     */
    @Bind(R.id.tv_select_device_name)
    TextView tvSelecytDeviceName;
    @Bind(R.id.tv_select_dateStr)
    TextView tvSelectDate;
    /**
     * 播放的时间轴
     **/
    @Bind(R.id.tsb_timeControlBar)
    TimerShaftBar timerShaftBar;

    /**
     * 任务ID
     */
    private long taskId;
    /**
     * wxwp接口获取到的数据
     */
    private List<VideoDeviceListModel.SingleVideoBean> receiveVideoList;
    /**
     * Return-trip cameras from getTransBack. Like receiveVideoList (from getTransTo), it stays
     * null when the intent carried no VideoDeviceListModel.
     */
    private List<VideoDeviceListModel.SingleVideoBean> backToVideoList;
    /**
     * Cameras offered for playback: all outbound entries first, then all return entries, as chosen
     * by progressStatus.
     */
    private List<ChannelInfo> deviceList;
    /**
     * Scratch lists rebuilt from scratch on each setDeviceListData call, so repeated calls never
     * accumulate entries.
     */
    private List<ChannelInfo> transToList, transBackList;

    private String channelId, channelName;
    private VideoDeviceListModel wvListData;
    /**
     * Selects the cameras to list: 0 lists both trips, 20 only outbound, 70 only return, and any
     * other value lists none.
     */
    private int progressStatus;
    /**
     * 是否是通过布控球进来的
     */
    private boolean fromEquip;

    /**
     * Filled in showLinkList from the links of type 20 (outbound) and type 70 (return). If several
     * links share a type, the last one in the list wins.
     */
    long link_goodsGetStartTime,link_goodsGetEndTime;
    long link_returnWarehouseStartTime,link_returnWarehouseEndTime;

    @Override
    protected int getLayoutId() {
        return R.layout.video_warehose_paly_act;
    }

    @Override
    protected void setTitle() {

    }
    private DialogCallback dialogCallback;
    @Override
    protected void initView() {
        // Intent extras are read before anything else because the device list and both title texts
        // depend on them.
        Intent intent = getIntent();
        channelName = intent.getStringExtra("channelName");
        taskId = intent.getLongExtra("taskId", 0);
        // getExtras() is dereferenced directly, so this screen expects to be started with extras.
        // A missing or absent warehouseVideoList only produces the log line below.
        wvListData = (VideoDeviceListModel) intent.getExtras().getSerializable("warehouseVideoList");
        progressStatus = intent.getExtras().getInt("progressStatus", 0);
        fromEquip = intent.getBooleanExtra("fromEquip",false);
        /**
         * 判断是通过布控球进来的改变输出
         */
        if (fromEquip){
            tvSelectDevice.setText("选择布控球");
        }

        // With no model, both video lists stay null, so setDeviceListData finds no cameras and
        // shows its "no camera" toast.
        if (wvListData == null) {
            Log.i("xss", "仓库视频数据源错误！ ");
        } else {
            receiveVideoList = wvListData.getTransTo();
            backToVideoList = wvListData.getTransBack();
        }

        dialogCallback = new DialogCallback(this, "视频加载中");
        dateSelector = new DateSelector(this, dateSetInterface);
        tvName.setText(channelName);
        tvTitle.setText(channelName);
        tvTitle.setSelected(true);
        tvSelectDevice.setSelected(true);
        // The presenter has to exist before setDeviceListData runs, because that method passes it
        // to the adapter and calls setChannelId. The handler is shared so the presenter's side can
        // post the messages handled at the bottom of this class.
        presenter = new VideoWarehousePlayPresenter(this, getApplicationContext(), this,handler);
        presenter.initVideo();
        //设置样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lrvDeviceList.setLayoutManager(linearLayoutManager);
        setDeviceListData();
        // Intermediate progress is ignored. Only the value at release goes to changeProgress, so
        // dragging does not trigger repeated seeks.
        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                presenter.setIsPuse(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress_t = seekBar.getProgress();
                presenter.changeProgress(progress_t);
            }
        });

        timerShaftBar.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarDown(Calendar calendar) {

            }

            // Dragging the time shaft pauses any playing window, then seeks it to the chosen
            // moment in whole seconds. For example, 90,500 ms becomes 90 s because of integer
            // division. Only the start of the selected range is overwritten, so a later camera
            // switch queries from this point up to the old end time.
            @Override
            public void onTimerShaftBarPosChanged(Calendar calendar) {
                if (presenter.mPlayManager.isPlaying(presenter.mPlayManager.getSelectedWindowIndex())) {
                    presenter.mPlayManager.pause(presenter.mPlayManager.getSelectedWindowIndex());
                }
                selectedLinkStartTime = calendar.getTimeInMillis();

                Log.i(TAG, "onTimerShaftBarPosChanged: " + Utils.getCurrentTime("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
                presenter.mPlayManager.seekByTime(presenter.mPlayManager.getSelectedWindowIndex(), selectedLinkStartTime / 1000);
                timerShaftBar.setRefereshPlayTimeWithPlayer();
            }
        });
        timerShaftBar.setRefereshPlayTimeWithPlayer();
        // 加载录像数据  -- 绑定定时轴
        presenter.setTimerShaftBar(timerShaftBar);
        // The seek bar is kept bound and listened to but hidden; the time shaft is the visible
        // position control.
        mPlaySeekBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Converts the task's SingleVideoBean entries into ChannelInfo objects, copying code into
     * chnSncode and copying the name. progressStatus picks which trips are included. The method
     * then creates the adapter, preselects the first camera in the presenter and installs the tap
     * handler.
     */
    private void setDeviceListData() {
        deviceList = new ArrayList<>();
        transToList = new ArrayList<>();
        transBackList = new ArrayList<>();

        switch (progressStatus) {
            case 0:
                //全部
                if (receiveVideoList != null) {
                    for (int i = 0; i < receiveVideoList.size(); i++) {
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChnSncode(receiveVideoList.get(i).getCode());
                        channelInfo.setName(receiveVideoList.get(i).getName());
                        transToList.add(channelInfo);
                    }
                }
                if (backToVideoList != null) {
                    for (int i = 0; i < backToVideoList.size(); i++) {
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChnSncode(backToVideoList.get(i).getCode());
                        channelInfo.setName(backToVideoList.get(i).getName());
                        transBackList.add(channelInfo);
                    }
                }
                break;
            case 20:
                //在途
                if (receiveVideoList != null) {
                    for (int i = 0; i < receiveVideoList.size(); i++) {
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChnSncode(receiveVideoList.get(i).getCode());
                        channelInfo.setName(receiveVideoList.get(i).getName());
                        transToList.add(channelInfo);
                    }
                }
                break;
            case 70:
                //还库途中
                if (backToVideoList != null) {
                    for (int i = 0; i < backToVideoList.size(); i++) {
                        ChannelInfo channelInfo = new ChannelInfo();
                        channelInfo.setChnSncode(backToVideoList.get(i).getCode());
                        channelInfo.setName(backToVideoList.get(i).getName());
                        transBackList.add(channelInfo);
                    }
                }
                break;
            default:
                break;
        }
        // An empty result only shows a toast. The adapter is still created, with an empty list, so
        // later handler messages can append to it.
        if (transToList.size() == 0 && transBackList.size() == 0) {
            //防止服务器返回正异常数据
            ToastUtils.show(this, "暂无可播放的摄像头！");

        }
        if (transToList.size() > 0) {
            deviceList.addAll(transToList);
        }
        if (transBackList.size() > 0) {
            deviceList.addAll(transBackList);
        }

        deviceListApapter = new DeviceListApapter(this, R.layout.item_video_device_list, deviceList, presenter);
        lrvDeviceList.setAdapter(deviceListApapter);
        // Preselecting the first camera lets the date picker and message 10000 start a query
        // without a tap. With no cameras, the presenter keeps no channel and the date picker
        // prompts instead.
        if (deviceListApapter.getDatas().size() > 0) {
            presenter.setChannelId(deviceListApapter.getDatas().get(0).getChnSncode());
        }
        deviceListApapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both branches switch the presenter to the tapped camera. The only difference is
                // that a playing window 0 is stopped first. A query runs only when both range ends
                // are non-zero, since 0 here means no range has been chosen yet.
                deviceListApapter.setPlayingPosition(position);
                if (presenter.mPlayManager.isPlaying(0)) {
                    presenter.mPlayManager.stop(0);
                    presenter.setChannelId(deviceListApapter.getDatas().get(position).getChnSncode());
                    if (selectedLinkStartTime != 0 && selectedLinkEndTime != 0) {
                        presenter.queryRecord(selectedLinkStartTime, selectedLinkEndTime);
                    } else {
                        ToastUtils.show(VideoWarehousePlayAct.this, "请选择回放时间");
                    }
                } else {
                    presenter.setChannelId(deviceListApapter.getDatas().get(position).getChnSncode());
                    if (selectedLinkStartTime != 0 && selectedLinkEndTime != 0) {
                        presenter.queryRecord(selectedLinkStartTime, selectedLinkEndTime);
                    } else {
                        ToastUtils.show(VideoWarehousePlayAct.this, "请选择回放时间");
                    }
                }
                deviceListApapter.notifyDataSetChanged();
                // The list is hidden and the name shown through message 1001. That update runs
                // after this click handler returns, not inside it.
                Message msg_name = new Message();
                msg_name.what = 1001;
                msg_name.obj = deviceListApapter.getDatas().get(position).getName();
                handler.sendMessage(msg_name);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * iv_pl and title_backs both toggle orientation. layout_link does nothing until showLinkList
     * has built the popup. ll_select_date opens the DateSelector, whose result arrives in
     * dateSetInterface.
     */
    @OnClick({R.id.title_back, R.id.iv_pl, R.id.tv_play_pause, R.id.tv_catch_screen, R.id.layout_link, R.id.tv_select_device, R.id.title_backs, R.id.ll_select_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pl:
            case R.id.title_backs:
                fullscreenMode();
                break;
            case R.id.tv_play_pause:
                presenter.onClickPausePlay(tv_play_pause);
                break;
            case R.id.tv_catch_screen:
                presenter.videoCapture();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_link:
                if (pop_link != null) {
                    pop_link.showAsDropDown(view_temp);
                }
                break;
            case R.id.tv_select_device:
                // The camera list is shown or hidden only when there is at least one camera;
                // otherwise the user gets the "no camera" toast.
                if (deviceList.size() > 0) {
                    if (lrvDeviceList.isShown()) {
                        lrvDeviceList.setVisibility(View.GONE);
                    } else {
                        lrvDeviceList.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(VideoWarehousePlayAct.this, "暂无可播放的摄像头！");
                }
                break;
            case R.id.ll_select_date:
                dateSelector.showDialog(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle mBundle) {
        super.onCreate(mBundle);
        ButterKnife.bind(this);
    }

    DateSelector dateSelector;
    /**
     * Millisecond range passed to queryRecord, where 0 means "not chosen yet". It is written by
     * showLinkList, popup clicks, time shaft drags (start only), the date picker and message
     * 10000.
     */
    long selectedLinkStartTime, selectedLinkEndTime;

    @Override
    public void showLinkList(final List<VideoTaskLinkModel.BodyBean.LinkListBean> dataList) {
        setLinkTime(BasicParams.getLinName(dataList.get(0).getLinkType()), dataList.get(0).getStartTime(), dataList.get(0).getEndTime());
        pop_link = new PopupWindow(this);
        pop_link.setOutsideTouchable(true);
        pop_link.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_link.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_videotask_link, null);
        RecyclerView linkRecyclerView = (RecyclerView) layout.findViewById(R.id.lrv_videotask_link);
        pop_link.setContentView(layout);
        // This replaces the WRAP_CONTENT width set above, so the popup always spans the screen.
        // Height stays wrap-content unless there are more than four links. In that case it is
        // capped at 2/7 of the screen height, e.g. 1920 * 2 / 7 = 548 px after integer division.
        pop_link.setWidth(ScreenUtils.getScreenWidth(this));
        if (dataList.size() > 4) {
            pop_link.setHeight(ScreenUtils.getSreenHeight(this) * 2 / 7);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        linkRecyclerView.setLayoutManager(linearLayoutManager);
        playBackLinkAdapter = new PlayBackLinkAdapter(this, R.layout.video_link_list_item,
                dataList);
        linkRecyclerView.setAdapter(playBackLinkAdapter);
        playBackLinkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The previous entry's flag is cleared before the new one is set, so exactly one
                // link stays marked. The selected range is then stored, displayed and queried.
                dataList.get(mPosition).setSelected(false);
                dataList.get(position).setSelected(true);
                mPosition = position;
                selectedLinkStartTime = dataList.get(position).getStartTime();
                selectedLinkEndTime = dataList.get(position).getEndTime();
                setLinkTime(BasicParams.getLinName(dataList.get(position).getLinkType()), dataList.get(position).getStartTime(), dataList.get(position).getEndTime());
                pop_link.dismiss();
                playBackLinkAdapter.notifyDataSetChanged();
                presenter.queryRecord(dataList.get(position).getStartTime(), dataList.get(position).getEndTime());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        for (int i = 0; i < dataList.size(); i++) {
            LogUtils.e(TAG, "Dss 仓库 type=" + dataList.get(i).getLinkType() + ", 时间：dataList.get(i).getStartTime()="
                    + dataList.get(i).getStartTime() + ",dataList.get(i).getEndTime()=" + dataList.get(i).getEndTime());
            if (dataList.get(i).getLinkType() == 20) {
                link_goodsGetStartTime = dataList.get(i).getStartTime();
                link_goodsGetEndTime = dataList.get(i).getEndTime();
                LogUtils.e(TAG, "Dss 运往现场时间：link_goodsGetStartTime=" + link_goodsGetStartTime + ",link_goodsGetEndTime=" + link_goodsGetEndTime);
            }
            if (dataList.get(i).getLinkType() == 70) {
                link_returnWarehouseStartTime = dataList.get(i).getStartTime();
                link_returnWarehouseEndTime = dataList.get(i).getEndTime();
                LogUtils.e(TAG, "Dss 还库运输的时间：link_returnWarehouseStartTime=" + link_returnWarehouseStartTime + ",link_returnWarehouseEndTime=" + link_returnWarehouseEndTime);
            }
        }
        // The first link seeds the range only if it arrived already marked selected; otherwise the
        // range stays as it was.
        if (dataList.get(0).isSelected()) {
            selectedLinkStartTime = dataList.get(0).getStartTime();
            selectedLinkEndTime = dataList.get(0).getEndTime();
            LogUtils.e(TAG, "Dss 仓库首次进入的的时间：selectedLinkStartTime=" + selectedLinkStartTime + ",selectedLinkEndTime=" + selectedLinkEndTime);
        }
        // Gives the device adapter the same range so it can start playback for a camera tap.
        if (deviceListApapter != null){
            deviceListApapter.setBackPlayStartTime(selectedLinkStartTime);
            deviceListApapter.setBackPlayEndTime(selectedLinkEndTime);
        }
    }

    /**
     * Posts to the UI thread so callers on any thread can update the link labels. Both times are
     * formatted as yy-MM-dd HH:mm:ss and joined with " - ".
     */
    private void setLinkTime(final String linName, final long mTime, final long eTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_link_name.setText(linName);
                String start = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(mTime));
                String end = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(eTime));
                tv_link_time.setText(start + " - " + end);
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
        // Needs showLinkList to have created playBackLinkAdapter. It returns the link at
        // mPosition, the one last marked selected.
        return playBackLinkAdapter.getDatas().get(mPosition);
    }

    public void fullscreenMode() {
        int ori = this.getRequestedOrientation();
        // Counts as portrait when portrait or reverse portrait was requested, or when nothing was
        // requested and the current configuration is portrait. The opposite orientation is then
        // requested, and the layout switch happens in onConfigurationChanged.
        boolean isPortrait = ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED == ori && this.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        if (isPortrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        WindowManager windowManager = getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // In landscape, play_window is sized to the whole display and the title, menu bar and link
        // bar are hidden. The alternate title layout is shown instead.
        if (isLandscape) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) play_window.getLayoutParams();
            lp.width = width;
            lp.height = height;
            play_window.setLayoutParams(lp);
            play_window.forceLayout(width, height);
            iv_pl.setImageResource(R.mipmap.zoom_down);
            title_layout.setVisibility(View.GONE);
            layout_menubar.setVisibility(View.GONE);
            layout_link.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            isFullscreen = false;
        } else {
            // The presenter restores the playback window's normal size. layout_link is hidden in
            // both branches.
            presenter.initCommonWindow();
            iv_pl.setImageResource(R.mipmap.full_screen);
            title_layout.setVisibility(View.VISIBLE);
            layout_menubar.setVisibility(View.VISIBLE);
            layout_link.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            isFullscreen = true;
        }
        // The status bar is hidden in landscape. The flag is cleared only when the new orientation
        // is explicitly portrait, so any other value leaves it unchanged.
        if (isLandscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released first. Logout is posted to the main thread's queue, so it runs
        // after onDestroy returns, and a BusinessException from it is only printed.
        presenter.onDestroy();
        new Handler().post(new Runnable() {
            public void run() {
                try {
                    DataAdapteeImpl.getInstance().logout();
                } catch (BusinessException mE) {
                    mE.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_BACK:
                System.out.println("按下了back键   onKeyDown()");
                // In landscape, Back rotates to portrait and consumes the event instead of closing
                // the screen.
                if (isFullscreen) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    fullscreenMode();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only the selected window matches onResume, which resumes that same window.
        presenter.mPlayManager.pause(presenter.mPlayManager.getSelectedWindowIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.mPlayManager.resume(presenter.mPlayManager.getSelectedWindowIndex());
    }


    /**
     * Receives the day chosen in the DateSelector. Any playing window is stopped, and the range is
     * set to 24 hours from the chosen start: 24*60*60*1000 = 86,400,000 ms, which fits in an int
     * before being added to the long start. The range goes to the presenter and the time shaft
     * moves to the start.
     */
    private DateSetInterface dateSetInterface = new DateSetInterface() {
        @Override
        public void getDateSet(long mStartTime) {
            if (presenter.mPlayManager.isPlaying(presenter.mPlayManager.getSelectedWindowIndex())) {
                presenter.mPlayManager.stop(presenter.mPlayManager.getSelectedWindowIndex());
            }
            Log.i("xss", "getDateSet: " + Utils.getStringTime(new Date(mStartTime), "yy-MM-dd HH:mm:ss"));
            tvSelectDate.setText(Utils.getDateToStrings(mStartTime));
            long mEndTime = mStartTime + (24 * 60 * 60 * 1000);
            Log.i("xss", "getDateSet: " + Utils.getStringTime(new Date(mEndTime), "yy-MM-dd HH:mm:ss"));
            selectedLinkStartTime = mStartTime;
            selectedLinkEndTime = mEndTime;

            presenter.setStartPlayTime(selectedLinkStartTime);
            presenter.setEndPlayTime(selectedLinkEndTime);
            // A query runs only if the presenter has a camera. Otherwise the toast says either
            // that there are no cameras or that one must be chosen.
            if (TextUtils.isEmpty(presenter.getChannelId())) {
                if (deviceList.size() == 0) {
                    ToastUtils.show(VideoWarehousePlayAct.this, "暂无可播放的摄像头");
                } else {
                    ToastUtils.show(VideoWarehousePlayAct.this, "请选择播放的摄像头");
                }
            } else {
                presenter.queryRecord(selectedLinkStartTime, selectedLinkEndTime);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(mStartTime));
            timerShaftBar.setCalendar(calendar);
            timerShaftBar.setPlayCalendar(calendar);
            timerShaftBar.setRefereshPlayTimeWithPlayer();
        }
    };


    /**
     * Runs on the main thread. Message 1 appends a ChannelInfo list to the device adapter; a null
     * list shows a toast instead. Message 1001 hides the device list and shows the chosen camera's
     * name.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://弹出框 展示
                    List<ChannelInfo> itemList = (List<ChannelInfo>) msg.obj;
                    if (itemList != null){
                        LogUtils.e(TAG,"Dss 展示设备信息成功");
                        deviceListApapter.getDatas().addAll(itemList);
                        deviceListApapter.notifyDataSetChanged();
                    }else {
                        LogUtils.e(TAG,"Dss 展示设备信息失败");
                        ToastUtils.show(VideoWarehousePlayAct.this,"设备列表为空");
                    }
                    break;
                case 1001:
                    lrvDeviceList.setVisibility(View.GONE);
                    String obj = (String) msg.obj;
                    tvSelecytDeviceName.setText(obj);
                    break;
                // Default playback when at least one camera exists. The end is
                // Utils.getTodayZero() and the start is 86,400,000 ms earlier, so the query covers
                // the full day before that instant. The first camera's name and the start date are
                // displayed.
                case 10000:
                    if (deviceList.size() > 0) {
                        selectedLinkEndTime = Utils.getTodayZero();
                        selectedLinkStartTime = selectedLinkEndTime - (24 * 60 * 60 * 1000);
                        // 加载录像数据  -- 绑定定时轴
                        presenter.queryRecord(selectedLinkStartTime, selectedLinkEndTime);
                        tvSelecytDeviceName.setText(deviceList.get(0).getName());
                        tvSelectDate.setText(Utils.getDateToStrings(selectedLinkStartTime));

                        // One second after the query, the presenter's auto flag is cleared. This
                        // handler is created on the main thread, so the callback also runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.setAuto(false);
                            }
                        }, 1000);
                    }
                    break;
            }
        }
    };
}
