package com.brisaren.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.brisaren.photopicker.SelectModel;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * 打开选图界面（ImageGridActivity）的 Intent
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, ImageGridActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra("select_count_mode", model);
    }

    public void setShowCarema(boolean show) {
        putExtra("show_camera", show);
    }

    public void setMaxTotal(int total) {
        putExtra("max_select_count", total);
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra("default_list", paths);
    }
}
