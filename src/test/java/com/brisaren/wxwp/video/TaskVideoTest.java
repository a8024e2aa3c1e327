package com.brisaren.wxwp.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity;
import com.brisaren.wxwp.ui.activity.hikvideocenter.act.HikVideoBackPlayAct;
import com.brisaren.wxwp.ui.activity.hikvideocenter.act.HkLiveVideoActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.EquipListAct;
import com.brisaren.wxwp.ui.activity.myvideocenter.fragment.TaskVideoListFrag;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoCenterAct;
import com.brisaren.wxwp.ui.activity.newvideocenter.NewVideoPlayAct;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.uc.PlayWindow;

import hikvision.com.streamclient.GA_HIKPlayer;
import hikvision.com.streamclient.GA_HIKPlayerDelegate;
import hikvision.com.streamclient.jni.GA_StreamClient;
import org.MediaPlayer.PlayM4.Player;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskVideoTest extends VideoBase {
    private static final long HOUR = 3600000;

    private static String cell(LRecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** Moves a task to the given hours around now. */
    private JsonObject now(int id, long fromHours, long toHours) {
        JsonObject t = task(id);
        t.addProperty("startDate", System.currentTimeMillis() + fromHours * HOUR);
        t.addProperty("endDate", System.currentTimeMillis() + toHours * HOUR);
        return t;
    }

    private void hikvision() {
        server.table("videoConfig").get(0).getAsJsonObject().addProperty("manufacturer", "6000");
    }

    /** The task list of the video centre, once its first page (the last 3 days) has come with count rows. */
    private LRecyclerView tasks(Activity center, int count) throws Exception {
        View page = fragment(center, TaskVideoListFrag.class).getView();
        LRecyclerView list = page.findViewById(R.id.lrv_task_list);
        tick(500);
        waitFor(() -> count == 0 ? page.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE
                : list.getAdapter() != null && list.getAdapter().getItemCount() == count + 2);
        return list;
    }

    /** Searches with the filters set and waits for the list to show count rows. */
    private static void search(View page, int count) throws Exception {
        LRecyclerView list = page.findViewById(R.id.lrv_task_list);
        page.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 2);
    }

    /** Lists the tasks of April to June 2024. */
    private static void spring2024(View page) throws Exception {
        pickDate(page.findViewById(R.id.tv_start_time), 2024, 4, 1);
        pickDate(page.findViewById(R.id.tv_end_time), 2024, 6, 30);
        search(page, 4);
    }

    private static void choose(View page, int spinner, int item) {
        Spinner s = page.findViewById(spinner);
        s.getOnItemSelectedListener().onItemSelected(s, null, item, item);
    }

    /** Taps a button of a task row and returns the screen that it opened, as the system starts it. */
    private static Activity open(LRecyclerView list, int row, int button, Class<? extends Activity> cls) {
        row(list, row).findViewById(button).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    private static String at(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** My region's task videos by date, status, video and name; the contact is dialled and the task opened. */
    @Test
    public void browseTaskVideos() throws Exception {
        Activity center = center(null);
        tasks(center, 0);
        View page = fragment(center, TaskVideoListFrag.class).getView();
        pickDate(page.findViewById(R.id.tv_end_time), 2024, 6, 30);
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        spring2024(page);
        LRecyclerView list = page.findViewById(R.id.lrv_task_list);
        assertEquals("4", text(center, R.id.tv_task_totalnum));
        assertEquals("鼓楼旧城改造第3次爆破", cell(list, 0, R.id.tv_task_name));
        assertEquals("布控球01,布控球02", cell(list, 0, R.id.tv_equip_name));
        assertEquals("185分钟", cell(list, 0, R.id.tv_task_videoTotalTime));
        choose(page, R.id.sp_task_status, 1);
        search(page, 2);
        assertEquals("北峰隧道第1次掘进爆破", cell(list, 1, R.id.tv_task_name));
        assertEquals("暂无", cell(list, 1, R.id.tv_task_linkman));
        choose(page, R.id.sp_task_status, 0);
        choose(page, R.id.sp_task_video, 1);
        search(page, 2);
        assertEquals("鼓楼旧城改造第2次爆破", cell(list, 1, R.id.tv_task_name));

        row(list, 0).findViewById(R.id.tv_task_linkphone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13905911234", dial.getDataString());
        row(list, 0).findViewById(R.id.tv_task_video_taskdetail).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11L, detail.getLongExtra("id", 0));
    }

    /** A city's police see the tasks of the last 3 days counted per district. */
    @Test
    public void countsTheLastThreeDays() throws Exception {
        now(12, -1, 1);
        now(11, -26, -20);
        Activity center = center("3501");
        tasks(center, 2);
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_task_count).getVisibility());
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_task_total) != null) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        assertEquals("您的辖区三天内总共有1个进行中任务，1个已完成任务，其中",
                ((TextView) shown[0].findViewById(R.id.tv_task_total)).getText().toString());
        RecyclerView districts = shown[0].findViewById(R.id.rv_task_count);
        assertEquals("鼓楼区: ", ((TextView) row(districts, 0).findViewById(R.id.tv_area_name)).getText().toString());
        assertEquals("1", ((TextView) row(districts, 0).findViewById(R.id.tv_goingtask_num)).getText().toString());
        assertEquals("0", ((TextView) row(districts, 1).findViewById(R.id.tv_finishtask_num)).getText().toString());
    }

    /** Dahua: a task at work with its camera ball online plays live (next to another task whose ball comes first in the camera table: the statuses answer in the order asked); the ball turns and zooms in; a picture is taken; the watching is recorded. */
    @Test
    public void watchTaskLive() throws Exception {
        now(12, -1, 1);
        JsonObject ball = new JsonObject();
        ball.addProperty("code", "1000201$1$0$0");
        ball.addProperty("name", "布控球01");
        now(13, -2, 2).getAsJsonArray("equipList").add(ball);
        LRecyclerView list = tasks(center(null), 2);
        waitFor(() -> server.requests().toString().contains("getDeviceStatus") && server.quiet(200));
        tick(10);
        Activity live = open(list, 0, R.id.tv_task_video_live, NewVideoCenterAct.class);
        assertEquals("布控球03-实时视频", text(live, R.id.tv_title));
        PlayWindow window = live.findViewById(R.id.sv_player);
        waitFor(() -> window.getPicture().toString().startsWith("布控球03 "));
        live.findViewById(R.id.bt_top).performClick();
        waitFor(() -> shown().contains("PTZ up start"));
        // The layout shows the zoom panel at first: the first tap closes it, the second opens it in zoom mode.
        live.findViewById(R.id.tv_zoom).performClick();
        tick(10);
        live.findViewById(R.id.tv_zoom).performClick();
        tick(10);
        live.findViewById(R.id.add_zoom).performClick();
        waitFor(() -> shown().contains("PTZ zoomin start"));
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        live.findViewById(R.id.tv_screen_shots).performClick();
        assertEquals("抓图成功,在相册中查看!", ShadowToast.getTextOfLatestToast());
        tick(6000);
        waitFor(() -> server.table("videoViews").size() == 1);
        JsonObject view = server.table("videoViews").get(0).getAsJsonObject();
        assertEquals("12", view.get("taskId").getAsString());
        assertEquals("zhangwei", view.get("account").getAsString());
    }

    /** Hikvision: the platform gives the ball's stream address and the player reports it playing; the turn goes to the platform. */
    @Test
    public void watchTaskLiveOnHikvision() throws Exception {
        hikvision();
        now(12, -1, 1).getAsJsonArray("equipList").get(0).getAsJsonObject().addProperty("code", "33010000001310000001");
        LRecyclerView list = tasks(center(null), 1);
        waitFor(() -> server.requests().toString().contains("getHikConfig") && server.requests().toString().contains("getDeviceStatus")
                && server.quiet(200));
        tick(10);
        Activity live = open(list, 0, R.id.tv_task_video_live, HkLiveVideoActivity.class);
        waitFor(() -> "播放成功".equals(ShadowToast.getTextOfLatestToast()));
        live.findViewById(R.id.bt_top).performClick();
        waitFor(() -> server.table("hikPtz").size() == 1);
        JsonObject ptz = server.table("hikPtz").get(0).getAsJsonObject();
        assertEquals("33010000001310000001", ptz.get("cameraIndexCode").getAsString());
        assertEquals("UP", ptz.get("command").getAsString());
    }

    /** Hikvision sound: before a stream is open there is none to turn on, and turning it off succeeds. */
    @Test
    public void soundOnHikvisionBeforeTheStream() {
        GA_HIKPlayer player = new GA_HIKPlayer(null);
        assertFalse(player.openSound());
        assertTrue(player.closeSound());
        Player.getInstance().freePort(player.getPlayPort());
    }

    /** Hikvision: a playing player stopped and destroyed, as its screen does on closing, ends its stream client session. */
    @Test
    public void destroyedHikvisionPlayerEndsItsSession() throws Exception {
        GA_HIKPlayer player = new GA_HIKPlayer(null);
        player.setPlayerDelegate(new GA_HIKPlayerDelegate() {
            @Override
            public void didPlayFailed(GA_HIKPlayer p, Integer errorCode) {
            }

            @Override
            public void didReceivedMessage(GA_HIKPlayer p, Integer messageCode) {
            }

            @Override
            public void didReceivedDataLength(GA_HIKPlayer p, Integer dataLength) {
            }
        });
        player.startRealPlayer(context(), "rtsp://" + URI.create(base).getAuthority() + "/openUrl/33010000001310000001");
        waitFor(player::isPlaying);
        int session = player.getSessionId();
        player.stopRealPlay(session);
        player.destoryPlayer(session);
        // -5: the stream client has no such session.
        waitFor(() -> GA_StreamClient.getInstance().pauseGetStream(session) == -5);
    }

    /** What can't be watched says why; a task without uploaded video asks before playing back. */
    @Test
    public void refusesWhatCannotBeWatched() throws Exception {
        now(11, -30, -25).addProperty("videoMinCount", 0);
        now(12, -5, -1);
        now(13, -2, 2);
        LRecyclerView list = tasks(center(null), 3);
        row(list, 2).findViewById(R.id.tv_task_video_live).performClick();
        assertEquals("未领取布控球！", ShadowToast.getTextOfLatestToast());
        row(list, 2).findViewById(R.id.tv_task_video_backplay).performClick();
        assertEquals("布控球不在线或未领取布控球！", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.tv_task_video_live).performClick();
        assertEquals("不在任务时间内！", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.tv_task_video_backplay).performClick();
        assertEquals("爆破任务正在进行中！", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.tv_task_video_backplay).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前视频未上传或在上传过程中，请确认是否继续进入视频页面", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tick(10);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EquipListAct.class.getName(), i.getComponent().getClassName());
    }

    /** A task at work that has no link state yet is listed; its playback says the blast is under way. */
    @Test
    public void taskWithoutLinkState() throws Exception {
        now(12, -1, 1).remove("linkState");
        LRecyclerView list = tasks(center(null), 1);
        assertEquals("鼓楼旧城改造第4次爆破", cell(list, 0, R.id.tv_task_name));
        row(list, 0).findViewById(R.id.tv_task_video_backplay).performClick();
        assertEquals("爆破任务正在进行中！", ShadowToast.getTextOfLatestToast());
    }

    /** Dahua: a task with two balls: one is chosen; its recording plays from the task's start, then from the link chosen. */
    @Test
    public void playBackTask() throws Exception {
        Activity center = center(null);
        tasks(center, 0);
        View page = fragment(center, TaskVideoListFrag.class).getView();
        spring2024(page);
        Activity equips = open(page.findViewById(R.id.lrv_task_list), 0, R.id.tv_task_video_backplay, EquipListAct.class);
        assertEquals("鼓楼旧城改造第3次爆破", text(equips, R.id.tv_name));
        row(equips.findViewById(R.id.lrv_list_equip), 0).performClick();
        Activity play = next(equips);
        assertTrue(play instanceof NewVideoPlayAct);
        waitFor(() -> "全部".equals(text(play, R.id.tv_link_name)));
        tick(1000);
        PlayWindow window = play.findViewById(R.id.play_window);
        waitFor(() -> window.getPicture().toString().equals("布控球01 " + at(1716163200000L)));
        play.findViewById(R.id.layout_link).performClick();
        RecyclerView links = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lrv_videotask_link);
        row(links, 3).performClick();
        assertEquals("现场爆破", text(play, R.id.tv_link_name));
        waitFor(() -> window.getPicture().toString().equals("布控球01 " + at(1716172200000L)));
    }

    /** Hikvision: the whole task plays from its start, from the platform's playback address, titled with the task; then the link chosen (loading skipped). */
    @Test
    public void playBackOnHikvision() throws Exception {
        hikvision();
        JsonArray links = new JsonArray();
        links.add(JsonParser.parseString("{\"linkType\": 20, \"startTime\": 1712707200000, \"endTime\": 1712710800000}"));
        links.addAll(task(15).getAsJsonArray("linkList"));
        task(15).add("linkList", links);
        Activity center = center(null);
        tasks(center, 0);
        View page = fragment(center, TaskVideoListFrag.class).getView();
        spring2024(page);
        Activity play = open(page.findViewById(R.id.lrv_task_list), 3, R.id.tv_task_video_backplay, HikVideoBackPlayAct.class);
        waitFor(() -> "鼓楼旧城改造第2次爆破".equals(text(play, R.id.tv_title)));
        waitFor(() -> "全部".equals(text(play, R.id.tv_link_name)));
        waitFor(() -> shown().contains("布控球1 " + at(1712707200000L)));
        play.findViewById(R.id.layout_link).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lrv_videotask_link);
        row(list, 1).performClick();
        assertEquals("现场爆破", text(play, R.id.tv_link_name));
        waitFor(() -> shown().contains("布控球1 " + at(1712710800000L)));
    }
}
