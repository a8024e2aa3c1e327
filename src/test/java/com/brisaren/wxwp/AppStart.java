package com.brisaren.wxwp;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.brisaren.wxwp.ui.activity.guide.GuidePageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start, run by the README's start command (not part of the test suite): the server
 * stand-in, then the launcher, its guide pages, the login with the first account of the data file,
 * and the tab MainActivity shows.
 */
public class AppStart extends AppTest {
    private static final int[] TABS = {R.string.tap_main_home, R.string.tap_main_todo, R.string.tap_main_news,
            R.string.tap_main_contacts, R.string.tap_main_mine};

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + base);
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            System.out.println("guide page " + (i + 1) + " of " + pages.getAdapter().getCount());
        }
        guide.findViewById(R.id.guide_rl_start).performClick();
        Activity login = next(guide);
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        System.out.println(login.getClass().getSimpleName() + ": logging in as " + user.get("userName").getAsString());
        Activity main = login(user.get("userName").getAsString(), user.get("password").getAsString());
        int tab = ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem();
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + tab);
        System.out.println("arrived at " + main.getClass().getSimpleName() + ", tab " + main.getString(TABS[tab])
                + (shown == null ? "" : " (" + shown.getClass().getSimpleName() + ")"));
    }
}
