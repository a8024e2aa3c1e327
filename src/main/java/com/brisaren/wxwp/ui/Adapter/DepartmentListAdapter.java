/*
 * Lists departments as their full name and people count, using the same map keys as the same-unit
 * contacts list. Unlike that list, a null datalist counts as empty, and the page counter starts at
 * 1 for the caller to read or advance.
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

public class DepartmentListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<Map> datalist;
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

    public DepartmentListAdapter(Context context, ArrayList<Map> datalist) {
        inflater = LayoutInflater.from(context);
        this.datalist = datalist;
        page = 1;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives;
        // getItem and getView still expect a list.
        if (datalist != null) {
            return datalist.size();
        } else {
            return 0;
        }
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
        conView = inflater.inflate(R.layout.item_contacts_departmentlist, null);
        TextView nameView = (TextView) conView.findViewById(R.id.contacts_department_tv_name);

        String unitName = (String) (datalist.get(i).get("FULL_NAME"));
        // PEOPLE_SUM must be a non-null Double, and its fraction is dropped: 7.0 gives "(7)",
        // placed after two spaces.
        String unitSum = String.valueOf(((Double) datalist.get(i).get("PEOPLE_SUM")).longValue());
        nameView.setText(unitName +"  "+ "(" + unitSum + ")");
        return conView;
    }
}
