package com.brisaren.wxwp.video;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.myvideocenter.ReportFormAct;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.CarVideoListFrag;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.EquipVideoListFrag;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.WarehouseVideoListFrag;
import com.brisaren.wxwp.ui.activity.video.VideoCarLiveAct;
import com.brisaren.wxwp.ui.activity.video.VideoCarPlayAct;
import com.brisaren.wxwp.ui.activity.video.VideoWarehouseLiveAct;
import com.brisaren.wxwp.ui.activity.video.VideoWarehousePlayAct;
import com.brisaren.wxwp.utils.Utils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.uc.PlayWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoCentreTest extends VideoBase {

    /** Opens a tab of the video centre and waits for its list to show count rows. */
    private static View tab(Activity center, int index, Class<? extends Fragment> cls, int count) throws Exception {
        ((TabLayout) center.findViewById(R.id.tl_tablayout)).getTabAt(index).select();
        tick(10);
        tick(500);
        View page = fragment(center, cls).getView();
        LRecyclerView list = page.findViewById(R.id.lrv_video);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 2);
        return page;
    }

    private static void search(View page, String text, int count) throws Exception {
        ((EditText) page.findViewById(R.id.et_search_text)).setText(text);
        page.findViewById(R.id.tv_search).performClick();
        tick(500);
        LRecyclerView list = page.findViewById(R.id.lrv_video);
        waitFor(() -> list.getAdapter().getItemCount() == count + 2);
    }

    /** Taps a button of a list row and returns the player it opened. */
    private static Activity open(Activity center, View page, int button) throws Exception {
        row(page.findViewById(R.id.lrv_video), 0).findViewById(button).performClick();
        return next(center);
    }

    private static void playing(Activity player, int window, String picture) throws Exception {
        PlayWindow w = player.findViewById(window);
        waitFor(() -> w.getPicture().toString().startsWith(picture));
    }

    /** Yesterday at the hour given, as the players show it. */
    private static String yesterday(int hour) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Utils.getTodayZero() - (24 - hour) * 3600000L));
    }

    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** An enterprise's camera ball found by name and watched live; a warehouse's cameras played back from yesterday. */
    @Test
    public void watchEnterpriseAndWarehouseCameras() throws Exception {
        Activity center = center(null);
        View enterprises = tab(center, 1, EquipVideoListFrag.class, 2);
        search(enterprises, "华兴", 1);
        Activity live = open(center, enterprises, R.id.tv_live);
        assertTrue(live instanceof VideoWarehouseLiveAct);
        assertEquals("福州华兴爆破有限公司-实时视频", text(live, R.id.tv_title));
        playing(live, R.id.sv_player, "布控球03 ");

        View warehouses = tab(center, 2, WarehouseVideoListFrag.class, 1);
        Activity play = open(center, warehouses, R.id.tv_backplay);
        assertTrue(play instanceof VideoWarehousePlayAct);
        assertEquals("[回放]福州闽盛民爆器材有限公司-闽盛民爆1号库", text(play, R.id.tv_title));
        playing(play, R.id.play_window, "仓库门口 " + yesterday(0));
        waitFor(() -> text(play, R.id.tv_time).startsWith("00:00:01/"));
        tick(1000);
        row(play.findViewById(R.id.lrv_device_list), 1).performClick();
        tick(10);
        assertEquals("仓库库房", text(play, R.id.tv_select_device_name));
        waitFor(() -> "球机不在线或未开机，无法进行网络连接！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A vehicle's camera watched live; another vehicle found by its plate and played back from yesterday. */
    @Test
    public void watchVehicleCameras() throws Exception {
        Activity center = center(null);
        View cars = tab(center, 3, CarVideoListFrag.class, 2);
        Activity live = open(center, cars, R.id.tv_live);
        assertTrue(live instanceof VideoCarLiveAct);
        assertEquals("闽A·D3571-实时视频", text(live, R.id.tv_title));
        playing(live, R.id.sv_player, "车载摄像头1 ");
        search(cars, "F8862", 1);
        Activity play = open(center, cars, R.id.tv_backplay);
        assertTrue(play instanceof VideoCarPlayAct);
        playing(play, R.id.play_window, "车载摄像头2 " + yesterday(6));
    }

    /** A vehicle without cameras is listed; its buttons open no player. */
    @Test
    public void vehicleWithoutCameras() throws Exception {
        JsonObject car = new JsonObject();
        car.addProperty("carNo", "闽A·K2210");
        car.add("equipList", new JsonArray());
        server.table("videoCars").add(car);
        Activity center = center(null);
        View cars = tab(center, 3, CarVideoListFrag.class, 3);
        View row = row(cars.findViewById(R.id.lrv_video), 2);
        assertEquals("闽A·K2210", ((TextView) row.findViewById(R.id.tv_warehouse_name)).getText().toString());
        row.findViewById(R.id.tv_live).performClick();
        row.findViewById(R.id.tv_backplay).performClick();
        assertNull(shadowOf(center).getNextStartedActivity());
    }

    /** A province's task statistics per city for the dates chosen, one city drilled into and left again. */
    @Test
    public void taskStatistics() throws Exception {
        Activity center = center("35");
        center.findViewById(R.id.tv_sponsor_examine).performClick();
        Activity report = next(center);
        assertTrue(report instanceof ReportFormAct);
        tick(500);
        RecyclerView list = report.findViewById(R.id.rl_reprot_form);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("0", cell(list, 1, R.id.tv_num_task));
        pickDate(report.findViewById(R.id.tv_start_time), 2024, 4, 1);
        pickDate(report.findViewById(R.id.tv_end_time), 2024, 6, 30);
        report.findViewById(R.id.tv_search).performClick();
        tick(500);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && "4".equals(cell(list, 1, R.id.tv_num_task)));
        assertEquals("福州市", cell(list, 1, R.id.tv_area_name));
        assertEquals("3", cell(list, 1, R.id.tv_num_contract));
        assertEquals("50%", cell(list, 1, R.id.tv_per_video));
        assertEquals("5", cell(list, 0, R.id.tv_num_task));
        row(list, 1).performClick();
        tick(500);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("鼓楼区", cell(list, 0, R.id.tv_area_name));
        assertEquals("66.67%", cell(list, 0, R.id.tv_per_video));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_return).getVisibility());
        report.findViewById(R.id.tv_return).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
