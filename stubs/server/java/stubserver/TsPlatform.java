package stubserver;

// Stands in for the TS video platform that the Melraro client logs in to (MC, whose native
// channels ShadowMC and the MCS/DTC stand-ins replace): TCP on 127.0.0.1:9988 in their framing (a
// little-endian int32 length, then the message). A connection's first message is a login
// ("LOGIN user epid md5hex", checked against the users of the device table; a wrong one is
// closed) or a token the platform handed out for a stream. On a login it answers the XML requests
// ("transId dstType dstId" and a newline, then the XML; transId -1 wants no answer) from the
// device table: stream numbers, live streams, PTZ commands, a camera's recorded files and their
// playback by time. A stream's data connection gets frames of its camera (24-byte DTC header,
// then a 12-byte head with the UTC second, a 28-byte video head, H.264 NAL units, a 12-byte tail):
// live ones every 200 ms until it closes, recorded ones one per minute of recording in the
// window, after which it closes. What it did is written to the players' output (Devices.show).

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import stubvideo.Devices;

public class TsPlatform implements Closeable {
    public static final int PORT = 9988;

    /** A stream handed out: the camera, and the recorded spans to play back (null: live). */
    private static final class Stream {
        Devices.Camera camera;
        List<long[]> spans;
    }

    private final ServerSocket mServer;
    private final List<Socket> mSockets = new CopyOnWriteArrayList<>();
    private final List<Thread> mThreads = new CopyOnWriteArrayList<>();
    private final Map<String, Stream> mStreams = new ConcurrentHashMap<>();
    /** Token pairs for playback from the platform's storage: the one it is told, the one the client brings. */
    private final Map<String, String> mPairs = new ConcurrentHashMap<>();
    private final AtomicInteger mNextToken = new AtomicInteger(1);

    /** Waits up to a minute for the port, which a test run beside this one may hold. */
    public TsPlatform() throws IOException, InterruptedException {
        ServerSocket server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        mServer = server;
        start(() -> {
            try {
                while (true) {
                    Socket s = mServer.accept();
                    mSockets.add(s);
                    start(() -> serve(s));
                }
            } catch (IOException e) {
                // closed
            }
        });
    }

    private void start(Runnable r) {
        Thread t = new Thread(r, "TsPlatform");
        t.setDaemon(true);
        mThreads.add(t);
        t.start();
    }

    @Override
    public void close() throws IOException {
        mServer.close();
        for (Socket s : mSockets) {
            s.close();
        }
        for (Thread t : mThreads) {
            try {
                t.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static byte[] read(DataInputStream in) throws IOException {
        byte[] length = new byte[4];
        in.readFully(length);
        byte[] m = new byte[ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getInt()];
        in.readFully(m);
        return m;
    }

    private static void write(OutputStream out, byte[] m) throws IOException {
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(m.length).array());
        out.write(m);
        out.flush();
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String first = new String(read(in), StandardCharsets.UTF_8);
            if (!first.startsWith("LOGIN ")) {
                Stream stream = mStreams.remove(first);
                if (stream != null) {
                    send(socket.getOutputStream(), stream);
                }
                return;
            }
            String[] login = first.split(" ");
            Devices.User user = Devices.user(login[1]);
            if (user == null || !md5(user.password).equals(login[3])) {
                return;
            }
            String address = socket.getLocalAddress().getHostAddress();
            while (true) {
                String m = new String(read(in), StandardCharsets.UTF_8);
                int nl = m.indexOf('\n');
                String[] head = m.substring(0, nl).split(" ", 3);
                String answer = answer(head.length > 2 ? head[2] : "", parse(m.substring(nl + 1)), address);
                if (!head[0].equals("-1")) {
                    write(socket.getOutputStream(), (head[0] + " " + head[1] + " " + head[2] + "\n" + answer)
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the client went away, or the platform closed
        }
    }

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
                .getDocumentElement();
    }

    /** The first child element of e with the tag given (null: any). */
    private static Element child(Element e, String tag) {
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static long number(Element e, String name) {
        return Long.parseLong(e.getAttribute(name));
    }

    /** The answer to a request (M, C, Res and Param; OSets/Res names a camera or carries the operation). */
    private String answer(String dst, Element m, String address) {
        Element res = child(child(m, "C"), "Res");
        Element other = child(child(m, "OSets"), "Res");
        String op = res.getAttribute("OptID");
        Element param = child(res, "Param");
        if (op.equals("C_SCHEDULER_OpenChannel")) {
            op = other.getAttribute("OptID");
            param = child(other, "Param");
        }
        Devices.Camera c = Devices.camera(dst.isEmpty() && other != null ? other.getAttribute("OID") : dst);
        String token = String.valueOf(mNextToken.getAndIncrement());
        String stream = "IP=\"" + address + "\" Port=\"" + PORT + "\" Token=\"" + token + "\"";
        if (op.equals("C_SCHEDULER_RequestTokenPair")) {
            mPairs.put(token, token + "-2");
            return reply(op, 0, "IP=\"" + address + "\" Port=\"" + PORT + "\" Token1=\"" + token + "\" Token2=\"" + token + "-2\"", "");
        }
        if (c == null) {
            return reply(op, -101, "", "");
        }
        if (op.startsWith("C_PTZ_")) {
            Devices.show(c.id, "PTZ " + op + " speed " + param.getAttribute("Speed"));
            return null;
        }
        boolean cloud = op.equals("C_CSS_VODTime");
        if (!c.online && !cloud) {
            return reply(op, -100, "", "");
        }
        if (op.equals("F_IV_SupportedStreamNum")) {
            return reply(op, 0, "Value=\"1\"", "");
        }
        Stream s = new Stream();
        s.camera = c;
        if (op.equals("C_SCHEDULER_StartStream")) {
            mStreams.put(token, s);
            return reply(op, 0, stream, "");
        }
        if (!op.equals("C_SG_QueryRecordFiles") && !op.equals("C_SG_VODByTime_PushMode") && !cloud) {
            return reply(op, -1, "", "");
        }
        List<long[]> records = Devices.records(c, number(param, "Begin"), number(param, "End"));
        if (op.equals("C_SG_QueryRecordFiles")) {
            StringBuilder files = new StringBuilder();
            SimpleDateFormat name = new SimpleDateFormat("yyyyMMddHHmmss");
            for (long[] r : records.subList(0, (int) Math.min(records.size(), number(param, "Count")))) {
                String file = name.format(r[0] * 1000) + "-" + name.format(r[1] * 1000) + ".mp4";
                Devices.show(c.id, "record " + file);
                files.append("<File Name=\"").append(file).append("\" Path=\"/").append(c.id).append("/\" Size=\"")
                        .append((r[1] - r[0]) * 1000).append("\" Begin=\"").append(r[0]).append("\" End=\"").append(r[1])
                        .append("\"><Reason>Timer</Reason></File>");
            }
            return reply(op, 0, "Continue=\"" + (records.size() > number(param, "Count") ? 1 : 0) + "\"", files.toString());
        }
        if (records.isEmpty()) {
            return reply(op, 2024, "", "");
        }
        s.spans = records;
        if (cloud) {
            String pair = mPairs.remove(param.getAttribute("Token"));
            mStreams.put(pair == null ? token : pair, s);
            return reply(op, 0, "ID=\"" + token + "\"", "");
        }
        mStreams.put(token, s);
        return reply(op, 0, stream, "");
    }

    private static String reply(String op, int error, String attributes, String children) {
        return "<M Type=\"ComRsp\"><C SPError=\"0\"><Res OptID=\"" + op + "\" Error=\"" + error + "\"><Param "
                + attributes + ">" + children + "</Param></Res></C></M>";
    }

    /** Sends the stream's frames: live ones until the client goes, recorded ones until the last. */
    private void send(OutputStream out, Stream s) throws IOException, InterruptedException {
        Devices.show(s.camera.id, (s.spans == null ? "live" : "playback") + " stream");
        int no = 0;
        if (s.spans == null) {
            long start = System.currentTimeMillis();
            while (true) {
                write(out, frame(s.camera, no, (int) (System.currentTimeMillis() - start), System.currentTimeMillis() / 1000));
                no++;
                Thread.sleep(200);
            }
        }
        for (long[] span : s.spans) {
            for (long second = span[0]; second < span[1]; second += 60) {
                write(out, frame(s.camera, no, no * 40, second));
                no++;
            }
        }
    }

    /** Frame no of a camera's picture at the second given; every tenth one is a key frame. */
    private static byte[] frame(Devices.Camera c, int no, int millis, long second) {
        byte[] picture = Devices.picture(c, second).getBytes(StandardCharsets.UTF_8);
        boolean key = no % 10 == 0;
        byte[] nal = key ? new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x38, (byte) 0x80, 0, 0, 0, 1, 0x65}
                : new byte[]{0, 0, 0, 1, 0x41};
        ByteBuffer b = ByteBuffer.allocate(24 + 12 + 28 + nal.length + picture.length + 12).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).put((byte) (key ? 1 : 0)).putShort((short) 0).putInt(no).putInt(millis).putInt((int) second)
                .putShort((short) 640).putShort((short) 360).putInt(0);
        b.putInt((int) second).position(b.position() + 8 + 28);
        b.put(nal).put(picture);
        return b.array();
    }

    private static String md5(String password) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
