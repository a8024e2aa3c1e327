/*
 * Binds check records in a RecyclerView through CommonAdapter, one map per record. Each row shows
 * the start date and who checked, plus a status icon, label and colour for the hazard and
 * rectification state. The numbers in the map are read as Doubles and converted to int before they
 * are compared.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Map;

public class EntInfoCheckRecordsAdapter extends CommonAdapter<Map> {

    private Context mContext;
    LayoutInflater inflater;



    public EntInfoCheckRecordsAdapter(Context context, ArrayList<Map> datas) {
        super(context, R.layout.item_ent_info_checkrecords, datas);
        mContext = context;


    }

    @Override
    protected void convert(ViewHolder viewHolder, Map item, int position) {
        //日期
        viewHolder.setText(R.id.item_entinfo_date, item.get("taskStartTime").toString().substring(0,10));
        //此条记录的按完成情况显示状态图片
        ImageView checkstatus = viewHolder.getView(R.id.item_entinfo_checkstatus);
        TextView statusdesc = viewHolder.getView(R.id.item_entinfo_stausDesc);
        // A missing checkType counts as 1, which shows fullName; any other type shows the fixed
        // self-check label instead.
        int type = 1;
        if (item.get("checkType")!=null){
            type =((Double) item.get("checkType")).intValue();
        }
        if (type==1){
            viewHolder.setText(R.id.item_entinfo_fullName, item.get("fullName").toString());
        }else {
            viewHolder.setText(R.id.item_entinfo_fullName, "企业自查");
        }

        //ishidden为0表示没有隐患
        if (((Double) item.get("ishidden")).intValue() == 0) {
            checkstatus.setImageResource(R.drawable.satisfied);
            statusdesc.setText("（没有隐患）");
            statusdesc.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            // ishidden, isreform and isfinish must all be present as Doubles, because unboxing a
            // missing value fails.
            int count = ((Double) item.get("isreform")).intValue();
            int isfinish = ((Double) item.get("isfinish")).intValue();
            if (count == 0) { //0表示已经全部整改，否则为未整改项数
                checkstatus.setImageResource(R.drawable.noinvolving);
                statusdesc.setText("（隐患已整改）");
                statusdesc.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                checkstatus.setImageResource(R.drawable.notsatisfied);
                statusdesc.setText("(" + count + "项未整改)");
                statusdesc.setTextColor(mContext.getResources().getColor(R.color.red1));
            }
        }

    }
}
