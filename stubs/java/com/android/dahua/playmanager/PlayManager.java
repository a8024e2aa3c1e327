package com.android.dahua.playmanager;

// Stands in for the Dahua play SDK's player. playSingle connects to the server of the camera's
// session (DataAdapteeImpl), finds the channel in the device table (stubvideo.Devices) and plays it:
// one picture (camera name and time) a second, live or through the record spans of a playback
// camera, shown in the PlayWindow and written to <stub.video.out>/<channel>.txt. It reports the
// play states and times to the media listener, window taps to the operation listener, pauses, resumes, seeks and snaps (a JPEG of the
// picture shown).

import android.content.Context;
import android.view.View;

import com.android.business.adapter.DataAdapteeImpl;
import com.mm.Api.DPSPBCamera;
import com.mm.Api.DPSRTCamera;
import com.mm.uc.PlayWindow;

import java.util.List;

import stubvideo.Devices;

public class PlayManager {
    private class Win implements Runnable {
        final int index;
        final DPSRTCamera camera;
        volatile boolean stopped;
        volatile boolean paused;
        volatile boolean played;
        volatile long position;
        volatile long seekTo = -1;
        String picture = "";

        Win(int index, DPSRTCamera camera) {
            this.index = index;
            this.camera = camera;
        }

        @Override
        public void run() {
            status(this, IMediaPlayListener.PlayStatusType.eStreamStartRequest);
            String[] server = DataAdapteeImpl.getInstance().server(camera.getDpHandle());
            Devices.Camera c = Devices.camera(camera.getCameraID());
            if (server == null || !Devices.reach(server[0], Integer.parseInt(server[1])) || c == null || !c.online) {
                status(this, IMediaPlayListener.PlayStatusType.ePlayFailed);
                return;
            }
            List<long[]> spans = camera instanceof DPSPBCamera ? ((DPSPBCamera) camera).getSpans() : null;
            position = spans == null ? System.currentTimeMillis() / 1000 : ((DPSPBCamera) camera).getStart();
            status(this, IMediaPlayListener.PlayStatusType.eStreamPlayed);
            if (spans != null && !spans.isEmpty()) {
                listener().onFileTime(index, spans.get(0)[0], spans.get(spans.size() - 1)[1]);
            }
            while (!stopped) {
                if (seekTo >= 0) {
                    position = seekTo;
                    seekTo = -1;
                }
                if (!paused) {
                    if (spans != null && !inSpans(spans, position)) {
                        long next = nextStart(spans, position);
                        if (next < 0) {
                            status(this, IMediaPlayListener.PlayStatusType.ePlayEnd);
                            return;
                        }
                        position = next;
                    }
                    picture = Devices.picture(c, position);
                    Devices.show(c.id, (spans == null ? "live " : "playback ") + picture);
                    if (window != null && index == 0) {
                        window.show(picture);
                    }
                    if (!played) {
                        played = true;
                        status(this, IMediaPlayListener.PlayStatusType.ePlayFirstFrame);
                    }
                    listener().onPlayTime(index, position);
                    listener().onPlayerTimeAndStamp(index, position);
                    position++;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static boolean inSpans(List<long[]> spans, long t) {
        for (long[] s : spans) {
            if (t >= s[0] && t < s[1]) {
                return true;
            }
        }
        return false;
    }

    private static long nextStart(List<long[]> spans, long t) {
        for (long[] s : spans) {
            if (s[0] > t) {
                return s[0];
            }
        }
        return -1;
    }

    private Win[] wins = new Win[0];
    private PlayWindow window;
    private int selected;
    private IMediaPlayListener mediaListener;
    private IOperationListener operationListener;
    private ITalkListener talkListener;
    private boolean[] audio = new boolean[0];
    private boolean[] ptz = new boolean[0];
    private boolean[] resumeFlag = new boolean[0];
    private int maximized = -1;

    public void init(Context context, int rows, int columns, PlayWindow playWindow) {
        int n = Math.max(1, rows * columns);
        wins = new Win[n];
        audio = new boolean[n];
        ptz = new boolean[n];
        resumeFlag = new boolean[n];
        window = playWindow;
        playWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IOperationListener l = operationListener;
                if (l != null) {
                    l.onWindowSelected(selected);
                }
            }
        });
    }

    public void uninit() {
        for (int i = 0; i < wins.length; i++) {
            stop(i);
        }
        window = null;
    }

    private IMediaPlayListener listener() {
        IMediaPlayListener l = mediaListener;
        return l != null ? l : new IMediaPlayListener();
    }

    private void status(Win w, IMediaPlayListener.PlayStatusType type) {
        Devices.show(w.camera.getCameraID(), "status " + type);
        if (!w.stopped) {
            listener().onPlayeStatusCallback(w.index, type);
        }
    }

    private Win win(int index) {
        return index >= 0 && index < wins.length ? wins[index] : null;
    }

    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        mediaListener = listener;
    }

    public void setOnOperationListener(IOperationListener listener) {
        operationListener = listener;
    }

    public void setOnTalkListener(ITalkListener listener) {
        talkListener = listener;
    }

    public int getSelectedWindowIndex() {
        return selected;
    }

    public View getPositionView(int index) {
        return index >= 0 && index < wins.length ? window : null;
    }

    public synchronized void playSingle(int index, DPSRTCamera camera) {
        stop(index);
        Win w = new Win(index, camera);
        wins[index] = w;
        selected = index;
        Thread t = new Thread(w, "PlayManager-" + index);
        t.setDaemon(true);
        t.start();
    }

    public synchronized void play(int index) {
        Win w = win(index);
        if (w != null && w.stopped) {
            playSingle(w.index, w.camera);
        }
    }

    public synchronized void stop(int index) {
        Win w = win(index);
        if (w != null && !w.stopped) {
            w.stopped = true;
            Devices.show(w.camera.getCameraID(), "stop");
        }
    }

    public int pause(int index) {
        Win w = win(index);
        if (w == null || w.stopped || w.paused) {
            return -1;
        }
        w.paused = true;
        return 0;
    }

    public int resume(int index) {
        Win w = win(index);
        if (w == null || w.stopped || !w.paused) {
            return -1;
        }
        w.paused = false;
        return 0;
    }

    public void seekByTime(int index, long seconds) {
        Win w = win(index);
        if (w != null && !w.stopped && w.camera instanceof DPSPBCamera) {
            w.seekTo = seconds;
            if (!inSpans(((DPSPBCamera) w.camera).getSpans(), seconds)) {
                status(w, IMediaPlayListener.PlayStatusType.eStatusUnknow);
            }
        }
    }

    public boolean isPlaying(int index) {
        Win w = win(index);
        return w != null && !w.stopped && !w.paused;
    }

    public boolean isPause(int index) {
        Win w = win(index);
        return w != null && !w.stopped && w.paused;
    }

    public boolean isPlayed(int index) {
        Win w = win(index);
        return w != null && !w.stopped && w.played;
    }

    public int snapShot(int index, String path, boolean toGallery) {
        Win w = win(index);
        if (w == null || !w.played || window == null) {
            return -1;
        }
        boolean ok = window.snapshot(w.picture, path);
        Devices.show(w.camera.getCameraID(), "snapshot " + path + (ok ? "" : " failed"));
        return ok ? 0 : -1;
    }

    public void openAudio(int index) {
        if (index >= 0 && index < audio.length) {
            audio[index] = true;
        }
    }

    public void closeAudio(int index) {
        if (index >= 0 && index < audio.length) {
            audio[index] = false;
        }
    }

    public boolean isOpenPtz(int index) {
        return index >= 0 && index < ptz.length && ptz[index];
    }

    public int setEnablePtz(int index, boolean enable) {
        if (!isPlaying(index)) {
            return -1;
        }
        ptz[index] = enable;
        return 0;
    }

    public boolean isResumeFlag(int index) {
        return index >= 0 && index < resumeFlag.length && resumeFlag[index];
    }

    public void setResumeFlag(int index, boolean flag) {
        if (index >= 0 && index < resumeFlag.length) {
            resumeFlag[index] = flag;
        }
    }

    public boolean isWindowMax() {
        return maximized >= 0;
    }

    public void maximizeWindow(int index) {
        maximized = index;
    }

    public void resumeWindow(int index) {
        maximized = -1;
    }
}
