package com.brisaren.wxwp.boar;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.sites.ScreenTest;
import com.brisaren.wxwp.ui.activity.boar.BoarHarmActivity;
import com.brisaren.wxwp.ui.activity.boar.BoarHarmDetailActivity;
import com.brisaren.wxwp.ui.activity.boar.InformationCollectionActivity;
import com.brisaren.wxwp.widget.city_pop.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BoarTest extends ScreenTest {

    /** Logs in as the police user and opens a tile of "more apps". */
    private Activity more(int item) throws Exception {
        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> !context().getSharedPreferences("wxwp01", 0).getString("userArea", "").isEmpty());
        click(main, R.id.tv_more);
        Activity more = next(main);
        click(more, item);
        return next(more);
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The list position (headers counted) of the row that shows the text, or -1. */
    private static int row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (has(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    private static void tapRow(ListView list, String text) throws Exception {
        settle(() -> row(list, text) >= 0);
        int i = row(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject record(String table, int id) {
        for (JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The damage records of my area; one opens read-only (registered by another officer). */
    @Test
    public void browseDamageAndOpenOne() throws Exception {
        Activity list = more(R.id.item10);
        ListView rows = list.findViewById(R.id.alv_data);
        settle(() -> row(rows, "福州市闽侯县南屿镇五都村后山") >= 0);
        assertEquals(-1, row(rows, "厦门市同安区莲花镇军营村"));
        assertEquals(row(rows, "福州市闽侯县南屿镇五都村后山"), row(rows, "2024-06-02"));
        tapRow(rows, "福州市永泰县嵩口镇月洲村");
        Activity detail = next(list);
        settle(() -> text(detail, R.id.informant_info).equals("黄德明"));
        assertEquals("番薯", text(detail, R.id.harmfulCrop_info));
        assertEquals("3", text(detail, R.id.boars_info));
        assertEquals("0591-24561234", text(detail, R.id.informant_contact));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sponsor_examine).getVisibility());
    }

    /** The location fills the place ("中国" dropped); the report is stored and the list shows it. */
    @Test
    public void reportNewDamage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        context().getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit().putString("lat", "25.9702")
                .putString("lng", "119.1815").putString("addr", "中国福建省福州市闽侯县南屿镇").putString("describe", "在五都村委会附近").commit();
        Activity list = more(R.id.item10);
        click(list, R.id.tv_sponsor_examine);
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity report = next(list);
        settle(() -> text(report, R.id.address_info).equals("福建省福州市闽侯县南屿镇在五都村委会附近"));
        type(report, R.id.harmfulCrop_info, "玉米");
        type(report, R.id.boars_info, "005");
        type(report, R.id.hazardarea_info, "0.8");
        type(report, R.id.informant_info, "郑明华");
        type(report, R.id.informant_contact, "13705918899");
        click(report, R.id.btn_save);
        settle(report::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = record("boarHarms", 4);
        assertEquals("5", saved.get("wildBoar").getAsString());
        assertEquals("3501", saved.get("area").getAsString());
        assertEquals("张伟", saved.get("registrat").getAsString());
        shadowOf(list).receiveResult(asked, Activity.RESULT_CANCELED, null);
        settle(() -> row(list.findViewById(R.id.alv_data), "福建省福州市闽侯县南屿镇在五都村委会附近") >= 0);
    }

    /** Rules: a count of only zeros, or an area that is zero, is refused with the code's message. */
    @Test
    public void countAndAreaMustBeAboveZero() throws Exception {
        login("zhangwei", "Police@123");
        Activity report = start(InformationCollectionActivity.class, new Intent(context(), InformationCollectionActivity.class));
        type(report, R.id.address_info, "福州市闽侯县南屿镇");
        type(report, R.id.boars_info, "000");
        click(report, R.id.btn_save);
        assertEquals("\"野猪数量\"需要填入大于0的整数,请重新输入", ShadowToast.getTextOfLatestToast());
        type(report, R.id.boars_info, "2");
        type(report, R.id.hazardarea_info, "0.0");
        click(report, R.id.btn_save);
        assertEquals("\"受灾面积\"需要填入大于0的数值,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.table("boarHarms").size());
    }

    /** A record I registered opens with "编辑"; the changed count and area are stored. */
    @Test
    public void editDamage() throws Exception {
        Activity list = more(R.id.item10);
        tapRow(list.findViewById(R.id.alv_data), "福州市闽侯县南屿镇五都村后山");
        Activity detail = next(list);
        settle(() -> text(detail, R.id.boars_info).equals("6"));
        assertEquals("编辑", text(detail, R.id.tv_sponsor_examine));
        click(detail, R.id.tv_sponsor_examine);
        assertEquals("删除", text(detail, R.id.tv_sponsor_examine));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_btn).getVisibility());
        type(detail, R.id.boars_info, "8");
        type(detail, R.id.hazardarea_info, "4.2");
        click(detail, R.id.btn_save);
        settle(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, record("boarHarms", 1).get("wildBoar").getAsInt());
        assertEquals("4.2", record("boarHarms", 1).get("hazardArea").getAsString());
    }

    /** Rule: the right to edit is the logged-in user's: 张伟's record opens read-only for 李娜. */
    @Test
    public void anothersRecordOpensReadOnly() throws Exception {
        login("lina", "Safe@456");
        Activity list = start(BoarHarmActivity.class, null);
        tapRow(list.findViewById(R.id.alv_data), "福州市闽侯县南屿镇五都村后山");
        Activity detail = next(list);
        settle(() -> text(detail, R.id.boars_info).equals("6"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sponsor_examine).getVisibility());
    }

    /** In edit mode the title button deletes the record after confirmation. */
    @Test
    public void deleteDamage() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = start(BoarHarmDetailActivity.class, new Intent(context(), BoarHarmDetailActivity.class)
                .putExtra("wildboardamageinfoid", "1").putExtra("isok", 1));
        // The screen reads each answer as its latest request's: delete only once the record has loaded.
        settle(() -> text(detail, R.id.boars_info).equals("6"));
        click(detail, R.id.tv_sponsor_examine);
        click(detail, R.id.tv_sponsor_examine);
        ((android.support.v7.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(record("boarHarms", 1));
    }

    /** The hunting licences; one opens with its unit, numbers and dates. */
    @Test
    public void browseLicencesAndOpenOne() throws Exception {
        Activity list = more(R.id.item11);
        ListView rows = list.findViewById(R.id.alv_boar_hunting_list);
        settle(() -> row(rows, "罗源县") >= 0);
        assertEquals(row(rows, "闽侯县"), row(rows, "2024-01-15"));
        tapRow(rows, "永泰县");
        Activity detail = next(list);
        settle(() -> text(detail, R.id.boarhunting_detail_tv_huntdept).equals("永泰县林业局狩猎队"));
        assertEquals("20", text(detail, R.id.boarhunting_detail_tv_huntnumber));
        assertEquals("8", text(detail, R.id.boarhunting_detail_tv_trulyhuntnumber));
        assertEquals("2023-12-20", text(detail, R.id.boarhunting_detail_tv_huntdate));
        assertEquals("2023-12-21", text(detail, R.id.boarhunting_detail_tv_checkdate));
        assertEquals("林涛", text(detail, R.id.boarhunting_detail_tv_register));
    }

    /** A licence with area, unit, numbers and hunting date is stored, and the list reloads with it. */
    @Test
    public void registerLicence() throws Exception {
        Activity list = more(R.id.item11);
        click(list, R.id.title_tv_tonext);
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity reg = next(list);
        type(reg, R.id.boarhunting_register_tv_huntdept, "鼓楼区野猪防控狩猎队");
        click(reg, R.id.boarhunting_register_tv_save);
        assertEquals("行政区划,批准猎捕数量不能为空!", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.boarhunting_register_tv_area);
        View areas = shadowOf(reg.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) areas.findViewById(R.id.id_district)).setCurrentItem(7);
        areas.findViewById(R.id.tv_confirm).performClick();
        assertEquals("闽侯县", text(reg, R.id.boarhunting_register_tv_area));
        type(reg, R.id.boarhunting_register_tv_huntnumber, "25");
        type(reg, R.id.boarhunting_register_tv_huntCode, "闽林狩字（2024）第0105号");
        type(reg, R.id.boarhunting_register_tv_trulyhuntnumber, "9");
        click(reg, R.id.boarhunting_register_tv_huntdate);
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(2024, 2, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save sends the registrant that the screen asked the server for.
        settle(() -> text(reg, R.id.boarhunting_register_tv_huntdate).equals("2024-03-08") && server.quiet(200));
        click(reg, R.id.boarhunting_register_tv_save);
        settle(reg::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = record("huntingLicenses", 4);
        assertEquals(25, saved.get("approvalNumberHunting").getAsInt());
        assertEquals(9, saved.get("huntingCount").getAsInt());
        assertEquals("闽侯县", saved.get("area").getAsString());
        assertEquals("张伟", saved.get("registrat").getAsString());
        shadowOf(list).receiveResult(asked, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        settle(() -> row(list.findViewById(R.id.alv_boar_hunting_list), "鼓楼区野猪防控狩猎队") >= 0);
    }
}
