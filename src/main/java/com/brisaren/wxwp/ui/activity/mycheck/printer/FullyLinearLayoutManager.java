package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a RecyclerView inside a scrolling parent: measured with an
 * unbounded height, it lays out every row, so the list is as tall as all its rows together.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
