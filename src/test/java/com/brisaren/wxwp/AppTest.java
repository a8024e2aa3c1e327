package com.brisaren.wxwp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in with its data loaded anew for each test, and the app's own settings pointed at
 * it (environment 100, newIp/mbnewIp), as the orphan ModifyIpAct saves an added address (AboutActivity's dialog sets
 * environments 3/11/1/2/10 and scIp/fzIp/csIp/kfIp/ysIp instead).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer shared;
    private static String sharedBase;
    protected StubServer server;
    protected String base;
    // The screens that a test started; stopped at its end, so that their timers (MainActivity's
    // keep-alive) don't reach into the next test.
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // One server for all tests (screens keep the address they read), with its data loaded anew.
        if (shared == null) {
            shared = new StubServer(StubServer.defaultDataDir());
            sharedBase = shared.start();
        } else {
            shared.reset(StubServer.defaultDataDir());
        }
        server = shared;
        base = sharedBase;
        context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).edit()
                .putInt("environmentType", 100)
                .putInt("mbenvironmentType", 100)
                .putString("newIp", base)
                .putString("mbnewIp", base)
                .commit();
        // ButterKnife re-arms its clicks (a static flag) on the next loop after a click; a test that
        // ends right after one would leave the clicks of the next test off.
        // The app's EventBus is static: screens of an earlier test must not hear this one's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        screens.clear();
        // Answers still on their way would reach the next test through the main looper.
        long end = System.currentTimeMillis() + 3000;
        while (!server.quiet(200) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the answers of the server come through it). */
    /** Whether a progress dialog is still open. */
    protected static boolean progressShown() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing());
    }

    /** Points an address setting (newIp or mbnewIp) at a port of this machine where nothing listens. */
    protected static void unreachable(String setting) throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).edit()
                .putString(setting, "http://127.0.0.1:" + closed.getLocalPort()).commit();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** The next Intent that the activity started (the system's permission requests skipped), or null. */
    protected static Intent started(Activity from) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /** Waits for the next screen that the activity starts, and starts it as the system would. */
    protected static Activity next(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(from)) != null);
        Intent i = found[0];
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i);
            screens.add(c);
            return c.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on LoginActivity as a user does, and returns the screen that the login opened. */
    protected static Activity login(String user, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Its request for permissions, and what earlier screens started (the started list is the app's, not the screen's).
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
        ((EditText) login.findViewById(R.id.etAccount)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        long counts = shared.requests().stream().filter(r -> r.contains("countWarnNum")).count();
        login.findViewById(R.id.btnLogin).performClick();
        Activity opened = next(login);
        // Home's answers (its daily warning dialog among them) land before the test goes on, not on its own dialogs.
        waitFor(() -> !(opened instanceof MainActivity)
                || shared.requests().stream().filter(r -> r.contains("countWarnNum")).count() > counts && shared.quiet(200));
        return opened;
    }

    protected static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** All the texts under the view, joined by "|". */
    protected static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
