/*
 * Shows a live camera player with a selectable list of cameras taken from the launching intent.
 * initView reads the intent extras first, then builds a VideoControl that owns playback and login,
 * and merges the forward and back camera lists into one ChannelInfo list for the RecyclerView. The
 * shared handler takes code 10000 from VideoControl after login to auto-play the first entry, and
 * code 1001 from this class to show the chosen camera's name. Clicks toggle the list, go back, or
 * switch orientation, and onConfigurationChanged resizes the player to match. Playback stops in
 * onPause and restarts on channelId in onResume.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.mm.uc.PlayWindow;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoCarLiveAct extends AbsActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_select_device)
    TextView tvSelectDevice;
    @Bind(R.id.tv_select_device_name)
    TextView tvSelecytDeviceName;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.sv_player)
    PlayWindow svPlayer;
    @Bind(R.id.tv_pl)
    ImageView tv_pl;
    @Bind(R.id.tv_pl2)
    ImageView tv_pl2;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;
    @Bind(R.id.title_layout)
    RelativeLayout title_Layout;
    @Bind(R.id.lrv_device_list)
    RecyclerView lrvDeviceList;

    /**
     * Created in initData and closed only when the handler receives message 0.
     */
    private DialogCallback dialogCallback;

    /**
     * Channel to play. It starts from the intent, is replaced on every item click or auto-play,
     * and is replayed by onResume.
     */
    private String channelId;

    private VideoControl videoControl;
    /**
     * True while the requested orientation is portrait; the tv_pl click reads it to pick which
     * orientation to request next.
     */
    private boolean isFullscreen = true;
    private VideoDeviceListModel vehicleVideoBean;
    /**
     * Raw camera lists from the extra; initData converts them into transToList and transBackList.
     */
    private List<VideoDeviceListModel.SingleVideoBean> transToVideoList;
    private List<VideoDeviceListModel.SingleVideoBean> transBackVideoList;
    private List<ChannelInfo> transToList;
    private List<ChannelInfo> transBackList;
    /**
     * Merged list given to the adapter. Forward cameras come first and back cameras follow, so
     * position 0 is the first forward camera whenever there is one.
     */
    private List<ChannelInfo> deviceList;
    DeviceListApapter deviceListApapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_car_live;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {

        // getExtra must run first, because initData reads channelId and the two raw lists that
        // getExtra fills. getExtra also writes into tv_name and tvTitle, so those views must
        // already be bound.
        getExtra();
        initData();
    }

    private void getExtra() {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        tv_name.setText(intent.getStringExtra("channelName"));
        tvTitle.setText(intent.getStringExtra("titleName"));
        tvTitle.setSelected(true);
        // If the extra is missing, the raw lists stay null, initData builds an empty device list
        // and the user sees the no-camera toast.
        vehicleVideoBean = (VideoDeviceListModel) intent.getExtras().getSerializable("vehicleVideoList");
        if (vehicleVideoBean == null) {
            Log.i("xss", "车载视频数据源错误！ ");

        } else {
            transToVideoList = vehicleVideoBean.getTransTo();
            transBackVideoList = vehicleVideoBean.getTransBack();
        }
    }

    private void initData() {
        dialogCallback = new DialogCallback(VideoCarLiveAct.this, "视频数据加载中...");
        // Passing handler lets VideoControl report login success back as message 10000. svPlayer
        // must already be bound, because VideoControl sizes it straight away.
        videoControl = new VideoControl(VideoCarLiveAct.this, VideoCarLiveAct.this, svPlayer, channelId, handler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lrvDeviceList.setLayoutManager(linearLayoutManager);
        deviceList = new ArrayList<>();  //合并后的设备列表
        transToList = new ArrayList<>();
        transBackList = new ArrayList<>();
        // Each camera becomes a ChannelInfo with only its code, stored as the channel serial code,
        // and its name; the click handler and the handler read back just these two fields.
        if (transToVideoList != null) {
            for (int i = 0; i < transToVideoList.size(); i++) {
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setChnSncode(transToVideoList.get(i).getCode());
                channelInfo.setName(transToVideoList.get(i).getName());
                transToList.add(channelInfo);
            }
        }
        if (transBackVideoList != null) {
            for (int i = 0; i < transBackVideoList.size(); i++) {
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.setChnSncode(transBackVideoList.get(i).getCode());
                channelInfo.setName(transBackVideoList.get(i).getName());
                transBackList.add(channelInfo);
            }
        }
        // The toast is only a notice; the adapter is still created, with an empty list.
        if (transToList.size() == 0 && transBackList.size() == 0) {
            ToastUtils.show(this, "暂无可播放的摄像头！");
        }
        if (transToList.size() > 0) deviceList.addAll(transToList);
        if (transBackList.size() > 0) deviceList.addAll(transBackList);

        deviceListApapter = new DeviceListApapter(VideoCarLiveAct.this, R.layout.item_video_device_list, deviceList, videoControl);
        lrvDeviceList.setAdapter(deviceListApapter);
        // Tapping a row marks it as playing and stops any current stream. It then points
        // VideoControl and channelId at the row's code, starts that stream, and posts 1001 so the
        // name label updates through the handler.
        deviceListApapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                deviceListApapter.setPlayingPosition(position);

                // Both branches start the same channel; the only difference is that a playing
                // stream is stopped first.
                if (videoControl.getVideoIsPlaying()) {
                    videoControl.stopPlay();
                    videoControl.setPuid(deviceListApapter.getDatas().get(position).getChnSncode());
                    channelId = deviceListApapter.getDatas().get(position).getChnSncode();
                    videoControl.videoPlay(deviceListApapter.getDatas().get(position).getChnSncode());

                } else {
                    videoControl.setPuid(deviceListApapter.getDatas().get(position).getChnSncode());
                    channelId = deviceListApapter.getDatas().get(position).getChnSncode();
                    videoControl.videoPlay(deviceListApapter.getDatas().get(position).getChnSncode());
                }
                // Redraws the rows so the playing marker moves to the new position.
                deviceListApapter.notifyDataSetChanged();
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = deviceListApapter.getDatas().get(position).getName();
                handler.sendMessage(msg);

            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Dispatches by code. 0 appends a device list from msg.obj and closes the loading dialog, 1001
     * sets the selected-camera label, and 10000 starts the first camera after login.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dialogCallback.onFinish();
                    List<ChannelInfo> devicelist = (List<ChannelInfo>) msg.obj;
                    // A null list shows a toast; an empty list is appended without any notice.
                    if (devicelist != null) {
                        deviceListApapter.getDatas().addAll(devicelist);
                        deviceListApapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(VideoCarLiveAct.this, "设备列表为空");
                    }
                    break;
                case 1001:
                    String channelName = (String) msg.obj;
                    tvSelecytDeviceName.setText(channelName);
                    break;
                case 10000:
                    //登录成功后自动播放第一个摄像头
                    if (deviceList.size()>0){
                        deviceListApapter.setPlayingPosition(0);
                        videoControl.setPuid(deviceListApapter.getDatas().get(0).getChnSncode());
                        channelId = deviceListApapter.getDatas().get(0).getChnSncode();
                        videoControl.videoPlay(deviceListApapter.getDatas().get(0).getChnSncode());
                        deviceListApapter.notifyDataSetChanged();
                        Message nameMsg = new Message();
                        nameMsg.what = 1001;
                        nameMsg.obj = deviceListApapter.getDatas().get(0).getName();
                        handler.sendMessage(nameMsg);
                        // VideoControl starts with isAuto true, which hides its error toasts.
                        // Clearing it 2000 ms after the auto-start lets later failures reach the
                        // user.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoControl.setAuto(false);
                            }
                        }, 2000);

                    }
                    break;
            }
        }
    };

    @OnClick({R.id.tv_select_device, R.id.title_backs, R.id.title_back, R.id.tv_pl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.tv_select_device:
                // isShown also needs every parent to be visible, so the list is hidden only when
                // it is actually on screen.
                if (lrvDeviceList.isShown()) lrvDeviceList.setVisibility(View.GONE);
                else lrvDeviceList.setVisibility(View.VISIBLE);
                break;
            // title_backs returns to portrait and resets the toggle icon, while title_back closes
            // the activity.
            case R.id.title_backs:
                setProtrait();
                tv_pl.setImageResource(R.mipmap.full_screen);
                break;
            case R.id.tv_pl:
                // isFullscreen true means portrait is current, so the first tap requests landscape
                // and shows the zoom_down icon; the next tap goes back to portrait.
                if (isFullscreen) {
                    setLandscape();
                    tv_pl.setImageResource(R.mipmap.zoom_down);
                } else {
                    setProtrait();
                    tv_pl.setImageResource(R.mipmap.full_screen);
                }
                break;
        }
    }

    private void setLandscape() {  //横屏
        isFullscreen = false;
        // The layout changes for the new orientation are made in onConfigurationChanged.
        VideoCarLiveAct.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    private void setProtrait() { //竖屏
        isFullscreen = true;
        VideoCarLiveAct.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        svPlayer.getLayoutParams();
        svPlayer.getLayoutParams();
        //获取窗口管理器,获取当前的窗口属性
        WindowManager wm = this.getWindowManager();
        // The display size is read before branching; in landscape it becomes the player's width
        // and height.
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {    //判断当前是横向还是竖向
            // Portrait: shows title_Layout, hides titleLayout and restores the 4:3 player size
            // through VideoControl.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置成非全屏模式
            title_Layout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);

            videoControl.initCommonWindow(); //初始化播放窗口大小
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {   //如果是横向的情况
            // Landscape: hides the status bar and the portrait title bar, shows titleLayout and
            // stretches svPlayer to the whole display, e.g. 1920 by 1080.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);   //设置成全屏模式
            title_Layout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);

            DisplayMetrics dm = new DisplayMetrics();     //获取当前界面的窗口宽高等参数
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svPlayer
                    .getLayoutParams();         //设置播放控件与当前窗口一致，设置其对应的宽高
            layoutParams.width = w;
            layoutParams.height = h;
            svPlayer.setLayoutParams(layoutParams);
            // Passes the same size to the player window, as initCommonWindow does for portrait.
            svPlayer.forceLayout(w, h);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logout is posted to this thread's queue, so it runs after onDestroy returns; a
        // BusinessException is only printed.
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

    @Override
    protected void onResume() {
        //重新进入界面时恢复播放当前通道
        videoControl.videoPlay(channelId);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only a playing stream is stopped; onResume starts channelId again.
        if (videoControl.getVideoIsPlaying()) {
            videoControl.stopPlay();
        }
        super.onPause();
    }
}
