/*
 * Renders warehouse rows for a ListView, each made of header text and two nested lists: the
 * warehouse managers and a title/content parameter list. Every getView builds fresh child adapters
 * from the row's manager and param entries, then resizes the nested ExpandListViews so they fit
 * inside the outer row. Manager rows offer a call button that goes through callPhone on the outer
 * adapter. The page field and the data-list accessors let callers page through results and swap
 * the backing list.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.ExpandListView;
import com.brisaren.wxwp.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

public class EnterWarehouseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Map> dataList;
    /**
     * Current page number kept for the caller's paging; drawing rows never reads it.
     */
    private int page;
    private Context mContext;

    public EnterWarehouseAdapter(Context context, ArrayList<Map> dataList) {
        this.dataList = dataList;
        mContext=context;
        inflater = LayoutInflater.from(context);
        //默认第一页
        page = 1;
    }

    public ArrayList<Map> getDataList() {
        return dataList;
    }

    /**
     * Replacing the list does not notify observers, so the caller must call notifyDataSetChanged
     * before the ListView redraws.
     */
    public void setDataList(ArrayList<Map> dataList) {
        this.dataList = dataList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Rows are recycled: a holder for the six child views is created and tagged only when no
        // recycled view is offered; otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_enter_warehouse, null);
            holder.tv_warehouse_name = (TextView) view.findViewById(R.id.enter_warehouse_name);
            holder.lv_warehouse_managerlist = (ExpandListView) view.findViewById(R.id.lv_manage_list);
            holder.tv_warehouse_area = (TextView) view.findViewById(R.id.enter_warehouse_tv_area);
            holder.tv_warehouse_address = (TextView) view.findViewById(R.id.enter_warehouse_tv_address);
            holder.tv_warehouse_unit = (TextView) view.findViewById(R.id.enter_warehouse_tv_unit);
            holder.lv_warehouse_infolist = (ExpandListView) view.findViewById(R.id.enter_warehouse_lv_infoList);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        //状态 2:表示停用

        int warehouse_status=((Double)dataList.get(position).get("warehouseStatus")).intValue();
        // warehouseStatus is read as a Double and truncated, so 2.0 takes the branch that appends
        // the stopped marker and greys the name. Any other value shows the plain name in blue.
        if (warehouse_status==2){
            holder.tv_warehouse_name.setText((String) dataList.get(position).get("name") + "(已停用)");
            holder.tv_warehouse_name.setTextColor(mContext.getResources().getColor(R.color.gray1));
        }else {
            holder.tv_warehouse_name.setText((String) dataList.get(position).get("name"));
            holder.tv_warehouse_name.setTextColor(mContext.getResources().getColor(R.color.blue14));
        }

        holder.tv_warehouse_area.setText((String) dataList.get(position).get("region"));
        holder.tv_warehouse_address.setText((String) dataList.get(position).get("addr"));
        holder.tv_warehouse_unit.setText((String) dataList.get(position).get("enterpriseName"));
        // New child adapters are built on every bind, so a recycled row never keeps the previous
        // warehouse's managers or parameters.
        ArrayList managerList = (ArrayList) dataList.get(position).get("manager");
        MangerListAdapter managerAdapter = new MangerListAdapter(mContext,managerList);
        holder.lv_warehouse_managerlist.setAdapter(managerAdapter);
        // The height is recomputed right after setAdapter, so the nested list's height matches the
        // rows just attached.
        CommonUtils.getInstance().setListViewHeightBasedOnChildren(holder.lv_warehouse_managerlist);
        ArrayList paramList = (ArrayList) dataList.get(position).get("param");
        WarehouseInfoListAdapter infoAdapter = new WarehouseInfoListAdapter(mContext, paramList);
        holder.lv_warehouse_infolist.setAdapter(infoAdapter);
        CommonUtils.getInstance().setListViewHeightBasedOnChildren(holder.lv_warehouse_infolist);

        return view;
    }
    /**
     * Caches the row's child views so that findViewById runs only once per inflated row.
     */
    class ViewHolder{
        TextView tv_warehouse_name;
        ExpandListView  lv_warehouse_managerlist;
        TextView tv_warehouse_area;
        TextView  tv_warehouse_address;
        TextView  tv_warehouse_unit;
        ExpandListView  lv_warehouse_infolist;
    }



    /**
     * 仓库 管理员
     */

    class  MangerListAdapter extends BaseAdapter{

        private ArrayList<Map> dataList;
        private LayoutInflater inflater;
        private Context context;


        /**
         * This adapter is an inner, non-static class so that its click handler can reach the outer
         * callPhone. The list comes from the warehouse's manager entry and must not be null,
         * because getCount reads its size.
         */
        public MangerListAdapter(Context context,ArrayList<Map> dataList) {
            this.dataList = dataList;
            this.context=context;
            inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row on every call instead of reusing convertView, then fills in the
            // name and phone.
            View view=inflater.inflate(R.layout.item_item_warehouse_manager,null);
            TextView    tv_manager_name=(TextView)view.findViewById(R.id.tv_manager_name);
            TextView  tv_manager_phone=(TextView)view.findViewById(R.id.tv_manager_phone);
            ImageView  iv_manager_phone=(ImageView) view.findViewById(R.id.iv_manager_phone);

            tv_manager_name.setText((String) dataList.get(position).get("name"));
            // Final so the click listener below dials this row's number.
            final  String phone=(String) dataList.get(position).get("phone");

            tv_manager_phone.setText(phone);


            iv_manager_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty phone shows a toast instead of dialing.
                    if (!TextUtils.isEmpty(phone)){
                        callPhone(phone,context);
                    }else {
                        ToastUtils.show(context,"该管理员暂无联系方式！");
                    }
                }
            });

            return view;
        }
    }


    /**
     * 仓库 内的参数列表 listview 适配器
     */

    class WarehouseInfoListAdapter extends BaseAdapter{
        ArrayList<Map> datalist;//数据数组
        LayoutInflater inflater;
        /**
         * Shows one title/content pair per row, taken from the warehouse's param entry; the list
         * must not be null.
         */
        public   WarehouseInfoListAdapter(Context context, ArrayList<Map> datalist){

            this.datalist   = datalist;
            inflater=LayoutInflater.from(context);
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
            View view=inflater.inflate(R.layout.item_enterlicense_detail_info,null);
            TextView tv_title=(TextView)view.findViewById(R.id.tv_keyname);
            TextView tv_param=(TextView)view.findViewById(R.id.tv_content);
            // The title gets a colon suffix. Null or empty content is shown as two dashes, so
            // content "" displays "--".
            tv_title.setText((String) datalist.get(position).get("title")+": ");
            String content=(String) datalist.get(position).get("content");
            tv_param.setText(TextUtils.isEmpty(content)?"--":content);
            return view;
        }
    }

    /**
     * Uses the CALL action, which places the call directly instead of opening the dialer; the
     * platform requires the CALL_PHONE permission for this. The given context starts the activity.
     */
    public  void  callPhone(String phone,Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }


}
