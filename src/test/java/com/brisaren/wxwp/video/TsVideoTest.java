package com.brisaren.wxwp.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.view.TextureView;
import android.widget.SeekBar;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.videoconter.BackPlayAct2;
import com.brisaren.wxwp.ui.activity.videoconter.VideoCenterPlayAct;
import com.brisaren.wxwp.utils.Utils;
import com.melraro.channel.RxChannelWrapper;
import com.melraro.channel.TSChannelWrapper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.subscribers.TestSubscriber;

import stubserver.TsPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orphan TS video centre, opened from the Intent its code reads, against the TS platform stand-in. */
public class TsVideoTest extends VideoBase {
    private static final long HOUR = 3600000;
    private TsPlatform platform;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Logs in to the app, then opens the screen for a camera (and a playback window). */
    private <T extends Activity> T open(Class<T> cls, String camera, String name, long from, long to) throws Exception {
        login("zhangwei", "Police@123");
        Intent i = new Intent(context(), cls).putExtra("channelId", camera).putExtra("channelName", name)
                .putExtra("startDate", from).putExtra("endDate", to);
        ActivityController<T> c = Robolectric.buildActivity(cls, i);
        opened.add(c);
        return c.setup().get();
    }

    /** The screens leave (which logs their channels out) before the platform stops. */
    @After
    public void stopPlatform() throws Exception {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        if (platform != null) {
            platform.close();
        }
    }

    /** Live: a camera ball plays live from the platform; held up, it turns up, then stops. */
    @Test
    public void watchLive() throws Exception {
        platform = new TsPlatform();
        VideoCenterPlayAct live = open(VideoCenterPlayAct.class, "151030000000001", "TS布控球1", 0, 0);
        assertEquals("TS布控球1", text(live, R.id.tv_name));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> shown().contains("live stream"));
        waitFor(() -> !loading.isShowing());
        assertEquals("正在加载视频...", shadowOf(loading).getMessage().toString());
        live.findViewById(R.id.tv_aperture).performClick();
        tick(10);
        live.findViewById(R.id.bt_top).performClick();
        waitFor(() -> shown().contains("PTZ C_PTZ_StartTurnUp speed 50"));
        tick(1000);
        waitFor(() -> shown().contains("PTZ C_PTZ_StopTurn"));
    }

    /** Playback: the camera's recordings in the window are listed; play starts at the first one and goes on to the next. */
    @Test
    public void playBack() throws Exception {
        platform = new TsPlatform();
        long day = Utils.getTodayZero() - 24 * HOUR;
        BackPlayAct2 play = open(BackPlayAct2.class, "151030000000002", "TS布控球2", day + 7 * HOUR, day + 15 * HOUR);
        assertEquals("TS布控球2", text(play, R.id.tv_taskName));
        // The bar dragged before anything has loaded.
        SeekBar progress = play.findViewById(R.id.progress_bar);
        shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
        // The host draws no views, so the player's view gets the texture that drawing it would give it.
        ((TextureView) play.findViewById(R.id.surface_view)).setSurfaceTexture(new SurfaceTexture(false));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "正在加载视频...".equals(shadowOf(loading).getMessage().toString()));
        tick(500);
        tick(500);
        assertEquals(Utils.getCurrentTime("yy-MM-dd HH:mm:ss", new Date(day + 7 * HOUR)), text(play, R.id.tv_startTime));
        String date = Utils.getCurrentTime("yyyyMMdd", new Date(day));
        assertTrue(shown().contains("record " + date + "080000-" + date + "120000.mp4\n"));
        assertTrue(shown().contains("record " + date + "140000-" + date + "150000.mp4\n"));
        waitFor(() -> ShadowToast.showedToast("选中时间没有视频, 已自动跳转"));
        waitFor(() -> progress.getProgress() >= 87);
        play.findViewById(R.id.tv_play_pause).performClick();
        assertEquals("播放", text(play, R.id.tv_play_pause));
    }

    /** A picture taken while the recording still loads is saved once it shows. */
    @Test
    public void snapshotWhileLoading() throws Exception {
        platform = new TsPlatform();
        long day = Utils.getTodayZero() - 24 * HOUR;
        BackPlayAct2 play = open(BackPlayAct2.class, "151030000000002", "TS布控球2", day + 7 * HOUR, day + 15 * HOUR);
        ((TextureView) play.findViewById(R.id.surface_view)).setSurfaceTexture(new SurfaceTexture(false));
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        pictures.mkdirs();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "正在加载视频...".equals(shadowOf(loading).getMessage().toString()));
        tick(500);
        tick(500);
        // Tapped until the stream is there to take it from.
        waitFor(() -> {
            play.findViewById(R.id.tv_catch_screen).performClick();
            return ShadowToast.showedToast("抓拍成功,请前往手机相册查看!");
        });
        waitFor(() -> pictures.list().length == 1);
    }

    /** A window in which the camera recorded nothing is played from the platform's storage, which says there is no recording. */
    @Test
    public void nothingRecorded() throws Exception {
        platform = new TsPlatform();
        long day = Utils.getTodayZero() - 24 * HOUR;
        open(BackPlayAct2.class, "151030000000002", "TS布控球2", day + 19 * HOUR, day + 21 * HOUR);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "正在加载视频...".equals(shadowOf(loading).getMessage().toString()));
        tick(500);
        waitFor(() -> "该时间点没有录像".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A channel that does nothing has no notifications: polling it hands out none and fails nothing. */
    @Test
    public void inertChannelHasNoNotifications() throws Exception {
        RxChannelWrapper channel = new RxChannelWrapper(new TSChannelWrapper());
        TestSubscriber<String> notes = channel.getNotify().test();
        channel.doLogin((c, e) -> 0).blockingGet();
        Thread.sleep(500);
        notes.assertNoErrors().assertNoValues();
        channel.release();
    }
}
