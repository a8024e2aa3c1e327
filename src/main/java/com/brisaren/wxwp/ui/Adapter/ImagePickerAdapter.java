/*
 * Shows picked images in a RecyclerView grid, optionally followed by an add tile while fewer than
 * maxImgCount images are present. setImages copies the list, appends an empty ImageItem as the add
 * tile when there is room, and records that in isAdded; getImages strips the tile again. Clicks
 * are passed to the listener with the image position, or -1 for the add tile.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.MyImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private OnRecyclerViewItemClickListener listener;
    private int mType = 0;

    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private int maxImgCount;
    private boolean isAdded;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int type) {
        mContext = context;
        mType = type;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        // At construction mData is still null, so type 0 always takes a copy of data with no add
        // tile, while any other type goes through setImages.
        if (mType == 0) {
            if (mData != null && mData.size() > 0) {
                mData.clear();
            } else {
                mData = new ArrayList<>(data);
            }
        } else {
            setImages(data);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // The count is taken after the copy. With a limit of 9 and 3 images, 3 is below 9, so an
        // add tile is appended and the adapter reports 4 items.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list without the trailing add tile when one was appended; otherwise it returns
     * the internal list itself.
     */
    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正选中的图片，需要减掉这一张
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyImageView iv_img;

        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (MyImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);

            // The last position is the add tile only when isAdded is set.
            if (isAdded && position == getItemCount() - 1) {
                //末尾的添加按钮
                iv_img.setImageResource(R.drawable.addicon);
                clickPosition = -1;
            } else {
                // The image loader is given mContext cast to Activity, so the adapter must be
                // built with an Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
            }

        }


        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
