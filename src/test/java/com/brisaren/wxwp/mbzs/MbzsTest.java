package com.brisaren.wxwp.mbzs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.activity.GalleryViewPagerSampleActivity;
import com.brisaren.wxwp.mbzs.activity.GoodGetDetailActivity;
import com.brisaren.wxwp.mbzs.activity.GoodsCodeCheckActivity;
import com.brisaren.wxwp.mbzs.activity.ProjectDetailsActivity;
import com.brisaren.wxwp.mbzs.activity.SceneBlastActivity;
import com.brisaren.wxwp.mbzs.activity.SceneBlastDetailActivity;
import com.brisaren.wxwp.mbzs.activity.SeeMapActivity;
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.mbzs.activity.TransMapActivity;
import com.brisaren.wxwp.ui.activity.explodeproject.PoliceListAct;
import com.brisaren.wxwp.ui.activity.explodeproject.PoliceStationListAct;
import com.brisaren.wxwp.ui.activity.todaybursting.TodayBustingAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the lists show all their rows. */
@Config(qualifiers = "h1600dp")
public class MbzsTest extends AppTest {

    static View find(View v, String text) {
        if (v instanceof RecyclerView && texts(v).contains(text)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (texts(((ViewGroup) v).getChildAt(i)).contains(text)) {
                    return ((ViewGroup) v).getChildAt(i);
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

    /** Lets the delayed requests of the lists run until a row holding the text shows, and returns it. */
    static View row(Activity a, String text) throws Exception {
        View[] row = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (row[0] = find(a.getWindow().getDecorView(), text)) != null;
        });
        return row[0];
    }

    /** The texts of the rows of a list, as its adapter builds them. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append("\n");
        }
        return sb.toString();
    }

    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The task as TodayBurstingFragment opens it, once its steps have come from the server. */
    static TaskDetailsActivity task(long id) throws Exception {
        TaskDetailsActivity task = start(TaskDetailsActivity.class, new Intent(context(), TaskDetailsActivity.class).putExtra("id", id));
        ListView steps = task.findViewById(R.id.taskdetails_schedule_listview);
        waitFor(() -> steps.getAdapter() != null);
        return task;
    }

    /** A district's home hint leads to its new projects without police; stations, then police are chosen and bound. */
    @Test
    public void newProjectGetsResponsiblePolice() throws Exception {
        Activity main = login("chenhao", "Police@123");
        TextView hint = main.findViewById(R.id.tv_new_project_hint);
        waitFor(() -> hint.getText().toString().contains("1个新建工程"));
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        Activity list = next(main);
        View project = row(list, "晋安区北峰隧道掘进爆破工程");
        String shown = texts(list.getWindow().getDecorView());
        assertFalse(shown.contains("仓山区") || shown.contains("鼓楼区") || shown.contains("思明区"));

        project.findViewById(R.id.tv_project_staff).performClick();
        Activity stations = next(list);
        row(stations, "岳峰派出所(2)");
        assertFalse(texts(stations.getWindow().getDecorView()).contains("鼓东派出所"));
        stations.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请选择至少一家派出所", ShadowToast.getTextOfLatestToast());
        row(stations, "岳峰派出所").performClick();
        stations.findViewById(R.id.btn_next_step).performClick();
        Activity police = next(stations);
        row(police, "赵刚");
        assertFalse(texts(police.getWindow().getDecorView()).contains("李强"));
        row(police, "陈静").performClick();
        police.findViewById(R.id.btn_police_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_commit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "操作成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(police).getResultCode());
        JsonArray bound = server.table("mbProjects").get(1).getAsJsonObject().getAsJsonArray("policeInfo");
        assertEquals(1, bound.size());
        assertEquals("陈静", bound.get(0).getAsJsonObject().get("policeName").getAsString());

        // the chain closes and the list, loaded again, is empty and says so
        shadowOf(stations).receiveResult(shadowOf(stations).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(stations.isFinishing());
        shadowOf(list).receiveResult(shadowOf(list).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> list.findViewById(R.id.tv_nodata_hint).getVisibility() == View.VISIBLE);
        assertFalse(texts(list.getWindow().getDecorView()).contains("北峰"));
        assertEquals("暂无爆破项目", text(list, R.id.tv_nodata_hint));
    }

    /** The police list could not be had (nothing listens at the address): configuring says so and the screen stays. */
    @Test
    public void policeSetWithoutList() throws Exception {
        unreachable("mbnewIp");
        Activity police = start(PoliceListAct.class, new Intent(context(), PoliceListAct.class)
                .putExtra("policeStationIds", "3").putExtra("projectId", "2"));
        waitFor(() -> "网络请求失败！".equals(ShadowToast.getTextOfLatestToast()));
        police.findViewById(R.id.btn_police_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_commit).performClick();
        assertEquals("人员有误！", ShadowToast.getTextOfLatestToast());
        assertFalse(police.isFinishing());
    }

    /** A district of 21 stations: scrolled to its end, the list adds the 21st, none twice. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the first page fills the list, so that a scroll loads the next
    public void stationsLoadTheirNextPage() throws Exception {
        for (int id = 5; id <= 24; id++) {
            JsonObject station = server.table("mbStations").get(2).getAsJsonObject().deepCopy();
            station.addProperty("id", id);
            station.addProperty("policeStationName", "晋安第" + id + "派出所");
            server.table("mbStations").add(station);
        }
        context().getSharedPreferences("SessionId", Context.MODE_PRIVATE).edit().putString("region", "350111").commit();
        Activity stations = start(PoliceStationListAct.class, new Intent(context(), PoliceStationListAct.class).putExtra("projectId", 2L));
        row(stations, "岳峰派出所(2)");
        RecyclerView list = stations.findViewById(R.id.rlv_dataList);
        list.scrollBy(0, 100000);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return server.requests().stream().filter(r -> r.contains("/police/getList.do")).count() == 2 && server.quiet(200);
        });
        assertEquals(21 + 2, list.getAdapter().getItemCount()); // the list's header and footer
    }

    /** A bound police kept ticked beside an unticked one whose name holds his: only the unticked are unbound. */
    @Test
    public void keptPoliceIsNotUnbound() throws Exception {
        JsonObject longer = server.table("mbPolice").get(1).getAsJsonObject().deepCopy();
        longer.addProperty("id", 6);
        longer.addProperty("name", "王磊明");
        server.table("mbPolice").add(longer);
        Activity police = start(PoliceListAct.class, new Intent(context(), PoliceListAct.class)
                .putExtra("policeStationIds", "1").putExtra("projectId", "1").putExtra("oldset", "王磊"));
        row(police, "王磊明");
        police.findViewById(R.id.btn_police_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_commit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "操作成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        String sent = server.requests().stream().filter(r -> r.contains("/police/bindOrUnbind.do")).findFirst().get();
        Matcher unbound = Pattern.compile("unbindPoliceId=(\\d+(,\\d+)*)").matcher(sent);
        assertTrue(sent, unbound.find());
        assertEquals("2,6", unbound.group(1));
    }

    /** More → blasting projects lists the region's tasks under way, searches them and opens one. */
    @Test
    public void todayTasksSearchAndOpen() throws Exception {
        Activity main = login("zhangwei", "Police@123");
        main.findViewById(R.id.tv_more).performClick();
        Activity more = next(main);
        more.findViewById(R.id.item13).performClick();
        Activity tab = next(more);
        row(tab, "北峰隧道第1次掘进爆破");
        assertEquals("在爆作业(3)", text(tab, R.id.tv_today_bursting));
        String shown = texts(tab.getWindow().getDecorView());
        assertFalse(shown.contains("东渡码头") || shown.contains("第2次爆破"));

        ((EditText) tab.findViewById(R.id.et_search_text)).setText("鼓楼");
        tab.findViewById(R.id.tv_search).performClick();
        View task = row(tab, "鼓楼旧城改造第3次爆破");
        waitFor(() -> text(tab, R.id.tv_today_bursting).equals("在爆作业(2)"));
        assertFalse(texts(tab.getWindow().getDecorView()).contains("北峰"));
        task.performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(11L, open.getLongExtra("id", 0));
        Activity detail = start(TaskDetailsActivity.class, open);
        waitFor(() -> text(detail, R.id.taskdetails_title).equals("鼓楼旧城改造第3次爆破"));
        assertEquals("作业单位：福建海峡爆破工程有限公司", text(detail, R.id.taskdetails_ent));
    }

    /** Each tab left while its list still loads; the list shown comes in and no loading dialog stays. */
    @Test
    public void tabLeftWhileLoading() throws Exception {
        login("zhangwei", "Police@123");
        Activity tab = start(TodayBustingAct.class, new Intent(context(), TodayBustingAct.class));
        tab.findViewById(R.id.tv_district_project).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.tv_today_bursting).performClick();
        row(tab, "北峰隧道第1次掘进爆破");
        waitFor(() -> server.quiet(200));
        assertFalse(progressShown());
    }

    /** The district's projects with the count under construction; a project, its tasks in a date range, a task. */
    @Test
    public void districtProjectShowsItsTasks() throws Exception {
        login("zhangwei", "Police@123");
        Activity tab = start(TodayBustingAct.class, new Intent(context(), TodayBustingAct.class));
        row(tab, "北峰隧道第1次掘进爆破");
        tab.findViewById(R.id.tv_district_project).performClick();
        View project = row(tab, "鼓楼区旧城改造土石方爆破工程");
        row(tab, "仓山区城门山体平整爆破工程");
        assertEquals("辖区工程 在建(2)", text(tab, R.id.tv_district_project));
        project.performClick();
        Activity detail = start(ProjectDetailsActivity.class, shadowOf(tab).getNextStartedActivity());
        waitFor(() -> text(detail, R.id.project_details_title).equals("鼓楼区旧城改造土石方爆破工程"));
        assertEquals("王磊", text(detail, R.id.tv_bind_police));
        assertEquals("工程当前已使用炸药：360公斤，雷管：420发，共计参与人员12人。申请任务3个。", text(detail, R.id.project_details_info));

        // the tasks of the last month are shown first; from 2024-05-01 on, two of the three
        ListView tasks = detail.findViewById(R.id.project_details_listview);
        assertEquals(0, tasks.getAdapter().getCount());
        detail.findViewById(R.id.project_details_start_date).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).updateDate(2024, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-01", text(detail, R.id.project_details_start_date));
        assertEquals(2, tasks.getAdapter().getCount());
        assertFalse(rows(tasks).contains("第2次爆破"));
        click(tasks, 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(11L, open.getLongExtra("id", 0));
        assertEquals("福建海峡爆破工程有限公司", open.getStringExtra("entername"));
    }

    /** The steps of a task; the goods taken, their codes and a person's photo. */
    @Test
    public void taskStepShowsGoodsCodesAndPhotos() throws Exception {
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        ListView steps = task.findViewById(R.id.taskdetails_schedule_listview);
        assertTrue(rows(steps).contains("【已领取】共领取炸药：96公斤，雷管：120发，参与人员共计3人，领取时间：2024-05-20 08:10"));
        assertTrue(rows(steps).contains("到达【五四路88号爆区】当前已行驶0.67小时"));
        assertEquals("闽A·D2356", text(task, R.id.taskdetails_trans_car));
        assertEquals("鼓楼民爆仓库->五四路88号爆区", text(task, R.id.taskdetails_trans_router));
        click(task.findViewById(R.id.good_data2_list), 0);
        String planned = rows(next(task).findViewById(R.id.goodshow_listview));
        assertTrue(planned.contains("乳化炸药|货物信息1|") && planned.contains("数码电子雷管|货物信息2|"));

        click(steps, 1);
        Activity goods = next(task);
        assertTrue(goods instanceof GoodGetDetailActivity);
        assertEquals("鼓楼民爆仓库", text(goods, R.id.goodget_wharehouse));
        assertEquals("起爆器QB-07", text(goods, R.id.goodget_qbq));
        assertEquals("乳化炸药|\n数码电子雷管|\n", rows(goods.findViewById(R.id.good_data1_list)));
        assertEquals("φ32mm|\n5段3米|\n", rows(goods.findViewById(R.id.good_data2_list)));
        assertEquals("96公斤|\n120发|\n", rows(goods.findViewById(R.id.good_data3_list)));
        click(goods.findViewById(R.id.good_data4_list), 1);
        Activity codes = next(goods);
        assertTrue(codes instanceof GoodsCodeCheckActivity);
        assertEquals("5301240520001|\n5301240520002|\n5301240520003|\n", rows(codes.findViewById(R.id.activity_code_check_listview)));

        // the people of the step: powderman, safety officer, warehouse keeper; a photo opens full screen
        GridView grid = goods.findViewById(R.id.goodget_gridview_warehousekeeper);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        Activity photo = next(goods);
        assertTrue(photo instanceof GalleryViewPagerSampleActivity);
        assertEquals("1/1", text(photo, R.id.text));
        assertTrue(photo.getIntent().getStringExtra("url").endsWith("/img/mbzs/p1.jpg"));
    }

    /** The blast and the count after it set the goods used against those unloaded; the codes not returned. */
    @Test
    public void blastAndCountShowGoodsUsed() throws Exception {
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        ListView steps = task.findViewById(R.id.taskdetails_schedule_listview);
        click(steps, 4);
        Activity scene = next(task);
        assertTrue(scene instanceof SceneBlastDetailActivity);
        assertEquals("72公斤|\n100发|\n", rows(scene.findViewById(R.id.good_data3_list)));
        assertEquals("72公斤", text(scene, R.id.scene_blast_detail_explosive));
        click(scene.findViewById(R.id.good_data4_list), 0);
        assertEquals("3501A0520001|\n", rows(next(scene).findViewById(R.id.activity_code_check_listview)));

        click(steps, 5);
        Activity count = next(task);
        assertEquals("领用数量", text(count, R.id.good_explain_title2));
        assertEquals("96公斤|\n120发|\n", rows(count.findViewById(R.id.good_data2_list)));
        assertEquals("72公斤|\n100发|\n", rows(count.findViewById(R.id.good_data3_list)));
        assertEquals("24公斤|\n20发|\n", rows(count.findViewById(R.id.good_data4_list)));
        assertEquals("需要", text(count, R.id.goodget_wharehouse));
        assertEquals(View.GONE, count.findViewById(R.id.upload_tasklink_relative).getVisibility());

        click(steps, 0);
        Activity apply = next(task);
        assertEquals("爆破任务名称: 鼓楼旧城改造第3次爆破", text(apply, R.id.tv_name));
        assertEquals("96公斤|\n120发|\n", rows(apply.findViewById(R.id.good_data3_list)));
    }

    /** A blast with no report yet still opens, with its goods; so does its detail opened without the step. */
    @Test
    public void blastWithoutReportShowsGoodsUsed() throws Exception {
        server.table("mbTasks").get(0).getAsJsonObject().getAsJsonArray("progress").get(4).getAsJsonObject().remove("linkReport");
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        click(task.findViewById(R.id.taskdetails_schedule_listview), 4);
        Activity scene = next(task);
        assertTrue(scene instanceof SceneBlastDetailActivity);
        assertTrue(rows(scene.findViewById(R.id.scene_blast_detail_listview)).contains("第1次爆破任务"));
        assertEquals("72公斤|\n100发|\n", rows(scene.findViewById(R.id.good_data3_list)));

        Intent withoutStep = new Intent(scene.getIntent());
        withoutStep.removeExtra("progressDetails");
        Activity detail = start(SceneBlastDetailActivity.class, withoutStep);
        assertEquals("72公斤|\n100发|\n", rows(detail.findViewById(R.id.good_data3_list)));
    }

    /** Goods counted without a name keep their row: the names stay beside their amounts and the codes of a row name its goods. */
    @Test
    public void blastGoodsWithoutNameKeepTheirRow() throws Exception {
        server.table("mbTasks").get(0).getAsJsonObject().getAsJsonArray("progress").get(5).getAsJsonObject()
                .getAsJsonArray("item").get(0).getAsJsonObject().remove("name");
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        click(task.findViewById(R.id.taskdetails_schedule_listview), 4);
        Activity scene = next(task);
        assertEquals("|\n数码电子雷管|\n", rows(scene.findViewById(R.id.good_data1_list)));
        click(scene.findViewById(R.id.good_data4_list), 1);
        assertEquals("数码电子雷管", next(scene).getIntent().getStringExtra("goodname"));
    }

    /** A blast stopped on site reads as stopped, and its step shows the stop. */
    @Test
    public void stoppedBlastShowsTheStop() throws Exception {
        JsonObject blast = server.table("mbTasks").get(0).getAsJsonObject().getAsJsonArray("progress").get(4).getAsJsonObject();
        blast.addProperty("linkStatus", "-1");
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        ListView steps = task.findViewById(R.id.taskdetails_schedule_listview);
        assertTrue(rows(steps).contains("终止了爆破"));
        click(steps, 4);
        Activity scene = next(task);
        assertTrue(scene instanceof SceneBlastActivity);
        assertTrue(text(scene, R.id.scene_receive_finish_tip).startsWith("本次任务由于天气等原因终止爆破，终止爆破时间:"));
    }

    int details() {
        return (int) server.requests().stream().filter(r -> r.contains("/task/getDetail.do")).count();
    }

    /** Without a network the task is read from the local database; a task never loaded is not shown. */
    @Test
    public void taskIsReadFromLocalCacheOffline() throws Exception {
        login("zhangwei", "Police@123");
        task(11);
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int asked = details();
        TaskDetailsActivity offline = start(TaskDetailsActivity.class, new Intent(context(), TaskDetailsActivity.class).putExtra("id", 11L));
        assertEquals("鼓楼旧城改造第3次爆破", text(offline, R.id.taskdetails_title));
        assertEquals(7, ((ListView) offline.findViewById(R.id.taskdetails_schedule_listview)).getAdapter().getCount());
        assertEquals(asked, details());
        start(TaskDetailsActivity.class, new Intent(context(), TaskDetailsActivity.class).putExtra("id", 12L));
        assertEquals("请开启网络获取数据", ShadowToast.getTextOfLatestToast());
    }

    static int count(List<Overlay> overlays, Class<?> type) {
        int n = 0;
        for (Overlay o : overlays) {
            n += type.isInstance(o) ? 1 : 0;
        }
        return n;
    }

    /** The transport step shows the planned route and the track on the map, normal driving; the site's location. */
    @Test
    public void transportTrackAndTaskLocationOnMap() throws Exception {
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        click(task.findViewById(R.id.taskdetails_schedule_listview), 2);
        Activity map = next(task);
        assertTrue(map instanceof TransMapActivity);
        waitFor(() -> text(map, R.id.trans_isallowOffset).equals("全程行驶正常"));
        assertEquals("车辆于2024-05-20 09:10运输抵达终点", text(map, R.id.send_map_finish_time));
        assertEquals("96公斤", text(map, R.id.trans_info_explosive));
        List<Overlay> overlays = ((TextureMapView) map.findViewById(R.id.send_map_see)).getMap().getOverlays();
        assertEquals(2, count(overlays, Polyline.class));

        task.findViewById(R.id.taskdetails_locate).performClick();
        Intent locate = shadowOf(task).getNextStartedActivity();
        Activity see = start(SeeMapActivity.class, locate);
        List<Overlay> marked = ((TextureMapView) see.findViewById(R.id.bmapView)).getMap().getOverlays();
        assertEquals(1, marked.size());
        assertEquals(locate.getDoubleExtra("latitude", 0), ((Marker) marked.get(0)).getPosition().latitude, 1e-9);
        assertTrue(Math.abs(locate.getDoubleExtra("latitude", 0) - 26.0906) < 0.01);
    }

    /** A track that leaves the route reads as deviated; a step without a track says so. */
    @Test
    public void trackOffTheRouteIsDeviation() throws Exception {
        JsonObject track = server.table("mbTracks").get(0).getAsJsonObject();
        track.addProperty("path", track.get("path").getAsString().replace("|0|1716167400000", "|1|1716167400000")
                + ",119.3004|26.0912|1|1716167500000");
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        ListView steps = task.findViewById(R.id.taskdetails_schedule_listview);
        click(steps, 2);
        Activity map = next(task);
        waitFor(() -> text(map, R.id.trans_isallowOffset).equals("行驶路线已偏离"));

        // a track that leaves the route right after the start
        track.addProperty("path", "119.2960|26.0820|0|1716165000000,119.2968|26.0834|1|1716165600000,119.3000|26.0906|0|1716167400000");
        click(steps, 2);
        Activity early = next(task);
        waitFor(() -> text(early, R.id.trans_isallowOffset).equals("行驶路线已偏离"));
        click(steps, 6);
        next(task);
        waitFor(() -> ShadowToast.showedToast("暂无车辆实时位置信息"));
    }

    /** The transport step plays the vehicle's cameras, the pickup step the warehouse's. */
    @Test
    public void stepVideoOpensVehicleAndWarehouseCameras() throws Exception {
        login("zhangwei", "Police@123");
        TaskDetailsActivity task = task(11);
        // the phone permission that the login asks for, and the video platform's settings, as the home screen keeps them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Uri dss = Uri.parse(base);
        context().getSharedPreferences("DahuaConfig", Context.MODE_PRIVATE).edit().putString("IP", dss.getHost())
                .putString("Port", String.valueOf(dss.getPort())).putString("account", "dss_admin").putString("password", "dss123456").commit();
        ListView steps = task.findViewById(R.id.taskdetails_schedule_listview);
        View transport = steps.getAdapter().getView(2, null, steps);
        TextView button = transport.findViewById(R.id.btn_video);
        assertEquals("车载视频", button.getText().toString());
        button.performClick();
        Activity car = next(task);
        assertEquals("车载视频", text(car, R.id.tv_title));
        row(car, "车载摄像头1");
        assertFalse(texts(car.getWindow().getDecorView()).contains("车载摄像头2"));
        waitFor(() -> text(car, R.id.tv_select_device_name).equals("车载摄像头1"));

        steps.getAdapter().getView(1, null, steps).findViewById(R.id.btn_video).performClick();
        Activity warehouse = next(task);
        assertEquals("仓库视频-鼓楼民爆仓库", text(warehouse, R.id.tv_title));
        row(warehouse, "仓库门口");
    }

    /** The home scan reads a task's code and opens the task. */
    @Test
    public void scannedTaskCodeOpensTask() throws Exception {
        context().getSharedPreferences("stub_scan", Context.MODE_PRIVATE).edit().putString("text", "11").putInt("type", 1).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = login("zhangwei", "Police@123");
        main.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity task = next(main);
        assertEquals(11L, task.getIntent().getLongExtra("id", 0));
        waitFor(() -> text(task, R.id.taskdetails_title).equals("鼓楼旧城改造第3次爆破"));
    }
}
