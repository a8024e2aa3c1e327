/*
 * Keeps Baidu map marker icons in static fields that every caller shares, and crops bitmaps into
 * circles. init fills all five fields from drawable resources. The three get*Pic methods each
 * replace one field with an icon drawn from an inflated label layout (image plus text). clear
 * recycles all five fields, so init must have run first; after clear, the fields still point at
 * the recycled icons until init or a get*Pic call replaces them.
 */
package com.brisaren.wxwp.mbzs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.brisaren.wxwp.R;

public class BitmapUtil {
    public static BitmapDescriptor bmArrowPoint = null;
    public static BitmapDescriptor bmStart = null;
    public static BitmapDescriptor bmEnd = null;
    public static BitmapDescriptor bmPointS = null;
    public static BitmapDescriptor bmPointE = null;

    public static void init() {
        bmArrowPoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_point);
        bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.mapline_starting);
        bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.mapline_termina);
        // These use the same resources as bmStart and bmEnd but are separate descriptors. Only
        // bmPointS and bmPointE are later replaced by labelled icons, so bmStart and bmEnd always
        // keep the plain resource images.
        bmPointS = BitmapDescriptorFactory.fromResource(R.mipmap.mapline_starting);
        bmPointE = BitmapDescriptorFactory.fromResource(R.mipmap.mapline_termina);
    }
    /**
     * pic is a drawable resource id set as the image's background, and num is the label text. The
     * inflated view is turned into a descriptor, and that descriptor replaces bmArrowPoint for
     * every later user.
     */
    public static void getArrowPointPic(Context context, int pic, String num){
        View view = View.inflate(context, R.layout.layout_map_label, null);
        ImageView iv = (ImageView) view.findViewById(R.id.map_label_img);
        TextView tv = (TextView) view.findViewById(R.id.map_label_text);
        tv.setText(num);
        iv.setBackgroundResource(pic);
        bmArrowPoint = BitmapDescriptorFactory.fromView(view);
    }
    public static void getStartPointPic(Context context, int pic, String num){
        View view = View.inflate(context, R.layout.layout_map_label, null);
        ImageView iv = (ImageView) view.findViewById(R.id.map_label_img);
        TextView tv = (TextView) view.findViewById(R.id.map_label_text);
        tv.setText(num);
        iv.setBackgroundResource(pic);
        bmPointS = BitmapDescriptorFactory.fromView(view);
    }
    public static void getEndPointPic(Context context, int pic, String num){
        View view = View.inflate(context, R.layout.layout_map_label, null);
        ImageView iv = (ImageView) view.findViewById(R.id.map_label_img);
        TextView tv = (TextView) view.findViewById(R.id.map_label_text);
        tv.setText(num);
        iv.setBackgroundResource(pic);
        bmPointE = BitmapDescriptorFactory.fromView(view);
    }
    /**
     * Needs all five fields to be non-null, which holds only after init (or after all five have
     * been set some other way).
     */
    public static void clear() {
        bmArrowPoint.recycle();
        bmStart.recycle();
        bmEnd.recycle();
        bmPointS.recycle();
        bmPointE.recycle();
    }
    public static Bitmap createCircleImage(Bitmap source)

    {
        // The side of the output is the shorter edge of the source. For a 300x200 source, length
        // is 200 and the result is 200x200.
        int length = source.getWidth() < source.getHeight() ? source
                .getWidth() : source.getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // ARGB_8888 keeps an alpha channel, so everything outside the circle stays transparent.
        // The circle is painted first, then SRC_IN keeps source pixels only where the circle is.
        // The source is drawn at (0,0), so for a 300x200 source the left 200x200 square is kept.
        // With integer division, an odd length such as 201 gives a centre and radius of 100.
        Bitmap target = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(target);
        /**
         * 首先绘制圆形
         */
        canvas.drawCircle(length / 2, length / 2, length / 2, paint);
        /**
         * 使用SRC_IN
         */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /**
         * 绘制图片
         */
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }
}
