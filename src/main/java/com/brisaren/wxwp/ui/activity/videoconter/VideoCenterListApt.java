/*
 * Fills in each row of a list of video tasks. For each task it formats the start and end times,
 * summarizes the task's devices (their names, whether any is online, whether any is inside the
 * work area) and styles the status label and the live and playback buttons. convert computes these
 * values once per bind into final locals, and the row's click listeners capture them, so a
 * button's look and its click use the same snapshot. The playback and live clicks open a device
 * picker when there is more than one device, and otherwise one of two player screens chosen by a
 * manufacturer string in shared preferences. showHintDialog is the fallback for playback when the
 * task has devices but no recorded minutes.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.ui.activity.hikvideocenter.act.HikVideoBackPlayAct;
import com.brisaren.wxwp.ui.activity.hikvideocenter.act.HkLiveVideoActivity;
import com.brisaren.wxwp.ui.activity.hikvideocenter.utils.HkVideoDataUtil;
import com.brisaren.wxwp.ui.activity.myvideocenter.EquipListAct;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoCenterAct;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoPlayAct;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * Rows are bound by the list library, which calls convert for each item shown. mContext, inherited
 * from CommonAdapter, supplies resources and starts every screen.
 */
public class VideoCenterListApt extends CommonAdapter<VideoTaskResultModel.BodyBean>{


    /**
     * Kept only as the host window for the AlertDialog in showHintDialog, because that builder is
     * given an Activity rather than mContext.
     */
    private Activity mActivity;
    DataAdapterInterface dataAdapterInterface;


    /**
     * context and layoutId go to CommonAdapter, which inflates layoutId for each row. activity
     * must be non-null for the hint dialog to be built later.
     */
    public VideoCenterListApt(Context context, int layoutId, List<VideoTaskResultModel.BodyBean> data, Activity activity) {
        super(context, layoutId, data);
        mActivity = activity;
        dataAdapterInterface = DataAdapteeImpl.getInstance();

    }

    @Override
    protected void convert(ViewHolder holder, final VideoTaskResultModel.BodyBean bodyBean, final int position) {

        // Both values are epoch milliseconds. endDate is also compared with
        // System.currentTimeMillis() when styling and clicking the live button.
        long startDate = bodyBean.getStartDate();
        long endDate = bodyBean.getEndDate();
        final String mStartDate = Utils.getCurrentTime("yyyy.MM.dd HH:mm",new Date(startDate));
        String mEndDate = Utils.getCurrentTime("yyyy.MM.dd HH:mm",new Date(endDate));

        //任务完成状态 1 作业中 2 已结束
        final String state = bodyBean.getState();
        TextView tv_task_video_live = holder.getView(R.id.tv_task_video_live);
        TextView tv_task_video_backplay = holder.getView(R.id.tv_task_video_backplay);
        // This styling of the playback button is always overwritten by the video-availability
        // check further down, since both branches of that check set its background and text color.
        if(  !TextUtils.isEmpty(bodyBean.getLinkState())  &&  (bodyBean.getLinkState().equals("10")||  bodyBean.getLinkState().equals("20") )  ){
            tv_task_video_backplay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
            tv_task_video_backplay.setTextColor(mContext.getResources().getColor(R.color.gray10));

        }
        else{
            tv_task_video_backplay.setBackground(mContext.getResources().getDrawable(R.drawable.btn_search));
            tv_task_video_backplay.setTextColor(mContext.getResources().getColor(R.color.white));
        }


        // Names are joined with a trailing comma that is then cut off, so devices A and B give
        // "A,B," and then "A,B". An empty device list shows the not-collected message instead.
        // getEquipList must be non-null here and in every later use.
        String equip_name = "";
        for (int k = 0; k < bodyBean.getEquipList().size(); k++) {
            equip_name += bodyBean.getEquipList().get(k).getName() + ",";
        }
        if (equip_name.length()>0) {
            holder.setText(R.id.tv_equip_name, equip_name.substring(0, equip_name.length() - 1));
        } else {
            holder.setText(R.id.tv_equip_name, "未领取布控球");
        }

        //至少有一个设备在线
        int onlineStaus = 0;
        // Set to 1 if any device reports status 1 or 3. It only ever holds 0 or 1.
        for (int m = 0; m < bodyBean.getEquipList().size(); m++) {
            if(bodyBean.getEquipList().get(m).getDeviceStatus()==1 || bodyBean.getEquipList().get(m).getDeviceStatus()==3){
                onlineStaus = 1;
            }

        }

        //至少有1个设备在作业区域
        int isLocationInt = 0;
        // Set to 1 if any device has isLocation equal to 1, otherwise left at 0.
        for (int n = 0; n < bodyBean.getEquipList().size(); n++) {
            if(bodyBean.getEquipList().get(n).getIsLocation()==1){
                isLocationInt = 1;
            }

        }



        // Final copies are needed because the anonymous click listeners below capture these
        // values.
        final int finalOnlineStaus = onlineStaus;

        final int finalIsLocation = isLocationInt;

        //视频厂商配置
        final String isGl = mContext.getSharedPreferences("DahuaConfig", mContext.MODE_PRIVATE).getString("manufacturer","");

        // Link state is a numeric string; a null or empty one counts as 0, as the empty-check
        // guarding the earlier link state test allows for.
        String status = BasicParams.getLinName(TextUtils.isEmpty(bodyBean.getLinkState()) ? 0 : Integer.parseInt(bodyBean.getLinkState()));
        // Rows are recycled, and an ended task disables this button. Without this reset, a reused
        // view would stay disabled for an in-progress task.
        tv_task_video_live.setEnabled(true);
        // For an in-progress task, the status label shows the name that BasicParams gives for the
        // link state, in orange.
        if (state.equals("1")) {
            holder.setBackgroundRes(R.id.iv_task_status, R.drawable.bg_orange_stroke_orange);
            holder.setText(R.id.iv_task_status, status);
            holder.setTextColor(R.id.iv_task_status, mContext.getResources().getColor(R.color.orange2));
            //是爆破任务，并且布控球在线，则直播按钮变蓝
            if(   (finalOnlineStaus == 1 || finalOnlineStaus ==3)  ){
                // Blue only while the task has not passed endDate and at least one device is in
                // the work area. For example, with endDate at 10:00 and the current time 10:01,
                // the button is gray.
                if(System.currentTimeMillis()<=endDate && finalIsLocation != 0) {
                    tv_task_video_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_stroke_write));
                    tv_task_video_live.setTextColor(mContext.getResources().getColor(R.color.blue));
                }
                else{
                    tv_task_video_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
                    tv_task_video_live.setTextColor(mContext.getResources().getColor(R.color.gray10));
                }
            }
            else {
                tv_task_video_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
                tv_task_video_live.setTextColor(mContext.getResources().getColor(R.color.gray10));
            }
        } else if (state.equals("2")) {
            holder.setBackgroundRes(R.id.iv_task_status, R.drawable.bg_green_stroke_lowgreen);
            holder.setText(R.id.iv_task_status, "已结束");
            holder.setTextColor(R.id.iv_task_status, mContext.getResources().getColor(R.color.green4));
            //已结束，则直播按钮禁止点击并变灰
            tv_task_video_live.setEnabled(false);
            tv_task_video_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
            tv_task_video_live.setTextColor(mContext.getResources().getColor(R.color.gray10));
        }

        // Both branches set visibility, so a recycled row never keeps a badge from an earlier
        // task.
        if(bodyBean.getVocbChecked() == 1){
            holder.setVisible(R.id.iv_task_vocbChecked,true);
        }
        else{
            holder.setVisible(R.id.iv_task_vocbChecked,false);
        }
        //任务名称
        holder.setText(R.id.tv_task_name,bodyBean.getTaskName());
        //所属单位
        holder.setText(R.id.tv_task_unit,bodyBean.getEnterpriseName());
        //爆破时间
        holder.setText(R.id.tv_task_date,mStartDate+" - "+mEndDate);
        //爆破地点
        holder.setText(R.id.tv_task_place,bodyBean.getTaskSite());
        //爆破人类型
        holder.setText(R.id.tv_task_isControlBlast,bodyBean.getControlBlast());
        //联系人
        if(TextUtils.isEmpty( bodyBean.getLinkman())){
            holder.setText(R.id.tv_task_linkman,"暂无");

        }
        else{
            holder.setText(R.id.tv_task_linkman,bodyBean.getLinkman());
        }

        //联系电话
        if(TextUtils.isEmpty( bodyBean.getLinkPhone()) || TextUtils.isEmpty( bodyBean.getLinkman()) ){
            holder.setText(R.id.tv_task_linkphone,"");
        }
        else{
            holder.setText(R.id.tv_task_linkphone,bodyBean.getLinkPhone());
        }
        holder.setOnClickListener(R.id.tv_task_linkphone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty( bodyBean.getLinkPhone())){
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. FLAG_ACTIVITY_NEW_TASK is needed because mContext need not be an
                    // Activity.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bodyBean.getLinkPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        //视频总时长
        final long totalTime = bodyBean.getVideoMinCount();
        // Parsed the same way as the status label value, so an empty link state counts as 0 and
        // falls below 45.
        final int curLinkState = TextUtils.isEmpty(bodyBean.getLinkState()) ? 0 : Integer.parseInt(bodyBean.getLinkState());

        // Hidden below 45. The availability check right after may show it again or hide it again.
        if(curLinkState < 45){
            holder.setVisible(R.id.layout_videoTotalTime,false);
        }
        else{
            holder.setVisible(R.id.layout_videoTotalTime,true);
        }



        //区域编码含3504时不显示视频总时长字样
        if(  (totalTime <= 0 && !bodyBean.getAreaCode().contains("3504")) || bodyBean.getEquipList().size() <= 0 ||  curLinkState < 45){
            holder.setVisible(R.id.layout_isGetVideo,true);
            holder.setText(R.id.tv_task_isGetVideo,"无");
            holder.setText(R.id.tv_task_videoTotalTime,"视频未上传或上传中");
            tv_task_video_backplay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_stroke_gray));
            tv_task_video_backplay.setTextColor(mContext.getResources().getColor(R.color.gray10));
        }
        else{
            holder.setText(R.id.tv_task_isGetVideo,"有");
            holder.setText(R.id.tv_task_videoTotalTime,totalTime+"分钟");
            tv_task_video_backplay.setBackground(mContext.getResources().getDrawable(R.drawable.btn_search));
            tv_task_video_backplay.setTextColor(mContext.getResources().getColor(R.color.white));
            if(bodyBean.getAreaCode().contains("3504")){
                holder.setVisible(R.id.layout_isGetVideo,false);
                holder.setVisible(R.id.layout_videoTotalTime,false);
            }
            else{
                holder.setVisible(R.id.layout_isGetVideo,true);
                holder.setVisible(R.id.layout_videoTotalTime,true);
            }

        }

        //视频回放点击监听
        holder.setOnClickListener(R.id.tv_task_video_backplay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断是否有视频回放记录
                if( ( totalTime >0 || bodyBean.getAreaCode().contains("3504") )  && bodyBean.getEquipList().size()>0 && curLinkState >= 45  ){
                    // The first device's code is used only in the single-device branches. The
                    // picker receives the whole task instead.
                    final String equip_code=bodyBean.getEquipList().get(0).getCode();

                    String videoStartTime = bodyBean.getStartDate()+"";
                    // Turning the timestamp into a String and back with Long.valueOf gives the
                    // same millisecond value.
                    String sTime=Utils.getCurrentTime("yy.MM.dd",new Date(Long.valueOf(videoStartTime)));
                    final long startDate = bodyBean.getStartDate();
                    final long endDate = bodyBean.getEndDate();
                    final String name = "[回放]"+sTime+"-"+bodyBean.getEnterpriseName()+"-"+bodyBean.getTaskName();

                    // The picker gets the task serialized under "equipInfo" with "resourse" set to
                    // 2. The live path passes 1 together with taskId.
                    if(bodyBean.getEquipList().size()>1){  //若设备数量大于1，则需要选择具体设备
                        Intent intent = new Intent(mContext,EquipListAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("equipInfo",bodyBean);
                        bundle.putInt("resourse",2);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                    else {

                        //海康 大华 双逻辑
                        if(isGl.equals("6000")){
                            Intent intent = new Intent(mContext, HikVideoBackPlayAct.class);
                            intent.putExtra("indexCode", equip_code);
                            intent.putExtra("taskId", bodyBean.getTaskId());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                        else{
                            Intent intent = new Intent(mContext, NewVideoPlayAct.class);
                            intent.putExtra("channelName",name);
                            intent.putExtra("channelId",equip_code);
                            intent.putExtra("startDate",startDate);
                            intent.putExtra("endDate",endDate);

                            intent.putExtra("taskId",bodyBean.getTaskId());
                            intent.putExtra("areaCode", bodyBean.getAreaCode());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);

                        }
                    }

                }

                else{
                    //当前视频是否有回看记录 || 当前状态为爆破中，如果都没有，则提示布控球不在线或是未领取布控球
                    if ( bodyBean.getEquipList().size()>0 ) {
                        if(curLinkState < 45){
                            ToastUtils.show(mContext, "爆破任务正在进行中！");
                        }
                        else{
                            showHintDialog(bodyBean);
                        }
                    }else{
                        ToastUtils.show(mContext, "布控球不在线或未领取布控球！");
                    }

                }
            }
        });



        //实时视频点击监听
        holder.setOnClickListener(R.id.tv_task_video_live, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //任务作业中
                if(state.equals("1")){
                    //布控球是否在线
                    if((finalOnlineStaus == 1 || finalOnlineStaus == 3) ){
                        //任务当前是否在执行时间
                        if(System.currentTimeMillis()>endDate){
                            ToastUtils.show(mContext, "不在任务时间内！");
                        }
                        else{
                            //设备在作业范围
                            if(finalIsLocation == 0){
                                ToastUtils.show(mContext, "布控球不在作业范围！");
                            }
                            else{
                                // Safe to index because any device being online implies the list
                                // is non-empty.
                                final String equip_code=bodyBean.getEquipList().get(0).getCode();
                                // startDate here is the value captured from convert, boxed and
                                // unboxed again for the Date.
                                final String  name = "[直播]"+Utils.getCurrentTime("yy.MM.dd",new Date(Long.valueOf(startDate)))+"-"+bodyBean.getEnterpriseName()+"-"+bodyBean.getTaskName();
                                // Unlike playback, the picker also receives taskId, converted to a
                                // String.
                                if(bodyBean.getEquipList().size()>1){ //判断设备数量，若设备数量大于1，则需要选择具体设备
                                    Intent intent = new Intent(mContext,EquipListAct.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("equipInfo",bodyBean);
                                    bundle.putString("taskId",bodyBean.getTaskId()+"");
                                    bundle.putInt("resourse",1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                                else {
                                    if(isGl.equals("6000")){
                                        // Live playback on this path needs an RTSP address for the
                                        // device. An empty result aborts with a toast before any
                                        // screen is opened.
                                        String liveRtsp = new HkVideoDataUtil().getRtspUrl(equip_code);
                                        if(TextUtils.isEmpty(liveRtsp)){
                                            ToastUtils.show(mContext, "RTSP错误");
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, HkLiveVideoActivity.class);
                                        intent.putExtra("URL", liveRtsp);
                                        intent.putExtra("indexCode",equip_code);
                                        intent.putExtra("channelName",name);
                                        intent.putExtra("titleName",bodyBean.getEquipList().get(0).getName()+"-实时视频");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                    else{
                                        // taskId is passed as a String here, while the playback
                                        // screens receive it unconverted.
                                        Intent intent = new Intent(mContext, NewVideoCenterAct.class);
                                        intent.putExtra("channelName",name);
                                        intent.putExtra("channelId",equip_code );
                                        intent.putExtra("taskId",bodyBean.getTaskId()+"");
                                        intent.putExtra("titleName",bodyBean.getEquipList().get(0).getName()+"-实时视频");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                    else{
                        //判断是否有设备布控球，若没有设备，则提示未领取布控球
                        if(bodyBean.getEquipList().size()==0){
                            ToastUtils.show(mContext, "未领取布控球！");
                        }else if(bodyBean.getEndDate() < System.currentTimeMillis()){
                            ToastUtils.show(mContext, "不在任务时间内！");
                        }else if(finalIsLocation == 0){
                            ToastUtils.show(mContext, "布控球不在作业范围！");
                        }else{
                            //有设备，则布控球掉线，提示网络不稳定
                            ToastUtils.show(mContext, "网络不稳定，布控球连接失败");
                        }
                    }
                }
            }
        });
        //查看任务详情点击监听
        holder.setOnClickListener(R.id.tv_task_video_taskdetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断任务id
                if (bodyBean.getTaskId() == 0) {
                    return;
                }
                Intent intent = new Intent(mContext, TaskDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", bodyBean.getTaskId());
                intent.putExtra("entername", bodyBean.getEnterpriseName());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Called only when the device list is non-empty, so get(0) below has an element. It reads the
     * manufacturer setting again when called. The confirm choice repeats the playback routing from
     * convert, where the caller has already checked that the task has devices and a link state of
     * at least 45.
     */
    private void showHintDialog(final VideoTaskResultModel.BodyBean bodyBean){
        final String isGl = mContext.getSharedPreferences("DahuaConfig", mContext.MODE_PRIVATE).getString("manufacturer","");

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The confirm label is attached to the negative button and the cancel label to the
        // positive one, so their positions follow the platform's negative and positive slots.
        builder.setMessage("当前视频未上传或在上传过程中，请确认是否继续进入视频页面")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //从设备列表中获取第一个音视频编码


                        final String equip_code=bodyBean.getEquipList().get(0).getCode();

                        String videoStartTime = bodyBean.getStartDate()+"";
                        String sTime=Utils.getCurrentTime("yy.MM.dd",new Date(Long.valueOf(videoStartTime)));

                        final long startDate = bodyBean.getStartDate();
                        final long endDate = bodyBean.getEndDate();


                        final String name = "[回放]"+sTime+"-"+bodyBean.getEnterpriseName()+"-"+bodyBean.getTaskName();

                        // Same branching as the playback click: more than one device opens the
                        // picker in playback mode (2), and a single device goes straight to a
                        // player.
                        if(bodyBean.getEquipList().size()>1){  //若设备数量大于1，则需要选择具体设备
                            Intent intent = new Intent(mContext,EquipListAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("equipInfo",bodyBean);
                            bundle.putInt("resourse",2);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                        else {
                            // Mirrors the playback click. "6000" selects the screen that takes
                            // only the device code and taskId.
                            if(isGl.equals("6000")){
                                Intent intent = new Intent(mContext, HikVideoBackPlayAct.class);
                                intent.putExtra("indexCode", equip_code);
                                intent.putExtra("taskId", bodyBean.getTaskId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            else{
                                Intent intent = new Intent(mContext, NewVideoPlayAct.class);
                                intent.putExtra("channelName",name);
                                intent.putExtra("channelId",equip_code);
                                intent.putExtra("startDate",startDate);
                                intent.putExtra("endDate",endDate);
                                intent.putExtra("taskId",bodyBean.getTaskId());
                                intent.putExtra("areaCode", bodyBean.getAreaCode());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                mContext.startActivity(intent);

                            }
                        }

                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog and opens no screen.
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
        // Create the AlertDialog object and show it
        builder.create().show();
    }





}
