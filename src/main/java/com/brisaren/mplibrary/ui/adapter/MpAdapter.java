package com.brisaren.mplibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description ListView/GridView 的 Adapter 基类，每行由 onCreateViewHolder 创建的 MpViewHolder 绑定数据
 */
public abstract class MpAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<T>();
    protected LayoutInflater mInflater;
    protected Context mContext;

    public MpAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据；null 时保留原数据
     */
    public void setData(List<T> list) {
        if (list == null) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract MpViewHolder<T> onCreateViewHolder(ViewGroup parent, int itemType);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        MpViewHolder<T> holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.getConvertView();
            convertView.setTag(holder);
        } else {
            holder = (MpViewHolder<T>) convertView.getTag();
        }
        holder.onBindView(getItem(position), position);
        return convertView;
    }
}
