/*
 * Binds each string of the list it is given, such as the change rows built by UpdateDialog, to the
 * tv_centent text of one RecyclerView row through the zhy CommonAdapter.
 */
package com.brisaren.wxwp.service;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UpdatePointAdapter extends CommonAdapter<String> {

    public UpdatePointAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_centent, item);
    }
}
