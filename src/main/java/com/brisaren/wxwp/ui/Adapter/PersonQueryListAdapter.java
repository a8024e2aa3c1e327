/*
 * Shows people from query results, one row each with the employee name, the employee type and a
 * fixed employer icon. Rows are recycled through a ViewHolder stored in the row tag. The list, a
 * page number starting at 1 and a total data count are held for callers to read and replace; the
 * adapter itself reads only the list.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.query.PersonQueryBean;

import java.util.ArrayList;

public class PersonQueryListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<PersonQueryBean> datalist;
	/**
	 * page and dataCount are only stored for callers. dataCount stays null until setDataCount is
	 * called.
	 */
	Integer page;
	Integer dataCount;
	
	public void setDataCount(Integer dataCount) {
		this.dataCount = dataCount;
	}
	
	public void setDatalist(ArrayList<PersonQueryBean> datalist) {
		this.datalist = datalist;
	}
	
	public void setPage(Integer page) {
		this.page = page;
	}
	
	public ArrayList<PersonQueryBean> getDatalist() {
		return datalist;
	}
	
	public Integer getPage() {
		return page;
	}
	
	public Integer getDataCount() {
		return dataCount;
	}
	
	public PersonQueryListAdapter(ArrayList<PersonQueryBean> datalist, Context context) {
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
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The three child views are inflated and cached only when there is no recycled row to
		// reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_querylist, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.checked_item_name);
			viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_query_else);
			viewHolder.checked_item_iv = (ImageView) convertView.findViewById(R.id.checked_item_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(datalist.get(position).getEmployeeName());
		viewHolder.tv_type.setText(datalist.get(position).getEmployeeType());
		// The icon is set on every bind, so all rows show the same employer image whatever the
		// entry.
		viewHolder.checked_item_iv.setBackgroundResource(R.mipmap.employer_icon);
		return convertView;
	}
	
	private static class ViewHolder {
		TextView tv_name;
		TextView tv_type;
		ImageView checked_item_iv;
	}
}
