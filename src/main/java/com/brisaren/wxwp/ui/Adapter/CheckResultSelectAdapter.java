/*
 * Lists task titles, and each row has a toggle image that marks it as chosen. Chosen rows are kept
 * in the chioce map, keyed by list position. getView sets the image from that map and flips it on
 * click, so the selection survives row rebuilds. Callers read the result through getChioce, and
 * the page counter starts at 1.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brisaren.wxwp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckResultSelectAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private ArrayList<Map> datalist;

	// 已选中的位置
	private Map<Integer, Integer> chioce;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	private int page;

	public ArrayList<Map> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Map> datalist) {
		this.datalist = datalist;
	}

	public Map<Integer, Integer> getChioce() {
		return chioce;
	}

	public void setChioce(Map<Integer, Integer> chioce) {
		this.chioce = chioce;
	}

	public CheckResultSelectAdapter(Context context, ArrayList<Map> datalist) {
		inflater = LayoutInflater.from(context);
		this.datalist = datalist;
		this.chioce = new HashMap<Integer, Integer>();
		page = 1;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int i) {
		return datalist.get(i);

	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		View conView;

		conView = inflater.inflate(R.layout.item_checkresultselect, null);

		final TextView name = (TextView) conView
				.findViewById(R.id.item_checkresult_name);
		ImageButton imgbtn = (ImageButton) conView
				.findViewById(R.id.item_checkresult_choice);

		final int position = i;

		// Opacity stands in for the check mark: fully opaque when chosen, fully transparent
		// otherwise.
		if (this.chioce.containsKey(position)) {

			imgbtn.setAlpha(1.0f);
		} else {

			imgbtn.setAlpha(0.0f);
		}
		// Each map must hold a String under taskTitle.
		name.setText((String) datalist.get(position).get("taskTitle"));
		imgbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The map is updated first and the clicked image's opacity second, so the two stay
				// in step when the row is rebuilt.
				if (chioce.containsKey(position)) {

					chioce.remove(position);
					v.setAlpha(0.0f);
				} else {
					chioce.put(position, position);
					v.setAlpha(1.0f);
				}
			}
		});

		return conView;
	}

}
