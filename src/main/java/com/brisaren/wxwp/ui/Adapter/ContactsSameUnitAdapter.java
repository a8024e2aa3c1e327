/*
 * Shows each unit of a list of maps as its full name followed by its people count in brackets. The
 * list is used as given, with a page counter that starts at 1 and is exposed for the caller.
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

public class ContactsSameUnitAdapter extends BaseAdapter {

    LayoutInflater inflater;

    private ArrayList<Map> dataList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private int page;

    public ArrayList<Map> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Map> dataList) {
        this.dataList = dataList;
    }

    public ContactsSameUnitAdapter(Context context, ArrayList<Map> dataList) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        page = 1;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View conView;

        // A new row view is inflated on each call, and the recycled view passed in is not used.
        conView = inflater.inflate(R.layout.item_contacts_sameunit, null);

        TextView nameView = (TextView) conView.findViewById(R.id.contacts_sameunit_tv_name);

        String unitName = (String) (dataList.get(i).get("FULL_NAME"));
        // PEOPLE_SUM must be a non-null Double. longValue drops the fraction, so 12.0 becomes "12"
        // and the row reads the name, three spaces, then "(12)".
        String unitSum = String.valueOf(((Double) dataList.get(i).get("PEOPLE_SUM")).longValue());
        nameView.setText(unitName + "   " + "(" + unitSum + ")");

        return conView;
    }

}
