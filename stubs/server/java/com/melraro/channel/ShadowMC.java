package com.melraro.channel;

// Stands in for the native library TSChannel that MC loads: Robolectric, the host here, runs MC's
// native methods through this shadow (robolectric.properties names it). Each handle is one MCS
// channel, which connects to the address it is given and logs in. Results are the native ones,
// before MC shifts them by 3000: 0, 1 would block, 3 timed out, -10 unreachable.

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(MC.class)
public class ShadowMC {
    private static final AtomicInteger sNextHandle = new AtomicInteger(1);
    private static final Map<Integer, MCS> sChannels = new ConcurrentHashMap<>();
    private static final Set<Integer> sLooping = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static int Startup() {
        return 0;
    }

    @Implementation
    protected static void Cleanup() {
    }

    @Implementation
    protected static int llCreate(String addr, int port, String usr, byte[] pwdHash, String epid, String cpid,
                                  String cliType, String cpdData, int onelan, int fixAddr, String src, int[] handle) {
        MCS channel = new MCS(null, addr, port, usr, pwdHash, epid, false);
        channel.create();
        handle[0] = sNextHandle.getAndIncrement();
        sChannels.put(handle[0], channel);
        return 0;
    }

    @Implementation
    protected static int llGetConnectStatus(int handle) throws IOException {
        MCS channel = sChannels.get(handle);
        if (channel == null) {
            return -10;
        }
        int status = channel.getConnectStatus();
        if (status == 0 && sLooping.add(handle)) {
            channel.startLoop();
        }
        return status == 0 ? 0 : status > 0 ? status - 3000 : status + 3000;
    }

    @Implementation
    protected static int llSendRequest(int handle, byte dstType, String dstID, String msgReq, int[] transId)
            throws IOException {
        return shift(sChannels.get(handle).sendRequest(dstType, dstID, msgReq, transId));
    }

    @Implementation
    protected static int llSendRequestNoResponse(int handle, byte dstType, String dstID, String msgReq)
            throws IOException {
        return shift(sChannels.get(handle).sendRequestNoResponse(dstType, dstID, msgReq));
    }

    /**
     * Waits for the answer up to the request timeout (30 s, then 3) instead of saying "would block":
     * MC polls again only after 100 ms of the looper clock, which under Robolectric stands still
     * unless a test moves it.
     */
    @Implementation
    protected static int llRecvResponse(int handle, int transId, String[] response) {
        try {
            return shift(sChannels.get(handle).awaitResponse(transId, response));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 3;
        }
    }

    @Implementation
    protected static int llRecvNotify(int handle, String[] notify) throws IOException {
        return shift(sChannels.get(handle).recvNotify(notify));
    }

    /** MCS keeps notifications in one queue, which llRecvNotify reads. */
    @Implementation
    protected static int llRecvNotifyEx(int handle, int[] transId, String[] notify) {
        return 1;
    }

    @Implementation
    protected static void llCancelResponse(int handle, int transId) {
    }

    @Implementation
    protected static int llGetIsPlatform(int handle, boolean[] isPlatform) throws IOException {
        isPlatform[0] = sChannels.get(handle).isPlatform();
        return 0;
    }

    @Implementation
    protected static int llGetPriority(int handle, int[] priority) throws IOException {
        priority[0] = sChannels.get(handle).getPriority();
        return 0;
    }

    @Implementation
    protected static int llGetUserIndex(int handle, int[] userIndex) {
        userIndex[0] = handle;
        return 0;
    }

    @Implementation
    protected static int llGetCUID(int handle, String[] cuid) throws IOException {
        cuid[0] = sChannels.get(handle).getEPID();
        return 0;
    }

    @Implementation
    protected static void Delete(int handle) {
        MCS channel = sChannels.remove(handle);
        sLooping.remove(handle);
        if (channel != null) {
            try {
                channel.stopLoop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            channel.delete();
        }
    }

    private static int shift(int result) {
        return result == 0 ? 0 : result > 0 ? result - 3000 : result + 3000;
    }
}
