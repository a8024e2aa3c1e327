/*
 * Builds a three-label step bar from a layout and fills the labels with the given texts. Step 2
 * marks the first arrow and gives the second label the step2 drawable and green text. Step 3 does
 * the same, then also marks the second arrow and gives the third label the step3 drawable and
 * green text. Any other step leaves the layout's own images and colors.
 */
package com.brisaren.wxwp.ui.view.checkView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.R;

public class CheckSelectBar {
    /**
     * Private, so the class is used only through its static method.
     */
    private CheckSelectBar(){
        
    }
    public static View initView(Context context, int step, String text1, String text2, String text3) {
        // Inflated without a parent, so the root's layout attributes are not applied and the
        // caller must add the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.check_select_bar, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_img1 = (ImageView) view.findViewById(R.id.iv_img1);
        tv_text.setText(text1);
        tv_text2.setText(text2);
        tv_text3.setText(text3);

        Resources resources = context.getResources();

        if(step ==2){
            iv_img.setImageResource(R.mipmap.process_activearrow);
            Drawable leftactiveImg = context.getResources().getDrawable(R.drawable.step2);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each drawable
            // is first sized to its minimum width and height.
            leftactiveImg.setBounds(0, 0, leftactiveImg.getMinimumWidth(), leftactiveImg
                    .getMinimumHeight());
            tv_text2.setCompoundDrawables(null,leftactiveImg,null,null);
            tv_text2.setTextColor(resources.getColor(R.color.green1));
        } else if (step ==3){
            // Step 3 repeats the step 2 marking before adding the third step, so every earlier
            // step also shows as reached.
            iv_img.setImageResource(R.mipmap.process_activearrow);
            Drawable leftactiveImg = context.getResources().getDrawable(R.drawable.step2);
            leftactiveImg.setBounds(0, 0, leftactiveImg.getMinimumWidth(), leftactiveImg
                    .getMinimumHeight());
            tv_text2.setCompoundDrawables(null,leftactiveImg,null,null);
            tv_text2.setTextColor(resources.getColor(R.color.green1));
            iv_img1.setImageResource(R.mipmap.process_activearrow);
            Drawable leftactiveImg1 = context.getResources().getDrawable(R.drawable.step3);
            leftactiveImg1.setBounds(0, 0, leftactiveImg1.getMinimumWidth(), leftactiveImg1
                    .getMinimumHeight());
            tv_text3.setCompoundDrawables(null,leftactiveImg1,null,null);
            tv_text3.setTextColor(resources.getColor(R.color.green1));
        }
        return view;
    }
}
