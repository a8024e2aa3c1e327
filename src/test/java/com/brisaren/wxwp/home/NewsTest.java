package com.brisaren.wxwp.home;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.NewsDetailActivity;
import com.brisaren.wxwp.ui.activity.StandardsBlogActivity;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends Screens {

    /** Opens "more apps" from the home grid, then its item. */
    private Activity more(int item) throws Exception {
        Activity main = login("zhangwei", "Police@123");
        main.findViewById(R.id.tv_more).performClick();
        Activity more = next(main);
        more.findViewById(item).performClick();
        return next(more);
    }

    private static ListView loaded(Activity a, int id, int count) throws Exception {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == count);
        return list;
    }

    private static Activity detail(Activity from, ListView list, int row) throws Exception {
        tapRow(list, row);
        Activity d = next(from);
        assertTrue(d instanceof NewsDetailActivity);
        waitFor(() -> text(d, R.id.blog_title).length() > 0);
        return d;
    }

    /** The latest work news lists the published items, searches by title and opens one. */
    @Test
    public void workNews() throws Exception {
        Activity news = more(R.id.item5);
        ListView list = loaded(news, R.id.list_news_notice_work, 2);
        ((EditText) news.findViewById(R.id.search_edittext_work)).setText("汛期");
        loaded(news, R.id.list_news_notice_work, 1);
        Activity d = detail(news, list, 0);
        assertEquals("治安支队部署汛期危爆物品安全检查", text(d, R.id.blog_title));
        assertEquals("发布时间：2023-05-12", text(d, R.id.blog_date));
        assertEquals("各派出所要对辖区涉爆单位开展一次全面检查。", text(d, R.id.blog_contents).trim());
    }

    /** Notices list and open one. */
    @Test
    public void notices() throws Exception {
        Activity notices = more(R.id.item6);
        ListView list = loaded(notices, R.id.list_news_notice, 2);
        assertEquals("关于开展爆破作业单位许可证年审的通知", rowText(list, 1, R.id.newsblog_text));
        Activity d = detail(notices, list, 1);
        assertEquals("请各爆破作业单位于5月底前提交年审材料。", text(d, R.id.blog_contents).trim());
    }

    /** Laws (sort 1) list, search and open one. */
    @Test
    public void laws() throws Exception {
        Activity laws = more(R.id.item7);
        ListView list = loaded(laws, R.id.list_laws, 2);
        assertEquals("2012-10-26", rowText(list, 0, R.id.newsblog_date));
        ((EditText) laws.findViewById(R.id.law_search_text)).setText("安全生产");
        loaded(laws, R.id.list_laws, 1);
        Activity d = detail(laws, list, 0);
        assertEquals("中华人民共和国安全生产法", text(d, R.id.blog_title));
    }

    /** Regulations list the regulations (sort 2) only, and open one. */
    @Test
    public void regulations() throws Exception {
        Activity regs = more(R.id.item8);
        assertEquals("法规", text(regs, R.id.tv_title));
        ListView list = loaded(regs, R.id.list_laws, 2);
        assertEquals("民用爆炸物品安全管理条例", rowText(list, 0, R.id.newsblog_text));
        Activity d = detail(regs, list, 1);
        assertEquals("烟花爆竹安全管理条例", text(d, R.id.blog_title));
    }

    /** Construction standards by goods category; a category without any shows the hint. */
    @Test
    public void standardsByCategory() throws Exception {
        Activity std = more(R.id.item9);
        View guns = standards(std, 0);
        waitFor(() -> guns.findViewById(R.id.standards_nodatahint).getVisibility() == View.VISIBLE);
        assertEquals("暂无相关标准", ((TextView) guns.findViewById(R.id.standards_nodatahint)).getText().toString());
        ((RadioButton) std.findViewById(R.id.rb_explosive)).setChecked(true);
        ListView list = standards(std, 2).findViewById(R.id.list_news_notice_standards);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        assertEquals("小型储存库的防盗设施", rowText(list, 1, R.id.newsblog_text));
        Activity d = detail(std, list, 1);
        assertEquals("GA 838-2009 小型民用爆炸物品储存库安全规范", text(d, R.id.blog_title));
    }

    /** A category with more standards than a page: scrolled to the end, the list adds the rest, none twice. */
    @Test
    public void manyStandardsLoadTheirNextPage() throws Exception {
        AutoListView list = explosiveStandards(23).findViewById(R.id.list_news_notice_standards);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() >= 20 && server.quiet(200));
        int first = rows(list).getCount();
        scrollToEnd(list);
        waitFor(() -> rows(list).getCount() > first && server.quiet(200));
        assertEquals(25, rows(list).getCount());
    }

    /** A search whose results end with a full page, cleared again: the list still loads its next page at the end. */
    @Test
    public void standardsLoadMoreAfterAnEndedSearch() throws Exception {
        View page = explosiveStandards(19);
        AutoListView list = page.findViewById(R.id.list_news_notice_standards);
        waitFor(() -> list.getAdapter() != null && server.quiet(200));
        ListAdapter all = rows(list);
        ((EditText) page.findViewById(R.id.search_edittext_standards)).setText("GB");
        waitFor(() -> rows(list) != all && server.quiet(200));
        scrollToEnd(list);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("page=2")) && server.quiet(200));
        ListAdapter searched = rows(list);
        ((EditText) page.findViewById(R.id.search_edittext_standards)).setText("");
        waitFor(() -> rows(list) != searched && server.quiet(200));
        scrollToEnd(list);
        waitFor(() -> rows(list).getCount() > 20 && server.quiet(200));
        assertEquals(21, rows(list).getCount());
    }

    /** A search without results shows the hint; a later one with results shows them without it. */
    @Test
    public void standardsHintGoesWithResults() throws Exception {
        Activity std = more(R.id.item9);
        ((RadioButton) std.findViewById(R.id.rb_explosive)).setChecked(true);
        View page = standards(std, 2);
        ListView list = page.findViewById(R.id.list_news_notice_standards);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        ((EditText) page.findViewById(R.id.search_edittext_standards)).setText("无此标准");
        waitFor(() -> page.findViewById(R.id.standards_nodatahint).getVisibility() == View.VISIBLE);
        ((EditText) page.findViewById(R.id.search_edittext_standards)).setText("");
        waitFor(() -> rows(list).getCount() == 2 && list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.standards_nodatahint).getVisibility());
    }

    /** Turning the phone keeps each standards page on its category. */
    @Test
    public void standardsSurviveRotation() throws Exception {
        login("zhangwei", "Police@123");
        ActivityController<StandardsBlogActivity> c = Robolectric.buildActivity(StandardsBlogActivity.class).setup();
        ((RadioButton) c.get().findViewById(R.id.rb_explosive)).setChecked(true);
        c.recreate();
        waitFor(() -> standards(c.get(), 2) != null);
        ListView list = standards(c.get(), 2).findViewById(R.id.list_news_notice_standards);
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        assertEquals("小型储存库的防盗设施", rowText(list, 1, R.id.newsblog_text));
        c.pause().stop().destroy();
    }

    /** Adds copies of the first (explosives, "GB") standard, then opens the explosives standards page. */
    private View explosiveStandards(int copies) throws Exception {
        JsonArray standards = server.table("standards");
        for (int i = 0; i < copies; i++) {
            JsonObject copy = standards.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("consProj", "危险品仓库的布置" + i);
            standards.add(copy);
        }
        Activity std = more(R.id.item9);
        ((RadioButton) std.findViewById(R.id.rb_explosive)).setChecked(true);
        return standards(std, 2);
    }

    private static View standards(Activity std, int page) {
        return ((FragmentActivity) std).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.standards_viewpager + ":" + page).getView();
    }
}
