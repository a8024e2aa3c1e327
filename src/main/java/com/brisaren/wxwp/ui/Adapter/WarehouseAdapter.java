/*
 * Lists warehouses by filling the hooks of BsBaseAdapter: buildView inflates item_warehouse,
 * buildHolder caches the row's views, and bindData writes the warehouse name, area, enterprise and
 * address and wires two buttons. The records button opens WarehouseRecordsActivity and the details
 * button opens WarehouseDetailActivity, each carrying the bound row's warehouse id and table name.
 * The row matching the base class's selected index also shows a triangle and a check marker.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.blastingsite.WarehouseList;
import com.brisaren.wxwp.ui.activity.WarehouseDetailActivity;
import com.brisaren.wxwp.ui.activity.WarehouseRecordsActivity;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.WidgetUtils;

import java.util.List;

public class WarehouseAdapter extends BsBaseAdapter<WarehouseList, WarehouseAdapter.ViewHolder> {
    private static String TAG = "yzs_" + WarehouseAdapter.class.getSimpleName();

    public WarehouseAdapter(Context context, List<WarehouseList> list) {
        super(context, list);
    }

    @Override
    public View buildView(LayoutInflater inflater, WarehouseList blastingBean, int position) {
        return inflate(R.layout.item_warehouse);
    }

    @Override
    public ViewHolder buildHolder(View convertView, WarehouseList blastingBean, int position) {
        ViewHolder holder = new ViewHolder();
        holder.tv_title = (TextView) convertView.findViewById(R.id.item_title);
        holder.tv_area = (TextView) convertView.findViewById(R.id.item_area);
        holder.tv_enterpriseId = (TextView) convertView.findViewById(R.id.item_enterpriseId);
        holder.tv_warehouseAddress = (TextView) convertView.findViewById(R.id.item_warehouseAddress);

        holder.iv_triangle = (ImageView) convertView.findViewById(R.id.imageview_triangle);
        holder.iv_choice = (ImageView) convertView.findViewById(R.id.imageview_choice);

        holder.btn_records = (TextView) convertView.findViewById(R.id.item_btn_record);
        holder.btn_details = (TextView) convertView.findViewById(R.id.item_btn_details);

        return holder;
    }

    @Override
    public void bindData(ViewHolder holder, WarehouseList bean, final int itemIdx) {
        // Text comes from list at itemIdx rather than from the bean argument, so both must refer
        // to the same row.
        holder.tv_title.setText(list.get(itemIdx).getWarehouseName());
        holder.tv_area.setText(list.get(itemIdx).getAreaName());
        holder.tv_enterpriseId.setText(list.get(itemIdx).getEnterpriseName());
        holder.tv_warehouseAddress.setText(list.get(itemIdx).getWarehouseAddress());

        // The selected index is one-based with 0 meaning none: when getSelectItemIndex() returns
        // 3, only the row at itemIdx 2 shows the markers; when it returns 0 the comparison is
        // against -1, so every row hides them. Hiding on the other rows matters because recycled
        // rows may still carry a previous row's visible markers.
        if (itemIdx != getSelectItemIndex() - 1) {
            holder.iv_triangle.setVisibility(View.GONE);
            holder.iv_choice.setVisibility(View.GONE);
        } else {
            if (getSelectItemIndex() != 0) {
                holder.iv_triangle.setVisibility(View.VISIBLE);
                holder.iv_choice.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on every bind and capture itemIdx, so a recycled row opens the
        // warehouse it currently shows. Each click hides the soft keyboard first, and
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
        holder.btn_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "warehouse btn_records");
                WidgetUtils.hideSoftInputWindow(context, v);
                Intent intent = new Intent(context, WarehouseRecordsActivity.class);
                // The warehouse id goes out under the key repertoryId here, while the details
                // screen receives it as warehouseId.
                intent.putExtra("repertoryId", list.get(itemIdx).getWarehouseId());
                intent.putExtra("tableName", list.get(itemIdx).getTableName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.hideSoftInputWindow(context, v);
                Intent intent = new Intent(context, WarehouseDetailActivity.class);
                intent.putExtra("title", list.get(itemIdx).getWarehouseName());
                intent.putExtra("warehouseId", list.get(itemIdx).getWarehouseId());
                intent.putExtra("tableName", list.get(itemIdx).getTableName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Hands the base class the warehouse name and enterprise name of a row as the strings for its
     * filterDatas hook.
     */
    @Override
    public String[] filterDatas(WarehouseList bean) {
        return new String[]{bean.getWarehouseName(), bean.getEnterpriseName()};
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_area;
        TextView tv_enterpriseId;
        TextView tv_warehouseAddress;

        ImageView iv_triangle;
        ImageView iv_choice;

        TextView btn_records;
        TextView btn_details;

        RelativeLayout rl_choice;
    }
}
