/*
 * Shows warning enterprises in a RecyclerView, each row holding the enterprise name and a nested
 * vertical list of its tasks. convert binds the name, then gives the row's inner RecyclerView a
 * new LinearLayoutManager and a WarningBkqItemAdapter over that enterprise's task list, which
 * writes each task name in brackets.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.WarningBkqBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 预警企业及其任务列表适配器
 */
public class WarningBkqAdapter extends CommonAdapter<WarningBkqBean> {
    public WarningBkqAdapter(Context context, int layoutId, List<WarningBkqBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WarningBkqBean warningBkqBean, int position) {
        holder.setText(R.id.tv_enter_name, "【" + warningBkqBean.getENTERPRISE_NAME() + "】的");
        RecyclerView rvDataList = holder.getView(R.id.rv_item_dataList);
        // The layout manager and inner adapter are replaced on every bind, so a recycled row never
        // keeps showing the tasks of the enterprise it held before.
        rvDataList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvDataList.setAdapter(new WarningBkqItemAdapter(mContext, R.layout.item_item_warning_bkq, warningBkqBean.getTaskList()));

    }


    private class WarningBkqItemAdapter extends CommonAdapter<WarningBkqBean.TaskBean>{

        public WarningBkqItemAdapter(Context context, int layoutId, List<WarningBkqBean.TaskBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, WarningBkqBean.TaskBean taskBean, int position) {
            holder.setText(R.id.tv_task_name,"【"+taskBean.getTASK_NAME()+"】");
        }
    }
}
