/*
 * Plays back recorded video for one channel of a task. It reads the channel, task and area from
 * the launching intent, hands the player window, seek bar and labels to a presenter, and asks the
 * presenter to load the task's link list. When the presenter calls showLinkList, a popup lets the
 * user pick a link, which sets the link labels, queries recordings for that link's time span and
 * moves the time bar to its start. Rotating between portrait and landscape resizes the player and
 * swaps the toolbars, while a timer that repeats every minute uploads how long the screen has been
 * open.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.mbzs.utils.HttpClientApi;
import com.brisaren.wxwp.ui.activity.videoconter.PlayBackLinkAdapter;
import com.brisaren.wxwp.ui.view.timeshaftbar.TimerShaftBar;
import com.brisaren.wxwp.utils.Utils;
import com.mm.uc.PlayWindow;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewVideoPlayAct extends AbsActivity implements NewVideoPlayContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_taskName)
    TextView tvTaskName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.play_window)
    PlayWindow play_window;
    @Bind(R.id.progress_bar)
    BackPlaySeekBar mPlaySeekBar;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
    @Bind(R.id.layout_menubar)
    LinearLayout layout_menubar;
    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_play_pause)
    TextView tv_play_pause;
    @Bind(R.id.layout_link)
    LinearLayout layout_link;
    @Bind(R.id.view_temp)
    View view_temp;
    @Bind(R.id.tv_link_name)
    TextView tv_link_name;
    @Bind(R.id.tv_link_time)
    TextView tv_link_time;
    @Bind(R.id.tsb_timeControlBar)
    TimerShaftBar timerShaftBar;


    /**
     * Null until showLinkList builds it, so a tap on layout_link before the list arrives does
     * nothing.
     */
    private PopupWindow pop_link;
    private PlayBackLinkAdapter playBackLinkAdapter;
    private String channelId;
    /**
     * Index of the selected link in the adapter's list, starting at the first entry; getLinkBean
     * and the item click handler both read it.
     */
    private int mPosition = 0;
    /**
     * True while the portrait window is shown and false in landscape, as set in
     * onConfigurationChanged; onKeyDown reads it to decide whether back leaves the screen.
     */
    private boolean isFullscreen = true;
    private String channelName;
    private NewVideoPlayPresenter mPresenter;
    private String areaCode;
    private long taskId;
    /**
     * Start and end of the chosen link in epoch milliseconds, the unit fed to Date and Calendar
     * below.
     */
    private long selectStartTime;
    private long selectEndTime;

    /**
     * Drive the periodic viewing upload; onDestroy removes the runnable from this handler.
     */
    private Handler upHandler;
    private Runnable upRunnable;

    @Override
    protected void setTitle() {
        tvTitle.setText("回放中心");
    }

    /**
     * Reads the launch extras, creates the presenter, then wires the listeners; mPresenter is
     * created before any listener that dereferences it is attached.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        // A missing taskId extra gives 0.
        taskId = intent.getLongExtra("taskId",0);
        Log.i("xss", "initView: "+channelId);
        areaCode = intent.getStringExtra("areaCode");
        // areaCode may be absent; only a non-null code containing the substring 3504 shows the
        // notice toast.
        if (areaCode != null) {
            if (areaCode.contains("3504")) {
                ToastUtils.show(this, "三明地区视频由第三方提供，本APP提供中转播放功能");
            }
        }
        tvTaskName.setText(channelName);
        tvName.setText(channelName);
        mPresenter = new NewVideoPlayPresenter(this, getApplicationContext(), this,areaCode);
        mPresenter.initVideo();

        //设置选择时间回调
        timerShaftBar.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarPosChanged(Calendar calendar) {
                // Pauses the selected window only if it is playing, then seeks in whole seconds,
                // so 90,500 ms on the calendar becomes 90 by integer division.
                if(mPresenter.mPlayManager.isPlaying(mPresenter.mPlayManager.getSelectedWindowIndex())) {
                    mPresenter.mPlayManager.pause(mPresenter.mPlayManager.getSelectedWindowIndex());
                }
                Log.i("xss", "onTimerShaftBarPosChanged: " + Utils.getCurrentTime("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
                mPresenter.mPlayManager.seekByTime(mPresenter.mPlayManager.getSelectedWindowIndex(), calendar.getTimeInMillis()/1000);
                //移动到选定时间
                timerShaftBar.setRefereshPlayTimeWithPlayer();
            }

            @Override
            public void onTimerShaftBarDown(Calendar calendar) {

            }
        });
        // Refreshes the time bar once at start, then shares the same bar with the presenter.
        timerShaftBar.setRefereshPlayTimeWithPlayer();
        mPresenter.setTimerShaftBar(timerShaftBar);
        // INVISIBLE keeps the seek bar's space in the layout while hiding it.
        mPlaySeekBar.setVisibility(View.INVISIBLE);
        //获取数据，填充数据
        mPresenter.getTaskList(taskId);

        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { //进度条拖动监听
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mPresenter.setIsPuse(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //快进快退
                if(playBackLinkAdapter == null){
                    // Before showLinkList has built the adapter there is no link to seek within,
                    // so the drag is ignored.
                    return;
                }
                int progress = seekBar.getProgress();
                // Only the final position on release is sent, so moving the thumb during the drag
                // does not seek.
                mPresenter.changeProgress(progress);
            }
        });

        // The user name comes from the SessionId preferences, is empty if never stored, and is
        // captured once for every later upload.
        final String userName = getSharedPreferences("SessionId", 0).getString("userName", "");
        //上传视频播放信息
        final long millis_start = System.currentTimeMillis();
        upHandler = new Handler();
        upRunnable = new Runnable() {
            @Override
            public void run() {
                // Re-posting itself first keeps uploads running every 60 seconds until onDestroy
                // removes the runnable. Each upload sends the same start time with the current
                // time, so the span grows: 60,000 ms after opening, then 120,000 ms.
                upHandler.postDelayed(this, 60 * 1000);
                final long millis_end = System.currentTimeMillis();
                // If the clock has moved back below the start time, this round sends nothing,
                // though the next run is already scheduled.
                if(millis_end < millis_start)
                    return;
                // All values are sent as strings; the response is not parsed and both callbacks do
                // nothing.
                HttpClientApi.video_view_upload(getApplicationContext(), "" + taskId, "" + userName, "" + millis_start, "" + millis_end, "2", new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
            }
        };
        // The first upload happens one minute after the screen opens, not at once.
        upHandler.postDelayed(upRunnable, 60 * 1000);
    }

    @OnClick({R.id.title_back, R.id.tv_play_pause, R.id.tv_catch_screen, R.id.title_backs, R.id.layout_link, R.id.iv_pl})
    public void onClick(View v) {
        // Dispatches by view id; title_backs and iv_pl both toggle the orientation through
        // fullscreenMode.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_play_pause:
                mPresenter.onClickPausePlay(tv_play_pause);
                break;
            case R.id.tv_catch_screen:
                mPresenter.videoCapture();
                break;
            case R.id.title_backs:
                //关闭全屏
                fullscreenMode();
                break;
            case R.id.layout_link:
                // Toggles the popup, making it focusable only while it is shown and dropping it
                // below view_temp.
                if (null != pop_link) {
                    if (pop_link.isShowing()) {
                        pop_link.setFocusable(false);
                        pop_link.dismiss();
                    } else {
                        pop_link.setFocusable(true);
                        pop_link.showAsDropDown(view_temp); //在指定的组件的下方弹出菜单
                    }
                }
                break;
            case R.id.iv_pl:
                //全屏
                fullscreenMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because ButterKnife.bind looks views up in the activity's
        // window, which needs the layout already in place.
        ButterKnife.bind(this);
    }

    @Override
    public void showLinkList(final List<VideoTaskLinkModel.BodyBean.LinkListBean> dataList) {
        // Labels the first link at once, so dataList must hold at least one entry; an empty list
        // makes get(0) throw.
        setLinkTime(BasicParams.getLinName(dataList.get(0).getLinkType()),dataList.get(0).getStartTime(),dataList.get(0).getEndTime());
        // Each call builds a new popup and adapter, replacing any earlier ones.
        pop_link = new PopupWindow(this);
        pop_link.setOutsideTouchable(true);
        // Wrap-content sizes are set first; the width is then overridden to the full screen width
        // once the content is attached.
        pop_link.setWidth(RecyclerView.LayoutParams.WRAP_CONTENT);
        pop_link.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_videotask_link, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lrv_videotask_link);

        pop_link.setContentView(view);
        pop_link.setWidth(ScreenUtils.getScreenWidth(this));
        // More than four links caps the height at two sevenths of the screen, so a 1920 px screen
        // gives 548 px; four or fewer keep the wrap-content height.
        if (dataList.size() > 4) {
            pop_link.setHeight(ScreenUtils.getSreenHeight(this) * 2 / 7);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        final List<VideoTaskLinkModel.BodyBean.LinkListBean> allDatas = dataList;
        playBackLinkAdapter = new PlayBackLinkAdapter(this, R.layout.video_link_list_item, allDatas);
        recyclerView.setAdapter(playBackLinkAdapter);
        playBackLinkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears the old selection flag before setting the new one; tapping the already
                // selected row clears it and then sets it again.
                allDatas.get(mPosition).setSelected(false);
                allDatas.get(position).setSelected(true);
                mPosition = position;
                setLinkTime(BasicParams.getLinName(allDatas.get(position).getLinkType()),allDatas.get(position).getStartTime(),allDatas.get(position).getEndTime());
                pop_link.dismiss();
                playBackLinkAdapter.notifyDataSetChanged();
                // Queries recordings for the chosen span, then points both the time bar's view
                // calendar and its play calendar at the span's start.
                mPresenter.queryRecord(allDatas.get(position).getStartTime(), allDatas.get(position).getEndTime());
                selectStartTime = allDatas.get(position).getStartTime();
                selectEndTime = allDatas.get(position).getEndTime();
                Log.i("xss", "设置开始时间: " + Utils.getTime(selectStartTime));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectStartTime);
                timerShaftBar.setCalendar(calendar);
                timerShaftBar.setPlayCalendar(calendar);
                timerShaftBar.setRefereshPlayTimeWithPlayer();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //添加视频时间轴
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // One second after the list arrives, recordings for the first link are queried and
                // its start time stored; mPosition is not touched here.
                selectStartTime = allDatas.get(0).getStartTime();
                mPresenter.queryRecord(allDatas.get(0).getStartTime(), allDatas.get(0).getEndTime());
            }
        },1000);
    }

    /**
     * Posts to the UI thread so any thread can call it; both times are epoch milliseconds, shown
     * with a two-digit year.
     */
    private void setLinkTime(final String linkName,final long startTime,final long endTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_link_name.setText(linkName);
                String stime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(startTime));
                String etime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(endTime));
                tv_link_time.setText(stime + " - " + etime);
            }
        });
    }

    @Override
    public PlayWindow getSurfaceViews() {
        return play_window;
    }

    @Override
    public BackPlaySeekBar getPlaySeekBar() {
        return mPlaySeekBar;
    }

    @Override
    public TextView getTvTime() {
        return tv_time;
    }

    @Override
    public TextView getTvType() {
        return tv_play_pause;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public PlayBackLinkAdapter getAdapter() {
        return playBackLinkAdapter;
    }

    /**
     * Valid only after showLinkList has built the adapter; returns the entry at mPosition.
     */
    @Override
    public VideoTaskLinkModel.BodyBean.LinkListBean getLinkBean() {
        return playBackLinkAdapter.getDatas().get(mPosition);
    }

    /**
     * Only requests an orientation; the matching view changes are made in onConfigurationChanged.
     */
    public void fullscreenMode() {
        int requestedOrientation = getRequestedOrientation();

        // && binds tighter than ||, so an unspecified request counts as portrait only when the
        // current configuration is portrait; any other value, including landscape, switches back
        // to portrait.
        boolean isPortrait = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED == requestedOrientation
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (isPortrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换到横屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 切换到竖屏
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Sizes are read after the change, so in landscape the player is stretched to the whole
        // display, for example 1920 by 1080.
        WindowManager wManager = getWindowManager();
        int width = wManager.getDefaultDisplay().getWidth();
        int height = wManager.getDefaultDisplay().getHeight();
        if (isLandscape) {
            //全屏播放
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) play_window.getLayoutParams();
            params.width = width;
            params.height = height;
            play_window.setLayoutParams(params);
            play_window.forceLayout(width, height);
            iv_pl.setImageResource(R.mipmap.zoom_down);
            title_layout.setVisibility(View.GONE);
            tvTaskName.setVisibility(View.GONE);
            layout_menubar.setVisibility(View.GONE);
            layout_link.setVisibility(View.GONE);

            // In landscape the normal title, task name, menu bar and link bar hide, and only the
            // compact title holding title_backs shows.
            titleLayout.setVisibility(View.VISIBLE);
            isFullscreen = false;
        } else {
            //普通窗口
            mPresenter.initCommonWindow();
            iv_pl.setImageResource(R.mipmap.full_screen);
            title_layout.setVisibility(View.VISIBLE);
            tvTaskName.setVisibility(View.VISIBLE);
            layout_menubar.setVisibility(View.VISIBLE);
            layout_link.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            isFullscreen = true;
        }
        // ----------全屏界面----------
        if (isLandscape) {
            // The fullscreen window flag follows the orientation; any other orientation value
            // leaves the flag unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // --------------------------------
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_paly_act;
    }

    @Override
    protected void onDestroy() {
        // Stops the minute upload loop before the presenter is torn down; removing the runnable
        // also ends its self re-posting.
        upHandler.removeCallbacks(upRunnable);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape rotates to portrait and consumes the key; in portrait it follows
        // normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            if (isFullscreen) {
                return super.onKeyDown(keyCode, event);
            } else {
                fullscreenMode();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 提示对话框
     */
    private void showHintDialog() {
        // Builds a notice dialog whose single button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("三明地区视频由第三方提供，本APP提供中转播放功能")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
