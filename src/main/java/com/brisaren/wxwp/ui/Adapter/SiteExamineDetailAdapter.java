/*
 * Base class for adapters whose rows all use item_siteexaminedetails. getView inflates a row only
 * when no recycled view is given, then passes the view and item to the subclass's convertView to
 * fill it in. Because views are reused, convertView must set every field each time.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brisaren.wxwp.R;

import java.util.List;

public abstract class SiteExamineDetailAdapter<T> extends AbstractAdapter<T> {

    private static String TAG = "yzs_" + SiteExamineAdapter.class.getSimpleName();
    public SiteExamineDetailAdapter(Context context, List<T> datas) {
        super(context, datas);
    }


    /**
     * 该方法为虚方法，不同adapter的convertView实现不同
     * @param view
     * @param item
     */
    protected abstract void convertView(View view, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_siteexaminedetails);
        }
        // This is an unchecked cast, so getItem must return objects of the adapter's element type
        // T.
        T item = (T) getItem(position);
        convertView(convertView, item);

        return convertView;
    }


}
