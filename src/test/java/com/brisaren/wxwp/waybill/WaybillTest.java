package com.brisaren.wxwp.waybill;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.electronicwaybill.ElectronicWayDetailsAct;
import com.brisaren.wxwp.ui.activity.electronicwaybill.WaybillSearchAct;
import com.brisaren.wxwp.ui.activity.electronicwaybill.WaybillStepOneAct;
import com.brisaren.wxwp.ui.activity.tracesource.ItemTraceSourceDetailInfoAct;
import com.brisaren.wxwp.ui.activity.tracesource.ScanWarehouseInfoAct;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static com.brisaren.wxwp.warning.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1600dp")
public class WaybillTest extends AppTest {

    /** Taps the scan button of the screen and hands it what the scanner stand-in reads. */
    private static void scan(Activity from, int button, String code, int type) throws Exception {
        context().getSharedPreferences("stub_scan", 0).edit().putString("text", code).putInt("type", type).commit();
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        from.findViewById(button).performClick();
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity camera = next(from);
        shadowOf(from).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The text that the waybill form draws, once its three answers are in. */
    private static String form(Activity details) throws Exception {
        View table = details.findViewById(R.id.table);
        StringBuilder drawn = new StringBuilder();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        };
        settle(() -> {
            table.draw(canvas);
            return drawn.length() > 0;
        });
        return drawn.toString();
    }

    /** The menu's search finds this month's yellow-plate waybills and opens one as a form. */
    @Test
    public void searchWaybillsAndOpenOne() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        main.findViewById(R.id.function_waybill).performClick();
        Activity menu = next(main);
        menu.findViewById(R.id.tv_waybill_check).performClick();
        assertEquals(WaybillStepOneAct.class.getName(), started(menu).getComponent().getClassName());
        menu.findViewById(R.id.tv_waybill_search).performClick();
        Activity search = next(menu);
        search.findViewById(R.id.et_car_color).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("黄色", text(search, R.id.et_car_color));
        pick(search, R.id.tv_waybill_start_date, 2023, 6, 1);
        pick(search, R.id.tv_waybill_end_date, 2023, 6, 30);
        search.findViewById(R.id.tv_search).performClick();
        Activity result = next(search);
        shows(result, "3501202306150002");
        assertNull(find(result, "3502202307020003"));
        tap(result, "3501202306010001");
        Activity details = next(result);
        String form = form(details);
        assertTrue(form, form.contains("刘洋") && form.contains("何军") && form.contains("乳化炸药"));
    }

    /** Scanning a waybill's QR code opens its form. */
    @Test
    public void scanWaybill() throws Exception {
        login("zhangwei", "Police@123");
        Activity search = start(WaybillSearchAct.class, null);
        scan(search, R.id.tv_scan, "DZYD$350100$3501202306150002", 0);
        Activity details = next(search);
        assertEquals("3501202306150002", details.getIntent().getStringExtra("codedContent"));
        String form = form(details);
        assertTrue(form, form.contains("郑凯") && form.contains("A0123"));
    }

    /** An end before the start is refused; a code without a waybill number scans again; an unknown number says so. */
    @Test
    public void waybillRules() throws Exception {
        login("zhangwei", "Police@123");
        Activity search = start(WaybillSearchAct.class, null);
        pick(search, R.id.tv_waybill_start_date, 2023, 6, 10);
        pick(search, R.id.tv_waybill_end_date, 2023, 6, 1);
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(search, R.id.tv_waybill_end_date));
        scan(search, R.id.tv_scan, "3501202306150002", 0);
        assertEquals(CaptureActivity.class.getName(), started(search).getComponent().getClassName());
        Activity details = start(ElectronicWayDetailsAct.class, new Intent(context(), ElectronicWayDetailsAct.class).putExtra("codedContent", "3501209999990009"));
        settle(() -> "未查询到相关运单信息！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
    }

    /** A goods QR scanned from home traces its package through stock and waybills. */
    @Test
    public void traceGoodsPackage() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        scan(main, R.id.tv_scan, "QRC3501202305200001", 2);
        Activity trace = next(main);
        shows(trace, "乳化炸药");
        assertEquals("民爆物品", text(trace, R.id.tv_item_type));
        assertEquals("24.0", text(trace, R.id.tv_item_num));
        shows(trace, "购买入库");
        shows(trace, "销售出库");
        shows(trace, "3501202306010001");
    }

    /** A warehouse QR shows its stock and managers, and a manager can be called. */
    @Test
    public void scanWarehouseAndCallManager() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        scan(main, R.id.tv_scan, "7101", 3);
        Activity wh = next(main);
        shows(wh, "闽盛民爆1号库");
        assertEquals("鼓楼区", text(wh, R.id.tv_warehouse_area));
        shows(wh, "480.0千克");
        shows(wh, "1200.0发");
        shows(wh, "张敏");
        View manager = (View) shows(wh, "刘强").getParent();
        manager.findViewById(R.id.iv_manager_phone).performClick();
        Intent call = shadowOf(wh).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13905911234", call.getDataString());
    }

    /** Unknown codes say that nothing was found. */
    @Test
    public void unknownCodes() throws Exception {
        login("zhangwei", "Police@123");
        start(ItemTraceSourceDetailInfoAct.class, new Intent(context(), ItemTraceSourceDetailInfoAct.class).putExtra("qcrId", "QRC0000"));
        settle(() -> "未查询到该二维码相关信息".equals(ShadowToast.getTextOfLatestToast()));
        start(ScanWarehouseInfoAct.class, new Intent(context(), ScanWarehouseInfoAct.class).putExtra("warehouseId", "9999"));
        settle(() -> "获取详情信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
