package com.brisaren.mplibrary.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 扫码视图基类：含扫描框 mScanBoxView；子类在 processData 中识别一帧预览数据（识别不到返回 null）
 */
public abstract class QRCodeView extends RelativeLayout {
    protected ScanBoxView mScanBoxView;

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract String processData(byte[] data, int width, int height, boolean isRetry);
}
