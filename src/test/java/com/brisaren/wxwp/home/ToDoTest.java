package com.brisaren.wxwp.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.StayInspectionActivity;
import com.brisaren.wxwp.ui.fragment.ToDoListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToDoTest extends Screens {

    /** My pending checks; one opens its detail and is started there, another is started from its row. */
    @Test
    public void pendingChecksStart() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        RecyclerView list = tab(main, 1, ToDoListFragment.class).findViewById(R.id.todolist_datalist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + 2);
        View first = row(list, 0);
        assertEquals("2024/06/03 09:00:00-2024/06/14 18:00:00",
                ((TextView) first.findViewById(R.id.tv_task_inspectionTime)).getText().toString());

        first.performClick();
        Activity stay = next(main);
        assertTrue(stay instanceof StayInspectionActivity);
        stay.findViewById(R.id.btn_startcheck).performClick();
        Intent plan = shadowOf(stay).getNextStartedActivity();
        assertEquals(PlanCheckActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(1202L, plan.getLongExtra("TaskId", 0));
        assertTrue(plan.getBooleanExtra("isUnion", false));

        row(list, 1).findViewById(R.id.btn_inspection_checkdetail).performClick();
        plan = shadowOf(main).getNextStartedActivity();
        assertEquals(1203L, plan.getLongExtra("TaskId", 0));
        assertEquals(22, plan.getIntExtra("TypeTAG", 0));
        assertFalse(plan.getBooleanExtra("isUnion", true));
    }

    /** Checks that are done leave the list when the tab is opened again; with none left a hint says so. */
    @Test
    public void doneCheckLeavesTheList() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        RecyclerView list = tab(main, 1, ToDoListFragment.class).findViewById(R.id.todolist_datalist);
        // The tab may have asked twice; a late answer would bring the done check back.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + 2 && server.quiet(200));
        for (com.google.gson.JsonElement t : server.table("checkTasks")) {
            long id = t.getAsJsonObject().get("id").getAsLong();
            if (id == 1202 || id == 1203) {
                t.getAsJsonObject().addProperty("status", 4);
            }
        }
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(0);
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(1);
        TextView hint = ((View) list.getParent()).findViewById(R.id.todolist_noDataHint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("暂无待办任务", hint.getText().toString());
    }

    /** A long list loads page after page as it is scrolled, also after a full second page. */
    @Test
    public void longListLoadsEveryPage() throws Exception {
        JsonArray tasks = server.table("checkTasks");
        JsonObject task = null;
        for (JsonElement t : tasks) {
            if (t.getAsJsonObject().get("id").getAsLong() == 1203) {
                task = t.getAsJsonObject();
            }
        }
        for (int i = 0; i < 40; i++) {
            JsonObject copy = task.deepCopy();
            copy.addProperty("id", 3000 + i);
            tasks.add(copy);
        }
        Activity main = login("zhangwei", "Police@123");
        // Not through the tab: opening it loads page 1 a second time, and that reply may come after page 2.
        RecyclerView list = fragment(main, ToDoListFragment.class).getView().findViewById(R.id.todolist_datalist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20 + 2);
        for (int rows : new int[] {40, 42}) {
            scrollToEnd(list);
            waitFor(() -> list.getAdapter().getItemCount() == rows + 2);
        }
    }
}
