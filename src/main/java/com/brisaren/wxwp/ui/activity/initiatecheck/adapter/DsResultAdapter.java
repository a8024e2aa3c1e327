/*
 * Shows search results held as raw maps, one row per map, always with the name and with the
 * department only for person entries.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class DsResultAdapter extends CommonAdapter<Map> {

    public DsResultAdapter(Context context, int layoutId, List<Map> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, Map entity, int position) {
        // The values under name, type and dept are cast to String, so a value of any other type
        // throws ClassCastException.
        holder.setText(R.id.tv_name, (String) entity.get("name"));

        String type = (String) entity.get("type");
        // Hidden first on every bind, so a recycled row that showed a person's department is reset
        // for other types.
        holder.setVisible(R.id.tv_dept, false);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("person")) { // 人员类型时显示部门信息
                holder.setVisible(R.id.tv_dept, true);
                holder.setText(R.id.tv_dept, (String) entity.get("dept"));
            }
        }
    }

}
