package com.brisaren.wxwp.start;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.activity.guide.GuidePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touches at the controls' places: the guide's start
 * button, the login form, each tab and each home tile. Every control that a screen on the way shows must have a
 * size, lie on the screen (or in something that scrolls), take a touch at its centre and show a word or a picture.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends AppTest {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void walkFromTheStart() throws Exception {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        touch(guide, R.id.guide_rl_start);
        Activity login = next(guide);
        assertTrue(login instanceof LoginActivity);
        check(login);
        touch(login, R.id.etAccount);
        ((EditText) login.findViewById(R.id.etAccount)).setText("zhangwei");
        touch(login, R.id.etPwd);
        ((EditText) login.findViewById(R.id.etPwd)).setText("Police@123");
        touch(login, R.id.btnLogin);
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        waitFor(() -> MainActivity.getUserArea() != null && server.quiet(200));
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.main_vp);
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            touch(main, tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            draw(main); // the pager slides to the page as the screen is drawn
            check(main);
        }
        // Each home tile opens its screen, which must also be usable (the scanner asks for the camera and the storage).
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int tile : new int[]{R.id.tv_scan, R.id.layout_banner, R.id.ll_view_warning, R.id.function_checkInspection,
                R.id.function_checkFormula, R.id.function_startCheck, R.id.function_doubleRandom, R.id.function_blastingsite,
                R.id.function_hiddenrisk, R.id.function_jurisdictionEnterprise, R.id.function_nearbyEnterprises,
                R.id.function_waybill, R.id.function_VideoCenter, R.id.tv_more}) {
            while (started(main) != null) {
                continue;
            }
            touch(main, tile);
            Activity opened;
            try {
                opened = next(main);
            } catch (AssertionError e) {
                throw new AssertionError(name(main, main.findViewById(tile)) + " opened nothing");
            }
            waitFor(() -> server.quiet(200));
            check(opened);
            opened.finish();
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Draws the screen as the display does (a pager's slide moves on when it is drawn). */
    private static void draw(Activity a) {
        View root = a.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void touch(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(a.getResources().getResourceEntryName(id), v);
        touch(a, v);
    }

    /** A finger's tap at the centre of the view, which must be shown and usable (see fault). */
    private void touch(Activity a, View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(a, v) + " is not shown", v.isShown());
        String fault = fault(a, v);
        assertTrue(fault, fault == null);
        float[] at = centre(v);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Notes each control of the screen (a view that takes clicks) that is unusable (see fault). */
    private void check(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        check(a, a.getWindow().getDecorView());
    }

    private void check(Activity a, View v) {
        if (!v.isShown() || v instanceof AbsListView || !v.getGlobalVisibleRect(new Rect()) && v.getWidth() > 0 && v.getHeight() > 0) {
            return; // hidden, a list's rows, or a page of a pager that isn't the current one
        }
        String fault = v.hasOnClickListeners() && v.isEnabled() && v.getId() != View.NO_ID ? fault(a, v) : null;
        if (fault != null) {
            faults.add(fault);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(a, ((ViewGroup) v).getChildAt(i));
        }
    }

    /** What makes the shown control unusable: no size, a place off the screen, a touch at its centre that goes elsewhere, or nothing to see; null if none. */
    private static String fault(Activity a, View v) {
        float[] at = centre(v);
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return name(a, v) + " is " + v.getWidth() + "x" + v.getHeight() + " px";
        } else if (!onScreen(v, at)) {
            return name(a, v) + " is off the screen";
        } else if (!reached(v, at)) {
            return name(a, v) + " is not reached by a touch at its centre";
        }
        return blank(v) ? name(a, v) + " shows no word or picture" : null;
    }

    /** Neither the view nor anything in it shows a word, a picture or a background. */
    private static boolean blank(View v) {
        if (v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) {
            return false;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE && !blank(((ViewGroup) v).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static float[] centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** The centre lies in the window, or the view is in something that scrolls to it. */
    private static boolean onScreen(View v, float[] at) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView) {
                return true;
            }
        }
        View root = v.getRootView();
        return at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight();
    }

    /** Whether a press at the point goes to the view (the press is taken there and goes no further). */
    private static boolean reached(View v, float[] at) {
        boolean[] hit = {false};
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        v.setOnTouchListener((w, e) -> hit[0] = true);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        v.setOnTouchListener(own);
        return hit[0];
    }

    private static String name(Activity a, View v) {
        return a.getClass().getSimpleName() + " @" + (v.getId() == View.NO_ID ? v.getClass().getSimpleName()
                : a.getResources().getResourceEntryName(v.getId()));
    }
}
