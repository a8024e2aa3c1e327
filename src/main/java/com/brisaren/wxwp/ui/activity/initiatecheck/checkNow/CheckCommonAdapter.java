/*
 * Binds each EnterInfo row to the check_start_item layout. Each row shows the enterprise name with
 * a danger-type icon, a planned start and end date, and a nested list of the row's checked
 * inventory items. convert fills in missing dates with today's values and writes them back into
 * the item, so the data list itself holds those defaults afterwards. Tapping a date opens
 * selectDate, which edits the same item through getDatas() at the position captured when the row
 * was bound, and keeps the end date from falling before the start date. Tapping the inventory line
 * opens CheckInventoryListAct with the row's full item list and its position.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.ui.activity.initiatecheck.adapter.CheckItemAdapter;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.CheckInventorModel;
import com.brisaren.wxwp.ui.activity.initiatecheck.model.EnterInfo;
import com.brisaren.wxwp.ui.view.LabelsView;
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

public class CheckCommonAdapter extends CommonAdapter<EnterInfo> {
    private final Activity mActivity;
    /**
     * A value of 1 shows the name as a single text line with its icon drawn to the left; any other
     * value splits the name into labels and uses the separate image view for the icon.
     */
    private final int mType;
    private final int mStart;

    public CheckCommonAdapter(Activity activity, int type, int start, Context context, List<EnterInfo> list) {
        super(context, R.layout.check_start_item, list);
        mActivity = activity;
        mStart = start;
        mType = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, EnterInfo item, final int position) {

        ImageView ivImg = viewHolder.getView(R.id.iv_img);
        LinearLayout layout = viewHolder.getView(R.id.layout);
        TextView tvName = viewHolder.getView(R.id.tv_name);
        if (mType == 1) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.getEnterpriseName());
            layout.setVisibility(View.GONE);
            // The danger type is turned into a string so the switch in setNameImage can match
            // multi-digit codes such as "21"; codes that are not listed fall back to the default
            // icon.
            setNameImage(tvName, item.getDangerType() + "");
        } else {
            tvName.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            LabelsView labelsView = viewHolder.getView(R.id.ent_info_ll_tagLayout);
            String names = item.getEnterpriseName();  // 逗号分隔的名称字符串 "标签1,标签2,标签3"
            String[] labels = names.split(",");     // 转成字符串数组
            labelsView.setLabels(labels);
            setNameImage(ivImg, item.getDangerType() + "");
        }
        final TextView tv_end_time = viewHolder.getView(R.id.tv_end_time);
        final TextView tv_start_time = viewHolder.getView(R.id.tv_start_time);

        // A zero start time means none is set yet. Today's date is shown, and the start of today
        // is stored in the item, so the range checks in selectDate always have a value to compare
        // against.
        if (item.getStart_time() != 0) {
            tv_start_time.setText(Utils.getDateToStrings(item.getStart_time()));
        } else {
            tv_start_time.setText(BasicParams.getCurDate());
            item.setStart_time(getTimesmorning());
        }
        // position is fixed when the row is bound; selectDate uses it to reach the same item
        // through getDatas().
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(1, tv_start_time, tv_end_time, position);
            }
        });
        if (item.getEnd_time() != 0) {
            tv_end_time.setText(Utils.getDateToStrings(item.getEnd_time()));
        } else {
            tv_end_time.setText(BasicParams.getCurDate());
            // The default end is 100 ms after today's midnight, so it is later than the default
            // start. For example, picking today as the start stores midnight, which is not greater
            // than midnight plus 100, so the end is left alone.
            item.setEnd_time(getTimesmorning() + 100);

        }
        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(2, tv_start_time, tv_end_time, position);
            }
        });

        TextView tvInventor = viewHolder.getView(R.id.tv_inventor);
        // A null or empty inventor shows a grey placeholder prompt instead of a name.
        if (!TextUtils.isEmpty(item.getInventor())) {
            tvInventor.setText(item.getInventor());
            tvInventor.setTextColor(mContext.getResources().getColor(R.color.balck1));
        } else {
            tvInventor.setText("未选择检查清单");
            tvInventor.setTextColor(mContext.getResources().getColor(R.color.balck4));
        }
        CheckItemAdapter adapter;
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are set on every bind, because the row view may
        // have been recycled from another position.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final List<CheckInventorModel.RowsBean> list = item.getList();
        // Only rows flagged as checked go into the list that is displayed; the full list is still
        // handed to the nested adapter along with the row position.
        if (list != null && list.size() > 0) {
            List<CheckInventorModel.RowsBean> listTitle = new ArrayList<>();
            for (CheckInventorModel.RowsBean list1 : list) {
                if (list1.isChecked()) {
                    listTitle.add(list1);
                }
            }
            adapter = new CheckItemAdapter(mContext, position, listTitle, list);
        } else {
            // With a null or empty list, the nested adapter gets an empty displayed list plus the
            // original list value, which may itself be null.
            adapter = new CheckItemAdapter(mContext, position, new ArrayList<CheckInventorModel.RowsBean>(), list);

        }

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tvInventor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The full list, not the checked subset, goes to the next screen together with the
                // position captured at bind time.
                b.putSerializable("list", (Serializable) list);
                b.putInt("pos", position);
                Intent intent = new Intent(mContext, CheckInventoryListAct.class);
                intent.putExtras(b);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Opens a date picker for either the start (type 1) or the end (type 2) of row pos, and writes
     * the chosen day back to both the item and its text view. Each call builds new calendars set
     * to the current time, so the picker opens on today rather than on the row's stored date.
     */
    private void selectDate(final int type, final TextView start_time, final TextView end_time, final int pos) {
        final Calendar[] canlendar = {Calendar.getInstance(Locale.CHINA),
                Calendar.getInstance(Locale.CHINA),
                Calendar.getInstance(Locale.CHINA)};
        DatePickerDialog dialog = new DatePickerDialog(mActivity,
                new DatePickerDialog.OnDateSetListener() {

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        canlendar[type].set(Calendar.YEAR, year);
                        canlendar[type].set(Calendar.MONTH, monthOfYear);
                        canlendar[type].set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Formatting and then re-parsing with a day-only pattern drops the time of
                        // day. The stored value is therefore local midnight of the picked day, the
                        // same form that getTimesmorning produces.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String copyTime = format.format(canlendar[type].getTime());
                        Date date = null;

                        try {
                            date = format.parse(copyTime);
                            if (type == 1) {
                                // Picking a start later than the current end moves the end to the
                                // same day, so the range never inverts; a start equal to the end
                                // leaves the end unchanged.
                                if (date.getTime() > getDatas().get(pos).getEnd_time()) {
                                    getDatas().get(pos).setEnd_time(date.getTime());
                                    canlendar[2].set(Calendar.YEAR, year);
                                    canlendar[2].set(Calendar.MONTH, monthOfYear);
                                    canlendar[2].set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    end_time.setText(copyTime);
                                }
                                getDatas().get(pos).setStart_time(date.getTime());
                                start_time.setText(copyTime);
                            } else {
                                // An end earlier than the start is refused with a toast, and
                                // nothing is changed. An end on the same day as the start passes,
                                // because both are midnight values.
                                if (date.getTime() < getDatas().get(pos).getStart_time()) {
                                    Toast.makeText(mActivity,
                                            "请选择\"计划结束时间\"大等于\"计划开始时间\"", Toast.LENGTH_SHORT)
                                            .show();
                                    return;
                                }
                                getDatas().get(pos).setEnd_time(date.getTime());
                                end_time.setText(copyTime);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, canlendar[type].get(Calendar.YEAR), canlendar[type]
                .get(Calendar.MONTH), canlendar[type]
                .get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Picks the icon for a danger-type code string. Codes "40" and "44" share one icon, and any
     * code not listed gets the default icon.
     */
    private void setNameImage(ImageView imageView, String i) {
        switch (i) {
            case "1":
                imageView.setImageResource(R.mipmap.qiangzhidaoyao_icon);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.weihuapin_icon);
                break;
            case "21":
                imageView.setImageResource(R.mipmap.judu_icon);
                break;
            case "22":
                imageView.setImageResource(R.mipmap.yizhibao_icon);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.minbaodanwei);
                break;
            case "31":
                imageView.setImageResource(R.mipmap.minbaocangku);
                break;
            case "32":
                imageView.setImageResource(R.mipmap.minbaogongdi);
                break;
            case "40":
            case "44":
                imageView.setImageResource(R.mipmap.icon_warehouse_qz);
                break;
            case "41":
                imageView.setImageResource(R.mipmap.icon_warehouse_wh);
                break;
            case "42":
                imageView.setImageResource(R.mipmap.icon_warehouse_yh);
                break;
            case "43":
                imageView.setImageResource(R.mipmap.icon_warehouse_xsa);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.fangshexingwup_icon);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.yanhuabaozhu_icon);
                break;
            case "7":
                imageView.setImageResource(R.mipmap.sanzhuangqiyou_icon);
                break;
            case "6":
                imageView.setImageResource(R.mipmap.xiaosuanan_icon);
                break;
            case "9":
                imageView.setImageResource(R.mipmap.nu_icon);
                break;
            case "10":
                imageView.setImageResource(R.mipmap.guanzhidaoju_icon);
                break;
            case "11":
                imageView.setImageResource(R.mipmap.shedingqi_icon);
                break;
            case "8":
                imageView.setImageResource(R.mipmap.dianziyundang1);
                break;
            default:
                imageView.setImageResource(R.mipmap.duolei);
                break;
        }
    }

    /**
     * Uses the same code-to-icon mapping as the ImageView version but draws the icon to the left
     * of the text. Code "8" uses a different resource here than in the ImageView version.
     */
    private void setNameImage(TextView imageView, String i) {
        Drawable drawable;
        switch (i) {
            case "1":
                drawable = mContext.getResources().getDrawable(R.mipmap.qiangzhidaoyao_icon);
                break;
            case "2":
                drawable = mContext.getResources().getDrawable(R.mipmap.weihuapin_icon);
                break;
            case "21":
                drawable = mContext.getResources().getDrawable(R.mipmap.judu_icon);
                break;
            case "22":
                drawable = mContext.getResources().getDrawable(R.mipmap.yizhibao_icon);
                break;
            case "3":
                drawable = mContext.getResources().getDrawable(R.mipmap.minbaodanwei);
                break;
            case "31":
                drawable = mContext.getResources().getDrawable(R.mipmap.minbaocangku);
                break;
            case "32":
                drawable = mContext.getResources().getDrawable(R.mipmap.minbaogongdi);
                break;
            case "40":
            case "44":
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_warehouse_qz);
                break;
            case "41":
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_warehouse_wh);
                break;
            case "42":
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_warehouse_yh);
                break;
            case "43":
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_warehouse_xsa);
                break;
            case "4":
                drawable = mContext.getResources().getDrawable(R.mipmap.fangshexingwup_icon);
                break;
            case "5":
                drawable = mContext.getResources().getDrawable(R.mipmap.yanhuabaozhu_icon);
                break;
            case "7":
                drawable = mContext.getResources().getDrawable(R.mipmap.sanzhuangqiyou_icon);
                break;
            case "6":
                drawable = mContext.getResources().getDrawable(R.mipmap.xiaosuanan_icon);
                break;
            case "9":
                drawable = mContext.getResources().getDrawable(R.mipmap.nu_icon);
                break;
            case "10":
                drawable = mContext.getResources().getDrawable(R.mipmap.guanzhidaoju_icon);
                break;
            case "11":
                drawable = mContext.getResources().getDrawable(R.mipmap.shedingqi_icon);
                break;
            case "8":
                drawable = mContext.getResources().getDrawable(R.mipmap.dianziyundan);
                break;
            default:
                drawable = mContext.getResources().getDrawable(R.mipmap.duolei);
                break;
        }
        // setCompoundDrawables draws the drawable with whatever bounds it already has, so the
        // bounds must be set first or nothing appears.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imageView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获取当天的开始时间.
     */
    public static long getTimesmorning() {
        // Uses the device's default time zone. Zeroing hour, minute, second and millisecond gives
        // local midnight of the current day in epoch milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
