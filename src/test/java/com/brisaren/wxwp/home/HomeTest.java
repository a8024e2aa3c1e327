package com.brisaren.wxwp.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.NewsEventActivity;
import com.brisaren.wxwp.ui.activity.RegualtionActivity;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.fragment.home.HomeBannerAct;
import com.brisaren.wxwp.ui.fragment.home.MoreAct;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends Screens {

    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The home grid and the "more apps" grid open their screens; police see the video centre and item12/13, a city no new-project hint. */
    @Test
    public void gridsOpenTheirScreens() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        assertEquals(View.GONE, main.findViewById(R.id.tv_new_project_hint).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.function_VideoCenter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.function_putUnder).getVisibility());
        assertEquals(DoCheckActivity.class.getName(), opened(main, R.id.function_checkInspection));
        main.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(main).peekNextStartedActivity();
        assertTrue(more.getBooleanExtra("isBoar", false));
        Activity moreAct = next(main);
        assertTrue(moreAct instanceof MoreAct);
        assertEquals(View.VISIBLE, moreAct.findViewById(R.id.item12).getVisibility());
        assertEquals(NewsEventActivity.class.getName(), opened(moreAct, R.id.item5));
        assertEquals(RegualtionActivity.class.getName(), opened(moreAct, R.id.item8));
    }

    /** Other departments get put-under on the home grid instead, and no item12/13 in "more apps". */
    @Test
    public void otherDepartmentsSeeOtherTiles() throws Exception {
        for (JsonElement u : server.table("users")) {
            u.getAsJsonObject().getAsJsonObject("user").addProperty("userIdCard", "350102199002023456");
        }
        Activity main = login("lina", "Safe@456");
        assertEquals(View.GONE, main.findViewById(R.id.function_VideoCenter).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.function_putUnder).getVisibility());
        main.findViewById(R.id.tv_more).performClick();
        Activity moreAct = next(main);
        assertEquals(View.INVISIBLE, moreAct.findViewById(R.id.item12).getVisibility());
        assertEquals(View.GONE, moreAct.findViewById(R.id.layout).getVisibility());
    }

    /** The banner opens the server's H5 note page in a WebView. */
    @Test
    public void bannerShowsTheH5Page() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        main.findViewById(R.id.layout_banner).performClick();
        Activity banner = next(main);
        assertTrue(banner instanceof HomeBannerAct);
        WebView web = (WebView) ((android.view.ViewGroup) banner.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(base + "/mobile/RiskManage/Note.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Unclaimed camera-ball tasks are shown grouped by enterprise on opening Home; confirming marks them read. */
    @Test
    public void unclaimedCameraBallTasksAreAcknowledged() throws Exception {
        login("wangfang", "Police@123");
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_confirm) != null) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        RecyclerView groups = shown[0].findViewById(R.id.rv_datalist);
        assertEquals(2, groups.getAdapter().getItemCount());
        RecyclerView tasks = row(groups, 0).findViewById(R.id.rv_item_dataList);
        assertEquals(2, tasks.getAdapter().getItemCount());
        shown[0].findViewById(R.id.tv_confirm).performClick();
        assertFalse(shown[0].isShowing());
        waitFor(() -> server.table("bkqWarnings").get(2).getAsJsonObject().get("isRead").getAsInt() == 1);
        for (JsonElement w : server.table("bkqWarnings")) {
            assertEquals(1, w.getAsJsonObject().get("isRead").getAsInt());
        }
    }
}
