package com.mm.uc;

// Stands in for the Dahua play SDK's video window: it shows the picture that PlayManager plays as
// text (camera and time) and saves it as a JPEG on snapshot.

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

public class PlayWindow extends FrameLayout {
    private final TextView mPicture;

    public PlayWindow(Context context) {
        this(context, null);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPicture = new TextView(context);
        mPicture.setTextColor(Color.WHITE);
        addView(mPicture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void forceLayout(int width, int height) {
        mPicture.setMaxWidth(width);
        requestLayout();
    }

    /** Shows a picture; may be called from any thread. */
    public void show(final CharSequence picture) {
        post(new Runnable() {
            @Override
            public void run() {
                mPicture.setText(picture);
            }
        });
    }

    public CharSequence getPicture() {
        return mPicture.getText();
    }

    public boolean snapshot(CharSequence picture, String path) {
        Bitmap bitmap = Bitmap.createBitmap(704, 576, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        canvas.drawText(String.valueOf(picture), 16, 48, paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
