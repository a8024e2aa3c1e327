/*
 * Shows a list of Pic items as image rows, hiding the name, category and delete views. A url
 * containing http is loaded through Universal Image Loader with the app's shared options. Any
 * other url is read as a local file path and decoded at reduced size by getLoacalBitmap. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.bean.Pic;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WorkRecordTableAdapter extends AbstractAdapter<Pic> {

    private DisplayImageOptions options;
    public WorkRecordTableAdapter(Context context, List<Pic> list) {
        super(context, list);
        // The options are read once from the application instance and reused for every row.
        options = AppApplication.getInstance().getOptions();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflate(R.layout.list_item_addpic);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameText.setVisibility(View.GONE);
        holder.categoryText.setVisibility(View.GONE);
        holder.del.setVisibility(View.GONE);
        // A null entry clears the image, so a recycled row does not keep its old image.
        if (list.get(position) != null) {
            // The test matches http anywhere in the url, so https urls also take the loader path.
            if (list.get(position).getUrl().contains("http")) {
                ImageLoader.getInstance().displayImage(list.get(position).getUrl(), holder.img, options);
            } else {
                // Cancels any load still pending for this recycled ImageView, so a finishing load
                // cannot replace the local image.
                ImageLoader.getInstance().cancelDisplayTask(holder.img);
                holder.img.setImageBitmap(getLoacalBitmap(list.get(position).getUrl()));//这里就是读取本地图片啦
            }


        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.img);
            holder.img.setImageDrawable(null);
        }

        return view;
    }
    /**
     * inSampleSize 2 halves width and height, so a 4000 by 3000 photo decodes as 2000 by 1500. An
     * undecodable file or an exception yields null, and the row shows no image.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize=2;
            return BitmapFactory.decodeFile(url,options);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    static class ViewHolder {
        @Bind(R.id.addpic_name)
        TextView nameText;
        @Bind(R.id.addpic_category)
        TextView categoryText;
        @Bind(R.id.addpic_img)
        ImageView img;
        @Bind(R.id.addpic_del)
        ImageView del;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
