/*
 * Shows detail fields as name/value rows, each taken from a map holding "name" and "val" entries.
 * Rows are recycled through a holder stored in each row's tag, so the two text views are looked up
 * only when a row is first inflated.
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

public class SearchResultDetailInfoAdapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<Map> datalist;
	
	public SearchResultDetailInfoAdapter(Context context, ArrayList<Map> datalist) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.datalist = datalist;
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
		ResultInfoViewHolder holder;
		// Views are inflated and cached only when no recycled row is passed in.
		if (convertView == null) {
			holder = new ResultInfoViewHolder();
			convertView = inflater.inflate(R.layout.item_searchresutdetailinfo, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_detailinfo_name);
			holder.val = (TextView) convertView.findViewById(R.id.item_detailinfo_val);
			convertView.setTag(holder);
		} else {
			holder = (ResultInfoViewHolder) convertView.getTag();
		}
		// The label gets a trailing " :", so the name "Address" is shown as "Address :". Through
		// string concatenation, a missing name becomes "null :".
		holder.name.setText((String) datalist.get(position).get("name") + " :");
		// The value is cast to String, so the "val" entry must hold a String or null.
		holder.val.setText((String) datalist.get(position).get("val"));
		return convertView;
	}
	
	static class ResultInfoViewHolder {
		TextView name;
		TextView val;
	}
}
