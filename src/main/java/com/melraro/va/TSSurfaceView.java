/*
 * Measures a SurfaceView that implements TSRenderView to fit a video's dimensions according to a
 * byte scale mode. The constructor seeds the scale mode and video size from XML attributes.
 * setVideoSize and setScaleMode change that state, and onMeasure reads it on the next measure
 * pass. Mode 1 shrinks one side to keep the video's aspect ratio. Mode 2, or a zero width or
 * height, uses standard SurfaceView measuring.
 */
package com.melraro.va;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;

import com.melraro.android.mymodule.app2.R;

public class TSSurfaceView extends SurfaceView implements TSRenderView {
    private static final String TAG = "TSSurfaceView";
    private static final boolean DEBUG = true;
    private int mVideoWidth;
    private int mVideoHeight;
    private byte mScaleMode;

    public TSSurfaceView(Context context) {
        this(context, null);
    }

    public TSSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public TSSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray obtainStyledAttributes = null;
        try {
            obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TSRenderView);
            // Scale mode defaults to 1 (aspect fit) when the attribute is absent, and video sizes
            // default to 0, meaning unknown.
            mScaleMode = (byte) obtainStyledAttributes.getInteger(R.styleable.TSRenderView_scaleMode, 1);
            mVideoWidth = obtainStyledAttributes.getInteger(R.styleable.TSRenderView_video_width, 0);
            mVideoHeight = obtainStyledAttributes.getInteger(R.styleable.TSRenderView_video_height, 0);
        } catch (NoClassDefFoundError e) {
            // If reading the attributes fails, scale mode falls back to 1 and the sizes stay at
            // their field default of 0.
            mScaleMode = 1;
            e.printStackTrace();
        } catch (Exception e) {
            mScaleMode = 1;
            e.printStackTrace();
        } finally {
            // The null check covers a failure before obtainStyledAttributes returned, when there
            // is nothing to recycle.
            if (obtainStyledAttributes != null) obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centering the pivot makes scale or rotation applied to this view act around its middle.
        ViewCompat.setPivotX(this, w / 2);
        ViewCompat.setPivotY(this, h / 2);
    }

    @Override
    public void setVideoSize(int vw, int vh) {
        this.mVideoWidth = vw;
        this.mVideoHeight = vh;
        // half-height frames at 704/720 wide are shown at full height
        if ((mVideoWidth == 704 || mVideoWidth == 720) && mVideoHeight == 288) {
            // For example, 720x288 becomes 720x576, so onMeasure fits a 5:4 ratio instead of 5:2.
            mVideoHeight = 576;
        }
    }

    @Override
    public void setScaleMode(byte scaleMode) {
        mScaleMode = scaleMode;
    }

    @Override
    public byte getScaleMode() {
        return mScaleMode;
    }

    @Override
    public Surface getSurface() {
        return getHolder().getSurface();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width2 = this.mVideoWidth;
        int height2 = this.mVideoHeight;
        // Unknown video size and mode 2 both leave sizing to the parent measure specs.
        if (width2 == 0 || height2 == 0 || mScaleMode == 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            switch (mScaleMode) {
                case 1:
                    // keep the video's aspect ratio inside the available space
                    if ((float) width2 / width > (float) height2 / height) {
                        // Width-limited case, e.g. a 1280x720 video in 1080x1920: 1280/1080≈1.19 >
                        // 720/1920=0.375, so width stays 1080 and height = 720*1080/1280 = 607
                        // (truncated).
                        height = (height2 * width) / width2;
                    } else {
                        // Height-limited case: height keeps the available size and width is scaled
                        // from it, with integer division rounding down.
                        width = (width2 * height) / height2;
                    }
                    setMeasuredDimension(width, height);
                    break;
            }
        }
    }
}
