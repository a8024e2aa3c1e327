// Stands in for SmartTable's (com.bin.david.form) BaseGridFormat: draws the lines around each cell,
// as isShowHorizontalLine and isShowVerticalLine decide.
package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;

public class BaseGridFormat {

    protected boolean isShowHorizontalLine(int row, int col, CellInfo cellInfo) {
        return true;
    }

    protected boolean isShowVerticalLine(int row, int col, CellInfo cellInfo) {
        return true;
    }

    public void drawContentGrid(Canvas canvas, Rect rect, CellInfo cellInfo, Paint paint) {
        if (isShowHorizontalLine(cellInfo.row, cellInfo.col, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        }
        if (isShowVerticalLine(cellInfo.row, cellInfo.col, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
    }
}
