package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 人员类型列表
 */
public class PersonTypeAdapter extends ArrayAdapter<String> {

    public PersonTypeAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
