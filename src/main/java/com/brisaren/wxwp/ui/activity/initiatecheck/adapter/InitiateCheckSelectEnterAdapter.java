/*
 * Binds each row of an enterprise-selection list from a raw Map. The row's "isSelected" flag picks
 * one of two looks, and the name, last-check text and address are copied into three text views.
 * Selection state lives only in the maps, so to change a row's look the owner of the list sets
 * that flag and refreshes the adapter.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class InitiateCheckSelectEnterAdapter extends CommonAdapter<Map> {


    /**
     * 构造函数
     */
    public InitiateCheckSelectEnterAdapter(Context context, int layoutId, List<Map> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map map, int i) {
        // The cast unboxes "isSelected", so every map must hold a Boolean under that key; a
        // missing key yields null and the unboxing throws.
        if ((boolean) map.get("isSelected")) {//选中
            holder.setBackgroundRes(R.id.rl_root_view, R.drawable.bg_write_stroke_blue);
            holder.setTextColor(R.id.tv_enter_name, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_checked_status, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_enter_address, mContext.getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundRes(R.id.rl_root_view, R.drawable.bg_blue1_stroke_write);
            holder.setTextColor(R.id.tv_enter_name, mContext.getResources().getColor(R.color.balck1));
            holder.setTextColor(R.id.tv_checked_status, mContext.getResources().getColor(R.color.balck1));
            holder.setTextColor(R.id.tv_enter_address, mContext.getResources().getColor(R.color.balck1));
        }
        holder.setText(R.id.tv_enter_name, (String) map.get("enterpriseName"));
        // With no "lastCheckTime" the row shows the no-record text; otherwise the raw value is
        // appended after the label without any date formatting.
        holder.setText(R.id.tv_checked_status, map.get("lastCheckTime") != null ? "上次检查时间:" + map.get("lastCheckTime") : "无检查记录");
        holder.setText(R.id.tv_enter_address, (String) map.get("address"));
    }

}
