package com.brisaren.wxwp.video;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.home.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the video centre tests share: the centre opened from the Home tile, the clock, the date picker. */
public abstract class VideoBase extends Screens {
    private File out;

    /** A folder of its own for what the players of this test show. */
    @Before
    public void videoOut() throws Exception {
        out = Files.createTempDirectory("video").toFile();
        System.setProperty("stub.video.out", out.getPath());
    }

    /** All that the players and cameras of this test showed or did. */
    protected String shown() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (File f : out.listFiles()) {
            sb.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        }
        return sb.toString();
    }

    /** Logs in (with the region code given, or the account's own), waits for the video platform's settings, opens the video centre. */
    protected Activity center(String region) throws Exception {
        if (region != null) {
            server.table("users").get(0).getAsJsonObject().getAsJsonObject("region").addProperty("code", region);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> !context().getSharedPreferences("DahuaConfig", 0).getString("IP", "").isEmpty());
        main.findViewById(R.id.function_VideoCenter).performClick();
        Activity center = next(main);
        // A city's police (a 4-digit region) get the task tab's district counts on opening, before any other dialog.
        if (server.table("users").get(0).getAsJsonObject().getAsJsonObject("region").get("code").getAsString().length() == 4) {
            tick(500);
            waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_task_total) != null));
        }
        return center;
    }

    /** Lets the main looper's clock run on. */
    protected static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a date field and picks the day in the date dialog it opens. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        tick(10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(10);
    }

    /** The video centre's record of a task. */
    protected JsonObject task(int id) {
        for (JsonElement t : server.table("videoTasks")) {
            if (t.getAsJsonObject().get("taskId").getAsInt() == id) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError("no task " + id);
    }
}
