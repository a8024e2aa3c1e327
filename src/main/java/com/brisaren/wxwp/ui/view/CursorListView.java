/*
 * A ListView whose one change is that it measures its height from all of its rows rather than the
 * height it is given.
 */
package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CursorListView extends ListView {

    public CursorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorListView(Context context) {
        super(context);
    }

    public CursorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measure at full content height so every row shows inside a scrolling parent.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size at 536870911, below the two mode bits of the MeasureSpec,
        // so AT_MOST still decodes correctly.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
