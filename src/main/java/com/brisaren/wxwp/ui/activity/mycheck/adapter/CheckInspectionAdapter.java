/*
 * Lists StayReply items in check_inspection_item rows, showing the task title and, as the date,
 * the first ten characters of the start time. The start time must be non-null and at least ten
 * characters long.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.plan.StayReply;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckInspectionAdapter extends CommonAdapter<StayReply> {
    public CheckInspectionAdapter(Context context, int layoutId, List<StayReply> datas) {
        super(context, R.layout.check_inspection_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StayReply stayReply, int position) {
        holder.setText(R.id.checked_item_plan,stayReply.getTaskTitle());
        holder.setText(R.id.checked_item_date,stayReply.getTaskStartTime().substring(0,10));
    }
}
