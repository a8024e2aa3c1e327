/*
 * A ViewPager that settles touch conflicts with its parent. Every touch event first asks the
 * parent not to intercept. A move then releases that request when the gesture is mostly vertical,
 * or when it pushes past the first or last page. The start point taken on ACTION_DOWN is shared
 * with the later ACTION_MOVE events of the same gesture.
 */
package com.brisaren.wxwp.ui.view.checkView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private int startX;
    private int startY;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context,AttributeSet attrs) {
        super(context,attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //通过请求的方式让父控件不要拦截我的事件
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN://按下
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE://移动
                //onMove时处理滑动事件冲突
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int dx = moveX- startX;
                int dy = moveY- startY;
                // Distances are measured from the down point: for example dx 30 and dy 10 counts
                // as horizontal, so the pager keeps the gesture unless it is at an end.
                if(Math.abs(dx)>Math.abs(dy)){
                    //如果是x轴移动，
                    //滑动的页面恰好是ViewPager的第一个或者最后一个
                    int currentItem = getCurrentItem();
                    if(dx>0){//从左往右划
                        //ViewPager的第一个
                        if(currentItem==0){
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }else{//从右往左划
                        //ViewPager的最末一个
                        if(currentItem==getAdapter().getCount()-1){
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }else{
                    //让父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP://抬起

                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
