/*
 * Wraps a PlayManager bound to one PlayWindow, together with the login needed before playing. The
 * constructor creates the manager, sizes the window to 4:3 and starts a login through
 * VideoDssLoginUtil; on success basePresenter stops the selected window and sends 10000 to the
 * caller's handler. videoPlay builds a DPSRTCamera for a channel and plays it with audio on window
 * 0. iMediaPlayListener turns player status into messages for mPlayOnlineHander, which shows
 * toasts unless isAuto is set and stops a failed stream.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.playmanager.IMediaPlayListener;
import com.android.dahua.playmanager.PlayManager;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.ui.activity.newvideocenter.BasePresenter;
import com.mm.Api.DPSRTCamera;
import com.mm.Api.DPSRTCameraParam;
import com.mm.uc.PlayWindow;

public class VideoControl {
    private static final String TAG = "yzs_"+VideoControl.class.getSimpleName();
    /**
     * Stream type codes; getCamera uses the main type and caps the resulting value at 2.
     */
    public static final int Stream_Main_Type = 1;
    public static final int Stream_Assist_Type = 2;
    public static final int Stream_Third_Type = 3;
    /**
     * Message codes that iMediaPlayListener posts to mPlayOnlineHander; only 3 and 4 lead to any
     * handling there.
     */
    public static final int KEY_Handler_Stream_Played = 1;
    public static final int KEY_Handler_First_Frame = 2;
    public static final int KEY_Handler_Net_Error = 3;
    public static final int KEY_Handler_Play_Failed = 4;
    public static final int KEY_Handler_Talk_Success = 7;
    public static final int KEY_Handler_Talk_failed = 8;
    private PlayManager mPlayManager;
    private Context mCxt;
    private Activity mAct;
    private PlayWindow mSurfaceView;
    private DataAdapterInterface dataAdapterInterface;
    private String puid;
    /**
     * Caller's handler, which receives message 10000 after login.
     */
    private Handler handler;

    private VideoDssLoginUtil videoDssLoginUtil;

    public VideoControl(Context mCxt, Activity mAct, PlayWindow mSurfaceView,String puid,Handler handler) {
        this.mCxt = mCxt;
        this.mAct = mAct;
        this.mSurfaceView = mSurfaceView;
        this.puid = puid;
        this.handler = handler;
        // basePresenter, mPlayOnlineHander and iMediaPlayListener are field initializers, so they
        // already exist here when initVideo passes basePresenter to the login.
        initVideo(puid);
        // isAuto starts true, so failure toasts stay hidden until the caller clears it.
        isAuto = true;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void initVideo(String puid){
        dataAdapterInterface = DataAdapteeImpl.getInstance();

        mPlayManager = new PlayManager();
        // mSurfaceView must carry RelativeLayout params, because initCommonWindow casts them.
        mPlayManager.init(mCxt, 1, 1, mSurfaceView);
        initCommonWindow();
        videoDssLoginUtil = new VideoDssLoginUtil();
        videoDssLoginUtil.onCreate(mCxt, mAct, basePresenter);
    }

    /**
     * The listener is set on each call, then window 0 plays the camera and its audio is opened;
     * stopPlay() and getVideoIsPlaying act on the same window.
     */
    public void videoPlay(String channelId){
        mPlayManager.setOnMediaPlayListener(iMediaPlayListener);

        DPSRTCamera camera = getCamera(channelId);
        mPlayManager.playSingle(0, camera);//0为播放窗口
        mPlayManager.openAudio(0);
    }

    public void initCommonWindow() {
        //获取窗口管理器,获取当前的窗口属性
        DisplayMetrics dm = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWidth = dm.widthPixels;
        int mHeight = dm.heightPixels;

        int w =mWidth;
        // Height is three quarters of the screen width, e.g. a width of 1080 px gives a height of
        // 810 px.
        int h=3*mWidth/4;     //播放窗口按 4:3 显示

        RelativeLayout.LayoutParams slayoutParams = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
        slayoutParams.width=w;
        slayoutParams.height=h;
        mSurfaceView.setLayoutParams(slayoutParams);
        mSurfaceView.forceLayout(w, h);
    }
    private void stopPlay(int position){
        mPlayManager.stop(position);
    }
    @SuppressLint("HandlerLeak")
    protected Handler mPlayOnlineHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case KEY_Handler_Net_Error:
                    // Toasts are suppressed while isAuto is true, but a failed stream is still
                    // stopped.
                    if (!isAuto){
                        ToastUtils.show(mCxt, "网络异常!");
                    }
                    break;
                case KEY_Handler_Play_Failed:
                    int playId = (int) msg.obj;
                    //播放失败停播
                    if (!isAuto){
                        ToastUtils.show(mCxt, "播放失败！");
                    }
                    stopPlay(playId);
                    break;
                default:
                    break;
            }
        }
    };

    private IMediaPlayListener iMediaPlayListener = new IMediaPlayListener() {
        @Override
        public void onPlayeStatusCallback(int playId, IMediaPlayListener.PlayStatusType eStatusType) {
            // msg.obj carries playId so the failure branch can stop that window.
            Message msg = Message.obtain();
            msg.obj = playId;
            if (eStatusType == IMediaPlayListener.PlayStatusType.eStreamPlayed) {
                msg.what = KEY_Handler_Stream_Played;
                if (mPlayOnlineHander != null)
                    mPlayOnlineHander.sendMessage(msg);
            } else if (eStatusType == IMediaPlayListener.PlayStatusType.ePlayFirstFrame) {
                msg.what = KEY_Handler_First_Frame;
                if (mPlayOnlineHander != null)
                    mPlayOnlineHander.sendMessage(msg);
            } else if (eStatusType == IMediaPlayListener.PlayStatusType.eNetworkaAbort) {
                msg.what = KEY_Handler_Net_Error;
                if (mPlayOnlineHander != null)
                    mPlayOnlineHander.sendMessage(msg);
            } else if (eStatusType == IMediaPlayListener.PlayStatusType.ePlayFailed) {
                msg.what = KEY_Handler_Play_Failed;
                if (mPlayOnlineHander != null)
                    mPlayOnlineHander.sendMessage(msg);
            }
        }
    };
    //登录回调

    BasePresenter basePresenter = new BasePresenter() {

        @Override
        public void videoError() {
        }

        @Override
        public void videoSuccess() {
            // On login success the selected window is stopped before 10000 tells the activity to
            // start the first camera.
            GroupHelper.getInstance().setContext(mCxt);
            mPlayManager.stop(mPlayManager.getSelectedWindowIndex());

            Message msg = new Message();
            msg.what =10000;
            handler.sendMessage(msg);
        }
    };

    private DPSRTCamera getCamera(String deviceid) {

        DPSRTCameraParam param = new DPSRTCameraParam();
        param.setCameraID(deviceid);
        // If the entity handle can't be read, the exception is printed and the param is built
        // without a handle.
        try {
            param.setDpHandle(String.valueOf(dataAdapterInterface.getDPSDKEntityHandle()));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setStreamType(Stream_Main_Type);
        // The main type passes through ChannelStreamType.getValue, and any result above 2 is
        // clamped to 2.
        int stramType =  ChannelInfo.ChannelStreamType.getValue(channelInfo.getStreamType());
        //码流类型最大取 2
        if (stramType > 2) {
            stramType = 2;
        }

        param.setStreamType(stramType);
        param.setMediaType(3);
        param.setCheckPermission(Boolean.TRUE);
        param.setStartChannleIndex(-1);
        param.setSeparateNum(0);
        param.setTrackID("601");
        return new DPSRTCamera(param);
    }
    //获取播放视频状态
    public boolean getVideoIsPlaying(){
        return mPlayManager.isPlaying(0);
    }

    /**
     * Stops window 0, the window that videoPlay uses.
     */
    public void stopPlay(){
        if(mPlayManager != null) {
            mPlayManager.stop(0);
        }
    }
    private boolean isAuto;

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }
}
