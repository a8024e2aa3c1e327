package stubvideo;

// Shared by the stand-ins for the camera SDKs and video servers (Dahua DSS, Hikvision, the TS
// client): the device table they answer from, and the files their players write what they show to.
// The table is the plain text file named by the system property stub.devices (default
// stubs/data/devices.txt); the output folder is stub.video.out (default <tmp>/video-out).

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Devices {
    public static final class Camera {
        public String id;
        public String group;
        public boolean online;
        /** Daily recording spans, seconds of the day: {start, end}. */
        public final List<int[]> spans = new ArrayList<>();
        public String name;
    }

    public static final class Group {
        public String id;
        public String name;
    }

    public static final class User {
        public String account;
        public String password;
        public String group;
    }

    public static final List<Camera> cameras = new ArrayList<>();
    public static final List<Group> groups = new ArrayList<>();
    public static final List<User> users = new ArrayList<>();

    static {
        File file = new File(System.getProperty("stub.devices", "stubs/data/devices.txt"));
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+", 6);
                if (f[0].equals("camera") && f.length == 6) {
                    Camera c = new Camera();
                    c.id = f[1];
                    c.group = f[2];
                    c.online = f[3].equals("1");
                    for (String span : f[4].split(",")) {
                        String[] se = span.split("-");
                        c.spans.add(new int[]{seconds(se[0]), seconds(se[1])});
                    }
                    c.name = f[5];
                    cameras.add(c);
                } else if (f[0].equals("group") && f.length >= 3) {
                    Group g = new Group();
                    g.id = f[1];
                    g.name = line.trim().split("\\s+", 3)[2];
                    groups.add(g);
                } else if (f[0].equals("user") && f.length >= 4) {
                    User u = new User();
                    u.account = f[1];
                    u.password = f[2].equals("-") ? "" : f[2];
                    u.group = f[3];
                    users.add(u);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("device table " + file.getAbsolutePath(), e);
        }
    }

    private static int seconds(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60;
    }

    public static Camera camera(String id) {
        for (Camera c : cameras) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public static User user(String account) {
        for (User u : users) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** The camera's recordings that overlap [begin, end] (UTC seconds), clipped to it. */
    public static List<long[]> records(Camera c, long begin, long end) {
        List<long[]> out = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(begin * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (long d = day.getTimeInMillis() / 1000; d < end; d += 24 * 3600) {
            for (int[] s : c.spans) {
                long from = Math.max(begin, d + s[0]);
                long to = Math.min(end, d + s[1]);
                if (from < to) {
                    out.add(new long[]{from, to});
                }
            }
        }
        return out;
    }

    /** Opens and closes a TCP connection to host:port; true when something listens there. */
    public static boolean reach(String host, int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), 3000);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    public static File outDir() {
        File dir = new File(System.getProperty("stub.video.out",
                new File(System.getProperty("java.io.tmpdir"), "video-out").getPath()));
        dir.mkdirs();
        return dir;
    }

    /** Appends one shown frame (or player event) to <out>/<player>.txt. */
    public static synchronized void show(String player, String what) {
        File f = new File(outDir(), player.replaceAll("[^A-Za-z0-9_.-]", "_") + ".txt");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f, true), StandardCharsets.UTF_8)) {
            w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + what + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The picture a player shows for a camera at a time, as text. */
    public static String picture(Camera c, long second) {
        return c.name + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(second * 1000));
    }

    private Devices() {
    }
}
