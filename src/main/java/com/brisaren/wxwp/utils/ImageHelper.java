package com.brisaren.wxwp.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 把网络图片加载到 ImageView
 */
public class ImageHelper {
    private Activity activity;

    public ImageHelper(Activity activity) {
        this.activity = activity;
    }

    public void display(ImageView imageView, String url) {
        Glide.with(activity).load(url).into(imageView);
    }
}
