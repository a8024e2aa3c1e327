package com.melraro.va;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TextureView that renders video, keeping the video's aspect ratio in scale mode 1 (as
 * TSSurfaceView does). Several listeners may watch its surface.
 */
public class TSTextureView extends TextureView implements TSRenderView, TextureView.SurfaceTextureListener {
    private final CopyOnWriteArrayList<SurfaceTextureListenerAdapter> mListeners = new CopyOnWriteArrayList<>();
    private int mVideoWidth;
    private int mVideoHeight;
    private byte mScaleMode = 1;
    private Surface mSurface;

    public TSTextureView(Context context) {
        this(context, null);
    }

    public TSTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void registerSurfaceTextureListener(SurfaceTextureListenerAdapter listener) {
        mListeners.add(listener);
    }

    @Override
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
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
    public synchronized Surface getSurface() {
        if (mSurface == null && getSurfaceTexture() != null) {
            mSurface = new Surface(getSurfaceTexture());
        }
        return mSurface;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (mVideoWidth == 0 || mVideoHeight == 0 || mScaleMode != 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if ((float) mVideoWidth / width > (float) mVideoHeight / height) {
            height = mVideoHeight * width / mVideoWidth;
        } else {
            width = mVideoWidth * height / mVideoHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        for (SurfaceTextureListenerAdapter l : mListeners) {
            l.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (SurfaceTextureListenerAdapter l : mListeners) {
            l.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        boolean release = true;
        for (SurfaceTextureListenerAdapter l : mListeners) {
            release &= l.onSurfaceTextureDestroyed(surface);
        }
        synchronized (this) {
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }
        return release;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (SurfaceTextureListenerAdapter l : mListeners) {
            l.onSurfaceTextureUpdated(surface);
        }
    }

    public static class SurfaceTextureListenerAdapter implements SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
