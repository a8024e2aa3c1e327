/*
 * Drives playback of recorded video for one car channel through the DSS data adapter and
 * PlayManager. It feeds a View contract with link lists, a time-shaft bar, a seek bar and
 * play/pause labels. initVideo builds the adapter and player and starts the DSS login, whose
 * success reaches the owner's handler as message 10000. getTaskList fetches task links over HTTP
 * and queryRecord looks up recordings on a worker thread; both report back through the main-thread
 * handler, whose code 1 draws the time shaft and calls startPlayBack. Player status callbacks come
 * back as codes on mPlayBackHander, which keeps the isPlay state (1 playing, 2 paused, 3 ended)
 * that onClickPausePlay reads.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.playmanager.IMediaPlayListener;
import com.android.dahua.playmanager.PlayManager;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewBackPlayBarUtil;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoPlayContract;
import com.brisaren.wxwp.ui.activity.newvideocenter.VideoTaskLinkModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.ui.view.timeshaftbar.TimerShaftBar;
import com.brisaren.wxwp.ui.view.timeshaftbar.TimerShaftRegionItem;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;
import com.mm.Api.DPSPBCamera;
import com.mm.Api.DPSPBCameraParam;
import com.mm.Api.DPSRecordFile;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoCarPlayPresenter implements NewVideoPlayContract.Presenter {
    private static final String TAG = "yzs_" + VideoCarPlayPresenter.class.getSimpleName();
    private Activity mAct;
    private Context mCxt;
    private NewVideoPlayContract.View mView;
    private VideoDssLoginUtil videoDssLoginUtil;
    /**
     * 数据适配器
     */
    private DataAdapterInterface dataAdapterInterface;
    /**
     * Created in initVideo, then released and set to null in onDestroy. startPlayBack and the -3
     * handling check for null. Capture, seek and pause/resume expect it to exist.
     */
    protected PlayManager mPlayManager;
    /**
     * 播放器的开始时间和结束时间
     */
    private long startPlayTime, endPlayTime;
    /**
     * Length in milliseconds of the last queried range plus addTime, stored by
     * setVideoTimeProgress with type 1. changeProgress scales it by the seek-bar percentage.
     */
    private long totalTime = 0;
    private TimerShaftBar timerShaftBar;
    /**
     * 时间偏移量
     */
    private long addTime = 33000;
    /**
     * Seconds subtracted from the seek target in changeProgress. It has the same magnitude as the
     * 33000 ms that addTime adds to totalTime, so the extra span added there is taken back when
     * seeking.
     */
    private long minusTime = 33;
    /**
     * Gate for timeline updates: while false, onPlayerTimeAndStamp drops timestamps so the
     * time-shaft bar does not move. changeProgress sets it back to true one second after a seek.
     */
    private boolean isPuse = true;
    /**
     * 播放状态
     */
    private int isPlay = 1;
    /**
     * Camera id used by the record query and by the playback parameters. It starts empty until
     * queryRecord(int, ...) or setChannelId sets it, and it is read when the worker thread runs,
     * not when the query starts.
     */
    private String channelId = "";
    /**
     * Handler supplied by the owner; it receives message 10000 after a successful DSS login.
     */
    private Handler mDeviceHander;
    /**
     * When true, the toasts raised from handler, mPlayBackHander and startPlayBack are not shown.
     * The constructor starts it as true, so the owner must call setAuto(false) to see them.
     */
    private boolean isAuto;

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Main-thread receiver for results from worker threads and network callbacks; it dismisses the
     * progress dialog before handling any code. -3 means the record query threw: it stops the
     * window, resets the label to pause and sets isPlay to 1. -2 is a network failure, -1 an empty
     * link list, 0 a link list for the view, 1 a record list to draw and play, and 2 a playback
     * timestamp in milliseconds.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogCallback != null) {
                dialogCallback.onFinish();
            }
            switch (msg.what) {
                case -4:
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "该时间段暂无视频!");
                    }
                    break;
                case -3:
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "该任务环节暂无视频录像!");
                    }
                    if (mPlayManager != null) {
                        mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                        mView.getTvType().setText("暂停");
                        Drawable nav_up = mCxt.getResources().getDrawable(R.mipmap.pause);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        mView.getTvType().setCompoundDrawables(null, nav_up, null, null);
                        isPlay = 1;
                    }
                    break;
                case -2:
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "网络请求失败!");
                    }
                    break;
                case -1:
                    break;
                case 0:
                    List<VideoTaskLinkModel.BodyBean.LinkListBean> linkList = (List<VideoTaskLinkModel.BodyBean.LinkListBean>) msg.obj;
                    mView.showLinkList(linkList);
                    break;
                case 1:
                    List<RecordInfo> recordInfos = (List<RecordInfo>) msg.obj;
                    // An empty or null result stops here, before recordToDpsRecord, whose log
                    // lines read the first and last entries and need a non-empty list.
                    if (recordInfos == null || recordInfos.size() == 0) {
                        if (!isAuto) {
                            ToastUtils.show(mCxt, "没有获取到该时间段的视频!");
                        }
                        return;
                    }
                    ArrayList<TimerShaftRegionItem> timeShaftItems = new ArrayList<>();
                    for (int i = 0; i < recordInfos.size(); i++) {
                        Log.i(TAG, "time: " + recordInfos.get(i).getStartTime() + "     " + recordInfos.get(i).getEndTime());
                        // Record times arrive in seconds and the time-shaft bar takes
                        // milliseconds, so a record from 1000 to 1060 becomes a region from
                        // 1000000 to 1060000. The trailing 1 is passed as given.
                        timeShaftItems.add(new TimerShaftRegionItem(recordInfos.get(i).getStartTime() * 1000, recordInfos.get(i).getEndTime() * 1000, 1));
                    }
                    List<DPSRecordFile> dpsRecordFiles = recordToDpsRecord(recordInfos);
                    if (timerShaftBar != null) {
                        timerShaftBar.setTimeShaftItems(timeShaftItems);
                    }
                    // Playback is driven by the converted file list, not by a time range; see
                    // startPlayBack.
                    startPlayBack(dpsRecordFiles);
                    break;
                case 2:
                    // Already in milliseconds, because onPlayerTimeAndStamp multiplies the stamp
                    // by 1000 before posting it.
                    Long key = (Long) msg.obj;
                    if (timerShaftBar != null) {
                        Calendar playCalendar = Calendar.getInstance();
                        playCalendar.setTime(new Date(key));
                        timerShaftBar.setPlayCalendar(playCalendar);
                    }
                    break;
            }
        }
    };
    /**
     * Progress dialog started by getTaskList. It is dismissed by any message handled by handler
     * and by the early returns in netWorkInterface.onSuccess, so every outcome of the link request
     * closes it.
     */
    private final DialogCallback dialogCallback;

    /********播放回掉********/
    @SuppressLint("HandlerLeak")
    protected Handler mPlayBackHander = new Handler() {
        // Receives the status codes posted by the media-play listener set in startPlayBack, so the
        // player's status callbacks change views only through this handler.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEY_Handler_Stream_Start_Request:
                    break;
                case KEY_Handler_Stream_Played:
                    // Audio is opened on window 0 when the stream starts playing, and it is closed
                    // again when play ends.
                    mPlayManager.openAudio(0);
                    mView.getTvType().setText("暂停");
                    Drawable nav_up = mCxt.getResources().getDrawable(R.mipmap.pause);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mView.getTvType().setCompoundDrawables(null, nav_up, null, null);

                    isPlay = 1;
                    break;
                case KEY_Handler_First_Frame:

                    break;
                case KEY_Handler_Play_End:
                    mPlayManager.closeAudio(0);
                    mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                    mView.getPlaySeekBar().setProgress(0);
                    mView.getTvTime().setText("00:00:00");
                    // Only a change from playing (1) marks the end as replayable (3). A paused
                    // state (2) keeps its label, and onClickPausePlay then does not re-query on
                    // the next click.
                    if (isPlay == 1) {
                        isPlay = 3;
                        mView.getTvType().setText("重播");
                        Drawable nav_up1 = mCxt.getResources().getDrawable(R.mipmap.anew_play);
                        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
                        mView.getTvType().setCompoundDrawables(null, nav_up1, null, null);
                    }
                    break;
                case KEY_Handler_Play_Failed:
                    break;
                case KEY_Handler_Net_Error:
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "球机不在线或未开机，无法进行网络连接！");
                    }
                    break;
                case KEY_Handler_Bad_File:

                    break;
                case KEY_Handler_Play_Unknow:
                    // An unknown status restarts the whole sequence by re-querying the caller-set
                    // range, which leads back to startPlayBack through handler code 1.
                    queryRecord(startPlayTime, endPlayTime);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Codes posted to mPlayBackHander, one for each PlayStatusType handled in startPlayBack's
     * listener. They are separate from the codes used by handler.
     */
    public static final int KEY_Handler_Stream_Start_Request = 0;
    public static final int KEY_Handler_Stream_Played = 1;
    public static final int KEY_Handler_First_Frame = 2;
    public static final int KEY_Handler_Net_Error = 3;
    public static final int KEY_Handler_Play_Failed = 4;
    public static final int KEY_Handler_Play_End = 5;
    public static final int KEY_Handler_Bad_File = 6;
    /**
     * 未知播放状态
     */
    public static final int KEY_Handler_Play_Unknow = 15;

    /**
     * Only stores collaborators and creates the login helper and dialog. initVideo must run before
     * any query or playback, because the adapter and player are created there.
     */
    VideoCarPlayPresenter(Activity activity, Context context, NewVideoPlayContract.View views, Handler handler) {
        mAct = activity;
        mCxt = context;
        mView = views;
        videoDssLoginUtil = new VideoDssLoginUtil();
        dialogCallback = new DialogCallback(mAct, "获取环节信息...");
        mDeviceHander = handler;
        this.isAuto = true;
    }

    @Override
    public void initVideo() {
        //获取实例
        try {
            // Adapter, player and window sizing share one try block, so a failure leaves the later
            // fields unset and is swallowed. queryRecord returns early while dataAdapterInterface
            // is null.
            dataAdapterInterface = DataAdapteeImpl.getInstance();
            mPlayManager = new PlayManager();
            mPlayManager.init(mCxt, 1, 1, mView.getSurfaceViews());
            initCommonWindow();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        //登录相应的dss账号
        videoDssLoginUtil.onCreate(mCxt, mAct, this);
    }

    @Override
    public void videoSuccess() {
        Message message = new Message();
        // 10000 is the code the owner's handler receives for a completed login; it is not one of
        // the codes used by this class's own handlers.
        message.what = 10000;
        mDeviceHander.sendMessage(message);
    }

    @Override
    public void videoError() {

    }

    @Override
    public void getTaskList(long preId) {
        // The dialog is closed by handler for any code, or directly by the early returns in
        // netWorkInterface.onSuccess.
        dialogCallback.onStart();
        NetWorkPresenter netWorkPresenter = new NetWorkPresenter();
        String videoLinkUrl = new ApiService().getVideoLinkUrl();
        Map<String, Object> paramet = new HashMap<>();
        paramet.put("id", preId);
        netWorkPresenter.postUrl(videoLinkUrl, paramet, netWorkInterface);
    }

    /**
     * Parses the link response. A null model or body ends here with the dialog dismissed, and an
     * empty list posts -1. Otherwise, links of type 30 and 60 are dropped and a selected type-0
     * entry spanning the task's start and end dates is put first; for example, links of types 10,
     * 30 and 40 reach the view as 0, 10 and 40.
     */
    private NetWorkInterface netWorkInterface = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            VideoTaskLinkModel taskLinkModel = JsonUtils.parseJson(result, VideoTaskLinkModel.class);
            if (taskLinkModel == null) {
                Log.i("xss", "获取数据失败 ");
                if (dialogCallback != null) {
                    dialogCallback.onFinish();
                }
                return;
            }
            if (taskLinkModel.getBody() == null) {
                ToastUtils.show(mCxt, "获取任务环节信息失败");
                Log.i("xss", "获取环节信息失败 ");
                if (dialogCallback != null) {
                    dialogCallback.onFinish();
                }
                return;
            }
            List<VideoTaskLinkModel.BodyBean.LinkListBean> list = taskLinkModel.getBody().getLinkList();
            Message message = new Message();
            if (list == null || list.size() == 0) {
                message.what = -1;
                handler.sendMessage(message);
                return;
            }
            ArrayList<VideoTaskLinkModel.BodyBean.LinkListBean> shownLinks = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                VideoTaskLinkModel.BodyBean.LinkListBean linkListBean = list.get(i);
                int linkType = linkListBean.getLinkType();
                if (linkType == 30 || linkType == 60) {

                } else {
                    shownLinks.add(linkListBean);
                }
            }
            VideoTaskLinkModel.BodyBean.LinkListBean linkListBean = new VideoTaskLinkModel.BodyBean.LinkListBean();
            linkListBean.setSelected(true);
            linkListBean.setStartTime(taskLinkModel.getBody().getStartDate());
            linkListBean.setEndTime(taskLinkModel.getBody().getEndDate());
            linkListBean.setLinkType(0);
            // Inserted at index 0, so the whole-task entry, already marked selected, is the first
            // item the view receives.
            shownLinks.add(0, linkListBean);

            message.what = 0;
            message.obj = shownLinks;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String error) {
            Message message = new Message();
            message.what = -2;
            handler.sendMessage(message);
        }
    };

    /**
     * 获取点位群组信息
     */
    private void getGroupList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 加载所有的组织和所有的设备和通道
                 */
                GroupHelper.getInstance().LoadAllGroup();
                GroupInfo groupInfo = GroupFactory.getInstance().getCarGroupInfo();
                List<ChannelInfo> carInfos = ChannelFactory.getInstance().getAllChannelInfo(groupInfo);

                if (carInfos != null && carInfos.size() > 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = carInfos;
                    mDeviceHander.sendMessage(message);
                    LogUtils.e(TAG, "Dss 获取carInfos成功.");
                } else {
                    LogUtils.e(TAG, "Dss 没有获取到carInfos");
                }
            }
        }).start();
    }

    /**
     * 查询录像
     */
    public void queryRecord(int pos, final long beginTime, final long endTime) {
        // Positions 0, 1 and 2 choose one of three fixed channel ids that differ only in their
        // last segment. Any other position keeps the current channelId.
        switch (pos) {
            case 0:
                channelId = "1000045$1$0$0";
                break;
            case 1:
                channelId = "1000045$1$0$1";
                break;
            case 2:
                channelId = "1000045$1$0$2";
                break;
        }
        LogUtils.e(TAG, "pos=" + pos + ", channelId=" + channelId);
        queryRecord(beginTime, endTime);
    }

    /**
     * 查询录像
     */
    public void queryRecord(final long beginTime, final long endTime) {
        LogUtils.e(TAG, "1.Dss 车载 queryRecord, Time: "
                + Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(beginTime)) + "-" +
                Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(endTime)) + ","
                + "beginTime=" + beginTime + "-," + "endTime=" + endTime);
        // Times are in milliseconds. Without an adapter, because initVideo has not run or failed,
        // nothing is reset or queried.
        if (dataAdapterInterface == null) {
            return;
        }
        //重置进度
        mView.getPlaySeekBar().setProgress(0);
        // Stores totalTime as the range plus addTime and shows that span as text; for example,
        // begin 0 and end 60000 give 93000 ms.
        setVideoTimeProgress(beginTime, endTime + addTime, 1);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    //查询使用秒值time
                    long finalBeginTime = beginTime / 1000;
                    // The adapter takes whole seconds, so the milliseconds are truncated; for
                    // example, 1234567 becomes 1234.
                    long finalEndTime = endTime / 1000;
                    LogUtils.e(TAG, "2.Dss, 车载 queryRecord, finalBeginTime=" + finalBeginTime
                            + ",finalEndTime=" + finalEndTime + ",channelId=" + channelId);
                    // Runs on this worker thread. The result reaches handler as code 1, and a
                    // BusinessException becomes code -3, which stops the current window.
                    List<RecordInfo> recordInfos = dataAdapterInterface.queryRecord(
                            channelId,
                            RecordInfo.RecordResource.Platform,
                            RecordInfo.RecordEventType.All, finalBeginTime,
                            finalEndTime, RecordInfo.StreamType.All_Type);
                    LogUtils.e(TAG, "3.Dss, 车载 queryRecord, recordInfos.size=" + recordInfos.size()
                            + ",channelId=" + channelId);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = recordInfos;
                    handler.sendMessage(message);
                } catch (BusinessException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-3);
                }
            }
        }).start();
    }

    /**
     * Returns early when the view has no time label. An empty or reversed range only shows
     * 00:00:00 and leaves totalTime unchanged, and changeProgress then reuses that older value.
     */
    private void setVideoTimeProgress(long begin, long end, int type) {
        if (mView == null || mView.getTvTime() == null) {
            return;
        }
        double increaseProgress = 0;
        if (end <= begin) {
            mView.getTvTime().setText("00:00:00");
            return;
        }
        if (type == 1) {
            totalTime = end - begin;
        } else {
            increaseProgress = (end - begin) / (double) totalTime;
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(2);
            if (mView.getPlaySeekBar() != null && increaseProgress >= 0 && increaseProgress <= 1) {
                mView.getPlaySeekBar().setProgress((int) (Double.valueOf(numberFormat.format(1 - increaseProgress)) * 100));
            }
        }
        // The label text for the begin/end pair comes from NewBackPlayBarUtil.
        String time = NewBackPlayBarUtil.getBlackTime(begin, end);
        mView.getTvTime().setText(time);
    }

    public void changeProgress(int progress) {
        // Maps a seek-bar percentage to an absolute time: startPlayTime + totalTime * progress /
        // 100 + 1000 ms. seekByTime then receives whole seconds minus minusTime. For example,
        // startPlayTime 100000, totalTime 60000 and progress 50 give 131000 ms, so 131 - 33 = 98
        // s.
        long seek = (long) (startPlayTime + totalTime * (progress / (double) 100));
        seek += 1000;
        Log.e("-----------1-----------", NewBackPlayBarUtil.stampToDate(seek));
        Log.e("-----------2-----------", NewBackPlayBarUtil.stampToDate(startPlayTime));
        Log.e("------------3----------", NewBackPlayBarUtil.stampToDate(endPlayTime));
        //dss里面seekByTime传入秒值
        mPlayManager.seekByTime(mPlayManager.getSelectedWindowIndex(), (seek / 1000 - minusTime));
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread. After one second, isPuse is restored so timeline
        // updates resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsPuse(true);
            }
        }, 1000);
    }

    /**
     * 将录像信息转换为DPS录像文件
     *
     * @param list
     * @return
     */
    private List<DPSRecordFile> recordToDpsRecord(List<RecordInfo> list) {
        List<DPSRecordFile> dpsRecordFiles = new ArrayList<>();
        LogUtils.e("任务环节的结束时间" + NewBackPlayBarUtil.stampToDate(endPlayTime));
        LogUtils.e("任务环节的开始时间" + NewBackPlayBarUtil.stampToDate(startPlayTime));
        // The list must be non-empty, because these log lines read its first and last entries.
        LogUtils.e("下发文件的结束时间" + NewBackPlayBarUtil.stampToDate(list.get(list.size() - 1).getEndTime() * 1000));
        LogUtils.e("下发文件的开始时间" + NewBackPlayBarUtil.stampToDate(list.get(0).getStartTime() * 1000));
        for (RecordInfo info : list) {
            DPSRecordFile recordFile = new DPSRecordFile();
            recordFile.setSsId(info.getSsId());
            recordFile.setFileHandler(info.getFileHandle());
            recordFile.setDiskId(info.getDiskId());
            recordFile.setFileName(info.getFileName());
            recordFile.setRecordSource(3);
            // Begin and end stay in seconds and are narrowed to int. Record source 3 is passed as
            // given.
            recordFile.setBeginTime((int) info.getStartTime());
            recordFile.setEndTime((int) info.getEndTime());
            dpsRecordFiles.add(recordFile);
        }
        return dpsRecordFiles;
    }

    /**
     * 抓拍
     */
    public void videoCapture() {

        // Does nothing unless the selected window has played a stream.
        if (!mPlayManager.isPlayed(mPlayManager.getSelectedWindowIndex())) {
            return;
        }
        // Files go to DCIM/Camera on external storage, named by the current second with the
        // pattern yyyyMMddHHmmss.jpg, so a second capture within the same second replaces the
        // first.
        String path_Dir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String fileName = dateFormat.format(date) + ".jpg";
        String path = path_Dir + fileName;
        File dir = new File(path_Dir);
        File file = new File(path_Dir, fileName);
        // mkdir creates only the last directory level. An existing file of the same name is
        // deleted only when the directory already exists.
        if (!dir.exists()) {
            dir.mkdir();
        } else if (file.exists()) {
            file.delete();
        }
        int selIndex = mPlayManager.getSelectedWindowIndex();
        int ret = mPlayManager.snapShot(selIndex, path, false);
        // A return of 0 means success; only then is the media scanner told about the new file so
        // galleries list it.
        if (ret == 0) {
            ToastUtils.show(mCxt, "抓图成功！");
            // 通知图库更新
            String[] paths = new String[]{path};
            MediaScannerConnection.scanFile(mCxt, paths, null, null);
        } else {
            ToastUtils.show(mCxt, "抓图失败！");
        }
    }

    /**
     * 开始播放回放
     *
     * @param RecordInfos
     */
    private void startPlayBack(List<DPSRecordFile> RecordInfos) {
        // Stops whatever the selected window is playing. It then plays the given record files on
        // that window by file list, not by time, for channelId, passing the adapter's DPSDK entity
        // handle as a string.
        if (mPlayManager == null) {
            return;
        }
        if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {
            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
        }
        try {
            DPSPBCameraParam param = new DPSPBCameraParam();
            param.setDpHandle(String.valueOf(dataAdapterInterface.getDPSDKEntityHandle()));
            param.setDPSRecordFiles(RecordInfos);
            param.setPlayBackByTime(false);
            param.setCameraID(channelId);
            param.setBackMode(false);
            param.setCheckPermission(true);
            param.setStreamType(1);// 播放码流
            param.setNeedBeginTime(0);// 是否设置开始播放Offset
            DPSPBCamera playObj = new DPSPBCamera(param);
            mPlayManager.playSingle(mPlayManager.getSelectedWindowIndex(), playObj);
            // Set after playSingle and replaced on each call. Status changes become
            // mPlayBackHander codes and timestamps become handler code 2.
            mPlayManager.setOnMediaPlayListener(new IMediaPlayListener() {

                @Override
                public void onPlayTime(int index, long time) {
                    super.onPlayTime(index, time);
                }

                @Override
                public void onPlayerTimeAndStamp(int index, long timestame) {
                    super.onPlayerTimeAndStamp(index, timestame);
                    // While isPuse is false the timestamp is dropped. Otherwise, multiplying by
                    // 1000 gives the milliseconds that case 2 turns into a Calendar.
                    if (!isPuse) {
                        return;
                    }
                    Message message = new Message();
                    message.what = 2;
                    message.obj = timestame * 1000;
                    handler.sendMessage(message);
                }

                @Override
                public void onPlayeStatusCallback(int index, IMediaPlayListener.PlayStatusType status) {
                    super.onPlayeStatusCallback(index, status);
                    if (status == PlayStatusType.eStreamStartRequest) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Start_Request);
                        }
                    } else if (status == PlayStatusType.eStreamPlayed) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Played);
                        }
                    } else if (status == PlayStatusType.ePlayFirstFrame) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_First_Frame);
                        }
                    } else if (status == PlayStatusType.ePlayEnd) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_End);
                        }
                    } else if (status == PlayStatusType.eNetworkaAbort) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Net_Error);
                        }
                    } else if (status == PlayStatusType.ePlayFailed) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Failed);
                        }
                    } else if (status == PlayStatusType.eBadFile) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Bad_File);
                        }
                    } else if (status == PlayStatusType.eStatusUnknow) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Unknow);
                        }
                    }
                }

                @Override
                public void onFileTime(int index, long param, long len) {
                    super.onFileTime(index, param, len);
                }

            });
        } catch (BusinessException e) {
            e.printStackTrace();
            if (!isAuto) {
                ToastUtils.show(mCxt, "播放失败!");
            }
        }
    }

    public void onClickPausePlay(TextView videoPause) {
        // Chooses by the player's own state, not by isPlay. Paused resumes it, with label pause
        // and isPlay 1; playing pauses it, with label play and isPlay 2. The label changes only
        // when the SDK call returns 0.
        if (mPlayManager.isPause(mPlayManager.getSelectedWindowIndex())) {// 如果已经暂停，重新播放
            int ret = mPlayManager.resume(mPlayManager.getSelectedWindowIndex());
            if (ret == 0) {
                videoPause.setText("暂停");
                Drawable nav_up = mCxt.getResources().getDrawable(R.mipmap.pause);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                videoPause.setCompoundDrawables(null, nav_up, null, null);
                isPlay = 1;
            }
        } else if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {// 如果正在播放，暂停
            int ret = mPlayManager.pause(mPlayManager.getSelectedWindowIndex());
            if (ret == 0) {
                videoPause.setText("播放");
                Drawable nav_up = mCxt.getResources().getDrawable(R.mipmap.play);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                videoPause.setCompoundDrawables(null, nav_up, null, null);
                isPlay = 2;
            }
        } else {
            // After play end (3), replay re-queries the caller-set range instead of restarting the
            // stopped window.
            if (isPlay == 3) {
                queryRecord(startPlayTime, endPlayTime);
                return;
            }
            // Otherwise the selected window is played again, but only when window 0 has a position
            // view.
            if (mPlayManager == null || mPlayManager.getPositionView(0) == null) {
                return;
            }
            mPlayManager.play(mPlayManager.getSelectedWindowIndex());
        }
    }

    /**
     * 初始换分屏格子的高度
     */
    public void initCommonWindow() {
        // Sizes the surface container to the full screen width and to 3/5 of that width in height;
        // for example, 1080 px wide gives 648 px high. The cast requires the surface view's layout
        // params to be RelativeLayout params.
        DisplayMetrics dm = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int i = width * 3 / 5;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getSurfaceViews().getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = i;
        mView.getSurfaceViews().setLayoutParams(layoutParams);
        mView.getSurfaceViews().forceLayout(width, i);
    }

    /**
     * True lets playback timestamps move the time-shaft bar; false holds it still.
     */
    public void setIsPuse(boolean puse) {
        isPuse = puse;
    }

    /**
     * Releases the player. Afterwards, the null checks in startPlayBack and the -3 handling skip
     * work, so capture, seek and pause/resume must not be called.
     */
    public void onDestroy() {
        if (mPlayManager != null) {
            mPlayManager.uninit();
            mPlayManager = null;
        }
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setEndPlayTime(long endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public TimerShaftBar getTimerShaftBar() {
        return timerShaftBar;
    }

    /**
     * The bar is optional; without it, record regions and playback timestamps are not drawn.
     */
    public void setTimerShaftBar(TimerShaftBar timerShaftBar) {
        this.timerShaftBar = timerShaftBar;
    }
}
