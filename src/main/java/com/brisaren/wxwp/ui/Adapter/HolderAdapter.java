/*
 * Generic view-holder base for ListView adapters: for each new row, subclasses build the row view
 * and its holder once, then bind data on every call.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HolderAdapter<T, H> extends AbstractAdapter<T> {

	/**
	 * 初始化
	 * @param context
	 * @param list
	 */
	public HolderAdapter(Context context, List<T> list){
		super(context, list);
	}
	
	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		T t = list.get(position);
		
		
		// Only a fresh row is built and tagged. A recycled view must carry a holder of type H,
		// because its tag is cast back without a check.
		if(itemView == null){
			itemView = this.buildView(layoutInflater, t, position);
			H holder = this.buildHolder(itemView, t, position);
			itemView.setTag(holder);
		}
		
		H holder = (H)itemView.getTag();
		this.bindData(holder, t, position);
		
		return itemView;
	}
	
	public abstract View buildView(LayoutInflater layoutInflater, T t, int position);
	public abstract H buildHolder(View itemView, T t, int position);
	public abstract void bindData(H holder, T t, int position);
	
}
