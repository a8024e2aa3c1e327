package com.brisaren.wxwp.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.DepartmentMemberListActivity;
import com.brisaren.wxwp.ui.fragment.ContactsFragment;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends Screens {

    /** The contacts tab on the given page (0 same unit, 1 departments, 2 enterprises). */
    private static View contacts(Activity main, int page) {
        ((TabLayout) tab(main, 3, ContactsFragment.class).findViewById(R.id.contacts_tablayout)).getTabAt(page).select();
        return fragment(main, ContactsFragment.class).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.contacts_vp + ":" + page).getView();
    }

    private static ListView loaded(View page, int id, int count) throws Exception {
        ListView list = page.findViewById(id);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == count);
        return list;
    }

    /** Confirms the call dialog and returns the call the screen asked the host for. */
    private static Intent call(Activity from, String phone) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话：" + phone, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, i.getAction());
        assertEquals("tel:" + phone, i.getDataString());
        return i;
    }

    /** Opens a member list from the given department list row, finds a member by name and calls them. */
    private Activity members(Activity main, ListView depts, int row, int count) throws Exception {
        tapRow(depts, row);
        Activity m = next(main);
        assertEquals(DepartmentMemberListActivity.class, m.getClass());
        loaded(m.findViewById(android.R.id.content), R.id.contacts_departmentmember_alv_datalist, count);
        return m;
    }

    /** Types a search that finds nothing, and returns the hint that the page then shows. */
    private static String nothingFound(View page, int search, int hint) throws Exception {
        ((TextView) page.findViewById(search)).setText("无此名称");
        waitFor(() -> page.findViewById(hint).getVisibility() == View.VISIBLE);
        return ((TextView) page.findViewById(hint)).getText().toString();
    }

    /** My own unit's departments, a member found by name, and the call; searches that find nothing say so. */
    @Test
    public void callColleagueOfMyUnit() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        View page = contacts(main, 0);
        ListView units = loaded(page, R.id.contacts_sameunit_alv_datalist, 2);
        assertEquals("福州市公安局治安支队危爆管理大队   (1)", rowText(units, 1, R.id.contacts_sameunit_tv_name));
        Activity m = members(main, units, 0, 2);
        assertEquals("福州市公安局治安支队", text(m, R.id.tv_title));
        ((EditText) m.findViewById(R.id.departmember_et_searchforMember)).setText("陈静");
        ListView list = loaded(m.findViewById(android.R.id.content), R.id.contacts_departmentmember_alv_datalist, 1);
        tapRow(list, 0);
        call(m, "13805910002");
        assertEquals("暂无人员信息", nothingFound(m.findViewById(android.R.id.content),
                R.id.departmember_et_searchforMember, R.id.contacts_departmentmember_noDataHint));
        assertEquals("没有查找到相关数据~", nothingFound(page, R.id.contacts_et_searchforSameunit, R.id.contacts_sameunit_noDataHint));
    }

    /** Departments of my type and region, searched by name; a member of another one is called. */
    @Test
    public void callMemberOfAnotherDepartment() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        View page = contacts(main, 1);
        loaded(page, R.id.contacts_department_alv_datalist, 4);
        ((TextView) page.findViewById(R.id.contacts_et_searchforDepartment)).setText("派出所");
        ListView depts = loaded(page, R.id.contacts_department_alv_datalist, 2);
        Activity m = members(main, depts, 1, 2);
        assertEquals("黄磊", rowText(m.findViewById(R.id.contacts_departmentmember_alv_datalist), 0, R.id.item_departmentMember_name));
        tapRow(m.findViewById(R.id.contacts_departmentmember_alv_datalist), 0);
        call(m, "13705910005");
        assertEquals("没有查找到相关数据~", nothingFound(page, R.id.contacts_et_searchforDepartment, R.id.contacts_department_noDataHint));
    }

    /** Enterprises of my region, searched by name, called; one without a number says so. */
    @Test
    public void callEnterprise() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        View page = contacts(main, 2);
        RecyclerView list = page.findViewById(R.id.rlv_datakist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 7);
        ((TextView) page.findViewById(R.id.contacts_et_searchforEnter)).setText("闽盛");
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 2);
        row(list, 0).performClick();
        call(main, "0591-87561234");
        row(list, 1).performClick();
        assertEquals("该企业暂时没有联系方式", ShadowToast.getTextOfLatestToast());
    }

    /** Lists longer than a page (my unit's departments, my region's): scrolled to the end, each adds the rest, none twice. */
    @Test
    public void longListsLoadTheirNextPage() throws Exception {
        JsonArray depts = server.table("depts");
        JsonObject dept = depts.get(1).getAsJsonObject();
        for (int i = 0; i < 20; i++) {
            JsonObject copy = dept.deepCopy();
            copy.addProperty("ID", 600 + i);
            copy.addProperty("FULL_NAME", "福州市公安局治安支队第" + i + "中队");
            depts.add(copy);
        }
        Activity main = login("zhangwei", "Police@123");
        int[][] pages = {{0, R.id.contacts_sameunit_alv_datalist, 22}, {1, R.id.contacts_department_alv_datalist, 24}};
        for (int[] p : pages) {
            View page = contacts(main, p[0]);
            AutoListView list = page.findViewById(p[1]);
            waitFor(() -> list.getAdapter() != null && rows(list).getCount() >= 20 && server.quiet(200));
            int first = rows(list).getCount();
            scrollToEnd(list);
            waitFor(() -> rows(list).getCount() > first && server.quiet(200));
            assertEquals(p[2], rows(list).getCount());
        }
    }
}
