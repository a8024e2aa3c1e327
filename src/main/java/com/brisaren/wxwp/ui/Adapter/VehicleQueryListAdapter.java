/*
 * Feeds a ListView with vehicle query results: each row shows a vehicle's affiliated enterprise
 * and car number beside a fixed car icon. Rows are inflated from item_querylist and recycled
 * through a ViewHolder kept in each view's tag. The data list can be swapped through its setter,
 * and a page number and total count are stored alongside for callers to read back.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.query.VehicleQueryBean;

import java.util.ArrayList;

/**
 * 车辆查询信息适配器
 */
public class VehicleQueryListAdapter extends BaseAdapter {

    /**
     * Backing list read directly by getCount, getItem and getView, so it must be non-null before
     * the list view first queries the adapter.
     */
    ArrayList<VehicleQueryBean> datalist;
    LayoutInflater inflater;
    /**
     * Page and total count are only stored and returned by this class, never read by its own
     * methods; page starts at 1 in the constructor.
     */
    Integer page;
    Integer dataCount;

    public void setDataCount(Integer dataCount) {
        this.dataCount = dataCount;
    }

    public void setDatalist(ArrayList<VehicleQueryBean> datalist) {
        this.datalist = datalist;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public ArrayList<VehicleQueryBean> getDatalist() {
        return datalist;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getDataCount() {
        return dataCount;
    }

    public VehicleQueryListAdapter(ArrayList<VehicleQueryBean> datalist, Context ctx) {
        super();
        this.datalist = datalist;
        this.inflater = LayoutInflater.from(ctx);
        page = 1;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TextView veriedName;
        TextView entryId;
        ImageView headIcon;

        // A fresh row is inflated and its three views are looked up once and cached in a holder; a
        // recycled row gets the same views back from its tag without another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_querylist, null);
            veriedName = (TextView) convertView.findViewById(R.id.checked_item_name);
            entryId = (TextView) convertView.findViewById(R.id.tv_query_else);
            headIcon = (ImageView) convertView.findViewById(R.id.checked_item_iv);

            holder.tv_name = veriedName;
            holder.tv_type = entryId;
            holder.checked_item_iv = headIcon;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            veriedName = holder.tv_name;
            entryId = holder.tv_type;
            headIcon = holder.checked_item_iv;
        }

        // Both getters are dereferenced with toString, so a null enterprise or car number throws
        // here while the row is drawn.
        veriedName.setText(datalist.get(position).getAffiliatedEnterprise().toString());
        entryId.setText(datalist.get(position).getCarNo().toString());
        headIcon.setBackgroundResource(R.mipmap.car_icon);

        return convertView;

    }

    private static class ViewHolder {
        TextView tv_name;
        TextView tv_type;
        ImageView checked_item_iv;
    }

}
