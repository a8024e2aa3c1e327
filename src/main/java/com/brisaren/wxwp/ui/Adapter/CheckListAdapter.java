/*
 * Shows check items held as maps, numbering each row from 1 and showing its CONTENT value.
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

public class CheckListAdapter extends BaseAdapter {

    ArrayList<Map> list;
    LayoutInflater inflater;
    public CheckListAdapter(Context context, ArrayList<Map> list){
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call; convertView is never reused.
        View mView=inflater.inflate(R.layout.item_check_list,null);

        TextView number= (TextView) mView.findViewById(R.id.item_check_currentnumber);
        TextView data=(TextView)mView.findViewById(R.id.item_check_data);

        // The addition runs before the string concatenation, so position 0 shows "1-" and position
        // 4 shows "5-".
        number.setText(position+1+"-");
        data.setText((String) this.list.get(position).get("CONTENT"));

        return mView;
    }
}
