/*
 * Binds Databean items into RecyclerView rows built from the layout passed to the constructor,
 * writing each item's getCheckText() into tv_check.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.Databean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckCountAdapter extends CommonAdapter<Databean> {

    public CheckCountAdapter(Context context, int layoutId, List<Databean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Databean model, int position) {
        holder.setText(R.id.tv_check, model.getCheckText());
    }
}
