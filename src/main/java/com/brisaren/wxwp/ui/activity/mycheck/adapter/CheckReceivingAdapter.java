/*
 * Lists Confirmed items in the same check_inspection_item layout as the inspection list, showing
 * the task title and the first ten characters of the start time. The start time must be non-null
 * and at least ten characters long.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.plan.Confirmed;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckReceivingAdapter extends CommonAdapter<Confirmed> {
    public CheckReceivingAdapter(Context context, int layoutId, List<Confirmed> datas) {
        super(context, R.layout.check_inspection_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Confirmed confirmed, int position) {
        holder.setText(R.id.checked_item_plan,confirmed.getTaskTitle());
        holder.setText(R.id.checked_item_date,confirmed.getTaskStartTime().substring(0,10));

    }
}
