/*
 * Shows a list of maps as label and value rows, taking each row's label from "name" and its value
 * from "val". Each row's two TextViews are found once and kept in a ViewHolder on the view's tag,
 * so recycled rows skip the lookups. A row whose name is 性别 gets its value code translated for
 * display.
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

public class JurisdictionDetailsAdapter extends BaseAdapter {
    /**
     * Each map must hold String values under "name" and "val", because getView casts "val" to
     * String and compares "name" directly.
     */
    ArrayList<Map> datalist;
    LayoutInflater inflater;

    public JurisdictionDetailsAdapter(Context context, ArrayList<Map> list) {
        //inflater是用来自动绑定R.layout.item_jurisdiction_details这个xml布局文件的
        inflater = LayoutInflater.from(context);
        this.datalist = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached; otherwise the holder stored on the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_jurisdiction_details, null);
            holder.name = (TextView) view.findViewById(R.id.tv_more_name);
            holder.val = (TextView) view.findViewById(R.id.tv_more_val);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The name is joined with " :" by string concatenation, so a name of "电话" shows as "电话 :".
        holder.name.setText(datalist.get(position).get("name") + " :");
        holder.val.setText((String) datalist.get(position).get("val"));
        // Only the codes "1" and "2" are replaced, by 男 and 女; any other value, such as "0", keeps
        // the raw text set just above.
        if (datalist.get(position).get("name").equals("性别")) {
            String sex = (String) datalist.get(position).get("val");
            if (sex.equals("1")) {
                holder.val.setText("男");
            } else if (sex.equals("2")) {
                holder.val.setText("女");
            }
        }
        return view;
    }

    static class ViewHolder {
        TextView name;
        TextView val;
    }
}
