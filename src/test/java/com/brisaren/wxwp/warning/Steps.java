package com.brisaren.wxwp.warning;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the warning and waybill tests do on screens: wait with the clock running, find shown text, tap, pick a date. */
public final class Steps {

    public static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /** The shown view under root with this text (or of this class when text is null), or null. */
    public static View find(View root, String text, Class<?> cls) {
        if (text == null ? cls.isInstance(root) : root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text, cls);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text, null);
    }

    /** Waits until the screen shows the text. */
    public static View shows(Activity a, String text) throws Exception {
        settle(() -> find(a, text) != null);
        return find(a, text);
    }

    /** Waits for the text, then taps the first view from it upwards that takes taps. */
    public static void tap(Activity a, String text) throws Exception {
        View v = shows(a, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the date field and picks the day in the date picker that it opens. */
    public static void pick(Activity a, int field, int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) find(dialog.getWindow().getDecorView(), null, DatePicker.class)).updateDate(year, month - 1, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
