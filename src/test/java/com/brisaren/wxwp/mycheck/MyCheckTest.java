package com.brisaren.wxwp.mycheck;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.initiate.CheckJobBase;
import com.brisaren.wxwp.ui.activity.mycheck.CheckInspectionFragment;
import com.brisaren.wxwp.ui.activity.mycheck.CheckMapAct;
import com.brisaren.wxwp.ui.activity.mycheck.CheckResultAct;
import com.brisaren.wxwp.ui.activity.mycheck.CheckSummarizeActivity;
import com.brisaren.wxwp.ui.activity.mycheck.ConfirmedActivity;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.LandscapeActivity;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.ReceivingInspectionFragment;
import com.brisaren.wxwp.ui.activity.mycheck.TaskListDetailActivity;
import com.brisaren.wxwp.widget.city_pop.WheelView;
import com.brisaren.wxwp.ui.activity.publicity.CheckPublicityAct;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens' lists stand in tall pages, so the display is tall enough for all their rows. */
@Config(qualifiers = "w480dp-h4000dp")
public class MyCheckTest extends CheckJobBase {

    /** Logs in and opens 检查管理 from the home tile, once the home screen has stored the user's department. */
    private DoCheckActivity myChecks() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> context().getSharedPreferences("userDeptId", Context.MODE_PRIVATE).getLong("userDeptId", 0) == 11
                && !context().getSharedPreferences("fullName", Context.MODE_PRIVATE).getString("fullName", "").isEmpty());
        main.findViewById(R.id.function_checkInspection).performClick();
        return (DoCheckActivity) next(main);
    }

    /** Waits until a shown list under root has a row whose text contains the given text, and returns that row. */
    static View row(View root, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    protected static View find(View v, String text) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static JsonObject record(com.google.gson.JsonArray table, String field, long value) {
        for (int i = 0; i < table.size(); i++) {
            JsonObject o = table.get(i).getAsJsonObject();
            if (o.has(field) && o.get(field).getAsLong() == value) {
                return o;
            }
        }
        return null;
    }

    /** The invitations to joint checks are listed; one is refused with a reason, the other agreed. */
    @Test
    public void answerJointCheckInvitations() throws Exception {
        DoCheckActivity doCheck = myChecks();
        View root = doCheck.getWindow().getDecorView();
        row(root, "2024年7月海峡爆破销售企业联合检查");
        row(root, "2024年7月闽江化工危化品储存联合检查").performClick();
        ConfirmedActivity confirmed = (ConfirmedActivity) next(doCheck);
        waitFor(() -> text(confirmed, R.id.plan_check_designation).contains("福州闽江化工有限公司"));
        assertEquals("牵头检查部门：福州市应急管理局", text(confirmed, R.id.plan_check_fullName));
        waitFor(() -> texts(confirmed.findViewById(R.id.lv_confirmend)).contains("1-危险化学品是否专库储存"));

        confirmed.findViewById(R.id.but_refuse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("该时段已安排专项检查");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor(confirmed::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject refused = record(server.table("checkTeams"), "id", 3);
        assertEquals("2", refused.get("status").getAsString());
        assertEquals("该时段已安排专项检查", refused.get("reason").getAsString());

        row(root, "2024年7月海峡爆破销售企业联合检查").performClick();
        ConfirmedActivity other = (ConfirmedActivity) next(doCheck);
        waitFor(() -> text(other, R.id.tv_expert).contains("王建国"));
        other.findViewById(R.id.but_consent).performClick();
        assertTrue(other.isFinishing());
        waitFor(() -> "1".equals(record(server.table("checkTeams"), "id", 4).get("status").getAsString()));
        waitFor(() -> find(root, "2024年7月") == null);
    }

    /** A received joint check waiting to be done is opened from 待检查 and started. */
    @Test
    public void startReceivedCheck() throws Exception {
        DoCheckActivity doCheck = myChecks();
        waitFor(() -> context().getSharedPreferences("noMaiinTeamId", Context.MODE_PRIVATE).getLong("noMaiinTeamId", 0) == 11);
        ((TabLayout) ReceivingInspectionFragment.instance.getView().findViewById(R.id.docheck_tablayout)).getTabAt(1).select();
        View root = ReceivingInspectionFragment.instance.getView();
        row(root, "2024年6月鑫盛民爆器材储存库联合检查").performClick();
        Activity start = next(doCheck);
        waitFor(() -> text(start, R.id.plan_check_union_fullName).equals("牵头检查部门：福州市应急管理局"));
        waitFor(() -> text(start, R.id.plan_check_union_deptName).equals("参检部门：福州市公安局治安支队,福州市公安局鼓楼分局东街派出所"));
        assertEquals("检查对象：福州鑫盛民爆器材有限公司", text(start, R.id.plan_check_person));
        start.findViewById(R.id.btn_startcheck).performClick();
        Intent plan = shadowOf(start).getNextStartedActivity();
        assertEquals(PlanCheckActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(1206L, plan.getLongExtra("TaskId", 0));
        assertTrue(plan.getBooleanExtra("isUnion", false));
        assertTrue(start.isFinishing());
    }

    /** The replies to my joint check are shown; a pending check is opened and started, another deleted. */
    @Test
    public void followInitiatedChecks() throws Exception {
        DoCheckActivity doCheck = myChecks();
        doCheck.findViewById(R.id.tv_receive).performClick();
        View root = CheckInspectionFragment.instance.getView();
        row(root, "2024年6月福州闽江化工巡查").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "任务删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record(server.table("checkTasks"), "id", 1203));
        waitFor(() -> find(CheckInspectionFragment.instance.getView(), "闽江化工巡查") == null);

        row(CheckInspectionFragment.instance.getView(), "2024年6月福州鑫盛民爆器材日常检查").performClick();
        Activity pending = next(doCheck);
        waitFor(() -> text(pending, R.id.plan_check_describ).equals("检查部门 : 福州市公安局治安支队"));
        assertEquals("参检人员：张伟、陈静", text(pending, R.id.plan_check_union_inspectionPerson));
        pending.findViewById(R.id.btn_startcheck).performClick();
        assertEquals(1202L, shadowOf(pending).getNextStartedActivity().getLongExtra("TaskId", 0));

        ((TabLayout) CheckInspectionFragment.instance.getView().findViewById(R.id.docheck_tablayout)).getTabAt(0).select();
        row(CheckInspectionFragment.instance.getView(), "2024年5月福建海峡爆破联合检查").performClick();
        Activity reply = next(doCheck);
        // The counts, the units and the lead department come from separate requests.
        waitFor(() -> text(reply, R.id.plan_check_rejects).equals("拒绝单位:福州市市场监督管理局")
                && text(reply, R.id.plan_check_consent).equals("同意:1")
                && !text(reply, R.id.plan_check_fullname).isEmpty());
        assertEquals("同意单位:福州市应急管理局", text(reply, R.id.plan_check_consents));
        assertEquals("拒绝:1", text(reply, R.id.plan_check_reject));
        assertEquals("牵头检查部门：福州市公安局治安支队", text(reply, R.id.plan_check_fullname));
    }

    /** Opens the check of task 1202 as StayInspectionActivity and StartCheckActivity do, with the phone's GPS at the given place. */
    private PlanCheckActivity plan(long taskId, double lat, double lng) throws Exception {
        login("zhangwei", "Police@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent intent = new Intent(context(), PlanCheckActivity.class).putExtra("PlanName", "检查")
                .putExtra("TaskId", taskId).putExtra("TypeTAG", 22).putExtra("isUnion", false);
        PlanCheckActivity plan = start(PlanCheckActivity.class, intent);
        waitFor(() -> text(plan, R.id.checkItem_title).startsWith("本次检查共计"));
        return plan;
    }

    /** Answers item i of the check list as the user does on its row. */
    private static View answer(PlanCheckActivity plan, int i, int button) {
        ListView list = plan.findViewById(R.id.checkplan_datalist);
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(button).performClick();
        return row;
    }

    /** Item by item (pass, fail with a description, not involved), the law of an item, then on to the summary. */
    @Test
    public void performInspection() throws Exception {
        PlanCheckActivity plan = plan(1202, 26.1480, 119.1305);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)); // no distance warning near the enterprise
        assertEquals("本次检查共计 3 项。", text(plan, R.id.checkItem_title));
        ListView list = plan.findViewById(R.id.checkplan_datalist);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_check).performClick();
        Activity law = next(plan);
        assertEquals("《民用爆炸物品安全管理条例》第二十二条", text(law, R.id.tv_law));

        answer(plan, 0, R.id.radioButtonYes);
        View row = answer(plan, 1, R.id.radioButtonNo);
        ((EditText) row.findViewById(R.id.edt_check_msg)).setText("3月份出库记录未登记");
        plan.findViewById(R.id.btn_check_commit).performClick();
        assertEquals("本次检查还有1项未登记，请完成所有项目的填写;",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        answer(plan, 2, R.id.radioButtonNotInvolved);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        plan.findViewById(R.id.btn_check_commit).performClick();
        Activity summary = next(plan);
        assertTrue(summary instanceof CheckSummarizeActivity);
        assertEquals("本次检查结果共3项，其中不满足项共1项，如下：", text(summary, R.id.tv_check_count));
        assertTrue(texts(summary.findViewById(R.id.recycler_check)).contains("购销台账是否如实登记"));
    }

    /** The summary of a check whose task details could not be had (nothing listens at the address) takes the picked place, and asks for the signature on save. */
    @Test
    public void summaryWithoutTaskDetails() throws Exception {
        context().getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit().putString("lat", "26.1540")
                .putString("lng", "119.1420").putString("addr", "福州市闽侯县上街镇工业路18号").commit();
        PlanCheckActivity plan = plan(1202, 26.1480, 119.1305);
        answer(plan, 0, R.id.radioButtonYes);
        answer(plan, 1, R.id.radioButtonYes);
        answer(plan, 2, R.id.radioButtonNotInvolved);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        unreachable("newIp");
        plan.findViewById(R.id.btn_check_commit).performClick();
        Activity summary = next(plan);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        summary.findViewById(R.id.tv_check_obj).performClick();
        Intent pick = shadowOf(summary).getNextStartedActivityForResult().intent;
        Activity map = start(CheckMapAct.class, pick);
        Dialog locating = ShadowDialog.getLatestDialog();
        waitFor(() -> !locating.isShowing());
        map.findViewById(R.id.save).performClick();
        shadowOf(summary).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("福州市闽侯县上街镇工业路18号", text(summary, R.id.tv_check_obj));

        ((EditText) summary.findViewById(R.id.edt_check_msg)).setText("企业各项管理制度落实到位。");
        summary.findViewById(R.id.save).performClick();
        assertEquals("检查人员签名不能为空！", ShadowToast.getTextOfLatestToast());
    }

    /** The summary left at once, before its map is added, is closed without the map being added to it. */
    @Test
    public void leaveSummaryAtOnce() throws Exception {
        PlanCheckActivity plan = plan(1202, 26.1480, 119.1305);
        answer(plan, 0, R.id.radioButtonYes);
        answer(plan, 1, R.id.radioButtonYes);
        answer(plan, 2, R.id.radioButtonNotInvolved);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        plan.findViewById(R.id.btn_check_commit).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = started(plan)) != null);
        ActivityController<CheckSummarizeActivity> screen = Robolectric.buildActivity(CheckSummarizeActivity.class, opened[0]).setup();
        CheckSummarizeActivity summary = screen.get();
        waitFor(() -> !text(summary, R.id.tv_summarize_title).isEmpty());
        summary.findViewById(R.id.title_back).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(summary.getSupportFragmentManager().findFragmentById(R.id.map_frame));
    }

    /** A check far from the enterprise's location warns with the distance. */
    @Test
    public void farFromEnterpriseWarns() throws Exception {
        plan(1202, 26.0745, 119.2965);
        String warning = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(warning, warning.startsWith("注意：当前地点不在企业范围内"));
        assertTrue(warning, warning.contains("企业位置：26.1485,119.1302"));
    }

    /** Takes a photo with the camera through the add button of an image grid, as its picker dialog offers. */
    private static void photo(Activity screen, RecyclerView grid) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        addPhoto(screen, grid);
        waitFor(() -> ShadowToast.shownToastCount() > toasts); // the upload's answer
    }

    /**
     * A site check made in the app is answered (pass; fail with a text and a photo; n.a.), summarised (a site
     * photo, a signature on the pad, the location) and submitted; its result, its items and the publicity list of today
     * and of the site's district show what was given.
     */
    @Test
    public void summariseSignAndSubmit() throws Exception {
        context().getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit().putString("lat", "26.1540")
                .putString("lng", "119.1420").putString("addr", "福州市闽侯县上街镇工业路18号").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_depend), "民爆物品工地");
        Activity select = next(types);
        tap(select, "连江县采石场爆破");
        click(select, R.id.tv_next_step);
        Activity now = next(select);
        settle(() -> texts(now.getWindow().getDecorView()).contains("已选中1张检查清单"));
        click(now, R.id.btn_start);
        settle(now::isFinishing);
        long id = task(1).get("id").getAsLong();
        String title = task(1).get("taskTitle").getAsString();
        PlanCheckActivity plan = plan(id, 26.1480, 119.1305);
        answer(plan, 0, R.id.radioButtonYes);
        View failed = answer(plan, 1, R.id.radioButtonNo);
        ((EditText) failed.findViewById(R.id.edt_check_msg)).setText("起爆站距爆区不足安全距离");
        failed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        failed.layout(0, 0, 480, failed.getMeasuredHeight());
        photo(plan, failed.findViewById(R.id.recyclerView));
        assertEquals("添加附件成功！", ShadowToast.getTextOfLatestToast());
        answer(plan, 2, R.id.radioButtonNotInvolved);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        plan.findViewById(R.id.btn_check_commit).performClick();
        Activity summary = next(plan);
        waitFor(() -> text(summary, R.id.tv_summarize_title).equals(title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(summary, R.id.tv_check_obj).equals("福州市闽侯县上街镇工业路18号"));

        summary.findViewById(R.id.save).performClick();
        assertEquals("请先填写总结内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) summary.findViewById(R.id.edt_check_msg)).setText("企业各项管理制度落实到位。");
        summary.findViewById(R.id.save).performClick();
        assertEquals("检查人员签名不能为空！", ShadowToast.getTextOfLatestToast());

        RecyclerView groups = summary.findViewById(R.id.recycler_image);
        waitFor(() -> groups.getChildCount() > 1 && texts(groups).contains("检查人员签字"));
        photo(summary, groups.getChildAt(1).findViewById(R.id.recycler_check_image));
        assertEquals("图片上传成功！", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        RecyclerView signs = groups.getChildAt(0).findViewById(R.id.recycler_check_image);
        signs.getChildAt(signs.getChildCount() - 1).performClick();
        Intent padIntent = shadowOf(summary).getNextStartedActivityForResult().intent;
        Activity pad = start(LandscapeActivity.class, padIntent);
        View line = pad.findViewById(R.id.view);
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 40, 0));
        pad.findViewById(R.id.save1).performClick();
        shadowOf(summary).receiveResult(padIntent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        summary.findViewById(R.id.save).performClick();
        waitFor(summary::isFinishing);
        JsonObject saved = record(server.table("checkTasks"), "id", id);
        assertEquals("4", saved.get("status").getAsString());
        assertEquals("企业各项管理制度落实到位。", saved.get("taskResult").getAsString());
        assertEquals(26.15, saved.get("latitude").getAsDouble(), 0.01);

        // From 已完成, the result with its counts, photos and signature, and its items with the failed one first
        waitFor(() -> !context().getSharedPreferences("fullName", Context.MODE_PRIVATE).getString("fullName", "").isEmpty());
        DoCheckActivity doCheck = (DoCheckActivity) next(summary);
        row(CheckInspectionFragment.instance.getView(), title).performClick();
        Activity result = next(doCheck);
        waitFor(() -> text(result, R.id.inpection_resultComfir_result).equals("企业各项管理制度落实到位。"));
        assertEquals("1", text(result, R.id.satisfyRing_percent));
        assertEquals("1", text(result, R.id.unSatisfyRing_percent));
        assertTrue(texts(result.findViewById(R.id.recycler_image)).matches("现场图片\\|.*检查人员签字\\|.*"));
        result.findViewById(R.id.ll_cicyleLayout).performClick();
        Activity detail = next(result);
        waitFor(() -> text(detail, R.id.taskCount).equals("本次检查结果共3项，共1项未通过，如下："));
        Map item = (Map) ((ListView) detail.findViewById(R.id.task_list)).getAdapter().getItem(0);
        assertEquals("起爆站是否设在安全区", item.get("CONTENT"));
        assertEquals("起爆站距爆区不足安全距离", item.get("RESULTSEC"));
        assertEquals(1, ((List) item.get("ATTLIST")).size());

        // Counted among today's checks, and found by a date filter from today and under the site's district
        Activity pub = start(CheckPublicityAct.class, new Intent(context(), CheckPublicityAct.class));
        waitFor(() -> text(pub, R.id.todayinspection_unit).startsWith("1"));
        assertTrue(text(pub, R.id.todayinspection_area).startsWith("1"));
        View root = pub.getWindow().getDecorView();
        row(root, "2024年4月福建海峡爆破日常检查");
        LocalDate today = LocalDate.now();
        pickDate(pub, R.id.inspection_startTime, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        waitFor(() -> find(root, "2024年4月福建海峡") == null && find(root, title) != null);
        pub.findViewById(R.id.inspection_area).performClick();
        View areas = shadowOf(pub.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) areas.findViewById(R.id.id_district)).setCurrentItem(8);
        areas.findViewById(R.id.tv_confirm).performClick();
        assertEquals("连江县", text(pub, R.id.inspection_area));
        loaded();
        assertTrue(find(root, title) != null);
    }

    /** A completed check's result (summary, counts from its stored answers, map) and its items, failed ones first. */
    @Test
    public void viewCompletedResult() throws Exception {
        DoCheckActivity doCheck = myChecks();
        doCheck.findViewById(R.id.tv_receive).performClick();
        ((TabLayout) CheckInspectionFragment.instance.getView().findViewById(R.id.docheck_tablayout)).getTabAt(2).select();
        row(CheckInspectionFragment.instance.getView(), "2024年4月福建海峡爆破日常检查").performClick();
        Activity result = next(doCheck);
        waitFor(() -> text(result, R.id.inpection_resultComfir_result).equals("企业总体管理规范，购销台账登记不及时，已责令限期整改。"));
        assertEquals("福建海峡爆破工程有限公司", text(result, R.id.inpection_resultComfir_enterName));
        assertEquals("2024-04-15 09:00:00 - 2024-04-18 18:00:00", text(result, R.id.inpection_resultComfir_time));
        assertEquals("1", text(result, R.id.satisfyRing_percent));
        assertEquals("1", text(result, R.id.unSatisfyRing_percent));
        assertEquals(View.VISIBLE, result.findViewById(R.id.fl_map_frag).getVisibility());

        result.findViewById(R.id.ll_cicyleLayout).performClick();
        Activity detail = next(result);
        waitFor(() -> text(detail, R.id.taskCount).equals("本次检查结果共3项，共1项未通过，如下："));
        ListView items = detail.findViewById(R.id.task_list);
        assertEquals("购销台账是否如实登记", ((Map) items.getAdapter().getItem(0)).get("CONTENT"));
    }

    /** The voucher of a check is printed on a paired Bluetooth printer (its bytes go to the printer stand-in's file). */
    @Test
    public void printVoucher() throws Exception {
        login("zhangwei", "Police@123");
        File paper = File.createTempFile("printer", ".bin");
        System.setProperty("am.util.printer.file", paper.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("QS-5806");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(bt).setBondedDevices(Collections.singleton(printer));
        try {
            Activity detail = start(TaskListDetailActivity.class, new Intent(context(), TaskListDetailActivity.class).putExtra("taskId", 1204));
            waitFor(() -> text(detail, R.id.taskCount).startsWith("本次检查结果共3项"));
            detail.findViewById(R.id.title_tv_puunderregister).performClick();
            Activity preview = next(detail);
            assertEquals("本次共检查 3 个项目,其中 1 个项目违反规定如下 :", text(preview, R.id.tv_DateText));
            preview.findViewById(R.id.title_tv_puunderregister).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 100 && !new String(Files.readAllBytes(paper.toPath()), "GBK").contains("执法人员签字"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
            }
            byte[] bytes = Files.readAllBytes(paper.toPath());
            String printed = new String(bytes, "GBK");
            // the logo's raster (GS v 0, then 5 bytes of size) starts with a dark row
            int logo = new String(bytes, "ISO-8859-1").indexOf("\u001Dv0\u0000");
            assertTrue(logo >= 0 && bytes[logo + 8] != 0);
            assertTrue(printed.contains("检查结果凭证单"));
            assertTrue(printed.contains("检查对象: 福建海峡爆破工程有限公司"));
            assertTrue(printed.contains("违反<<《民用爆炸物品安全管理条例》第二十四条>><<《民用爆炸物品销售许可实施办法》第十五条>>“购销台账是否如实登记”的规定"));
        } finally {
            System.clearProperty("am.util.printer.file");
        }
    }

    /** Published results of the user's region with today's counts; filtered by name, district and dates, then one opened. */
    @Test
    public void browsePublishedResults() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        main.findViewById(R.id.function_checkFormula).performClick();
        Activity pub = next(main);
        View root = pub.getWindow().getDecorView();
        row(root, "2024年3月闽江化工危化品联合检查");
        row(root, "2024年4月福建海峡爆破日常检查");
        assertNull(find(root, "厦门"));
        waitFor(() -> text(pub, R.id.todayinspection_unit).startsWith("0")); // all were checked before today
        assertTrue(text(pub, R.id.todayinspection_province).startsWith("0"));
        assertTrue(text(pub, R.id.todayinspection_area).startsWith("0"));

        ((EditText) pub.findViewById(R.id.inspection_editSearch)).setText("闽江");
        waitFor(() -> find(root, "2024年4月福建海峡") == null && find(root, "2024年3月闽江") != null);
        pub.findViewById(R.id.inspection_editDel).performClick();
        // The cleared search asks again; its answer must not land after the date filter's.
        waitFor(() -> find(root, "2024年4月福建海峡") != null && server.quiet(200));
        pub.findViewById(R.id.inspection_area).performClick();
        View areas = shadowOf(pub.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) areas.findViewById(R.id.id_district)).setCurrentItem(1);
        areas.findViewById(R.id.tv_confirm).performClick();
        assertEquals("鼓楼区", text(pub, R.id.inspection_area));
        waitFor(() -> find(root, "2024年3月闽江") == null && server.quiet(200));
        pickDate(pub, R.id.inspection_startTime, 3, 1);
        waitFor(() -> find(root, "2024年3月闽江") == null && find(root, "2024年4月福建海峡") != null);
        pickDate(pub, R.id.inspection_endTime, 2, 1);
        assertEquals("请选择有效的时间范围", ShadowToast.getTextOfLatestToast());

        row(root, "2024年4月福建海峡爆破日常检查").performClick();
        Intent open = shadowOf(pub).getNextStartedActivity();
        assertEquals(CheckResultAct.class.getName(), open.getComponent().getClassName());
        assertEquals(1204, open.getIntExtra("taskId", 0));
    }

    private static void pickDate(Activity a, int field, int month, int day) {
        pickDate(a, field, 2024, month, day);
    }

    private static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An enterprise patrol found abnormal needs the abnormal type, then an approving leader of the task's department. */
    @Test
    public void abnormalEnterpriseNeedsTypeAndLeader() throws Exception {
        PlanCheckActivity plan = plan(1203, 26.05, 119.28);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.layout_enter_status).getVisibility());
        plan.findViewById(R.id.rb_enter_exception).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        row(types.getWindow().getDecorView(), "已注销或吊销许可").performClick();
        assertEquals("已注销或吊销许可", text(plan, R.id.tv_exception_type_describe));
        plan.findViewById(R.id.btn_check_commit).performClick();
        Activity summary = next(plan);
        assertEquals(2L, summary.getIntent().getLongExtra("unnormalType", 0));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.layout_select_leader).getVisibility());
        ((EditText) summary.findViewById(R.id.edt_check_msg)).setText("企业已停止经营危险化学品。");
        summary.findViewById(R.id.save).performClick();
        assertEquals("请选择审核领导！", ShadowToast.getTextOfLatestToast());
        summary.findViewById(R.id.layout_select_leader).performClick();
        RecyclerView leaders = ShadowDialog.getLatestDialog().findViewById(R.id.rl_userList);
        assertEquals(1, leaders.getAdapter().getItemCount()); // the users of the task's department
        row(leaders, "张伟(福州市公安局治安支队)").performClick();
        assertEquals("张伟(福州市公安局治安支队)", text(summary, R.id.tv_leader));
    }
}
