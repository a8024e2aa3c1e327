/*
 * Shows image sections by row, each backed by its own ImagePickerAdapter kept in the public
 * pickerAdapterMap under its row index. A tap in a grid goes through selectImage. That method
 * starts an activity for result on the host Activity with request codes 100 to 103: row 0 picks
 * photos, and rows 1 and 2 open LandscapeActivity with a path from SignatureMainActivity. The
 * tapped row index is stored before launching and is returned by getPosition.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.Adapter.ImagePickerAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.LandscapeActivity;
import com.brisaren.wxwp.ui.activity.mycheck.SignatureMainActivity;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckImageModel;
import com.brisaren.wxwp.ui.view.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckStartImageAdapter extends CommonAdapter<CheckImageModel> {


    private Activity mAtivity;
    private Context mContext;
    /**
     * Row index of the last tapped image grid. It is set before any activity is launched.
     */
    private int mPosition;

    /**
     * Maps each row index to the ImagePickerAdapter most recently bound for that row. Every bind
     * replaces the entry.
     */
    public Map<Integer, ImagePickerAdapter> pickerAdapterMap = new HashMap<>();
    /**
     * Default column count and grid limit. Row 0's pick limit below also uses 4.
     */
    private int maxImgCount = 4;

    public CheckStartImageAdapter(Activity ativity, Context context, int layoutId, List<CheckImageModel> datas) {
        super(context, R.layout.check_image_item, datas);
        mAtivity = ativity;
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, CheckImageModel checkImageModel, int position) {
        holder.setText(R.id.image_title, checkImageModel.getName());
        View view = holder.getView(R.id.text);
        RecyclerView recyclerView = holder.getView(R.id.recycler_check_image);
        ArrayList<ImageItem> images = new ArrayList<>();
        int imgCount = maxImgCount;
        // Row 1 alone gets three columns and hides the text view. Every other row uses
        // maxImgCount.
        if (position == 1) {
            imgCount = 3;
            view.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, imgCount));
        // A new adapter is created on every bind. It starts from an empty list and then shows the
        // model's saved images when there are any.
        ImagePickerAdapter adapter = new ImagePickerAdapter(mContext, images,
                imgCount, 1);
        recyclerView.setAdapter(adapter);
        if (checkImageModel.getImageItems() != null && checkImageModel.getImageItems().size() > 0) {
            adapter.setImages(checkImageModel.getImageItems());
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // position is this row and position1 is the tapped cell. The images come from the
                // map's adapter for this row, which is the one bound last.
                mPosition = position;
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) pickerAdapterMap.get(position).getImages();
                selectImage(position1, position, list);

            }
        });

        pickerAdapterMap.put(position, adapter);
    }


    private void selectImage(int index, int type, ArrayList<ImageItem> images) {
        // Any index other than -1 opens the preview with delete enabled under request 101. At -1
        // the row decides instead, and rows above 2 do nothing.
        if (index != -1) {
            // 点击图片，预览或删除
            Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", images);
            intentPreview.putExtra("selected_image_position", index);
            intentPreview.putExtra("delete", 1);
            intentPreview.putExtra("extra_from_items", true);
            mAtivity.startActivityForResult(intentPreview, 101);
        } else if (type == 0) {
            List<String> departments = new ArrayList<>();
            departments.add("拍照");
            departments.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                           @Override
                           public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                               switch (position) {
                                   case 0:
                                       // The limit is 4 minus the images already in the row.
                                       // Example: one existing image allows 3 more. Case 0 adds
                                       // the TAKE extra, and case 1 opens the same grid without
                                       // it.
                                       ImagePicker.getInstance().setSelectLimit(4 - images.size());
                                       Intent intent = new Intent(mContext, ImageGridActivity.class);
                                       intent.putExtra("TAKE", true);
                                       mAtivity.startActivityForResult(intent, 100);
                                       break;
                                   case 1:
                                       ImagePicker.getInstance().setSelectLimit(4 - images.size());
                                       Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                                       mAtivity.startActivityForResult(intent1, 100);
                                       break;
                               }
                           }
                       }
                    , departments);
        } else if (type == 1) {
            Intent intent = new Intent(mContext, LandscapeActivity.class);
            intent.putExtra("path", SignatureMainActivity.pathSignature);
            intent.putExtra("resultCode", 102);
            mAtivity.startActivityForResult(intent, 102);
        } else if (type == 2) {
            Intent intent = new Intent(mContext, LandscapeActivity.class);
            // The path is picked by how many images row 2 already holds. Example: two images
            // select getPathSignatures[2].
            intent.putExtra("path", SignatureMainActivity.getPathSignatures[images.size()]);
            intent.putExtra("resultCode", 103);
            mAtivity.startActivityForResult(intent, 103);
        }
    }

    public int getPosition() {
        return mPosition;
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(mAtivity, R.style.transparentFrameWindowStyle,
                listener, names);
        // Showing is skipped while the Activity is finishing. The dialog is returned either way.
        if (!mAtivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}
