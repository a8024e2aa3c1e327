// Stands in for the QR-scanner library's CaptureActivity, a camera. Setting: the SharedPreferences
// file "stub_scan", key "image" (path of a picture that zxing decodes; bar codes too when the
// "zxingConfig" extra allows them) or else key "text" (the text read). It returns RESULT_OK with the
// text in the extra "codedContent", or RESULT_CANCELED when nothing is set or the picture holds no code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("stub_scan", MODE_PRIVATE);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        String image = sp.getString("image", null);
        String text = image != null ? decode(image, config == null || config.isDecodeBarCode()) : sp.getString("text", null);
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("codedContent", text);
            putExtras(data, sp);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    protected void putExtras(Intent data, SharedPreferences sp) {
    }

    private static String decode(String path, boolean barCodes) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (!barCodes) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        }
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
