package com.brisaren.wxwp.initiate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.Databean;
import com.brisaren.wxwp.sites.ScreenTest;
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

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way into a check job: the home tile, taps on what a screen shows, and a clock that runs for the screens' delays. */
@Config(qualifiers = "w480dp-h2000dp")
public abstract class CheckJobBase extends ScreenTest {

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

    /** Waits until the screen's loading dialogs have closed. */
    protected static void loaded() throws Exception {
        settle(() -> !progressShown());
    }

    protected static View row(Activity a, String text) throws Exception {
        settle(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Takes a photo for the screen's image grid: the picker stand-in opens the camera, which returns a picture. */
    protected static void addPhoto(Activity a, int grid) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        addPhoto(a, (ViewGroup) a.findViewById(grid));
    }

    /** Takes a photo for an image grid that the screen holds, through its add tile. */
    protected static void addPhoto(Activity a, ViewGroup tiles) throws Exception {
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tiles.getChildAt(tiles.getChildCount() - 1).performClick(); // the add tile follows the photos taken
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
