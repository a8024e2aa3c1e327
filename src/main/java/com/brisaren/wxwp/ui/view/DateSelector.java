/*
 * Builds a year-month-day TimePickerDialog from the picker library in the constructor and forwards
 * the chosen time, in milliseconds, to the DateSetInterface passed in. Label text lives in fields
 * that initText fills before the builder reads them, so that order in the constructor matters. The
 * setters change only those fields; a change reaches the dialog only if initTimePickerDialog is
 * called again, which replaces the held dialog, before showDialog.
 */
package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.interactor.DateSetInterface;

public class DateSelector {
    private String yearText;
    private String monthText;
    private String dayText;
    private String sureText;
    private String cancelText;
    private String titleText;
    Context mContext;

    TimePickerDialog timePickerDialog;
    DateSetInterface dateSetInterface;

    public DateSelector(Context context,DateSetInterface dateSetInterface) {
        mContext = context;
        this.dateSetInterface=dateSetInterface;
        initText();
        initTimePickerDialog();
    }

    private void initText() {
        yearText = "";
        monthText = "";
        dayText = "";
        sureText = "确定";
        cancelText = "取消";
        titleText = "选择日期";
    }

    /**
     * Public so that a caller can rebuild after using the setters; each call builds a new dialog
     * and drops the reference to the old one.
     */
    public void initTimePickerDialog() {
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The interface receives the raw millisecond value and does any formatting
                        // itself.
                        dateSetInterface.getDateSet(millseconds);
                    }
                })
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId(cancelText)
                .setSureStringId(sureText)
                .setTitleStringId(titleText)
                .setYearText(yearText)
                .setMonthText(monthText)
                .setDayText(dayText)
                .setThemeColor(mContext.getResources().getColor(R.color.blue))
                .build();
    }

    public void showDialog(FragmentManager supportFragmentManager) {
        // Needs a support FragmentManager because the picker is shown as a fragment.
        timePickerDialog.show(supportFragmentManager, "");
    }

    public void dismissDialog() {
        // There is no null check here, unlike the other dialogs in this package; the constructor
        // always sets timePickerDialog.
        timePickerDialog.dismiss();
    }

    public void setYearText(String yearText) {
        this.yearText = yearText;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
