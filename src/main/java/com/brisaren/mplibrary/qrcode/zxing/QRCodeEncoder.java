/*
 * Builds a QR code Bitmap from a string: the widest overload asks ZXing's MultiFormatWriter for a
 * bit matrix using the shared HINTS, paints set cells in the foreground colour and unset cells in
 * the background colour into an ARGB_8888 bitmap, then hands it to addLogoToQRCode. The narrower
 * overloads only fill in white, black or a null logo and delegate. Every failure yields null
 * rather than an exception.
 */
package com.brisaren.mplibrary.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 说明：生成二维码
 */
public class QRCodeEncoder {
    /**
     * Public, static and mutable, so any change made through it applies to every later encode
     * call.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

    static {
        // Strings are encoded as UTF-8, so non-ASCII text survives the round trip.
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is ZXing's highest error correction level, which leaves room for the centre
        // modules to be covered by a logo.
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 0 leaves no quiet-zone border, so the modules run to the bitmap edges.
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * Static helpers only; no instances.
     */
    private QRCodeEncoder() {
    }

    /**
     * 同步生成二维码
     *
     * @param data 要生成二维码的字符串
     * @param size 二维码图片大小（单位，像素）
     * @return 生成的二维码
     */
    public static Bitmap syncEncodeQRCode(String data, int size) {
        // Same as the five-argument overload with black on white and no logo.
        return syncEncodeQRCode(data, size, Color.BLACK, Color.WHITE, null);
    }

    /**
     * 同步生成带颜色的二维码
     *
     * @param data             要生成二维码的字符串
     * @param size             二维码图片大小（单位，像素）
     * @param codeColorBlack   二维码颜色（二维码中黑色部分的颜色）
     * @return 生成的二维码
     */
    public static Bitmap syncEncodeQRCode(String data, int size, int codeColorBlack) {
        return syncEncodeQRCode(data, size, codeColorBlack, Color.WHITE, null);
    }

    /**
     * 同步生成带颜色并且中间带logo的二维码
     *
     * @param data 要生成二维码的字符串
     * @param size 二维码图片大小（单位，像素）
     * @param codeColorBlack 二维码颜色（二维码中黑色部分的颜色）
     * @param logo 二维码中间的logo图片
     * @return 生成的二维码
     */
     public static Bitmap syncEncodeQRCode(String data, int size, int codeColorBlack, Bitmap logo) {
        return syncEncodeQRCode(data, size, codeColorBlack, Color.WHITE, logo);
     }

    /**
     * 同步生成带颜色并且中间带logo的二维码
     *
     * @param data             要生成二维码的字符串
     * @param size             二维码图片大小（单位，像素）
     * @param codeColorBlack   二维码颜色（二维码中黑色部分的颜色）
     * @param codeColorWhite   二维码颜色（二维码中白色部分的颜色）
     * @param logo             二维码中间的logo图片
     * @return 生成的二维码
     */
    public static Bitmap syncEncodeQRCode(String data, int size, int codeColorBlack, int codeColorWhite, Bitmap logo) {
        try {
            // The matrix is requested at size by size, so the loops below read one cell per output
            // pixel.
            BitMatrix matrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, size, size, HINTS);
            // Row-major pixel buffer; the later setPixels call uses a stride of size to match.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                         // Row-major index, e.g. size 300, x 5, y 2 gives 2*300+5 = 605.
                         pixels[y * size + x] = codeColorBlack;
                    } else {
                        pixels[y * size + x] = codeColorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            // With a null logo the plain code bitmap is returned unchanged.
            return addLogoToQRCode(bitmap, logo);
        } catch (Exception e) {
            // Any encoding or bitmap error returns null, so callers must check for it.
            return null;
        }
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogoToQRCode(Bitmap qrBitmap, Bitmap logo) {
        // Returns the input untouched when there is nothing to draw or nothing to draw on.
        if (qrBitmap == null || logo == null) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // logo缩放到二维码宽度的五分之一
        float sx = qrWidth * 1.0f / 5.0f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The scale pivots on the bitmap centre, so a logo centred at its unscaled size stays
            // centred after scaling. With the numbers above it is placed at 150..350 and shrinks
            // to 200..300.
            canvas.scale(sx, sx, qrWidth / 2, qrHeight / 2);
            // The subtraction and halving are integer arithmetic, done before the conversion to
            // float.
            float px = (qrWidth - logoWidth) / 2;
            float py = (qrHeight - logoHeight) / 2;
            canvas.drawBitmap(logo, px, py, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // On a drawing failure null is returned, not the plain code.
            bitmap = null;
        }
        return bitmap;
    }
}
