package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.mbzs.bean.Person;

import java.util.List;

/**
 * One grid cell per person, showing the person's name.
 */
public class PersonShowAdapter extends BaseAdapter {
    private Context context;
    private List<Person> list;

    public PersonShowAdapter(Context context, List<Person> list) {
        this.context = context;
        this.list = list;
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
        TextView nameText = (TextView) convertView;
        if (nameText == null) {
            nameText = new TextView(context);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            nameText.setPadding(pad, pad, pad, pad);
            nameText.setGravity(Gravity.CENTER);
        }
        nameText.setText(list.get(position).getName());
        return nameText;
    }
}
