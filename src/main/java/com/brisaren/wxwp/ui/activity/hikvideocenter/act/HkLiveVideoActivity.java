/*
 * Plays a live camera stream into a SurfaceView and sends pan, tilt, zoom, focus and iris commands
 * for the channel given by the indexCode extra. initView reads the intent extras and sizes the
 * surface to 4:3. It then creates a GA_HIKPlayer whose URL listener returns mURL, starts real play
 * and creates the LiveControl used for commands and capture. surfaceCreated gives the holder to
 * the player. Button clicks either send a command and schedule its stop one second later, or open
 * and close the option panels. The open panel is recorded in zoomType, which decides what the
 * minus and plus buttons send. isFullscreen tracks which orientation was last requested and is
 * shared by the toggle button, the back key and the title back icon.
 */
package com.brisaren.wxwp.ui.activity.hikvideocenter.act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp.LiveCallBack;
import com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp.LiveControl;
import com.brisaren.wxwp.ui.activity.hikvideocenter.utils.UtilFilePath;
import com.brisaren.wxwp.utils.LogUtils;

import hikvision.com.streamclient.GA_HIKPlayer;
import hikvision.com.streamclient.GA_HIKPlayerDelegate;
import hikvision.com.streamclient.GA_HIKPlayerUrlListener;

import java.util.Random;

/**
 * 实时播放界面，该页面中会进行云台控制，所以区别于回放界面，更加复杂
 */
public class HkLiveVideoActivity extends AbsActivity implements SurfaceHolder.Callback, GA_HIKPlayerDelegate, LiveCallBack {

    public static final int PLAYBACK_RESULT = 888;
    public static final int PTZ_RESULT = 999;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.tv_aperture)
    TextView tv_aperture;
    @Bind(R.id.tv_screen_shots)
    TextView screen_shots;
    @Bind(R.id.tv_multiple)
    TextView tv_multiple;
    @Bind(R.id.tv_zoom)
    TextView tv_zoom;
    @Bind(R.id.tv_direction)
    TextView tv_direction;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.bt_top)
    ImageView bt_top;
    @Bind(R.id.bt_life)
    ImageView bt_life;
    @Bind(R.id.bt_right)
    ImageView bt_right;
    @Bind(R.id.bt_bottom)
    ImageView bt_bottom;
    @Bind(R.id.reduce_zoom)
    ImageView reduce_zoom;
    @Bind(R.id.add_zoom)
    ImageView add_zoom;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.layout_orientation_on)
    RelativeLayout orientation_on;
    @Bind(R.id.zoom_on)
    LinearLayout zoom_on;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.real_view)
    SurfaceView svPlayer;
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
    /**
     * Assigned in surfaceCreated; the same holder is passed to the player there.
     */
    private SurfaceHolder surfaceViewHolder;//播放必要的句柄
    private GA_HIKPlayer hikPlayer;//播放器
    /**
     * True after setProtrait and false after setLandscape, so true means portrait. onClick(tv_pl)
     * and onKeyDown read it to decide which way to switch.
     */
    private boolean isFullscreen = true;
    private String mURL;//实时播放的URL
    private LiveControl liveControl;
    private String indexcode;
    /**
     * Only values 1 to 3 make minus and plus send commands: 1 sends ZOOM_OUT/ZOOM_IN, 2 sends
     * FOCUS_NEAR/FOCUS_FAR, 3 sends IRIS_REDUCE/IRIS_ENLARGE. Value 0 marks the orientation_on
     * panel as open.
     */
    private int zoomType = -1;//表示当前点哪个  0:光圈 1:倍率  2:变倍 3:方向 -1:不操作哪个;

    /**
     * 设置当前主视图为横屏
     */
    private void setLandscape() {
        isFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 设置当前主视图为竖屏
     */
    private void setProtrait() {
        isFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hk_live_video;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {
        // Binding must come first, because every later line in initView uses the injected views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so a missing URL or indexCode is passed
        // on as null.
        mURL = intent.getStringExtra("URL");
        indexcode = intent.getStringExtra("indexCode");
        tv_title_name.setText(intent.getStringExtra("channelName"));
        tv_name.setText(intent.getStringExtra("channelName"));
        tvTitle.setText(intent.getStringExtra("titleName"));
        // Gives the surface its portrait 4:3 size before the first frame is drawn.
        initCommonWindow();
        //初始化SurfaceView
        svPlayer.getHolder().addCallback(this);
        //创建GA_HIKPlayer对象，获取mURL
        hikPlayer = new GA_HIKPlayer(new GA_HIKPlayerUrlListener() {
            @Override
            public String getPlayUrl() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("sysout", "url:" + mURL);
                    }
                });
                return mURL;
            }
        });

        //设置GA_HIKPlayer 回调函数
        hikPlayer.setPlayerDelegate(this);
        //开始播放  播放类型为实时播放    播放地址为：hikPlayer.getStreamUrl()
        hikPlayer.startRealPlayer(getApplicationContext(), hikPlayer.getStreamUrl());

        //云台
        initPlayer();
    }

    /**
     * 初始化云台控制
     */
    public void initPlayer() {
        // The guard keeps a single LiveControl and a single callback registration if initPlayer is
        // called more than once.
        if (liveControl == null) {
            liveControl = new LiveControl();
            liveControl.setLiveCallBack(this);
        }
    }


    @OnClick({R.id.title_back, R.id.bt_top, R.id.bt_life, R.id.bt_right, R.id.bt_bottom, R.id.title_backs, R.id.reduce_zoom, R.id.add_zoom, R.id.tv_screen_shots,
            R.id.tv_aperture, R.id.tv_multiple, R.id.tv_zoom, R.id.tv_direction, R.id.tv_pl, R.id.tv_pl2})
    public void onClick(View v) {
        switch (v.getId()) {
            //横屏时的返回图标，切回竖屏
            case R.id.title_backs:
                setProtrait();
                layout2.setVisibility(View.VISIBLE);
                tv_pl.setImageResource(R.mipmap.full_screen);
                break;
//          返回键
            case R.id.title_back:
                finish();
                break;
//          上
            case R.id.bt_top:
                // Sends the start command, then posts the matching stop to this thread's looper
                // after 1000 ms, so each tap moves the camera for about one second. Taps in quick
                // succession each schedule their own stop.
                liveControl.sendCtrlCmd("UP",indexcode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopCloudCtrl("UP");
                    }
                }, 1000);
                break;
//          左
            case R.id.bt_life:
                liveControl.sendCtrlCmd("LEFT",indexcode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopCloudCtrl("LEFT");
                    }
                }, 1000);
                break;
//          右
            case R.id.bt_right:
                liveControl.sendCtrlCmd("RIGHT",indexcode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopCloudCtrl("RIGHT");
                    }
                }, 1000);
                break;
//          下
            case R.id.bt_bottom:
                liveControl.sendCtrlCmd("DOWN",indexcode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopCloudCtrl("DOWN");
                    }
                }, 1000);
                break;
//          点击图标横屏和竖屏切换
            case R.id.tv_pl:
                if (isFullscreen) {
                    setLandscape();
                    layout2.setVisibility(View.GONE);
                    tv_pl.setImageResource(R.mipmap.zoom_down);
                } else {
                    setProtrait();
                    layout2.setVisibility(View.VISIBLE);
                    tv_pl.setImageResource(R.mipmap.full_screen);
                }
                break;
//          减小焦距
            case R.id.reduce_zoom:
                // The bar moves by 2 even when no command is sent (zoomType -1 or 0). setProgress
                // clamps to the bar's range: starting from 50, 25 presses reach 0 and further
                // presses leave it at 0.
                progressBar.setProgress(progressBar.getProgress() - 2);
                if (zoomType == 1) {
                    liveControl.sendCtrlCmd("ZOOM_OUT",indexcode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCloudCtrl("ZOOM_OUT");
                        }
                    }, 1000);
                } else if (zoomType == 2) {
                    liveControl.sendCtrlCmd("FOCUS_NEAR",indexcode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCloudCtrl("FOCUS_NEAR");
                        }
                    }, 1000);
                } else if (zoomType == 3) {
                    liveControl.sendCtrlCmd("IRIS_REDUCE",indexcode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCloudCtrl("IRIS_REDUCE");
                        }
                    }, 1000);
                }
                break;
//          增大焦距
            case R.id.add_zoom:
                progressBar.setProgress(progressBar.getProgress() + 2);
                if (zoomType == 1) {
                    liveControl.sendCtrlCmd("ZOOM_IN",indexcode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCloudCtrl("ZOOM_IN");
                        }
                    }, 1000);
                } else if (zoomType == 2) {
                    liveControl.sendCtrlCmd("FOCUS_FAR",indexcode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCloudCtrl("FOCUS_FAR");
                        }
                    }, 1000);
                } else if (zoomType == 3) {
                    liveControl.sendCtrlCmd("IRIS_ENLARGE",indexcode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopCloudCtrl("IRIS_ENLARGE");
                        }
                    }, 1000);
                }
                break;
//          截图功能
            case R.id.tv_screen_shots:
                captureBtnOnClick();
                break;
//          点击光圈弹出图层
            case R.id.tv_aperture:
                // If another panel was active, the zoom panel is hidden and the other three icons
                // reset to white. Then orientation_on is toggled. Only VISIBLE and INVISIBLE are
                // checked, so any other visibility leaves everything unchanged.
                if (zoomType != -1) {
                    zoom_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                }
                if (orientation_on.getVisibility() == View.VISIBLE) {
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    orientation_on.setVisibility(View.INVISIBLE);
                    zoomType = -1;
                } else if (orientation_on.getVisibility() == View.INVISIBLE) {
                    setTextViewColor(tv_aperture, R.mipmap.aperture_hover, 2);
                    orientation_on.setVisibility(View.VISIBLE);
                    zoomType = 0;
                }
                break;
//          点击倍率弹出图层
            case R.id.tv_multiple:
                // The reset block hides zoom_on whenever another panel was active, so zoomType
                // decides whether this tap closes. Example: with zoomType 2, zoom_on is hidden and
                // zoomType is not 1, so the else branch reopens it with zoomType 1. With zoomType
                // 1, the second test closes it and sets -1.
                if (zoomType != -1) {
                    orientation_on.setVisibility(View.INVISIBLE);
                    zoom_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                }
                if (zoom_on.getVisibility() == View.VISIBLE || zoomType == 1) {
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    zoom_on.setVisibility(View.INVISIBLE);
                    zoomType = -1;
                } else if (zoom_on.getVisibility() == View.INVISIBLE) {
                    // Each time a panel opens, the bar starts from the middle, so minus and plus
                    // have room in both directions.
                    progressBar.setProgress(50);
                    setTextViewColor(tv_multiple, R.mipmap.multiple_hover, 2);
                    zoom_on.setVisibility(View.VISIBLE);
                    zoomType = 1;
                }
                break;
//          点击变焦弹出图层
            case R.id.tv_zoom:
                if (zoomType != -1) {
                    zoom_on.setVisibility(View.INVISIBLE);
                    orientation_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                }
                // Same toggle as the multiple case; zoomType 2 selects the focus commands for
                // minus and plus.
                if (zoom_on.getVisibility() == View.VISIBLE || zoomType == 2) {
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                    zoom_on.setVisibility(View.INVISIBLE);
                    zoomType = -1;
                } else if (zoom_on.getVisibility() == View.INVISIBLE) {
                    progressBar.setProgress(50);
                    setTextViewColor(tv_zoom, R.mipmap.zoom_hover, 2);
                    zoom_on.setVisibility(View.VISIBLE);
                    zoomType = 2;
                }
                break;
//          点击方向弹出图层
            case R.id.tv_direction:
                if (zoomType != -1) {
                    zoom_on.setVisibility(View.INVISIBLE);
                    orientation_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                }
                // Same toggle again; zoomType 3 selects the iris commands for minus and plus.
                if (zoom_on.getVisibility() == View.VISIBLE || zoomType == 3) {
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                    zoom_on.setVisibility(View.INVISIBLE);
                    zoomType = -1;
                } else if (zoom_on.getVisibility() == View.INVISIBLE) {
                    progressBar.setProgress(50);
                    setTextViewColor(tv_direction, R.mipmap.directionhover, 2);
                    zoom_on.setVisibility(View.VISIBLE);
                    zoomType = 3;
                }
                break;
        }
    }

    /**
     * 停止云台命令
     * @param type
     */
    private void stopCloudCtrl(String type) {
        // Sends the stop for the same command type to the current indexcode. It runs from the
        // delayed runnables posted in onClick.
        liveControl.stopCloudCtrl(type,indexcode);
    }


    /**
     * 导航图标设置图片
     *
     * @param v
     * @param image
     * @param fg
     */
    public void setTextViewColor(TextView v, int image, int fg) {
        // fg 1 gives white text and any other value gives blue21; both branches set the image as
        // the top drawable. setCompoundDrawables does not size the drawable itself, so the bounds
        // are set first, otherwise the icon would not draw.
        if (fg == 1) {
            Drawable drawable = getResources().getDrawable(image);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            v.setCompoundDrawables(null, drawable, null, null);
            v.setTextColor(getResources().getColor(R.color.white));
        } else {
            Drawable drawable = getResources().getDrawable(image);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            v.setCompoundDrawables(null, drawable, null, null);
            v.setTextColor(getResources().getColor(R.color.blue21));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams layoutparam1 = (RelativeLayout.LayoutParams) svPlayer.getLayoutParams();
        layoutparam1 = (RelativeLayout.LayoutParams) svPlayer.getLayoutParams();

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //手机竖屏，并显示ActionBar和状态栏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //取消全屏属性
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title_Layout.setVisibility(View.VISIBLE);
            tv_title_name.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            // Restores the 4:3 portrait size that the landscape branch replaced.
            initCommonWindow();
        }

        //手机横屏，屏幕全屏，无ActionBar和状态栏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //添加全屏属性
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title_Layout.setVisibility(View.GONE);
            tv_title_name.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            zoom_on.setVisibility(View.INVISIBLE);
            orientation_on.setVisibility(View.INVISIBLE);
            setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
            setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
            setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
            setTextViewColor(tv_direction, R.mipmap.direction, 1);
            // Landscape closes both panels and resets the icons, so zoomType goes back to -1 and
            // minus and plus send nothing until a panel is reopened.
            zoomType = -1;

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svPlayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            svPlayer.setLayoutParams(layoutParams);
        }
    }

    public void initCommonWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Integer division truncates: a width of 1080 gives 810, and 1081 gives 3243 / 4 = 810.
        int height = screenWidth * 3 / 4;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svPlayer.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        svPlayer.setLayoutParams(layoutParams);
        // forceLayout marks the view so the new layout params take effect on the next layout pass.
        svPlayer.forceLayout();
    }

    /**
     * 停止播放
     */
    private void stopBtnOnClick() {
        if (liveControl != null) {
            liveControl.stop();
        }
    }


    /**
     * 截取当前帧
     */
    private void captureBtnOnClick() {
        if (liveControl != null) {
            // Names run from Picture0.jpg to Picture9999.jpg, so separate captures can produce the
            // same file name.
            int random = new Random().nextInt(10000);
            // The boolean result from capture decides which toast is shown; failures are also
            // logged.
            boolean ret = liveControl.capture(UtilFilePath.getPictureDirPath().getAbsolutePath(),
                    "Picture" + random + ".jpg");
            if (ret) {
                ToastUtils.show(this, "抓拍成功");
            } else {
                ToastUtils.show(this, "抓拍失败");
                LogUtils.d("xss", "captureBtnOnClick():: 抓拍失败");
            }
        }
    }

    /*----------surfaceviewHolder回调函数-----------*/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {     //创建的时候
        surfaceViewHolder = holder;      //保存一份SurfaceHolder
        // The player draws frames only once it has this holder, which exists only after the
        // surface is created.
        hikPlayer.setSurfaceViewHolder(holder);   //交给播放器用于显示画面
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {//SurfaceView的大小发行变化的时候

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {  //销毁的时候
        // Only LiveControl is stopped here. The GA_HIKPlayer session is stopped in onDestroy.
        if (liveControl != null) {
            liveControl.stop();
        }
    }

    @Override
    protected void onDestroy() {    //销毁界面的时候
        super.onDestroy();
        // Stops the player by its own session id, then stops LiveControl. LiveControl.stop may
        // already have run in surfaceDestroyed.
        hikPlayer.stopRealPlay(hikPlayer.getSessionId());
        stopBtnOnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            // In portrait the default back handling runs. In landscape the key switches back to
            // portrait and returns isFullscreen, which setProtrait has just set to true, so the
            // event is consumed and the activity stays open.
            if (isFullscreen) {
                return super.onKeyDown(keyCode, event);
            } else {
                setProtrait();
                layout2.setVisibility(View.VISIBLE);
                tv_pl.setImageResource(R.mipmap.full_screen);
                return isFullscreen;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*-------------------------GA_HIKPlayerDelegate能力接口---------------------------------------*/
    @Override
    public void didPlayFailed(GA_HIKPlayer player, final Integer errorCode) {
        Log.e("didPlayFailed", "" + errorCode);
        //播放失败----------------------------------------------------
        liveControl.setLiveState(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "播放失败" + String.valueOf(errorCode), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void didReceivedDataLength(GA_HIKPlayer player, Integer length) {
    }

    @Override
    public void didReceivedMessage(GA_HIKPlayer player, Integer messageCode) {
        Log.i("didReceivedMessage", "" + messageCode);
        //开始播放----------------------------------------------------
        liveControl.setLiveState(2);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HkLiveVideoActivity.this, "播放成功", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * LiveCallBack messages from LiveControl, including PTZ results, are received but have no
     * effect here.
     */
    @Override
    public void onMessageCallback(int what) {

    }

    @Override
    public void onMessagePTZCallBack(int what, Bundle data, Object obj) {

    }

}
