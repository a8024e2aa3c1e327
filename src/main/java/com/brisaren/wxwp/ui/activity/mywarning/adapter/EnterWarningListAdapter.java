/*
 * Binds one warning record, held as a map of string keys to objects, into a RecyclerView list row.
 * Each bind first chooses the label pair and fills the name and date fields from the numeric
 * warnMode. For records that carry isRelieve, it then overrides some of those labels according to
 * warnType. Because row holders are reused, each bind restores the limit label's visibility before
 * the switch can hide it again.
 */
package com.brisaren.wxwp.ui.activity.mywarning.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class EnterWarningListAdapter extends CommonAdapter<Map<String, Object>> {
    public EnterWarningListAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Map<String, Object> item, int position) {
        viewHolder.setText(R.id.tv_warn_name, (String) item.get("showTitle"));
        // warnMode must be present and stored as a Double; intValue truncates, so 3.0 selects case
        // 3.
        int warnMode = ((Double) item.get("warnMode")).intValue();
        // Holders are reused across rows, so a limit label hidden by mode 5 for an earlier row is
        // made visible again here before the switch runs.
        viewHolder.setVisible(R.id.tv_limit_describe, true);
        switch (warnMode) {
            case 1:
                viewHolder.setText(R.id.tv_content_describe, "证照编号：");
                viewHolder.setText(R.id.tv_limit_describe, "有效截止日期：");
                viewHolder.setText(R.id.tv_warn_content, (String) item.get("showName"));
                viewHolder.setText(R.id.tv_time_limit, (String) item.get("showDate"));
                break;
            // Mode 2 sets the same labels and fields as mode 1.
            case 2:
                viewHolder.setText(R.id.tv_content_describe, "证照编号：");
                viewHolder.setText(R.id.tv_limit_describe, "有效截止日期：");
                viewHolder.setText(R.id.tv_warn_content, (String) item.get("showName"));
                viewHolder.setText(R.id.tv_time_limit, (String) item.get("showDate"));
                break;

            case 3:
                viewHolder.setText(R.id.tv_content_describe, "隐患描述：");
                viewHolder.setText(R.id.tv_limit_describe, "整改时限：");
                viewHolder.setText(R.id.tv_warn_content, (String) item.get("showName"));
                viewHolder.setText(R.id.tv_time_limit, (String) item.get("showDate"));
                break;
            case 4:
                viewHolder.setText(R.id.tv_content_describe, "物品名称：");
                viewHolder.setText(R.id.tv_limit_describe, "产生预警日期：");
                viewHolder.setText(R.id.tv_warn_content, (String) item.get("showName"));
                viewHolder.setText(R.id.tv_time_limit, (String) item.get("showDate"));
                break;
            // Mode 5 hides the limit label with INVISIBLE, which keeps its space in the row, and
            // blanks the date instead of showing showDate.
            case 5:
                viewHolder.setText(R.id.tv_content_describe, "隐患描述：");
                ((TextView) viewHolder.getView(R.id.tv_limit_describe)).setVisibility(View.INVISIBLE);
                viewHolder.setText(R.id.tv_time_limit, "");
                viewHolder.setText(R.id.tv_warn_content, (String) item.get("showName"));
                break;
            // Any other mode leaves the four fields holding whatever text they already had.
            default:
                break;
        }
        // The presence of isRelieve alone, whatever its value, switches the row to the relieved
        // form, and the limit label text is replaced for every mode.
        if (item.get("isRelieve") != null) {
            viewHolder.setText(R.id.tv_limit_describe, "解除预警时间：");
            // warnType defaults to 0 when missing, which matches no branch below and so keeps the
            // content label set by the switch.
            int warnType = 0;
            if (item.get("warnType") != null) {
                warnType = ((Double) item.get("warnType")).intValue();
            }

            if (warnType == 1) {
                viewHolder.setText(R.id.tv_content_describe, "企业名称：");
            }
            if (warnType == 2) {
                viewHolder.setText(R.id.tv_content_describe, "仓库名称：");
            }
            // For types 3 and 4 the limit label is made visible again and showDate is written,
            // undoing mode 5's blanking. For example, mode 5 with warnType 3 ends with a visible
            // label and the date shown.
            if (warnType == 3 || warnType ==4) {
                viewHolder.setText(R.id.tv_content_describe, "工地名称：");
                viewHolder.setVisible(R.id.tv_limit_describe, true);
                viewHolder.setText(R.id.tv_time_limit, (String) item.get("showDate"));
            }

        }
    }
}
