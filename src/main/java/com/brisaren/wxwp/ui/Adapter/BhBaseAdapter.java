/*
 * Generic HolderAdapter that also keeps a selected row index, which callers set and read through
 * the getter and setter.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;

import java.util.List;

public abstract class BhBaseAdapter<T, H> extends HolderAdapter<T, H> {
    private static final String TAG = "yzs_" + BhBaseAdapter.class.getSimpleName();

    /**
     * Defaults to 0 until setSelectItemIndex is called.
     */
    private int selectItemIndex;


    public BhBaseAdapter(final Context context,
                           final List<T> items) {
        super(context, items);

    }

    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

    public int getSelectItemIndex() {
        return selectItemIndex;
    }

}
