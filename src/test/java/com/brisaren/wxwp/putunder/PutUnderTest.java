package com.brisaren.wxwp.putunder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.sites.ScreenTest;
import com.brisaren.wxwp.ui.activity.CompletedActivity;
import com.brisaren.wxwp.ui.fragment.putunder.PutUnderSolvedListFragment;
import com.brisaren.wxwp.ui.fragment.putunder.PutUnderUnsolveListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PutUnderTest extends ScreenTest {

    /** Logs in as the police user and opens put-under from "more apps" (item12). */
    private Activity putUnder() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        click(main, R.id.tv_more);
        Activity more = next(main);
        click(more, R.id.item12);
        return next(more);
    }

    /** The view of the pager's list fragment, once the pager has made it. */
    private static View list(Activity a, Class<? extends Fragment> cls) throws Exception {
        View[] v = new View[1];
        settle(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                v[0] = cls.isInstance(f) ? f.getView() : v[0];
            }
            return v[0] != null;
        });
        return v[0];
    }

    /** Taps the "确定" button of the latest dialog (the code puts it on the negative side). */
    private static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the notice form for a department that oversees civil explosives only (the type comes
     * preselected), with the enterprise, a receiving unit and the problem filled in.
     */
    private Activity explosivesNotice() throws Exception {
        Activity pu = putUnder();
        context().getSharedPreferences("SessionId", 0).edit().putLong("userDeptType", 3).commit();
        click(pu, R.id.title_tv_puunderregister);
        Activity reg = next(pu);
        assertEquals("民爆物品", text(reg, R.id.putunderRegister_tv_itemType));
        pickInformed(reg);
        settle(() -> {
            click(reg, R.id.putunderRegister_ll_org_inform);
            return first(dialog().getWindow().getDecorView(), ListView.class) != null;
        });
        choose("福州市应急管理局");
        confirm();
        ((EditText) reg.findViewById(R.id.putunderRegister_tv_problemdesc)).setText("民爆物品出入库登记不全，账物不符");
        return reg;
    }

    /** The explosives notice with two picked photos, pu0.jpg and pu1.jpg (camera and storage granted). */
    private Activity explosivesNoticeWithPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity reg = explosivesNotice();
        pickTwoPhotos(reg, "pu");
        return reg;
    }

    /** Picks 福州鑫盛民爆器材有限公司 as the informed enterprise, through the dialog's search. */
    private static void pickInformed(Activity reg) throws Exception {
        click(reg, R.id.putunderRegister_ll_org_informed);
        ListView ents = dialog().findViewById(R.id.ent_datalist);
        settle(() -> ents.getAdapter() != null && ents.getAdapter().getCount() > 3);
        ((EditText) dialog().findViewById(R.id.search_enttext)).setText("鑫盛");
        settle(() -> ents.getAdapter() != null && ents.getAdapter().getCount() == 3);
        ents.performItemClick(null, 1, 1);
    }

    private JsonObject report(int id) {
        for (JsonElement e : server.table("gkReports")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The notices sent to my department; one opens with its details and is accepted with a treatment. */
    @Test
    public void acceptReceivedNotice() throws Exception {
        Activity pu = putUnder();
        View received = list(pu, PutUnderUnsolveListFragment.class);
        tap(received, "剧毒化学品购买备案信息与实际库存不符");
        assertNull(find(received, "爆破作业现场安全评估报告未按要求更新"));
        Activity detail = next(pu);
        settle(() -> text(detail, R.id.pu_unsolvedetail_dangerType).equals("物品类别：危险化学品"));
        assertEquals("通报单位：福州市应急管理局", text(detail, R.id.pu_unsolvedetail_notificationUnit));
        assertEquals("通报对象：福州闽江化工有限公司", text(detail, R.id.pu_unsolvedetail_notifiedUnit));
        assertEquals("通报时间：2024-06-18", text(detail, R.id.pu_unsolvedetail_notificationTime));
        click(detail, R.id.pu_unsolvedetail_acceptance);
        ((EditText) dialog().findViewById(R.id.et_treament)).setText("已约谈企业负责人，责令三日内完成库存核查");
        dialog().findViewById(R.id.btn_submit_treament).performClick();
        settle(() -> "通报已受理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, report(2).get("status").getAsInt());
        assertEquals("已约谈企业负责人，责令三日内完成库存核查", report(2).get("treatment").getAsString());
    }

    /** A notice transferred to another department leaves my received list. */
    @Test
    public void transferReceivedNotice() throws Exception {
        Activity pu = putUnder();
        View received = list(pu, PutUnderUnsolveListFragment.class);
        tap(received, "民爆物品储存库周边新建厂房，安全距离不足");
        Activity detail = next(pu);
        click(detail, R.id.pu_unsolvedetail_transfer);
        Spinner depts = dialog().findViewById(R.id.spin_institutionalSelection);
        settle(() -> depts.getAdapter() != null && depts.getAdapter().getCount() == 6);
        assertEquals("福州市公安局鼓楼分局东街派出所", depts.getAdapter().getItem(2));
        depts.setSelection(2);
        ((EditText) dialog().findViewById(R.id.et_transfer)).setText("属辖区派出所管辖");
        dialog().findViewById(R.id.btn_submit_transfer).performClick();
        settle(() -> "通报已转办".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", report(1).get("mgtDepartIds").getAsString());
        assertEquals("福州市公安局鼓楼分局东街派出所", report(1).get("mgtDepartIdName").getAsString());
        settle(() -> find(received, "剧毒化学品购买备案信息与实际库存不符") != null);
        assertNull(find(received, "民爆物品储存库周边新建厂房，安全距离不足"));
    }

    /** A tap on submit before the departments have arrived asks for one, and the dialog stays. */
    @Test
    public void transferBeforeDepartmentsArrive() throws Exception {
        Activity pu = putUnder();
        tap(list(pu, PutUnderUnsolveListFragment.class), "民爆物品储存库周边新建厂房，安全距离不足");
        Activity detail = next(pu);
        detail.findViewById(R.id.pu_unsolvedetail_transfer).performClick();
        dialog().findViewById(R.id.btn_submit_transfer).performClick();
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
    }

    /** The receiving units confirmed before their list has come: none is picked. */
    @Test
    public void confirmUnitsBeforeTheyArrive() throws Exception {
        Activity pu = putUnder();
        click(pu, R.id.title_tv_puunderregister);
        Activity reg = next(pu);
        choose("民爆物品");
        synchronized (server) { // the server takes each request under its own lock, so none is answered meanwhile
            confirm();
            click(reg, R.id.putunderRegister_ll_org_inform);
            confirm();
        }
        assertEquals("", text(reg, R.id.putunderRegister_tv_org_inform));
    }

    /** After the second page of a long list, an accepted notice reloads the list from its first page. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the first page fills the list, so that a scroll loads the next
    public void acceptOnSecondPage() throws Exception {
        for (int id = 101; id <= 120; id++) {
            JsonObject r = report(2).deepCopy();
            r.addProperty("id", id);
            r.addProperty("problem", "库存核查通报" + id);
            server.table("gkReports").add(r);
        }
        Activity pu = putUnder();
        View received = list(pu, PutUnderUnsolveListFragment.class);
        settle(() -> find(received, "剧毒化学品购买备案信息与实际库存不符") != null);
        RecyclerView rows = first(received, RecyclerView.class);
        rows.scrollBy(0, 100000);
        settle(() -> rows.getAdapter().getItemCount() == 24); // 22 notices, the list's header and footer
        rows.scrollBy(0, 100000);
        tap(received, "库存核查通报120");
        Activity detail = next(pu);
        click(detail, R.id.pu_unsolvedetail_acceptance);
        dialog().findViewById(R.id.btn_submit_treament).performClick();
        settle(() -> "通报已受理".equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> find(received, "民爆物品储存库周边新建厂房，安全距离不足") != null);
    }

    /** The emergency bureau opens put-under from its home tile and sees the notices it sent. */
    @Test
    public void viewSentNotices() throws Exception {
        for (JsonElement u : server.table("users")) {
            u.getAsJsonObject().getAsJsonObject("user").addProperty("userIdCard", "350102199002023456");
        }
        Activity main = login("lina", "Safe@456");
        click(main, R.id.function_putUnder);
        Activity pu = next(main);
        click(pu, R.id.putunder_solved);
        View sent = list(pu, PutUnderSolvedListFragment.class);
        settle(() -> find(sent, "剧毒化学品购买备案信息与实际库存不符") != null);
        assertNull(find(sent, "危化品仓库消防设施损坏未及时维修"));
        tap(sent, "民爆物品储存库周边新建厂房，安全距离不足");
        Activity detail = next(pu);
        settle(() -> text(detail, R.id.pu_solveddetail_dangerType).equals("物品类别：民爆物品"));
        assertEquals("接收通报单位：福州市公安局治安支队", text(detail, R.id.pu_solveddetail_receivingnotificationUnit));
        assertEquals("通报时间：2024-06-12", text(detail, R.id.pu_solveddetail_notificationTime));
    }

    /** A notice about an enterprise to two units, with a check result and two photos; it is stored and shows its photos. */
    @Test
    public void sendNoticeWithCheckAndPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity pu = putUnder();
        click(pu, R.id.title_tv_puunderregister);
        Activity reg = next(pu);
        choose("民爆物品");
        confirm();
        click(reg, R.id.putunderRegister_btn_inform);
        assertEquals("请选择被通报单位", ShadowToast.getTextOfLatestToast());

        pickInformed(reg);
        assertEquals("福州鑫盛民爆器材有限公司", text(reg, R.id.putunderRegister_tv_org_informed));
        settle(() -> {
            click(reg, R.id.putunderRegister_ll_org_inform);
            return first(dialog().getWindow().getDecorView(), ListView.class) != null;
        });
        choose("福州市应急管理局");
        choose("福州市公安局鼓楼分局东街派出所");
        confirm();
        assertEquals("福州市公安局鼓楼分局东街派出所,福州市应急管理局", text(reg, R.id.putunderRegister_tv_org_inform));

        click(reg, R.id.putunderRegister_ll_result);
        View checks = dialog().getWindow().getDecorView();
        ((EditText) checks.findViewById(R.id.dialog_checkresult_searchText)).setText("海峡");
        ListView alv = checks.findViewById(R.id.dialog_checkresult_alv);
        settle(() -> ((HeaderViewListAdapter) alv.getAdapter()).getWrappedAdapter().getCount() == 1);
        alv.performItemClick(null, 0, 0);
        Intent preview = started(reg);
        assertEquals(CompletedActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1204, preview.getIntExtra("taskId", 0));
        alv.getAdapter().getView(0, null, alv).findViewById(R.id.item_checkresult_choice).performClick();
        checks.findViewById(R.id.dialog_checkresult_commit).performClick();
        assertEquals("2024年4月福建海峡爆破日常检查", text(reg, R.id.putunderRegister_tv_org_result));
        ((EditText) reg.findViewById(R.id.putunderRegister_tv_problemdesc)).setText("民爆物品出入库登记不全，账物不符");

        pickTwoPhotos(reg, "pu");
        click(reg, R.id.putunderRegister_btn_inform);
        settle(() -> report(6) != null);
        JsonObject saved = report(6);
        assertEquals("福州鑫盛民爆器材有限公司", saved.get("entName").getAsString());
        assertEquals("31,21", saved.get("mgtDepartIds").getAsString());
        assertEquals("2024年4月福建海峡爆破日常检查,", saved.get("checkName").getAsString());
        assertEquals("11", saved.get("teamId").getAsString());
        assertEquals("11", saved.get("leadDepartId").getAsString());
        assertEquals(2, server.table("attachments").size());
        settle(() -> "通报发送成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        click(pu, R.id.putunder_solved);
        tap(list(pu, PutUnderSolvedListFragment.class), "民爆物品出入库登记不全，账物不符");
        Activity detail = next(pu);
        RecyclerView images = detail.findViewById(R.id.recyclerView);
        settle(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
        assertEquals("接收通报单位：福州市公安局鼓楼分局东街派出所,福州市应急管理局", text(detail, R.id.pu_solveddetail_receivingnotificationUnit));
    }

    /** A department with one item type: its notice goes to that type's lead department. */
    @Test
    public void oneTypeNoticeHasLeadDepartment() throws Exception {
        Activity reg = explosivesNotice();
        click(reg, R.id.putunderRegister_btn_inform);
        settle(() -> report(6) != null);
        assertEquals("11", report(6).get("leadDepartId").getAsString());
    }

    /** A picked photo that can no longer be read: the sending stops, its dialog closes and says so. */
    @Test
    public void unreadablePhotoStopsSending() throws Exception {
        Activity reg = explosivesNoticeWithPhotos();
        new File(reg.getFilesDir(), "pu1.jpg").delete();
        click(reg, R.id.putunderRegister_btn_inform);
        settle(() -> "上传附近图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShown());
        assertNull(report(6));
    }

    /** The server can't be reached while the photos go up: the sending stops, its dialog closes and says so. */
    @Test
    public void failedUploadStopsSending() throws Exception {
        Activity reg = explosivesNoticeWithPhotos();
        // the screen asks for the photos' batch where it started; the uploads go where the settings now say
        unreachable("newIp");
        click(reg, R.id.putunderRegister_btn_inform);
        settle(() -> "上传附近图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShown());
        assertNull(report(6));
    }
}
