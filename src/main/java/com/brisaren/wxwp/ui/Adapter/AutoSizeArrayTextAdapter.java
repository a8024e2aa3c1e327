/*
 * Spinner adapter over a String array that draws both the closed spinner and its drop-down rows
 * with 14sp text in the balck1 colour. Both views come from the platform spinner layouts and write
 * the array entry into their text1 TextView.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brisaren.wxwp.R;

public class AutoSizeArrayTextAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private String[] mStringArray;

    public AutoSizeArrayTextAdapter(Context context, String[] stringArray) {
        super(context, android.R.layout.simple_spinner_item, stringArray);

        mContext = context;
        mStringArray = stringArray;
    }

    /**
     * 获取 点击spinner 弹出的视图
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled drop-down row is reused as is; only its text, size and colour are set again
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        // The text is read from the array given to the constructor, so position must be inside
        // that array.
        textView.setText(mStringArray[position]);
        textView.setTextSize(14f);//设置文字大小
        textView.setTextColor(mContext.getResources().getColor(R.color.balck1));//设置文字颜色
        return convertView;
    }

    /**
     * 获取 spinner 获得焦点时的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStringArray[position]);
        // setTextSize(float) is in sp units, so the text still scales with the user's font size
        // setting.
        textView.setTextSize(14f);
        textView.setTextColor(mContext.getResources().getColor(R.color.balck1));//设置文字颜色
        return convertView;
    }
}
