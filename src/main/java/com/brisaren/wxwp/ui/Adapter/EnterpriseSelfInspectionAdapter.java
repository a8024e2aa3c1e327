/*
 * Lists inspection plans in a ListView, each row showing a plan name and a sent time read from
 * upper-case map keys. Besides the rows, the adapter carries paging state for its caller: the
 * current page, a total count and a replaceable backing list. None of these affect how rows are
 * drawn.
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

public class EnterpriseSelfInspectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Map>  datalist;
    //默认页码
    private int page;
    /**
     * Boxed, so it stays null until the caller sets a total with setDataCount.
     */
    private Integer dataCount;

    public EnterpriseSelfInspectionAdapter(ArrayList<Map> datalist, Context context){
        inflater=LayoutInflater.from(context);
        this.datalist=datalist;
        //默认第一页
        page=1;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AlreadyRectificationViewHolder holder;
        // A holder is inflated and tagged only for a new row; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new AlreadyRectificationViewHolder();
            view = inflater.inflate(R.layout.item_supervision_department, null);
            holder.planName = (TextView) view.findViewById(R.id.pendingconfirmation_item_plan);
            holder.toDetail = (TextView) view.findViewById(R.id.pendingconfirmation_item_todetail);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AlreadyRectificationViewHolder) view.getTag();
        }

        holder.planName.setText((String) datalist.get(position).get("PLAN_NAME"));
        // The toDetail view shows the SENT_TIME value, not a link label.
        holder.toDetail.setText((String) datalist.get(position).get("SENT_TIME"));

        return view;
    }

    public class AlreadyRectificationViewHolder {
        TextView planName;
        TextView toDetail;
    }

    public ArrayList<Map> getDatalist() {
        return datalist;
    }

    /**
     * Swapping the list does not refresh the view, so notifyDataSetChanged must follow.
     */
    public void setDatalist(ArrayList<Map> datalist) {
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
