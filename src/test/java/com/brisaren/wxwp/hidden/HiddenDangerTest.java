package com.brisaren.wxwp.hidden;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.sites.ScreenTest;
import com.brisaren.wxwp.ui.activity.EnterpriseSelfInspectionDetailsActivity;
import com.brisaren.wxwp.ui.activity.HiddenDangerActivity;
import com.brisaren.wxwp.ui.activity.PendingConfirmationDetailActivity;
import com.brisaren.wxwp.ui.activity.hdmanager.HDManagerAct;
import com.brisaren.wxwp.ui.fragment.EnterpriseSelfInspectionFragment;
import com.brisaren.wxwp.ui.fragment.SupervisionDepartmentFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HiddenDangerTest extends ScreenTest {

    private JsonObject danger(int id) {
        for (JsonElement e : server.table("hiddenDangers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String shown(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) == null ? null : text;
    }

    /** Own department's dangers to rectify with their counts; one opens with its details. */
    @Test
    public void reviewDangersAndOpenOne() throws Exception {
        Activity list = home(R.id.function_hiddenrisk);
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("本部门隐患总数4个，其中待整改的隐患总数2个"));
        settle(() -> shown(list, "库房堆垛超高，未留检查通道") != null);
        assertNull(shown(list, "剧毒化学品双人双锁制度未落实"));
        tap(list, "炸药库防盗报警装置失灵");
        Activity detail = next(list);
        assertEquals("隐患名称：2024年二季度民爆物品安全检查", text(detail, R.id.tv_planName));
        assertEquals("企业名称：福建海峡爆破工程有限公司", text(detail, R.id.tv_enterpriseName));
        assertEquals("隐患来源：监管部门登记", text(detail, R.id.tv_hiddenRiskSource));
        settle(() -> detail.findViewById(R.id.hiddenrisk_detail_nodatahint).getVisibility() == View.VISIBLE);
    }

    /** Rules: the filters pick the rectified ones (with their history), all departments' ones and the subordinates' ones. */
    @Test
    public void filtersChangeListAndCounts() throws Exception {
        Activity list = home(R.id.function_hiddenrisk);
        // The filters read the rank that comes with the counts.
        settle(() -> shown(list, "炸药库防盗报警装置失灵") != null
                && text(list, R.id.hidden_danger_tv_count).equals("本部门隐患总数4个，其中待整改的隐患总数2个"));
        click(list, R.id.hidden_danger_selector_dept);
        choose("全部");
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("全部隐患总数6个，其中待整改的隐患总数3个"));
        // The choice asks for the list twice: the second answer lands before the next filter's.
        settle(() -> shown(list, "剧毒化学品双人双锁制度未落实") != null && server.quiet(200));
        shadowOf(Looper.getMainLooper()).idle();
        click(list, R.id.hidden_danger_selector_type);
        choose("已整改");
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("全部隐患总数6个，其中已整改的隐患总数2个"));
        tap(list, "储罐区静电接地检测报告过期");
        Activity done = next(list);
        assertEquals("企业名称：福州闽江化工有限公司", text(done, R.id.alreadyrec_detail_entName));
        ListView history = done.findViewById(R.id.alreadyrec_detail_history);
        settle(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2);
        click(list, R.id.hidden_danger_selector_dept);
        choose("下级部门");
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("下级部门隐患总数2个，其中已整改的隐患总数1个")
                && shown(list, "消防器材配备不足") != null && server.quiet(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(list, "储罐区静电接地检测报告过期"));
    }

    /** Register a danger with two photos; the server stores it, and the list shows it with its photos. */
    @Test
    public void registerDangerWithPhotos() throws Exception {
        Activity list = home(R.id.function_hiddenrisk);
        click(list, R.id.title_tv_hiddenRiskregister);
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity reg = next(list);
        choose("民爆物品");
        click(reg, R.id.hiddenrisk_register_btn_commit);
        assertEquals("请选择企业", ShadowToast.getTextOfLatestToast());

        pickEnterprise(reg, "海峡", "福建海峡爆破工程有限公司");
        click(reg, R.id.hiddenrisk_register_tv_urgeRectityDept);
        choose("福州市公安局治安支队");
        fillLimitAndTexts(reg);

        pickTwoPhotos(reg, "hd");

        click(reg, R.id.hiddenrisk_register_btn_commit);
        settle(reg::isFinishing);
        assertEquals("隐患登记成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = danger(7);
        assertEquals("福建海峡爆破工程有限公司", saved.get("enterpriseName").getAsString());
        assertEquals("民爆物品", saved.get("dangerName").getAsString());
        assertEquals("福州市公安局治安支队", saved.get("fullName").getAsString());
        assertEquals("雷管与炸药混存", saved.get("existProblem").getAsString());
        assertEquals("2024-08-15", saved.get("limitTime").getAsString());
        int batch = saved.get("attachId").getAsInt();
        JsonArray files = server.table("attachments");
        assertEquals(2, files.size());
        for (JsonElement f : files) {
            assertEquals(batch, f.getAsJsonObject().get("attachBatchId").getAsInt());
        }
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        tap(list, "雷管与炸药混存");
        Activity detail = next(list);
        settle(() -> detail.findViewById(R.id.rl_pic2).getVisibility() == View.VISIBLE);
        assertEquals("整改时限：2024-08-15", text(detail, R.id.tv_limitTime));
    }

    /** A picked photo gone from the phone before the upload: the screen says the upload failed, closes its dialog and saves nothing. */
    @Test
    public void missingPhotoStopsUploadWithMessage() throws Exception {
        Activity list = home(R.id.function_hiddenrisk);
        click(list, R.id.title_tv_hiddenRiskregister);
        Activity reg = next(list);
        choose("民爆物品");
        pickEnterprise(reg, "海峡", "福建海峡爆破工程有限公司");
        click(reg, R.id.hiddenrisk_register_tv_urgeRectityDept);
        choose("福州市公安局治安支队");
        fillLimitAndTexts(reg);
        pickTwoPhotos(reg, "gone");
        new File(reg.getFilesDir(), "gone1.jpg").delete();
        click(reg, R.id.hiddenrisk_register_btn_commit);
        Dialog progress = dialog();
        settle(() -> "上传附近图片失败".equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing());
        settle(() -> server.quiet(300));
        assertNull(danger(7));
        assertFalse(reg.isFinishing());
    }

    /** Sets the time limit and types the problem and the rectification request. */
    private void fillLimitAndTexts(Activity reg) throws Exception {
        click(reg, R.id.hiddenrisk_register_tv_limitTime);
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(2024, 7, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> text(reg, R.id.hiddenrisk_register_tv_limitTime).equals("2024-08-15"));
        click(reg, R.id.ll_existProblem_content);
        assertEquals("问题描述", ((android.widget.TextView) dialog().findViewById(R.id.input_title)).getText().toString());
        ((EditText) dialog().findViewById(R.id.input_content)).setText("雷管与炸药混存");
        dialog().findViewById(R.id.input_commit).performClick();
        click(reg, R.id.ll_rectityRequest_content);
        assertEquals("整改要求", ((android.widget.TextView) dialog().findViewById(R.id.input_title)).getText().toString());
        ((EditText) dialog().findViewById(R.id.input_content)).setText("立即分库存放");
        dialog().findViewById(R.id.input_commit).performClick();
    }

    private void pickEnterprise(Activity reg, String search, String name) throws Exception {
        click(reg, R.id.hiddenrisk_register_tv_EntName);
        ListView entList = dialog().findViewById(R.id.ent_datalist);
        settle(() -> entList.getAdapter() != null && entList.getAdapter().getCount() > 3);
        ((EditText) dialog().findViewById(R.id.search_enttext)).setText(search);
        settle(() -> entList.getAdapter() != null && entList.getAdapter().getCount() == 3);
        entList.performItemClick(null, 1, 1);
        assertEquals(name, text(reg, R.id.hiddenrisk_register_tv_EntName));
    }

    /** Rule: a unit picked under one category is dropped when the user switches to another, so it must be picked again. */
    @Test
    public void newCategoryNeedsItsUnit() throws Exception {
        Activity list = home(R.id.function_hiddenrisk);
        click(list, R.id.title_tv_hiddenRiskregister);
        Activity reg = next(list);
        choose("危险化学品");
        settle(() -> server.requests().toString().contains("queryDepListForHiddenDanger") && server.quiet(200));
        click(reg, R.id.hiddenrisk_register_tv_urgeRectityDept);
        choose("福州市公安局治安支队");
        click(reg, R.id.hiddenrisk_register_ll_itemType);
        choose("民爆物品");
        assertEquals("", text(reg, R.id.hiddenrisk_register_tv_urgeRectityDept));
        pickEnterprise(reg, "海峡", "福建海峡爆破工程有限公司");
        fillLimitAndTexts(reg);
        click(reg, R.id.hiddenrisk_register_btn_commit);
        assertEquals("请选择督促整改责任单位", ShadowToast.getTextOfLatestToast());
        settle(() -> server.quiet(300));
        assertNull(danger(7));
    }

    /** Rule: for a department with one category, picking that category again keeps the chosen enterprise. */
    @Test
    public void samePickKeepsEnterprise() throws Exception {
        Activity list = home(R.id.function_hiddenrisk);
        // A department that oversees civil explosives only.
        context().getSharedPreferences("SessionId", 0).edit().putLong("userDeptType", 3).commit();
        click(list, R.id.title_tv_hiddenRiskregister);
        Activity reg = next(list);
        assertEquals("民爆物品", text(reg, R.id.hiddenrisk_register_tv_itemType));
        pickEnterprise(reg, "海峡", "福建海峡爆破工程有限公司");
        click(reg, R.id.hiddenrisk_register_ll_itemType);
        choose("民爆物品");
        assertEquals("福建海峡爆破工程有限公司", text(reg, R.id.hiddenrisk_register_tv_EntName));
    }

    private Activity pending() throws Exception {
        login("zhangwei", "Police@123");
        Bundle b = new Bundle();
        b.putInt("id", 4);
        b.putString("planName", "爆破作业单位资质检查");
        b.putString("enterpriseName", "福建海峡爆破工程有限公司");
        b.putString("existProblem", "部分爆破作业人员未持证上岗");
        b.putString("DANGER_NAME", "民爆物品");
        b.putInt("platform", 1);
        return start(PendingConfirmationDetailActivity.class, new Intent(context(), PendingConfirmationDetailActivity.class).putExtras(b));
    }

    /** Confirming an enterprise's rectification stores status 4 and tells the caller (101). */
    @Test
    public void confirmRectification() throws Exception {
        Activity p = pending();
        assertEquals("企业名称：福建海峡爆破工程有限公司", text(p, R.id.pendingcon_detail_entName));
        settle(() -> ((ListView) p.findViewById(R.id.pendingcon_detail_history)).getAdapter() != null);
        assertEquals(1, ((ListView) p.findViewById(R.id.pendingcon_detail_history)).getAdapter().getCount());
        click(p, R.id.pendingcon_detail_comfirm);
        settle(() -> danger(4).get("status").getAsInt() == 4);
        settle(() -> "已确认整改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(101, shadowOf(p).getResultIntent().getIntExtra("CallbackCode", 0));
    }

    /** Rule: returning it stores the reason and status 1 (to rectify again) and tells the caller (100). */
    @Test
    public void returnRectification() throws Exception {
        Activity p = pending();
        click(p, R.id.pendingcon_detail_return);
        ((EditText) dialog().findViewById(R.id.return_content)).setText("缺少培训合格证明");
        dialog().findViewById(R.id.return_commit).performClick();
        settle(() -> p.isFinishing());
        assertEquals(100, shadowOf(p).getResultIntent().getIntExtra("CallbackCode", 0));
        settle(() -> danger(4).get("status").getAsInt() == 1);
        assertEquals("缺少培训合格证明", danger(4).get("returnDesc").getAsString());
    }

    /** The hidden-danger menu leads to enterprises' self-check dangers (own department's, then the subordinates'); a rectified one opens. */
    @Test
    public void selfCheckDangers() throws Exception {
        login("zhangwei", "Police@123");
        Activity menu = start(HDManagerAct.class, null);
        click(menu, R.id.tv_module_dept_hd_manager);
        assertEquals(HiddenDangerActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu, R.id.tv_module_enter_hd_manager);
        Activity list = next(menu);
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("企业自查隐患总数2个，其中待整改的隐患总数1个"));
        settle(() -> shown(list, "运输车辆灭火器过期") != null);
        assertNull(shown(list, "押运员证件过期"));
        click(list, R.id.hidden_danger_selector_type);
        choose("已整改");
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("企业自查隐患总数2个，其中已整改的隐患总数1个"));
        tap(list, "车辆GPS定位终端离线");
        Activity detail = next(list);
        settle(() -> text(detail, R.id.hidden_danger_info_content).equals("已更换终端并恢复在线"));
        assertEquals("维修定位终端", text(detail, R.id.hidden_danger_info_require));
        click(list, R.id.hidden_danger_selector_dept);
        choose("下级部门");
        settle(() -> text(list, R.id.hidden_danger_tv_count).equals("企业自查隐患总数1个，其中已整改的隐患总数1个")
                && shown(list, "槽罐车紧急切断阀失灵") != null && server.quiet(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(list, "车辆GPS定位终端离线"));
    }

    private Activity host(Fragment f, Bundle args) throws Exception {
        AppCompatActivity main = (AppCompatActivity) login("zhangwei", "Police@123");
        f.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return main;
    }

    /** One enterprise's self-inspection records; a record opens its detail, asked from the server by id, with its checked items. */
    @Test
    public void enterpriseSelfInspections() throws Exception {
        Bundle args = new Bundle();
        args.putString("enterpriseName", "福建海峡爆破工程有限公司");
        args.putString("enterpriseRole", "3");
        args.putLong("enterpriseId", 3501001);
        EnterpriseSelfInspectionFragment f = new EnterpriseSelfInspectionFragment();
        Activity main = host(f, args);
        ListView list = f.getView().findViewById(R.id.alv_data);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertNotNull(find(f.getView(), "2024年5月爆破现场安全自查"));
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterpriseSelfInspectionDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = start(EnterpriseSelfInspectionDetailsActivity.class, open);
        settle(() -> text(detail, R.id.tv_hidden_describe).equals("隐患描述：警戒标识不清"));
        assertEquals("企业名称：福建海峡爆破工程有限公司", text(detail, R.id.tv_enterprise_name));
        assertEquals("严重程度：较大隐患", text(detail, R.id.tv_hidden_ponderance));
        assertEquals("爆破作业人员持证", ((ListView) detail.findViewById(R.id.lv_content)).getAdapter().getItem(1));
    }

    /** The dangers supervisors registered against the enterprise; one opens rectified, with no close button. */
    @Test
    public void supervisorsDangersOfEnterprise() throws Exception {
        Bundle args = new Bundle();
        args.putString("enterpriseName", "福州闽江化工有限公司");
        args.putString("enterpriseRole", "2");
        SupervisionDepartmentFragment f = new SupervisionDepartmentFragment();
        Activity main = host(f, args);
        ListView list = f.getView().findViewById(R.id.alv_data);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertNotNull(find(f.getView(), "福州闽江化工有限公司危险化学品企业季度检查"));
        list.performItemClick(null, 0, 0);
        Activity done = next(main);
        assertEquals("企业名称：福州闽江化工有限公司", text(done, R.id.alreadyrec_detail_entName));
        assertEquals(View.GONE, done.findViewById(R.id.alreadyrec_detail_btnclose).getVisibility());
        assertTrue(text(done, R.id.alreadyrec_detail_existProblem).contains("储罐区静电接地检测报告过期"));
    }
}
