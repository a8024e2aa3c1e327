/*
 * Drives a single live camera view: the constructor shows a blocking spinner with a 15-second
 * timeout, initVideo sizes the surface, creates the play manager and starts a login, and
 * videoSuccess attaches listeners, then plays the channel in window 0 with audio. Player and talk
 * callbacks become handler messages, and handling any of them dismisses the spinner, toasts errors
 * and stops the window on playback failure. The play manager, data adapter and dialog are shared
 * state: capture, the PTZ toggle and PTZ commands need initVideo to have run, and onDestroy stops,
 * releases and nulls the manager so late callbacks and the timeout skip it.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.RelativeLayout;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.playmanager.IMediaPlayListener;
import com.android.dahua.playmanager.IOperationListener;
import com.android.dahua.playmanager.IPTZListener;
import com.android.dahua.playmanager.ITalkListener;
import com.android.dahua.playmanager.PlayManager;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.ui.activity.myvideocenter.push.VideoLoginUtil;
import com.mm.Api.DPSRTCamera;
import com.mm.Api.DPSRTCameraParam;
import com.mm.uc.IWindowListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewVideoCenterPresenter implements NewVideoCenterContractor.Presenter {
    /**
     * Message codes shared by the two listeners and the handler below; codes 1 and 2 have no case
     * in the handler, so their only effect there is dismissing the spinner.
     */
    public static final int KEY_Handler_Stream_Played = 1;
    public static final int KEY_Handler_First_Frame = 2;
    public static final int KEY_Handler_Net_Error = 3;
    public static final int KEY_Handler_Play_Failed = 4;
    public static final int KEY_Handler_Talk_Success = 7;
    public static final int KEY_Handler_Talk_failed = 8;

    /**
     * Stream type values: getCamera caps the stream type at Stream_Assist_Type, and
     * Stream_Third_Type is passed as the media type and to every PTZ command.
     */
    public static final int Stream_Main_Type = 1;
    public static final int Stream_Assist_Type = 2;
    public static final int Stream_Third_Type = 3;
    /**
     * Null until initVideo builds it and again after onDestroy; stopPlay and the timeout check for
     * null, but videoSuccess and the click handlers dereference it directly, so they must only run
     * while it is set.
     */
    protected PlayManager mPlayManager;
    private NewVideoCenterContractor.View mView;
    private DataAdapterInterface dataAdapterInterface;
    private Context mCxt;
    private Activity mAct;

    ProgressDialog dialog;
    private VideoLoginUtil videoLoginUtil;

    @SuppressLint("HandlerLeak")
    protected Handler mPlayOnlineHander = new Handler() {
        public void handleMessage(Message msg) {
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case KEY_Handler_Talk_Success:
                    ToastUtils.show(mCxt, "开始对讲!");
                    break;
                case KEY_Handler_Talk_failed:
                    ToastUtils.show(mCxt, "对讲失败!");
                    break;
                case KEY_Handler_Net_Error:
                    ToastUtils.show(mCxt, "网络异常!");
                    break;
                case KEY_Handler_Play_Failed:
                    //提示连接布控球失败
                    int windowIndex = (Integer) msg.obj;
                    ToastUtils.show(mCxt, "连接布控球失败!");
                    stopPlay(windowIndex);
                    break;
            }
        }
    };
    private ITalkListener iTalkListener = new ITalkListener() {
        @Override
        public void onTalkResult(int iChannelID, TalkResultType eTalkResult) {
            // Only success and failure are forwarded; any other talk result sends nothing and
            // leaves the spinner as it is.
            if (eTalkResult == TalkResultType.eTalkSuccess) {
                //开启对讲成功
                if (mPlayOnlineHander != null) {
                    mPlayOnlineHander.sendEmptyMessage(KEY_Handler_Talk_Success);
                }

            } else if (eTalkResult == TalkResultType.eTalkFailed) {
                //开启对讲失败
                if (mPlayOnlineHander != null) {
                    mPlayOnlineHander.sendEmptyMessage(KEY_Handler_Talk_failed);
                }
            }
        }
    };
    private IMediaPlayListener iMediaPlayListener = new IMediaPlayListener() {
        @Override
        public void onPlayeStatusCallback(int iWindowID, PlayStatusType eType) {
            // A pooled message per callback carries the window id in obj; it is sent only for the
            // four handled states, so other states never reach the handler.
            Message msg = Message.obtain();
            msg.obj = iWindowID;
            if (eType == PlayStatusType.eStreamPlayed) {
                //播放成功
                msg.what = KEY_Handler_Stream_Played;
                if (mPlayOnlineHander != null) {
                    mPlayOnlineHander.sendMessage(msg);
                }

            } else if (eType == PlayStatusType.ePlayFirstFrame) {
                //播放第一帧
                msg.what = KEY_Handler_First_Frame;
                if (mPlayOnlineHander != null) {
                    mPlayOnlineHander.sendMessage(msg);
                }
            } else if (eType == PlayStatusType.eNetworkaAbort) {
                //网络异常
                msg.what = KEY_Handler_Net_Error;
                if (mPlayOnlineHander != null) {
                    mPlayOnlineHander.sendMessage(msg);
                }
            } else if (eType == PlayStatusType.ePlayFailed) {
                //播放失败
                msg.what = KEY_Handler_Play_Failed;
                if (mPlayOnlineHander != null) {
                    mPlayOnlineHander.sendMessage(msg);
                }
            }
        }
    };
    private IOperationListener iOperationListener = new IOperationListener() {

        @Override
        public void onWindowSelected(int index) {
            // Selecting a window only informs the view; no player state changes here.
            mView.onClickVideo();
        }

        @Override
        public void onMovingWindow(int windowIndex, float x, float y) {

        }

        @Override
        public void onControlClick(int iWindowID, IWindowListener.ControlType eControlType) {
            mPlayManager.isOpenPtz(0);
        }

        @Override
        public void onPageChange(int iCurPageIndex, int iWinCount, int iTotalPage) {

        }

        @Override
        public void onSplitNumber(int split_n, int split_m, int window_index, int isGallery) {

        }

        @Override
        public void onWindowDBClick(int location, int oldCount) {

        }

        //移动结束
        @Override
        public boolean onMoveWindowEnd(int windowIndex, float x, float y) {

            return true;
        }

        @Override
        public void onSelectWinIndexChange(int oldPosition, int newPosition) {

        }

        //开始移动
        @Override
        public void onMoveWindowBegin(int windowIndex) {

        }
    };

    /**
     * The spinner is shown at construction, before initVideo, so it covers surface setup, login
     * and stream start together.
     */
    public NewVideoCenterPresenter(Activity act, Context cxt, NewVideoCenterContractor.View view) {
        mAct = act;
        mCxt = cxt;
        mView = view;
        videoLoginUtil = new VideoLoginUtil();
        initDialog();
        if (dialog != null){
            dialog.show();
            //15秒后仍在加载则结束播放
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        if (mPlayManager != null) {
                            int selectWinIndex = mPlayManager.getSelectedWindowIndex();
                            mPlayManager.stop(selectWinIndex);
                        }
                        ToastUtils.show(mAct, "连接布控球失败!！");
                        dialog.dismiss();
                    }
                }
            }, 15000);
        }
    }

    /**
     * Cancelable neither by an outside touch nor by the back key, so only code dismisses it: the
     * handler, the timeout, videoError and onDestroy.
     */
    public void initDialog() {
        dialog = new ProgressDialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
        dialog.setMessage("视频加载中...");//设置提示信息
    }

    @Override
    public void initVideo() {
        try {
            // Setup errors are reported, and the login below starts only when setup succeeds.
            dataAdapterInterface = DataAdapteeImpl.getInstance();
            mPlayManager = new PlayManager();
            mPlayManager.init(mCxt, 1, 1, mView.getSurfaceViews());
            initCommonWindow();
        }catch (Exception e){
            e.fillInStackTrace();
            // Dismissing the spinner here means the pending timeout later finds nothing to do, and
            // the return skips the login.
            videoError();
            return;
        }
        videoLoginUtil.onCreate(mCxt, mAct, this);
    }

    @Override
    public void videoSuccess() {
        // Valid only after initVideo finished its try block, since mPlayManager is created there.
        // Listeners are attached before playSingle so the first status callbacks for window 0
        // already reach the handler.
        mPlayManager.setOnTalkListener(iTalkListener);                //设置对讲回调
        mPlayManager.setOnMediaPlayListener(iMediaPlayListener);            //设置媒体播放回调
        mPlayManager.setOnOperationListener(iOperationListener);            //设置操作回调
        DPSRTCamera mCamera = getCamera(mView.getChannelId());    //获取摄像头
        mPlayManager.playSingle(0, mCamera);                                        //播放窗口
        mPlayManager.openAudio(0);
    }

    @Override
    public void initVideoUtils() {
    }

    @Override
    public void videoError() {
        //关闭进度条
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.show(mCxt, "视频播放错误!");
    }

    /**
     * Builds the camera description for one channel. If the SDK handle lookup throws, the trace is
     * printed and the camera is still built without a handle. The stream type is fixed at 1,
     * converted through ChannelStreamType.getValue and capped: a converted value of 3 becomes 2,
     * while 1 or 2 pass through unchanged.
     */
    private DPSRTCamera getCamera(String channelId) {
        DPSRTCameraParam mCameraParam = new DPSRTCameraParam();
        mCameraParam.setCameraID(channelId);
        try {
            mCameraParam.setDpHandle(String.valueOf(dataAdapterInterface.getDPSDKEntityHandle()));        //设置单帧码流句柄
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setStreamType(1);
        int streamType = channelInfo.getStreamType();
        int value = ChannelInfo.ChannelStreamType.getValue(streamType);
        int type = value > Stream_Assist_Type ? Stream_Assist_Type : value; //最大只支持辅码流
        mCameraParam.setStreamType(type);                    //设置码流类型
        mCameraParam.setMediaType(Stream_Third_Type);                        //设置播放类型
        mCameraParam.setCheckPermission(true);                        //设置权限验证
        mCameraParam.setStartChannleIndex(-1);                        //本地设备通道ID
        mCameraParam.setSeparateNum(0);                                //分组通道个数
        mCameraParam.setTrackID("601");                                    //云台跟踪ID
        return new DPSRTCamera(mCameraParam);
    }

    /**
     * The calls run on a new thread because of the two 500 ms sleeps, so the caller is not
     * blocked; the channel id is read from the view on each of the three calls. A
     * BusinessException from any call prints its trace and skips the remaining calls.
     * getPtzOperation returns stop for unlisted inputs rather than null.
     */
    public void sendPTZOperation(IPTZListener.PtzOperation ptzOperation) {
        final ChannelInfo.PtzOperation operation = getPtzOperation(ptzOperation);
        if (operation == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dataAdapterInterface.operatePTZ(operation, mView.getChannelId(), Stream_Third_Type, false);
                    Thread.sleep(500);
                    dataAdapterInterface.operatePTZ(operation, mView.getChannelId(), Stream_Third_Type, true);
                    Thread.sleep(500);
                    dataAdapterInterface.operatePTZ(operation, mView.getChannelId(), Stream_Third_Type, true);
                } catch (BusinessException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Each comparison is independent and the inputs are distinct, so at most one matches; a value
     * not listed, including null, leaves the initial stop. Per the comparisons below, the diagonal
     * inputs yield zoom operations, deFault yields apertureAdd and the input stop yields
     * apertureReduce.
     */
    public static ChannelInfo.PtzOperation getPtzOperation(IPTZListener.PtzOperation operation) {
        ChannelInfo.PtzOperation ptzOperation = ChannelInfo.PtzOperation.stop;
        if (operation == IPTZListener.PtzOperation.up) {
            ptzOperation = ChannelInfo.PtzOperation.up;
        }
        if (operation == IPTZListener.PtzOperation.down) {
            ptzOperation = ChannelInfo.PtzOperation.down;
        }
        if (operation == IPTZListener.PtzOperation.left) {
            ptzOperation = ChannelInfo.PtzOperation.left;
        }
        if (operation == IPTZListener.PtzOperation.right) {
            ptzOperation = ChannelInfo.PtzOperation.right;
        }
        if (operation == IPTZListener.PtzOperation.leftUp) {
            ptzOperation = ChannelInfo.PtzOperation.zoomAdd;
        }
        if (operation == IPTZListener.PtzOperation.leftDown) {
            ptzOperation = ChannelInfo.PtzOperation.zoomReduce;
        }
        if (operation == IPTZListener.PtzOperation.rightUp) {
            ptzOperation = ChannelInfo.PtzOperation.zoomin;
        }
        if (operation == IPTZListener.PtzOperation.rightDown) {
            ptzOperation = ChannelInfo.PtzOperation.zoomout;
        }
        if (operation == IPTZListener.PtzOperation.deFault) {
            ptzOperation = ChannelInfo.PtzOperation.apertureAdd;
        }
        if (operation == IPTZListener.PtzOperation.stop) {
            ptzOperation = ChannelInfo.PtzOperation.apertureReduce;
        }
        return ptzOperation;
    }

    /**
     * Null-safe, so a failure message arriving after onDestroy does nothing.
     */
    private void stopPlay(int index) {
        if (mPlayManager != null) {
            mPlayManager.stop(index);
        }
    }

    @Override
    public void onClickCapture() {
        //判断是否在播放
        if (!mPlayManager.isPlayed(mPlayManager.getSelectedWindowIndex())) return;
        int selectWinIndex = mPlayManager.getSelectedWindowIndex();

        //获取选择窗口及保存目录
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        // Names use local time to the second, so a second capture within the same second reuses
        // the name; when the directory already existed, the older file is deleted first.
        String EndPath = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg"; // 截图名称
        String snapshotpath = savePath + EndPath;
        File filePath = new File(savePath);
        File fileName = new File(savePath, EndPath);
        if (!filePath.exists()) {
            filePath.mkdir();
        } else {
            if (fileName.exists()) {
                fileName.delete();
            }
        }
        //调用截图函数
        int result = mPlayManager.snapShot(selectWinIndex, snapshotpath, false);
        // The code treats a return of 0 as success; only then is the file scanned so the gallery
        // lists it.
        if (result == 0) {

            ToastUtils.show(mCxt, "抓图成功,在相册中查看!");
            MediaScannerConnection.scanFile(mCxt, new String[]{snapshotpath}, null, null);

        } else {

            ToastUtils.show(mCxt, "抓图失败!");
        }

    }

    @Override
    public void onClickCloud() {

        // Two guards: the selected window must report both played and playing before PTZ is
        // toggled.
        if (!mPlayManager.isPlayed(mPlayManager.getSelectedWindowIndex())) return;
        int selectWinIndex = mPlayManager.getSelectedWindowIndex();
        if (!mPlayManager.isPlaying(selectWinIndex)) return;

        // Opening PTZ also maximizes the window when the layout is not already maximized and sets
        // the resume flag, so closing PTZ later restores the window only if this method maximized
        // it, and clears the flag so a repeat close does not restore again.
        if (mPlayManager.isOpenPtz(selectWinIndex)) {//判断云台是否打开
            int result = mPlayManager.setEnablePtz(selectWinIndex, false);

            if (result == 0 && mPlayManager.isResumeFlag(selectWinIndex)) {
                //若回抛标志存在 则回抛窗口
                mPlayManager.setResumeFlag(selectWinIndex, false);
                int resumeIndex = selectWinIndex;
                mPlayManager.resumeWindow(resumeIndex);
            }
        } else {
            //打开云台
            int result = mPlayManager.setEnablePtz(selectWinIndex, true);
            if (result == 0 && !mPlayManager.isWindowMax()) {
                //最大化启用云台窗口
                mPlayManager.setResumeFlag(selectWinIndex, true);
                mPlayManager.maximizeWindow(selectWinIndex);
            }
        }
    }

    /**
     * Sizes the surface to full screen width with a 4:3 height: on a 1080-pixel-wide screen h =
     * 1080 * 3 / 4.0 = 810, and on 1081 the float 810.75 is truncated to 810. It runs inside
     * initVideo's try block, so a failed layout-params cast is reported through videoError.
     */
    public void initCommonWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int m_window_w = dm.widthPixels;    //大窗口的宽度
        int m_window_h = dm.heightPixels;
        int w = (m_window_w);
        int h = (int) (w * 3 / (float) 4);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mView.getSurfaceViews().getLayoutParams();//大窗口的大小
        lp.width = w;
        lp.height = h;
        mView.getSurfaceViews().setLayoutParams(lp);
        mView.getSurfaceViews().forceLayout(m_window_w, h);
    }

    /**
     * Order matters: the dialog is dismissed first so the pending timeout does nothing, then
     * logout, then the selected window is stopped before uninit, and the field is nulled so
     * stopPlay and the timeout skip the released manager.
     */
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        videoLoginUtil.loginOut();
        if (mPlayManager != null) {
            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());
            mPlayManager.uninit();
            mPlayManager = null;
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
