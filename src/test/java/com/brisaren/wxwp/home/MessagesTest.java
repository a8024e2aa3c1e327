package com.brisaren.wxwp.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.ui.activity.messagepush.ReplaceInfoAct;
import com.brisaren.wxwp.ui.fragment.home.HomeNewsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends Screens {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A police station reads its messages (dot on the tab), opens a vehicle change and a new task. */
    @Test
    public void messagesOpenTheirItems() throws Exception {
        Activity main = login("wangfang", "Police@123");
        View dot = ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).findViewById(R.id.tab_hint);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        View page = tab(main, 2, HomeNewsFragment.class);
        assertEquals(View.GONE, dot.getVisibility());
        RecyclerView list = page.findViewById(R.id.rlv_dataList);
        waitFor(() -> list.getAdapter() != null);
        View car = row(list, 0);
        assertEquals("任务信息变更", text(car, R.id.tv_icon_type_name));
        assertEquals(View.VISIBLE, car.findViewById(R.id.iv_tag_isread).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.iv_tag_isread).getVisibility());
        assertEquals("新建任务消息", text(row(list, 2), R.id.tv_icon_type_name));

        car.performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(2, i.getIntExtra("type", 0));
        Activity replace = start(ReplaceInfoAct.class, i);
        RecyclerView old = replace.findViewById(R.id.rv_list_one);
        RecyclerView now = replace.findViewById(R.id.rv_list_two);
        assertEquals("闽A12345", text(old.getLayoutManager().findViewByPosition(0), R.id.tv_car_id));
        assertEquals("闽A67890", text(now.getLayoutManager().findViewByPosition(0), R.id.tv_car_id));
        waitFor(() -> server.table("messages").get(0).getAsJsonObject().get("readtimes").getAsInt() == 1);

        row(list, 2).performClick();
        i = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2001L, i.getLongExtra("id", 0));
    }

    /** A city-level department (6-digit region, not a police station) gets no messages and no dot. */
    @Test
    public void cityDepartmentHasNoMessages() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        View page = tab(main, 2, HomeNewsFragment.class);
        assertEquals("您暂时没有消息可以查看", ((TextView) page.findViewById(R.id.tv_nodata_hint)).getText().toString());
        for (String r : server.requests()) {
            assertFalse(r, r.contains("/news/"));
        }
    }

    /** A message of the second page is opened and closed; the list comes back without doubled rows. */
    @Test
    public void secondPageMessageReturnsWithoutDoubles() throws Exception {
        JsonArray messages = server.table("messages");
        for (int i = 0; i < 19; i++) {
            JsonObject copy = messages.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            messages.add(copy);
        }
        Activity main = login("wangfang", "Police@123");
        RecyclerView list = tab(main, 2, HomeNewsFragment.class).findViewById(R.id.rlv_dataList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20 + 2);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 22 + 2);

        row(list, 21).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        Activity replace = start(ReplaceInfoAct.class, i);
        replace.findViewById(R.id.title_back).performClick();
        long asked = server.requests().stream().filter(r -> r.contains("getMessageList")).count();
        shadowOf(main).receiveResult(i, shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
        waitFor(() -> server.requests().stream().filter(r -> r.contains("getMessageList")).count() > asked && server.quiet(200));
        assertEquals(20 + 2, list.getAdapter().getItemCount());
    }
}
