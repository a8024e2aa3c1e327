package com.brisaren.wxwp.initiate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.EnterpriseInfoDetailActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineDetailActivity;
import com.brisaren.wxwp.ui.activity.WarehouseDetailActivity;
import com.brisaren.wxwp.ui.activity.WarehouseRecordsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.InitiateNormalCheckAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckNowAct;
import com.brisaren.wxwp.ui.activity.mycheck.CheckInspectionFragment;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.brisaren.wxwp.ui.activity.mycheck.ReceivingInspectionFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitiateCheckTest extends CheckJobBase {

    /** Picks whole checklists on the check screen's list screen and confirms them. */
    private static void checklists(Activity now, String... names) throws Exception {
        loaded();
        tap(now, "未选择检查清单");
        Activity lists = next(now);
        for (String name : names) {
            row(lists, name).findViewById(R.id.ll_rootLayout).performClick();
        }
        click(lists, R.id.btn_start);
    }

    /** Starts the check and waits for the tasks and the screen it opens. */
    private Intent submit(Activity now, int tasks) throws Exception {
        int before = server.table("checkTasks").size();
        click(now, R.id.btn_start);
        settle(() -> server.table("checkTasks").size() == before + tasks && now.isFinishing());
        return shadowOf(now).getNextStartedActivity();
    }

    /** A routine independent check of an explosives enterprise with two checklists, two participants and two photos; then it is under 待检查. */
    @Test
    public void routineCheckIsCreatedAndStarted() throws Exception {
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_depend), "民爆物品");
        Activity select = next(types);
        long total = count("enterprises", "bizType", "3", "regionPath", "350100");
        settle(() -> text(select, R.id.tv_enter_info).equals("可检查的从业单位" + total + "家（可多选）"));
        assertNull(find(select.getWindow().getDecorView(), "厦门鹭岛民爆器材有限公司"));
        tap(select, "福清融城爆破有限公司");
        click(select, R.id.tv_next_step);
        Activity now = next(select);
        assertEquals("日常检查-独立", text(now, R.id.tv_title));

        loaded();
        int copies = server.table("checklistCopies").size();
        tap(now, "未选择检查清单");
        Activity lists = next(now);
        row(lists, "民爆物品销售企业检查表").findViewById(R.id.ll_rootLayout).performClick();
        row(lists, "爆破作业单位检查表").findViewById(R.id.tv_select_detail).performClick();
        Activity items = next(lists);
        assertEquals("该清单共计 3 个检查项", text(items, R.id.tv_number));
        tap(items, "爆破作业单位检查表");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(items, "爆破作业单位检查表");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("共计3项，已选3项", text(items, R.id.tv_selected_num));
        tap(items, "剩余民爆物品是否及时清退");
        click(items, R.id.btn_start);
        click(lists, R.id.btn_start);

        settle(() -> find(now.getWindow().getDecorView(), "已选中2张检查清单，4个检查项") != null);
        settle(() -> server.table("checklistCopies").size() == copies + 1);
        JsonObject copy = server.table("checklistCopies").get(copies).getAsJsonObject();
        assertEquals("1201,1202", copy.getAsJsonObject("selTplItem").get("12").getAsString());

        click(now, R.id.layout_people);
        Activity people = next(now);
        ExpandableListView groups = people.findViewById(R.id.elv_data);
        settle(() -> groups.getExpandableListAdapter().getGroupCount() == 3);
        groups.expandGroup(0);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        click(people, R.id.rl_searchBar);
        Activity search = next(people);
        ((EditText) search.findViewById(R.id.et_searchText)).setText("林");
        ListView found = search.findViewById(R.id.lv_searchData);
        settle(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        shadowOf(people).receiveResult(shadowOf(people).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        click(people, R.id.tv_confirm);
        assertEquals("陈静 (福州市公安局治安支队) 、林涛 (福州市公安局治安支队危爆管理大队)", text(now, R.id.tv_people));

        addPhoto(now, R.id.recyclerView);
        addPhoto(now, R.id.recyclerView);
        Intent plan = submit(now, 1);
        JsonObject task = task(1);
        assertEquals("福清融城爆破有限公司", task.get("comName").getAsString());
        assertEquals("3501004", task.get("companyId").getAsString());
        assertEquals("11," + copy.get("id").getAsString(), task.get("bill").getAsString());
        assertEquals("民爆物品销售企业检查表,爆破作业单位检查表", task.get("checkNames").getAsString());
        assertEquals("陈静(福州市公安局治安支队)、林涛(福州市公安局治安支队危爆管理大队)", task.get("lawer").getAsString());
        long batch = server.table("attachBatches").get(0).getAsJsonObject().get("id").getAsLong();
        assertEquals(batch, task.get("attachBatchId").getAsLong());
        assertEquals(2, count("attachments", "attachBatchId", String.valueOf(batch)));
        assertEquals("35,350100,350181", task.get("regionPath").getAsString());
        assertTrue(task.get("isUnion").getAsJsonPrimitive().isNumber()); // 检查公示 reads it as a number
        assertTrue(task.get("taskTitle").getAsString().endsWith("福清融城爆破有限公司-普通独立检查"));
        assertEquals(PlanCheckActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(task.get("id").getAsLong(), plan.getLongExtra("TaskId", 0));
        assertEquals(Arrays.asList("是否取得民用爆炸物品销售许可证", "购销台账是否如实登记", "爆破作业人员是否持证上岗", "爆破作业现场是否设置警戒"),
                planItems(plan));

        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> !context().getSharedPreferences("fullName", 0).getString("fullName", "").isEmpty());
        click(main, R.id.function_checkInspection);
        Activity mine = next(main);
        click(mine, R.id.tv_receive);
        tap(mine, task.get("taskTitle").getAsString());
        Activity pending = next(mine);
        assertEquals(batch, pending.getIntent().getLongExtra("attachBatchId", 0));
        settle(() -> text(pending, R.id.plan_check_describ).equals("检查部门 : 福州市公安局治安支队"));
        settle(() -> !text(pending, R.id.tv_files).isEmpty());
    }

    /** Rules: without an enterprise or a checklist nothing is sent, and the code's own messages show. */
    @Test
    public void enterpriseAndChecklistAreRequired() throws Exception {
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_depend), "民爆物品");
        Activity select = next(types);
        click(select, R.id.tv_next_step);
        assertEquals("请先选择一家需要检查的企业", ShadowToast.getTextOfLatestToast());
        tap(select, "福建海峡爆破工程有限公司");
        click(select, R.id.tv_next_step);
        Activity now = next(select);
        settle(() -> find(now.getWindow().getDecorView(), "未选择检查清单") != null);
        click(now, R.id.btn_start);
        assertEquals("检查清单不能为空，请选择清单。", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("twCheckTaskAction/save.do")));
    }

    /**
     * A joint check of two enterprises with two departments and a partial checklist is submitted and waits for them in
     * "my checks": a department finds its invitation with the checklist under 待确认 and agrees, then finds the task
     * under 待检查 and starts it with those items, and the initiator sees who agreed.
     */
    @Test
    public void jointCheckWaitsForDepartments() throws Exception {
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_union), "民爆物品");
        Activity select = next(types);
        assertEquals("发起联合检查", text(select, R.id.tv_title));
        tap(select, "福建海峡爆破工程有限公司");
        tap(select, "福州鑫盛民爆器材有限公司");
        click(select, R.id.tv_next_step);
        Activity now = next(select);
        assertEquals("日常检查-联合", text(now, R.id.tv_title));
        assertEquals("提交检查任务，待参检部门确认", text(now, R.id.btn_start));
        loaded();
        int copies = server.table("checklistCopies").size();
        tap(now, "未选择检查清单");
        Activity lists = next(now);
        row(lists, "爆破作业单位检查表").findViewById(R.id.tv_select_detail).performClick();
        Activity items = next(lists);
        tap(items, "剩余民爆物品是否及时清退");
        click(items, R.id.btn_start);
        click(lists, R.id.btn_start);
        settle(() -> server.table("checklistCopies").size() == copies + 1);
        String copy = server.table("checklistCopies").get(copies).getAsJsonObject().get("id").getAsString();

        click(now, R.id.btn_start);
        assertEquals("参检部门不能为空，请选择。", ShadowToast.getTextOfLatestToast());
        click(now, R.id.layout_people);
        settle(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog depts = ShadowAlertDialog.getLatestAlertDialog();
        for (String dept : new String[]{"福州市公安局治安支队危爆管理大队", "福州市应急管理局"}) {
            int i = 0;
            while (!dept.equals(depts.getListView().getAdapter().getItem(i).toString())) {
                i++;
            }
            depts.getListView().performItemClick(null, i, i);
        }
        depts.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("福州市公安局治安支队危爆管理大队 、福州市应急管理局", text(now, R.id.tv_people));

        Intent next = submit(now, 2);
        List<String> planned = Arrays.asList("爆破作业人员是否持证上岗", "爆破作业现场是否设置警戒");
        assertEquals(planned, planItems(plan(task(1))));
        assertEquals(DoCheckActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(types.isFinishing() && select.isFinishing());
        for (int i = 1; i <= 2; i++) {
            assertEquals("1", task(i).get("isUnion").getAsString());
            assertEquals(copy, task(i).get("bill").getAsString());
            assertEquals(Arrays.asList("12", "21"),
                    Arrays.stream(task(i).get("fullName").getAsString().split(",")).sorted().collect(Collectors.toList()));
            assertTrue(task(i).get("taskTitle").getAsString().endsWith("-普通联合检查"));
        }
        assertEquals("福州鑫盛民爆器材有限公司", task(1).get("comName").getAsString());
        assertEquals("福建海峡爆破工程有限公司", task(2).get("comName").getAsString());
        String title = task(1).get("taskTitle").getAsString();
        for (int i = 1; i <= 2; i++) {
            for (String dept : new String[]{"12", "21"}) {
                assertEquals(1, count("checkTeams", "taskId", task(i).get("id").getAsString(), "main", dept, "status", "0"));
            }
        }

        server.table("users").get(1).getAsJsonObject().getAsJsonObject("user").addProperty("userIdCard", "350102199002023456");
        Activity other = login("lina", "Safe@456");
        waitFor(() -> context().getSharedPreferences("userDeptId", 0).getLong("userDeptId", 0) == 21);
        click(other, R.id.function_checkInspection);
        Activity inbox = next(other);
        tap(inbox, title);
        Activity invitation = next(inbox);
        assertEquals("牵头检查部门：福州市公安局治安支队", text(invitation, R.id.plan_check_fullName));
        settle(() -> texts(invitation.findViewById(R.id.lv_confirmend)).equals("1-爆破作业人员是否持证上岗||2-爆破作业现场是否设置警戒||"));
        settle(() -> text(invitation, R.id.plan_check_branch).equals("参检部门：福州市公安局治安支队危爆管理大队,福州市应急管理局"));
        click(invitation, R.id.but_consent);
        settle(() -> count("checkTeams", "taskId", task(1).get("id").getAsString(), "main", "21", "status", "1") == 1
                && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        ((TabLayout) ReceivingInspectionFragment.instance.getView().findViewById(R.id.docheck_tablayout)).getTabAt(1).select();
        tap(inbox, title);
        Activity start = next(inbox);
        click(start, R.id.btn_startcheck);
        assertEquals(planned, planItems(shadowOf(start).getNextStartedActivity()));

        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> context().getSharedPreferences("userDeptId", 0).getLong("userDeptId", 0) == 11);
        click(main, R.id.function_checkInspection);
        Activity mine = next(main);
        click(mine, R.id.tv_receive);
        ((TabLayout) CheckInspectionFragment.instance.getView().findViewById(R.id.docheck_tablayout)).getTabAt(0).select();
        tap(mine, title);
        Activity replies = next(mine);
        // The agreed and the refused come in two answers.
        settle(() -> text(replies, R.id.plan_check_consents).equals("同意单位:福州市应急管理局")
                && text(replies, R.id.plan_check_reject).equals("拒绝:0")
                && text(replies, R.id.plan_check_section).equals("参检部门：福州市公安局治安支队危爆管理大队,福州市应急管理局"));
    }

    /** Explosives warehouses of the area, one peeked at, two checked with the warehouse checklist. */
    @Test
    public void warehouseCheck() throws Exception {
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_depend), "民爆物品仓库");
        Activity select = next(types);
        assertEquals("发起仓库检查", text(select, R.id.tv_title));
        long total = count("warehouses", "warehouseCategory", "3", "regionPath", "350100");
        settle(() -> text(select, R.id.tv_enter_info).equals("可检查的仓库" + total + "家（可多选）"));
        assertNull(find(select.getWindow().getDecorView(), "鹭岛烟花爆竹仓库"));
        View row = (View) find(select.getWindow().getDecorView(), "鑫盛民爆器材储存库").getParent();
        row.findViewById(R.id.tv_detail_info).performClick();
        Intent detail = shadowOf(select).getNextStartedActivity();
        assertEquals(WarehouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(702, detail.getLongExtra("warehouseId", 0));
        row.findViewById(R.id.tv_check_record).performClick();
        assertEquals(WarehouseRecordsActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        tap(select, "海峡爆破1号民爆物品库");
        tap(select, "鑫盛民爆器材储存库");
        click(select, R.id.tv_next_step);
        Activity now = next(select);
        assertEquals("日常检查-独立", text(now, R.id.tv_title));
        assertEquals("检查仓库共计 2 家", text(now, R.id.tv_number));
        settle(() -> find(now.getWindow().getDecorView(), "已选中1张检查清单，2个检查项") != null);
        Intent next = submit(now, 2);
        assertEquals(DoCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("鑫盛民爆器材储存库", task(1).get("comName").getAsString());
        assertEquals("海峡爆破1号民爆物品库", task(2).get("comName").getAsString());
        assertEquals("13", task(1).get("bill").getAsString());
        assertEquals("BASIC_WAREHOUSE_INFO", task(1).get("tableName").getAsString());
        assertEquals("702", task(1).get("repertoryId").getAsString());
        assertEquals("701", task(2).get("repertoryId").getAsString());
        assertEquals(Arrays.asList("库房防盗门窗是否完好", "是否落实24小时守护"), planItems(plan(task(2))));
    }

    /** Today's blasting sites of the area, one peeked at, two checked with the site checklist. */
    @Test
    public void blastingSiteCheck() throws Exception {
        Activity types = fromHome(R.id.function_startCheck);
        tap(types.findViewById(R.id.rlv_initiatetype_depend), "民爆物品工地");
        Activity select = next(types);
        assertEquals("发起工地检查", text(select, R.id.tv_title));
        long total = count("burstPoints", "regionPath", "350100");
        settle(() -> text(select, R.id.tv_enter_info).equals("可检查的工地" + total + "家（可多选）"));
        assertNull(find(select.getWindow().getDecorView(), "同安区隧道掘进爆破"));
        View row = (View) find(select.getWindow().getDecorView(), "连江县采石场爆破").getParent();
        row.findViewById(R.id.tv_detail_info).performClick();
        Intent detail = shadowOf(select).getNextStartedActivity();
        assertEquals(SiteExamineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(902, detail.getLongExtra("blastingPointId", 0));

        tap(select, "鼓楼区地铁4号线爆破作业");
        tap(select, "连江县采石场爆破");
        click(select, R.id.tv_next_step);
        Activity now = next(select);
        assertEquals("发起工地检查", text(now, R.id.tv_title));
        assertEquals("检查工地共计 2 家", text(now, R.id.tv_number));
        settle(() -> find(now.getWindow().getDecorView(), "已选中1张检查清单，3个检查项") != null);
        Intent next = submit(now, 2);
        assertEquals(DoCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("连江县采石场爆破", task(1).get("comName").getAsString());
        assertEquals("鼓楼区地铁4号线爆破作业", task(2).get("comName").getAsString());
        assertEquals("3501003", task(1).get("companyId").getAsString());
        assertEquals("3", task(1).get("dangerType").getAsString());
        assertEquals("902", task(1).get("gdId").getAsString());
        assertEquals("35,350100,350122", task(1).get("regionPath").getAsString()); // the site's district, not its enterprise's
        assertEquals("901", task(2).get("gdId").getAsString());
        assertEquals(Arrays.asList("警戒范围是否设置到位", "起爆站是否设在安全区", "爆破员、安全员是否持证上岗"), planItems(plan(task(1))));
    }

    /** From an enterprise's page, one danger type opens the check screen; several open the type chooser for them alone. */
    @Test
    public void checkFromEnterprisePage() throws Exception {
        login("zhangwei", "Police@123");
        Activity single = start(EnterpriseInfoDetailActivity.class,
                new Intent(context(), EnterpriseInfoDetailActivity.class).putExtra("enterpriseId", 3501101L));
        settle(() -> find(single.getWindow().getDecorView(), "福州闽盛民爆器材有限公司") != null);
        click(single, R.id.ent_info_bottom_menu_startcheck);
        Activity now = next(single);
        assertTrue(now instanceof CheckNowAct);
        assertEquals("检查企业共计 1 家", text(now, R.id.tv_number));
        settle(() -> find(now.getWindow().getDecorView(), "福州闽盛民爆器材有限公司") != null);
        checklists(now, "民爆物品销售企业检查表");
        assertEquals(Arrays.asList("是否取得民用爆炸物品销售许可证", "购销台账是否如实登记"), planItems(submit(now, 1)));

        Activity several = start(EnterpriseInfoDetailActivity.class,
                new Intent(context(), EnterpriseInfoDetailActivity.class).putExtra("enterpriseId", 3501102L));
        settle(() -> find(several.getWindow().getDecorView(), "福州榕城化工贸易有限公司") != null);
        click(several, R.id.ent_info_bottom_menu_startcheck);
        Activity types = next(several);
        assertTrue(types instanceof InitiateNormalCheckAct);
        assertEquals("2,21", types.getIntent().getStringExtra("bizType"));
        View depend = types.findViewById(R.id.rlv_initiatetype_depend);
        settle(() -> find(depend, "剧毒") != null);
        assertNull(find(depend, "民爆物品"));
        settle(() -> find(types.findViewById(R.id.rlv_initiatetype_union), "危险化学品") != null);
        assertNull(find(types.findViewById(R.id.rlv_initiatetype_union), "民爆物品"));
        tap(depend, "剧毒");
        Activity check = next(types);
        assertEquals("检查企业共计 1 家", text(check, R.id.tv_number));
        settle(() -> find(check.getWindow().getDecorView(), "福州榕城化工贸易有限公司") != null);
    }
}
