/*
 * Shows BoarHarmList records through BhBaseAdapter. It overrides buildView, buildHolder and
 * bindData from HolderAdapter: buildView inflates the row layout, buildHolder finds its four
 * TextViews, and bindData fills them with the registration date, hazard address, wild boar value
 * and hazard area.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.boarharm.BoarHarmList;
import com.brisaren.wxwp.utils.LogUtils;

import java.util.List;

public class BoarHarmAdapter extends BhBaseAdapter<BoarHarmList, BoarHarmAdapter.ViewHolder> {
    private static final String TAG = "yzs_" + BoarHarmAdapter.class.getSimpleName();


    public BoarHarmAdapter(Context context, List<BoarHarmList> items) {
        super(context, items);

    }

    @Override
    public View buildView(LayoutInflater vi, BoarHarmList item, int i) {
        // Uses the inflate helper from the parent class; the inflater and item arguments are not
        // needed here.
        return inflate(R.layout.item_boarharm);
    }

    @Override
    public ViewHolder buildHolder(View view, BoarHarmList item, int pos) {
        ViewHolder holder = new ViewHolder();
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.harmfulCrop_info = (TextView) view.findViewById(R.id.harmfulCrop_info);
        holder.boars_info = (TextView) view.findViewById(R.id.boars_info);
        holder.hazardarea_info = (TextView) view.findViewById(R.id.hazardarea_info);
        return holder;
    }

    @Override
    public void bindData(ViewHolder holder, BoarHarmList item, int pos) {
        // num is the length of a yyyy-MM-dd string, 10, so the substring below keeps the date part
        // of the registration date.
        int num = "2017-08-17".length();
        // Data comes from the list at pos rather than the item argument. A registration date
        // shorter than num characters throws StringIndexOutOfBoundsException.
        String time = list.get(pos).getRegistrationDate().substring(0, num);
        LogUtils.i(TAG, "野猪危害登记日期,第"+pos+"项, date:" + time + "@end");
        holder.time.setText(time);
        holder.harmfulCrop_info.setText(list.get(pos).getHazardAddress());
        // Concatenating with an empty string turns the value into text, so setText gets a
        // CharSequence whatever type getWildBoar returns.
        holder.boars_info.setText(""+list.get(pos).getWildBoar());
        holder.hazardarea_info.setText(list.get(pos).getHazardArea());
    }

    class ViewHolder {
        TextView time, harmfulCrop_info, boars_info, hazardarea_info;
    }
}
