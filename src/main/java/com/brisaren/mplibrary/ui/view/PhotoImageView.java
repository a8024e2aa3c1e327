/*
 * Shows a horizontally scrolling row of square image thumbnails, with an optional trailing add
 * tile, and launches picker and preview activities to change the selection. loadAdpater holds the
 * central flow. It refills mImages from a list of paths, builds ImageItem entries plus the add
 * tile when allowed, and setAdapter then rebuilds the row from ImageAdapter's views with spacer
 * views between them. Tapping a thumbnail opens the preview at that position, and tapping the add
 * tile requests camera and storage permissions and then opens the multi-select picker. Both
 * activities are started from the host Activity, which has to forward its results to
 * onActivityResult so the row is rebuilt from the returned paths.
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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

public class PhotoImageView extends HorizontalScrollView {
    /**
     * Request codes that onActivityResult matches; results carrying any other code are ignored.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 12;
    /**
     * Used only to size each tile in initViews; the row itself is always a single line.
     */
    private int mNumColum = 2;
    private LinearLayout mGvImages;
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * Upper limit on selected images. At this count the add tile disappears; the value also caps
     * the picker and limits where spacers go.
     */
    private int mSelectMaxImageSize = 9;
    /**
     * Side length in pixels of every square tile, recomputed in initViews.
     */
    private int mItemWidth = 180;
    private int mHorizontalSpacing = 10;
    private int mVerticalSpacing = 10;
    private ImageAdapter mAdapter;

    /**
     * When false, loadAdpater never appends the add tile. Changing this flag takes effect only at
     * the next rebuild.
     */
    private boolean isAdd = true;
    /**
     * Read each time the preview activity is opened.
     */
    private boolean isMenu = true;

    private RxPermissions rxPermissions;

    public PhotoImageView(Context context) {
        super(context);
        initViews();
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read before initViews because the tile width depends on mNumColum.
        // The one-argument constructor keeps the defaults of 9 and 2.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageSelector);
        try {
            mSelectMaxImageSize = typedArray.getInt(R.styleable.ImageSelector_image_num, 9);
            mNumColum = typedArray.getInt(R.styleable.ImageSelector_num_colum, 2);
        } finally {
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * Replaces the current selection with the given paths and rebuilds the row.
     */
    public void setImages(ArrayList<String> arrayList) {
        loadAdpater(arrayList);
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setMenu(boolean menu) {
        isMenu = menu;
    }

    /**
     * Returns the list this view keeps, not a copy, so later rebuilds change what the caller
     * holds.
     */
    public ArrayList<String> getSelectImages() {
        return mImages;
    }

    /**
     * Has to be called from the host Activity's onActivityResult. A result other than RESULT_OK
     * leaves the selection untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // The picker's selection under select_result replaces the current list rather than
                // adding to it.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                loadAdpater(list);
                break;
            case REQUEST_PREVIEW_CODE:
                // The preview's list under preview_result also replaces the current one.
                ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                loadAdpater(ListExtra);
                break;
        }
    }

    /**
     * Clearing and then calling addAll keeps the same mImages object, which getSelectImages hands
     * out.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (mImages != null && mImages.size() > 0) {
            mImages.clear();
        }
        mImages.addAll(paths);
        List<ImageItem> lists = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            ImageItem item = new ImageItem();
            item.setImagePath(mImages.get(i));
            lists.add(item);
        }
        // Skips the add tile once the count reaches mSelectMaxImageSize, or when adding is off.
        // With the default of 9, three paths give three image items plus the add tile, and nine
        // paths give nine items and no tile. An empty list still gets the tile while adding is on.
        if (mImages.size() > 0 && mImages.size() >= mSelectMaxImageSize || !isAdd) {

        } else {
            lists.add(ImageItem.newAddImageItem());
        }
        // setData hands the items to the adapter, and setAdapter then rebuilds the row from them.
        mAdapter.setData(lists);
        setAdapter(mGvImages, mAdapter);
    }


    private void initViews() {
        rxPermissions = RxPermissions.getInstance(getContext());
        rxPermissions.setLogging(true);

        // Spacing is 8 dp converted to pixels.
        mHorizontalSpacing = DisplayUtils.getPXByDP(getContext(), 8);
        mVerticalSpacing = DisplayUtils.getPXByDP(getContext(), 8);
        // Divides the device width, minus the gaps between columns and this view's horizontal
        // padding, by the column count, with integer division. For example, a 1080 px screen with
        // 2 columns, 24 px spacing and no padding gives (1080 - 24) / 2 = 528 px. num_colum must
        // be at least 1, because 0 makes the division throw.
        mItemWidth = (DisplayUtils.getDeviceWidth(getContext()) - (mNumColum -
                1) * mHorizontalSpacing - getPaddingLeft() - getPaddingRight()) / mNumColum;

        mGvImages = new LinearLayout(getContext());
        mGvImages.setOrientation(LinearLayout.HORIZONTAL);
        mGvImages.setGravity(Gravity.RIGHT);
        // The adapter has to exist before setImages, which rebuilds the row through it. With
        // adding on by default, the first row holds only the add tile.
        mAdapter = new ImageAdapter(getContext());
        setImages(new ArrayList<String>());
        // mGvImages becomes the scroll view's single child.
        addView(mGvImages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds every child view anew, passing null as the recycled view, because the LinearLayout
     * does no recycling.
     */
    private void setAdapter(LinearLayout ll, ImageAdapter adapter) {
        ll.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageItem item = mAdapter.getItem(i);
            ll.addView(adapter.getView(i, null, ll),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
            // A fixed-width spacer follows each image tile below index mSelectMaxImageSize - 1,
            // and none follows the add tile. With a maximum of 9 and nine images, spacers go after
            // items 0 to 7 only.
            if (!item.isAddFlag() && i < mSelectMaxImageSize - 1) {
                ll.addView(new View(getContext()), new FrameLayout.LayoutParams
                        (mHorizontalSpacing, FrameLayout.LayoutParams.WRAP_CONTENT));
            }

        }
    }

    /**
     * Opens the preview at the tapped index with the current paths. The context has to be an
     * Activity, or the cast throws.
     */
    private void startPhotoPickerActivity(int position) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mImages);
        intent.setMenu(isMenu);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }

    /**
     * Opens the multi-select picker with camera capture, capped at mSelectMaxImageSize and
     * preselected with the current paths.
     */
    private void startPhotoPickerActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(mSelectMaxImageSize);
        intent.setSelectedPaths(mImages);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }


    /**
     * One tile's data: either an image path, or an addFlag marker with no path.
     */
    private static class ImageItem {
        private String imagePath;
        private boolean addFlag = false;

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
         * Factory for the trailing add tile.
         */
        public static ImageItem newAddImageItem() {
            ImageItem item = new ImageItem();
            item.setAddFlag(true);
            return item;
        }
    }

    /**
     * Maps items to two view types, so that image tiles and the add tile use different layouts and
     * holders.
     */
    private class ImageAdapter extends MpAdapter<ImageItem> {
        private static final int ITEM_IMAGE = 0;
        private static final int ITEM_ADD = 1;

        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            ImageItem item = getItem(position);
            if (item.isAddFlag()) {
                return ITEM_ADD;
            } else {
                return ITEM_IMAGE;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two type values returned by getItemViewType.
            return 2;
        }

        @Override
        protected MpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MpViewHolder holder;
            if (viewType != ITEM_ADD) {
                holder = new ImageSelectorHolder(mInflater.inflate(R.layout
                        .item_photo_image_selector, parent, false));
            } else {
                holder = new ImageSelectorAddHolder(mInflater.inflate(R.layout
                        .item_photo_image_selector_add, parent, false));
            }
            return holder;
        }
    }

    private class ImageSelectorHolder extends MpViewHolder<ImageItem> {
        private View flImage;
        private FittedImageView ivImage;

        public ImageSelectorHolder(View itemView) {
            super(itemView);
            flImage = itemView.findViewById(R.id.flImage);
            ivImage = (FittedImageView) itemView.findViewById(R.id.ivImage);

            // Forces the frame into a square of mItemWidth, creating params when the inflated view
            // has none.
            ViewGroup.LayoutParams params = flImage.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(mItemWidth, mItemWidth);
            } else {
                params.width = mItemWidth;
                params.height = mItemWidth;
            }
            flImage.setLayoutParams(params);
            // The holder handles the click itself, which opens the preview.
            flImage.setOnClickListener(this);
        }

        @Override
        protected void onBindView(ImageItem item) {
            // Loads the path after passing it through FormatUtils.turnStr. default_error shows
            // while loading and on failure, and the image is cropped to fill the square.
            Glide.with(PhotoImageView.this.getContext()).load(FormatUtils.turnStr(item.getImagePath())).placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(ivImage);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's position field as the starting item of the preview.
            startPhotoPickerActivity(position);
        }
    }

    private class ImageSelectorAddHolder extends MpViewHolder<ImageItem> {
        private View flImage;

        public ImageSelectorAddHolder(View itemView) {
            super(itemView);
            flImage = itemView.findViewById(R.id.flImage);

            ViewGroup.LayoutParams params = flImage.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(mItemWidth, mItemWidth);
            } else {
                params.width = mItemWidth;
                params.height = mItemWidth;
            }
            flImage.setLayoutParams(params);
            flImage.setOnClickListener(this);
        }

        /**
         * The add tile has no per-item data to bind.
         */
        @Override
        protected void onBindView(ImageItem item) {
        }

        @Override
        public void onClick(View v) {
            // Requests camera and storage-write permission. The picker opens only when the emitted
            // value is true; a false value does nothing.
            RxPermissions.getInstance(v.getContext()).request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        startPhotoPickerActivity();
                    }
                }
            });
        }
    }

}
