/*
 * Shows a list of strings as single-text rows, optionally switching the text to a second color. A
 * fresh row is inflated on each getView call, and setFontColor decides the color used for rows
 * drawn after it.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;

import java.util.List;

public class GoodTableAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;

    private int niFont = -1;

    public GoodTableAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = LayoutInflater.from(context).inflate(R.layout.list_item_good_table, null);

        TextView nameText = (TextView) convertView.findViewById(R.id.list_good_table_name);

        nameText.setText(list.get(position));

        // Only the value 1 applies the text2 color; the default -1 or any other value keeps the
        // color defined in the row layout, since each row is newly inflated.
        if (niFont == 1) {
            nameText.setTextColor(context.getResources().getColor(R.color.text2));
        }

        return convertView;
    }

    public void setFontColor(int niFont) {
        this.niFont = niFont;
    }
}
