/*
 * Lists blasting-site records held as raw maps, showing each record's taskTitle and the date part
 * of its createTime. The page counter is only stored here for callers that load more records in
 * pages.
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

public class BlastingSiteRecordsAdapter extends BaseAdapter{
    Context context;

    ArrayList<Map> datalist;
    LayoutInflater inflater;
    int page;

    public ArrayList<Map> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<Map> datalist) {
        this.datalist = datalist;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public BlastingSiteRecordsAdapter( Context context, ArrayList<Map> datalist){
        this.context=context;
        this.datalist=datalist;
        inflater=LayoutInflater.from(context);
        // Paging starts at 1.
        page=1;
    }


    @Override
    public int getCount() {
        return this.datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;

        // Rows are inflated once and then recycled, and the holder stored in the tag skips the
        // findViewById lookups.
        if (convertView==null){
            mViewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_list_common,null);
            mViewHolder.tv_projectName=(TextView)convertView.findViewById(R.id.common_item_planName);
            mViewHolder.tv_projectDate=(TextView)convertView.findViewById(R.id.common_item_planDate);

            convertView.setTag(mViewHolder);
        }else {
            mViewHolder=(ViewHolder)convertView.getTag();
        }
        // The map values are cast straight to String, so a value of another type throws
        // ClassCastException.
        mViewHolder.tv_projectName.setText((String) datalist.get(position).get("taskTitle"));//任务标题
        // Keeps the yyyy-MM-dd prefix of createTime; a missing or shorter value throws
        // NullPointerException or StringIndexOutOfBoundsException.
        mViewHolder.tv_projectDate.setText(((String) datalist.get(position).get("createTime")).substring(0,10));//年月日

        return convertView;
    }

    class ViewHolder{
        TextView tv_projectName;
        TextView tv_projectDate;
    }
}
