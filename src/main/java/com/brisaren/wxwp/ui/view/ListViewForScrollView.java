package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the check screens' layouts use for ExpandListView.
 */
public class ListViewForScrollView extends ExpandListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
