/*
 * Fills one list row per area with its name, its in-progress task count and its finished task
 * count, all taken as strings from TaskCountDetailModel.taskDetail entries.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * function 区域任务数量适配器
 */
public class TaskCountApt extends CommonAdapter<TaskCountDetailModel.taskDetail> {
    public TaskCountApt(Context context, int layoutId, List<TaskCountDetailModel.taskDetail> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaskCountDetailModel.taskDetail bean, int position) {
        // Null fields are replaced so a row never shows "null": a missing name leaves just ": ",
        // and a missing count shows "0".
        holder.setText(R.id.tv_area_name,bean.getName()!=null?(bean.getName()+": "):": ");
        holder.setText(R.id.tv_goingtask_num,bean.getGoingTask()!=null?(bean.getGoingTask()+""):"0");
        holder.setText(R.id.tv_finishtask_num,bean.getFinishedTask()!=null?(bean.getFinishedTask()+""):"0");
    }
}
