/*
 * Binds each ExceptionTypeModel to a row with its type name and a radio button. The button is not
 * clickable, so its checked state only mirrors item.isChecked() at each bind and changes through
 * the model and a rebind.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.mycheck.model.ExceptionTypeModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectExceptionTypeApapter extends CommonAdapter<ExceptionTypeModel> {

    public SelectExceptionTypeApapter(Context context, int layoutId,
            List<ExceptionTypeModel> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder viewHolder, ExceptionTypeModel item, int position) {
        RadioButton rb_selected = viewHolder.getView(R.id.rb_type_selected);
        rb_selected.setClickable(false);
        // Both branches set the state explicitly, so a recycled view never keeps another row's
        // check.
        if (item.isChecked()){
            rb_selected.setChecked(true);
        }else{
            rb_selected.setChecked(false);
        }
        viewHolder.setText(R.id.tv_exception, item.getExceptionTypeName());
    }
}
