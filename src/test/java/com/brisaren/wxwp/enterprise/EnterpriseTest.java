package com.brisaren.wxwp.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.home.Screens;
import com.brisaren.wxwp.ui.activity.EnterpriseInfoDetailActivity;
import com.brisaren.wxwp.ui.activity.MyFavoriteActivity;
import com.brisaren.wxwp.ui.activity.WarehouseDetailActivity;
import com.brisaren.wxwp.ui.activity.enterlinkinfo.EnterCarAct;
import com.brisaren.wxwp.ui.activity.mycheck.CheckResultAct;
import com.brisaren.wxwp.ui.activity.nearby.NearbyEnterpriseAct;
import com.brisaren.wxwp.widget.city_pop.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w480dp-h6000dp")
public class EnterpriseTest extends Screens {

    /** Logs in and taps a tile of the home grid. */
    static Activity fromHome(int tile) throws Exception {
        Activity main = login("zhangwei", "Police@123");
        waitFor(() -> context().getSharedPreferences("UserDeptType", 0).getLong("deptType", 0) == 1);
        main.findViewById(tile).performClick();
        return next(main);
    }

    /** Waits until a row of a shown list under root holds the text, and taps it. */
    static void tapRow(View root, String text) throws Exception {
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(root, text)) != null);
        ViewGroup list = (ViewGroup) row[0].getParent();
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            int at = a.getPositionForView(row[0]);
            a.performItemClick(row[0], at, a.getItemIdAtPosition(at));
        } else {
            row[0].performClick();
        }
    }

    /** The deepest row of a shown list under v whose texts contain the text. */
    static View find(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        boolean row = v.getParent() instanceof RecyclerView || v.getParent() instanceof ListView;
        return row && ((View) v.getParent()).isShown() && texts(v).contains(text) ? v : null;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per pass). */
    static void tap(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent that the activity sent to another app (a call, a map app). */
    static Intent outside(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getData() == null) {
            // a permission request
        }
        return i;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The jurisdiction list shows the user's region, filters by danger type and opens an enterprise. */
    @Test
    public void jurisdictionListFiltersByTypeAndOpensOne() throws Exception {
        Activity list = fromHome(R.id.function_jurisdictionEnterprise);
        tapRow(root(list), "福州闽盛民爆器材有限公司|");
        assertFalse(texts(root(list)).contains("厦门鹭岛烟花爆竹有限公司"));
        Intent open = started(list);
        assertEquals(3501101L, open.getLongExtra("enterpriseId", 0));

        tap(list, R.id.jurisdiction_tv_searchfortype);
        View pop = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        ListView types = pop.findViewById(R.id.pop_listview_arealeft);
        tapRow(types, "危险化学品");
        tapRow(pop.findViewById(R.id.pop_listview_arearight), "全部");
        waitFor(() -> !texts(root(list)).contains("福州闽盛民爆器材有限公司"));
        tapRow(root(list), "福州榕城化工贸易有限公司");
        Activity detail = next(list);
        assertTrue(detail instanceof EnterpriseInfoDetailActivity);
        waitFor(() -> text(detail, R.id.ent_info_tv_entName).equals("福州榕城化工贸易有限公司"));
    }

    static Activity detail(long id) {
        return start(EnterpriseInfoDetailActivity.class,
                new Intent(context(), EnterpriseInfoDetailActivity.class).putExtra("enterpriseId", id));
    }

    /** The search screen of the list finds an enterprise by a part of its name and opens it. */
    @Test
    public void searchFindsEnterpriseByName() throws Exception {
        Activity list = fromHome(R.id.function_jurisdictionEnterprise);
        tap(list, R.id.iv_search);
        Activity search = next(list);
        waitFor(() -> server.requests().stream().filter(r -> r.contains("enterpriseName=")).count() == 2 && server.quiet(100));
        assertTrue(texts(root(search)).contains("福州闽盛民爆器材有限公司"));
        ((TextView) search.findViewById(R.id.search_edittext_work)).setText("榕城");
        waitFor(() -> !texts(root(search)).contains("福州闽盛民爆器材有限公司"));
        tapRow(root(search), "福州榕城化工贸易有限公司");
        assertFalse(texts(root(search)).contains("福州闽盛民爆器材有限公司"));
        assertEquals(3501102L, started(search).getLongExtra("enterpriseId", 0));
    }

    /** Following from the detail is stored for the user; the followed list shows it, and unfollowing there removes it; another user's follows are her own. */
    @Test
    public void followAndUnfollowEnterprises() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3501102);
        waitFor(() -> text(detail, R.id.ent_info_tv_entName).length() > 0);
        tap(detail, R.id.ent_info_bottom_menu_focus);
        waitFor(() -> "您已成功关注该企业".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[101]", record("enterprises", "enterpriseId", 3501102).get("followers").toString());

        Activity favorites = start(MyFavoriteActivity.class, new Intent());
        tapRow(root(favorites), "福州榕城化工贸易有限公司");
        View row = find(root(favorites), "福州闽盛民爆器材有限公司");
        tap(row, R.id.iv_collect);
        waitFor(() -> !texts(root(favorites)).contains("福州闽盛民爆器材有限公司"));
        assertEquals("[]", record("enterprises", "enterpriseId", 3501101).get("followers").toString());
        assertEquals(3501102L, started(favorites).getLongExtra("enterpriseId", 0));

        login("lina", "Safe@456");
        Activity none = start(MyFavoriteActivity.class, new Intent());
        waitFor(() -> none.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        Activity other = detail(3501102);
        waitFor(() -> text(other, R.id.ent_info_tv_entName).length() > 0);
        tap(other, R.id.ent_info_bottom_menu_focus);
        waitFor(() -> "[101,102]".equals(record("enterprises", "enterpriseId", 3501102).get("followers").toString()));
    }

    /** The detail shows the company panel and branches, calls, navigates with Baidu maps and sends an error report. */
    @Test
    public void detailCallsNavigatesAndReportsErrors() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3501101);
        waitFor(() -> texts(root(detail)).contains("陈建国"));
        tapRow(detail.findViewById(R.id.recycler), "仓山分公司");
        assertEquals(3501103L, started(detail).getLongExtra("enterpriseId", 0));

        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail, R.id.ent_info_iv_telphone);
        assertEquals("tel:0591-87561234", outside(detail).getDataString());

        tap(detail, R.id.iv_com_navi);
        assertEquals("未搜索到百度地图或高德地图客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        tap(detail, R.id.iv_com_navi);
        assertTrue(outside(detail).getDataString()
                .startsWith("baidumap://map/direction?destination=latlng:26.0925,119.3062|name:福州市鼓楼区湖东路168号"));

        tap(detail, R.id.company_pick_err);
        Dialog report = ShadowDialog.getLatestDialog();
        ((TextView) report.findViewById(R.id.pick_err_dialog_content)).setText("地址已迁至鼓楼区温泉路");
        tap(report, R.id.pick_err_dialog_commit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("地址已迁至鼓楼区温泉路", server.table("corrections").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(3501101, server.table("corrections").get(0).getAsJsonObject().get("enterpriseId").getAsInt());
    }

    /** Turning the phone on the detail shows the enterprise again. */
    @Test
    public void detailSurvivesRotation() throws Exception {
        login("zhangwei", "Police@123");
        ActivityController<EnterpriseInfoDetailActivity> c = Robolectric.buildActivity(EnterpriseInfoDetailActivity.class,
                new Intent(context(), EnterpriseInfoDetailActivity.class).putExtra("enterpriseId", 3501101L)).setup();
        waitFor(() -> texts(root(c.get())).contains("陈建国"));
        c.recreate();
        waitFor(() -> texts(root(c.get())).contains("陈建国"));
        c.pause().stop().destroy();
    }

    JsonObject record(String table, String field, long value) {
        for (JsonElement r : server.table(table)) {
            if (r.getAsJsonObject().get(field).getAsLong() == value) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError(field + " " + value);
    }

    /** The licences of an enterprise, and one licence's details. */
    @Test
    public void licencesOfAnEnterprise() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3501101);
        waitFor(() -> "2".equals(text(detail, R.id.ent_info_tv_administrativelicenseNo)));
        tap(detail, R.id.ent_info_Rl_administrativelicense);
        Activity licences = next(detail);
        waitFor(() -> texts(root(licences)).contains("民用爆炸物品储存登记证"));
        tapRow(root(licences), "爆炸物品销售许可证");
        Activity licence = next(licences);
        assertEquals("爆炸物品销售许可证", text(licence, R.id.license_detail_Name));
        assertEquals("福建省公安厅", text(licence, R.id.license_detail_licenseOffice));
        assertTrue(texts(root(licence)).contains("闽公爆销〔2021〕012号"));
    }

    /** The warehouses of an enterprise with their keepers, and a call to one keeper. */
    @Test
    public void warehousesOfAnEnterprise() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3501101);
        waitFor(() -> "1".equals(text(detail, R.id.ent_info_tv_warehouseNo)));
        tap(detail, R.id.ent_info_Rl_warehouse);
        Activity warehouses = next(detail);
        waitFor(() -> texts(root(warehouses)).contains("闽盛民爆1号库"));
        assertFalse(texts(root(warehouses)).contains("榕城化工危化品仓库"));
        tap(find(root(warehouses), "13705917788"), R.id.iv_manager_phone);
        Intent call = outside(warehouses);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13705917788", call.getDataString());
    }

    /** The vehicles of an explosives enterprise, and one vehicle's details. */
    @Test
    public void vehiclesOfAnEnterprise() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3501101);
        waitFor(() -> "2".equals(text(detail, R.id.ent_info_tv_carNo)));
        tap(detail, R.id.ent_info_Rl_car);
        Activity cars = next(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(root(cars), "闽A·F8862");
        Activity car = next(cars);
        waitFor(() -> "闽A·F8862".equals(text(car, R.id.car_detail_number)));
        assertTrue(texts(root(car)).contains("东风汽车"));
    }

    /** A long vehicle list: scrolled to its end, it adds the vehicles after the first page, none twice. */
    @Test
    public void vehiclesLoadTheirNextPage() throws Exception {
        JsonObject car = server.table("entCars").get(0).getAsJsonObject();
        for (int i = 0; i < 23; i++) {
            JsonObject copy = car.deepCopy();
            copy.addProperty("id", 7000 + i);
            copy.addProperty("carNo", "闽A·T" + (1000 + i));
            server.table("entCars").add(copy);
        }
        Activity cars = start(EnterCarAct.class, new Intent(context(), EnterCarAct.class).putExtra("enterpriseId", 3501101L));
        RecyclerView list = cars.findViewById(R.id.lrv_datalist);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 2 && server.quiet(200);
        });
        int first = list.getAdapter().getItemCount();
        scrollToEnd(list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() > first && server.quiet(200);
        });
        assertEquals(25 + 2, list.getAdapter().getItemCount()); // the list's header and footer
    }

    /** The personnel of an enterprise filtered by role, and one person's details. */
    @Test
    public void personnelByRole() throws Exception {
        // 孙丽 holds a renewed keeper's certificate beside the old one.
        JsonObject sun = server.table("entPersons").get(1).getAsJsonObject();
        sun.getAsJsonArray("cert").add(sun.getAsJsonArray("cert").get(0).deepCopy());
        login("zhangwei", "Police@123");
        Activity detail = detail(3501101);
        waitFor(() -> "2".equals(text(detail, R.id.ent_info_tv_personNo)));
        tap(detail, R.id.ent_info_Rl_person);
        Activity persons = next(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> texts(root(persons)).contains("赵明"));
        tap(persons, R.id.person_linear);
        tapRow(shadowOf(persons.getApplication()).getLatestPopupWindow().getContentView(), "保管员");
        waitFor(() -> !texts(root(persons)).contains("赵明"));
        assertEquals("保管员", text(persons, R.id.person_type));
        assertEquals(1, texts(root(persons)).split("孙丽\\|", -1).length - 1);
        tapRow(root(persons), "孙丽");
        Activity person = next(persons);
        assertEquals("孙丽", text(person, R.id.persondetails_name));
    }

    /** The check records of an enterprise open the supervision result or the self-check result. */
    @Test
    public void checkRecordsOpenTheirResults() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3501101);
        waitFor(() -> "检查记录(2)".equals(text(detail, R.id.ent_info_tv_checkrecord_count)));
        tapRow(root(detail), "(1项未整改)");
        Intent check = started(detail);
        assertEquals(CheckResultAct.class.getName(), check.getComponent().getClassName());
        assertEquals(9101, check.getIntExtra("taskId", 0));
        tapRow(root(detail), "企业自查");
        Activity self = next(detail);
        waitFor(() -> "2023年4月民爆仓库企业自查".equals(text(self, R.id.tv_hd_result_taskName)));
        assertEquals("4", text(self, R.id.satisfyRing_percent));
        tap(self, R.id.ll_cicyleLayout);
        assertEquals(9102, started(self).getIntExtra("taskId", 0));
    }

    /** Logs in and opens an item of 更多应用 from the home grid. */
    static Activity fromMore(int item) throws Exception {
        Activity more = fromHome(R.id.tv_more);
        tap(more, item);
        return next(more);
    }

    /** Picks an item of the list dialog shown last. */
    static void choose(String item) throws Exception {
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the input dialog shown last and confirms it. */
    static void input(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_number)).setText(text);
        tap(d, R.id.btn_confirm);
    }

    static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The enterprise query by city, goods type, name and registration dates; an end before the start is refused. */
    @Test
    public void enterpriseQuery() throws Exception {
        Activity query = fromMore(R.id.item);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("getAppMgtRegion")) && server.quiet(100));
        tap(query, R.id.enter_query_ll_cityLevel);
        choose("福州市");
        tap(query, R.id.enter_query_ll_enterType);
        choose("民爆物品");
        tap(query, R.id.enter_query_ll_enterName);
        input("闽盛");
        tap(query, R.id.enter_query_ll_registrationStartTime);
        pickDate(2016, 0, 1);
        tap(query, R.id.enter_query_ll_registrationEndTime);
        pickDate(2015, 0, 1);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(query, R.id.enter_query_tv_registrationEndTime));
        tap(query, R.id.enter_query_ll_registrationEndTime);
        pickDate(2019, 11, 31);
        tap(query, R.id.enter_query_btn_search);
        Activity result = next(query);
        tapRow(root(result), "福州闽盛民爆器材有限公司仓山分公司");
        assertTrue(text(result, R.id.search_dataCount).contains("1条数据"));
        Activity detail = next(result);
        waitFor(() -> "福州闽盛民爆器材有限公司仓山分公司".equals(text(detail, R.id.ent_info_tv_entName)));
    }

    /** Rule: an end date picked with no start date is taken. */
    @Test
    public void enterpriseQueryEndDateAlone() throws Exception {
        Activity query = fromMore(R.id.item);
        tap(query, R.id.enter_query_ll_registrationEndTime);
        pickDate(2019, 11, 31);
        assertEquals("2019-12-31", text(query, R.id.enter_query_tv_registrationEndTime));
    }

    /** The licence query by certificate number and issuing authority, and a licence's details. */
    @Test
    public void licenceQuery() throws Exception {
        Activity query = fromMore(R.id.item2);
        tap(query, R.id.perssion_query_ll_issuingAuthority);
        input("福州市公安局");
        tap(query, R.id.perssion_query_btn_search);
        Activity result = next(query);
        waitFor(() -> texts(root(result)).contains("剧毒化学品购买许可证"));
        assertFalse(texts(root(result)).contains("爆炸物品销售许可证"));
        tap(query, R.id.perssion_query_ll_issuingAuthority);
        input("");
        tap(query, R.id.perssion_query_ll_code);
        input("闽公爆销");
        tap(query, R.id.perssion_query_btn_search);
        Activity result2 = next(query);
        tapRow(root(result2), "爆炸物品销售许可证");
        assertFalse(texts(root(result2)).contains("剧毒化学品购买许可证"));
        Activity licence = next(result2);
        waitFor(() -> "爆炸物品销售许可证".equals(text(licence, R.id.searchResult_tv_titleName)));
        assertEquals("福州闽盛民爆器材有限公司", text(licence, R.id.searchResult_tv_val3));
        waitFor(() -> texts(root(licence)).contains("闽公爆销〔2021〕012号"));
        assertFalse(texts(root(licence)).contains("行政区划 :"));
    }

    /** The vehicle query by city and vehicle kind, and a vehicle's details. */
    @Test
    public void vehicleQuery() throws Exception {
        Activity query = fromMore(R.id.item3);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("getAppMgtRegion")) && server.quiet(100));
        tap(query, R.id.tv_municipal_filter);
        choose("福州市");
        tap(query, R.id.tv_vehicle_scope);
        choose("货车");
        tap(query, R.id.bt_query);
        Activity list = next(query);
        tapRow(root(list), "闽A·D3571");
        assertFalse(texts(root(list)).contains("闽D·K0921"));
        Activity car = next(list);
        waitFor(() -> "福州闽盛民爆器材有限公司".equals(text(car, R.id.tv_area_name)));
        assertEquals("货车", text(car, R.id.tv_postcode_name));
        assertEquals("1.5", text(car, R.id.tv_car_weight));
    }

    /** The person query by category, and a practitioner's details. */
    @Test
    public void personQuery() throws Exception {
        Activity query = fromMore(R.id.item4);
        tap(query, R.id.tv_person_category);
        choose("运输人员");
        tap(query, R.id.bt_query);
        Activity list = next(query);
        tapRow(root(list), "林海涛");
        assertFalse(texts(root(list)).contains("赵明"));
        Activity person = next(list);
        waitFor(() -> "福州榕城化工贸易有限公司".equals(text(person, R.id.tv_area_name)));
        assertEquals("运输人员", text(person, R.id.tv_longitude_name));
        waitFor(() -> texts(root(person)).contains("闽危押2018-0456"));
        assertTrue(texts(root(person)).contains("性别 :|男|"));
    }

    /** The names on the markers of the map. */
    static String markers(BaiduMap map) {
        StringBuilder sb = new StringBuilder();
        for (Overlay o : map.getOverlays()) {
            Bundle b = ((Marker) o).getExtraInfo();
            Map<?, ?> place = (Map<?, ?>) (b.getInt("placeType") == 1 ? b.getSerializable("entListBean") : b.getSerializable("warehoseListBean"));
            sb.append(place.get(b.getInt("placeType") == 1 ? "ENTERPRISE_NAME" : "WAREHOUSE_NAME")).append('|');
        }
        return sb.toString();
    }

    /** Taps the map where the marker of the named place is, then the info window that opens. */
    static void tapMarker(TextureMapView view, String name) {
        BaiduMap map = view.getMap();
        for (Overlay o : map.getOverlays()) {
            if (markers(map).split("\\|")[map.getOverlays().indexOf(o)].equals(name)) {
                touch(view, map.getProjection().toScreenLocation(((Marker) o).getPosition()), 0);
                touch(view, map.getProjection().toScreenLocation(map.getInfoWindow().getPosition()), -30);
                return;
            }
        }
        throw new AssertionError(name);
    }

    static void touch(View view, Point at, int dy) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y + dy, 0));
    }

    /** Opens the map of places near me in Fuzhou and waits for its first markers. */
    private Activity nearbyMap() throws Exception {
        context().getSharedPreferences("stub_location", 0).edit()
                .putString("lat", "26.08").putString("lng", "119.33").putString("addr", "福建省福州市鼓楼区").commit();
        Activity map = fromHome(R.id.function_nearbyEnterprises);
        TextureMapView view = map.findViewById(R.id.bmap_View);
        // The query on loading (before the first fix) and the one at the fix may answer in either order; a pan asks once more.
        waitFor(() -> server.requests().stream().filter(r -> r.contains("queryBasicEnterpriseInfo")).count() >= 2 && server.quiet(100));
        view.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(view.getMap().getMapStatus()));
        waitFor(() -> markers(view.getMap()).contains("福州榕城化工贸易有限公司|") && server.quiet(100));
        return map;
    }

    /** The map of places near me, filtered by danger type, opens an enterprise and a warehouse. */
    @Test
    public void nearbyMapFiltersAndOpensPlaces() throws Exception {
        Activity map = nearbyMap();
        TextureMapView view = map.findViewById(R.id.bmap_View);
        assertTrue(markers(view.getMap()).contains("闽盛民爆1号库|"));
        assertFalse(markers(view.getMap()).contains("厦门鹭岛烟花爆竹有限公司|"));
        tap(map, R.id.tv_selector_menu_dangertype);
        tapRow(shadowOf(map.getApplication()).getLatestPopupWindow().getContentView(), "民爆物品");
        waitFor(() -> markers(view.getMap()).contains("福州闽盛民爆器材有限公司|")
                && !markers(view.getMap()).contains("福州榕城化工贸易有限公司|"));
        tapMarker(view, "福州闽盛民爆器材有限公司");
        assertEquals(3501101L, started(map).getLongExtra("enterpriseId", 0));
        tapMarker(view, "闽盛民爆1号库");
        Intent warehouse = started(map);
        assertEquals(WarehouseDetailActivity.class.getName(), warehouse.getComponent().getClassName());
        assertEquals(7101L, warehouse.getLongExtra("warehouseId", 0));
    }

    /** Choosing sites on the map of places near me takes away the markers of the places shown before. */
    @Test
    public void nearbyMapSitesClearThePlaces() throws Exception {
        Activity map = nearbyMap();
        TextureMapView view = map.findViewById(R.id.bmap_View);
        map.findViewById(R.id.rb_selectmenu_site).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("placeType=3")) && server.quiet(100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.getMap().getOverlays().size());
    }

    /** A warehouse's details, and navigation there with Gaode maps chosen. */
    @Test
    public void warehouseDetailNavigates() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = start(WarehouseDetailActivity.class, new Intent(context(), WarehouseDetailActivity.class)
                .putExtra("title", "闽盛民爆1号库").putExtra("tableName", "").putExtra("warehouseId", 7101L));
        waitFor(() -> "福州市鼓楼区北峰宦溪镇峨嵋村".equals(text(detail, R.id.bi_warehouseAddress)));
        assertEquals("福州闽盛民爆器材有限公司", text(detail, R.id.bi_enterpriseId));
        assertTrue(texts(root(detail)).contains("2023-04-20 合格"));
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = app;
            shadowOf(detail.getPackageManager()).installPackage(p);
        }
        tap(detail, R.id.iv_navi);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_map_gaode);
        Intent navi = outside(detail);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().contains("dname=福州市鼓楼区北峰宦溪镇峨嵋村"));
    }

    /** A warehouse's detail closed while Baidu maps still looks up its address says nothing after it. */
    @Test
    public void warehouseDetailClosedDuringTheSearch() throws Exception {
        login("zhangwei", "Police@123");
        ActivityController<WarehouseDetailActivity> c = Robolectric.buildActivity(WarehouseDetailActivity.class,
                new Intent(context(), WarehouseDetailActivity.class).putExtra("title", "闽盛民爆1号库").putExtra("tableName", "").putExtra("warehouseId", 7101L));
        Activity detail = c.setup().get();
        waitFor(() -> "福州市鼓楼区北峰宦溪镇峨嵋村".equals(text(detail, R.id.bi_warehouseAddress)));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.iv_navi).performClick();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Logs in as the police user, located in 鼓楼 with the location permissions granted, for the newer map. */
    private void loggedInAtGulou() throws Exception {
        context().getSharedPreferences("stub_location", 0).edit()
                .putString("lat", "26.08").putString("lng", "119.30").putString("addr", "福建省福州市鼓楼区").commit();
        login("zhangwei", "Police@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** On the newer map (the orphan NearbyEnterpriseAct): enterprises of one danger type near me, one opened; its blasting sites. */
    @Test
    public void newerNearbyMapOpensAnEnterprise() throws Exception {
        loggedInAtGulou();
        Activity map = start(NearbyEnterpriseAct.class, new Intent(context(), NearbyEnterpriseAct.class));
        TextureMapView view = map.findViewById(R.id.map_View);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(map, R.id.tv_current).contains("福建省福州市鼓楼区") && server.quiet(100));
        map.findViewById(R.id.rb_selectmenu_enter).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("placeType=1")) && server.quiet(100));
        tap(map, R.id.tv_selector);
        tapRow(shadowOf(map.getApplication()).getLatestPopupWindow().getContentView(), "民爆物品");
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("placeType=1") && r.contains("bizType=3"))
                && server.quiet(100));
        waitFor(() -> view.getMap().getOverlays().size() == 1);
        BaiduMap baidu = view.getMap();
        touch(view, baidu.getProjection().toScreenLocation(((Marker) baidu.getOverlays().get(0)).getPosition()), 0);
        touch(view, baidu.getProjection().toScreenLocation(baidu.getInfoWindow().getPosition()), 1);
        assertEquals(3501101L, started(map).getLongExtra("enterpriseId", 0));
        map.findViewById(R.id.rb_selectmenu_site).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("placeType=3")) && server.quiet(100));
        // At this zoom the two blasting sites of 鼓楼 share one marker that counts them.
        waitFor(() -> baidu.getOverlays().size() == 1 && ((Marker) baidu.getOverlays().get(0)).getIcon().getView() instanceof TextView
                && "2".equals(((TextView) ((Marker) baidu.getOverlays().get(0)).getIcon().getView()).getText().toString()));
    }

    /** The newer map, rebuilt after the phone is turned, still shows where I am. */
    @Test
    public void newerNearbyMapSurvivesRotation() throws Exception {
        loggedInAtGulou();
        ActivityController<NearbyEnterpriseAct> c = Robolectric.buildActivity(NearbyEnterpriseAct.class,
                new Intent(context(), NearbyEnterpriseAct.class)).setup();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(c.get(), R.id.tv_current).contains("福建省福州市鼓楼区") && server.quiet(100));
        c.pause().stop().destroy();
    }

    /** Rules: the sub-type, the enterprise-kind filters (local only, branches only) and the area picker of city_data.json. */
    @Test
    public void jurisdictionKindAndAreaFilters() throws Exception {
        Activity list = fromHome(R.id.function_jurisdictionEnterprise);
        waitFor(() -> texts(root(list)).contains("福建海峡爆破工程有限公司"));
        tap(list, R.id.jurisdiction_tv_searchfortype);
        View pop = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        tapRow(pop.findViewById(R.id.pop_listview_arealeft), "民爆物品");
        tapRow(pop.findViewById(R.id.pop_listview_arearight), "销售企业");
        waitFor(() -> "福州市 - 民爆物品 - 销售企业共有企业 2 家".equals(text(list, R.id.jurisdiction_tv_totalEnter)));
        assertFalse(texts(root(list)).contains("福建海峡爆破工程有限公司"));
        tap(list, R.id.tv_company);
        waitFor(() -> !texts(root(list)).contains("仓山分公司"));
        assertTrue(texts(root(list)).contains("福州闽盛民爆器材有限公司|"));
        tap(list, R.id.jurisdiction_tv_searchforEnterType);
        tap(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_type_branch);
        waitFor(() -> !texts(root(list)).contains("福州闽盛民爆器材有限公司|"));
        assertTrue(texts(root(list)).contains("福州闽盛民爆器材有限公司仓山分公司"));
        tap(list, R.id.jurisdiction_tv_searchforarea);
        View areas = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) areas.findViewById(R.id.id_district)).setCurrentItem(3);
        tap(areas, R.id.tv_confirm);
        waitFor(() -> "仓山区 - 民爆物品 - 销售企业共有企业 1 家".equals(text(list, R.id.jurisdiction_tv_totalEnter)));
        assertTrue(texts(root(list)).contains("福州闽盛民爆器材有限公司仓山分公司"));
        tap(list, R.id.jurisdiction_tv_searchforEnterType);
        tap(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_type_local);
        waitFor(() -> "仓山区 - 民爆物品 - 销售企业共有企业 0 家".equals(text(list, R.id.jurisdiction_tv_totalEnter)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("暂无企业信息", text(list, R.id.tv_no_data));
    }

    /** Branches: an institution shows its own panel and title, a hunting team its panel and team name. */
    @Test
    public void detailPanelsOfInstitutionAndHuntingTeam() throws Exception {
        login("zhangwei", "Police@123");
        Activity school = detail(3501104);
        waitFor(() -> "事业单位详情信息".equals(text(school, R.id.tv_title)));
        waitFor(() -> texts(root(school)).contains("林晓东"));
        assertEquals("林晓东", text(school, R.id.institution_legalRepresentativeName));
        assertEquals(View.GONE, school.findViewById(R.id.company_item).getVisibility());
        Activity team = detail(3501105);
        waitFor(() -> "护农狩猎队详情信息".equals(text(team, R.id.tv_title)));
        assertEquals("闽侯县南屿镇护农狩猎队", text(team, R.id.ent_info_tv_entName));
        waitFor(() -> texts(root(team)).contains("郑国华"));
        assertEquals("6", text(team, R.id.hunting_registrationAuthority));
        assertEquals(View.VISIBLE, team.findViewById(R.id.hunting_item).getVisibility());
    }

    /** Error path: following an enterprise that the server doesn't know shows the server's message. */
    @Test
    public void followingAnUnknownEnterpriseShowsTheServersMessage() throws Exception {
        login("zhangwei", "Police@123");
        Activity detail = detail(3509999);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("queryExaminationRecord")));
        tap(detail, R.id.ent_info_bottom_menu_focus);
        waitFor(() -> "企业不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
