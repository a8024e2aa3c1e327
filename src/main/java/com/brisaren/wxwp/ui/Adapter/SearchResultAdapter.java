/*
 * Shows search results held as maps, in one of two row layouts chosen by the type passed to the
 * constructor. Type 1 shows an enterprise with an icon picked from its business type. Type 2 shows
 * a license name with its enterprise. Both layouts share one ViewHolder class, and its tag lets
 * getView reuse recycled rows. A page number starting at 1 is stored for callers, and getCount
 * treats a null list as empty.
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

import java.util.ArrayList;
import java.util.Map;

public class SearchResultAdapter extends BaseAdapter {
	/**
	 * These constants hold the same values as the case labels in getView, which switches on the
	 * literals 1 and 2.
	 */
	private final int TYPE_COMPANY = 1;   //类型一
	private final int TYPE_PERMISSION = 2;   //类型二
	int page;
	LayoutInflater inflater;
	ArrayList<Map> datalist;
	/**
	 * Fixed for the adapter's lifetime. It selects the layout for every row, so recycled rows
	 * always come from the same layout.
	 */
	int type;
	
	public SearchResultAdapter(Context context, ArrayList<Map> datalist, int type) {
		super();
		this.type = type;
		this.datalist = datalist;
		this.page = 1;
		this.inflater = LayoutInflater.from(context);
	}
	
	public int getPage() {
		return page;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	
	public ArrayList<Map> getDataList() {
		return datalist;
	}
	
	public void setDatalist(ArrayList<Map> datalist) {
		this.datalist = datalist;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view draws nothing.
		return datalist != null ? datalist.size() : 0;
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
		// A type other than 1 or 2 matches no case, and convertView is returned as it was passed
		// in.
		switch (type) {
			case 1:
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.item_searchresult, null);
					holder.icon = (ImageView) convertView.findViewById(R.id.searchtype_icon);
					holder.name = (TextView) convertView.findViewById(R.id.search_Name);
					holder.enterName = (TextView) convertView.findViewById(R.id.search_enterName);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// The name view is filled but hidden; the enterprise name is shown in enterName
				// instead.
				holder.name.setText((String) datalist.get(position).get("enterpriseName"));
				holder.name.setVisibility(View.GONE);
				holder.enterName.setVisibility(View.VISIBLE);
				holder.enterName.setText((String) datalist.get(position).get("enterpriseName"));
				
				// The map's bizType string picks the icon. Each listed code maps to its own image,
				// any other code falls to the default image, and a missing bizType uses a separate
				// image. For example, "3" selects minbaowup, while "8" falls to duolei.
				if ((String) datalist.get(position).get("bizType") != null) {
					switch ((String) datalist.get(position).get("bizType")) {
						case "1":
							holder.icon.setImageResource(R.mipmap.gun);
							break;
						case "2":
							holder.icon.setImageResource(R.mipmap.weihuap);
							break;
						case "3":
							holder.icon.setImageResource(R.mipmap.minbaowup);
							break;
						case "4":
							holder.icon.setImageResource(R.mipmap.fangshexingwup);
							break;
						case "5":
							holder.icon.setImageResource(R.mipmap.yanhuabaozu);
							break;
						case "6":
							holder.icon.setImageResource(R.mipmap.fuhunfei);
							break;
						case "7":
							holder.icon.setImageResource(R.mipmap.sanzhuangqiyou);
							break;
						case "9":
							holder.icon.setImageResource(R.mipmap.nu);
							break;
						case "10":
							holder.icon.setImageResource(R.mipmap.guanzhidaoju);
							break;
						case "11":
							holder.icon.setImageResource(R.mipmap.shedingqi);
							break;
						default:
							holder.icon.setImageResource(R.mipmap.duolei);
							break;
					}
				} else {
					holder.icon.setImageResource(R.mipmap.multiples);
				}
				break;
			case 2:
				// holder, declared in case 1, is in scope here because switch cases share one
				// block. It is assigned before use on both paths.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.item_searchresult_typepermission, null);
					holder.enterName = (TextView) convertView.findViewById(R.id.permission_tv_enterName);
					holder.name = (TextView) convertView.findViewById(R.id.permission_tv_permissionName);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Map values are cast to String, so each key must hold a String or null.
				holder.name.setText((String) datalist.get(position).get("licenseName"));
				holder.enterName.setText((String) datalist.get(position).get("enterpriseName"));
				break;
		}
		return convertView;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView enterName;
	}
}
