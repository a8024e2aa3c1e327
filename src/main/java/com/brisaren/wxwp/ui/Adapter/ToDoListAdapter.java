package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.check.TodoListModel;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.brisaren.wxwp.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ToDoListAdapter extends CommonAdapter<TodoListModel.TaskDetailBean> {

    public ToDoListAdapter(Context context, int layoutId, List<TodoListModel.TaskDetailBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TodoListModel.TaskDetailBean task, int position) {
        holder.setText(R.id.tv_task_inspectionName, task.getTitle());//检查任务名称
        holder.setText(R.id.tv_task_inspectionObject, task.getEnterpriseName());//受查企业
        holder.setText(R.id.tv_task_inspectionUnit, task.getFullName());//检查单位
        String starttime = task.getTaskStartTime();
        String end = task.getTaskEndTime();
        // Each "-" is replaced before the two times are joined, so yyyy-MM-dd becomes yyyy/MM/dd.
        // The single "-" added afterwards is then the only hyphen, marking the range. A null time
        // throws NullPointerException.
        starttime = starttime.replace("-", "/");
        end = end.replace("-", "/");
        String datetime = starttime + "-" + end;
        holder.setText(R.id.tv_task_inspectionTime, datetime);//检查时间
        holder.setText(R.id.tv_task_inspectionName, task.getTitle());//计划名称
        int isRandom = task.getIsRandom();
        int isUnion = task.getIsUnion();
        // Codes 1 and 2 for each field select one of four icons; for example, isRandom 2 with
        // isUnion 2 gives the independent icon. Any other value leaves the icon untouched, so a
        // recycled row keeps its previous icon.
        if (isRandom == 1) {//随机
            if (isUnion == 1) {//联合检查
                holder.setImageResource(R.id.iv_task_inspectionType, R.mipmap.doublerj);//检查类型
            } else if (isUnion == 2) {
                holder.setImageResource(R.id.iv_task_inspectionType, R.mipmap.doublerandomi);
            }
        } else if (isRandom == 2) {//非随机
            if (isUnion == 1) {
                holder.setImageResource(R.id.iv_task_inspectionType, R.mipmap.jointinspection);
            } else if (isUnion == 2) {
                holder.setImageResource(R.id.iv_task_inspectionType, R.mipmap.independent);
            }
        }
        // Union tasks (code 1) show the cooperative-unit row and the lead-department label; code 2
        // hides the row. getTeamUnit is cast to String, so any other type throws
        // ClassCastException.
        if (isUnion == 1) {
            holder.setVisible(R.id.ll_task_cooperativeunit, true);
            holder.setText(R.id.tv_desc_inspectionUnit, "牵头检查部门：");//检查类型字段
            holder.setText(R.id.tv_task_cooperativeunit, (String) task.getTeamUnit());//合作检查单位
        } else if (isUnion == 2) {
            holder.setVisible(R.id.ll_task_cooperativeunit, false);
            holder.setText(R.id.tv_desc_inspectionUnit, "检查部门：");//检查类型字段
        }
        holder.setOnClickListener(R.id.btn_inspection_checkdetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read again when the button is clicked, from the task captured for
                // this row.
                boolean isTeamCheck = false;//是否需要填写检查情况
                int isUnion = task.getIsUnion();//是否联合检查
                int isRandom = task.getIsRandom();//是否随机
                // An isRandom of 0 is only logged; it then falls through to the check below.
                if (isRandom == 0) {
                    LogUtils.e("--------");
                }
                // True if either code is 1. For example, isUnion 2 with isRandom 1 gives true,
                // while isUnion 2 with isRandom 2 gives false.
                if (isUnion == 1 || isRandom == 1) {
                    isTeamCheck = true;
                } else {
                    isTeamCheck = false;
                }
                String PlanName = task.getTitle();
                long id = task.getId();
                //转到计划检查界面
                Intent intent = new Intent(mContext, PlanCheckActivity.class);
                intent.putExtra("PlanName", PlanName);
                intent.putExtra("TaskId", id);
                intent.putExtra("TypeTAG", 22);
                intent.putExtra("isUnion", isTeamCheck);
                mContext.startActivity(intent);
            }
        });

    }
}
