package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisaren.wxwp.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 区域选择左侧列表，按 city 显示，选中项高亮
 */
public class JurisdictionAreaAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Map<String, Object>> dataList;
    private int itemSelected = 0;

    public JurisdictionAreaAdapter(Context context, ArrayList<Map<String, Object>> dataList) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_juridiction_itemtypes, null);
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.itemtype_rl_layout);
        TextView name = (TextView) convertView.findViewById(R.id.itemtype_iv_typeName);
        ImageView selected = (ImageView) convertView.findViewById(R.id.back_selected);
        name.setText((String) dataList.get(position).get("city"));
        if (itemSelected == position) {
            selected.setVisibility(View.VISIBLE);
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            name.setTextColor(Color.parseColor("#5EB4EE"));
        }
        return convertView;
    }

    public int getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(int itemSelected) {
        this.itemSelected = itemSelected;
    }
}
