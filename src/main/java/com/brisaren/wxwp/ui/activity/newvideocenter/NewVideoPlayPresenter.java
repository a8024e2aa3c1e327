/*
 * Drives recorded-video playback for one channel. It loads a task's stages, queries the recordings
 * for a chosen time span, turns them into play files for the play manager, and keeps a timeline
 * bar, seek bar, time text and play/pause button in step with the player. The network reply, the
 * query thread and the player listener all report through two handlers: `handler` takes stage
 * lists, record results and play time stamps, and `mPlayBackHander` takes player status. Both
 * dismiss the loading dialog the constructor shows. totalTime, set when a query starts, is shared
 * by the progress display and seeking, and isPlay tracks the button (1 playing, 2 paused, 3
 * ended). initVideo must run before queries or playback, setTimerShaftBar before the stage list
 * arrives, and onDestroy releases the player.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.playmanager.IMediaPlayListener;
import com.android.dahua.playmanager.PlayManager;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.myvideocenter.push.VideoLoginUtil;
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

public class NewVideoPlayPresenter implements NewVideoPlayContract.Presenter {

    private static final String TAG = "yzs_" + NewVideoPlayPresenter.class.getSimpleName();
    private NewVideoPlayContract.View mView;
    private Context mCxt;
    private Activity mAct;
    protected PlayManager mPlayManager;
    private DataAdapterInterface dataAdapterInterface;
    /**
     * Message codes that mPlayBackHander switches on; the status listener in startPlayBack maps
     * each player status to one of them. `handler` reuses the values 1 and 2 for record results
     * and play time stamps, so the same number means different things in each handler.
     */
    public static final int KEY_Handler_Stream_Start_Request = 0;
    public static final int KEY_Handler_Stream_Played = 1;
    public static final int KEY_Handler_First_Frame = 2;
    public static final int KEY_Handler_Net_Error = 3;
    public static final int KEY_Handler_Play_Failed = 4;
    public static final int KEY_Handler_Play_End = 5;
    public static final int KEY_Handler_Bad_File = 6;
    public static final int KEY_Handler_Play_Unknow = 15;
    public static final int KEY_Handler_Play_TIMEOUT = 16;

    /**
     * Length in milliseconds of the span being shown, set by setVideoTimeProgress with type 1 from
     * queryRecord. The progress display and changeProgress both scale by it, and it stays 0 until
     * the first query.
     */
    private long totalTime = 0;

    /**
     * Gets onCreate in initVideo with this presenter as callback, and loginOut in onDestroy.
     */
    private VideoLoginUtil videoLoginUtil;


    private RecordInfo.RecordResource resource = RecordInfo.RecordResource.All;

    /**
     * Timeline view supplied by setTimerShaftBar. The stage-list branch of handler uses it without
     * a null check, so it must be set before getTaskList gets its answer.
     */
    private TimerShaftBar timerShaftBar;
    /**
     * Wait message shown while getTaskList runs. handler calls onFinish on every message, and the
     * parse-failure paths call it too, even though they send no message.
     */
    private final DialogCallback dialogCallback;

    /**
     * Builds the dialog and shows it at once, so the screen waits from construction until either
     * handler gets its first message. The delayed task is the fallback: if the dialog is still
     * showing 15 000 ms later, the selected window is stopped and a failure toast is shown.
     */
    NewVideoPlayPresenter(Activity mAct, Context mCxt, NewVideoPlayContract.View mView, String vcUrl) {
        this.mAct = mAct;
        this.mCxt = mCxt;
        this.mView = mView;
        videoLoginUtil = new VideoLoginUtil();
        dialogCallback = new DialogCallback(mAct, "获取环节信息...");
        initDialog();
        if (null != dialog) {
            dialog.show();
            // 超时仍在加载则停止播放
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        if (mPlayManager != null) {
                            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                        }
                        ToastUtils.show(mAct, "播放失败！");
                        dialog.dismiss();
                    }

                }
            }, 15 * 1000);
        }

    }

    /**
     * Milliseconds added to a query's end when totalTime is set, so the bar's span runs 33 s past
     * the stage end.
     */
    private long addTime = 33 * 1000;
    /**
     * Seconds, not milliseconds: changeProgress subtracts it from the seek target after dividing
     * by 1000.
     */
    private long minusTime = 33;

    /**
     * When false, play time stamps from the listener are dropped, so the timeline and seek bar
     * stop following the player. changeProgress sets it back to true one second after seeking.
     */
    private boolean isPuse = true;
    /**
     * Button state: 1 playing (pause icon), 2 paused (play icon), 3 ended (replay icon). State 3
     * makes onClickPausePlay query the stage again instead of resuming.
     */
    private int isPlay = 1;

    @Override
    public void initVideo() {
        // The adapter and player are built inside the try, so a failure may leave
        // dataAdapterInterface or mPlayManager null. queryRecord and startPlayBack return early in
        // that case. The login step below runs either way.
        try {
            dataAdapterInterface = DataAdapteeImpl.getInstance();
            mPlayManager = new PlayManager();
            // Binds the player to the view's surface container before initCommonWindow resizes
            // that same container.
            mPlayManager.init(mCxt, 1, 1, mView.getSurfaceViews());
            initCommonWindow();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        videoLoginUtil.onCreate(mCxt, mAct, this);
    }

    @Override
    public void videoSuccess() {
    }

    @Override
    public void videoError() {
    }

    @Override
    public void getTaskList(long envID) {
        // Starts the wait message and posts the stage id to the link URL. The reply comes back
        // through netWorkInterface, which hands results to handler.
        dialogCallback.onStart();
        NetWorkPresenter netWorkPresenter = new NetWorkPresenter();
        String videoLinkUrl = new ApiService().getVideoLinkUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("id", envID);
        netWorkPresenter.postUrl(videoLinkUrl, map, netWorkInterface);
    }


    /**
     * Turns the link reply into handler messages: -1 for no stages, 0 with the filtered list, -2
     * when the request fails. A reply that fails to parse or has no body only ends the wait
     * message and sends nothing, so unless another message arrives, the loading dialog waits for
     * the constructor's timeout.
     */
    private NetWorkInterface netWorkInterface = new NetWorkInterface() {
        @Override
        public void onSuccess(String response) {
            VideoTaskLinkModel videoTaskLinkModel = JsonUtils.parseJson(response, VideoTaskLinkModel.class);
            if (null == videoTaskLinkModel) {
                Log.i("xss", "获取数据失败 ");
                if (null != dialogCallback) {
                    dialogCallback.onFinish();
                }
                return;
            }
            if (null == videoTaskLinkModel.getBody()) {
                Log.i("xss", "获取环节信息失败 ");
                if (null != dialogCallback) {
                    dialogCallback.onFinish();
                }
                return;
            }
            List<VideoTaskLinkModel.BodyBean.LinkListBean> linkList = videoTaskLinkModel.getBody().getLinkList();
            Message message = new Message();
            // An empty list is reported as -1 before filtering. A list whose stages are all
            // skipped still yields one entry, the span entry added below.
            if (null == linkList || linkList.size() == 0) {
                message.what = -1;
                handler.sendMessage(message);
                return;
            }
            List<VideoTaskLinkModel.BodyBean.LinkListBean> linkListBeans = new ArrayList<>();
            for (int i = 0; i < linkList.size(); i++) {
                VideoTaskLinkModel.BodyBean.LinkListBean linkListBean = linkList.get(i);
                int linkType = linkListBean.getLinkType();
                // 跳过类型为 20、30、60、70 的环节
                if (linkType == 30 || linkType == 60 || linkType == 20 || linkType == 70) {
                    continue;
                }
                linkListBeans.add(linkListBean);
            }
            // Synthetic entry covering the whole task from the body's start date to its end date,
            // marked selected with link type 0. Inserting it at index 0 puts it ahead of the real
            // stages, and handler starts the timeline at its start time.
            VideoTaskLinkModel.BodyBean.LinkListBean currentEntity = new VideoTaskLinkModel.BodyBean.LinkListBean();
            currentEntity.setSelected(true);
            currentEntity.setStartTime(videoTaskLinkModel.getBody().getStartDate());
            currentEntity.setEndTime(videoTaskLinkModel.getBody().getEndDate());
            // SimpleDateFormat.format accepts the millisecond number as an Object. The strings are
            // used only for the log line; the entries keep their numbers.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String start = format.format(currentEntity.getStartTime());
            String end = format.format(currentEntity.getEndTime());
            LogUtils.e(TAG, "现场" + ", StartTime：" + start + ", EndTime：" + end);
            currentEntity.setLinkType(0);
            linkListBeans.add(0, currentEntity);
            message.what = 0;
            message.obj = linkListBeans;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String errorMsg) {
            Message message = new Message();
            message.what = -2;
            handler.sendMessage(message);
        }
    };

    /**
     * 查询时间段内的录像
     *
     * @param beginTime
     * @param endTime
     */
    public void queryRecord(final long beginTime, final long endTime) {
        // Takes millisecond bounds. On the calling thread it resets the seek bar and sets
        // totalTime to (endTime + addTime) - beginTime; a 10-minute stage gives 600 000 + 33 000 =
        // 633 000 ms. The query runs on a new thread, and its result reaches handler as message 1
        // with the record list, or as -3 on BusinessException.
        Log.i("xss", "Time: " + Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(beginTime)) + "-" + Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(endTime)));
        // Null when initVideo has not run or failed before creating it; nothing is queried then.
        if (dataAdapterInterface == null) {
            return;
        }
        mView.getPlaySeekBar().setProgress(0);
        setVideoTimeProgress(beginTime, endTime + addTime, 1);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Integer division drops the millisecond remainder, e.g. 1 500 999 ms becomes
                    // 1 500 s.
                    long startSeconds = (beginTime) / 1000;
                    long endSeconds = (endTime) / 1000;
                    // Asks for all sources, event types and stream types for the view's channel.
                    List<RecordInfo> records = dataAdapterInterface.queryRecord(mView.getChannelId(), RecordInfo.RecordResource.All,
                            RecordInfo.RecordEventType.All,
                            startSeconds, endSeconds, RecordInfo.StreamType.All_Type);
                    Message msg = new Message();
                    msg.what = KEY_Handler_Stream_Played;
                    msg.obj = records;
                    handler.sendMessage(msg);

                } catch (BusinessException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-3);
                }
            }
        }).start();
    }


    /**
     * Loading spinner built by initDialog from the constructor. It is null until then, which is
     * what the constructor's null check covers.
     */
    ProgressDialog dialog;

    /**
     * Configured so that neither a touch outside nor back dismisses it. Within this class,
     * handler, mPlayBackHander and the 15 s timeout close it.
     */
    public void initDialog() {
        dialog = new ProgressDialog(mAct);
        // 去除标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置点击屏幕Dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 设置loading的形式
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置消息
        dialog.setMessage("视频加载中...");
    }


    /**
     * 录像查询回调
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Created with no explicit looper, so it runs on the thread that builds the presenter. The
        // query thread and the network callback post here to touch the UI. Every message first
        // ends the wait message and the loading dialog, then its what-value picks the branch.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogCallback != null) {
                dialogCallback.onFinish();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                // -3 means the record query threw. Any current playback is stopped and the button
                // is reset to the pause icon with isPlay 1.
                case -3:
                    ToastUtils.show(mCxt, "该任务环节暂无视频录像!");
                    if (mPlayManager != null) {
                        mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                        mView.getTvType().setText("暂停");
                        Drawable drawable = mCxt.getResources().getDrawable(R.mipmap.pause);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mView.getTvType().setCompoundDrawables(null, drawable, null, null);
                        isPlay = 1;
                    }

                    break;
                case -2:
                    ToastUtils.show(mCxt, "网络请求失败!");
                    break;
                case -1:
                    ToastUtils.show(mCxt, "任务环节获取失败!");
                    break;
                case -4:
                    ToastUtils.show(mCxt, "改时间段暂无视频!");
                    break;
                // Value 1 here carries queryRecord's list, not a player status. Record times are
                // in seconds and are scaled to milliseconds for the timeline regions. An empty
                // list only shows a toast and leaves the previous playback and timeline as they
                // were.
                case KEY_Handler_Stream_Played:
                    List<RecordInfo> list = (List<RecordInfo>) msg.obj;
                    if (list == null || list.size() == 0) {
                        ToastUtils.show(mCxt, "没有获取到该任务的视频!");
                        return;
                    }
                    List<TimerShaftRegionItem> timerShaftRegionItems = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        long startTime = list.get(j).getStartTime();
                        long endTime = list.get(j).getEndTime();
                        timerShaftRegionItems.add(new TimerShaftRegionItem(startTime * 1000, endTime * 1000, 2));
                    }
                    // 转成ui播放实体集合
                    List<DPSRecordFile> dpsRecordFileList = recordToDpsRecord(list);
                    if (timerShaftBar != null) {
                        timerShaftBar.setTimeShaftItems(timerShaftRegionItems);
                    }
                    startPlayBack(dpsRecordFileList);
                    break;
                // Value 2 here carries a play time stamp in milliseconds from
                // onPlayerTimeAndStamp. It moves the timeline cursor and recomputes the seek bar
                // against the selected stage's end time.
                case KEY_Handler_First_Frame:
                    Long timeStamp = (Long) msg.obj;
                    // 设置ui界面 时间
                    if (timerShaftBar != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeStamp);
                        timerShaftBar.setPlayCalendar(calendar);
                    }
                    setVideoTimeProgress(timeStamp, mView.getLinkBean().getEndTime(), 2);
                    break;
                // 0 carries the stage list. Index 0 is the span entry built in onSuccess, so the
                // timeline and its play cursor both start at the task's start.
                case 0:
                    List<VideoTaskLinkModel.BodyBean.LinkListBean> linkListBeans = (List<VideoTaskLinkModel.BodyBean.LinkListBean>) msg.obj;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(linkListBeans.get(0).getStartTime());
                    timerShaftBar.setRefereshPlayTimeWithPlayer();
                    timerShaftBar.setCalendar(calendar);
                    timerShaftBar.setPlayCalendar(calendar);
                    mView.showLinkList(linkListBeans);
                    break;
            }
        }
    };

    /**
     * Does nothing unless endTime is after startTime. Type 1 stores totalTime. Any other type sets
     * the seek bar to the share of totalTime already passed, rounded to two decimals: with
     * totalTime 633 000 and 300 000 ms left, the ratio is 0.4739..., 1 - ratio formats as 0.53,
     * and the bar shows 53. The time text is refreshed in both cases.
     */
    private void setVideoTimeProgress(long startTime, long endTime, int type) {
        if (mView == null || mView.getTvTime() == null) {
            return;
        }
        if (endTime > startTime) {
            if (type == 1) {
                totalTime = endTime - startTime;
            } else {
                // While totalTime is still 0 the ratio is infinite and fails the range check
                // below, so the bar is left alone.
                double ratio = 1.0 * (endTime - startTime) / totalTime;
                // Locale.US keeps a dot as the decimal mark, so Double.valueOf can parse the
                // formatted text back.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                if (null != mView.getPlaySeekBar()) {
                    if (ratio >= 0 && ratio <= 1) {
                        mView.getPlaySeekBar().setProgress((int) (Double.valueOf(numberFormat.format(1 - ratio)) * 100));
                    }
                }
            }
            String textTime = NewBackPlayBarUtil.getBlackTime(startTime, endTime);
            mView.getTvTime().setText(textTime);
        }
    }

    /**
     * Maps a 0–100 seek bar value to a player time: start + totalTime * progress / 100 plus 1000
     * ms, then to seconds minus minusTime. With totalTime 633 000 and progress 50: start + 317 500
     * ms, whole seconds start + 317, seek target start + 284 s. Needs mPlayManager and the view's
     * stage bean to be non-null.
     */
    public void changeProgress(int progress) {
        long progressTime = mView.getLinkBean().getStartTime();
        progressTime = (long) (progressTime + totalTime * (progress * 1.0 / 100)) + 1000;
        Log.e("-----------1-----------", NewBackPlayBarUtil.stampToDate(progressTime));
        Log.e("-----------2-----------", NewBackPlayBarUtil.stampToDate(mView.getLinkBean().getStartTime()));
        Log.e("------------3----------", NewBackPlayBarUtil.stampToDate(mView.getLinkBean().getEndTime()));
        mPlayManager.seekByTime(mPlayManager.getSelectedWindowIndex(), progressTime / 1000 - minusTime);
        // Time-stamp forwarding resumes one second after the seek is issued, through a Handler on
        // the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsPuse(true);
            }
        }, 1 * 1000);
    }

    /**
     * Copies each record's ids, file name and second-based times into a DPSRecordFile, in the same
     * order, with record source 3 on every file. The log lines read the first and last record, so
     * the list must not be empty; handler checks that before calling.
     */
    private List<DPSRecordFile> recordToDpsRecord(List<RecordInfo> records) {
        List<DPSRecordFile> lstFiles = new ArrayList<DPSRecordFile>();
        LogUtils.e("任务环节的结束时间" + NewBackPlayBarUtil.stampToDate(mView.getLinkBean().getEndTime()));
        LogUtils.e("任务环节的开始时间" + NewBackPlayBarUtil.stampToDate(mView.getLinkBean().getStartTime()));
        LogUtils.e("下发文件的结束时间" + NewBackPlayBarUtil.stampToDate(records.get(records.size() - 1).getEndTime() * 1000));
        LogUtils.e("下发文件的开始时间" + NewBackPlayBarUtil.stampToDate(records.get(0).getStartTime() * 1000));
        for (RecordInfo rf : records) {
            DPSRecordFile df = new DPSRecordFile();
            df.setSsId(rf.getSsId());
            df.setFileHandler(rf.getFileHandle());
            df.setDiskId(rf.getDiskId());
            df.setFileName(rf.getFileName());
            df.setRecordSource(3);
            // Second values are narrowed to int for the file type's setters.
            df.setBeginTime((int) rf.getStartTime());
            df.setEndTime((int) rf.getEndTime());
            lstFiles.add(df);
        }

        return lstFiles;
    }

    /**
     * 开始录像回放
     *
     * @param list
     */
    private void startPlayBack(List<DPSRecordFile> list) {
        // 如果播放中转停止
        if (mPlayManager != null && mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {
            // A running stream in the selected window is stopped before the new files are loaded.
            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
        }
        if (mPlayManager == null) {
            return;
        }
        // Playback is by file list, not by time span: the files from recordToDpsRecord go in as
        // they are, with the adapter's entity handle passed as text. playSingle starts them in the
        // selected window and the listener is attached afterwards. A BusinessException on this
        // path ends in a failure toast.
        try {
            DPSPBCameraParam dpsCameraParam = new DPSPBCameraParam();
            dpsCameraParam.setDpHandle(String.valueOf(dataAdapterInterface.getDPSDKEntityHandle()));
            dpsCameraParam.setDPSRecordFiles(list);
            dpsCameraParam.setPlayBackByTime(false);
            dpsCameraParam.setCameraID(mView.getChannelId());
            dpsCameraParam.setBackMode(false);
            dpsCameraParam.setCheckPermission(true);
            dpsCameraParam.setStreamType(1);
            dpsCameraParam.setNeedBeginTime(0);
            DPSPBCamera camera = new DPSPBCamera(dpsCameraParam);
            mPlayManager.playSingle(mPlayManager.getSelectedWindowIndex(), camera);
            // Sends play time stamps to handler and status changes to mPlayBackHander, so the UI
            // work happens on the thread those handlers belong to.
            mPlayManager.setOnMediaPlayListener(new IMediaPlayListener() {

                //播放时间改变
                @Override
                public void onPlayTime(int index, long playTime) {
                    super.onPlayTime(index, playTime);
                }

                @Override
                public void onPlayerTimeAndStamp(int index, long time) {
                    super.onPlayerTimeAndStamp(index, time);
                    // Gated by isPuse. The stamp arrives in seconds and is passed on in
                    // milliseconds.
                    if (!isPuse) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = KEY_Handler_First_Frame;
                    msg.obj = time * 1000;
                    handler.sendMessage(msg);
                }

                // 播放消息回调
                @Override
                public void onPlayeStatusCallback(int arg0, IMediaPlayListener.PlayStatusType statusType) {
                    super.onPlayeStatusCallback(arg0, statusType);
                    // Each listed status maps to its KEY_Handler_ code; any other status sends
                    // nothing.
                    if (statusType == IMediaPlayListener.PlayStatusType.eStreamStartRequest) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Start_Request);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.eStreamPlayed) {

                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Played);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.ePlayFirstFrame) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_First_Frame);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.ePlayEnd) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_End);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.eNetworkaAbort) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Net_Error);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.ePlayFailed) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Failed);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.eBadFile) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Bad_File);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.eStatusUnknow) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Unknow);
                        }
                    } else if (statusType == IMediaPlayListener.PlayStatusType.eStatusTimeOut) {
                        if (mPlayBackHander != null) {
                            mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_TIMEOUT);
                        }
                    }
                }

                @Override
                public void onFileTime(int arg0, long timeStamp, long ver) {
                    super.onFileTime(arg0, timeStamp, ver);
                }

            });
        } catch (BusinessException e) {
            e.printStackTrace();
            ToastUtils.show(mCxt, "播放失败!");
        }
    }

    /**
     * 回放消息回调函数
     */
    @SuppressLint("HandlerLeak")
    protected Handler mPlayBackHander = new Handler() {
        // Handles player status codes on the thread that built the presenter. Every message,
        // including the logging-only ones, dismisses the loading dialog, so the first player event
        // ends the wait.
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case KEY_Handler_Stream_Start_Request:
                    //发数据请求
                    Log.e("xss", "handleMessage: ---------11111111111111");
                    break;
                case KEY_Handler_Stream_Played:
                    //请求播放
                    mPlayManager.openAudio(0);
                    mView.getTvType().setText("暂停");
                    Drawable drawable = mCxt.getResources().getDrawable(R.mipmap.pause);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mView.getTvType().setCompoundDrawables(null, drawable, null, null);
                    isPlay = 1;
                    break;
                case KEY_Handler_First_Frame:
                    //播放第一帧画面
                    Log.e("xss", "handleMessage: ---------222222222222222");
                    break;
                case KEY_Handler_Net_Error:
                    //网络中断
                    ToastUtils.show(mCxt, "网络错误!");
                    break;
                case KEY_Handler_Play_Failed:
                    //播放失败
                    ToastUtils.show(mCxt, "播放失败!");
                    break;
                case KEY_Handler_Play_End:
                    //播放结束
                    Log.e("xss", "handleMessage: ---------3333333333333");
                    // Audio is closed and the window stopped. The button switches to replay with
                    // isPlay 3 only if it was in the playing state (isPlay 1), so a paused button
                    // keeps its state.
                    if (mPlayManager != null) {
                        mPlayManager.closeAudio(0);
                        mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                    }
                    if (mView != null) {
                        if (isPlay == 1) {
                            isPlay = 3;
                            mView.getTvType().setText("重播");
                            Drawable drawableReplay = mCxt.getResources().getDrawable(R.mipmap.anew_play);
                            drawableReplay.setBounds(0, 0, drawableReplay.getMinimumWidth(), drawableReplay.getMinimumHeight());
                            mView.getTvType().setCompoundDrawables(null, drawableReplay, null, null);
                        }
                    }
                    break;
                case KEY_Handler_Bad_File:
                    //录像文件错误
                    ToastUtils.show(mCxt, "播放文件损坏!");
                    break;
                case KEY_Handler_Play_Unknow:
                    //播放状态未知
                    if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {
                        mPlayManager.pause(mPlayManager.getSelectedWindowIndex());
                    }
                    ToastUtils.show(mCxt, "该时间暂无播放内容!");
                    break;
                case KEY_Handler_Play_TIMEOUT:
                    //播放超时
                    mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                    Log.e("xss", "播放超时!");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 视频抓图
     */
    public void videoCapture() {
        // Only a window that has played can be captured. The picture goes to DCIM/Camera on
        // external storage, named by the current time to the second. An existing file with that
        // name is deleted first, and mkdir creates only the last folder level. A snapShot status
        // of 0 counts as success, after which the media scanner is told about the file so it
        // enters the media store.
        if (!(mPlayManager.isPlayed(mPlayManager.getSelectedWindowIndex()))) {
            return;
        }
        //图片路径
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        //根据时间给图片起名
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        String picPath = path + fileName;
        File dir = new File(path);
        File file = new File(path, fileName);
        if (!dir.exists()) {
            dir.mkdir();
        } else if (file.exists()) {
            file.delete();
        }

        int index = mPlayManager.getSelectedWindowIndex();
        int nStatus = mPlayManager.snapShot(index, picPath, false);
        if (nStatus == 0) {
            ToastUtils.show(mCxt, "抓图成功！");
            MediaScannerConnection.scanFile(mCxt, new String[]{picPath}, null, null);
        } else {
            ToastUtils.show(mCxt, "抓图失败！");
        }
    }

    /**
     * 暂停/播放功能
     */
    public void onClickPausePlay(TextView textView) {
        // Three cases by player state: paused resumes, playing pauses, and anything else either
        // re-queries the selected stage when isPlay is 3 or calls play on the selected window when
        // a view exists at position 0. The button text, icon and isPlay change only when resume or
        // pause returns 0.
        if (mPlayManager.isPause(mPlayManager.getSelectedWindowIndex())) {
            //如果是暂停 变播放
            int nStat = mPlayManager.resume(mPlayManager.getSelectedWindowIndex());
            if (nStat == 0) {
                textView.setText("暂停");
                Drawable drawable = mCxt.getResources().getDrawable(R.mipmap.pause);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                isPlay = 1;
            }
        } else if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {
            //如果是播放 变暂停
            int nStat = mPlayManager.pause(mPlayManager.getSelectedWindowIndex());
            if (nStat == 0) {
                textView.setText("播放");
                Drawable drawable = mCxt.getResources().getDrawable(R.mipmap.play);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                isPlay = 2;
            }
        } else {
            // After an end the player was stopped, so playback restarts by querying the whole
            // stage again, which also resets totalTime and the seek bar.
            if (isPlay == 3 && mView.getLinkBean() != null) {
                queryRecord(mView.getLinkBean().getStartTime(), mView.getLinkBean().getEndTime());
                return;
            }
            if (null == mPlayManager || null == mPlayManager.getPositionView(0)) {
                return;
            }
            mPlayManager.play(mPlayManager.getSelectedWindowIndex());
        }
    }

    /**
     * 初始化通常界面窗口
     */
    public void initCommonWindow() {
        // For example, 1080 px wide gives 1080 * 3 / 5 = 648 px high, with integer division
        // rounding down. The container's layout params must be RelativeLayout.LayoutParams, or the
        // cast fails.
        DisplayMetrics dm = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 宽度充满
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 确定宽并按5:3的比例设置高度
        int widthforcamera = width;
        int heightforcamera = widthforcamera * 3 / 5;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mView.getSurfaceViews().getLayoutParams();
        lp.width = widthforcamera;
        lp.height = heightforcamera;
        mView.getSurfaceViews().setLayoutParams(lp);
        mView.getSurfaceViews().forceLayout(widthforcamera, heightforcamera);
    }

    /**
     * Turns time-stamp forwarding from the player listener on or off; see onPlayerTimeAndStamp.
     */
    public void setIsPuse(boolean isPuse) {
        this.isPuse = isPuse;
    }

    /**
     * Logs out first, then stops, releases and clears the player. After this, branches that check
     * mPlayManager for null do nothing.
     */
    public void onDestroy() {
        videoLoginUtil.loginOut();
        if (mPlayManager != null) {
            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
            mPlayManager.uninit();
            mPlayManager = null;
        }
    }

    public TimerShaftBar getTimerShaftBar() {
        return timerShaftBar;
    }

    public void setTimerShaftBar(TimerShaftBar timerShaftBar) {
        this.timerShaftBar = timerShaftBar;
    }
}
