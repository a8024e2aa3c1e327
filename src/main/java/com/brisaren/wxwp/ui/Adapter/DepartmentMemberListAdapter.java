/*
 * Shows one department member per row, with the name, sex and phone read as Strings from each map.
 * The list can be swapped through setDatalist, and the page counter starts at 1 for the caller.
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

public class DepartmentMemberListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<Map> datalist;
    Context context;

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

    int page;

    public DepartmentMemberListAdapter(Context context, ArrayList<Map> datalist) {
        inflater = LayoutInflater.from(context);
        this.datalist = datalist;
        this.context = context;
        page = 1;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View conView;

        // Each call inflates a new row, and the recycled view is not used.
        conView = inflater.inflate(R.layout.item_contacts_department_memberlist, null);
        TextView nameView = (TextView) conView.findViewById(R.id.item_departmentMember_name);
        TextView sexView = (TextView) conView.findViewById(R.id.item_departmentMember_sex);
        TextView phoneView = (TextView) conView.findViewById(R.id.item_departmentMember_phone);

        // Each of the three values must be a String or null, since any other type stored under
        // these keys fails the cast.
        nameView.setText((String) (datalist.get(i).get("name")));
        sexView.setText((String) (datalist.get(i).get("sex")));
        phoneView.setText((String) (datalist.get(i).get("phone")));
        return conView;
    }
}
