package com.brisaren.wxwp.sites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.warning.Steps;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Taps, dialogs and a running clock for the patrol and hidden-danger screens (they ask the server after delays). */
@Config(qualifiers = "h2000dp")
public abstract class ScreenTest extends AppTest {

    /** Logs in as the police user and taps a home tile once the user's area has arrived. */
    protected Activity home(int tile) throws Exception {
        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> com.brisaren.wxwp.ui.activity.MainActivity.getUserArea() != null);
        main.findViewById(tile).performClick();
        return next(main);
    }

    /** Like waitFor, with the clock running, for the screens that ask the server after a delay. */
    protected static void settle(Callable<Boolean> condition) throws Exception {
        Steps.settle(condition);
    }

    /** The shown view under root with this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Waits for the text, then taps the first view from it upwards that takes taps. */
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

    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the text in the latest dialog's list or picker, and confirms a picker. */
    protected static void choose(String text) {
        View root = dialog().getWindow().getDecorView();
        ListView list = first(root, ListView.class);
        if (list != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(null, i, i);
                }
            }
        } else {
            NumberPicker picker = first(root, NumberPicker.class);
            picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(text));
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that an adapter started from the application context. */
    protected static Activity startedByApp() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on a view of the screen; the looper runs after it (ButterKnife takes one tap at a time). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds two photos through the screen's photo grid, as the image picker hands them back. */
    protected static void pickTwoPhotos(Activity screen, String prefix) throws Exception {
        ((ViewGroup) screen.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        first(dialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = new File(screen.getFilesDir(), prefix + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            photos.add(item);
        }
        shadowOf(screen).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos));
    }
}
