/*
 * Image picker widget: a full-height four-column grid of thumbnails for the selected images,
 * followed by an add tile while fewer than the maximum are selected. Tapping the add tile requests
 * camera and storage permissions, then opens the multi-select picker. Tapping a thumbnail opens a
 * preview at that index. Both screens are started from the host Activity, which must pass its
 * onActivityResult on to this view. The result replaces mImages and rebuilds the adapter list from
 * it. The view's context must be an Activity.
 */
package com.brisaren.mplibrary.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brisaren.mplibrary.R;
import com.brisaren.mplibrary.ui.adapter.MpAdapter;
import com.brisaren.mplibrary.ui.adapter.MpViewHolder;
import com.brisaren.mplibrary.util.DisplayUtils;
import com.brisaren.mplibrary.util.FormatUtils;
import com.brisaren.photopicker.SelectModel;
import com.brisaren.photopicker.intent.PhotoPickerIntent;
import com.brisaren.photopicker.intent.PhotoPreviewIntent;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @description 图片选择器，继承至LinearLayout
 */
public class ImageSelector extends LinearLayout {

    /**
     * Used for the grid's column count and for dividing the available width in the tile-size
     * calculation, so both must stay in step.
     */
    private int NUM_COLUMS = 4;
    private GridView mGvImages;
    private ImageAdapter mAdapter;

    // 存放选中图片
    private ArrayList<String> mImages = new ArrayList<String>();
    /**
     * Read from the image_num attribute, default 9. It caps the picker and hides the add tile once
     * reached.
     */
    private int mSelectMaxImageSize = 9;

    /**
     * Initial values only. initViews replaces mItemWidth and both spacings with values computed
     * for the device.
     */
    private int mItemWidth = 90;
    private int mHorizontalSpacing = 10;
    private int mVerticalSpacing = 10;

    private RxPermissions rxPermissions;

    /**
     * Returns the live selection list, which onActivityResult clears and refills.
     */
    public ArrayList<String> getSelectImages() {
        return mImages;
    }

    public ImageSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageSelector);
        try{
            // Read before initViews, so the limit is in place before the first picker opens. The
            // context-only constructor keeps 9.
            mSelectMaxImageSize = array.getInt(R.styleable.ImageSelector_image_num, 9);
        }finally{
            array.recycle();
        }
        initViews();
    }

    public ImageSelector(Context context) {
        super(context);
        initViews();
    }

    /**
     * These codes tell apart picker results and preview results in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 12;
    /**
     * Only RESULT_OK with one of this view's two request codes changes the selection. Any other
     * request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Both branches replace the whole selection with the returned list, not merge
                    // it.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    break;
            }
        }
    }

    /**
     * 更新照片列表
     * @param paths
     */
    private void loadAdpater(ArrayList<String> paths) {
        // Old paths are cleared so the returned list becomes the full selection.
        if (mImages != null && mImages.size() > 0) {
            mImages.clear();
        }
        mImages.addAll(paths);
        List<ImageItem> itemList = new ArrayList<ImageItem>();
        for (int i = 0; i < mImages.size(); i++) {
            ImageItem item = new ImageItem();
            item.setImagePath(mImages.get(i));
            itemList.add(item);
        }
        // The empty branch means that at or above the limit no add tile is appended. Example with
        // a limit of 9: 3 images give 4 tiles, and 9 images give 9 tiles with no add tile.
        if (mImages != null && mImages.size() > 0 && mImages.size() >= mSelectMaxImageSize) {
        }else{
            itemList.add(ImageItem.newAddImageItem());
        }
        mAdapter.setData(itemList);
    }

    /**
     * 初始化
     */
    private void initViews() {
        rxPermissions = RxPermissions.getInstance(getContext());
        // Logging is turned on for this instance. The click handler below fetches its own instance
        // through getInstance.
        rxPermissions.setLogging(true);

        // 8dp converted to pixels, for both row and column gaps.
        mHorizontalSpacing = DisplayUtils.getPXByDP(getContext(), 8);
        mVerticalSpacing = DisplayUtils.getPXByDP(getContext(), 8);

        int deviceWidth = DisplayUtils.getDeviceWidth(getContext());
        int spaceWidth = (NUM_COLUMS - 1) * mHorizontalSpacing;
        // Padding set in XML has already been applied by the View constructor, so it is subtracted
        // here. Example: 1080 px wide, 24 px spacing, no padding gives 1080 − 72 = 1008, and 1008
        // / 4 = 252 px per tile.
        int newWidth = deviceWidth - spaceWidth - this.getPaddingLeft() - this.getPaddingRight();
        mItemWidth = newWidth/NUM_COLUMS;

        // ExtendGridView measures every row, so the whole grid shows even inside a ScrollView.
        mGvImages = new ExtendGridView(getContext());
        mGvImages.setNumColumns(NUM_COLUMS);
        mGvImages.setHorizontalSpacing(mHorizontalSpacing);
        mGvImages.setVerticalSpacing(mVerticalSpacing);
        mGvImages.setGravity(Gravity.CENTER);

        mAdapter = new ImageAdapter(getContext());
        mGvImages.setAdapter(mAdapter);
        // add original data to adapter
        List<ImageItem> itemList = new ArrayList<ImageItem>();
        // Before anything is picked, the grid holds only the add tile.
        itemList.add(ImageItem.newAddImageItem());
        mAdapter.setData(itemList);
        mGvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile is always last, so an image tile's position equals its index in
                // mImages, which the preview relies on.
                ImageItem item = mAdapter.getItem(position);
                if (item.isAddFlag()) {
                    // Both permissions are requested together. The picker opens only when the
                    // single result is true, and a denial does nothing.
                    RxPermissions.getInstance(view.getContext())
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        startPhotoPickerActivity();
                                    }
                                }
                            });
                } else {
                    startPhotoPickerActivity(position);
                }
            }
        });
        // Full width, with height wrapping the fully expanded grid.
        addView(mGvImages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 选择照片
     */
    private void startPhotoPickerActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(mSelectMaxImageSize); // 最多选择图片张数
        // The current selection is passed so that it shows preselected, and the maximum stops the
        // picker past mSelectMaxImageSize.
        intent.setSelectedPaths(mImages); // 已选中的照片地址
        // The cast fails if the view was created with a non-Activity context. The result goes to
        // that Activity's onActivityResult.
        Activity activity = (Activity) getContext();
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * 预览
     *
     * @param position
     */
    private void startPhotoPickerActivity(int position) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
        // Opens at the tapped index within mImages.
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mImages);
        Activity activity = (Activity) getContext();
        activity.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }

    //----------------------------------------------------------------------------------------------
    // 照片列表适配器
    private class ImageAdapter extends MpAdapter<ImageItem>{

        // item类型：照片
        private static final int ITEM_IMAGE = 0;
        // item类型：添加照片的图标
        private static final int ITEM_ADD = 1;

        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep image rows and the add tile from being recycled into each
            // other's layouts.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            ImageItem item = getItem(position);
            if (item.isAddFlag()) {
                return ITEM_ADD;
            }
            return ITEM_IMAGE;
        }

        @Override
        protected MpViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            // Any type other than ITEM_ADD gets the image layout.
            if (itemType != ITEM_ADD) {
                return new ImageSelectorHolder(mInflater.inflate(R.layout.item_image_selector, parent, false));
            }
            return new ImageSelectorAddHolder(mInflater.inflate(R.layout.item_image_selector_add, parent, false));
        }
    }

    // item实体类
    private static class ImageItem{
        /**
         * Only the trailing add tile has addFlag set, and its imagePath stays null.
         */
        private boolean addFlag = false;
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public boolean isAddFlag() {
            return addFlag;
        }

        public void setAddFlag(boolean addFlag) {
            this.addFlag = addFlag;
        }

        /**
         * Factory for the add tile that loadAdpater and initViews append to the end of the list.
         */
        public static ImageItem newAddImageItem() {
            ImageItem imageItem = new ImageItem();
            imageItem.setAddFlag(true);
            return imageItem;
        }
    }

    // 照片
    private class ImageSelectorHolder extends MpViewHolder<ImageItem>{

        private View flImage;
        private FittedImageView ivImage;

        public ImageSelectorHolder(View convertView) {
            super(convertView);
            flImage = convertView.findViewById(R.id.flImage);
            ivImage = (FittedImageView) convertView.findViewById(R.id.ivImage);
            // Forces the tile to a square of mItemWidth, creating layout params if the inflated
            // view has none.
            ViewGroup.LayoutParams layoutParams = flImage.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(mItemWidth, mItemWidth);
            }else{
                layoutParams.width = mItemWidth;
                layoutParams.height = mItemWidth;
            }
            flImage.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBindView(ImageItem item) {
            // centerCrop fills the square tile. default_error shows while loading and on failure.
            Glide.with(getContext())
                    .load(FormatUtils.turnStr(item.getImagePath()))
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(ivImage);
        }
    }

    // 添加照片
    private class ImageSelectorAddHolder extends MpViewHolder<ImageItem>{

        private View flImage;

        public ImageSelectorAddHolder(View convertView) {
            super(convertView);
            flImage = convertView.findViewById(R.id.flImage);
            ViewGroup.LayoutParams layoutParams = flImage.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(mItemWidth, mItemWidth);
            }else{
                layoutParams.width = mItemWidth;
                layoutParams.height = mItemWidth;
            }
            flImage.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBindView(ImageItem item) {}
    }
}
