/*
 * Lists service item types by name for a popup. The row at the selected position gets a visible
 * check image, a white background and blue text. The selection begins at -1, so nothing is marked
 * at first. setSelectedPosition only stores the index, and the caller must refresh the list for
 * the change to show.
 */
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
import com.brisaren.wxwp.model.bean.ItemClass;

import java.util.ArrayList;

/**
 * 服务类型列表适配器
 */
public class PopItemTypesListAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	ArrayList<ItemClass> datalist;
	/**
	 * -1 never matches a row index, so no row is marked until a position is set.
	 */
	int selectPostion = -1;
	
	public void setSelectedPosition(int id) {
		selectPostion = id;
	}
	
	public PopItemTypesListAdapter(Context context, ArrayList<ItemClass> datalist) {
		super();
		this.datalist = datalist;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return datalist.size();
	}
	
	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row instead of reusing convertView, so rows that are not
		// selected keep the layout's default look.
		convertView = inflater.inflate(R.layout.item_juridiction_itemtypes, null);
		RelativeLayout rl_itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemtype_rl_layout);
		TextView tv_itemTypeName = (TextView) convertView.findViewById(R.id.itemtype_iv_typeName);
		ImageView iv_back_select = (ImageView) convertView.findViewById(R.id.back_selected);
		tv_itemTypeName.setText(datalist.get(position).getName());
		// Only the selected row is restyled. The others need no reset because their views are
		// newly inflated.
		if (selectPostion == position) {
			iv_back_select.setVisibility(View.VISIBLE);
			rl_itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			tv_itemTypeName.setTextColor(Color.parseColor("#5EB4EE"));
		}
		return convertView;
	}
}
