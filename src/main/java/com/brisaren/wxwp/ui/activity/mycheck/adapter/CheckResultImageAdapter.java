/*
 * Binds each CheckImageModel to a row that shows its name and a four-column grid of its images,
 * with each grid driven by its own ImagePickerAdapter. Those adapters are kept in pickerAdapterMap
 * by row position and replaced whenever a row is rebound. The grid's click handler reads the
 * tapped row's images back from that map. A tap opens ImagePreviewDelActivity on that list with
 * deletion hidden, and records the row so getPosition can report it.
 */
package com.brisaren.wxwp.ui.activity.mycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.Adapter.ImagePickerAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckImageModel;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckResultImageAdapter extends CommonAdapter<CheckImageModel> {

    /**
     * Maps row position to that row's grid adapter. The put runs at the end of every convert, so a
     * click handler finds its row's entry once the bind has finished.
     */
    public Map<Integer, ImagePickerAdapter> pickerAdapterMap = new HashMap<>();

    /**
     * Serves as both the grid's column count and the picker adapter's image limit.
     */
    private int maxImgCount = 4;

    private int mPosition;
    private Activity mAtivity;
    private Context mContext;

    public CheckResultImageAdapter(Activity ativity, Context context, int layoutId, List<CheckImageModel> datas) {
        super(context, R.layout.check_image_item, datas);
        mAtivity = ativity;
        mContext  = context;
    }

    @Override
    protected void convert(ViewHolder holder, CheckImageModel bean, final int position) {
        holder.setText(R.id.image_title, bean.getName());
        RecyclerView recyclerView = holder.getView(R.id.recycler_check_image);
        List<ImageItem> imageItems = bean.getImageItems();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, maxImgCount));

        final ImagePickerAdapter adapter = new ImagePickerAdapter(mContext, imageItems, maxImgCount, 0);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // position is the outer row and position1 is the tapped image inside that row's
                // grid; for example, the third image of row 1 sends index 2 for row 1's list.
                mPosition = position;
                ArrayList<ImageItem> mList = (ArrayList<ImageItem>) pickerAdapterMap.get(position).getImages();
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", mList);
                intent.putExtra("selected_image_position", position1);
                intent.putExtra("delete", 0);
                intent.putExtra("isHiddenDel", 1);
                intent.putExtra("extra_from_items", true);
                mAtivity.startActivity(intent);

            }
        });

        pickerAdapterMap.put(position, adapter);
    }

    /**
     * Returns the row of the most recent image tap, or 0 if no tap has happened yet.
     */
    public int getPosition() {
        return mPosition;
    }
}
