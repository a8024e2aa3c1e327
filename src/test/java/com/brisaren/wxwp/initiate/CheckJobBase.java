package com.brisaren.wxwp.initiate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.Databean;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way into a check job: the home tile, taps on what a screen shows, and a clock that runs for the screens' delays. */
@Config(qualifiers = "w480dp-h2000dp")
abstract class CheckJobBase extends AppTest {

    /** The check task that the server stored i-th from the last. */
    protected JsonObject task(int i) {
        return server.table("checkTasks").get(server.table("checkTasks").size() - i).getAsJsonObject();
    }

    /** The intent with which 待检查 (StayInspectionActivity) opens a task's check. */
    protected static Intent plan(JsonObject task) {
        return new Intent(context(), PlanCheckActivity.class).putExtra("PlanName", task.get("taskTitle").getAsString())
                .putExtra("TaskId", task.get("id").getAsLong()).putExtra("TypeTAG", 22);
    }

    /** Opens PlanCheckActivity with the intent and returns the items it lists, once its count says how many. */
    protected static List<String> planItems(Intent plan) throws Exception {
        PlanCheckActivity screen = start(PlanCheckActivity.class, plan);
        ListView list = screen.findViewById(R.id.checkplan_datalist);
        settle(() -> list.getAdapter() != null);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) { // the last row is the footer
            items.add(((Databean) list.getAdapter().getItem(i)).getCheckText());
        }
        assertEquals("本次检查共计 " + items.size() + " 项。", text(screen, R.id.checkItem_title));
        return items;
    }

    /** How many records of a server table hold each of these field values (as text, or within a list). */
    protected long count(String table, String... fieldValues) {
        return StreamSupport.stream(server.table(table).spliterator(), false).filter(r -> {
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement v = r.getAsJsonObject().get(fieldValues[i]);
                if (v == null || v.isJsonNull() || !v.getAsString().contains(fieldValues[i + 1])) {
                    return false;
                }
            }
            return true;
        }).count();
    }

    /** Screens of other tests are never destroyed and stay subscribed to the app's event bus: each test starts and ends with a fresh one. */
    @Before
    @After
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in as the police user and taps a home tile once the department's info has arrived. */
    protected Activity fromHome(int tile) throws Exception {
        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> context().getSharedPreferences("UserDeptType", 0).contains("deptType"));
        click(main, tile);
        return next(main);
    }

    /** Like waitFor, with the clock running, for the screens that ask the server after a delay. */
    protected static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /** Waits until the screen's loading dialogs have closed. */
    protected static void loaded() throws Exception {
        settle(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    /** The view under root that shows this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps a view of the screen (and lets the screen settle, as ButterKnife takes one tap a frame). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (the item view) that shows this text. */
    protected static View row(Activity a, String text) throws Exception {
        settle(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the text as a user does: the tap goes to the first view from it upwards that takes taps. */
    protected static void tap(View root, String text) throws Exception {
        settle(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, String text) throws Exception {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Takes a photo for the screen's image grid: the picker stand-in opens the camera, which returns a picture. */
    protected static void addPhoto(Activity a, int grid) throws Exception {
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ((ViewGroup) a.findViewById(grid)).getChildAt(0).performClick();
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
