/*
 * Binds each task record to a list row: name, location, enterprise, a period string and a status
 * image chosen by the task's stage code. The period is built from the start and end times and
 * passed through Utils.getCurrentTime.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TodayBurstingAdapter extends CommonAdapter<TodayBurstingModel.TodayBursting> {

    public TodayBurstingAdapter(Context context, int layoutId, List<TodayBurstingModel.TodayBursting> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TodayBurstingModel.TodayBursting bursting, int position) {

        holder.setText(R.id.tv_task_name, bursting.getTaskName());//派单名称
        holder.setText(R.id.tv_task_location, bursting.getTaskLocation());//派单地址
        // The two times are joined with a spaced hyphen first, and the whole joined text is passed
        // to Utils.getCurrentTime rather than each time separately.
        holder.setText(R.id.tv_task_date, Utils.getCurrentTime(bursting.getTaskStartTime()+ " - "+bursting.getTaskEndTime()));//工期
        holder.setText(R.id.tv_task_enter,bursting.getEnterpriseName());//单位名称

        // The image is cleared first, so stage 10 and any unlisted value show no image, even on a
        // recycled row.
        holder.setBackgroundRes(R.id.iv_task_status, 0);
        // Stage codes 20, 30, 40, 45, 50, 60, 70 and 99 each pick a distinct image. The switch
        // needs no default because the reset above already covers every other code.
        switch (bursting.getTaskLink()) {
            case 10:
                break;
            case 20:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.wplq);
                break;
            case 30:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.ywxc);
                break;
            case 40:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.xhqd);
                break;
            case 45:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.xcbp);
                break;
            case 50:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.bhqd);
                break;
            case 60:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.hkys);
                break;
            case 70:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.qthk);
                break;
            case 99:
                holder.setBackgroundRes(R.id.iv_task_status,R.mipmap.bpwc);
                break;
        }
    }
}
