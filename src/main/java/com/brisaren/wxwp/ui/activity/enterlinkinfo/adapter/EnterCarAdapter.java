/*
 * Binds vehicle entries into RecyclerView rows through CommonAdapter's convert callback. Each row
 * shows the car number and transport number, or "暂无" when a value is empty. The first picture's
 * thumbnail is loaded through the shared Universal Image Loader using the app-wide display
 * options, and a bundled car icon is shown when there is no usable thumbnail.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.Car;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.model.CarPicModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnterCarAdapter extends CommonAdapter<Car.CarModel> {
    private  DisplayImageOptions options;
    public EnterCarAdapter(Context context, int layoutId, List<Car.CarModel> list) {
        super(context, layoutId, list);
        options = AppApplication.getInstance().getOptions();
        imageLoader = ImageLoader.getInstance();

    }
    public ImageLoader imageLoader;

    @Override
    protected void convert(ViewHolder holder, Car.CarModel carModel, int position) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder.
        if (TextUtils.isEmpty(carModel.getCarNo())){
            holder.setText(R.id.item_car_number,"暂无");
        }else {
            holder.setText(R.id.item_car_number,carModel.getCarNo());
        }
        if (TextUtils.isEmpty(carModel.getTransNo())){
            holder.setText(R.id.item_trans_no, "暂无");
        }else {
            holder.setText(R.id.item_trans_no, carModel.getTransNo());
        }
        ImageView roundPic =  holder.getView(R.id.item_card_headimg);

        // The checks run in this order so each get(0) and getThumbUrl() call only runs after the
        // earlier checks have ruled out a null or empty list.
        if (carModel.getPicture() != null && carModel.getPicture().size()>0 &&
                carModel.getPicture().get(0) != null &&
                carModel.getPicture().get(0).getThumbUrl() != null){
            String picurl = carModel.getPicture().get(0).getThumbUrl();
            // The marker's length is cut from the end of the string. For example, "x.jpg&tag=2"
            // becomes "x.jpg".
            if (picurl.contains("&tag=2"))
            picurl = picurl.substring(0,picurl.length()-"&tag=2".length());
            imageLoader.displayImage(picurl,roundPic,options);
        }else {
            roundPic.setImageResource(R.mipmap.caricon);
        }

    }
}
