/*
 * A GridView whose one change is that it measures its height from all of its items rather than the
 * height it is offered.
 */
package com.brisaren.wxwp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CursorGridView extends GridView {
    public CursorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorGridView(Context context) {
        super(context);
    }

    public CursorGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measure at full content height so every item shows inside a scrolling parent.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so shifting lowers the size to
        // 536870911, which fits without spilling into the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
