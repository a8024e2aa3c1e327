/*
 * Renders each PutUnder row into the item layout given at construction and shows only its problem
 * text, so that layout must contain item_putunderlist_tvproblem.
 */
package com.brisaren.wxwp.ui.fragment.putunder;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.putunder.PutUnder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PutUnderAdapter extends CommonAdapter<PutUnder> {


    public PutUnderAdapter(Context context, int layoutId, List<PutUnder> s) {
        super(context, layoutId, s);
    }

    @Override
    protected void convert(ViewHolder holder, PutUnder putunder, int position) {
        holder.setText(R.id.item_putunderlist_tvproblem,putunder.getProblem());
    }


}
