package hikvision.com.streamclient.jni;

// Stands in for Hikvision's stream client (RTSP to the video platform). A session connects to the
// host and port of the URL it is given (554 when the URL has none); the URL's last path segment is
// the camera's index code in the device table (stubvideo.Devices). The session then delivers to its
// delegate a stream head (type 1) and one frame a second (type 2): live, or the camera's recordings
// between the playback begin and end, then 100 when the playback is over. Head and frames are text:
// "<UTC seconds> <camera index code>". Results: 0, -1 bad URL, -2 unreachable, -3 camera unknown or
// offline, -4 no recording in the window, -5 no such session.

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubvideo.Devices;

public class GA_StreamClient {
    private static final GA_StreamClient sInstance = new GA_StreamClient();

    private class Session extends Thread {
        final int handle;
        final GA_StreamClientDelegate delegate;
        Devices.Camera camera;
        List<long[]> spans;
        volatile long position;
        volatile boolean paused;
        volatile boolean stopped;

        Session(int handle, GA_StreamClientDelegate delegate) {
            super("GA_StreamClient-" + handle);
            setDaemon(true);
            this.handle = handle;
            this.delegate = delegate;
        }

        void deliver(int type, long second) {
            byte[] data = (second + " " + camera.id).getBytes(StandardCharsets.UTF_8);
            delegate.streamClientDelegate(handle, type, data, data.length);
        }

        @Override
        public void run() {
            deliver(1, position);
            while (!stopped) {
                if (!paused) {
                    synchronized (this) {
                        if (spans != null && next(spans, position) != position) {
                            long next = next(spans, position);
                            if (next < 0) {
                                delegate.streamClientDelegate(handle, 100, new byte[0], 0);
                                return;
                            }
                            position = next;
                        }
                        deliver(2, position++);
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private final Map<Integer, Session> mSessions = new HashMap<>();
    private int mNextHandle = 1;

    public static GA_StreamClient getInstance() {
        return sInstance;
    }

    public synchronized int generateSessionHandle(GA_StreamClientDelegate delegate) {
        int handle = mNextHandle++;
        mSessions.put(handle, new Session(handle, delegate));
        return handle;
    }

    private synchronized Session session(int handle) {
        return mSessions.get(handle);
    }

    private static long next(List<long[]> spans, long t) {
        for (long[] s : spans) {
            if (s[1] > t) {
                return Math.max(s[0], t);
            }
        }
        return -1;
    }

    private int connect(Session s, String url) {
        if (s == null) {
            return -5;
        }
        URI uri;
        try {
            uri = URI.create(url);
        } catch (RuntimeException e) {
            return -1;
        }
        String path = uri.getPath();
        if (uri.getHost() == null || path == null || path.isEmpty()) {
            return -1;
        }
        if (!Devices.reach(uri.getHost(), uri.getPort() < 0 ? 554 : uri.getPort())) {
            return -2;
        }
        s.camera = Devices.camera(path.substring(path.lastIndexOf('/') + 1));
        return s.camera == null || !s.camera.online ? -3 : 0;
    }

    public int startGetRealPlayStream(int handle, String url) {
        Session s = session(handle);
        int result = connect(s, url);
        if (result == 0) {
            s.position = System.currentTimeMillis() / 1000;
            s.start();
        }
        return result;
    }

    public int startGetPlayBackStream(GA_ABSTime begin, GA_ABSTime end, int handle, String url) {
        Session s = session(handle);
        int result = connect(s, url);
        if (result != 0) {
            return result;
        }
        s.spans = Devices.records(s.camera, begin.toUTCSeconds(), end.toUTCSeconds());
        if (s.spans.isEmpty()) {
            return -4;
        }
        s.position = s.spans.get(0)[0];
        s.start();
        return 0;
    }

    public int pauseGetStream(int handle) {
        Session s = session(handle);
        if (s == null) {
            return -5;
        }
        s.paused = true;
        return 0;
    }

    public int resumeGetStream(int handle, String url) {
        Session s = session(handle);
        if (s == null) {
            return -5;
        }
        s.paused = false;
        return 0;
    }

    public int seekPlayback(int handle, GA_ABSTime time, String url) {
        Session s = session(handle);
        if (s == null || s.spans == null) {
            return -5;
        }
        long next = next(s.spans, time.toUTCSeconds());
        if (next < 0) {
            return -4;
        }
        synchronized (s) {
            s.position = next;
        }
        return 0;
    }

    public int stopGetStream(int handle) {
        Session s = session(handle);
        if (s == null) {
            return -5;
        }
        s.stopped = true;
        s.interrupt();
        return 0;
    }

    public synchronized void destoryStreamClient(int handle) {
        Session s = mSessions.remove(handle);
        if (s != null) {
            s.stopped = true;
            s.interrupt();
        }
    }
}
