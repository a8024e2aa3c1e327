package com.brisaren.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;

/**
 * 打开图片预览界面（ImagePreviewDelActivity）的 Intent；menu 为是否可删除
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(context, ImagePreviewDelActivity.class);
    }

    public void setCurrentItem(int position) {
        putExtra("selected_image_position", position);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String path : paths) {
            ImageItem image = new ImageItem();
            image.path = path;
            images.add(image);
        }
        putExtra("extra_image_items", images);
    }

    public void setMenu(boolean menu) {
        putExtra("delete", menu ? 1 : 0);
    }
}
