/*
 * Decodes camera preview frames for the QRCodeView base class. Each frame's YUV bytes are wrapped
 * as a luminance source, cropped to the scan box when that box fits inside the frame, then
 * binarized and decoded by one MultiFormatReader. The reader is configured once and reset after
 * every frame. It returns the decoded text, or null when nothing is found.
 */
package com.brisaren.mplibrary.qrcode.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.brisaren.mplibrary.qrcode.QRCodeView;

public class ZXingView extends QRCodeView {
    /**
     * Created and given its hints once in the constructor, then reused for every frame.
     */
    private MultiFormatReader mMultiFormatReader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMultiFormatReader();
    }

    private void initMultiFormatReader() {
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(QRCodeDecoder.HINTS);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        Result rawResult = null;
        try {
            Rect scanBoxAreaRect = mScanBoxView.getScanBoxAreaRect(height);
            PlanarYUVLuminanceSource source = null;
            // Falls back to the whole frame when there is no box, on a retry, or when the box
            // overruns the frame. E.g. a 640-wide frame with a box at left 100 and width 600
            // reaches 700 > 640, so the full frame is used.
            if (scanBoxAreaRect == null || isRetry || scanBoxAreaRect.left + scanBoxAreaRect.width() > width || scanBoxAreaRect.top + scanBoxAreaRect.height() > height) {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, scanBoxAreaRect.left, scanBoxAreaRect.top, scanBoxAreaRect.width(), scanBoxAreaRect.height(), false);
            }
            // decodeWithState reuses the hints set in initMultiFormatReader instead of passing
            // them again.
            rawResult = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // 识别失败时返回null
        } finally {
            // Runs on success and failure alike, clearing reader state before the next frame.
            mMultiFormatReader.reset();
        }
        // A failed decode leaves rawResult null, so null is returned.
        return rawResult != null ? rawResult.getText() : null;
    }
}
