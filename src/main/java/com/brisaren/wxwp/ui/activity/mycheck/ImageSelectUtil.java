/*
 * Supplies an image-picker adapter for a host activity and handles taps on it. A tapped image
 * opens ImagePreviewDelActivity at that position, and the add slot opens a camera-or-album dialog
 * that launches ImageGridActivity. getimageAdapter creates the adapter on its first call and
 * reuses it afterwards. Results return to the host activity's onActivityResult under
 * REQUEST_CODE_SELECT or REQUEST_CODE_PREVIEW, and the host must handle them to update the list.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.Adapter.ImagePickerAdapter;
import com.brisaren.wxwp.ui.view.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectUtil {

    /**
     * Both codes are passed to startActivityForResult on mAtivity, so the host tells the two
     * results apart by these values.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;

    // 多选的集合
    private List<ImageItem> imageItems = new ArrayList<>();

    private Context mContext;
    /**
     * Used to start activities for result and as the dialog's owner; mContext only builds Intents
     * and the adapter.
     */
    private Activity mAtivity;
    private ImagePickerAdapter mAdapter;

    public ImageSelectUtil(Activity mAtivity, Context mContext) {
        this.mAtivity = mAtivity;
        this.mContext = mContext;
    }

    /**
     * The first call builds the adapter with maxImgCount. Later calls only replace its image list
     * with imageItems and refresh it, so the adapter keeps the limit given first. The click
     * listener is replaced on every call.
     */
    public ImagePickerAdapter getimageAdapter(List<ImageItem> imageItems, int maxImgCount) {
        if (mAdapter == null) {
            mAdapter = new ImagePickerAdapter(mContext, imageItems, maxImgCount, 1);
        } else {
            mAdapter.getImages().clear();
            mAdapter.getImages().addAll(imageItems);
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) mAdapter.getImages();
                // -1 marks the add slot rather than an image.
                if (position != -1) {
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, arrayList);
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra("delete", 1);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    mAtivity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                } else {
                    final List<String> stringList = new ArrayList<>();
                    stringList.add("拍照");
                    stringList.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            switch (pos) {
                                case 0:  //拍照
                                    // Allows only as many picks as still fit: a limit of 9 with 3
                                    // images allows 6 more. maxImgCount here is the value passed
                                    // to this call.
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - arrayList.size());
                                    Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                                    intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    mAtivity.startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                    break;
                                case 1:  //相册
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - arrayList.size());
                                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                                    mAtivity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                            }
                        }
                    }, stringList);
                }
            }
        });
        return mAdapter;
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(mAtivity, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is shown only while the activity is not finishing, so no window is added to
        // an activity that is closing; the dialog is returned either way.
        if (!mAtivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
