package com.brisaren.wxwp.sites;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.EnterpriseOwnerNewActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineCommitActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineInventoryFileActivity;
import com.brisaren.wxwp.ui.activity.WarehouseActivity;
import com.brisaren.wxwp.ui.activity.WarehouseRecordsActivity;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectSiteAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.SelectWareHouseAct;
import com.brisaren.wxwp.ui.activity.mycheck.PlanCheckActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatrolTest extends ScreenTest {

    private static String opened(Activity from, int id) {
        click(from, id);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Rows of a screen's list as the list shows them: the text of one view of each row. */
    private static String rows(ListView list, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) >= 0) {
                sb.append(((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append(';');
            }
        }
        return sb.toString();
    }

    /** The patrol hub opens the site and warehouse pickers and, for a result, the unit page. */
    @Test
    public void hubOpensWhatToPatrol() throws Exception {
        Activity hub = home(R.id.function_blastingsite);
        assertEquals("爆破点巡查", text(hub, R.id.tv_title));
        assertEquals(SelectSiteAct.class.getName(), opened(hub, R.id.id_gongdi));
        assertEquals(SelectWareHouseAct.class.getName(), opened(hub, R.id.id_cangku));
        click(hub, R.id.id_danwei);
        assertEquals(EnterpriseOwnerNewActivity.class.getName(),
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Rule: the hub is police business; another department gets the code's refusal and nothing opens. */
    @Test
    public void hubRefusesOtherDepartments() throws Exception {
        login("lina", "Safe@456");
        Activity hub = start(com.brisaren.wxwp.ui.activity.BlastingSiteActivity.class, null);
        click(hub, R.id.id_gongdi);
        assertEquals("对不起，该模块属于公安部门业务范围，您没有权限访问该模块", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** The unit check is the server's H5 page (depCheck, code=3) in a WebView. */
    @Test
    public void unitCheckShowsTheServersPage() throws Exception {
        Activity hub = home(R.id.function_blastingsite);
        click(hub, R.id.id_danwei);
        Activity page = next(hub);
        android.webkit.WebView web = first(page.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals(base + "/mobile/RiskManage/depCheck.html?code=3&requestData=1", shadowOf(web).getLastLoadedUrl());
    }

    /** Today's blasting points of the user's area, searched by name, and one opened with its details. */
    @Test
    public void todaysBlastingPointsAndOne() throws Exception {
        Activity hub = home(R.id.function_blastingsite);
        click(hub, R.id.tv_sponsor_examine);
        Activity today = next(hub);
        ListView list = today.findViewById(R.id.alv_data);
        settle(() -> rows(list, R.id.item_todayDynamite_tv_projectName).split(";").length == 3);
        assertTrue(rows(list, R.id.item_todayDynamite_tv_projectName).contains("连江县采石场爆破"));
        ((EditText) today.findViewById(R.id.et_search)).setText("6号线");
        settle(() -> rows(list, R.id.item_todayDynamite_tv_projectName).equals("福州地铁6号线仓山段爆破工程;"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_examine_details).performClick();
        Activity detail = startedByApp();
        settle(() -> text(detail, R.id.id_expolosive).equals("乳化炸药800kg"));
        assertEquals("福州地铁6号线仓山段爆破工程", text(detail, R.id.tv_title));
        assertEquals("福州市轨道交通集团有限公司", text(detail, R.id.id_blastingConsUnit));
        assertEquals(2, ((ListView) detail.findViewById(R.id.id_listview_BurstPointEmployee)).getAdapter().getCount());
    }

    /** A site's row in the site picker opens its check records, and a record opens the finished check. */
    @Test
    public void siteRecordsOpenAFinishedCheck() throws Exception {
        Activity hub = home(R.id.function_blastingsite);
        click(hub, R.id.id_gongdi);
        Activity sites = next(hub);
        settle(() -> find(sites.getWindow().getDecorView(), "连江县采石场爆破") != null);
        click(sites, R.id.iv_enter_search);
        ((EditText) sites.findViewById(R.id.et_enter_search)).setText("6号线");
        settle(() -> find(sites.getWindow().getDecorView(), "福州地铁6号线仓山段爆破工程") != null);
        android.view.View row = find(sites.getWindow().getDecorView(), "福州地铁6号线仓山段爆破工程");
        while (row.findViewById(R.id.tv_check_record) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.tv_check_record).performClick();
        Activity records = next(sites);
        ListView list = records.findViewById(R.id.id_listview_records);
        settle(() -> rows(list, R.id.common_item_planName).equals("仓山段爆破作业现场检查;"));
        list.performItemClick(null, 1, 1);
        Activity done = next(records);
        // The result, the task and the inspectors come from separate requests.
        settle(() -> text(done, R.id.checked_result).equals("检查合格")
                && text(done, R.id.plan_checked_comName).equals("工程名称：福建海峡爆破工程有限公司")
                && text(done, R.id.plan_checked_inspectionPerson).equals("参检人员：张伟、陈静"));
        assertEquals("检查标题：仓山段爆破作业现场检查", text(done, R.id.plan_checkedTaskTitle));
        ListView items = done.findViewById(R.id.checked_list);
        settle(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
    }

    /** Rule: a warehouse's records are only that warehouse's finished checks. */
    @Test
    public void warehouseRecordsAreThatWarehousesOnly() throws Exception {
        login("zhangwei", "Police@123");
        Activity records = start(WarehouseRecordsActivity.class, new Intent(context(), WarehouseRecordsActivity.class)
                .putExtra("repertoryId", 701L).putExtra("tableName", "BASIC_WAREHOUSE_INFO"));
        assertEquals("仓库检查记录", text(records, R.id.tv_title));
        ListView list = records.findViewById(R.id.id_listview_records);
        settle(() -> list.getAdapter() instanceof HeaderViewListAdapter && list.getAdapter().getCount() > 2);
        assertEquals("海峡爆破1号库季度检查;", rows(list, R.id.common_item_planName));
    }

    /** Choosing the checklist on its details screen brings the user back to the form, which stays open. */
    @Test
    public void checklistChoiceReturnsToForm() throws Exception {
        login("zhangwei", "Police@123");
        Activity form = start(SiteExamineCommitActivity.class, new Intent(context(), SiteExamineCommitActivity.class)
                .putExtra("module", "Warehouse").putExtra("title", "仓库巡查").putExtra("moduleName", "海峡爆破1号民爆物品库")
                .putExtra("moduleId", 701L).putExtra("enterpriseId", 3501001L).putExtra("tableName", "BASIC_WAREHOUSE_INFO"));
        settle(() -> text(form, R.id.id_textview_examinefile).equals("爆破作业现场检查表"));
        click(form, R.id.id_textview_examinefile);
        Intent tree = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity items = start(SiteExamineInventoryFileActivity.class, tree);
        settle(() -> text(items, R.id.id_textview_select_tip).equals("一共3项检查子项目"));
        click(items, R.id.id_btn_next);
        shadowOf(form).receiveResult(tree, Activity.RESULT_OK, shadowOf(items).getResultIntent());
        assertFalse(form.isFinishing());
        assertEquals("爆破作业现场检查表", text(form, R.id.id_textview_examinefile));
    }

    /** Pick a warehouse, fill the on-site form (mode, checklist, participants, two photos) and start the check. */
    @Test
    public void warehouseOnSiteCheck() throws Exception {
        login("zhangwei", "Police@123");
        waitFor(() -> com.brisaren.wxwp.ui.activity.MainActivity.getUserArea() != null);
        Activity ware = start(WarehouseActivity.class, new Intent(context(), WarehouseActivity.class));
        ListView list = ware.findViewById(R.id.alv_data);
        settle(() -> rows(list, R.id.item_title).contains("海峡爆破1号民爆物品库;"));
        assertTrue(!rows(list, R.id.item_title).contains("鹭岛"));
        click(ware, R.id.btn_next);
        assertEquals("请先选择一项，再点击下一步继续操作.", ShadowToast.getTextOfLatestToast());
        int row = java.util.Arrays.asList(rows(list, R.id.item_title).split(";")).indexOf("海峡爆破1号民爆物品库") + 1;
        list.performItemClick(null, row, row);
        click(ware, R.id.btn_next);
        Activity form = next(ware);
        settle(() -> text(form, R.id.id_textview_examinefile).equals("爆破作业现场检查表"));
        assertEquals("海峡爆破1号民爆物品库", text(form, R.id.id_textview_examineenterprise));

        click(form, R.id.id_textview_examinefile);
        Intent tree = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SiteExamineInventoryFileActivity.class.getName(), tree.getComponent().getClassName());
        Activity items = start(SiteExamineInventoryFileActivity.class, tree);
        settle(() -> text(items, R.id.id_textview_select_tip).equals("一共3项检查子项目"));

        click(form, R.id.id_textview_examinetype);
        choose("抽查");
        assertEquals("抽查", text(form, R.id.id_textview_examinetype));
        click(form, R.id.ll_selectunmber);
        Intent people = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(people, Activity.RESULT_OK, new Intent().putExtra("selectedPerson", "张伟,陈静")
                .putExtra("lawerDept", "福州市公安局治安支队,福州市公安局治安支队").putExtra("lawerDeptId", "11,11").putExtra("lawerId", "1,2"));

        // An empty slot shows no close icon to tap (a tap there would count a photo away).
        assertFalse(form.findViewById(R.id.id_imageview_close_1).isShown());
        // Two album photos: the gallery writes each to the file the screen names and hands back its media row.
        for (int i = 0; i < 2; i++) {
            click(form, R.id.id_imageview_camera);
            choose("从相册选择");
            Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
            File photo = new File(((Uri) album.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues media = new ContentValues();
            media.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
            Uri picked = form.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
            shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        }

        assertTrue(form.findViewById(R.id.id_imageview_close_2).isShown());
        click(form, R.id.id_btn_next);
        assertEquals("请输入\"检查标题\"", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_textview_examinetitle)).setText("海峡爆破1号库现场检查");
        click(form, R.id.id_btn_next);
        settle(form::isFinishing);
        JsonArray tasks = server.table("checkTasks");
        JsonObject task = tasks.get(tasks.size() - 1).getAsJsonObject();
        assertEquals("海峡爆破1号库现场检查", task.get("taskTitle").getAsString());
        assertEquals("2", task.get("taskType").getAsString());
        assertEquals("701", task.get("repertoryId").getAsString());
        assertEquals("张伟(福州市公安局治安支队),陈静(福州市公安局治安支队)", task.get("lawer").getAsString());
        JsonArray files = server.table("attachments");
        assertEquals(2, files.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(task.get("attachBatchId").getAsString(), files.get(i).getAsJsonObject().get("attachBatchId").getAsString());
            assertEquals(i + ".jpg", files.get(i).getAsJsonObject().get("file").getAsString());
        }
        assertEquals(server.table("attachBatches").get(0).getAsJsonObject().get("id").getAsString(), task.get("attachBatchId").getAsString());
        Activity plan = next(form);
        assertTrue(plan instanceof PlanCheckActivity);
        assertEquals(task.get("id").getAsLong(), plan.getIntent().getLongExtra("TaskId", 0));
        assertEquals("海峡爆破1号库现场检查", text(plan, R.id.tv_title));
    }
}
