/*
 * Lists tache items by name for a popup, drawing the one at the selected position in blue and the
 * rest in gray. The selection starts at -1, so no row is highlighted until setSelectedPosition is
 * called. The setter does not notify the list, so callers must refresh it for a change to show.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.TachesItemClass;

import java.util.ArrayList;

/**
 * TachesList适配器
 */
public class PopItemTachesListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<TachesItemClass> dataList;           //进入该界面传递参数
	/**
	 * Index of the highlighted row; -1 means none, because no row position equals -1.
	 */
	private int SelectedPosition;
	
	public PopItemTachesListAdapter(Context context, ArrayList<TachesItemClass> dataList) {
		super();
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
		SelectedPosition = -1;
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
		// A fresh row is inflated on every call and convertView is not reused, so each bind sets
		// both text and color from scratch.
		convertView = inflater.inflate(R.layout.item_itemtaches, null);
		TextView tv_tachesName = (TextView) convertView.findViewById(R.id.item_tacheName);
		tv_tachesName.setText(dataList.get(position).getTacheName());
		// Both branches set a color, so the text always matches the current selection.
		if (SelectedPosition == position) {
			tv_tachesName.setTextColor(Color.parseColor("#5EB4EE"));
		}else {
			tv_tachesName.setTextColor(Color.parseColor("#999999"));
		}
		return convertView;
	}
	
	public void setDataList(ArrayList<TachesItemClass> dataList) {
		this.dataList = dataList;
	}
	
	public ArrayList<TachesItemClass> getDataList() {
		return dataList;
	}
	
	public int getSelectedPosition() {
		return SelectedPosition;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		SelectedPosition = selectedPosition;
	}
}
