/*
 * Lists departments, each with a counter the user changes through minus and plus buttons. The
 * count is kept in the row's Map under "num", so chosen numbers survive rebinding and can be read
 * back from the data list. A row whose "N" value is 1 is labelled the lead unit, and its counter
 * cannot drop below 1; other rows stop at 0.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class SelectDeptNumberAdapter extends CommonAdapter<Map> {

    /**
     * 构造函数
     */
    public SelectDeptNumberAdapter(Context context, int layoutId, List<Map> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(final ViewHolder holder, final Map map, int position) {
        // "N" must be stored as a Double, or the cast throws; its int value alone decides
        // lead-unit status.
        final int n = ((Double) map.get("N")).intValue();
        final TextView tv_dept_num = (TextView) holder.getView(R.id.tv_dept_num);
        if (n == 1) {//牵头单位
            holder.setText(R.id.tv_dept_name, (String) map.get("NAME") + "(牵头单位)");
            // The lead unit's count starts at 1 in the map, and the view shows the map's count.
            if (map.get("num") == null) {
                map.put("num", 1);
            }
            tv_dept_num.setText(map.get("num") + "");
        } else {
            holder.setText(R.id.tv_dept_name, (String) map.get("NAME"));
            if (map.get("num") == null) {
                // Other units start at 0 on first bind; later binds keep whatever count is already
                // stored.
                map.put("num", 0);
            }
            tv_dept_num.setText(map.get("num") + "");
        }
        holder.setOnClickListener(R.id.iv_reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current number is parsed from the text view, while the floor check reads the
                // map; both are written together, so they stay in step.
                int num = Integer.parseInt(tv_dept_num.getText().toString());
                if (num != 0) {
                    if (n == 1) {
                        // For the lead unit at 1 the check fails and nothing changes; at 3 it
                        // becomes 2 in both the view and the map.
                        if ((int) map.get("num") > 1) {
                            num--;
                            tv_dept_num.setText(num + "");
                            map.put("num", num);
                        }
                    } else {
                        // For other units a count of 0 is already skipped by the outer check, so
                        // this decrements only from 1 upward.
                        if ((int) map.get("num") > 0) {
                            num--;
                            tv_dept_num.setText(num + "");
                            map.put("num", num);
                        }
                    }
                }

            }
        });
        holder.setOnClickListener(R.id.iv_plus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv_dept_num.getText().toString());
                // Plus has no upper bound.
                tv_dept_num.setText((num + 1) + "");
                map.put("num", (num + 1));
            }
        });
    }
}
