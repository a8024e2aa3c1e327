/*
 * ImageView that sizes itself either from a fixed ratio or from its drawable's own aspect ratio.
 * Mode and ratio come from layout attributes, and onMeasure picks a branch by mode. The
 * setImageUrl overloads load a URL through Glide, with optional placeholder and error images.
 */
package com.brisaren.mplibrary.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brisaren.mplibrary.R;

/**
 * @description 拓展图片控件，支持按照固定的宽高比缩小或等比放大加载图片
 */
public class FittedImageView extends ImageView{

    //按照图片本身的宽高比自适应
    public static final int MODE_ADAPTIVE = 3;

    //动态添加图片为基于宽度的等比缩小
    public static final int MODE_WIDTH = 1;

    //动态添加图片为基于高度的等比缩小
    public static final int MODE_HEIGHT = 2;

    //布局属性
    private float mRatio = 1f;
    /**
     * With MODE_WIDTH the height is width times mRatio. With MODE_HEIGHT the width is height times
     * mRatio. A mode outside 1 to 3 keeps the measured size.
     */
    private int mMode = MODE_WIDTH;

    public FittedImageView(Context context) {
        super(context);
    }

    public FittedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are recycled in finally, so the TypedArray is released even if reading
        // fails.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FittedImageView);
        try{
            // 默认值
            mRatio = array.getFloat(R.styleable.FittedImageView_image_ratio, 1f);
            mMode = array.getInteger(R.styleable.FittedImageView_image_mode, MODE_WIDTH);
        }finally{
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Adaptive mode sizes the view from the drawable's intrinsic aspect ratio.
        if (mMode == MODE_ADAPTIVE) {
            try {
                Drawable d = getDrawable();
                if (null != d) {

                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    int height = MeasureSpec.getSize(heightMeasureSpec);

                    // A spec size of 0 marks the side that needs computing. When both sides are 0,
                    // the view measures 0 by 0.
                    if (height == 0 && width == 0) {// 宽高都为0时直接设置
                        setMeasuredDimension(width, height);
                    } else if (height == 0) {
                        // Example: width 300 and a 200 by 100 drawable give height 300 × 100 / 200
                        // = 150. An intrinsic width of 0 throws, and the catch below falls back to
                        // the default measure.
                        height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
                        setMeasuredDimension(width, height);
                    } else if (width == 0) {
                        width = height * d.getIntrinsicWidth() / d.getIntrinsicHeight();
                        setMeasuredDimension(width, height);
                    } else {
                        setMeasuredDimension(width, height);
                    }
                } else {
                    // With no drawable set, adaptive mode takes no space.
                    setMeasuredDimension(0, 0);
                }
            } catch (Exception e) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // Sets provisional sizes first so that getMeasuredWidth and getMeasuredHeight below
            // return the spec sizes, or 0 for an UNSPECIFIED spec.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            int width;
            int height = 0;
            if (mMode == MODE_WIDTH) {// 基于宽度的等比缩小
                width = getMeasuredWidth();
                // Example: width 400 and ratio 0.75 give height 300. The cast truncates toward
                // zero.
                height = (int) (width * mRatio);
            } else if (mMode == MODE_HEIGHT) {// 基于高度的等比缩小
                height = getMeasuredHeight();
                width = (int) (height * mRatio);
            } else {// 其他模式直接使用测量的宽高
                width = getMeasuredWidth();
                height = getMeasuredHeight();
            }
            // Both sides are passed to ImageView as EXACTLY, so its own measuring ends with
            // exactly these sizes.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * 加载url图片
     * @param url
     */
    public void setImageUrl(String url) {
        // Glide loads asynchronously and clears any earlier load on this view. Without a
        // placeholder, the view shows nothing until the image arrives.
        Uri uri = Uri.parse(url);
        Glide.with(getContext())
                .load(uri)
                .crossFade()
                .into(FittedImageView.this);
    }

    /**
     * 加载url图片，加载失败显示默认图片
     * @param url
     * @param resId default图片
     */
    public void setImageUrl(String url, int resId) {
        // The error image defaults to default_error.
        setImageUrl(url, resId, R.mipmap.default_error);
    }

    /**
     * 加载url图片
     * @param url
     * @param resId default图片
     * @param erroId 加载失败图片
     */
    public void setImageUrl(String url, int resId, int erroId) {
        // resId shows while loading and erroId shows if loading fails.
        Uri uri = Uri.parse(url);
        Glide.with(getContext())
                .load(uri)
                .placeholder(resId)
                .error(erroId)
                .crossFade()
                .into(FittedImageView.this);
    }
}
