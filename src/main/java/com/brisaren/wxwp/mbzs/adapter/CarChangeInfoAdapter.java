/*
 * Shows a list of car change records as rows with a formatted time and a remark. getView inflates
 * the row layout only when no recycled view is given, keeps its two text views in a ViewHolder
 * stored as the view's tag, and fills them from the record at the given position.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.bean.CarChangeInfo;
import com.brisaren.wxwp.mbzs.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CarChangeInfoAdapter extends BaseAdapter {

    private List<CarChangeInfo> changeInfoList = new ArrayList<CarChangeInfo>();//函数参数传过来的的数据

    private LayoutInflater mInflater;

    /**
     * The given list is kept, not copied, and replaces the empty initial list, so later edits to
     * it appear once the list view is told the data changed.
     */
    public CarChangeInfoAdapter(Context context, List<CarChangeInfo> list) {
        mInflater = LayoutInflater.from(context);
        changeInfoList = list;
    }

    @Override
    public int getCount() {
        return changeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return changeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_car_change_info, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.list_carinfo_change_time);
            holder.list_carinfo_change_msg = (TextView) convertView.findViewById(R.id.list_carinfo_change_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getChangeTime must hold a value that parses as a long; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        holder.timeText.setText(TimeUtils.longToString(Long.parseLong(changeInfoList.get(position).getChangeTime()),"yyyy-MM-dd HH:mm"));
        holder.list_carinfo_change_msg.setText(changeInfoList.get(position).getRemark());
        return convertView;
    }


    public final class ViewHolder {
        TextView list_carinfo_change_msg;
        TextView timeText;
    }
}
