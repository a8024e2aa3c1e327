package com.brisaren.wxwp.initiate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.electronicwaybill.WaybillSearchAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.WaybillInfoAct;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WaybillCheckTest extends CheckJobBase {

    /** Chooses "e-waybill" on the type chooser and answers the dialog: the scanner opens. */
    private Activity chooseWaybill() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_depend), "电子运单");
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        return types;
    }

    /** The scanner stand-in that the screen opened reads this code and returns it to the screen. */
    private static void scan(Activity types, String code) throws Exception {
        context().getSharedPreferences("stub_scan", 0).edit().putString("text", code).commit();
        waitFor(() -> shadowOf(types).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        shadowOf(types).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** The scanned e-waybill shows its vehicle and goods, and its check is created and started. */
    @Test
    public void scannedWaybillIsChecked() throws Exception {
        Activity types = chooseWaybill();
        scan(types, "D_3501202306010001");
        Activity info = next(types);
        assertTrue(info instanceof WaybillInfoAct);
        settle(() -> "闽A12345".equals(text(info, R.id.tv_waybill_car_id)));
        assertEquals("福建海峡爆破工程有限公司", text(info, R.id.tv_waybill_carrier_name));
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.lv_waybill_goods)).getAdapter().getItemCount());
        click(info, R.id.tv_next_step);
        Activity now = next(info);
        settle(() -> find(now.getWindow().getDecorView(), "已选中1张检查清单，2个检查项") != null);
        click(now, R.id.btn_start);
        settle(() -> server.table("checkTasks").size() > 0 && now.isFinishing());
        JsonObject task = server.table("checkTasks").get(server.table("checkTasks").size() - 1).getAsJsonObject();
        assertEquals("闽A12345电子运单", task.get("comName").getAsString());
        assertEquals("88001", task.get("repertoryId").getAsString());
        assertEquals("DZ_ELECTRONIC_WAYBILL_INFO", task.get("tableName").getAsString());
        assertTrue(task.get("taskTitle").getAsString().endsWith("-电子运单检查(出具电子运单)"));
        Intent plan = shadowOf(now).getNextStartedActivity();
        assertEquals(PlanCheckActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(task.get("id").getAsLong(), plan.getLongExtra("TaskId", 0));
        assertEquals(Arrays.asList("运输车辆是否取得道路危险货物运输证", "驾驶员、押运员是否持证"), planItems(plan));
    }

    /** A waybill whose remark holds a web address is shown and can be checked. */
    @Test
    public void waybillWithWebAddressInRemark() throws Exception {
        server.table("dzWaybills").get(0).getAsJsonObject().addProperty("announcements", "详见 http://example.com/notice");
        Activity types = chooseWaybill();
        scan(types, "D_3501202306010001");
        Activity info = next(types);
        settle(() -> "详见 http://example.com/notice".equals(text(info, R.id.tv_waybill_remark)));
        assertTrue(info.findViewById(R.id.tv_next_step).isClickable());
    }

    /** Rules: a code without "D_" reopens the scanner; an unknown waybill shows the server's message and can't go on. */
    @Test
    public void badCodesAndUnknownWaybills() throws Exception {
        Activity types = chooseWaybill();
        scan(types, "3501202306010001");
        scan(types, "D_3501209999999999");
        Activity info = next(types);
        settle(() -> "未查询到该电子运单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.findViewById(R.id.tv_next_step).isClickable());
    }

    /** From the e-waybill menu, a vehicle typed by plate (with its colour and enterprise) gets a check with two participants and a photo. */
    @Test
    public void typedVehicleIsChecked() throws Exception {
        Activity menu = fromHome(R.id.function_waybill);
        tap(menu, "发起电子运单检查");
        Activity one = next(menu);
        click(one, R.id.btn_start);
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) one.findViewById(R.id.tv_car_id)).setText("闽A67890");
        click(one, R.id.tv_car_color);
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        colours.getListView().performItemClick(null, 1, 1);
        ((EditText) one.findViewById(R.id.tv_enter_name)).setText("福建海峡爆破工程有限公司");
        click(one, R.id.btn_start);
        Activity two = next(one);
        assertEquals("发起电子运单检查", text(two, R.id.tv_title));
        settle(() -> find(two.getWindow().getDecorView(), "已选中1张检查清单，2个检查项") != null);

        click(two, R.id.layout_people);
        Activity people = next(two);
        ExpandableListView groups = people.findViewById(R.id.elv_data);
        settle(() -> groups.getExpandableListAdapter().getGroupCount() == 3);
        groups.expandGroup(2);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1)), 0);
        click(people, R.id.tv_confirm);
        addPhoto(two, R.id.recyclerView);

        click(two, R.id.btn_start);
        settle(() -> server.table("checkTasks").size() > 0 && two.isFinishing());
        JsonObject task = server.table("checkTasks").get(server.table("checkTasks").size() - 1).getAsJsonObject();
        assertTrue(task.get("taskTitle").getAsString().endsWith("-福建海峡爆破工程有限公司-黄色闽A67890"));
        assertEquals("81", task.get("bill").getAsString());
        assertEquals("8", task.get("dangerType").getAsString());
        assertEquals(server.table("attachments").get(0).getAsJsonObject().get("attachBatchId").getAsString(), task.get("attachBatchId").getAsString());
        assertEquals("黄磊(福州市公安局台江分局上海派出所)、郑丽(福州市公安局台江分局上海派出所)", task.get("lawer").getAsString());
        Intent plan = shadowOf(two).getNextStartedActivity();
        assertEquals(PlanCheckActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(Arrays.asList("运输车辆是否取得道路危险货物运输证", "驾驶员、押运员是否持证"), planItems(plan));
    }

    /** The screen that the activity starts next, rotated once it has shown its checklist; it shows the checklist again. */
    private static void rotated(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(from)) != null);
        @SuppressWarnings("unchecked")
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(found[0].getComponent().getClassName()), found[0]).setup();
        settle(() -> find(c.get().getWindow().getDecorView(), "已选中1张检查清单，2个检查项") != null);
        c.recreate();
        settle(() -> find(c.get().getWindow().getDecorView(), "已选中1张检查清单，2个检查项") != null);
        c.pause().stop().destroy();
    }

    /** The check screen of a scanned waybill survives a rotation. */
    @Test
    public void scannedWaybillCheckSurvivesRotation() throws Exception {
        Activity types = chooseWaybill();
        scan(types, "D_3501202306010001");
        Activity info = next(types);
        settle(() -> "闽A12345".equals(text(info, R.id.tv_waybill_car_id)));
        click(info, R.id.tv_next_step);
        rotated(info);
    }

    /** The check screen of a typed vehicle survives a rotation. */
    @Test
    public void typedVehicleCheckSurvivesRotation() throws Exception {
        Activity menu = fromHome(R.id.function_waybill);
        tap(menu, "发起电子运单检查");
        Activity one = next(menu);
        ((EditText) one.findViewById(R.id.tv_car_id)).setText("闽A67890");
        click(one, R.id.tv_car_color);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        ((EditText) one.findViewById(R.id.tv_enter_name)).setText("福建海峡爆破工程有限公司");
        click(one, R.id.btn_start);
        rotated(one);
    }

    /** The e-waybill menu's other entry leads to the waybill search. */
    @Test
    public void menuLeadsToSearch() throws Exception {
        Activity menu = fromHome(R.id.function_waybill);
        assertEquals("电子运单", text(menu, R.id.tv_title));
        tap(menu, "电子运单查询");
        Activity search = next(menu);
        assertTrue(search instanceof WaybillSearchAct);
        assertEquals("电子运单查询", text(search, R.id.tv_title));
    }
}
