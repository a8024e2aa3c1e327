package com.brisaren.mplibrary.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 扫描框：居中的正方形，边长为视图宽的 2/3
 */
public class ScanBoxView extends View {
    private final Paint mPaint = new Paint();
    private final Rect mFramingRect = new Rect();

    public ScanBoxView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = w * 2 / 3;
        int left = (w - size) / 2, top = (h - size) / 2;
        mFramingRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mFramingRect, mPaint);
    }

    /**
     * 扫描框在预览帧中的区域；预览帧高为 previewHeight，按视图高等比换算。视图未布局时返回 null
     */
    public Rect getScanBoxAreaRect(int previewHeight) {
        if (getHeight() == 0 || mFramingRect.isEmpty()) {
            return null;
        }
        float ratio = 1.0f * previewHeight / getHeight();
        return new Rect((int) (mFramingRect.left * ratio), (int) (mFramingRect.top * ratio),
                (int) (mFramingRect.right * ratio), (int) (mFramingRect.bottom * ratio));
    }
}
