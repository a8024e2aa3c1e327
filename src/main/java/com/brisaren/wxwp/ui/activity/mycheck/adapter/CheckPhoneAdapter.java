/*
 * Shows string rows from check_phone_item and draws everything from the first opening parenthesis
 * onward in gray.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckPhoneAdapter extends CommonAdapter<String> {

    public CheckPhoneAdapter(Context context, int layoutId, List<String> datas) {
        super(context, R.layout.check_phone_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String model, int position) {

        // Only the first "(" counts, and text without one is set unchanged.
        int index = model.indexOf("(");
        TextView textView = (TextView) holder.getView(R.id.tv_check);
        if (index >= 0) {
            textView.setText(Html.fromHtml(getHtmlString(model,index)));
        } else {
            textView.setText(model);
        }
    }

    public String getHtmlString(String text, int index) {
        if (!TextUtils.isEmpty(text)) {
            // For "Desk (ext)" the index is 5, which gives "Desk <font color='gray'>(ext)</font>"
            // for Html.fromHtml.
            text = text.substring(0, index) + "<font color='gray'>" + text.substring(index, text.length()) + "</font>";
        } else {
            text = "";
        }
        return text;
    }

}
