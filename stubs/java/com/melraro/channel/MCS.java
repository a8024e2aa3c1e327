package com.melraro.channel;

// Stands in for the TS client's native signalling channel to a platform (MCS): it connects to the
// address it is given and logs in (first message: "LOGIN user epid md5hex shared-epids..."). Every
// later message is "transId dstType dstId" and a newline, then the XML body; a transId of 0 marks a
// notification, -1 a request that wants no answer. Results: 0, 3001 would block, -3010
// unreachable.

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MCS implements TSChannel {
    private final String mIp;
    private final int mPort;
    private final String mUser;
    private final byte[] mPswMd5;
    private final String mEpid;
    private final List<String> mSharedEpids = new ArrayList<>();
    private Link mLink;
    private Thread mLoop;
    private int mNextTransId = 1;
    private final Map<Integer, String> mResponses = new HashMap<>();
    private final LinkedList<String> mNotifies = new LinkedList<>();

    public MCS(Context context, String ip, int port, String user, byte[] pswMd5, String epid, boolean psw) {
        mIp = ip;
        mPort = port;
        mUser = user;
        mPswMd5 = pswMd5;
        mEpid = epid;
    }

    public void addSharedEPID(String epid) {
        mSharedEpids.add(epid);
    }

    public int create() {
        StringBuilder login = new StringBuilder("LOGIN ").append(mUser).append(' ').append(mEpid).append(' ');
        for (byte b : mPswMd5) {
            login.append(String.format("%02x", b));
        }
        for (String epid : mSharedEpids) {
            login.append(' ').append(epid);
        }
        mLink = new Link(mIp, mPort, null, login.toString().getBytes(StandardCharsets.UTF_8));
        return 0;
    }

    public int getConnectStatus() throws IOException {
        int status = mLink.status();
        return status == Link.CONNECTING ? 3001 : status == Link.CONNECTED ? 0 : status - 3000;
    }

    @Override
    public void startLoop() {
        mLoop = new Thread("MCS-loop") {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        int length = mLink.next(200);
                        if (length == -2) {
                            break;
                        }
                        if (length < 0) {
                            continue;
                        }
                        byte[] data = new byte[length];
                        mLink.read(data, 0, length);
                        String message = new String(data, StandardCharsets.UTF_8);
                        int nl = message.indexOf('\n');
                        int transId = Integer.parseInt(message.substring(0, nl).split(" ")[0]);
                        synchronized (MCS.this) {
                            if (transId == 0) {
                                mNotifies.add(message.substring(nl + 1));
                            } else {
                                mResponses.put(transId, message.substring(nl + 1));
                            }
                            MCS.this.notifyAll();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mLink.close();
            }
        };
        mLoop.setDaemon(true);
        mLoop.start();
    }

    @Override
    public void stopLoop() throws InterruptedException {
        if (mLoop != null) {
            mLoop.interrupt();
            mLoop.join();
            mLoop = null;
        }
    }

    @Override
    public int sendRequest(byte dstType, String dstId, String requestBody, int[] responseId) throws IOException {
        int transId;
        synchronized (this) {
            transId = mNextTransId++;
        }
        send(transId, dstType, dstId, requestBody);
        responseId[0] = transId;
        return 0;
    }

    @Override
    public int sendRequestNoResponse(byte dstType, String dstId, String requestBody) throws IOException {
        send(-1, dstType, dstId, requestBody);
        return 0;
    }

    private void send(int transId, byte dstType, String dstId, String body) throws IOException {
        byte[] m = (transId + " " + (dstType & 0xff) + " " + (dstId == null ? "" : dstId) + "\n" + body)
                .getBytes(StandardCharsets.UTF_8);
        mLink.send(m, 0, m.length);
    }

    @Override
    public synchronized int recvResponse(int responseId, String[] response) throws IOException {
        String r = mResponses.remove(responseId);
        if (r == null) {
            return mLink.status() == Link.CONNECTED ? 3001 : -3010;
        }
        response[0] = r;
        return 0;
    }

    @Override
    public int requestWithResponse(byte dstType, String dstId, String[] requestBody) throws InterruptedException, IOException {
        int[] id = new int[1];
        sendRequest(dstType, dstId, requestBody[0], id);
        return awaitResponse(id[0], requestBody);
    }

    /** Waits up to 30 s for the answer to a request: 0, 3003 timed out, -3010 unreachable. */
    synchronized int awaitResponse(int responseId, String[] response) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!mResponses.containsKey(responseId)) {
            long wait = end - System.currentTimeMillis();
            if (wait <= 0 || mLink.status() != Link.CONNECTED) {
                return wait <= 0 ? 3003 : -3010;
            }
            // A closed link wakes nobody, so its status is looked at again at least every 200 ms.
            wait(Math.min(wait, 200));
        }
        response[0] = mResponses.remove(responseId);
        return 0;
    }

    @Override
    public synchronized int recvNotify(String[] notifyBodyOut) throws IOException {
        if (mNotifies.isEmpty()) {
            return mLink.status() == Link.CONNECTED ? 3001 : -3010;
        }
        notifyBodyOut[0] = mNotifies.removeFirst();
        return 0;
    }

    @Override
    public void delete() {
        if (mLink != null) {
            mLink.close();
        }
    }

    /** A client that logs in through MCS always talks to a platform. */
    @Override
    public boolean isPlatform() throws IOException {
        return true;
    }

    @Override
    public String getEPID() throws IOException {
        return mEpid;
    }

    @Override
    public int getPriority() throws IOException {
        return 0;
    }
}
