/*
 * Runs a video viewing screen: initVideoCenter shows a progress dialog, loads two raw error-text
 * resources into DisplayFilter, registers a local broadcast receiver and starts a LOGIN thread.
 * When that login returns 0, the UI thread calls openVideoCenter, which starts a REND thread that
 * steps the VAHelper stream and restarts it whenever a step fails. mThread is shared by both
 * phases: it first holds the login thread, then the render thread, and the render loop runs only
 * while it is non-null, which is how stopRend ends it. videoDestroy is meant to run last: it
 * unregisters the receiver, stops rendering and logs out mMC.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.melraro.channel.MC;
import com.melraro.client.MCHelper;
import com.melraro.client.TSEvent;
import com.melraro.common.DisplayFilter;
import com.melraro.va.StreamParam;
import com.melraro.va.VAHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoCenterPlayPrensenter implements VideoCenterPlayContractor.Presenter {
    //视频中心
    private static final MC.OnEventListener listener = new MCEventListener();
    /**
     * Null until MCHelper.login returns 0 and again after videoDestroy logs out; onLogin does
     * nothing while it is non-null.
     */
    public MC mMC;
    private BroadcastReceiver mReceiver;
    private Thread mThread;
    /**
     * Channel id that PTZ commands are sent to; set by startRend, cleared by stopRend.
     */
    private String mRendingPUID;
    private Thread mTalkThread;
    private Thread mGPSThread;
    /**
     * Replaced on every stream restart and set to null when the render thread ends; videoSnapshot
     * reads it through a local copy.
     */
    private VAHelper.VABundle mBundle;
    private ProgressDialog mProgressDlg;
    private VideoCenterPlayContractor.View mView;
    private Activity mActivity;
    private Context mContext;
    /**
     * Set true each time the stream reaches state 4 and false after each restart.
     */
    public boolean isVideoLogin = true;

    /**
     * Passed to the stream as "result-receiver"; the Handler binds to the constructing thread's
     * looper, so results arrive there, and every result code falls to the empty default.
     */
    ResultReceiver mVideoResultReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            switch (resultCode) {
                default:
                    break;
            }
        }
    };

    public VideoCenterPlayPrensenter(Activity activity, Context context, VideoCenterPlayContractor.View view) {
        mActivity = activity;
        mContext = context;
        mView = view;
    }

    @Override
    public void initVideoCenter() {
        // The dialog is dismissed by a failed login, by the stream reaching state 4, by a restart
        // or by the render thread ending.
        mProgressDlg = new ProgressDialog(mActivity);
        mProgressDlg.setCanceledOnTouchOutside(false);
        mProgressDlg.setMessage("视频初始化,请稍等...");
        mProgressDlg.show();
        initVideo();
    }

    @Override
    public void openVideoCenter() {
        // Resource index 0 is used; assigning mThread here replaces the login thread, so the login
        // thread's finally block leaves mThread alone.
        mThread = startRend(mView.getChannelId(), 0);
    }

    @Override
    public void stopVideoCenter() {
        stopRend();
    }

    @Override
    public void videoDestroy() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        stopRend();

        if (mMC != null) {
            MCHelper.logout(mMC);
            mMC = null;
        }
    }

    /**
     * Starts a thread that plays puid into the view's texture view through mMC, so it needs a
     * logged-in mMC, and returns the started thread for the caller to store in mThread.
     */
    private Thread startRend(String puid, final int resIdx) {
        mRendingPUID = puid;

        Thread thread = new Thread("REND") {
            public void run() {
                // Raises the render thread to audio priority so stepping the stream is less likely
                // to be delayed.
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                StreamParam param = new StreamParam();
                int err = 0;
                param.setBoolean("push-blank-buffers-on-stop", false);
                param.setParcelable("result-receiver", mVideoResultReceiver);
                param.setInteger("video-delay", 10000); //延时 10秒

                // The same param object is reused for every restart below.
                mBundle = VAHelper.start(mContext, mView.getTSTextureView(), puid, "IV", resIdx, mMC, param);

                try {
                    int[] number = new int[1];

                    if (MCHelper.getSupportedStreamNumber(mMC, puid, resIdx, number) == 0) {
                        int n = number[0];
                    }
                    err = 0;

                    // Each pass drains the inner stepping loop, then restarts the stream; the loop
                    // ends only when mThread is null after the 1 second pause, or when an
                    // exception (such as an interrupt) leaves it.
                    while (true) {
                        try {
                            // stopRend sets mThread to null before interrupting, so this condition
                            // is what ends normal stepping.
                            while (mThread != null) {
                                err = VAHelper.nextStep(mBundle);

                                if (err == 4001) { // 4001: wait briefly and keep polling
                                    Thread.sleep(3);
                                    err = 0;
                                }

                                // Any other non-zero code leaves the inner loop and triggers a
                                // restart; err keeps that code for the error toast.
                                if (err != 0) {
                                    break;
                                }

                                int state = VAHelper.getState(mBundle);

                                // State 4 is treated as playing: the loading dialog closes and the
                                // flag is set.
                                if (state == 4) {
                                    mProgressDlg.dismiss();
                                    isVideoLogin = true;
                                }
                            }
                        } catch (InterruptedException e) {
                            // Rethrown so an interrupt from stopRend skips the restart and goes
                            // straight to finally; every other exception falls through to a
                            // restart.
                            throw e;
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }

                        // 视频重连
                        mProgressDlg.dismiss();
                        // Restart: the old bundle is stopped before a new one is started with the
                        // same channel, index and param.
                        VAHelper.stop(mBundle);
                        mBundle = VAHelper.start(mContext, mView.getTSTextureView(), puid, "IV", resIdx, mMC, param);
                        // The pause keeps a failing stream from restarting in a tight loop, and an
                        // interrupt during it ends the thread.
                        Thread.sleep(1000);
                        isVideoLogin = false;
                        // Returning here passes through finally with mThread null, so no error
                        // toast is shown.
                        if (mThread == null) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Whatever the exit path, the current bundle is stopped before the thread
                        // ends.
                        VAHelper.stop(mBundle);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // mThread is still set only when the thread ended on an exception rather than
                    // through stopRend; err is the last step code, or 0 if no step had failed.
                    if (mThread != null) {
                        final int fResult = err;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared on the UI thread so that a later stopRend finds no
                                // thread to join.
                                mThread = null;
                                Toast.makeText(mContext, "播放异常：" + fResult, Toast.LENGTH_LONG).show();
                                mProgressDlg.dismiss();
                            }
                        });
                    }
                    // With mBundle null, videoSnapshot does nothing until playback starts again.
                    mBundle = null;
                }
            }
        };

        thread.start();

        return thread;
    }

    @Override
    public void videoSnapshot() {
        // The snapshot goes to DCIM/Camera under external storage, named with a 14-digit
        // yyyyMMddHHmmss timestamp, then the channel id, then ".jpg".
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String ftp = dateFormat.format(new Date()) + mView.getChannelId() + ".jpg";
        String filePath = path + ftp;

        File destDir = new File(path);
        File file = new File(path, ftp);
        // mkdir creates only the last folder; an existing file with the same name is deleted so
        // the new snapshot takes its name.
        if (!destDir.exists()) {
            destDir.mkdir();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        // A local copy is read because the render thread can set mBundle to null at any time; with
        // no active stream nothing happens and no toast is shown.
        VAHelper.VABundle bundle = mBundle;
        if (bundle != null) {
            VAHelper.postSnap(bundle, filePath);
            Toast.makeText(mContext, "抓拍成功,请前往手机相册查看!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换功能面板；任一参数为空或为 0 时隐藏全部面板并恢复默认状态。
     *
     * @param functionLinearLayout 当前tab对应的功能面板， 判断它当前的显示状态， 如果是显示的则保持显示，反之则隐藏。
     * @param tab                  当前tab对应的TextView
     * @param normalPic            默认状态图片
     * @param selectPic            按下状态图片
     * @param tabId                当前tab在功能列表中的下标
     */
    @Override
    public void selectVideoFunction(View functionLinearLayout, TextView tab,
                                    int normalPic, int selectPic, int tabId) {

        // Reset path: every panel from the view's function list is hidden, and each tab gets its
        // own default icon and white text.
        if (null == functionLinearLayout || null == tab || normalPic == 0 || selectPic == 0) {
            for (int i = 0; i < mView.initFunctionView().size(); i++) {
                mView.initFunctionView().get(i).getLinearLayout().setVisibility(View.INVISIBLE);
                setTextViewColor(mView.initFunctionView().get(i).getFunctionName(), mView.initFunctionView().get(i).getIcon(), 1);
            }
            return;
        }
        // The panel's current visibility decides the styling: a shown panel keeps its tab
        // highlighted and resets every other tab, matching tabId against the list index, while a
        // hidden panel gets the normal icon.
        if (functionLinearLayout.getVisibility() == View.VISIBLE) {

            functionLinearLayout.setVisibility(View.VISIBLE);
            setTextViewColor(tab, selectPic, 2);

            for (int i = 0; i < mView.initFunctionView().size(); i++) {
                if (i != tabId) {
                    setTextViewColor(mView.initFunctionView().get(i).getFunctionName(), mView.initFunctionView().get(i).getIcon(), 1);
                }
            }
        } else {
            setTextViewColor(tab, normalPic, 1);
            functionLinearLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 云台控制
     *
     * @param view 被按下的按钮
     * @param ptz  调整方向
     * @param type 1 转动 2 变倍 3 聚焦 4 光圈
     */
    public void videoDirection(final View view, final int ptz, final int type) {

        //参数1 mc
        //参数2 channel id
        //参数3 ptz type 固定为0
        //参数4 ptz 命令，


        if (TextUtils.isEmpty(mRendingPUID)) {
            // With no channel being rendered, the first press only records the channel id and
            // sends nothing; a later press sends the command.
            mRendingPUID = mView.getChannelId();
            return;
        }

        // The button stays disabled until the delayed stop below runs, so each press gives about
        // one second of movement.
        view.setClickable(false);
        switch (type) {

            case 1:

                view.setBackgroundColor(mContext.getResources().getColor(R.color.black_btn));
                try {
                    // For turning, ptz is passed straight through as the direction code, and the
                    // button is darkened while it moves.
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, ptz);
                } catch (Exception ex) {
                    ex.fillInStackTrace();
                }
                break;
            case 2:

                MCHelper.zoomPTZ(mMC, mRendingPUID, 0, ptz);
                break;
            case 3://聚焦
                // For focus and aperture, ptz 1 selects near or smaller; any other value selects
                // far or larger.
                if (ptz == 1) {
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, "C_PTZ_MakeFocusNear", 0);
                } else {
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, "C_PTZ_MakeFocusFar", 0);
                }

                break;
            case 4://光圈
                if (ptz == 1) {
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, "C_PTZ_MinishAperture", 0);
                } else {
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, "C_PTZ_AugmentAperture", 0);
                }
                break;

        }


        // After 1000 ms the matching stop command is sent: turn or zoom with 0, or a focus or
        // aperture stop; any type other than 1, 2 or 3 gets the aperture stop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.tr));
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, 0);
                } else if (type == 2) {
                    MCHelper.zoomPTZ(mMC, mRendingPUID, 0, 0);

                } else if (type == 3) {
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, "C_PTZ_StopFocusMove", 0);
                } else {
                    MCHelper.turnPTZ(mMC, mRendingPUID, 0, "C_PTZ_StopApertureZoom", 0);
                }

                view.setClickable(true);


                // Zoom, focus and aperture move the progress bar by 5 per press: ptz 1 lowers it
                // (50 becomes 45), and any other value raises it, animated on API N and above.
                if (type != 1) {
                    if (ptz == 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mView.getProgressBar().setProgress(mView.getProgressBar().getProgress() - 5, true);
                        } else {
                            mView.getProgressBar().setProgress(mView.getProgressBar().getProgress() - 5);
                        }

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mView.getProgressBar().setProgress(mView.getProgressBar().getProgress() + 5, true);
                        } else {
                            mView.getProgressBar().setProgress(mView.getProgressBar().getProgress() + 5);
                        }
                    }
                }
            }

        }, 1000);
    }

    /**
     * TextView 上方图片设置以及文字颜色变换
     *
     * @param textView 目标 TextView
     * @param pic      对应的图片
     * @param i        当前的状态 1 默认状态，其他为选中状态
     */
    @Override
    public void setTextViewColor(TextView textView, int pic, int i) {

        // Only i == 1 gives white text; any other value gives blue21. The drawable's bounds are
        // set because setCompoundDrawables draws nothing without them.
        if (i == 1) {
            Drawable nav_up = mContext.getResources().getDrawable(pic);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textView.setCompoundDrawables(null, nav_up, null, null);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {

            Drawable nav_up = mContext.getResources().getDrawable(pic);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            textView.setCompoundDrawables(null, nav_up, null, null);
            textView.setTextColor(mContext.getResources().getColor(R.color.blue21));
        }

    }

    private void initVideo() {
        // Started before the error text is loaded and before login, which both depend on it.
        MCHelper.startUp();  //启动video 组件

        try {
            // Each raw resource is loaded with "未知错误" as its fallback text; an IOException skips
            // the rest of the loading, but the receiver and login still go ahead.
            InputStream input = mContext.getResources().openRawResource(R.raw.error_explain);
            DisplayFilter.init(mContext, input, "未知错误");
            input.close();

            input = mContext.getResources().openRawResource(R.raw.error_explain_ex);
            DisplayFilter.init(mContext, input, "未知错误");
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Channel breaks show a toast; E_PU_Online and E_PU_Offline events are parsed and
        // rebroadcast locally, using the event id as the action and the TSEvent as an extra.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_channel_broken".equals(intent.getAction())) {
                    Toast.makeText(mContext, "通道异常断开", Toast.LENGTH_SHORT).show();
                } else if ("action_receive_event".equals(intent.getAction())) {
                    String body = intent.getStringExtra("extra_event_body");
                    TSEvent event = TSEvent.from(body);


                    if (event.mID.equals("E_PU_Online") ||
                            event.mID.equals("E_PU_Offline")) {
                        Intent e = new Intent(event.mID);
                        e.putExtra("extra_event", event);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(e);
                    }
                } else if (intent.getAction().equals("action_mc_created")) {
                    intent.getIntExtra("extra_create_result", 0);
                }
            }
        };

        IntentFilter filter = new IntentFilter("action_channel_broken");
        filter.addAction("action_receive_event");
        filter.addAction("action_mc_created");

        // Local broadcasts only; the receiver stays registered until videoDestroy unregisters it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter); //注册 其中的 BroadcastReceiver

        onLogin();  //登录视频服务器
    }

    public void onLogin() {
        // No second login starts while a thread is running or a session already exists.
        if (mThread != null || mMC != null) {
            return;
        }
        mThread = new Thread("LOGIN") {

            public void run() {
                MC[] mcs = new MC[1];

                try {
                    // The host comes from getNewIp when the environment type is 100, and is fixed
                    // otherwise; on success the session comes back in mcs[0].
                    final int fResult = MCHelper.login(mContext, new ApiService().getSpEnvironmentType() == 100 ? Uri.parse(new ApiService().getNewIp()).getHost() : "203.0.113.20", 9988, "admin", "", "PLACEHOLDER_ID",
                            false, mcs);

                    if (fResult == 0) {
                        mMC = mcs[0];
                        mMC.setOnEventListener(listener);
                    }

                    // The mMC check lets the runnable stop if videoDestroy has already logged out;
                    // a failed login only closes the dialog.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fResult == 0) {
                                if (mMC == null) {
                                    return;
                                }
                                openVideoCenter();

                                mProgressDlg.setMessage("正在加载视频...");
                                mProgressDlg.show();
                            } else {
                                mProgressDlg.dismiss();
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block clears mThread only if it still holds this login thread,
                    // so a render thread started in the meantime is kept.
                    final Thread self = this;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mThread == self) {
                                mThread = null;
                            }
                        }
                    });
                }
            }
        };//Thread close

        mThread.start();
    }

    private void stopRend() {
        // Clearing the channel means the next PTZ press records the channel again before sending
        // anything.
        mRendingPUID = null;
        Thread thread = mThread;
        if (thread != null) {
            // mThread is cleared before the interrupt so the render loop's condition fails; join
            // then blocks the caller until the thread's finally block has stopped the stream.
            mThread = null;
            thread.interrupt();

            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The talk and GPS threads are stopped the same way, clear, interrupt, join, whenever they
        // are set.
        thread = mTalkThread;
        if (thread != null) {
            mTalkThread = null;
            thread.interrupt();

            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        thread = mGPSThread;
        if (thread != null) {
            mGPSThread = null;
            thread.interrupt();

            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
