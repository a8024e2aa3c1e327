/*
 * Plays a video channel chosen by the caller and offers snapshots, direction and zoom buttons, and
 * a switch between a portrait layout and a landscape full-screen layout. The activity is the View
 * side of VideoCenterPlayContractor: initView reads the channel from the Intent and creates
 * VideoCenterPlayPrensenter with itself, and the contract getters expose the channel, texture
 * view, progress bar and function views. Clicks go to onClick, which stores the selected control
 * mode in turnPTZType and passes it along with each direction or zoom step. Lifecycle, surface and
 * screen callbacks start and stop playback through the presenter.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.TypedValue;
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

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.VideoCenterViewModel;
import com.melraro.va.TSTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播
 */

public class VideoCenterPlayAct extends AbsActivity implements VideoCenterPlayContractor.View {
    /**
     * Fields are package-private rather than private because the binder in this package assigns
     * them directly.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sv_player)
    TSTextureView svPlayer;
    @Bind(R.id.tv_screen_shots)
    TextView screen_shots;
    @Bind(R.id.layout_orientation_on)
    RelativeLayout layoutOrientationOn;
    @Bind(R.id.tv_aperture)
    TextView tvAperture;
    @Bind(R.id.zoom_on)
    LinearLayout zoom_on;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.tv_multiple)
    TextView tv_multiple;
    @Bind(R.id.tv_zoom)
    TextView tv_zoom;
    @Bind(R.id.tv_direction)
    TextView tv_direction;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.progressBar)
     ProgressBar progressBar;
    @Bind(R.id.tv_pl)
    ImageView tv_pl;
    @Bind(R.id.bt_top)
    ImageView btTop;
    @Bind(R.id.bt_life)
    ImageView btLife;
    @Bind(R.id.bt_right)
    ImageView btRight;
    @Bind(R.id.bt_bottom)
    ImageView btBottom;
    @Bind(R.id.reduce_zoom)
    ImageView reduceZoom;
    @Bind(R.id.add_zoom)
    ImageView addZoom;
    @Bind(R.id.title_layout1)
    RelativeLayout title_layout1;
    /**
     * Holds the first comma-separated part of the channelId extra and is handed out through
     * getChannelId.
     */
    private String channelId;
    /**
     * Selected control mode: 0 before any choice, 1 aperture, 2 multiple, 3 zoom, 4 direction. It
     * is sent with every arrow or zoom press, so those buttons act on whichever mode was picked
     * last.
     */
    private int turnPTZType = 0;
    private VideoCenterPlayPrensenter mPrensenter;
    /**
     * True while the landscape layout is showing; onKeyDown reads it to swallow the back key.
     */
    private boolean isFullscreen = false;
    // 是否在锁屏之后 打开app
    private boolean isScreen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.video_center_play_act;
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("视频中心");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Only the part before the first comma is kept, so "a,b" gives the channel "a" and a value
        // without commas is used whole. The extra has to be present, because split is called on it
        // directly.
        channelId = intent.getStringExtra("channelId").split(",")[0];
        tv_title_name.setText(intent.getStringExtra("channelName"));
        tv_name.setText(intent.getStringExtra("channelName"));
        // The presenter is created before the surface and touch listeners below are registered,
        // since both of them call into mPrensenter.
        mPrensenter = new VideoCenterPlayPrensenter(this, getApplicationContext(), this);
        mPrensenter.initVideoCenter();
        //监听surface
        TSTextureView.SurfaceTextureListenerAdapter sfL = new TSTextureView.SurfaceTextureListenerAdapter() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Stops playback when the texture surface is destroyed; playback is opened again
                // from onResume or onScreenOn.
                mPrensenter.stopVideoCenter();
                return true;
            }
        };

        svPlayer.registerSurfaceTextureListener(sfL);
        svPlayer.setOpaque(false);

        // Shows one image on press (DOWN, value 2) and the other on release (UP, value 1).
        // Returning false leaves the event unconsumed, so the normal click still fires and onClick
        // takes the snapshot.
        screen_shots.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPrensenter.setTextViewColor(screen_shots, R.mipmap.screen_shots_hover, 1);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPrensenter.setTextViewColor(screen_shots, R.mipmap.screen_shots, 2);
                }
                return false;
            }
        });
        // isScreen becomes true at the first screen-off and is never reset. From then on every
        // screen-on reopens playback, while a screen-on before any screen-off does nothing.
        new ScreenListener(this).begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {

            }
            @Override
            public void onScreenOn() {
                if (isScreen) {
                    mPrensenter.openVideoCenter();
                }
            }
            @Override
            public void onScreenOff() {
                isScreen = true;
            }
        });


    }

    @Override
    public List<VideoCenterViewModel> initFunctionView() {
        // Each entry pairs a container with its normal and hover images and its text view. Three
        // entries share zoom_on, so multiple, zoom and direction reuse one panel and only
        // turnPTZType tells them apart.
        List<VideoCenterViewModel> viewList = new ArrayList<VideoCenterViewModel>();
        viewList.add(new VideoCenterViewModel(layoutOrientationOn, R.mipmap.aperture, R.mipmap.aperture_hover, tvAperture));
        viewList.add(new VideoCenterViewModel(zoom_on, R.mipmap.multiple, R.mipmap.multiple_hover, tv_multiple));
        viewList.add(new VideoCenterViewModel(zoom_on, R.mipmap.zoom, R.mipmap.zoom_hover, tv_zoom));
        viewList.add(new VideoCenterViewModel(zoom_on, R.mipmap.direction, R.mipmap.directionhover, tv_direction));
        return viewList;
    }

    /**
     * Activity回到前台
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Playback is reopened on return to the foreground only when the presenter's isVideoLogin
        // flag is false.
        if (!mPrensenter.isVideoLogin) {
            mPrensenter.openVideoCenter();
        }
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @OnClick({R.id.title_back, R.id.tv_talkback, R.id.tv_video, R.id.tv_screen_shots, R.id.tv_aperture, R.id.tv_multiple,
            R.id.tv_zoom, R.id.tv_direction, R.id.sv_player, R.id.title_backs, R.id.tv_pl, R.id.bt_top, R.id.bt_life,
            R.id.bt_right, R.id.bt_bottom, R.id.reduce_zoom, R.id.add_zoom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sv_player:
                // A tap on the player toggles the overlay title bar only while layout2 is GONE,
                // which onConfigurationChanged sets in landscape; in portrait the tap does nothing
                // here.
                if (layout2.getVisibility() == View.GONE) {
                    if (title_layout1.getVisibility() == View.GONE) {
                        title_layout1.setVisibility(View.VISIBLE);
                    } else {
                        title_layout1.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.title_backs:
            case R.id.tv_pl://全屏
                // Flips between portrait and landscape. An UNSPECIFIED request is settled by the
                // current configuration: unspecified while showing portrait goes to landscape, and
                // unspecified while showing landscape goes to portrait.
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                        (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED == orientation
                                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_screen_shots:
                mPrensenter.videoSnapshot();
                break;
            case R.id.tv_aperture:
                // Aperture has its own panel, layoutOrientationOn, and just toggles it. The last
                // argument passed to selectVideoFunction, 0 to 3 across the four modes, matches
                // each entry's position in initFunctionView. zoom_on is hidden so that only one
                // panel shows.
                turnPTZType = 1;
                if (layoutOrientationOn.getVisibility() == View.INVISIBLE) {
                    layoutOrientationOn.setVisibility(View.VISIBLE);
                } else {
                    layoutOrientationOn.setVisibility(View.INVISIBLE);
                }
                mPrensenter.selectVideoFunction(layoutOrientationOn, tvAperture, R.mipmap.aperture, R.mipmap.aperture_hover, 0);
                zoom_on.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_multiple:
                // The progress bar is reset to 50 each time one of the zoom_on modes is picked.
                progressBar.setProgress(50);
                // When coming from another mode the panel stays visible; it hides only when the
                // same mode is tapped again while it shows. With turnPTZType 3 and the panel
                // visible, a tap here keeps it visible and sets 2, and a second tap hides it.
                if (zoom_on.getVisibility() == View.INVISIBLE || turnPTZType != 2) {
                    zoom_on.setVisibility(View.VISIBLE);
                } else {
                    zoom_on.setVisibility(View.INVISIBLE);
                }
                // Assigned after the check above, because that check compares against the previous
                // mode.
                turnPTZType = 2;
                mPrensenter.selectVideoFunction(zoom_on, tv_multiple, R.mipmap.multiple, R.mipmap.multiple_hover, 1);
                layoutOrientationOn.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_zoom:
                progressBar.setProgress(50);
                if (zoom_on.getVisibility() == View.INVISIBLE || turnPTZType != 3) {
                    zoom_on.setVisibility(View.VISIBLE);
                } else {
                    zoom_on.setVisibility(View.INVISIBLE);
                }
                turnPTZType = 3;
                mPrensenter.selectVideoFunction(zoom_on, tv_zoom, R.mipmap.zoom, R.mipmap.zoom_hover, 2);
                layoutOrientationOn.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_direction:
                progressBar.setProgress(50);
                if (zoom_on.getVisibility() == View.INVISIBLE || turnPTZType != 4) {
                    zoom_on.setVisibility(View.VISIBLE);
                } else {
                    zoom_on.setVisibility(View.INVISIBLE);
                }
                turnPTZType = 4;
                mPrensenter.selectVideoFunction(zoom_on, tv_direction, R.mipmap.direction, R.mipmap.directionhover, 3);
                layoutOrientationOn.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_top:
                // The steps are signed: top sends -1, btLife -2, right 2 and bottom 1, while
                // reduce_zoom sends 1 and add_zoom -1, each with the current turnPTZType.
                mPrensenter.videoDirection(btTop, -1, turnPTZType);
                break;
            case R.id.bt_life:
                mPrensenter.videoDirection(btLife, -2, turnPTZType);
                break;
            case R.id.bt_right:
                mPrensenter.videoDirection(btRight, 2, turnPTZType);
                break;
            case R.id.bt_bottom:
                mPrensenter.videoDirection(btBottom, 1, turnPTZType);
                break;
            case R.id.reduce_zoom:
                mPrensenter.videoDirection(reduceZoom, 1, turnPTZType);
                break;
            case R.id.add_zoom:
                mPrensenter.videoDirection(addZoom, -1, turnPTZType);
                break;
            default:
                break;
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape counts as full screen, and every other orientation takes the portrait branch.
        boolean isFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams layoutParams = svPlayer.getLayoutParams();
        if (isFull) {
            layout2.setVisibility(View.GONE);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            findViewById(R.id.tv_title_name).setVisibility(View.GONE);
            findViewById(R.id.title_layout).setVisibility(View.GONE);
            findViewById(R.id.title_layout1).setVisibility(View.VISIBLE);
            isFullscreen = true;
            // Passes no views and -1, a value outside the 0 to 3 used by the function buttons.
            mPrensenter.selectVideoFunction(null, null, 0, 0, -1);
            tv_pl.setImageResource(R.mipmap.zoom_down);
        } else {
            layout2.setVisibility(View.VISIBLE);
            // The portrait height is 240dp converted to pixels, for example 720 px on a display
            // with density 3.0.
            layoutParams.height =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240,
                     getResources().getDisplayMetrics());
            findViewById(R.id.tv_title_name).setVisibility(View.VISIBLE);
            findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.title_layout1).setVisibility(View.GONE);
            isFullscreen = false;
            tv_pl.setImageResource(R.mipmap.full_screen);
        }
        //设置或清除全屏
        if (isFull) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onStop() {
        // videoDestroy runs here and again in onDestroy, so the presenter gets it twice when the
        // activity finishes; in each case it runs before the superclass method.
        mPrensenter.videoDestroy();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPrensenter.videoDestroy();
        super.onDestroy();
    }

    @Override
    public TSTextureView getTSTextureView() {
        return svPlayer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            // While full screen, back returns true and is consumed, so the activity does not
            // finish until the user leaves landscape. Otherwise the default handling applies.
            return isFullscreen ? isFullscreen : super.onKeyDown(keyCode, event);
        } else {// 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public TextView getErrorMsg() {
        // No error view is provided, so callers receive null.
        return null;
    }
}
