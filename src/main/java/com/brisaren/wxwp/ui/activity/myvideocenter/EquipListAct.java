/*
 * An activity that shows one video task's name, enterprise and time range, and lists that task's
 * devices. The intent extras supply the task ("equipInfo"), its id, and a mode in "resourse" (1
 * for live, 2 for playback). Tapping a device marks it as the only selected one and opens a
 * player. The manufacturer value stored under "DahuaConfig" picks which player: "6000" leads to
 * the Hik screens, and any other value leads to NewVideoCenterAct or NewVideoPlayAct.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.hikvideocenter.act.HikVideoBackPlayAct;
import com.brisaren.wxwp.ui.activity.hikvideocenter.act.HkLiveVideoActivity;
import com.brisaren.wxwp.ui.activity.hikvideocenter.utils.HkVideoDataUtil;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoCenterAct;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoPlayAct;
import com.brisaren.wxwp.ui.activity.videoconter.VideoTaskResultModel;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Date;
import java.util.List;

public class EquipListAct extends AbsActivity {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lrv_list_equip)
    LRecyclerView lrv_list_equip;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_work_unit)
    TextView tvWorkUnit;
    @Bind(R.id.tv_work_time)
    TextView tvWorkTime;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * Intent extras. They are read only in initView and must be present, since getInt is called on
     * them directly.
     */
    private Bundle dataSource;
    /**
     * Mode from the intent: 1 opens live video and 2 opens playback. With any other value a tap
     * only changes the selection mark.
     */
    private int resourse;
    private String taskId;
    /**
     * The task body passed as "equipInfo". It supplies the header texts, the time range, the
     * device list and the ids forwarded to the players.
     */
    private VideoTaskResultModel.BodyBean serializableMap;
    private String startDateStr;
    private String endDateStr;
    private EquipListAdapter equipListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void setTitle() {
        tv_title.setText("布控球机选择");
    }

    @Override
    protected void initView() {
        // Binding must come first, because every statement below writes to the bound views.
        ButterKnife.bind(this);

        dataSource = getIntent().getExtras();
        resourse = dataSource.getInt("resourse");
        taskId = dataSource.getString("taskId");
        serializableMap = (VideoTaskResultModel.BodyBean) dataSource.get("equipInfo");

        tvName.setText(serializableMap.getTaskName());
        tvWorkUnit.setText(serializableMap.getEnterpriseName());
        // Start and end come as strings of epoch milliseconds. A non-numeric value makes
        // Long.valueOf throw, and the activity then fails to open.
        long start = Long.valueOf(serializableMap.getStartDate());
        long end = Long.valueOf(serializableMap.getEndDate());
        startDateStr = Utils.getCurrentTime("yyyy-MM-dd HH:mm", new Date(start));
        endDateStr = Utils.getCurrentTime("yyyy-MM-dd HH:mm", new Date(end));
        // The two times are shown as "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm".
        tvWorkTime.setText(startDateStr + " - " + endDateStr);

        setList(serializableMap.getEquipList());

    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }


    /**
     * The rows are shown all at once, so the footer is set to "no more" right away and
     * pull-to-refresh is turned off.
     */
    private void setList(List<VideoTaskResultModel.BodyBean.EquipListBean> rows) {

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getApplicationContext(),
                        LinearLayoutManager.VERTICAL, false);

        lrv_list_equip.setLayoutManager(layoutManager);

        // The mode is passed to the adapter so that it can grey out devices during live viewing.
        equipListAdapter = new EquipListAdapter(this,
                R.layout.item_equip_info,
                rows,resourse);

        lRecyclerViewAdapter = new LRecyclerViewAdapter(equipListAdapter);
        lrv_list_equip.setAdapter(lRecyclerViewAdapter);

        lrv_list_equip.setNoMore(true);
        lrv_list_equip.setPullRefreshEnabled(false);//不要下拉刷新


        equipListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                VideoTaskResultModel.BodyBean.EquipListBean
                        equipListBean = equipListAdapter.getDatas().get(position - 1);
                // Single selection: every item is cleared and then the tapped one is set. The
                // change is redrawn by notifyDataSetChanged at the end of the handler.
                for (VideoTaskResultModel.BodyBean.EquipListBean it : equipListAdapter.getDatas()) {
                    it.setSelect(false);
                }
                equipListBean.setSelect(true);
                // An absent manufacturer gives "", which falls into the non-"6000" branches.
                String manufacturer = getSharedPreferences("DahuaConfig", Context.MODE_PRIVATE).getString("manufacturer", "");
                if (resourse == 1) {//直播
                    String channelId = equipListBean.getCode();
                    String channelName = "";
                    channelName = channelName + "[直播]";
                    // The live name uses today's date. For enterprise "E" and task "T" it becomes
                    // "[直播]" + today as yy.MM.dd + "-E-T".
                    String date = Utils.getCurrentTime("yy.MM.dd", new Date(System.currentTimeMillis())) + "-";
                    channelName = channelName + date;
                    channelName = channelName + serializableMap.getEnterpriseName() + "-"
                            + serializableMap.getTaskName();
                    if (manufacturer.equals("6000")) {
                        /**
                         * 海康直播
                         */
                        HkVideoDataUtil hkVideoDataUtil = new HkVideoDataUtil();
                        String rtspUrl = hkVideoDataUtil.getRtspUrl(channelId);
                        // If no RTSP address can be obtained for the device code, a toast is shown
                        // and nothing is launched.
                        if (TextUtils.isEmpty(rtspUrl)){
                            ToastUtils.show(EquipListAct.this,"RTSP错误");
                            return;
                        }
                        Intent mIntent = new Intent(EquipListAct.this, HkLiveVideoActivity.class);
                        mIntent.putExtra("URL", rtspUrl);
                        mIntent.putExtra("indexCode", channelId);
                        mIntent.putExtra("channelName", channelName);
                        mIntent.putExtra("titleName", equipListBean.getName() + "-实时视频");
                        EquipListAct.this.startActivity(mIntent);

                    } else {
                        /**
                         * 大华直播
                         * isLocaton 0不在作业范围1在作业范围
                         */
                        if (equipListBean.getIsLocation() == 0) {
                            ToastUtils.show(EquipListAct.this, "布控球不在作业范围");
                        } else {
                            Intent mIntent = new Intent(EquipListAct.this, NewVideoCenterAct.class);
                            mIntent.putExtra("channelName", channelName);
                            mIntent.putExtra("channelId", channelId);
                            mIntent.putExtra("taskId", taskId);
                            mIntent.putExtra("titleName", equipListBean.getName() + "-实时视频");
                            // NEW_TASK is added to this launch and to the two playback launches,
                            // but not to the Hik live launch.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            EquipListAct.this.startActivity(mIntent);
                        }
                    }

                } else if (resourse == 2) {//回放
                    String channelId = equipListBean.getCode();
                    // Playback names the channel by the task's start date instead of today, and
                    // passes the full start and end range in milliseconds.
                    long startDate = Long.valueOf(serializableMap.getStartDate());
                    long endDate = Long.valueOf(serializableMap.getEndDate());
                    String channelName = "";
                    channelName = channelName + "[回放]";
                    String date = Utils.getCurrentTime("yy.MM.dd", new Date(startDate)) + "-";
                    channelName = channelName + date;
                    channelName = channelName + serializableMap.getEnterpriseName() + "-"
                            + serializableMap.getTaskName();
                    if (manufacturer.equals("6000")) {
                        // The Hik playback screen receives only the device code and the task id.
                        // The other playback screen also gets the name, the time range and the
                        // area code.
                        Intent mIntent = new Intent(EquipListAct.this, HikVideoBackPlayAct.class);
                        mIntent.putExtra("indexCode", channelId);
                        mIntent.putExtra("taskId", serializableMap.getTaskId());
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        EquipListAct.this.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(EquipListAct.this, NewVideoPlayAct.class);
                        mIntent.putExtra("channelName", channelName);
                        mIntent.putExtra("channelId", channelId);
                        mIntent.putExtra("startDate", startDate);
                        mIntent.putExtra("endDate", endDate);
                        mIntent.putExtra("taskId", serializableMap.getTaskId());
                        mIntent.putExtra("areaCode", serializableMap.getAreaCode());
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        EquipListAct.this.startActivity(mIntent);
                    }
                }

                equipListAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_backplay;
    }


}
