/*
 * Base RecyclerView holder that stores the bound item and position in fields before calling the
 * subclass's onBindView(item). Subclasses can then read them later, for example in onClick, which
 * is empty by default.
 */
package com.brisaren.mplibrary.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @description RecyclerViewHolder基类
 */
public abstract class MpRecyclerViewHolder<T> extends  RecyclerView.ViewHolder implements View.OnClickListener{

    protected T item;
    protected int position;

    public MpRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {}

    /**
     * 绑定数据列表和索引
     * @param item 数据列表
     * @param position 索引
     */
    public void onBindView(T item, int position){
        // Fields are set first, so they are already current when the abstract onBindView(item) and
        // later clicks read them.
        this.item = item;
        this.position = position;
        onBindView(item);
    }

    /**
     * 绑定数据
     * @param item
     */
    protected abstract void onBindView(T item);

}
