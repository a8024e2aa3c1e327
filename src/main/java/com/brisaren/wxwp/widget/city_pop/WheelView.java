package com.brisaren.wxwp.widget.city_pop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's items with the current item between two lines in the middle.
 * Dragging turns the wheel one item at a time, and each change of the current item is reported
 * to the changing listeners.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private boolean drawShadows = true;

    private final LinearLayout itemsLayout;
    private boolean itemsDirty = true;
    private int firstItem;
    private int itemHeight;
    private int scrollingOffset;
    private float lastTouchY;
    private ValueAnimator settleAnimator;

    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#C7C7C7"));
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        invalidateWheel();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * With animated the wheel visibly turns onto the new item.
     */
    public void setCurrentItem(int index, boolean animated) {
        int old = currentItem;
        changeItem(index);
        if (animated && itemHeight > 0 && currentItem != old) {
            scrollingOffset = currentItem > old ? itemHeight : -itemHeight;
            settle();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidateWheel();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setLineColorStr(String color) {
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void invalidateWheel() {
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    /**
     * Makes index the current item (wrapped on a cyclic wheel, else kept in range) and tells the
     * listeners when it changed. A wheel without items keeps its current item.
     */
    private void changeItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        if (isCyclic) {
            index = (index % count + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        itemsDirty = true;
        invalidate();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void buildItems() {
        itemsLayout.removeAllViews();
        int count = itemsCount();
        int half = visibleItems / 2 + 2;
        firstItem = currentItem - half;
        if (viewAdapter != null) {
            for (int i = firstItem; i <= currentItem + half; i++) {
                if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
                    itemsLayout.addView(viewAdapter.getItem((i % count + count) % count, null, itemsLayout));
                } else {
                    itemsLayout.addView(viewAdapter.getEmptyItem(null, itemsLayout));
                }
            }
        }
        itemsDirty = false;
    }

    private void layoutItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsDirty) buildItems();
        itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemHeight == 0) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) settleAnimator.cancel();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollingOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                int count = itemsCount();
                if (!isCyclic) {
                    if (currentItem <= 0) scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
                    if (currentItem >= count - 1) scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
                }
                while (scrollingOffset >= itemHeight) {
                    scrollingOffset -= itemHeight;
                    changeItem(currentItem - 1);
                }
                while (scrollingOffset <= -itemHeight) {
                    scrollingOffset += itemHeight;
                    changeItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int last = itemsCount() - 1;
                if (scrollingOffset > itemHeight / 2 && (isCyclic || currentItem > 0)) {
                    scrollingOffset -= itemHeight;
                    changeItem(currentItem - 1);
                } else if (scrollingOffset < -itemHeight / 2 && (isCyclic || currentItem < last)) {
                    scrollingOffset += itemHeight;
                    changeItem(currentItem + 1);
                }
                settle();
                break;
        }
        return true;
    }

    /**
     * Turns the wheel from the current offset back to rest on the current item.
     */
    private void settle() {
        if (settleAnimator != null) settleAnimator.cancel();
        settleAnimator = ValueAnimator.ofInt(scrollingOffset, 0);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollingOffset = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsDirty) {
            buildItems();
            layoutItems(getWidth());
        }
        int width = getWidth();
        int height = getHeight();
        canvas.save();
        canvas.translate(0, (height - itemHeight) / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        float top = (height - itemHeight) / 2f;
        float bottom = top + itemHeight;
        if (drawShadows) {
            topShadow.setBounds(0, 0, width, (int) top);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, (int) bottom, width, height);
            bottomShadow.draw(canvas);
        }
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, bottom, width, bottom, linePaint);
    }
}
