/*
 * Feeds a ListView of city names, inflating one row per call and showing each map's NAME value. It
 * also stores a selected position, which callers read and write through the getter and setter.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;

import java.util.ArrayList;
import java.util.Map;

public class JurisdictionCityMapAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Map<String, Object>> dataList;
    private int SelectedPosition;//用来表示 当前选中的城市  是哪个


    public JurisdictionCityMapAdapter(Context context, ArrayList<Map<String, Object>> dataList) {
        this.dataList = dataList;
        //创建LayoutInflater对象
        inflater = LayoutInflater.from(context);

        //把默认选择置空  没值 也就是默认都未选中
        SelectedPosition = -1;
    }

    @Override
    //获取总共有多少项
    public int getCount() {
        return dataList.size();
    }

    @Override
    //获取指定position的item数据
    public Object getItem(int position) {
        return dataList.get(position);
    }

    //获取指定position的item的id
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no holder or tag
        // is needed.
        View view = inflater.inflate(R.layout.item_itemtaches, null);

        TextView textView = (TextView) view
                .findViewById(R.id.item_tacheName);

        textView.setText((String) dataList.get(position).get("NAME"));

        return view;
    }


    /**
     * Replacing the list does not call notifyDataSetChanged; the caller has to trigger the redraw.
     */
    public void setDataList(ArrayList<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }

    public ArrayList<Map<String, Object>> getDataList() {
        return dataList;
    }


    public int getSelectedPosition() {
        return SelectedPosition;
    }

    /**
     * Stores the index only, without redrawing the list.
     */
    public void setSelectedPosition(int selectedPosition) {
        SelectedPosition = selectedPosition;
    }
}
