package com.brisaren.wxwp.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.activity.account.SaveUserIdCardActivity;
import com.brisaren.wxwp.ui.activity.guide.GuidePageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The first run shows the guide pages; the start button on the last one leads to LoginActivity. */
    @Test
    public void firstRunShowsGuideThenLogin() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(5, pager.getAdapter().getCount());
        View start = guide.findViewById(R.id.guide_rl_start);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("立即体验", ((TextView) ((ViewGroup) start).getChildAt(0)).getText().toString());
        start.performClick();
        assertEquals(LoginActivity.class.getName(), started(guide).getComponent().getClassName());
        assertFalse(guide.getSharedPreferences("First", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }

    /** A later run with a saved account logs in by itself and opens MainActivity. */
    @Test
    public void laterRunLogsInWithSavedAccount() throws Exception {
        context().getSharedPreferences("First", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).edit()
                .putString("userName", "zhangwei").putString("userPwd", "Police@123").commit();
        final GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertTrue(next(guide) instanceof MainActivity);
        assertFalse(context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("SessionId", "").isEmpty());
    }

    /** The password is typed hidden (the eye shows it); the right one opens MainActivity, a wrong one (here the stored MD5 of a changed password) shows the server's refusal and stays. */
    @Test
    public void loginChecksThePassword() throws Exception {
        server.table("users").get(0).getAsJsonObject().addProperty("password", StubServer.md5("Police@123"));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("zhangwei");
        EditText pwd = login.findViewById(R.id.etPwd);
        pwd.setText(StubServer.md5("Police@123"));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        login.findViewById(R.id.login_isvisible).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per pass
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(login));

        Activity main = login("zhangwei", "Police@123");
        assertTrue(main instanceof MainActivity);
        assertEquals("福州市公安局治安支队",
                context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).getString("fullName", ""));
    }

    /** An account without an ID-card number enters one; the server stores it, then MainActivity opens. */
    @Test
    public void missingIdCardIsSavedOnTheServer() throws Exception {
        final Activity save = login("lina", "Safe@456");
        assertTrue(save instanceof SaveUserIdCardActivity);
        ((EditText) save.findViewById(R.id.save_idcard_number)).setText("350102199002023456");
        save.findViewById(R.id.save_idcard_commit).performClick();
        waitFor(save::isFinishing);
        JsonObject lina = server.table("users").get(1).getAsJsonObject();
        assertEquals("350102199002023456", lina.getAsJsonObject("user").get("userIdCard").getAsString());
    }

    /** An answer that says the session expired (code 0002) opens LoginActivity. */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        login("zhangwei", "Police@123");
        context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).edit().putString("SessionId", "gone").commit();
        com.brisaren.wxwp.api.BasicParams.requestSessionKeepAlive(context());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(context().getSharedPreferences("isLoginOut", 0).getBoolean("LoginOut", false));
    }
}
