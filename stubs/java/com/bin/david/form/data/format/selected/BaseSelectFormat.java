// Stands in for SmartTable's (com.bin.david.form) BaseSelectFormat: marks the tapped cell.
package com.bin.david.form.data.format.selected;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseSelectFormat {
    private static final int SELECTED_COLOR = 0x332196F3;

    public void draw(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(SELECTED_COLOR);
        canvas.drawRect(rect, paint);
    }
}
