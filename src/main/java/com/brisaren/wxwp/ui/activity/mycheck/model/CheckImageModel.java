package com.brisaren.wxwp.ui.activity.mycheck.model;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class CheckImageModel {

    private String name;
    private String attachBatchId;
    private ArrayList<ImageItem> imageItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachBatchId() {
        return attachBatchId;
    }

    public void setAttachBatchId(String attachBatchId) {
        this.attachBatchId = attachBatchId;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }
}
