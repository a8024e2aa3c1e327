/*
 * Plays back stored video for one channel over a time range passed in the launching intent.
 * initView reads the extras, shows a progress dialog, starts the client library, loads error-text
 * tables and logs in on a background thread; a successful login queries stored recordings into
 * files, and after 500 ms the UI thread builds mSFI through getDataAndStart or playPlatformVideo.
 * startPlay runs a worker thread that starts a stream on surface_view and pumps it until it hits
 * an end code or until stopPlay clears mThread. Seeking, surface loss and onDestroy all stop
 * playback through stopPlay before any restart or release.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.utils.Utils;
import com.melraro.channel.MC;
import com.melraro.client.MCHelper;
import com.melraro.client.StoredFileInfo;
import com.melraro.common.DisplayFilter;
import com.melraro.va.StreamParam;
import com.melraro.va.TSTextureView;
import com.melraro.va.VAHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class BackPlayAct2 extends AbsActivity {

    @Bind(R.id.layout_task_titlebar)
    LinearLayout layout_task_titlebar;
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_taskName)
    TextView tv_taskName;
    @Bind(R.id.surface_view)
    TSTextureView surface_view;
    @Bind(R.id.progress_bar)
    SeekBar mProgressBar;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;
    @Bind(R.id.pb_probar)
    ProgressBar pb_probar;
    @Bind(R.id.tv_startTime)
    TextView tv_startTime;
    @Bind(R.id.tv_endTime)
    TextView tv_endTime;
    @Bind(R.id.tv_play_pause)
    TextView tv_play_pause;

    private MC mMc;
    private Thread mThread;
    /**
     * While true, progress callbacks leave the seek bar alone; onStopTrackingTouch resets it.
     */
    private boolean mProgressBarTouching = false;
    private StoredFileInfo mSFI;
    private String pUid;
    private String taskName;
    /**
     * Start second of the whole requested range, kept apart from mSFI.mBeginUTCSecond, which seeks
     * overwrite; seek math and progress math both measure from it.
     */
    private long originalBegin;
    /**
     * Starts true, so the first tap on the play/pause button pauses.
     */
    private boolean isPlaying = true;
    /**
     * Read from the intent, then divided by 1000 in queryEquipList and used as seconds from then
     * on, e.g. 86400000 becomes 86400, and the time labels multiply it back by 1000 to build a
     * Date.
     */
    private long startDate;
    private long endDate;
    private int curentIndex;
    private ProgressDialog mProgressDlg;
    VAHelper.VABundle mBundle;
    /**
     * Set by each startPlay; the first progress callback afterwards checks how far the stream
     * landed from the requested start and then clears it.
     */
    private boolean isRestartPlay;

    /**
     * Filled by queryInStorager on the login thread and read on the UI thread to choose between
     * the two playback paths.
     */
    ArrayList<StoredFileInfo> files = new ArrayList<>();

    final static int COUNT = 100;

    /**
     * Missing date extras default to 0.
     */
    private void readExtra() {
        Intent intent = getIntent();
        taskName = intent.getStringExtra("channelName");
        startDate = intent.getLongExtra("startDate", 0);
        endDate = intent.getLongExtra("endDate", 0);
        pUid = intent.getStringExtra("channelId");

    }

    @Override

    protected int getLayoutId() {
        return R.layout.activity_back_play;
    }

    @Override
    protected void setTitle() {
        tv_title.setText("视频中心");
    }

    @Override
    protected void initView() {
        // Fills the @Bind fields, so it has to come before any view access below.
        ButterKnife.bind(this);
        readExtra();
        tv_taskName.setText(taskName);
        curentIndex = 0;
        mProgressDlg = new ProgressDialog(this);
        mProgressDlg.setMessage("视频初始化,请稍等...");
        mProgressDlg.show();

        // Started before the error tables are loaded and before onLogin uses the client.
        MCHelper.startUp();

        // Both raw tables feed DisplayFilter, which later turns a login result code into text; an
        // IOException on the first table skips loading the second.
        try {
            InputStream in = getResources().openRawResource(R.raw.error_explain);
            DisplayFilter.init(this, in, "未知错误");
            in.close();
            InputStream in2 = getResources().openRawResource(R.raw.error_explain_ex);
            DisplayFilter.init(this, in2, "未知错误");
            in2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Login and the recording query run off the UI thread because they can block and throw
        // InterruptedException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                onLogin();
            }
        }).start();

        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks to a new point and restarts the stream. For a time-based file, with
            // originalBegin 1000, mEndUTCSecond 4600 and progress 25, iStep is 3600 and the new
            // begin is 1000 + 25 * 3600 / 100 = 1900; otherwise mSFI restarts unchanged.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mProgressBarTouching = false;
                if (mSFI == null) {
                    return;
                }
                if (mSFI.bTime) {
                    int iProgress = seekBar.getProgress();
                    int iStep = (int) ((mSFI.mEndUTCSecond - originalBegin));
                    mSFI.mBeginUTCSecond = originalBegin + iProgress * iStep / 100;
                }
                stopPlay();
                startPlay(mSFI);
            }
        });

        // When the texture becomes available again with mSFI already set, playback resumes; when
        // it is destroyed, the worker is stopped first so it no longer renders into that surface.
        TSTextureView.SurfaceTextureListenerAdapter textureListener = new TSTextureView.SurfaceTextureListenerAdapter() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mSFI != null) {
                    startPlay(mSFI);

                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                stopPlay();
                return true;
            }
        };
        surface_view.registerSurfaceTextureListener(textureListener);
        surface_view.setOpaque(false);

    }

    /**
     * Runs on the background thread. The one-element array is an out parameter that login fills on
     * success, and a result of 0 is treated as success. The host comes from the API service when
     * the environment type is 100 and is the fixed address otherwise.
     */
    public void onLogin() {
        MC[] mc = new MC[1];
        try {
            final int fResult = MCHelper.login(this,
                    new ApiService().getSpEnvironmentType() == 100 ? Uri.parse(new ApiService().getNewIp()).getHost() : "203.0.113.10",
                    9988,
                    "admin",
                    "", "sample", true, mc);
            // mMc has to be set before queryEquipList, which hands it to queryInStorager.
            if (fResult == 0) {
                mMc = mc[0];
                queryEquipList();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may already be closing by the time login returns, so the dialog
                    // and views are left alone then.
                    if (isFinishing()) {
                        return;
                    }
                    if (fResult != 0) {
                        mProgressDlg.dismiss();
                        Toast.makeText(BackPlayAct2.this, "登录未成功：" + DisplayFilter.translate(fResult), Toast.LENGTH_LONG).show();
                    } else {
                        mProgressDlg.setMessage("正在加载视频...");
                        pb_probar.setVisibility(View.VISIBLE);
                        // queryEquipList has already run on the login thread and filled files
                        // before the delayed check below reads its size.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // With no stored recordings found, playback goes through
                                // playPlatformVideo, which builds mSFI with its boolean argument
                                // set to true.
                                if (files.size() > 0) {
                                    getDataAndStart();
                                } else {
                                    playPlatformVideo();
                                }
                            }
                        }, 500);

                    }
                }
            });

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the UI thread once the recording query has turned the dates into seconds, which is
     * why the labels multiply them by 1000. Playback then starts after a further 500 ms.
     */
    private void getDataAndStart() {
        Log.i("xss", "initView: " + Utils.getCurrentTime("yy-MM-dd", new Date(startDate)) + "-" + Utils.getCurrentTime("yy-MM-dd", new Date(endDate)));
        mSFI = Util.getFakeFileWithTime(pUid, 0, false, startDate, endDate);
        originalBegin = mSFI.mBeginUTCSecond;
        tv_startTime.setText(Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(startDate * 1000)));
        tv_endTime.setText(Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(endDate * 1000)));
        pb_probar.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startPlay(mSFI);
            }
        }, 500);
    }

    ArrayList<StoredFileInfo> equipFiles;

    /**
     * Converts startDate and endDate from milliseconds to seconds in place, so it must run only
     * once per login. Any exception is printed and leaves files as it is, which sends onLogin to
     * playPlatformVideo when nothing was added.
     */
    private void queryEquipList() {
        startDate = startDate / 1000;
        endDate = endDate / 1000;
        equipFiles = new ArrayList<>();
        MCHelper.ResInfo ri = new MCHelper.ResInfo(pUid, "SG", 0);
        final long begin = startDate;
        final long end = endDate;
        try {
            boolean change[] = new boolean[1];
            MCHelper.queryInStorager(mMc, ri, 0, begin, end, COUNT, true, files, change);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("xss", "queryEquipList: " + files.size());

    }

    /**
     * Replaces mThread without stopping an earlier worker, so callers that may have one running
     * call stopPlay first. Playback runs on the worker; the outer loop opens the stream again
     * after an unhandled result code for as long as mThread is still set.
     */
    private void startPlay(final StoredFileInfo sfi) {
        isRestartPlay = true;
        mProgressDlg.dismiss();
        mThread = new Thread() {
            @Override
            public void run() {
                do {
                    // A fresh parameter set is built for each stream start; rr is passed in to
                    // receive results from the playback side.
                    StreamParam param = new StreamParam();
                    param.setBoolean("push-blank-buffers-on-stop", false);
                    param.setParcelable("result-receiver", rr);
                    param.setBoolean("forbid-hw-on-video", true);
                    param.setInteger("video-delay", 10000);
                    // A stored-file entry starts playback with a progress listener; otherwise the
                    // stream is started from pUid directly.
                    if (sfi != null) {
                        mBundle = VAHelper.start(BackPlayAct2.this, surface_view,
                                sfi, mMc, param);
                        VAHelper.setOnProgressChangedListener(mBundle, new VAHelper.OnProgressChangedListener() {

                            @Override
                            public void onProgressChanged(long pos, long begin,
                                                          long end, boolean reached) {
                                // Progress arrives on the worker side, so the seek bar is updated
                                // through a post to the UI thread.
                                mProgressBar.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // A progress posted just before onDestroy arrives after the views are unbound.
                                        if (mProgressBar != null && !mProgressBarTouching && sfi.bTime) {

                                            if (isRestartPlay) {
                                                long off = Math.abs(sfi.mBeginUTCSecond - pos);
                                                // A first position two or more seconds from the
                                                // requested start means the stream jumped, e.g. 1900
                                                // requested and 1905 reached gives an offset of 5
                                                // and shows the toast.
                                                if (off >= 2) {
                                                    Toast.makeText(BackPlayAct2.this, "选中时间没有视频, 已自动跳转", Toast.LENGTH_SHORT).show();
                                                }
                                                isRestartPlay = false;

                                            }
                                            // Progress is the percent of the range elapsed, e.g.
                                            // begin 1900, originalBegin 1000 and end 4600 give 100
                                            // * 900 / 3600 = 25; the math is done in long and then
                                            // narrowed to int.
                                            mProgressBar.setProgress((int) (100 * (begin - originalBegin) / (sfi.mEndUTCSecond - originalBegin)));


                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        mBundle = VAHelper.start(BackPlayAct2.this, surface_view,
                                pUid, "IV", 0, mMc, param);
                    }
                    try {
                        // stopPlay nulls mThread, which ends this loop; its interrupt also breaks
                        // the sleep below.
                        while (mThread != null) {
                            int hr = VAHelper.nextStep(mBundle);
                            // A 4001 result waits 10 ms and then counts as a normal step.
                            if (hr == 4001) {
                                Thread.sleep(10);
                                hr = 0;
                            }
                            if (hr == 0) {
                                if (hr == 4003) {
                                    mProgressBar.post(new Runnable() {
                                        @Override
                                        public void run() {


                                        }
                                    });
                                }
                                VAHelper.getState(mBundle);
                            } else if (hr == 4003) {
                                surface_view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(BackPlayAct2.this, "播放完成", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            } else if (hr == 2024) {
                                surface_view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(BackPlayAct2.this, "该时间点没有录像", Toast.LENGTH_SHORT).show();

                                    }
                                });
                                return;
                            } else {
                                // any other error code restarts the stream
                                break;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            VAHelper.stop(mBundle);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } while (mThread != null);
            }
        };
        mThread.start();
    }

    /**
     * Same setup as getDataAndStart, except the boolean argument is true and playback starts at
     * once instead of after a delay.
     */
    private void playPlatformVideo() {

        mSFI = Util.getFakeFileWithTime(pUid, 0, true, startDate, endDate);
        originalBegin = mSFI.mBeginUTCSecond;
        tv_startTime.setText(Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(startDate * 1000)));
        tv_endTime.setText(Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(endDate * 1000)));
        pb_probar.setVisibility(View.GONE);
        startPlay(mSFI);

    }

    /**
     * Clears mThread before interrupting so both loops in the worker see null. It then joins on
     * the caller's thread, which waits until the worker has stopped its stream. With no worker it
     * does nothing.
     */
    private void stopPlay() {
        if (mThread != null) {
            Thread tempThread = mThread;
            mThread = null;
            tempThread.interrupt();
            try {
                tempThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.title_back, R.id.tv_catch_screen, R.id.tv_play_pause, R.id.iv_pl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_pl://全屏与退出全屏
                onToggleFullscreenMode();
                break;
            case R.id.tv_play_pause:
                // Pause and resume apply only once a stream bundle exists; the button label shows
                // the action the next tap will take.
                if (mBundle != null) {
                    if (isPlaying) {
                        isPlaying = false;
                        VAHelper.pause(mBundle);
                        tv_play_pause.setText("播放");
                    } else {
                        isPlaying = true;
                        VAHelper.resume(mBundle);
                        tv_play_pause.setText("暂停");
                    }
                }
                break;
            case R.id.tv_catch_screen:
                videoSnapshot();
                break;
        }
    }

    /**
     * Portrait, reverse portrait, or an unspecified request while the current configuration is
     * portrait switches to landscape; anything else switches to portrait. The layout change itself
     * happens in onConfigurationChanged.
     */
    public void onToggleFullscreenMode() {
        int crntRequestedOrientation = getRequestedOrientation();
        boolean isToLanscape = crntRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // expect landscape
                || crntRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED == crntRequestedOrientation && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        if (isToLanscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else { // expect portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean toFullscreen = false;

        // Landscape means fullscreen: the video fills its parent and both title bars are hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            toFullscreen = true;
        }

        ViewGroup.LayoutParams lp = surface_view.getLayoutParams();

        if (toFullscreen) { // 全屏
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            iv_pl.setImageResource(R.mipmap.zoom_down);
            title_layout.setVisibility(View.GONE);
            layout_task_titlebar.setVisibility(View.GONE);
        } else { // 竖屏
            // In portrait the video is 240 dp high, e.g. 480 px at a display density of 2.0.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, this.getResources().getDisplayMetrics());
            lp.height = (int) px;
            iv_pl.setImageResource(R.mipmap.full_screen);
            title_layout.setVisibility(View.VISIBLE);
            layout_task_titlebar.setVisibility(View.VISIBLE);
        }
        if (toFullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and joined before the views are unbound and before logout, so the
        // thread never uses them or mMc after they have been released.
        stopPlay();
        super.onDestroy();

        // mMc stays null if login failed, so logout runs only after a successful login, and only
        // once the worker has been joined by stopPlay above.
        if (mMc != null) {
            MCHelper.logout(mMc);
            mMc = null;
        }

    }

    /**
     * Created during construction, so its Handler is tied to the thread that built the activity.
     * It is passed into every stream start and only hands results to the base class.
     */
    final ResultReceiver rr = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

        }
    };

    public void videoSnapshot() {
        // The file name is the current time as yyyyMMddHHmmss followed by pUid and .jpg. mkdir
        // creates only the last folder of the path, and an existing file with the same name is
        // deleted first.
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        String fileName = sdf.format(new Date()) + pUid + ".jpg";
        //获取文件路经
        String picFile = path + fileName;
        File dir = new File(path);
        File pic_file = new File(path, fileName);
        if (!dir.exists()) {
            dir.mkdir();
        } else {
            if (pic_file.exists()) {
                pic_file.delete();
            }
        }
        // Without a stream bundle no snapshot is requested and no toast is shown.
        if (mBundle != null) {
            VAHelper.postSnap(mBundle, picFile);
            Toast.makeText(this, "抓拍成功,请前往手机相册查看!", Toast.LENGTH_SHORT).show();
        }

    }


}
