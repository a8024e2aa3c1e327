/*
 * A BaseAdapter that lists AlreadyRectification records held in an ArrayList. Each row shows the
 * enterprise name joined to the plan name, plus the first ten characters of the sent time. Every
 * row view keeps its holder in its tag, so views are looked up only once. The page and dataCount
 * fields are plain state that callers read and write; the adapter itself never uses them.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.hiddenrisk.AlreadyRectification;

import java.util.ArrayList;

/**
 * @Description: 提交信息的监管部门adapter
 */
public class SupervisionDepartmentAdapter extends BaseAdapter {

    /**
     * This reference is shared with the caller; edits made through it or a swap through
     * setDatalist appear only after notifyDataSetChanged is called.
     */
    ArrayList<AlreadyRectification> datalist;
    LayoutInflater inflater;
    /**
     * Starts at 1 in the constructor and changes only through setPage.
     */
    int page;
    /**
     * A boxed Integer, so it stays null until setDataCount is called.
     */
    Integer dataCount;

    /***
     *
     * 该适配器用于已经整改listview显示数据
     */
    public SupervisionDepartmentAdapter(ArrayList<AlreadyRectification> datalist, Context context) {
        inflater = LayoutInflater.from(context);
        this.datalist = datalist;
        page = 1;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Throws NullPointerException if a null list was passed in or set.
        return datalist.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlreadyRectificationViewHolder holder;
        if (convertView == null) {
            holder = new AlreadyRectificationViewHolder();
            convertView = inflater.inflate(R.layout.item_supervision_department, null);
            holder.planName = (TextView) convertView.findViewById(R.id.pendingconfirmation_item_plan);
            holder.toDetail = (TextView) convertView.findViewById(R.id.pendingconfirmation_item_todetail);
            // Storing the holder in the tag lets a recycled view skip findViewById on later binds.
            convertView.setTag(holder);
        } else {
            holder = (AlreadyRectificationViewHolder) convertView.getTag();
        }

        // The two names are joined with no separator, and a null value prints as "null".
        holder.planName.setText(datalist.get(position).getEnterpriseName() + datalist.get(position).getPlanName());
        // Keeps the first ten characters; a value of the form yyyy-MM-dd HH:mm:ss becomes
        // yyyy-MM-dd. A value shorter than ten characters throws StringIndexOutOfBoundsException.
        holder.toDetail.setText(datalist.get(position).getSentTime().substring(0, 10));
        return convertView;
    }

    public class AlreadyRectificationViewHolder {
        TextView planName;// 方案名称
        TextView toDetail;
    }

    public ArrayList<AlreadyRectification> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<AlreadyRectification> datalist) {
        this.datalist = datalist;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Integer getDataCount() {
        return dataCount;
    }

    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }


}
