/*
 * Plays back recorded footage for a task. It builds the player on the view's surfaces, starts the
 * DSS login helper and fetches the task's link list over HTTP. It then queries the recorded files
 * for a time range on a worker thread and plays them in the selected window. Results come back
 * through two handlers: handler takes the link list, the record query result and the current play
 * timestamp, while mPlayBackHander takes player status changes and updates the button, audio and
 * toasts. startPlayTime, endPlayTime and totalTime are shared by the query, the seek bar and
 * seeking, so initVideo must run first and queryRecord must run before changeProgress can compute
 * a position.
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

/****
 * presenter的主要作用就是，将model和view进行连接操作，v层中调用p层的方法，p层再处理之后，交付m层处理（如果有显示逻辑直接交给v层进行显示处理）
 *
 *
 */


public class VideoWarehousePlayPresenter implements NewVideoPlayContract.Presenter {

    private static final String TAG = "yzs_"+VideoWarehousePlayPresenter.class.getSimpleName();

    /**
     * Codes that the media listener posts to mPlayBackHander, one per player status. The values 1
     * and 2 are also used by handler, where they mean a record query result and a play timestamp
     * instead.
     */
    public static final int KEY_Handler_Stream_Start_Request = 0;

    public static final int KEY_Handler_Stream_Played = 1;

    public static final int KEY_Handler_First_Frame = 2;

    public static final int KEY_Handler_Net_Error = 3;

    public static final int KEY_Handler_Play_Failed = 4;

    public static final int KEY_Handler_Play_End = 5;

    public static final int KEY_Handler_Bad_File = 6;

    /**
     * Code for an unknown status; its branch in mPlayBackHander shows a toast even in auto mode.
     */
    public static final int KEY_Handler_Play_Unknow = 15;

    private VideoDssLoginUtil videoDssLoginUtil;

    private String channelId;

    private Activity mAct;

    private Context mCxt;

    private NewVideoPlayContract.View mView;

    private DataAdapterInterface dataAdapterInterface;

    protected PlayManager mPlayManager;

    /**
     * Length in milliseconds of the range last passed to queryRecord. It divides the remaining
     * time for the seek bar and scales the percentage in changeProgress, and it stays 0 until the
     * first query.
     */
    private long totalTime = 0;

    /**
     * Start of the playback range in milliseconds. The caller can seed it through the setter, and
     * a device record result overwrites it.
     */
    private long startPlayTime;

    /**
     * End of the playback range in milliseconds, seeded and overwritten like startPlayTime; the
     * seek bar measures the remaining time against it.
     */
    private long endPlayTime;

    /**
     * Makes startPlayBack choose between playing by time range (Device) and playing the converted
     * file list.
     */
    private RecordInfo.RecordResource recordResource = RecordInfo.RecordResource.Device;

    private long addTime = 33 * 1000;

    /**
     * Seconds subtracted from the computed target before each seek in changeProgress.
     */
    private long minusTime = 33;

    private boolean isPuse = true;

    private TimerShaftBar timerShaftBar;

    /**
     * State 3 is set when playback ends, and it makes the next tap in onClickPausePlay run a new
     * record query instead of a resume.
     */
    private int isPlay = 1;//1播放 2暂停 3停止

    /**
     * When true, most failure and "no video" toasts are suppressed. It starts true in the
     * constructor and only setAuto changes it.
     */
    private boolean isAuto;

    /**
     * Loading dialog opened by getTaskList. Every message that reaches handler closes it, whatever
     * its code.
     */
    private final DialogCallback dialogCallback;

    /**
     * Handler supplied by the caller; videoSuccess sends it code 10000.
     */
    private Handler mDeviceHander;

    /**
     * Stores the activity, context and view, and creates the login helper and the loading dialog.
     * The player is not created until initVideo runs.
     */
    VideoWarehousePlayPresenter(Activity act, Context cxt, NewVideoPlayContract.View view,Handler deviceHander) {


        this.mAct = act;

        this.mCxt = cxt;

        this.mView = view;

        videoDssLoginUtil=new VideoDssLoginUtil();

        dialogCallback=new DialogCallback(mAct,"获取视频信息...");

        mDeviceHander = deviceHander;

        isAuto = true;

    }

    /**
     * Creates the data adapter and the player bound to the view's surfaces, sizes the surface,
     * starts the DSS login and installs the listener that feeds both handlers. Exceptions during
     * setup are swallowed, so dataAdapterInterface can remain null, and in that case queryRecord
     * returns without doing anything.
     */
    @Override
    public void initVideo() {

        try {

            dataAdapterInterface = DataAdapteeImpl.getInstance();

            mPlayManager = new PlayManager();

            mPlayManager.init(mCxt, 1, 1, mView.getSurfaceViews());

            initCommonWindow();

        } catch (Exception e) {

            e.fillInStackTrace();

        }

        videoDssLoginUtil.onCreate(mCxt,mAct,this);

        mPlayManager.setOnMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onPlayTime(int i, long l) {
                super.onPlayTime(i, l);
            }

            // Forwards the position only while the selected window is playing, so a paused or
            // stopped window does not move the seek bar or the time shaft.
            @Override
            public void onPlayerTimeAndStamp(int i, long playTimeStamp) {

                super.onPlayerTimeAndStamp(i, playTimeStamp);

                if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {

                    Message message = new Message();

                    // Code 2 is read by handler as a play timestamp, not as a first-frame status.
                    // The value is multiplied by 1000 because handler passes it to Date as
                    // milliseconds.
                    message.what = 2;

                    message.obj = playTimeStamp * 1000;

                    handler.sendMessage(message);

                }

            }

            // Maps each player status to its KEY_Handler code and posts it to mPlayBackHander, so
            // the UI work runs on that handler's thread. Statuses not listed here are dropped.
            @Override
            public void onPlayeStatusCallback(int i, IMediaPlayListener.PlayStatusType playStatusType) {

                super.onPlayeStatusCallback(i, playStatusType);

                if (playStatusType == IMediaPlayListener.PlayStatusType.eStreamStartRequest) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Start_Request);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.eStreamPlayed) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Played);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.ePlayFirstFrame) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_First_Frame);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.ePlayEnd) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_End);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.eNetworkaAbort) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Net_Error);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.ePlayFailed) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Failed);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.eBadFile) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Bad_File);
                    }

                } else if (playStatusType == IMediaPlayListener.PlayStatusType.eStatusUnknow) {

                    if (mPlayBackHander != null) {
                        mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Unknow);
                    }

                }

            }

            @Override
            public void onFileTime(int i, long l, long l1) {
                super.onFileTime(i, l, l1);
            }

        });

    }

    /**
     * Shows the loading dialog and posts the task id as the "id" parameter to the link-list
     * endpoint. netWorkInterface turns the reply into a handler message, and handler closes the
     * dialog when that message arrives.
     */
    @Override
    public void getTaskList(long taskId) {

        dialogCallback.onStart();

        NetWorkPresenter netWorkPresenter = new NetWorkPresenter();

        String url = new ApiService().getVideoLinkUrl();

        Map<String, Object> params = new HashMap<>();

        params.put("id", taskId);

        netWorkPresenter.postUrl(url, params, netWorkInterface);//这里最后面设置网络回调监听

    }

    @Override
    public void videoSuccess() {//dss登录成功之后，通知mDeviceHander

        Message message = new Message();

        // The message carries only this code and no payload, so the receiver must match on 10000
        // alone.
        message.what = 10000;

        mDeviceHander.sendMessage(message);

    }

    @Override
    public void videoError() {

    }

    /**
     * Queries the channel's recorded files between two millisecond times and hands them to handler
     * for playback. It first resets the seek bar and stores the range length as totalTime. The
     * adapter query then runs on a new thread, and its list is posted with code 1, or code -3 if
     * the query fails.
     */
    public void queryRecord(final long beginTime, final long endTime) {

        LogUtils.e(TAG, "Dss 仓库 queryRecord, Time: " + Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(beginTime)) + "-" +
                Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(endTime)));

        if (dataAdapterInterface == null) {
            return;
        }
        mView.getPlaySeekBar().setProgress(0);
        setVideoTimeProgress(beginTime, endTime, 1);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {


                    // The query takes seconds, so both bounds are divided by 1000 and truncated;
                    // for example, 90,500 ms becomes 90.
                    long dbtime = beginTime / 1000;
                    long detime = endTime / 1000;
                    List<RecordInfo> recordInfos =
                            dataAdapterInterface.queryRecord(channelId, recordResource,
                                    RecordInfo.RecordEventType.All,
                                    dbtime, detime, RecordInfo.StreamType.All_Type);
                    LogUtils.e(TAG, "Dss, 仓库 queryRecord, recordInfos.size=" + recordInfos.size() + ",mView.getChannelId()=" + channelId);
                    Message message = new Message();
                    // Code 1 means "record query result" in handler, even though it has the same
                    // value as KEY_Handler_Stream_Played.
                    message.what = 1;
                    message.obj = recordInfos;
                    handler.sendMessage(message);
                } catch (BusinessException e) {
                    e.printStackTrace();
                    // A failed query becomes code -3, which stops the player and resets the button
                    // in handler.
                    handler.sendEmptyMessage(-3);
                }

            }
        }).start();

    }

    /**
     * Updates the time label and, in mode 2, the seek bar. Mode 1 stores the span as totalTime.
     * Mode 2 treats newStartTime as the current position and shows the share of totalTime already
     * played. Nothing changes unless newEndTime is later than newStartTime.
     */
    private void setVideoTimeProgress(long newStartTime, long newEndTime, int firstClick) {//1为初始化总时长，2为根据播放进度刷新
        if (mView == null || mView.getTvTime() == null) {
            return;
        }
        if (newEndTime > newStartTime) {
            //为1时记录总时长，为2时根据总时长计算进度条
            if (firstClick == 1) {
                totalTime = newEndTime - newStartTime;
            } else {
                // Fraction still to play. With totalTime at 600,000 ms and 150,000 ms left, i is
                // 0.25 and the bar gets (1 - 0.25) × 100 = 75. If totalTime is 0, the division
                // gives infinity, the range check fails and the bar is left alone.
                double i = (double) (newEndTime - newStartTime) / totalTime;
                // The US locale keeps the decimal separator as '.', which Double.valueOf needs.
                // Two fraction digits round to whole percent: 0.756 becomes "0.76" and then 76.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                // A position earlier than the range start gives an i above 1, and that position is
                // ignored.
                if (mView.getPlaySeekBar() != null && i >= 0 && i <= 1) {
                    String result = numberFormat.format(1 - i);
                    double pointTwo = Double.valueOf(result);
                    mView.getPlaySeekBar().setProgress((int) (pointTwo * 100));
                }
            }

            String blackTime = NewBackPlayBarUtil.getBlackTime(newStartTime, newEndTime);
            mView.getTvTime().setText(blackTime);
        }
    }

    /**
     * Seeks to a seek-bar percentage. The target is startPlayTime + totalTime × pro / 100 + 1000
     * ms, which is then converted to whole seconds and reduced by minusTime. For example, with
     * totalTime at 600,000 ms and pro at 50, the target is startPlayTime + 301,000 ms, so the seek
     * goes to 301 - 33 = 268 seconds after the start.
     */
    public void changeProgress(int pro) {
        long start = startPlayTime;

        double d = pro;

        double a = (double) totalTime * (d / 100);

        double b = (double) start + a;

        long i = (long) b + 1000;

        Log.e("-----------1-----------", NewBackPlayBarUtil.stampToDate(i));
        Log.e("-----------2-----------", NewBackPlayBarUtil.stampToDate(start));
        Log.e("------------3----------", NewBackPlayBarUtil.stampToDate(endPlayTime));
        mPlayManager.seekByTime(mPlayManager.getSelectedWindowIndex(), i / 1000 - minusTime);

        // isPuse is set back to true one second later, on a Handler tied to the calling thread's
        // Looper, so this method must be called from a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsPuse(true);
            }
        }, 1000);
    }

    /**
     * Result handler for link lists, record query results and play timestamps. It is bound to the
     * Looper of the thread that constructs the presenter, so results sent from worker threads are
     * handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(dialogCallback!=null){
            dialogCallback.onFinish();
        }
        switch (msg.what) {
            case 0:
                // Code 0 comes from netWorkInterface and carries the filtered link list.
                List<VideoTaskLinkModel.BodyBean.LinkListBean> linkList = (List<VideoTaskLinkModel.BodyBean.LinkListBean>) msg.obj;
                mView.showLinkList(linkList);
                break;
            // Code -2 comes from a failed link-list request.
            case -2:
                if (!isAuto) {
                    ToastUtils.show(mCxt, "网络请求失败!");
                }
                break;
            // Besides the toast, this branch stops the selected window and sets the button text,
            // icon and isPlay to the same values mPlayBackHander sets when a stream starts.
            case -3:
                if (!isAuto) {
                    ToastUtils.show(mCxt, "设备暂无视频录像!");
                }
                if (mPlayManager != null) {
                    mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
                    mView.getTvType().setText("暂停");
                    Drawable pause = mCxt.getResources().getDrawable(R.mipmap.pause);
                    pause.setBounds(0, 0, pause.getMinimumWidth(), pause.getMinimumHeight());
                    mView.getTvType().setCompoundDrawables(null, pause, null, null);
                    isPlay = 1;
                }
                break;
            case -4:
                if (!isAuto) {
                    ToastUtils.show(mCxt, "该时间段暂无视频!");
                }
                break;
            case KEY_Handler_Stream_Played://录像查询结果

                List<RecordInfo> list = (List<RecordInfo>) msg.obj;
                if (list == null || list.size() == 0) {//没有视频内容
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "没有获取到该时间段的视频!");
                    }
                    // An empty result leaves the current playback, time shaft and play range as
                    // they were.
                    return;
                }
                if (mPlayManager == null) {
                    break;
                }
                // The range is stored in milliseconds. The start comes from the entry at the
                // selected window index and the end from the last entry; for example, a last entry
                // ending at 7,200 s gives an endPlayTime of 7,200,000.
                if (recordResource == RecordInfo.RecordResource.Device) {//设备录像（第一次进入设备录像，需要赋值最新的startPlayTime和endPlayTime）
                    startPlayTime = list.get(mPlayManager.getSelectedWindowIndex()).getStartTime() * 1000;
                    endPlayTime = list.get(list.size() - 1).getEndTime() * 1000;
                }
                ArrayList<TimerShaftRegionItem> timerShaftRegionItems = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {//将查询到的视频内容添加到时间轴上
                    long start = list.get(i).getStartTime();
                    long end = list.get(i).getEndTime();
                    // Each file becomes a time shaft region in milliseconds, with type 1.
                    timerShaftRegionItems.add(new TimerShaftRegionItem(start * 1000, end * 1000, 1));
                }
                List<DPSRecordFile> dpsRecordFiles = recordToDpsRecord(list);//将查到的视频内容转换为播放文件

                if (timerShaftBar != null) {//将时间轴上的所有时间添加到时间轴
                    timerShaftBar.setTimeShaftItems(timerShaftRegionItems);
                }

                // The converted list is used only when recordResource is not Device; device
                // playback uses the range stored above.
                startPlayBack(dpsRecordFiles);
                break;
            case KEY_Handler_First_Frame://当前播放时间戳

                // The listener already multiplied this value by 1000, so it is in milliseconds
                // like endPlayTime.
                long playTimeStamp = (Long) msg.obj;

                setVideoTimeProgress(playTimeStamp, endPlayTime, 2);

                if (timerShaftBar != null) {//刷新时间轴当前播放时间
                    Calendar playCalendar = Calendar.getInstance();
                    Date date = new Date(playTimeStamp);
                    playCalendar.setTime(date);
                    timerShaftBar.setPlayCalendar(playCalendar);
                }

                break;
            // Code -1, sent when the link list is empty, arrives here, and nothing happens beyond
            // closing the dialog at the top.
            default:
                break;

        }
    }

    };

    /**
     * Converts each query result into a DPSRecordFile with the same ids, disk, name and times, and
     * record source 3. The list must not be empty, because the logs read its first and last
     * entries; handler returns early on empty results before calling this.
     */
    private List<DPSRecordFile> recordToDpsRecord(List<RecordInfo> list) {
        List<DPSRecordFile> fileList = new ArrayList<>();

        LogUtils.e("任务环节的结束时间" + NewBackPlayBarUtil.stampToDate(endPlayTime));
        LogUtils.e("任务环节的开始时间" + NewBackPlayBarUtil.stampToDate(startPlayTime));

        LogUtils.e("下发文件的结束时间" + NewBackPlayBarUtil.stampToDate(list.get(list.size() - 1).getEndTime() * 1000));
        LogUtils.e("下发文件的开始时间" + NewBackPlayBarUtil.stampToDate(list.get(0).getStartTime() * 1000));


        for (RecordInfo recordInfo : list) {
            DPSRecordFile file = new DPSRecordFile();
            file.setSsId(recordInfo.getSsId());
            file.setFileHandler(recordInfo.getFileHandle());
            file.setDiskId(recordInfo.getDiskId());
            file.setFileName(recordInfo.getFileName());
            file.setRecordSource(3);
            // Times stay in seconds and are narrowed to int.
            file.setBeginTime((int) recordInfo.getStartTime());
            file.setEndTime((int) recordInfo.getEndTime());
            fileList.add(file);
        }
        return fileList;
    }

    /**
     * Stops whatever is playing in the selected window, then builds a playback camera for the
     * current channel and plays it there. Device records play by the startPlayTime to endPlayTime
     * range, and other sources play the given file list. A BusinessException shows a toast unless
     * in auto mode.
     */
    private void startPlayBack(List<DPSRecordFile> fileList) {

        if (mPlayManager != null && mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {
            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
        }
        try {
            DPSPBCameraParam param = new DPSPBCameraParam();
            // The SDK entity handle is passed as its decimal string.
            param.setDpHandle(String.valueOf(dataAdapterInterface.getDPSDKEntityHandle()));
            if (recordResource == RecordInfo.RecordResource.Device) {//设备录像按时间回放，否则按文件列表回放
                // The range is converted to seconds and narrowed to int, the unit the record list supplied.
                param.setBeginTime((int) (startPlayTime / 1000));
                param.setEndTime((int) (endPlayTime / 1000));
                param.setPlayBackByTime(true);
            } else {
                param.setDPSRecordFiles(fileList);
                param.setPlayBackByTime(false);
            }
            String channelId = this.channelId;

            Log.i("xss", "startPlayBack: " + channelId);
            param.setCameraID(channelId);
            param.setBackMode(false);
            param.setCheckPermission(true);
            param.setStreamType(1);
            param.setNeedBeginTime(0);

            DPSPBCamera reviewCamera = new DPSPBCamera(param);
            mPlayManager.playSingle(mPlayManager.getSelectedWindowIndex(), reviewCamera);//在当前选中的窗口播放
        } catch (BusinessException e) {
            e.printStackTrace();
            if (!isAuto) {
                ToastUtils.show(mCxt, "播放失败!");
            }
        }
    }

    /**
     * Saves a JPEG snapshot of the selected window under DCIM/Camera on external storage, named
     * with the current time in yyyyMMddHHmmss form. It does nothing unless the window has played.
     */
    public void videoCapture() {//截图
        if (!mPlayManager.isPlayed(mPlayManager.getSelectedWindowIndex())) {
            return;
        }

        String pathname = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = formatter.format(new Date()) + ".jpg";
        String excutePath = pathname + fileName;
        File path = new File(pathname);
        File file = new File(pathname, fileName);
        // mkdir creates only the last folder level. When the folder already exists, a file with
        // the same name from the same second is deleted first.
        if (!path.exists()) {
            path.mkdir();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        int selectIndex = mPlayManager.getSelectedWindowIndex();
        int ret = mPlayManager.snapShot(selectIndex, excutePath, false);
        // A return code of 0 means success; the path is then passed to the media scanner so the
        // image appears in galleries.
        if (ret == 0) {
            ToastUtils.show(mCxt, "抓图成功！");
            String[] path2 = new String[]{excutePath};
            MediaScannerConnection.scanFile(mCxt, path2, null, null);
        } else {
            ToastUtils.show(mCxt, "抓图失败！");
        }
    }

    /**
     * Status handler fed by the media listener. When the stream starts, it opens audio and shows
     * the pause button. When playback ends, it stops the player, clears the bar and label and, if
     * the state was playing, switches to state 3 with the play button.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mPlayBackHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEY_Handler_Stream_Start_Request:
                    Log.i("xss", "000000000000000 ");
                    break;
                case KEY_Handler_Stream_Played:
                    mPlayManager.openAudio(0);
                    mView.getTvType().setText("暂停");
                    Drawable pause = mCxt.getResources().getDrawable(R.mipmap.pause);
                    pause.setBounds(0, 0, pause.getMinimumWidth(), pause.getMinimumHeight());
                    mView.getTvType().setCompoundDrawables(null, pause, null, null);
                    isPlay = 1;
                    break;
                case KEY_Handler_First_Frame:
                    break;
                case KEY_Handler_Net_Error:
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "网络错误!");
                    }
                    break;
                case KEY_Handler_Play_Failed:
                    if (!isAuto) {
                        ToastUtils.show(mCxt, "球机不在线或未开机，无法进行网络连接！");
                    }
                    Log.i("xss", "播放失败 ");
                    break;
                case KEY_Handler_Play_End:

                    // Audio is closed on the same index that it was opened on when the stream
                    // started.
                    mPlayManager.closeAudio(0);

                    mPlayManager.stop(mPlayManager.getSelectedWindowIndex());

                    mView.getPlaySeekBar().setProgress(0);
                    mView.getTvTime().setText("00:00:00");

                    // Only the playing state moves to 3; a paused state of 2 keeps its value.
                    if (isPlay == 1) {
                        isPlay = 3;
                        mView.getTvType().setText("播放");
                        Drawable play = mCxt.getResources().getDrawable(R.mipmap.play);
                        play.setBounds(0, 0, play.getMinimumWidth(), play.getMinimumHeight());
                        mView.getTvType().setCompoundDrawables(null, play, null, null);

                    }

                    break;
                case KEY_Handler_Bad_File:
                    Log.i("xss", "文件损坏 ");
                    break;
                case KEY_Handler_Play_Unknow:
                    ToastUtils.show(mCxt, "该时间暂无播放内容!");
                    break;

            }

        }
    };


    /**
     * Toggles playback from the button. It resumes a paused window or pauses a playing one.
     * Otherwise it either runs queryRecord again over the stored range after playback ended (state
     * 3) or asks the player to play the selected window. The text and icon change only when the
     * player returns 0; the text names what the next tap will do.
     */
    public void onClickPausePlay(TextView tvRate) {
        if (mPlayManager.isPause(mPlayManager.getSelectedWindowIndex())) {
            int ret = mPlayManager.resume(mPlayManager.getSelectedWindowIndex());
            if (ret == 0) {
                tvRate.setText("暂停");
                Drawable pause = mCxt.getResources().getDrawable(R.mipmap.pause);
                pause.setBounds(0, 0, pause.getMinimumWidth(), pause.getMinimumHeight());
                tvRate.setCompoundDrawables(null, pause, null, null);
                isPlay = 1;
            }

        } else if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {

            int ret = mPlayManager.pause(mPlayManager.getSelectedWindowIndex());
            if (ret == 0) {
                tvRate.setText("播放");

                Drawable pause = mCxt.getResources().getDrawable(R.mipmap.play);
                pause.setBounds(0, 0, pause.getMinimumWidth(), pause.getMinimumHeight());
                tvRate.setCompoundDrawables(null, pause, null, null);
                isPlay = 2;
            }

        } else {
            // Only the play-end branch sets state 3, so this restarts from a fresh query, which
            // also rebuilds the time shaft.
            if (isPlay == 3) {
                queryRecord(startPlayTime, endPlayTime);
            } else {
                // Without a view at position 0 the tap is ignored.
                if (null == mPlayManager || null == mPlayManager.getPositionView(0)) {

                    return;
                }
                mPlayManager.play(mPlayManager.getSelectedWindowIndex());
            }
        }
    }

    /**
     * Network callback for getTaskList. A reply with no model or no body closes the dialog and
     * sends nothing. Otherwise, links of type 30 and 60 are dropped and a selected entry of type
     * 0, spanning the task's start and end dates, is put first. An empty or missing link list
     * becomes code -1.
     */
    private NetWorkInterface netWorkInterface = new NetWorkInterface() {
        @Override
        public void onSuccess(String json) {
            VideoTaskLinkModel model = JsonUtils.parseJson(json, VideoTaskLinkModel.class);
            if (model == null) {
                Log.i("xss", "获取数据失败 ");
                if(dialogCallback!=null){
                    dialogCallback.onFinish();
                }
                return;
            }
            VideoTaskLinkModel.BodyBean body = model.getBody();
            if (body == null) {
                Log.i("xss", "获取环节信息失败 ");
                if(dialogCallback!=null){
                    dialogCallback.onFinish();
                }
                return;
            }
            List<VideoTaskLinkModel.BodyBean.LinkListBean> linkList = model.getBody().getLinkList();
            Message message = new Message();
            if (linkList != null && linkList.size() != 0) {
                ArrayList<VideoTaskLinkModel.BodyBean.LinkListBean> linkListBeans = new ArrayList<>();
                for (int i = 0; i < linkList.size(); i++) {
                    VideoTaskLinkModel.BodyBean.LinkListBean linkListBean = linkList.get(i);
                    int linkType = linkListBean.getLinkType();
                    if (linkType != 30 && linkType != 60) {
                        linkListBeans.add(linkListBean);
                    }
                }
                VideoTaskLinkModel.BodyBean.LinkListBean linkListBean = new VideoTaskLinkModel.BodyBean.LinkListBean();
                linkListBean.setSelected(true);
                linkListBean.setStartTime(model.getBody().getStartDate());
                linkListBean.setEndTime(model.getBody().getEndDate());
                linkListBean.setLinkType(0);
                // For links of types 10, 30 and 40, the view receives [whole-task entry, 10, 40].
                linkListBeans.add(0, linkListBean);
                message.what = 0;
                message.obj = linkListBeans;
                handler.sendMessage(message);
            } else {
                message.what = -1;
                handler.sendMessage(message);
            }

        }

        // A failure becomes code -2, so its toast runs on handler's thread.
        @Override
        public void onFailure(String error) {
            Message message = new Message();
            message.what = -2;
            handler.sendMessage(message);
        }
    };

    /**
     * Sizes the surface view to the full screen width with a 5:3 ratio; for example, a width of
     * 1080 px gives a height of 1080 × 3 / 5 = 648 px. The cast requires the surface's parent to
     * supply RelativeLayout parameters.
     */
    public void initCommonWindow() {

        DisplayMetrics dm = new DisplayMetrics();

        mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widthPixels = dm.widthPixels;

        int heightPixels = dm.heightPixels;

        int height = widthPixels * 3 / 5;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getSurfaceViews().getLayoutParams();

        layoutParams.width = widthPixels;

        layoutParams.height = height;

        mView.getSurfaceViews().setLayoutParams(layoutParams);

        mView.getSurfaceViews().forceLayout(widthPixels, height);

    }

    public void setIsPuse(boolean isPuse) {

        this.isPuse = isPuse;

    }

    /**
     * Releases the player and clears the reference. After this, handler branches that check
     * mPlayManager for null skip their player work.
     */
    public void onDestroy() {

        if (mPlayManager != null) {

            mPlayManager.uninit();

            mPlayManager = null;

        }

    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public long getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(long endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    /**
     * Time shaft that receives the file regions and the current play time; while it is null, those
     * updates are skipped.
     */
    public void setTimerShaftBar(TimerShaftBar timerShaftBar) {
        this.timerShaftBar = timerShaftBar;
    }

    public boolean isAuto() {
        return isAuto;
    }

    /**
     * Turning auto mode off lets the failure and "no video" toasts appear.
     */
    public void setAuto(boolean auto) {
        this.isAuto = auto;
    }
}
