/*
 * Shows a list of AlreadyRectification records in a ListView, one row per record with its plan
 * name and the date part of its sent time. The page and dataCount fields are only stored here, for
 * callers that load more data in pages; nothing in this adapter reads them.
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

public class AlreadyRectificationAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<AlreadyRectification> datalist;
    /**
     * Starts at 1 in the constructor; dataCount stays null until setDataCount is called.
     */
    int page;
    Integer dataCount;

    public AlreadyRectificationAdapter (ArrayList<AlreadyRectification> datalist, Context context) {

        inflater=LayoutInflater.from(context);
        this.datalist=datalist;
        page=1;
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
        // The row's position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlreadyRectificationViewHolder mViewHolder ;
        // A new row is inflated only when there is no recycled view; a recycled view carries its
        // holder in its tag, so the findViewById lookups run once per row view.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_pengdingconfirmation,null);
            mViewHolder=new AlreadyRectificationViewHolder();
            mViewHolder.planName=(TextView)convertView.findViewById(R.id.pendingconfirmation_item_plan);
            mViewHolder.toDetail=(TextView)convertView.findViewById(R.id.pendingconfirmation_item_todetail);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder=(AlreadyRectificationViewHolder)convertView.getTag();
        }
        mViewHolder.planName.setText(datalist.get(position).getPlanName());
        // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp. A sent time
        // shorter than ten characters throws StringIndexOutOfBoundsException, and a null one
        // throws NullPointerException.
        mViewHolder.toDetail.setText(datalist.get(position).getSentTime().substring(0,10));



        return convertView;
    }


    public ArrayList<AlreadyRectification> getDatalist() {
        return datalist;
    }

    /**
     * Only swaps the list reference; the ListView shows the new data after notifyDataSetChanged is
     * called.
     */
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


    public class AlreadyRectificationViewHolder{
        TextView planName;
        TextView toDetail;
    }
}
