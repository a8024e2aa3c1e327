/*
 * Fills each contact row of a RecyclerView with the enterprise name and contact phone from the raw
 * item map; both values are cast straight to String, so they must be strings or absent.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class EnterListAdapter extends CommonAdapter<Map> {
    public EnterListAdapter(Context context, int layoutId, List<Map> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map item, int position) {

        holder.setText(R.id.item_contacts_enter_name,(String) item.get("enterpriseName"));
        holder.setText(R.id.item_contacts_enter_phone,(String) item.get("contactTel"));
    }
}
