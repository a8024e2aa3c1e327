// Stands in for SmartTable's (com.bin.david.form) SmartTable: a view that lays out and draws the form table
// it is given (title, cells wrapped to their width, grid lines), marks and reports the tapped cell, and
// zooms with two fingers and pans while zoomed.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.form.IForm;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.table.FormTableData;

import java.util.ArrayList;
import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint selectPaint = new Paint();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private FormTableData<T> tableData;
    private BaseSelectFormat selectFormat;
    private CellInfo selectedCell;
    private final List<Rect> rects = new ArrayList<>();
    private final List<List<String>> lines = new ArrayList<>();
    private int titleHeight;
    private int contentHeight;
    private boolean zoomEnabled;
    private float maxZoom = 1f;
    private float minZoom = 1f;
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap((e.getX() - offsetX) / zoom, (e.getY() - offsetY) / zoom);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                clampOffsets();
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                clampOffsets();
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(FormTableData<T> tableData) {
        this.tableData = tableData;
        selectedCell = null;
        requestLayout();
        invalidate();
    }

    public void setSelectFormat(BaseSelectFormat selectFormat) {
        this.selectFormat = selectFormat;
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        zoomEnabled = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        layoutCells(width);
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    private int lineHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private void layoutCells(int width) {
        rects.clear();
        lines.clear();
        int vPad = config.verticalPadding;
        titleHeight = config.showTableTitle && tableData != null ? lineHeight() * 3 / 2 + 2 * vPad : 0;
        contentHeight = getPaddingTop() + titleHeight + getPaddingBottom();
        if (tableData == null) {
            return;
        }
        float colWidth = (float) (width - getPaddingLeft() - getPaddingRight()) / tableData.getSpanSize();
        int[] rowHeights = new int[tableData.getLineSize()];
        List<CellInfo> cells = tableData.getCells();
        for (CellInfo cell : cells) {
            cell.value = tableData.format(cell.data);
            lines.add(wrap(cell.value, colWidth * cell.colSpan - 2 * config.textLeftOffset));
        }
        // Single-row cells first; then a taller multi-row cell lengthens the last row it covers.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < cells.size(); i++) {
                CellInfo cell = cells.get(i);
                int need = Math.max(1, lines.get(i).size()) * lineHeight() + 2 * vPad;
                int last = Math.min(cell.row + cell.rowSpan, rowHeights.length) - 1;
                if (pass == 0 && cell.rowSpan == 1) {
                    rowHeights[cell.row] = Math.max(rowHeights[cell.row], need);
                } else if (pass == 1 && cell.rowSpan > 1) {
                    int have = 0;
                    for (int r = cell.row; r <= last; r++) {
                        have += rowHeights[r];
                    }
                    rowHeights[last] += Math.max(0, need - have);
                }
            }
        }
        int[] rowTops = new int[rowHeights.length + 1];
        rowTops[0] = getPaddingTop() + titleHeight;
        for (int r = 0; r < rowHeights.length; r++) {
            rowTops[r + 1] = rowTops[r] + Math.max(rowHeights[r], lineHeight() + 2 * vPad);
        }
        for (CellInfo cell : cells) {
            int left = getPaddingLeft() + Math.round(cell.col * colWidth);
            int right = getPaddingLeft() + Math.round((cell.col + cell.colSpan) * colWidth);
            rects.add(new Rect(left, rowTops[cell.row], right,
                    rowTops[Math.min(cell.row + cell.rowSpan, rowHeights.length)]));
        }
        contentHeight = rowTops[rowHeights.length] + getPaddingBottom();
    }

    private List<String> wrap(String text, float width) {
        List<String> result = new ArrayList<>();
        for (String part : text.split("\n", -1)) {
            while (true) {
                int n = part.isEmpty() ? 0
                        : Math.max(1, textPaint.breakText(part, true, Math.max(width, 1), null));
                result.add(part.substring(0, n));
                part = part.substring(n);
                if (part.isEmpty()) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(zoom, zoom);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        if (titleHeight > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
            canvas.drawText(tableData.getTableName(), getWidth() / 2f,
                    getPaddingTop() + titleHeight / 2f - (fm.ascent + fm.descent) / 2, textPaint);
            textPaint.setFakeBoldText(false);
        }
        List<CellInfo> cells = tableData.getCells();
        for (int i = 0; i < cells.size(); i++) {
            CellInfo cell = cells.get(i);
            Rect rect = rects.get(i);
            if (cell == selectedCell && selectFormat != null) {
                selectFormat.draw(canvas, rect, selectPaint);
            }
            Paint.Align align = cell.data instanceof IForm && ((IForm) cell.data).getAlign() != null
                    ? ((IForm) cell.data).getAlign() : Paint.Align.LEFT;
            textPaint.setTextAlign(align);
            float x = align == Paint.Align.LEFT ? rect.left + config.textLeftOffset
                    : align == Paint.Align.RIGHT ? rect.right - config.textLeftOffset : rect.centerX();
            List<String> cellLines = lines.get(i);
            float y = rect.centerY() - cellLines.size() * lineHeight() / 2f - fm.ascent;
            for (String line : cellLines) {
                canvas.drawText(line, x, y, textPaint);
                y += lineHeight();
            }
            config.tableGridFormat.drawContentGrid(canvas, rect, cell, gridPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void clampOffsets() {
        offsetX = Math.max(Math.min(0, getWidth() - getWidth() * zoom), Math.min(0, offsetX));
        offsetY = Math.max(Math.min(0, getHeight() - contentHeight * zoom), Math.min(0, offsetY));
    }

    @SuppressWarnings("unchecked")
    private void onTap(float x, float y) {
        if (tableData == null) {
            return;
        }
        for (int i = 0; i < rects.size(); i++) {
            if (rects.get(i).contains((int) x, (int) y)) {
                CellInfo cell = tableData.getCells().get(i);
                selectedCell = cell;
                invalidate();
                if (tableData.getOnItemClickListener() != null) {
                    tableData.getOnItemClickListener().onClick(new Column(cell.col), cell.value, (T) cell.data,
                            cell.col, cell.row);
                }
                return;
            }
        }
    }
}
