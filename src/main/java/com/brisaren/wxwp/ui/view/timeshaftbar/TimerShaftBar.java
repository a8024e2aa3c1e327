package com.brisaren.wxwp.ui.view.timeshaftbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Time line for video playback. The time under the centre line is the selected time; recorded
 * stretches are drawn as coloured blocks. Dragging moves the time line and reports the new
 * centre time when the finger lifts. While it follows the player, each play time set moves the
 * centre to it.
 */
public class TimerShaftBar extends View {
    private static final long SPAN = 2 * 60 * 60 * 1000L;
    private static final long TICK = 10 * 60 * 1000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private List<TimerShaftRegionItem> items = new ArrayList<>();
    private long centreTime = System.currentTimeMillis();
    private long playTime = -1;
    private boolean followPlayer = true;
    private float lastX;
    private TimerShaftBarListener listener;

    public TimerShaftBar(Context context) {
        this(context, null);
    }

    public TimerShaftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        this.listener = listener;
    }

    public void setTimeShaftItems(List<TimerShaftRegionItem> items) {
        this.items = items;
        invalidate();
    }

    /**
     * Moves the time line so that this time is under the centre line.
     */
    public void setCalendar(Calendar calendar) {
        centreTime = calendar.getTimeInMillis();
        invalidate();
    }

    public void setPlayCalendar(Calendar calendar) {
        playTime = calendar.getTimeInMillis();
        if (followPlayer) centreTime = playTime;
        invalidate();
    }

    /**
     * Makes the time line follow the player again after a drag.
     */
    public void setRefereshPlayTimeWithPlayer() {
        followPlayer = true;
        if (playTime >= 0) centreTime = playTime;
        invalidate();
    }

    private float msPerPixel() {
        return (float) SPAN / Math.max(getWidth(), 1);
    }

    private Calendar centreCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(centreTime);
        return calendar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                followPlayer = false;
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTimerShaftBarDown(centreCalendar());
                break;
            case MotionEvent.ACTION_MOVE:
                centreTime -= (long) ((event.getX() - lastX) * msPerPixel());
                lastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onTimerShaftBarPosChanged(centreCalendar());
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float msPerPixel = msPerPixel();
        long startTime = centreTime - (long) (width / 2 * msPerPixel);
        canvas.drawColor(Color.parseColor("#F5F5F5"));

        paint.setStyle(Paint.Style.FILL);
        for (TimerShaftRegionItem item : items) {
            float left = (item.getStartTime() - startTime) / msPerPixel;
            float right = (item.getEndTime() - startTime) / msPerPixel;
            if (right < 0 || left > width) continue;
            paint.setColor(item.getRecordType() == 1 ? Color.parseColor("#8BC34A") : Color.parseColor("#64B5F6"));
            canvas.drawRect(left, height / 2f, right, height, paint);
        }

        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        for (long tick = startTime - startTime % TICK; tick <= startTime + width * msPerPixel; tick += TICK) {
            float x = (tick - startTime) / msPerPixel;
            boolean hour = tick % (6 * TICK) == 0;
            canvas.drawLine(x, height / 2f, x, hour ? height / 4f : height * 3 / 8f, paint);
            if (hour) canvas.drawText(hourFormat.format(tick), x + 4, height / 4f, paint);
        }

        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        canvas.drawLine(width / 2f, 0, width / 2f, height, paint);
        String centreText = timeFormat.format(centreTime);
        canvas.drawText(centreText, width / 2f - paint.measureText(centreText) / 2, paint.getTextSize(), paint);
    }

    public interface TimerShaftBarListener {
        void onTimerShaftBarPosChanged(Calendar calendar);

        void onTimerShaftBarDown(Calendar calendar);
    }
}
