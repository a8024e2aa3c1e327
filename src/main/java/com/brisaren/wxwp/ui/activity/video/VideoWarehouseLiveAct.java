/*
 * Shows live video from warehouse cameras, with a selectable list of channels above the player.
 * initView reads the intent extras and then runs initData. initData converts the serialized
 * transTo and transBack entries into ChannelInfo items, creates a VideoControl around the player
 * and this handler, and wires the list adapter. Messages on the handler append a device list (1),
 * auto-play the first channel (10000), or update the shown name (1001). onResume plays channelId
 * and onPause stops playback. Tapping the screen button requests landscape or portrait, and
 * onConfigurationChanged resizes the player to match. onDestroy posts a logout from the data
 * adapter.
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

/**
 * 仓库实时监控(大华)
 */
public class VideoWarehouseLiveAct extends AbsActivity {


    /**
     * These views are assigned by the generated ViewBinder from the listed ids.
     */
    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;
    @Bind(R.id.title_layout)
    RelativeLayout title_Layout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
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

    @Bind(R.id.lrv_device_list)
    RecyclerView lrvDeviceList;
    @Bind(R.id.tv_select_device)
    TextView tvSelectDevice;
    @Bind(R.id.tv_select_device_name)
    TextView tvSelecytDeviceName;

    private VideoControl videoControl;
    /**
     * True while portrait is requested, so the next tap on tv_pl switches to landscape. It starts
     * true.
     */
    private boolean isFullscreen = true;
    /**
     * Starts as the intent's channel and is replaced by the code of each channel played. onResume
     * replays whatever value it holds.
     */
    private String channelId;
    DeviceListApapter deviceListApapter;
    private List<ChannelInfo> deviceList;
    private DialogCallback dialogCallback;
    /**
     * ChannelInfo copies of the two serialized lists, kept separately before being merged into
     * deviceList.
     */
    private List<ChannelInfo> transToList, transBackList;
    private VideoDeviceListModel wvListData;
    private List<VideoDeviceListModel.SingleVideoBean> transToVideoList, transBackVideoList;
    private boolean fromEquip;


    /**
     * One handler serves list loading, auto-play and name updates. Messages posted from item
     * clicks and from case 10000 itself come back through here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://获取所有设备
                    // The list is cast without checking its type. A non-null result is appended to
                    // the adapter's data, and null only shows a toast.
                    List<ChannelInfo> result = (List<ChannelInfo>) msg.obj;
                    if (result != null) {
                        deviceListApapter.getDatas().addAll(result);
                        deviceListApapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(VideoWarehouseLiveAct.this, "设备列表为空");
                    }

                    break;
                case 10000:
                    // The size check reads deviceList, but playback uses the adapter's data at
                    // position 0. The first channel is played, its name goes out as message 1001,
                    // and setAuto(false) runs two seconds later.
                    if (deviceList.size() > 0) {
                        deviceListApapter.setPlayingPosition(0);
                        videoControl.setPuid(deviceListApapter.getDatas().get(0).getChnSncode());
                        channelId = deviceListApapter.getDatas().get(0).getChnSncode();
                        videoControl.videoPlay(channelId);
                        deviceListApapter.notifyDataSetChanged();


                        Message nameMsg = new Message();
                        nameMsg.what = 1001;
                        nameMsg.obj = deviceListApapter.getDatas().get(0).getName();
                        handler.sendMessage(nameMsg);

                        // A new Handler created here posts to the looper of the thread handling
                        // this message and runs after 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoControl.setAuto(false);
                            }
                        }, 2000);
                    }
                    break;
                case 1001://替换设备名称
                    String name = (String) msg.obj;
                    tvSelecytDeviceName.setText(name);
                    break;

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_warehouse_live;
    }

    @Override
    protected void initView() {
        // getExtra has to run first because initData reads the video lists that getExtra sets.
        getExtra();
        initData();
    }

    @Override
    protected void setTitle() {

    }

    @OnClick({R.id.tv_pl, R.id.title_back, R.id.title_backs, R.id.tv_select_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            // title_backs always returns to portrait and restores the full-screen icon, whatever
            // isFullscreen says.
            case R.id.title_backs:
                setProtrait();
                tv_pl.setImageResource(R.mipmap.full_screen);
                break;
            case R.id.tv_pl:
                // tv_pl toggles between the two orientations. The icon shows the action the next
                // tap will take.
                if (isFullscreen) {
                    setLandscape();
                    tv_pl.setImageResource(R.mipmap.zoom_down);
                } else {
                    setProtrait();
                    tv_pl.setImageResource(R.mipmap.full_screen);
                }
                break;
            case R.id.tv_select_device:
                // tv_select_device only toggles whether the channel list is visible.
                if (lrvDeviceList.isShown()) {
                    lrvDeviceList.setVisibility(View.GONE);
                } else {
                    lrvDeviceList.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    private void getExtra() {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        tv_name.setText(intent.getStringExtra("channelName"));

        tvTitle.setText(intent.getStringExtra("titleName"));
        tvTitle.setSelected(true);

        // When the serialized model is absent, both source lists stay null. initData's loop
        // conditions then add nothing and the "no camera" toast is shown.
        wvListData = (VideoDeviceListModel) intent.getExtras().getSerializable("warehouseVideoList");
        if (wvListData == null) {
            Log.i("xss", "仓库视频数据源错误！ ");
        } else {
            transToVideoList = wvListData.getTransTo();
            transBackVideoList = wvListData.getTransBack();
        }

        // fromEquip only changes the picker button's label.
        fromEquip = intent.getBooleanExtra("fromEquip", false);
        if (fromEquip) {
            tvSelectDevice.setText("选择布控球");
        }
    }

    //初始化
    private void initData() {
        dialogCallback = new DialogCallback(this, "视频数据加载中...");
        // The control receives the player view and this handler, with an empty string as its last
        // text argument.
        videoControl = new VideoControl(this, this, svPlayer, "", handler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lrvDeviceList.setLayoutManager(layoutManager);

        deviceList = new ArrayList<>();

        transToList = new ArrayList<>();
        transBackList = new ArrayList<>();
        // The loop condition checks for null on every pass, so a missing list simply skips the
        // loop.
        for (int i = 0; transToVideoList != null && i < transToVideoList.size(); i++) {
            ChannelInfo channelData = new ChannelInfo();
            channelData.setChnSncode(transToVideoList.get(i).getCode());
            channelData.setName(transToVideoList.get(i).getName());

            transToList.add(channelData);
        }
        for (int i = 0; transBackVideoList != null && i < transBackVideoList.size(); i++) {
            ChannelInfo channelData = new ChannelInfo();
            channelData.setChnSncode(transBackVideoList.get(i).getCode());
            channelData.setName(transBackVideoList.get(i).getName());

            transBackList.add(channelData);
        }
        if (transToList.size() == 0 && transBackList.size() == 0) {
            ToastUtils.show(this, "暂无可播放的摄像头！");
        }
        // transTo entries come first. For example, 2 transTo and 3 transBack give a five-item list
        // where positions 0–1 are transTo.
        if (transToList.size() > 0) {
            deviceList.addAll(transToList);
        }
        if (transBackList.size() > 0) {
            deviceList.addAll(transBackList);
        }

        deviceListApapter = new DeviceListApapter(this, R.layout.item_video_device_list, deviceList, videoControl);
        lrvDeviceList.setAdapter(deviceListApapter);
        deviceListApapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both branches set the puid, update channelId and play the tapped channel. The
                // only difference is that current playback is stopped first.
                deviceListApapter.setPlayingPosition(position);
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
                deviceListApapter.notifyDataSetChanged();

                // The name label is updated through message 1001, the same path the auto-play in
                // case 10000 uses.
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
     * Landscape sets isFullscreen to false, so the next tv_pl tap returns to portrait.
     */
    private void setLandscape() {
        isFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setProtrait() {
        isFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        svPlayer.getLayoutParams();
        svPlayer.getLayoutParams();

        WindowManager m = getWindowManager();
        // Width and height are read after the change, so in landscape they are the rotated size,
        // for example 1920 by 1080 rather than 1080 by 1920.
        int width = m.getDefaultDisplay().getWidth();// 获取宽度
        int height = m.getDefaultDisplay().getHeight();// 获取高度

        // Portrait clears full screen, shows title_layout and hides title_layout1, then lets the
        // control restore its normal window.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title_Layout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            videoControl.initCommonWindow();
        }
        // Landscape adds the full-screen flag, swaps the two title bars, and stretches the player
        // to the full display size before forcing a layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title_Layout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svPlayer.getLayoutParams();
            params.width = width;
            params.height = height;
            svPlayer.setLayoutParams(params);
            svPlayer.forceLayout(width, height);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The logout is posted to a handler on the current thread rather than called directly, so
        // it runs after onDestroy returns. A BusinessException is only printed.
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
        // Playback starts before super.onResume(). On the first resume channelId is still the
        // intent's value, which may be null.
        videoControl.videoPlay(channelId);
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Playback is stopped only when the control reports it is playing, before the activity is
        // paused.
        if (videoControl.getVideoIsPlaying()) {
            videoControl.stopPlay();
        }
        super.onPause();
    }

}
