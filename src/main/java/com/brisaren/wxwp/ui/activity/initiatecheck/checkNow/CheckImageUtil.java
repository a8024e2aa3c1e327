/*
 * Manages an image grid inside a host activity. init puts an ImagePickerAdapter with an empty list
 * on a RecyclerView. A tap on the grid either previews an existing image or, for position -1,
 * offers a choice of camera or album. Both routes start activities for result (101 for preview,
 * 100 for picking), so the host activity has to handle onActivityResult and feed the returned
 * images back through updateImage. getImageItem returns the adapter's current list for the host to
 * read; init has to run first, since the adapter field is only set there.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.brisaren.wxwp.ui.Adapter.ImagePickerAdapter;
import com.brisaren.wxwp.ui.view.SelectDialog;
import com.brisaren.wxwp.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckImageUtil {
    private Activity mAc;
    private Context mCx;
    private ImagePickerAdapter imageAdapter;

    /**
     * Maximum number of images, also used as the grid's column count; the picker limit is this
     * minus the images already held.
     */
    private int mCount = 1;
    /**
     * When true, the preview gets delete 0 plus isHiddenDel 1 instead of delete 1.
     */
    private boolean isHidd = false;

    public CheckImageUtil(Activity mAc, Context mCx, int maxCount) {
        this.mCx = mCx;
        this.mAc = mAc;
        this.mCount = maxCount;
    }

    public CheckImageUtil(Activity mAc, Context mCx, int maxCount, boolean isHidden) {
        this.mCx = mCx;
        this.mAc = mAc;
        this.mCount = maxCount;
        this.isHidd = isHidden;
    }

    public void init(RecyclerView recyclerView) {
        // 创建图片列表
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mCx, mCount);
        recyclerView.setLayoutManager(layoutManager);
        List<ImageItem> images = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(mCx, images, mCount, 1);
        recyclerView.setAdapter(imageAdapter);
        // 创建点击事件
        imageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<ImageItem> items;
                items = imageAdapter.getImages();
                selectImage(position, (ArrayList<ImageItem>) items);
            }
        });
    }

    /**
     * whichWay 1 appends: the images already held are inserted at the front of imageItems in their
     * original order, so held [a, b] plus new [c] gives [a, b, c]. Any other value replaces the
     * current list. Either way, the passed list is modified or adopted as the adapter's list.
     */
    public void updateImage(List<ImageItem> imageItems, int whichWay) {
        if (whichWay == 1) {
            if (imageAdapter != null) {
                if (imageAdapter.getImages() != null && imageAdapter.getImages().size() > 0) {
                    List<ImageItem> temp = imageAdapter.getImages();
                    for (int i = temp.size(); i > 0; i--) {
                        imageItems.add(0, temp.get(i - 1));
                    }
                }
                imageAdapter.setImages(imageItems);
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            if (imageAdapter != null) {
                if (imageAdapter.getImages() != null && imageAdapter.getImages().size() > 0) {
                    // Clearing empties the old list object itself, so a caller still holding it
                    // from getImageItem sees it empty.
                    imageAdapter.getImages().clear();
                }
                imageAdapter.setImages(imageItems);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void selectImage(int position, ArrayList<ImageItem> images) {
        // Any position other than -1 opens the preview at that image; -1 opens the camera/album
        // choice.
        if (position != -1) {
            Intent intent = new Intent(mCx, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", images);
            intent.putExtra("selected_image_position", position);
            if (!isHidd) {
                intent.putExtra("delete", 1);
            } else {
                intent.putExtra("delete", 0);
                intent.putExtra("isHiddenDel", 1);
            }

            intent.putExtra("extra_from_items", true);
            mAc.startActivityForResult(intent, 101);
        } else {

            List<String> stringList = new ArrayList<>();
            stringList.add("拍照");
            stringList.add("相册");
            Utils.showDialog(mAc, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0://启动相机
                            ImagePicker imagePicker = ImagePicker.getInstance();
                            // Limits the picker to the remaining slots: with mCount 3 and 1 image
                            // held, at most 2 more can be chosen.
                            imagePicker.setSelectLimit(mCount - images.size());
                            Intent intent = new Intent(mCx, com.lzy.imagepicker.ui.ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            mAc.startActivityForResult(intent, 100);
                            break;
                        case 1://进入相册
                            ImagePicker imagePicker1 = ImagePicker.getInstance();
                            // Same limit as the camera route, but without the direct-camera flag,
                            // so the album grid opens.
                            imagePicker1.setSelectLimit(mCount - images.size());
                            Intent intent1 = new Intent(mCx, ImageGridActivity.class);
                            mAc.startActivityForResult(intent1, 100);
                            break;
                    }
                }
            }, stringList);

        }
    }

    //获取上传图片集
    public List<ImageItem> getImageItem() {
        return imageAdapter.getImages();
    }
}
