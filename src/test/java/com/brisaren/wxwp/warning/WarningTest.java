package com.brisaren.wxwp.warning;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.EnterpriseInfoDetailActivity;
import com.brisaren.wxwp.ui.activity.SiteExamineDetailActivity;
import com.brisaren.wxwp.ui.activity.TodayExploreActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.activity.mywarning.EnterWarningListAct;
import com.brisaren.wxwp.ui.activity.mywarning.RelieveWarnAct;
import com.brisaren.wxwp.ui.activity.mywarning.WarningDetailActivity;
import com.brisaren.wxwp.ui.activity.mywarning.WarningModifyActivity;
import com.brisaren.wxwp.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.brisaren.wxwp.warning.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1600dp")
public class WarningTest extends AppTest {

    private JsonObject warning(long id) {
        for (JsonElement e : server.table("warnings")) {
            if (e.getAsJsonObject().get("warnId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Activity detail(long warnId, int warnMode) throws Exception {
        login("zhangwei", "Police@123");
        Activity d = start(WarningDetailActivity.class, new Intent(context(), WarningDetailActivity.class)
                .putExtra("warnId", warnId).putExtra("warnMode", warnMode).putExtra("enterId", 3501101L));
        shows(d, "未处理");
        return d;
    }

    /** The day's reminder and the badge count my area's warnings and open its warned objects; the category filter narrows them. */
    @Test
    public void areaWarningsFilterByCategory() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        settle(() -> "5".equals(text(main, R.id.tv_warnning_num)));
        android.app.Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您所在的部门需处理预警5个，企业预警2个，仓库预警1个，工地预警1个", ((TextView) hint.findViewById(R.id.tv_phone_number)).getText().toString());
        hint.findViewById(R.id.tv_callPhone).performClick();
        Activity list = next(main);
        shows(list, "闽盛民爆1号库");
        shows(list, "福州闽盛民爆器材有限公司");
        assertNull(find(list, "厦门鹭岛烟花爆竹有限公司"));
        settle(() -> "共有2家预警企业，1个仓库，1个工地，5个预警".equals(text(list, R.id.tv_warning_total))); // the counts come apart
        list.findViewById(R.id.tv_select_entertype).performClick();
        shadowOf(list.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_type_warehouse).performClick();
        settle(() -> find(list, "福州闽盛民爆器材有限公司") == null
                && "共有1个仓库，1个预警".equals(text(list, R.id.tv_warning_total)));
        tap(list, "闽盛民爆1号库");
        Activity obj = next(list);
        shows(obj, "物品流向预警");
        assertEquals("仓库预警", text(obj, R.id.tv_title));
    }

    /** One enterprise's warnings, a call to its phone, and its detail screen. */
    @Test
    public void objectWarningsCallAndOpen() throws Exception {
        login("zhangwei", "Police@123");
        Activity obj = start(EnterWarningListAct.class, new Intent(context(), EnterWarningListAct.class)
                .putExtra("objectId", 3501101L).putExtra("warnType", 1).putExtra("objectName", "闽盛民爆"));
        shows(obj, "企业资质预警");
        shows(obj, "隐患预警");
        assertEquals("福州闽盛民爆器材有限公司", text(obj, R.id.tv_enter_name));
        shadowOf(obj.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        obj.findViewById(R.id.ll_telephone_layout).performClick();
        Intent call = shadowOf(obj).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0591-87561234", call.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        obj.findViewById(R.id.tv_enter_detail).performClick();
        Intent open = started(obj);
        assertEquals(EnterpriseInfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3501101L, open.getLongExtra("enterpriseId", 0));
    }

    /** A site without a phone says so, and opens the site's own detail screen. */
    @Test
    public void siteWithoutPhone() throws Exception {
        login("zhangwei", "Police@123");
        Activity obj = start(EnterWarningListAct.class, new Intent(context(), EnterWarningListAct.class)
                .putExtra("objectId", 904L).putExtra("warnType", 3).putExtra("objectName", "地铁6号线"));
        shows(obj, "爆破工程预警");
        obj.findViewById(R.id.ll_telephone_layout).performClick();
        assertEquals("该工地暂无电话", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        obj.findViewById(R.id.tv_enter_detail).performClick();
        Intent open = started(obj);
        assertEquals(SiteExamineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(904L, open.getLongExtra("blastingPointId", 0));
    }

    /** A licence warning with its log; adding a qualification (type by name; a past end or a start after the end refused) sends it for review. */
    @Test
    public void addQualification() throws Exception {
        Activity d = detail(9001, 1);
        assertEquals("民用爆炸物品销售许可证即将到期", text(d, R.id.tv_warn_name));
        shows(d, "2024-03-02 10:20");
        d.findViewById(R.id.tv_next_step).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type_2).performClick();
        Intent asked = shadowOf(d).peekNextStartedActivityForResult().intent;
        Activity add = next(d);
        assertEquals("福州闽盛民爆器材有限公司", text(add, R.id.tv_enter_name));
        settle(() -> "民用爆炸物品销售许可证".equals(text(add, R.id.tv_license_type)));
        ((EditText) add.findViewById(R.id.et_license_no)).setText("MB-XS-350100-0088");
        pick(add, R.id.tv_end_date, 2020, 1, 1);
        assertEquals("有效截止日期不能小于当前日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.tv_end_date));
        int year = Calendar.getInstance().get(Calendar.YEAR) + 3;
        pick(add, R.id.tv_end_date, year, 3, 31);
        pick(add, R.id.tv_start_date, year, 4, 1);
        assertEquals("有效开始日期不能大于有效截止日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.tv_start_date));
        pick(add, R.id.tv_start_date, 2024, 4, 1);
        add.findViewById(R.id.tv_next_step).performClick();
        settle(add::isFinishing);
        JsonObject w = warning(9001);
        assertEquals("MB-XS-350100-0088", w.get("licenseNo").getAsString());
        assertEquals("101", w.get("licenseType").getAsString());
        assertEquals(year + "-03-31", w.get("endDate").getAsString());
        shadowOf(d).receiveResult(asked, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        shows(d, "审核中");
        assertEquals(View.GONE, d.findViewById(R.id.tv_next_step).getVisibility());
    }

    /** Closing a goods-flow warning asks for a reason first, then closes it. */
    @Test
    public void closeProductWarningNeedsReason() throws Exception {
        Activity d = detail(9004, 4);
        assertEquals("乳化炸药", text(d, R.id.tv_B4_itemName));
        d.findViewById(R.id.tv_next_step).performClick();
        Intent asked = shadowOf(d).peekNextStartedActivityForResult().intent;
        Activity modify = next(d);
        modify.findViewById(R.id.tv_next_step).performClick();
        settle(() -> "关闭理由不能为空，请修改(200字)".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) modify.findViewById(R.id.et_close_reason)).setText("差异系装卸损耗，已核实");
        modify.findViewById(R.id.tv_next_step).performClick();
        settle(modify::isFinishing);
        assertEquals("差异系装卸损耗，已核实", warning(9004).get("closeReason").getAsString());
        shadowOf(d).receiveResult(asked, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        settle(() -> "已处理预警".equals(text(d, R.id.tv_warninfo_title)));
        assertEquals("已处理", text(d, R.id.tv_warn_status));
    }

    /** A new validity period: an end before today is refused; a past start sets the end to today. */
    @Test
    public void modifyValidityDates() throws Exception {
        login("zhangwei", "Police@123");
        Activity modify = start(WarningModifyActivity.class, new Intent(context(), WarningModifyActivity.class)
                .putExtra("warnMode", 1).putExtra("warnId", 9001L).putExtra("licenseNo", "MB-XS-350100-0012").putExtra("licenseType", "101"));
        pick(modify, R.id.ll_end_date, 2020, 1, 1);
        assertEquals("有效截止日期不能小于当前日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(modify, R.id.tv_end_date));
        pick(modify, R.id.ll_start_date, 2024, 4, 1);
        String today = Utils.getDateToStrings(Utils.getTodayZero());
        assertEquals(today, text(modify, R.id.tv_end_date));
        modify.findViewById(R.id.tv_next_step).performClick();
        settle(modify::isFinishing);
        JsonObject w = warning(9001);
        assertEquals(2, w.get("IS_HANDLE").getAsInt());
        assertEquals("2024-04-01", w.get("startDate").getAsString());
        assertEquals(today, w.get("endDate").getAsString());
    }

    /** Relieving a licence warning after the confirmation moves it to the relieved list. */
    @Test
    public void relieveLicenceWarning() throws Exception {
        Activity d = detail(9001, 1);
        d.findViewById(R.id.tv_next_step).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_type_3).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_2).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle(() -> "已处理预警".equals(text(d, R.id.tv_warninfo_title)));
        assertEquals(1, warning(9001).get("isClose").getAsInt());
        assertEquals("已处理", text(d, R.id.tv_warn_status));
    }

    /** Relieved warnings, searched by name, open their detail. */
    @Test
    public void relievedWarnings() throws Exception {
        login("zhangwei", "Police@123");
        Activity list = start(RelieveWarnAct.class, null);
        shows(list, "福州榕城化工贸易有限公司");
        shows(list, "福州地铁6号线仓山段爆破工程");
        ((EditText) list.findViewById(R.id.et_warn_Search)).setText("地铁");
        settle(() -> find(list, "福州榕城化工贸易有限公司") == null);
        tap(list, "福州地铁6号线仓山段爆破工程");
        Activity d = next(list);
        shows(d, "已处理");
        assertEquals("工地隐患预警", text(d, R.id.tv_warn_name));
        assertEquals("爆破警戒区域设置不足", text(d, R.id.tv_B1_warnContent));
    }

    /** The today-explore page logs in with the saved account; its links close it or log out. */
    @Test
    public void todayExplore() throws Exception {
        login("zhangwei", "Police@123");
        Activity page = start(TodayExploreActivity.class, new Intent(context(), TodayExploreActivity.class));
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(base + "/web/app/index.html#/login?account=zhangwei&password=Police%40123", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "/web/app/index.html#/SessionFailure");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
        assertTrue(page.getSharedPreferences("isLoginOut", 0).getBoolean("LoginOut", false));
        assertTrue(page.isFinishing());
        Activity again = start(TodayExploreActivity.class, new Intent(context(), TodayExploreActivity.class));
        WebView web2 = (WebView) again.findViewById(R.id.webView);
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, base + "/web/app/index.html#/topre");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertNull(started(again));
    }
}
