/*
 * Plays back recorded video for a task and a camera index code, both passed in through the intent.
 * initView builds a LiveControl and a presenter and asks for the task's link list. The presenter
 * answers through getDataIF: task info goes to the handler, and the link list builds a popup for
 * choosing a link. The handler and each link choice call liveControl.playBack. liveCallBack
 * receives the resulting URL and starts GA_HIKPlayer over a time window. While playing,
 * checkUpdateRunAble reads the picture's time every two seconds to move the seek bar, and
 * changeProgress turns a drag back into a seek time. The fields startTime, endTime and totalTime
 * are shared by all these steps and define the current window in milliseconds.
 */
package com.brisaren.wxwp.ui.activity.hikvideocenter.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
import com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp.LiveCallBack;
import com.brisaren.wxwp.ui.activity.hikvideocenter.media.rtsp.LiveControl;
import com.brisaren.wxwp.ui.activity.hikvideocenter.presenter.HikPlayBackInterface;
import com.brisaren.wxwp.ui.activity.hikvideocenter.presenter.HikVideoPlayBackPresenter;
import com.brisaren.wxwp.ui.activity.newvideocenter.BackPlaySeekBar;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewBackPlayBarUtil;
import com.brisaren.wxwp.ui.activity.newvideocenter.VideoTaskLinkModel;
import com.brisaren.wxwp.ui.activity.videoconter.PlayBackLinkAdapter;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import hikvision.com.streamclient.GA_HIKPlayer;
import hikvision.com.streamclient.GA_HIKPlayerDelegate;
import hikvision.com.streamclient.GA_HIKPlayerUrlListener;
import hikvision.com.streamclient.jni.GA_ABSTime;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HikVideoBackPlayAct extends AbsActivity implements SurfaceHolder.Callback, GA_HIKPlayerDelegate{

    private boolean isFullscreen = true;

    private static String TAG = "PlayBackVideoActivity";
    private LiveControl liveControl;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_taskName)
    TextView tvTaskName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.sv_player)
    SurfaceView surfaceView;
    @Bind(R.id.progress_bar)
    BackPlaySeekBar mPlaySeekBar;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;
    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
    @Bind(R.id.layout_menubar)
    LinearLayout layout_menubar;
    @Bind(R.id.title_layout1)
    RelativeLayout titleLayout;  //全屏title
    @Bind(R.id.tv_play_pause)
    TextView tv_play_pause;
    /**
     * Created in initView. It receives the drawing surface only when surfaceCreated fires.
     */
    private GA_HIKPlayer hikPlayer;
    private SurfaceHolder surfaceViewHolder;
    /**
     * Stays null until liveCallBack receives a non-null playback URL. onDestroy, link changes and
     * seek-bar drags check it before touching the player.
     */
    private String mURL;
    private String indexcode;
    private long taskId;
    /**
     * firstStartTime and firstEndTime are set only by the handler from the task info. The check
     * for the three-day limit still reads them after another link is chosen.
     */
    private long firstStartTime;   //第一次的开始时间、
    private long firstEndTime;    //第一次的结束时间
    /**
     * startTime and endTime start equal to the first window and are replaced whenever a link is
     * chosen. totalTime is always set to endTime minus startTime, and the progress math divides by
     * it.
     */
    private long startTime;   //任务开始时间
    private long endTime;    //任务结束时间
    private long totalTime = 0;
    /**
     * initView sets this to 1, and it goes up by one after each playback start. The value 1 makes
     * liveCallBack use the first window instead of the current link window.
     */
    private long playTime;   //第一次播放标识
    DialogCallback dialogCallback;
    private int isPlay = 1;   //是否暂停
    @Bind(R.id.layout_link)
    LinearLayout layout_link;   //链路选择布局
    @Bind(R.id.view_temp)
    View view_temp;
    private PopupWindow pop_link;  //弹出框
    private PlayBackLinkAdapter playBackLinkAdapter;
    /**
     * Index of the selected link. Its selected flag is cleared before a newly tapped link is
     * marked.
     */
    private int mPosition = 0;
    private HikVideoPlayBackPresenter hikVideoPlayBackPresenter;
    @Bind(R.id.tv_link_name)
    TextView tv_link_name;
    @Bind(R.id.tv_link_time)
    TextView tv_link_time;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                tvTitle.setText(msg.getData().getString("taskName"));
                tvTaskName.setText(msg.getData().getString("taskName"));
                tvName.setText(msg.getData().getString("taskName"));
                // Both the first window and the current window start from the task's times, and
                // totalTime is their difference in milliseconds.
                firstStartTime = msg.getData().getLong("startTime");
                firstEndTime = msg.getData().getLong("endTime");
                startTime = firstStartTime;
                endTime = firstEndTime;
                totalTime = firstEndTime - firstStartTime;
                Log.i("xsssss", "初始开始时间：" + Utils.getCurrentTime("yyyy:MM:dd:hh:mm:ss", new Date(firstStartTime)) + "初始结束时间：" + Utils.getCurrentTime("yyyy:MM:dd:hh:mm:ss", new Date(firstEndTime)));
                if (liveControl != null){
                    // playBack takes seconds as strings, and integer division truncates the
                    // milliseconds. For example, 90500 ms becomes "90". The result comes back
                    // later through liveCallBack.
                    liveControl.playBack(indexcode ,
                            firstStartTime / 1000 + "", firstEndTime / 1000 + "", "");
                }
            }
        }
    };
    HikPlayBackInterface getDataIF = new HikPlayBackInterface() {


        @Override
        public void getTaskInfo(String taskName, long start, long stop){
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("taskName",taskName);
            bundle.putLong("startTime",start);
            bundle.putLong("endTime",stop);
            message.setData(bundle);
            handler.sendMessage(message);

        }

        @Override
        public void getTaskListOnSuccess(final List<VideoTaskLinkModel.BodyBean.LinkListBean> linkListModel) {
            // Item 0 fills in the link name and time shown at first, so an empty list throws here.
            setLinkTime(BasicParams.getLinName(linkListModel.get(0).getLinkType()),linkListModel.get(0).getStartTime(),linkListModel.get(0).getEndTime());

            pop_link = new PopupWindow(HikVideoBackPlayAct.this);
            pop_link.setOutsideTouchable(true);
            pop_link.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pop_link.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(HikVideoBackPlayAct.this).inflate(R.layout.popup_videotask_link,null);  //popup 的布局
            RecyclerView lrv_videotask_link = (RecyclerView) contentView.findViewById(R.id.lrv_videotask_link);
            pop_link.setContentView(contentView);
            // The width is reset from WRAP_CONTENT to the full screen width. The height stays
            // WRAP_CONTENT for four items or fewer. With more items it is 2/7 of the screen
            // height, so a 1920-pixel screen gives 3840/7, or 548 pixels.
            pop_link.setWidth(ScreenUtils.getScreenWidth(HikVideoBackPlayAct.this));  //设置PopupWindow 宽度为屏幕宽度
            //设置高度
            if (linkListModel.size() > 4) {
                pop_link.setHeight(ScreenUtils.getSreenHeight(HikVideoBackPlayAct.this) * 2 / 7);
            }
            lrv_videotask_link.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
            playBackLinkAdapter = new PlayBackLinkAdapter(HikVideoBackPlayAct.this, R.layout.video_link_list_item, linkListModel);
            lrv_videotask_link.setAdapter(playBackLinkAdapter);
            playBackLinkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Moves the selected flag from the previous index to the tapped one, and
                    // notifyDataSetChanged redraws both rows.
                    linkListModel.get(mPosition).setSelected(false);
                    linkListModel.get(position).setSelected(true);

                    mPosition = position;
                    setLinkTime(BasicParams.getLinName(linkListModel.get(position).getLinkType()),linkListModel.get(position).getStartTime(),linkListModel.get(position).getEndTime());
                    pop_link.dismiss();
                    playBackLinkAdapter.notifyDataSetChanged();
                    // The new link's window replaces the current one, and totalTime is recomputed
                    // so seek and progress math use its length.
                    startTime = linkListModel.get(position).getStartTime();
                    endTime = linkListModel.get(position).getEndTime();
                    totalTime = endTime - startTime;
                    // The current stream is stopped only when the player has already received a
                    // URL. Before the first URL there is nothing to stop.
                    if (hikPlayer != null && mURL != null) {//如果播放器已初始化完成，先终止当前播放
                        hikPlayer.stopRealPlay(hikPlayer.getSessionId());
                    }

                    // Polling stops until the new URL arrives, because liveCallBack posts the
                    // runnable again after it starts playback.
                    handler.removeCallbacks(checkUpdateRunAble);
                    // If this runs before the first playback has started, playTime is still 1, and
                    // liveCallBack plays the first window instead of this link's window.
                    liveControl.playBack(indexcode ,
                            linkListModel.get(position).getStartTime() / 1000 + "", linkListModel.get(position).getEndTime() / 1000 + "", "0");

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    };

    LiveCallBack liveCallBack = new LiveCallBack(){
        @Override
        public void onMessageCallback(int what){}
        @Override
        public void onMessagePTZCallBack(int what, Bundle bunlde,Object video_url) {
            if(what==888){
                String playBackUrl = (String) video_url;
                Log.i(TAG, "onMessagePTZCallBack: playBackUrl" + playBackUrl);
                if (playBackUrl == null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, or three days, which fits
                            // in an int. A null URL for a longer first window shows the limit
                            // message; any other null URL shows the no-recording message.
                            if (firstEndTime - firstStartTime > 3 * 24 * 60 * 60 * 1000){
                                ToastUtils.show(HikVideoBackPlayAct.this,"查询失败！查询时间段超过限制");
                            }else {
                                ToastUtils.show(HikVideoBackPlayAct.this,"该时间段没有录像！");
                            }
                        }
                    });
                    return;
                }
                // Removes the "&client=vlc" parameter before the URL is stored and handed to the
                // player.
                if (playBackUrl.contains("&client=vlc")){
                    playBackUrl = playBackUrl.replace("&client=vlc","");
                }
                mURL = playBackUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (playTime == 1){ //第一次播放

                            // Utils.getStrTime gives six strings, parsed in the same order the log
                            // in changeProgress labels them: year, month, day, hour, minute and
                            // second. They form the start and end GA_ABSTime values.
                            String[] startTimes = Utils.getStrTime(firstStartTime);
                            String[] endTimes = Utils.getStrTime(firstEndTime);
                            GA_ABSTime startData = new GA_ABSTime(Integer.parseInt(startTimes[0]), Integer.parseInt(startTimes[1]),
                                    Integer.parseInt(startTimes[2]), Integer.parseInt(startTimes[3]),
                                    Integer.parseInt(startTimes[4]), Integer.parseInt(startTimes[5]));
                            GA_ABSTime endData = new GA_ABSTime(Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]),
                                    Integer.parseInt(endTimes[2]), Integer.parseInt(endTimes[3]),
                                    Integer.parseInt(endTimes[4]), Integer.parseInt(endTimes[5]));
                            hikPlayer.startPlaybackFrom(startData,endData,mURL);

                        }else {
                            String[] startTimes = Utils.getStrTime(startTime);
                            String[] endTimes = Utils.getStrTime(endTime);
                            GA_ABSTime startData = new GA_ABSTime(Integer.parseInt(startTimes[0]), Integer.parseInt(startTimes[1]),
                                    Integer.parseInt(startTimes[2]), Integer.parseInt(startTimes[3]),
                                    Integer.parseInt(startTimes[4]), Integer.parseInt(startTimes[5]));
                            GA_ABSTime endData = new GA_ABSTime(Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]),
                                    Integer.parseInt(endTimes[2]), Integer.parseInt(endTimes[3]),
                                    Integer.parseInt(endTimes[4]), Integer.parseInt(endTimes[5]));
                            hikPlayer.startPlaybackFrom(startData,endData,mURL);
                        }

                        // Progress polling starts four seconds after playback is requested, then
                        // repeats every two seconds. Raising playTime makes later starts use
                        // startTime and endTime.
                        handler.postDelayed(checkUpdateRunAble,4000);
                        playTime++;
                    }
                });
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_hik_video_backpaly;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        indexcode = intent.getStringExtra("indexCode");
        // Defaults to 0 when the intent has no taskId, and that 0 is still passed to getTaskList.
        taskId = intent.getLongExtra("taskId",0);
        // Marks the next playback start as the first one, so the task's own window is used.
        playTime = 1;

        // Creates the LiveControl only once and connects it to liveCallBack before the presenter
        // receives it.
        if (liveControl == null) {
            liveControl = new LiveControl();
            liveControl.setLiveCallBack(liveCallBack);
        }
        hikVideoPlayBackPresenter = new HikVideoPlayBackPresenter(HikVideoBackPlayAct.this,this,liveControl,getDataIF);
        // Starts the request whose answers arrive through getDataIF: the task info and the link
        // list.
        hikVideoPlayBackPresenter.getTaskList(taskId);

        // The player is created right after this, and surfaceCreated runs later through the holder
        // callback, so hikPlayer already exists when the surface is handed over.
        surfaceView.getHolder().addCallback(this);
        hikPlayer=new GA_HIKPlayer(new GA_HIKPlayerUrlListener() {
            @Override
            public String getPlayUrl() {
                return "";
            }
        });
        hikPlayer.setPlayerDelegate(this);
        mPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag before the link list or a URL has arrived is ignored, so seeking needs a
                // started playback.
                if (playBackLinkAdapter == null){
                    return;
                }
                if (mURL == null || mURL.equals("")){
                    return;
                }
                int progress = seekBar.getProgress();
                changeProgress(progress);
            }
        });

    }
    /**
     * Formats the two millisecond timestamps as "yy-MM-dd HH:mm:ss" joined by " - ". It runs on
     * the UI thread because presenter callbacks may call it.
     */
    private void setLinkTime(final String linkName, final long mTime,final long eTime){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_link_name.setText(linkName);   //选择链路显示
                String sTime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(mTime));
                String eTimeText = Utils.getCurrentTime("yy-MM-dd HH:mm:ss",new Date(eTime));
                tv_link_time.setText(sTime + " - " + eTimeText);
            }
        });
    }
    @OnClick({R.id.title_backs,R.id.iv_pl,R.id.tv_play_pause,R.id.tv_catch_screen,R.id.title_back,R.id.layout_link})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_backs:
                fullscreenMode();
                break;
            case R.id.iv_pl:
                fullscreenMode();
                break;

            case R.id.tv_play_pause:
                // The label's current text is the state. "暂停" means playing, so the tap pauses,
                // shows the play icon and stops polling. Any other text resumes, shows the pause
                // icon and starts polling again after four seconds.
                if (tv_play_pause.getText().equals("暂停")){
                    tv_play_pause.setText("播放");
                    Drawable top_Pause_Right = getResources().getDrawable(R.mipmap.play);
                    top_Pause_Right.setBounds(0, 0, top_Pause_Right.getMinimumWidth(), top_Pause_Right.getMinimumHeight());
                    tv_play_pause.setCompoundDrawables(null, top_Pause_Right, null, null);
                    isPlay = 2;
                    hikPlayer.pausePlayback(hikPlayer.getSessionId());
                    handler.removeCallbacks(checkUpdateRunAble);
                }else {
                    tv_play_pause.setText("暂停");
                    Drawable top_play_right = getResources().getDrawable(R.mipmap.pause);
                    top_play_right.setBounds(0, 0, top_play_right.getMinimumWidth(), top_play_right.getMinimumHeight());
                    tv_play_pause.setCompoundDrawables(null, top_play_right, null, null);
                    isPlay = 2;
                    hikPlayer.resumePlayback(hikPlayer.getSessionId(),hikPlayer.getStreamUrl());
                    handler.postDelayed(checkUpdateRunAble,4000);
                }
                break;
            case R.id.tv_catch_screen:
                hikVideoPlayBackPresenter.captureBtnOnClick();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_link:
                // pop_link exists only after the link list has arrived. A tap before then does
                // nothing. The popup opens below view_temp.
                if (pop_link != null){
                    pop_link.showAsDropDown(view_temp);
                }
                break;

        }



    }
    /**
     * An unspecified orientation counts as portrait when the current configuration is portrait.
     * Portrait is switched to landscape, and anything else is switched to portrait.
     */
    public void fullscreenMode(){
        //全屏播放
        int orientation  = getRequestedOrientation();
        boolean isPortrait = false;
        if((orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ||
                (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                || ((orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT))){
            isPortrait = true;
        }
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //是否为横屏
        boolean isLandscape = newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE;

        WindowManager wm = getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth(); //手机屏幕的宽度
        int screenHeight = wm.getDefaultDisplay().getHeight(); //手机屏幕的高度
        if (isLandscape){
            //横屏
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            params.width = screenWidth;
            params.height = screenHeight;
            surfaceView.setLayoutParams(params);
            surfaceView.forceLayout();
            iv_pl.setImageResource(R.mipmap.zoom_down);
            title_layout.setVisibility(View.GONE);
            tvTaskName.setVisibility(View.GONE);
            layout_menubar.setVisibility(View.GONE);
            layout_link.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);   //播放全屏显示空标题
            isFullscreen = false;

        }else
        {

            initCommonWindow();
            iv_pl.setImageResource(R.mipmap.full_screen);
            title_layout.setVisibility(View.VISIBLE);
            tvTaskName.setVisibility(View.VISIBLE);
            layout_menubar.setVisibility(View.VISIBLE);
            layout_link.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            isFullscreen = true;
        }

        if (isLandscape){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            //横屏转向竖屏的时候。显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


    }

    /**
     * Sizes the surface to the full display width and a 5:3 ratio, so a width of 1080 gives a
     * height of 648. The display height is read but then replaced.
     */
    public void initCommonWindow(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        height = width*3/5;
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
        surfaceView.forceLayout();


    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the LiveControl and removes the polling runnable first, so the runnable cannot
        // query the player after it is destroyed.
        if (liveControl!=null){
            liveControl.stop();
        }
        handler.removeCallbacks(checkUpdateRunAble);
        // The player is stopped and destroyed only when a URL was received.
        if (hikPlayer != null && mURL != null) {
            hikPlayer.stopRealPlay(hikPlayer.getSessionId());
            hikPlayer.destoryPlayer(hikPlayer.getSessionId());
        }
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Hands the holder to the player so it has a surface to draw on.
        surfaceViewHolder=surfaceHolder;
        hikPlayer.setSurfaceViewHolder(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void didPlayFailed(GA_HIKPlayer ga_hikPlayer, Integer integer) {
        Log.e("didPlayFailed",integer+"");
    }

    @Override
    public void didReceivedMessage(GA_HIKPlayer ga_hikPlayer, Integer integer) {

        Log.i("didReceivedMessage",integer+"");
    }

    @Override
    public void didReceivedDataLength(GA_HIKPlayer ga_hikPlayer, Integer integer) {


    }

    /**
     * videoStartTime is the picture's current time and videoEndTime is the end of the window. The
     * remaining share (end - current) / totalTime is turned into the played share, rounded to two
     * decimals and scaled to 0-100. For example, 150,000 ms left of 600,000 gives 0.25, then 0.75,
     * then 75. Flag 1 only recomputes totalTime.
     */
    private void setVideoTimeProgress(long videoStartTime, long videoEndTime,int flag) {


            if (videoEndTime > videoStartTime) {  //结束时间大于开始时间
                if (flag == 1){
                    totalTime = videoEndTime - videoStartTime;
                    return;
                }
                //总共时间
                double totalSecond = (double)(totalTime);
                //差值（剩下的全部时间）
                double surplusSecond = (double)(videoEndTime - videoStartTime);

                // A current time before startTime gives a ratio above 1, and the bar is then left
                // unchanged. A current time at or past videoEndTime never reaches here.
                double progress = surplusSecond/totalSecond;

                // The Locale.US format writes a '.' decimal point, so Double.valueOf can read the
                // rounded string back.
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setMaximumFractionDigits(2);
                if (mPlaySeekBar != null && progress >= 0.0 && progress <= 1.0){
                    mPlaySeekBar.setProgress((int)(Double.valueOf(nf.format(1.0 - progress)) * 100));
                }

            }


    }
    /**
     * Called when a seek-bar drag ends, with the bar's 0-100 position.
     */
    public void changeProgress(int pro){ //SeekBar 拖动改变视频

        // Polling pauses during the seek and starts again four seconds later, so the bar doesn't
        // jump back to the old time.
        handler.removeCallbacks(checkUpdateRunAble);
        // The seek time is startTime plus that percentage of totalTime plus one second. For
        // example, 50 of a 600,000 ms window gives startTime + 301,000 ms.
        double totalSecond = (double)(totalTime);
        //拖动位置对应的时长
        double surplusSecond = (totalSecond*((double)pro/100));
        //播放时间（当前任务开始时间 + 时间比例 * 时间总长）
        long seekTime = (long)(startTime + surplusSecond) + 1000;
        Log.e("-----------1-----------", NewBackPlayBarUtil.stampToDate(seekTime));
        Log.e("-----------2-----------", NewBackPlayBarUtil.stampToDate(startTime));
        String[] startTimes = Utils.getStrTime(seekTime);
        Log.i(TAG, "changeProgress: "+ Integer.parseInt(startTimes[0]) + "年" + Integer.parseInt(startTimes[1]) + "月" +
                   Integer.parseInt(startTimes[2]) + "日" + Integer.parseInt(startTimes[3]) +"时" + Integer.parseInt(startTimes[4]) + "分" + Integer.parseInt(startTimes[5]) + "秒");
        GA_ABSTime endData = new GA_ABSTime(Integer.parseInt(startTimes[0]), Integer.parseInt(startTimes[1]),
                Integer.parseInt(startTimes[2]), Integer.parseInt(startTimes[3]),
                Integer.parseInt(startTimes[4]), Integer.parseInt(startTimes[5]));
        // The seek target is split into six fields like the playback window. It is sent to the
        // player's current session and stream URL.
        hikPlayer.seekPlayback(hikPlayer.getSessionId(),endData,hikPlayer.getStreamUrl());
        handler.postDelayed(checkUpdateRunAble,4000);
    }
    Runnable checkUpdateRunAble = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again before anything else, so polling continues every two
            // seconds even when the picture time is unavailable. Only removeCallbacks stops it.
            handler.postDelayed(checkUpdateRunAble,2000);
            Calendar calendar = hikPlayer.getOSDTime();
            if (calendar == null){
                Log.i(TAG, "获取画面时间失败");
                return;
            }
            Date date = calendar.getTime();
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            String mydate = simpleDateFormat.format(date);
            Log.e("OSDTime", mydate);
            long currentTime = date.getTime();  //毫秒
            // Compares the time shown in the picture with the end of the current window to move
            // the bar. Flag 2 selects the progress update.
            setVideoTimeProgress(currentTime,endTime,2);

        }
    };
}
