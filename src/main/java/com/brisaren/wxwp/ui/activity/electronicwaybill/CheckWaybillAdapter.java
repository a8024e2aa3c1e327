/*
 * Binds each EnterInfo to a row showing vehicle and enterprise text, a plan start and end date,
 * and a nested list of the checklists chosen for that row. On bind, convert writes default dates
 * into the EnterInfo itself, so later date checks always compare against a real value. selectDate
 * opens a date picker and writes the picked day back into getDatas() at the row position, keeping
 * end no earlier than start. Tapping the checklist text opens CheckInventoryListAct with the row's
 * full checklist list and its position.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.CheckItemAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckInventoryListAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CheckWaybillAdapter extends CommonAdapter<EnterInfo> {

    private final int mType;
    /**
     * Needed because the date dialog and startActivity are both launched from it.
     */
    private final Activity activity;
    private final int mStart;

    public CheckWaybillAdapter(Activity activity, int type, int start, Context context, List<EnterInfo> list) {
        super(context, R.layout.check_start_waybill_item, list);
        this.activity = activity;
        this.mStart = start;
        this.mType = type;
    }

    @Override
    protected void convert(final ViewHolder holder, EnterInfo o, final int position) {
        holder.setText(R.id.tv_car_id, o.getWaybillCarId());
        holder.setText(R.id.tv_car_color, o.getWaybillCarColor());
        holder.setText(R.id.tv_enter_name, o.getEnterpriseName());
        final TextView tv_end_time = (TextView) holder.getView(R.id.tv_end_time);
        final TextView tv_start_time = (TextView) holder.getView(R.id.tv_start_time);
        //第一次默认赋值
        if (o.getStart_time() != 0) {
            tv_start_time.setText(Utils.getDateToStrings(o.getStart_time()));
        } else {
            tv_start_time.setText(BasicParams.getCurDate());
            o.setStart_time(getTimesmorning());
        }

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(1, tv_start_time, tv_end_time, position);
            }
        });

        if (o.getEnd_time() != 0) {
            tv_end_time.setText(Utils.getDateToStrings(o.getEnd_time()));
        } else {
            tv_end_time.setText(BasicParams.getCurDate());
            // The default end is midnight today plus 100 ms. Both dates show the same day, yet the
            // end already sorts after the start.
            o.setEnd_time(getTimesmorning() + 100);
        }

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(2, tv_start_time, tv_end_time, position);
            }
        });

        final TextView view = (TextView) holder.getView(R.id.tv_inventor);
        //第一次默认赋值
        if (!TextUtils.isEmpty(o.getInventor())) {
            view.setText(o.getInventor());
            view.setTextColor(mContext.getResources().getColor(R.color.balck1));
        } else {
            view.setText("未选择检查清单");
            view.setTextColor(mContext.getResources().getColor(R.color.balck4));
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are made on every bind because a recycled holder
        // may still carry another row's adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final List<CheckInventorModel.RowsBean> list = o.getList();
        CheckItemAdapter adapter;
        // CheckItemAdapter receives the row position, the checked subset and the full list. The
        // full list may be null here.
        if (list != null && list.size() > 0) {
            //有数据时找出选中的检查单传入adapter显示
            List<CheckInventorModel.RowsBean> checked = new ArrayList<>();
            for (CheckInventorModel.RowsBean rowsBean : list) {
                if (rowsBean.isChecked()) {
                    checked.add(rowsBean);
                }
            }
            adapter = new CheckItemAdapter(mContext, position, checked, list);
        } else {
            adapter = new CheckItemAdapter(mContext, position, new ArrayList<CheckInventorModel.RowsBean>(), list);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The cast requires the list's runtime class to implement Serializable. The pos
                // extra is the row index, and the fragment's onEvent indexes getDatas() by the
                // event's pos.
                bundle.putSerializable("list", (Serializable) list);
                bundle.putInt("pos", position);
                Intent intent = new Intent(mContext, CheckInventoryListAct.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * type 1 edits the start and type 2 edits the end. It indexes canlendar directly, so the array
     * needs three slots. The calendars are created fresh on every call, so the dialog opens at
     * today's date, not the stored one.
     */
    private void selectDate(final int type, final TextView start_time, final TextView tv_end_time, final int pos) {
        final Calendar[] canlendar = {Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA), Calendar.getInstance(Locale.CHINA)};
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                canlendar[type].set(Calendar.YEAR, year);
                canlendar[type].set(Calendar.MONTH, monthOfYear);
                canlendar[type].set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String curDate = format.format(canlendar[type].getTime());
                //格式化后再解析，只保留日期部分
                try {
                    Date parse = format.parse(curDate);
                    // Example: if the stored end is midnight of day D and the user picks day D+2
                    // as the start, the end is also set to D+2 midnight, so start equals end.
                    if (type == 1) {
                        //如果开始时间大于结束时间 那么将结束时间赋值为所选时间
                        if (parse.getTime() > getDatas().get(pos).getEnd_time()) {
                            getDatas().get(pos).setEnd_time(parse.getTime());

                            canlendar[2].set(Calendar.YEAR, year);
                            canlendar[2].set(Calendar.MONTH, monthOfYear);
                            canlendar[2].set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            tv_end_time.setText(curDate);
                        }
                        getDatas().get(pos).setStart_time(parse.getTime());
                        start_time.setText(curDate);
                    } else {
                        //结束时间不能小于开始时间
                        if (parse.getTime() < getDatas().get(pos).getStart_time()) {
                            Toast.makeText(activity, "请选择\"计划结束时间\"大等于\"计划开始时间\"", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getDatas().get(pos).setEnd_time(parse.getTime());
                        tv_end_time.setText(curDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, canlendar[type].get(Calendar.YEAR), canlendar[type].get(Calendar.MONTH), canlendar[type].get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * 获得当天零点时间
     */
    public static long getTimesmorning() {
        // Uses the default-locale calendar and zeroes every field below the day. The result is the
        // epoch milliseconds of today at 00:00:00.000 in the device time zone.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
