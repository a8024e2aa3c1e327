/*
 * Binds leader entries stored as maps to rows with a radio button and a label. The button is not
 * clickable and only mirrors the map's "Checked" value, which must be a non-null Boolean because
 * it is unboxed.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class SelectSHLeaderAdapter extends CommonAdapter<Map<String, Object>> {
    public SelectSHLeaderAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Map<String, Object> item, int position) {
        RadioButton rb_selected = viewHolder.getView(R.id.rb_selected);
        rb_selected.setClickable(false);
        if ((Boolean) item.get("Checked")){
            rb_selected.setChecked(true);
        }else{
            rb_selected.setChecked(false);
        }
        // The label is built as NAME(FULL_NAME), with "-PHONE" added only when PHONE is present;
        // for example NAME "A", FULL_NAME "B" and PHONE "123" give "A(B)-123".
        String name =  (String) item.get("NAME")+"("+(String) item.get("FULL_NAME")+")";
        if(item.get("PHONE")!=null){
        	name+= "-"+(String) item.get("PHONE");
        }
        viewHolder.setText(R.id.tv_leader_name, name);
    }

}
