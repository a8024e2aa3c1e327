/*
 * Binds process-record maps into list rows, showing each record's creation time and its status
 * text with spaces turned into line breaks.
 */
package com.brisaren.wxwp.ui.activity.mywarning.adapter;

import android.content.Context;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class ProcessRecordAdapter extends CommonAdapter<Map<String, Object>> {
    public ProcessRecordAdapter(Context context, int layoutId, List<Map<String, Object>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Map<String, Object> item, int position) {
        viewHolder.setText(R.id.tv_time_record, (String) item.get("CREATE_TIME"));
        String statusStr = (String) item.get("STATUS");
        // STATUS must be non-null. Each space becomes a newline so the parts stack vertically,
        // e.g. "A B C" shows on three lines.
        statusStr = statusStr.replace(" ", "\n");
        viewHolder.setText(R.id.tv_progress_record, statusStr);
    }
}
