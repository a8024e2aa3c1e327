/*
 * Builds one RecyclerView row per CheckImageModel, each holding a four-column grid of images
 * backed by its own ImagePickerAdapter. convert creates that inner adapter, records it in
 * pickerAdapterMap under the row position and routes its clicks to selectImage. selectImage either
 * previews an existing image or starts the row's add action: a camera or album chooser for row 1,
 * or LandscapeActivity for rows 0 and 2. Every action is launched with startActivityForResult on
 * the host activity using request codes 100 to 103, and mPosition records which row started it.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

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

public class CheckImageAdapter extends CommonAdapter<CheckImageModel> {
    private Context mContext;


    private Activity mAtivity;
    /**
     * Shared across rows; convert resets it for each row before building that row's inner adapter.
     */
    private int maxImgCount = 4;               //允许选择图片最大数

    /**
     * Maps a row position to that row's inner picker adapter. Rebinding a row replaces its entry,
     * and click handling reads the images back from here.
     */
    public Map<Integer, ImagePickerAdapter> pickerAdapterMap = new HashMap<>();
    private int mPosition;

    public CheckImageAdapter(Activity Ativity, Context context, int layoutId, List<CheckImageModel> datas) {
        super(context, R.layout.check_image_item, datas);
        this.mAtivity = Ativity;
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, CheckImageModel model, final int position) {
        holder.setText(R.id.image_title, model.getName());
        final View view = holder.getView(R.id.text);
        RecyclerView recyclerView = holder.getView(R.id.recycler_check_image);
        // Each bind starts the inner adapter with a new empty list; saved images come from the
        // model below.
        final ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的图片
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Row 0 allows up to 16 images and shows the text view, while every other row allows 4 and
        // hides it.
        if (position == 0) {
            maxImgCount = 16;
            view.setVisibility(View.VISIBLE);
        } else {
            maxImgCount = 4;
            view.setVisibility(View.GONE);
        }

        ImagePickerAdapter adapter = new ImagePickerAdapter(mContext, selImageList, maxImgCount, 1);
        recyclerView.setAdapter(adapter);
        if (model.getImageItems() != null && model.getImageItems().size() > 0) {
            adapter.setImages(model.getImageItems());
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int selectIndex) {
                mPosition = position;
                // The images are read from the map rather than from the model, so they are what
                // the row's adapter holds at click time.
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) pickerAdapterMap.get(position).getImages();//得到当前position的图片
                selectImage(selectIndex, position, images);
            }
        });

        pickerAdapterMap.put(position, adapter);

    }

    private void selectImage(int index, int position, final ArrayList<ImageItem> images) {
        // Any index other than -1 previews that image with deletion enabled under request code
        // 101. With -1, rows 0, 1 and 2 each start their own action, and any other row launches
        // nothing.
        if (index != -1) {
            //打开预览
            Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", images);
            intentPreview.putExtra("selected_image_position", index);
            intentPreview.putExtra("delete", 1);
            intentPreview.putExtra("extra_from_items", true);
            mAtivity.startActivityForResult(intentPreview,
                    101);
        } else if (position == 1) {
            List<String> text = new ArrayList<>();
            text.add("拍照");
            text.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // The picker limit is what remains of four; with one image already in
                            // the row it becomes 3.
                            ImagePicker.getInstance().setSelectLimit(4 - images.size());
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            mAtivity.startActivityForResult(intent, 100);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(4 - images.size());
                            Intent intent2 = new Intent(mContext, ImageGridActivity.class);
                            mAtivity.startActivityForResult(intent2, 100);
                            break;
                    }
                }
            }, text);

        } else if (position == 0) {
            Intent intent2 = new Intent(mContext, LandscapeActivity.class);
            // Row 0 always uses the single pathSignature.
            intent2.putExtra("path", SignatureMainActivity.pathSignature);
            intent2.putExtra("resultCode", 102);
            mAtivity.startActivityForResult(intent2, 102);
        } else if (position == 2) {
            Intent intent2 = new Intent(mContext, LandscapeActivity.class);
            // Row 2 chooses the path by how many images it already holds, so with two images it
            // uses getPathSignatures[2].
            intent2.putExtra("path", SignatureMainActivity.getPathSignatures[images.size()]);
            intent2.putExtra("resultCode", 103);
            mAtivity.startActivityForResult(intent2, 103);
        }

    }

    /**
     * Returns the row of the most recent image click, which lets a caller pick that row's adapter
     * out of pickerAdapterMap. It is 0 before any click.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 选择弹出框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(mAtivity, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!mAtivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
