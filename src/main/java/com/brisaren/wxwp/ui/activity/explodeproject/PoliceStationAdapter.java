/*
 * Fills each police station row in a RecyclerView list with the station name and its police count
 * in brackets. It also sets a tick icon that follows the item's selected flag.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PoliceStationAdapter extends CommonAdapter<PoliceStationModel.PoliceStation> {

    public PoliceStationAdapter(Context context, int layoutId, List<PoliceStationModel.PoliceStation> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PoliceStationModel.PoliceStation policeStation, int position) {
        // For a station named "Central" with a police count of 5, the row shows "Central(5)".
        holder.setText(R.id.tv_police_station_name,policeStation.getPoliceStationName()+"("+policeStation.getPoliceNumber()+")");
        // Both branches set the icon because recycled rows keep their last drawable. Without the
        // else, a reused row could show a stale tick.
        if (policeStation.isSelected()){
            holder.setBackgroundRes(R.id.iv_isSelected,R.mipmap.icon_selected);
        }else {
            holder.setBackgroundRes(R.id.iv_isSelected,R.mipmap.icon_unselect);
        }
    }
}
