/*
 * Shows a live camera channel in a PlayWindow and lets the user steer the camera with pan, tilt
 * and zoom buttons, switch between portrait and landscape full screen, and take captures. Playback
 * and camera commands go through NewVideoCenterPresenter, which initView creates and which then
 * gets the resume, pause and destroy calls. The presenter is handed this activity as its View,
 * whose getChannelId and getSurfaceViews return the channel and the player window. One onClick
 * handles every button, and the zoomType and isFullscreen fields decide which operation a plus or
 * minus tap sends and which layout is shown. A Handler repeats a viewing-report upload every 60
 * seconds from initView until onDestroy removes it.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.dahua.playmanager.IPTZListener;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.utils.HttpClientApi;
import com.mm.uc.PlayWindow;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public class NewVideoCenterAct extends AbsActivity implements NewVideoCenterContractor.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.tv_aperture)
    TextView tv_aperture;//光圈
    @Bind(R.id.tv_screen_shots)
    TextView screen_shots;//截屏
    @Bind(R.id.tv_multiple)
    TextView tv_multiple;//倍数
    @Bind(R.id.tv_zoom)
    TextView tv_zoom;//变焦
    @Bind(R.id.tv_direction)
    TextView tv_direction;//方向
    @Bind(R.id.tv_name)
    TextView tv_name;//文字名字
    @Bind(R.id.bt_top)
    ImageView bt_top;//上
    @Bind(R.id.bt_life)
    ImageView bt_life;//左
    @Bind(R.id.bt_right)
    ImageView bt_right;//右
    @Bind(R.id.bt_bottom)
    ImageView bt_bottom;//下
    @Bind(R.id.reduce_zoom)
    ImageView reduce_zoom;//放大缩小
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
    @Bind(R.id.sv_player)
    PlayWindow svPlayer;
    @Bind(R.id.tv_pl)//全屏 + 小屏
    ImageView tv_pl;
    @Bind(R.id.tv_pl2)//摄像头切换按钮
            ImageView tv_pl2;
    @Bind(R.id.layout)
            RelativeLayout layout;
    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;
    @Bind(R.id.title_layout)
    RelativeLayout title_Layout;
    private NewVideoCenterPresenter mPresenter;
    private String channelId;//视频id
    /**
     * Only setProtrait and setLandscape write this field; onClick, onClickVideo and onKeyDown read
     * it to choose between the two layouts.
     */
    private boolean isFullscreen = true;//true为竖屏 false为横屏全屏
    /**
     * Decides what add_zoom and reduce_zoom send: 1 and 2 pick the diagonal PTZ operations, 3
     * picks stop or deFault, and 0 or -1 send nothing, though the progress bar still moves.
     */
    private int zoomType = -1;//0是光圈 1是倍数 2是变焦 3是方向 没有点击为-1

    //上传流量使用
    private String taskId;
    /**
     * Re-posts itself on every run, so the single post in initView starts an endless 60-second
     * cycle that only removeCallbacks in onDestroy ends.
     */
    private Runnable upRunnable;
    private Handler upHandler;

    /**
     * Reads channelId, channelName, titleName and taskId from the launching Intent, builds the
     * presenter and starts the video, then installs press feedback and the upload timer. The bound
     * fields must already be set, because each step writes to them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {

        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        tv_title_name.setText(intent.getStringExtra("channelName"));
        tv_name.setText(intent.getStringExtra("channelName"));
        tvTitle.setText(intent.getStringExtra("titleName"));
        tvTitle.setSelected(true);

        //上传流量使用
        taskId = intent.getStringExtra("taskId");

        // mPresenter must exist before anything else here runs, since onClick, onResume, onPause
        // and onDestroy all call it without a null check.
        mPresenter = new NewVideoCenterPresenter(this, getApplicationContext(), this);
        mPresenter.initVideo();

        // Only swaps the icon and text colour: pressing shows the screen_shots icon in blue (type
        // 2), and releasing restores the hover icon in white. Returning false lets the click still
        // reach onClick.
        screen_shots.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setTextViewColor(screen_shots, R.mipmap.screen_shots_hover, 1);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setTextViewColor(screen_shots, R.mipmap.screen_shots, 2);
                }
                return false;
            }

        });

        // Same press feedback for the six PTZ image buttons, done through setOnTouchListener
        // below.
        setOnTouchListener(add_zoom);
        setOnTouchListener(reduce_zoom);
        setOnTouchListener(bt_bottom);
        setOnTouchListener(bt_right);
        setOnTouchListener(bt_life);
        setOnTouchListener(bt_top);

        // If no userName is stored, the upload still sends an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("SessionId", MODE_PRIVATE);
        final String userName = sharedPreferences.getString("userName", "");
        // The start time is captured once, so every report has the same start and a later end. For
        // example, a start of 1000 ms gives reports ending near 7000 ms, then 67000 ms, so each
        // covers the whole viewing so far.
        final long millis_start = System.currentTimeMillis();

        //每60秒上传一次数据 记录视频观看流量
        upHandler = new Handler();
        upRunnable = new Runnable() {
            @Override
            public void run() {
                // Re-posting before the clock check keeps the 60-second cycle going even when that
                // check returns early.
                upHandler.postDelayed(this, 60 * 1000);
                long millis_end = System.currentTimeMillis();
                // If the wall clock has been set back before the start, this tick sends nothing,
                // but the next tick is already scheduled.
                if (millis_end < millis_start) {
                    return;
                }
                HttpClientApi.video_view_upload(getApplicationContext(), taskId, userName + "",
                        millis_start + "", millis_end + "", "1", new Callback() {
                            // The response is only logged and null is returned, so onResponse gets
                            // nothing to use; errors are likewise only logged under the tag xss.
                            @Override
                            public Object parseNetworkResponse(Response response) throws IOException {
                                Log.i("xss", "parseNetworkResponse: " + response.toString());
                                return null;
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("xss", e.getMessage());
                            }

                            @Override
                            public void onResponse(Object response) {

                            }
                        });
            }
        };

        // The first report goes out 6 seconds after initView and then every 60 seconds, so at
        // about 6 s, 66 s, 126 s and so on.
        upHandler.postDelayed(upRunnable, 6 * 1000);
    }

    /**
     * Darkens the view to black_btn on press and restores tr on release. Returning false leaves
     * click handling to the debounced onClick.
     */
    public void setOnTouchListener(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setBackgroundColor(NewVideoCenterAct.this.getResources().getColor(R.color.tr));
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setBackgroundColor(NewVideoCenterAct.this.getResources().getColor(R.color.black_btn));
                }
                return false;
            }

        });
    }

    @OnClick({R.id.tv_pl, R.id.tv_pl2, R.id.title_back, R.id.tv_screen_shots, R.id.tv_direction,
            R.id.tv_zoom, R.id.tv_multiple, R.id.tv_aperture, R.id.add_zoom, R.id.reduce_zoom,
            R.id.title_backs, R.id.bt_top, R.id.bt_bottom, R.id.bt_life, R.id.bt_right, R.id.sv_player})
    public void onClick(View v) {
        switch (v.getId()) {
            // The same portrait restore as the else branch of tv_pl and the back key in onKeyDown;
            // keep all three in step.
            case R.id.title_backs://竖屏的切换
                setProtrait();
                layout2.setVisibility(View.VISIBLE);
                tv_pl.setImageResource(R.mipmap.full_screen);

                break;
            case R.id.title_back://title里面的返回键
                finish();
                break;
            case R.id.bt_top:
                mPresenter.sendPTZOperation(IPTZListener.PtzOperation.up);
                break;
            case R.id.bt_life:
                mPresenter.sendPTZOperation(IPTZListener.PtzOperation.left);
                break;
            case R.id.bt_right:
                mPresenter.sendPTZOperation(IPTZListener.PtzOperation.right);
                break;
            case R.id.bt_bottom:
                mPresenter.sendPTZOperation(IPTZListener.PtzOperation.down);
                break;
            case R.id.tv_pl://平铺全屏
                // setLandscape and setProtrait only request the orientation and flip isFullscreen;
                // the title bars and player size are rearranged in onConfigurationChanged.
                if (isFullscreen) {
                    setLandscape();
                    layout2.setVisibility(View.GONE);
                    tv_pl.setImageResource(R.mipmap.zoom_down);
                } else {//平铺
                    setProtrait();
                    layout2.setVisibility(View.VISIBLE);
                    tv_pl.setImageResource(R.mipmap.full_screen);
                }
                break;
            case R.id.reduce_zoom://缩小
                // ProgressBar clamps to its range, so a progress of 0 minus 2 stays 0. The bar
                // moves by 2 on every tap whatever the mode, even when no operation is sent.
                progressBar.setProgress(progressBar.getProgress() - 2);
                if (zoomType == 1) {
                    mPresenter.sendPTZOperation(IPTZListener.PtzOperation.leftDown);
                } else if (zoomType == 2) {
                    mPresenter.sendPTZOperation(IPTZListener.PtzOperation.rightDown);
                } else if (zoomType == 3) {
                    mPresenter.sendPTZOperation(IPTZListener.PtzOperation.stop);
                }

                break;
            case R.id.add_zoom://放大
                progressBar.setProgress(progressBar.getProgress() + 2);
                if (zoomType == 1) {
                    mPresenter.sendPTZOperation(IPTZListener.PtzOperation.leftUp);
                } else if (zoomType == 2) {
                    mPresenter.sendPTZOperation(IPTZListener.PtzOperation.rightUp);
                } else if (zoomType == 3) {
                    mPresenter.sendPTZOperation(IPTZListener.PtzOperation.deFault);
                }

                break;
            case R.id.tv_screen_shots://截屏
                mPresenter.onClickCapture();
                break;
            case R.id.tv_aperture://光圈
                // Leaving another mode first hides the zoom panel and resets the other three tabs
                // to their white icons.
                if (zoomType != -1) {//点击其他图标
                    zoom_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                }
                // A visible orientation panel means this tab is open, so the click closes it and
                // clears zoomType; otherwise it opens the panel and sets zoomType to 0.
                if (orientation_on.getVisibility() == View.VISIBLE) {
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    orientation_on.setVisibility(View.INVISIBLE);
                    zoomType = -1;

                } else if (orientation_on.getVisibility() == View.INVISIBLE) {
                    setTextViewColor(tv_aperture, R.mipmap.aperture_hover, 2);
                    orientation_on.setVisibility(View.VISIBLE);
                    zoomType = 0;

                }
                // onClickCloud runs on every aperture click, whether the panel has just opened or
                // closed.
                mPresenter.onClickCloud();
                break;
            case R.id.tv_multiple://倍数
                if (zoomType != -1) {//点击其他图标
                    orientation_on.setVisibility(View.INVISIBLE);
                    zoom_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                }
                // The zoomType test is needed because the block above has already hidden zoom_on
                // whenever a mode was active. For example, with zoomType 1, tapping here hides the
                // panel, matches zoomType == 1 and closes. With zoomType 2, the panel is hidden,
                // the test fails, and the tab reopens as mode 1 with the bar at 50.
                if (zoom_on.getVisibility() == View.VISIBLE || zoomType == 1) {
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    zoom_on.setVisibility(View.INVISIBLE);
                    zoomType = -1;

                } else if (zoom_on.getVisibility() == View.INVISIBLE) {
                    // Every mode starts the bar at its midpoint, 50, so plus and minus taps move
                    // it from there.
                    progressBar.setProgress(50);
                    setTextViewColor(tv_multiple, R.mipmap.multiple_hover, 2);
                    zoom_on.setVisibility(View.VISIBLE);
                    zoomType = 1;

                }
                break;
            case R.id.tv_zoom://变焦
                if (zoomType != -1) {
                    zoom_on.setVisibility(View.INVISIBLE);
                    orientation_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    setTextViewColor(tv_direction, R.mipmap.direction, 1);
                }
                // Same toggle as tv_multiple, but for mode 2.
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
            case R.id.tv_direction://方向
                if (zoomType != -1) {
                    zoom_on.setVisibility(View.INVISIBLE);
                    orientation_on.setVisibility(View.INVISIBLE);
                    setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
                    setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
                    setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
                }
                // Same toggle as tv_multiple, but for mode 3.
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
     * 设置为横屏
     */
    private void setLandscape() {
        // isFullscreen flips at once, before any configuration change arrives, so code that runs
        // in between already sees the new state.
        isFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 设置为竖屏
     */
    private void setProtrait() {
        isFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams lp = svPlayer.getLayoutParams();
        lp = svPlayer.getLayoutParams();
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 停止使用全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title_Layout.setVisibility(View.VISIBLE);
            tv_title_name.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            mPresenter.initCommonWindow();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//当前为横屏
            // 全屏显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            title_Layout.setVisibility(View.GONE);
            tv_title_name.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            // Rotating to landscape also closes any open PTZ panel and resets all four tabs and
            // zoomType, so the controls start fresh.
            zoom_on.setVisibility(View.INVISIBLE);
            orientation_on.setVisibility(View.INVISIBLE);
            setTextViewColor(tv_aperture, R.mipmap.aperture, 1);
            setTextViewColor(tv_multiple, R.mipmap.multiple, 1);
            setTextViewColor(tv_zoom, R.mipmap.zoom, 1);
            setTextViewColor(tv_direction, R.mipmap.direction, 1);
            zoomType = -1;

            //获取当前屏幕的大小
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置全屏的大小
            ViewGroup.LayoutParams layoutParams = svPlayer.getLayoutParams();
            // The cast requires the player's parent to be a RelativeLayout; any other parent
            // throws ClassCastException here.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layoutParams;
            p.width = width;
            p.height = height;
            svPlayer.setLayoutParams(p);
            svPlayer.forceLayout(width, height);

        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_video_center_act;
    }

    @Override
    protected void setTitle() {
    }


    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public PlayWindow getSurfaceViews() {
        return svPlayer;
    }

    /**
     * 点击视屏
     */
    @Override
    public void onClickVideo() {
        // Only in landscape does a tap toggle the overlay title bar titleLayout; in portrait this
        // does nothing.
        if (!isFullscreen) {
            if (titleLayout.getVisibility() == View.GONE) {
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onDestroy() {

        // Removing the callback stops the self-reposting Runnable, which would otherwise keep
        // uploading after the activity is gone.
        upHandler.removeCallbacks(upRunnable);

        mPresenter.onDestroy();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();

        mPresenter.onResume();
    }

    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    /**
     * 设置textview图标 和改变文字颜色
     *
     * @param textView    要设置的控件
     * @param drawableTop 顶部图标
     * @param type        1为白色文字 其他为蓝色文字
     */
    public void setTextViewColor(TextView textView, int drawableTop, int type) {

        // Both branches load the icon and set its bounds from its minimum size, because
        // setCompoundDrawables draws nothing without explicit bounds. Only the text colour differs
        // between them.
        if (type == 1) {
            Drawable top = this.getResources().getDrawable(drawableTop);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            textView.setCompoundDrawables(null, top, null, null);
            textView.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            Drawable top = this.getResources().getDrawable(drawableTop);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            textView.setCompoundDrawables(null, top, null, null);
            textView.setTextColor(this.getResources().getColor(R.color.blue21));
        }

    }

    /**
     * 动态申请权限需要用到
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 calls initVideo again; any other request code only shows a toast asking
        // for the permissions.
        if (requestCode == 1) {
            mPresenter.initVideo();
        } else {
            ToastUtils.show(getApplicationContext(), "请开启相应的权限!");
        }

    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            // In landscape, Back returns to portrait and returns isFullscreen, which setProtrait
            // has just made true, so the key is consumed and the activity stays open. In portrait,
            // Back is handled normally.
            if (!isFullscreen) {//横屏时先切回竖屏
                setProtrait();
                layout2.setVisibility(View.VISIBLE);
                tv_pl.setImageResource(R.mipmap.full_screen);
                return isFullscreen;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }
}
