package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The playback progress bar: 0-100 over the chosen span.
 */
public class BackPlaySeekBar extends AppCompatSeekBar {
    public BackPlaySeekBar(Context context) {
        super(context);
    }

    public BackPlaySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPlaySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
