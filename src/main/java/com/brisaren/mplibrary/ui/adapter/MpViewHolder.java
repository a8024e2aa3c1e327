/*
 * View holder base for list adapters that keeps the row's convert view together with the bound
 * item and position. onBindView(item, position) records both, then delegates to the subclass's
 * onBindView(item). onClick is empty unless a subclass overrides it.
 */
package com.brisaren.mplibrary.ui.adapter;

import android.view.View;

/**
 * @description ViewHolder基类
 */
public abstract class MpViewHolder<T> implements View.OnClickListener{

    protected View convertView;
    protected T item;
    protected int position;

    public View getConvertView() {
        return this.convertView;
    }

    /**
     * 每列UI设计传入，用于绑定扩展数据
     * @param convertView
     */
    public MpViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * 绑定数据列表和索引
     * @param item 数据列表
     * @param position 索引
     */
    public void onBindView(T item, int position){
        // Stored before delegating, so subclass code and click handlers see the current item and
        // position.
        this.item = item;
        this.position = position;
        onBindView(item);
    }

    /**
     * 绑定数据
     * @param item
     */
    protected abstract void onBindView(T item);

    @Override
    public void onClick(View v) {}
}
