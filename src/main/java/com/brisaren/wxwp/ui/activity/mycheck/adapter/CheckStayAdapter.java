/*
 * Shows each StayReply as a row of check_stay_item, with its task title in the plan text view.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.plan.StayReply;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckStayAdapter extends CommonAdapter<StayReply>{

    public CheckStayAdapter(Context context, int layoutId, List<StayReply> datas) {
        super(context, R.layout.check_stay_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StayReply bean, int position) {
        // getTaskTitle must be non-null, because toString is called on it.
        holder.setText(R.id.trouble_item_plan,bean.getTaskTitle().toString());
    }
}
