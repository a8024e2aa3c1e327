package com.brisaren.wxwp.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.service.DownloadService;
import com.brisaren.wxwp.service.StorageUtils;
import com.brisaren.wxwp.ui.activity.AboutActivity;
import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.ModifyPasswordActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.activity.modify.ModifyIpAct;
import com.brisaren.wxwp.ui.fragment.home.HomeFragment;
import com.brisaren.wxwp.ui.view.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    private static SharedPreferences session() {
        return context().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
    }

    /** Logs in and opens the "Mine" tab. */
    private static MainActivity mine() throws Exception {
        final MainActivity main = (MainActivity) login("zhangwei", "Police@123");
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        waitFor(() -> main.findViewById(R.id.setting_userName) != null);
        return main;
    }

    /** Clicks as a user does; idling lets ButterKnife's click listeners take the next click. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(Dialog dialog, int button) {
        click(((AlertDialog) dialog).getButton(button));
    }

    /** The update dialog, while it shows. */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.updateDialog_tv_updateRightNow) != null) {
                return d;
            }
        }
        return null;
    }

    /** The Mine tab shows the profile the server holds for the logged-in user, and the app version. */
    @Test
    public void mineShowsProfileAndVersion() throws Exception {
        MainActivity main = mine();
        waitFor(() -> "张伟".equals(text(main, R.id.setting_userName)));
        assertEquals("zhangwei", text(main, R.id.setting_userCountID));
        assertEquals("福州市公安局治安支队", text(main, R.id.setting_userDept));
        assertEquals("治安民警,检查人员", text(main, R.id.setting_userRole));
        assertEquals("350102198001011234", text(main, R.id.setting_userIdCard));
        assertEquals("13805912345", text(main, R.id.setting_userPhone));
        assertEquals("1.2.0.3", text(main, R.id.setting_version));
    }

    /** A password change is stored by the server; after it the user logs in again with the new one. */
    @Test
    public void changedPasswordIsTheOneToLogInWith() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.setting_modify_password));
        Activity modify = next(main);
        for (int id : new int[]{R.id.modify_oldPwd, R.id.modify_newPwd, R.id.modify_newPwdAgain}) {
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) modify.findViewById(id)).getInputType());
        }
        ((EditText) modify.findViewById(R.id.modify_oldPwd)).setText("Police@123");
        ((EditText) modify.findViewById(R.id.modify_newPwd)).setText("Jingwu2024");
        ((EditText) modify.findViewById(R.id.modify_newPwdAgain)).setText("Jingwu2024");
        click(modify.findViewById(R.id.modify_commit));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "密码修改成功，请返回登录界面重新登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing() && modify.isFinishing());
        assertEquals(StubServer.md5("Jingwu2024"),
                server.table("users").get(0).getAsJsonObject().get("password").getAsString());
        assertTrue(login("zhangwei", "Jingwu2024") instanceof MainActivity);
    }

    /** Rules: each input mistake shows its message and sends nothing; a wrong old password is refused by the server. */
    @Test
    public void passwordRulesAndWrongOldPassword() throws Exception {
        login("zhangwei", "Police@123");
        Activity modify = start(ModifyPasswordActivity.class, new Intent(context(), ModifyPasswordActivity.class));
        String[][] cases = {
                {"Police@123", "", "", "密码不能为空"},
                {"Police@123", "ab12", "ab12", "密码长度不能少于6位"},
                {"Police@123", "abcdef123456789012345", "abcdef123456789012345", "密码长度不能超过20位"},
                {"Police@123", "Police@123", "Police@123", "新密码不能与原密码相同"},
                {"Police@123", "Jingwu2024", "Jingwu2025", "两次输入的新密码不一致"},
                {"Police@123", "12345678", "12345678", "密码须包含字母和数字"},
                {"Wrong@123", "Jingwu2024", "Jingwu2024", "原密码错误"}};
        for (String[] c : cases) {
            ((EditText) modify.findViewById(R.id.modify_oldPwd)).setText(c[0]);
            ((EditText) modify.findViewById(R.id.modify_newPwd)).setText(c[1]);
            ((EditText) modify.findViewById(R.id.modify_newPwdAgain)).setText(c[2]);
            click(modify.findViewById(R.id.modify_commit));
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(1, server.requests().stream().filter(r -> r.contains("resetpass.do")).count());
        assertEquals("Police@123", server.table("users").get(0).getAsJsonObject().get("password").getAsString());
        assertFalse(modify.isFinishing());
    }

    /** Logging out after confirming drops the session and the password, and opens LoginActivity. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.setting_loginout));
        confirm(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(session().contains("SessionId"));
        assertTrue(context().getSharedPreferences("isLoginOut", 0).getBoolean("LoginOut", false));
    }

    /** Rule: a remembered password is kept on logout and filled in, without logging in by itself. */
    @Test
    public void logoutKeepsRememberedPassword() throws Exception {
        MainActivity main = mine();
        session().edit().putBoolean("isCheck", true).putString("userPwd", "Police@123").commit();
        click(main.findViewById(R.id.setting_loginout));
        confirm(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Activity login = next(main);
        assertEquals("Police@123", text(login, R.id.etPwd));
        shadowOf(login).getNextStartedActivity(); // its request for permissions
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(1, server.requests().stream().filter(r -> r.contains("login.do")).count());
    }

    /** About shows the app download QR and the customer-service QR that the server serves. */
    @Test
    public void aboutShowsBothQrCodes() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.setting_about));
        Activity about = next(main);
        assertEquals("关于", text(about, R.id.tv_title));
        ImageView wx = about.findViewById(R.id.wx_imageView);
        waitFor(() -> wx.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) ((ImageView) about.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
        assertEquals(48, ((BitmapDrawable) ((ImageView) about.findViewById(R.id.wx_imageView)).getDrawable()).getBitmap().getWidth());
        assertEquals(base, text(about, R.id.setting_appEnvironmentType));
    }

    /** The About screen opens while the server is slow to send the QR images. */
    @Test
    public void aboutOpensWhileTheServerIsSlow() throws Exception {
        final ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger hungUp = new AtomicInteger();
        Thread holder = new Thread(() -> {
            try {
                while (true) {
                    Socket s = slow.accept();
                    done.await(30, TimeUnit.SECONDS); // answers nothing, then hangs up
                    s.close();
                    hungUp.incrementAndGet();
                }
            } catch (Exception ignored) {
                // the test is over
            }
        });
        holder.setDaemon(true);
        holder.start();
        try {
            session().edit().putString("newIp", "http://127.0.0.1:" + slow.getLocalPort()).commit();
            Activity about = start(AboutActivity.class, new Intent(context(), AboutActivity.class));
            assertEquals(0, hungUp.get());
            assertEquals("关于", text(about, R.id.tv_title));
        } finally {
            done.countDown();
            slow.close();
        }
    }

    /** Eight quick taps on the QR open the environment dialog; the test environment is saved and used at the next login. */
    @Test
    public void aboutSwitchesToTestEnvironment() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.setting_about));
        Activity about = next(main);
        View qr = about.findViewById(R.id.imageView);
        for (int i = 0; i < 7; i++) {
            click(qr);
        }
        assertNull(environmentDialog());
        click(qr);
        Dialog env = environmentDialog();
        assertNotNull(env);
        ((EditText) env.findViewById(R.id.dialog_ip_et3)).setText(base);
        click(env.findViewById(R.id.dialog_ip_rb3));
        click(env.findViewById(R.id.dialog_save_btn));
        assertEquals(1, session().getInt("environmentType", 0));
        assertEquals(base, session().getString("csIp", ""));
        confirm(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing() && main.isFinishing());

        session().edit().putString("mbcsIp", base).commit();
        assertTrue(login("zhangwei", "Police@123") instanceof MainActivity);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("/portalweb/baseAction.do")));
    }

    /** In the test environment, a host edited in the environment dialog is saved without choosing test again. */
    @Test
    public void aboutSavesTheEditedHostOfTheCurrentEnvironment() throws Exception {
        session().edit().putInt("environmentType", 1).putString("csIp", base).commit();
        Activity about = start(AboutActivity.class, new Intent(context(), AboutActivity.class));
        for (int i = 0; i < 8; i++) {
            click(about.findViewById(R.id.imageView));
        }
        Dialog env = environmentDialog();
        ((EditText) env.findViewById(R.id.dialog_ip_et3)).setText("http://127.0.0.1:8092");
        click(env.findViewById(R.id.dialog_save_btn));
        assertEquals(1, session().getInt("environmentType", 0));
        assertEquals(1, session().getInt("mbenvironmentType", 0));
        assertEquals(1, session().getInt("isCsOrFz", 0));
        assertEquals("http://127.0.0.1:8092", session().getString("csIp", ""));
    }

    /** The server dialog, even when Home's daily warning reminder opened after it. */
    private static Dialog environmentDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog) {
                found = d;
            }
        }
        return found;
    }

    /** ModifyIpAct, started as its code reads it: a new address is added, chosen and saved, and the login goes there. */
    @Test
    public void modifyIpAddsAndChoosesAnAddress() throws Exception {
        session().edit().remove("environmentType").remove("newIp").remove("mbnewIp").commit();
        Activity act = start(ModifyIpAct.class, new Intent(context(), ModifyIpAct.class));
        assertTrue(text(act, R.id.tv_current_ip).startsWith("生产环境"));
        click(act.findViewById(R.id.tv_sponsor_examine));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_add_service_name)).setText("本地联调");
        ((EditText) add.findViewById(R.id.et_add_yth_ip)).setText(base.substring(7));
        ((EditText) add.findViewById(R.id.et_add_mb_ip)).setText(base);
        click(add.findViewById(R.id.tv_save));
        click(act.findViewById(R.id.layout_select_bar));
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rv = list.findViewById(R.id.rv_listdata);
        rv.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        click(rv.findViewHolderForAdapterPosition(5).itemView);
        assertEquals("本地联调 " + base, text(act, R.id.tv_current_ip));
        click(act.findViewById(R.id.tv_ip_change_sumbit));
        assertEquals(100, session().getInt("environmentType", 0));
        assertEquals(base, session().getString("newIp", ""));
        assertEquals(base, session().getString("mbnewIp", ""));
        confirm(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertTrue(login("zhangwei", "Police@123") instanceof MainActivity);
    }

    /** An address added on ModifyIpAct keeps its second address when chosen on the screen opened again. */
    @Test
    public void modifyIpKeepsTheSecondAddressOfAnAddedOne() throws Exception {
        Activity act = start(ModifyIpAct.class, new Intent(context(), ModifyIpAct.class));
        click(act.findViewById(R.id.tv_sponsor_examine));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_add_service_name)).setText("本地联调");
        ((EditText) add.findViewById(R.id.et_add_yth_ip)).setText(base);
        ((EditText) add.findViewById(R.id.et_add_mb_ip)).setText(base + "/mb");
        click(add.findViewById(R.id.tv_save));
        act.finish();
        Activity again = start(ModifyIpAct.class, new Intent(context(), ModifyIpAct.class));
        click(again.findViewById(R.id.layout_select_bar));
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_listdata);
        rv.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        click(rv.findViewHolderForAdapterPosition(5).itemView);
        click(again.findViewById(R.id.tv_ip_change_sumbit));
        assertEquals(base, session().getString("newIp", ""));
        assertEquals(base + "/mb", session().getString("mbnewIp", ""));
    }

    /** A newer version on the server prompts a forced update; the package is downloaded and handed to the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        server.table("appVersions").get(1).getAsJsonObject().addProperty("version", "1300");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = (MainActivity) login("zhangwei", "Police@123");
        waitFor(() -> updateDialog() != null);
        Dialog update = updateDialog();
        assertEquals(View.GONE, update.findViewById(R.id.tv_nomore_hint).getVisibility());
        assertEquals(4, ((RecyclerView) update.findViewById(R.id.rlv_update_item)).getAdapter().getItemCount());
        click(update.findViewById(R.id.updateDialog_tv_updateRightNow));
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(base + "/download/wxwp.apk", download.getStringExtra("url"));

        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.brisaren.wxwp.provider", install.getData().getAuthority());
        File apk = new File(StorageUtils.getCacheDirectory(context()), "wxwp.apk");
        assertEquals("wxwp 安装包", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        waitFor(main::isFinishing);
    }

    /** Rules: a newer third digit asks without forcing ("later" closes it); a newer last digit only marks the title, which opens the dialog. */
    @Test
    public void minorVersionsAreOptional() throws Exception {
        server.table("appVersions").get(1).getAsJsonObject().addProperty("version", "1210");
        MainActivity main = (MainActivity) login("zhangwei", "Police@123");
        waitFor(() -> updateDialog() != null);
        Dialog update = updateDialog();
        click(update.findViewById(R.id.tv_nomore_hint));
        assertFalse(update.isShowing());
        assertNull(shadowOf(main).getNextStartedService());

        server.table("appVersions").get(1).getAsJsonObject().addProperty("version", "1204");
        main = (MainActivity) login("zhangwei", "Police@123");
        TextView title = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView().findViewById(R.id.tv_title);
        waitFor(() -> title.getCompoundDrawables()[2] != null);
        assertNull(updateDialog());
        click(title);
        click(updateDialog().findViewById(R.id.tv_nomore_hint));
        assertNull(updateDialog());
    }

    /** The first Back only warns; a second one within two seconds exits, one after that warns again. */
    @Test
    public void doubleBackExits() throws Exception {
        MainActivity main = (MainActivity) login("zhangwei", "Police@123");
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
