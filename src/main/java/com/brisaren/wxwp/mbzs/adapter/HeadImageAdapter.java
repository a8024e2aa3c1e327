/*
 * Adapter that shows Pic entries as rows with a name, an optional category label and an image.
 * http URLs are loaded through ImageLoader, and other entries are treated as local file paths.
 * With progress at -1 it acts as an edit view: the last entry is drawn as an add tile, and every
 * other entry gets a delete icon that removes it from the list. With progress 99 it is read-only
 * and hides deletion, and setCategorys decides whether and how the category label is filled.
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
import com.brisaren.wxwp.mbzs.utils.AppConfig;
import com.brisaren.wxwp.ui.Adapter.AbstractAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeadImageAdapter extends AbstractAdapter<Pic> {
    private int addpic = -1;
    private int progress = -1;
    private int categorys = -1;
    private int index = 0;
    private int maxAdd = -1;
    private int carImg = 0;
    /**
     * Shared display options from the application instance, used for every ImageLoader call here.
     */
    private DisplayImageOptions options = AppApplication.getInstance().getOptions();


    public HeadImageAdapter(Context cxt, List<Pic> lst) {
        super(cxt, lst);
    }

    public HeadImageAdapter(Context cxt, List<Pic> lst, int max) {
        super(cxt, lst);
        this.maxAdd = max;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflate(R.layout.list_item_addpic);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        if (progress == -1) {
            // The last entry is drawn as the add tile whatever it holds. addpic 0 labels it 添加图片,
            // and any other value labels it 验证人员.
            if (list.size() - 1 == position) {
                if (addpic == 0) {
                    holder.nameText.setText("添加图片");
                } else {
                    holder.nameText.setText("验证人员");
                }
                // Cancels any pending load into this recycled ImageView, so a late result cannot
                // replace the placeholder once it is set.
                ImageLoader.getInstance().cancelDisplayTask(holder.img);
                holder.img.setImageResource(R.mipmap.addpic);
                holder.del.setVisibility(View.GONE);

            } else {
                if (list.get(position) != null) {
                    holder.nameText.setText(list.get(position).getName());
                    // A URL containing http goes through ImageLoader. Anything else is treated as
                    // a file path and decoded at once, on this thread, at half size.
                    if (list.get(position).getUrl().contains("http")) {
                        ImageLoader.getInstance().displayImage(list.get(position).getUrl(), holder.img, options);
                    } else {

                        ImageLoader.getInstance().cancelDisplayTask(holder.img);
                        holder.img.setImageBitmap(getLoacalBitmap(list.get(position).getUrl()));

                    }
                }
                holder.del.setVisibility(View.VISIBLE);
            }
        } else {
            if (list.get(position) != null&&progress==99){
                holder.nameText.setText(list.get(position).getName());
                holder.img.setImageBitmap(getLoacalBitmap(list.get(position).getUrl()));
                if (list.get(position).getUrl().contains("http")){
                    ImageLoader.getInstance().displayImage(list.get(position).getUrl(), holder.img, options);
                }
                else  {
                    ImageLoader.getInstance().displayImage("file://"+list.get(position).getUrl(),holder.img,options);
                }
                holder.del.setVisibility(View.GONE);
            }

        }
        // The category is a 1-based index stored as a string, so "1" shows types[0]. It is shown
        // in parentheses when categorys is 1 and bare when it is 2. The default -1 leaves the
        // label as the layout has it.
        if (categorys == 1) {
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.categoryText.setText("(" + AppConfig.types[Integer.parseInt(list.get(position).getCategory()) - 1] + ")");
        } else if (categorys == 2) {
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.categoryText.setText(AppConfig.types[Integer.parseInt(list.get(position).getCategory()) - 1]);
        }

        // Removes the entry at the position bound here and redraws, which renumbers the remaining
        // rows.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCategorys(int categorys) {
        this.categorys = categorys;
    }

    public void setAddpic(int addpic) {
        this.addpic = addpic;
    }

    public void setCarImg(int img) {
        this.carImg = img;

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


    /**
     * Decodes a file path with inSampleSize 2, which halves both width and height: a 4000x3000
     * photo becomes 2000x1500, a quarter of the pixels. Returns null when the file cannot be
     * decoded or the decode throws.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(url, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
