/*
 * List adapter for car pictures. getView reuses row views through a ViewHolder stored in the view
 * tag. Each row first gets a reduced bitmap decoded from the item's URL as a local file path. It
 * then hands the same URL to the shared ImageLoader with the app-wide options, and the name label
 * is hidden.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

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
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.CarPicModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeadImageAdapter extends AbstractAdapter<CarPicModel> {
    private DisplayImageOptions displayImageOptions;
    public HeadImageAdapter(Context context, List<CarPicModel> list) {
        super(context, list);
        displayImageOptions= AppApplication.getInstance().getOptions();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.list_item_addpic);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // decodeFile returns null when the string is not a readable file path, which clears any
        // image left from a recycled row before ImageLoader fills it.
        holder.img.setImageBitmap(getLoacalBitmap(list.get(position).getUrl()));
        holder.img_name.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(list.get(position).
                getUrl(),holder.img,displayImageOptions);
        return convertView;
    }
    public static Bitmap getLoacalBitmap(String url) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension. For example, 1000×800 decodes to 500×400,
            // which is a quarter of the pixels.
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(url, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The fields are package-private so the generated ViewBinder can assign them.
     */
    public class ViewHolder {
        @Bind(R.id.addpic_img)
        ImageView img;
        @Bind(R.id.addpic_name)
        TextView img_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
