/*
 * Shows registration task entries in a list, one row per entry with its task title. Rows are
 * recycled through a ViewHolder kept in the row tag. A page number starting at 1, a data count and
 * the inflater are exposed for callers to read or replace. The adapter itself uses only the list
 * and the inflater.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.plan.Registation;

import java.util.ArrayList;

public class RegistationAdapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<Registation> datalist;
	/**
	 * These fields are boxed. page starts at 1, but dataCount stays null until setDataCount runs,
	 * and getPage unboxes page when it returns an int.
	 */
	Integer page;
	Integer dataCount;
	
	public Integer getDataCount() {
		return dataCount;
	}
	
	public void setDatalist(ArrayList<Registation> datalist) {
		this.datalist = datalist;
	}
	
	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	
	public LayoutInflater getInflater() {
		return inflater;
	}
	
	public ArrayList<Registation> getDatalist() {
		return datalist;
	}
	
	public int getPage() {
		return page;
	}
	
	public RegistationAdapter(ArrayList<Registation> datalist, Context context) {
		super();
		this.datalist = datalist;
		this.inflater = LayoutInflater.from(context);
		this.page = 1;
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
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	
	public void setDataCount(Integer dataCount) {
		this.dataCount = dataCount;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_registation, null);
			holder.planName = (TextView) convertView.findViewById(R.id.trouble_item_plan);
			// The date view is looked up and cached, but getView never writes to it.
			holder.date = (TextView) convertView.findViewById(R.id.trouble_item_condition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the title is bound. It must be non-null, since toString is called on it.
		holder.planName.setText(datalist.get(position).getTaskTitle().toString());
		return convertView;
	}
	
	private static class ViewHolder {
		TextView planName;
		TextView date;
	}
}
