/*
 * Feeds a spinner with video link entries, each shown as a link name above a start–end time range.
 * getView renders the collapsed item and, as a side effect, moves the entries' selected flag to
 * the item the parent AdapterView reports as selected. getDropDownView later reads that flag to
 * colour the matching row. The list is kept by reference, so getData returns that same list, and
 * the flags written here are visible to anyone else holding it.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.utils.Utils;

import java.util.Date;
import java.util.List;

public class VideoLinkListAdapter implements SpinnerAdapter{
    private Context mCxt;
    /**
     * Returned as-is by getData; getView rewrites each element's selected flag.
     */
    private List<VideoTaskLinkModel.BodyBean.LinkListBean> mData;

    public VideoLinkListAdapter(Context cxt, List<VideoTaskLinkModel.BodyBean.LinkListBean> data){
        this.mCxt = cxt;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, and hasStableIds reports false, so an id names a slot, not an entry.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    @SuppressLint({"ViewHolder", "SetTextI18n"})
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        VideoTaskLinkModel.BodyBean.LinkListBean data = mData.get(position);
        // A recycled view already carries its ViewHolder in the tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null){
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.video_link_list_item,null);
            holder = new ViewHolder();
            holder.tv_link_name = (TextView) convertView.findViewById(R.id.tv_link_name);
            holder.tv_link_time = (TextView) convertView.findViewById(R.id.tv_link_time);
            holder.layout_link = (LinearLayout) convertView.findViewById(R.id.layout_link);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String linkName = BasicParams.getLinName(data.getLinkType());
        // Both ends use the pattern yy-MM-dd HH:mm:ss and are joined with " - " into one line of
        // text.
        String startTime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(data.getStartTime()));
        String endTime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(data.getEndTime()));
        holder.tv_link_time.setText(startTime + " - " + endTime);
        //选中显示 先全部设置false 再单独设置true
        if (!(parent instanceof AdapterView) || ((AdapterView<?>) parent).getSelectedItemPosition() == position) {
            for (VideoTaskLinkModel.BodyBean.LinkListBean linkListBean : mData) {
                linkListBean.setSelected(false);
            }
            data.setSelected(true);
        }

        holder.tv_link_name.setText(linkName);
        // The collapsed view always uses the black2 background and never changes text colours;
        // selection only affects drop-down rows.
        holder.layout_link.setBackgroundColor(mCxt.getResources().getColor(R.color.black2));

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        VideoTaskLinkModel.BodyBean.LinkListBean data = mData.get(position);
        // Drop-down holders also cache tv_text, which getView's holders leave unset.
        if (convertView == null){
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.video_link_list_item,null);
            holder = new ViewHolder();
            holder.tv_link_name = (TextView) convertView.findViewById(R.id.tv_link_name);
            holder.tv_link_time = (TextView) convertView.findViewById(R.id.tv_link_time);
            holder.layout_link = (LinearLayout) convertView.findViewById(R.id.layout_link);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String linkName = BasicParams.getLinName(data.getLinkType());
        String startTime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(data.getStartTime()));
        String endTime = Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(data.getEndTime()));
        holder.tv_link_time.setText(startTime + " - " + endTime);
        // The entry last marked by getView gets blue21 on both texts; every other row gets a
        // gray10 time and a white name.
        if (data.isSelected()){
            holder.tv_link_time.setTextColor(mCxt.getResources().getColor(R.color.blue21));
            holder.tv_link_name.setTextColor(mCxt.getResources().getColor(R.color.blue21));
        }else {
            holder.tv_link_time.setTextColor(mCxt.getResources().getColor(R.color.gray10));
            holder.tv_link_name.setTextColor(mCxt.getResources().getColor(R.color.white));
        }

        holder.tv_link_name.setText(linkName);
        // Every drop-down row gets the black4 background and a hidden tv_text, whatever its
        // selection.
        holder.layout_link.setBackgroundColor(mCxt.getResources().getColor(R.color.black4));
        holder.tv_text.setVisibility(View.GONE);
        return convertView;
    }

    public List<VideoTaskLinkModel.BodyBean.LinkListBean> getData(){
        return mData;
    }

    /**
     * Caches the row's child views so a recycled view skips the lookups.
     */
    public class ViewHolder{
        TextView tv_link_name,tv_link_time,tv_text;
        LinearLayout layout_link;
    }
}
