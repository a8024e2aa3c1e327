/*
 * Generic RecyclerView adapter that keeps its items in a single backing list and has every mutator
 * call notifyDataSetChanged. Binding passes each item and its position to an MpRecyclerViewHolder,
 * which subclasses create for their rows.
 */
package com.brisaren.mplibrary.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * @description RecyclerViewAdapter基类；
 *                  1.List<T> getList()：取出所有数据
 *                  2.append(List<T> list)：添加List<T>所有的数据
 *                  3.add(T t)：加进一个数据
 *                  4.remove(T t)：移除一个数据
 *                  5.remove(int position)：移除指定位置的数据
 *                  6.clear()：清空数据
 *                  7.setData(List<T> list)：设置数据
 */
public abstract class MpRecyclerViewAdapter<T> extends RecyclerView.Adapter<MpRecyclerViewHolder<T>> {

    /**
     * Only ever cleared or added to, never reassigned, so the list returned by getList stays the
     * adapter's live data.
     */
    protected List<T> mData = new ArrayList<T>();
    protected LayoutInflater mInflater;
    protected Context mContext;

    public MpRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 取出所有数据
     * @return List
     */
    public List<T> getList() {
        // Returns the live backing list, not a copy. Changes made through it are not followed by a
        // notify call.
        return mData;
    }

    /**
     * 加进List
     * @param list
     */
    public void append(List<T> list) {
        // Null and empty lists are ignored, and no refresh is triggered for them.
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加一个数据
     * @param t
     */
    public void add(T t){
        if (t == null) {
            return;
        }
        mData.add(t);
        notifyDataSetChanged();
    }

    /**
     * 删除一个数据
     * @param t
     */
    public void remove(T t){
        if (t == null) {
            return;
        }
        // Removes the first element equal to t by equals. The refresh happens even when nothing
        // matched.
        mData.remove(t);
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置的数据，这里不做intRangeCheck
     * @param location
     */
    public void remove(int location){
        // Removes by index. An index outside 0 to size minus 1 throws IndexOutOfBoundsException
        // from ArrayList.
        mData.remove(location);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<T> list){
        // Null is ignored and leaves the old data in place, so use clear to empty the list. An
        // empty list does clear it.
        if (list == null) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MpRecyclerViewHolder<T> holder, int position) {
        // The holder records both the item and its adapter position before its own binding runs.
        holder.onBindView(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
