/*
 * Wraps a native link channel, held as the integer handle mHMC, and drives it from a background
 * HandlerThread. startLoop starts that thread, and its MCHandler runs a message state machine:
 * WHAT_CREATE opens the link, WHAT_PROB_CREATE polls the connect status, then WHAT_RECV_NOTIFY and
 * WHAT_ONELAN_LOOP poll events and tick until a failure destroys the channel and, with
 * auto-reconnect, recreates it. requestWithResponse parks the calling thread on an entry in
 * mArray, keyed by transaction ID, until the handler's response poll fills it and wakes it.
 * Nonzero native results are shifted 3000 away from zero, and lifecycle changes go out as local
 * broadcasts.
 */
package com.melraro.channel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.melraro.log.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MC implements TSChannel {
    static {
        // The native methods below resolve against this library, so loading it in the static
        // initializer makes them available before any MC method runs; a missing library fails
        // class initialization instead.
        System.loadLibrary("TSChannel");
    }

    // SDK基础函数声明
    private static native void Delete(int nHMC);

    private static native int Startup();

    private static native int GetDNSStatus(int nHMC);

    private static native void Cleanup();

    // TS链路扩展SDK函数声明
    private static native int llCreate(String pszAddr, int nPort, String pszUsr,
                                       byte[] bytPwdHash, String pszEpid, String pszCpid,
                                       String pszCliType, String pszCpdData, int nOnelan,
                                       int nFixAddr, String pszSrc, int[] pnHMC);

    /**
     * On success the transaction ID that pairs a later llRecvResponse with this request comes back
     * in pnTransID[0], which is what requestWithResponse registers in mArray.
     */
    private static native int llSendRequest(int nHMC, byte dstType, String dstID,
                                            String msgReq, int[] pnTransID);

    private static native int llSendRequestNoResponse(int nHMC, byte dstType, String dstID,
                                                      String msgReq);

    /**
     * The receive calls are polled: the handler treats native 1, which becomes E_WOULDBLOCK after
     * shifting, as nothing ready yet and retries later.
     */
    private static native int llRecvResponse(int nHMC, int nTransID, String[] ppszMsgRsp);

    private static native int llRecvResponseNoTransID(int nHMC, int[] pnTransID,
                                                      String[] ppszMsgRsp);

    private static native int llRecvNotifyEx(int nHMC, int[] pnTransID, String[] ppszMsgNtf);

    private static native int llRecvNotify(int nHMC, String[] ppszMsgNtf);

    private static native int llRun(int nHMC);

    private static native int llCreateByProxy(String pszAddr, int nPort, String pszUsr,
                                              byte[] bytPwdHash, String pszEpid, String pszCpid,
                                              String pszCliType, String pszCpdData, int nOnelan,
                                              int nFixAddr, String pszSrc, String proxytype, String addr,
                                              int port, String user, String pwd, int[] pnHMC);

    private static native void llCancelResponse(int hmc, int transid);

    private static native void llSetRequestTimeOut(int nHMC, int nTimeOut);

    private static native void llSetMaxSendListLen(int nHMC, int nMaxLen);

    private static native int llGetConnectStatus(int nHMC);

    private static native int llGetEPID(int nHMC, String[] ppszEPID);

    private static native int llGetIsPlatform(int nHMC, boolean[] pbIsPlatform);

    private static native int llGetPriority(int nHMC, int[] pnPriority);

    private static native int llGetUserIndex(int nHMC, int[] pnUserIndex);

    private static native int llGetCUID(int nHMC, String[] ppszCUID);


    /**
     * Native codes reach callers shifted by E_OFFSET: native 1 becomes 3001 here, native 3 becomes
     * E_REQTIMEOUT (3003) and native -10 becomes E_UNREACHABLE (-3010); E_OK (0) is never shifted.
     */
    public static final int E_WOULDBLOCK = (3000 + 1);
    public static final int E_REQTIMEOUT = (3000 + 3);
    public static final int E_UNREACHABLE = (-3000 - 10);
    public static final int E_OK = 0;
    private static final String TAG_REQ = "MC_REQ";
    private static final String TAG_RSP = "MC_RSP";
    private static final String TAG = "MC";
    private static final int E_OFFSET = 3000;
    // MC 相关信息
    private MCInfo mInfo;
    /**
     * Native channel handle; 0 means no live channel, and checkValid turns every handle-based call
     * into an IOException while it is 0.
     */
    private int mHMC;


    /**
     * Pending blocking requests keyed by transaction ID. Every access is wrapped in synchronized
     * (mArray) because requester threads add and remove entries while the handler thread reads
     * them.
     */
    SparseArray<RequestResponseInfo> mArray = new SparseArray<>();
    /**
     * Handler of the loop thread; null before startLoop finishes and after either stop method,
     * which is why requestWithResponse reads it into a local once.
     */
    private Handler mHandler;

    private Context mContext;
    /**
     * When set, notifications go to this listener on the handler thread instead of being
     * broadcast.
     */
    private OnEventListener mOnEventListener;

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public MCInfo getInfo() {
        return mInfo;
    }

    /**
     * startLoop replaces whatever handler is set here with a new MCHandler bound to its own
     * thread.
     */
    public void setHandler(MCHandler handler) {
        mHandler = handler;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Drops queued notify polls; since each poll reposts itself, removing them stops the chain
     * until startRecvNotify is called. Both methods need a non-null handler.
     */
    public void stopRecvNotify() {
        mHandler.removeMessages(MCHandler.WHAT_RECV_NOTIFY);
    }

    /**
     * Seeds a new poll chain with a fresh one-slot buffer; calling it while a chain is already
     * running starts a second, parallel chain.
     */
    public void startRecvNotify() {
        mHandler.obtainMessage(MCHandler.WHAT_RECV_NOTIFY, new String[1]).sendToTarget();
    }

    /**
     * Runs every channel step on its looper's thread, so native calls made from here are
     * serialized. Steps are chained only through messages: each case posts the next step or
     * reposts itself, often with a delay.
     */
    public static class MCHandler extends Handler {
        public static final int WHAT_ERROR = 0;
        public static final int WHAT_CREATE = 1;
        public static final int WHAT_PROB_CREATE = 2;
        public static final int WHAT_RECV_NOTIFY = 3;
        public static final int WHAT_RECV_RESPONSE = 4;
        public static final int WHAT_ONELAN_LOOP = 5;
        public static final int WHAT_DESTORY = -1;
        /**
         * One more than the highest built-in code (WHAT_ONELAN_LOOP = 5); the switch ignores any
         * code it does not know.
         */
        public static final int WHAT_EXTRA_OFFSET = 6;

        /**
         * Weak so queued messages do not keep the MC alive; once it is collected every message is
         * ignored.
         */
        WeakReference<MC> mMCRef;

        public MCHandler(MC mc) {
            mMCRef = new WeakReference<>(mc);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MC mc = mMCRef.get();
            if (mc == null) {
                return;
            }

            switch (msg.what) {
                case WHAT_DESTORY:
                    mc.delete();
                    break;
                // arg1 is the step that failed and arg2 the shifted error; both are only handed to
                // onErrorOccur, which does nothing unless a subclass overrides it.
                case WHAT_ERROR: {
                    int errorCode = msg.arg2;
                    int errorType = msg.arg1;
                    onErrorOccur(errorCode, errorType);
                }
                break;
                case WHAT_CREATE: {
                    // The proxy flag chooses the native create call; both store the new handle in
                    // mHMC on success and return a shifted error otherwise.
                    int createResult = mc.mInfo.isUseProxy ? mc.createByProxy() : mc.create();
                    if (createResult != 0) {
                        // arg1 carries WHAT_CREATE as the error type and arg2 the shifted result.
                        // With auto-reconnect on, another create is scheduled.
                        obtainMessage(WHAT_ERROR, msg.what, createResult).sendToTarget();
                        if (mc.mInfo.mAutoReconnect) {
                            sendEmptyMessageDelayed(WHAT_CREATE, 1000);
                        }
                    } else {
                        // Success moves on to polling the connect status; that step does not read
                        // arg1 or arg2.
                        obtainMessage(WHAT_PROB_CREATE, msg.what, createResult).sendToTarget();
                    }
                }
                break;
                case WHAT_PROB_CREATE: {
                    try {
                        // Without an active, connected network the native status is not queried at
                        // all and -3001 is used, which is neither E_OK nor E_WOULDBLOCK and so
                        // takes the failure branch below.
                        ConnectivityManager manager = (ConnectivityManager) mc.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        int status;
                        if (isConnected) {
                            Log.i(TAG_REQ, "connection lost...");
                            // getConnectStatus also refreshes mInfo from the native side and
                            // raises mStatus when the native call returns 0.
                            status = mc.getConnectStatus();
                        } else {
                            status = -3001;
                        }

                        // Still connecting: the handler thread sleeps 100 ms, holding up every
                        // other message, then re-queues this step. Three E_WOULDBLOCK results in a
                        // row delay the next step by about 300 ms.
                        if (status == MC.E_WOULDBLOCK) {
                            Thread.sleep(100);
                            obtainMessage(WHAT_PROB_CREATE).sendToTarget();
                        } else if (status == MC.E_OK) {
                            // Connected: starts the notify poll chain with a one-slot buffer and
                            // the one-second tick, then announces the result 0 together with the
                            // handle.
                            obtainMessage(WHAT_RECV_NOTIFY, new String[1]).sendToTarget();
                            sendEmptyMessageDelayed(WHAT_ONELAN_LOOP, 1000);

                            Intent intent = new Intent("action_mc_created");
                            intent.putExtra("extra_create_result", status);
                            intent.putExtra("extra_context", mc.mHMC);
                            mc.sendBroadcast(intent);

                        } else {
                            // Failure goes out under the same action with the nonzero status, so
                            // receivers tell success from failure by extra_create_result.
                            Intent intent = new Intent("action_mc_created");
                            intent.putExtra("extra_create_result", status);
                            intent.putExtra("extra_context", mc.mHMC);
                            mc.sendBroadcast(intent);
                            Log.w(TAG, String.format("getConnectStatus result : %d", status));
                            // With auto-reconnect on, the current handle is released before a
                            // fresh WHAT_CREATE runs one second later.
                            if (mc.mInfo.mAutoReconnect) {
                                mc.delete();
                                this.sendEmptyMessageDelayed(WHAT_CREATE, 1000);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
                case WHAT_RECV_NOTIFY: {
                    // The same one-slot buffer travels from poll to poll, and each event lands in
                    // pszEvent[0].
                    String[] pszEvent = (String[]) msg.obj;
                    int nError = 0;
                    try {
                        // nError stays 0 if recvNotify throws, which it does once the handle has
                        // been zeroed, so channelBroken then logs 0.
                        nError = mc.recvNotify(pszEvent);
                        if (nError == E_OK) {
                            onEventOccur(pszEvent[0]);
                            // Cleared before the buffer is reused; a ready event re-polls at once,
                            // so a burst of notifications is drained back to back.
                            pszEvent[0] = null;
                            obtainMessage(WHAT_RECV_NOTIFY, pszEvent).sendToTarget();
                        } else if (nError == MC.E_WOULDBLOCK) {
                            // Nothing pending: poll again in 100 ms.
                            sendMessageDelayed(obtainMessage(WHAT_RECV_NOTIFY, pszEvent), 100);
                        } else {
                            // Any other code ends the channel, including a negative one that also
                            // lowered mStatus inside recvNotify.
                            channelBroken(mc, nError);
                        }
                    } catch (IOException e) {
                        channelBroken(mc, nError);
                        e.printStackTrace();
                    }
                }
                break;
                case WHAT_RECV_RESPONSE: {
                    // The response slot is fresh on each pass, while the transaction ID travels in
                    // arg1.
                    String[] pszResponse = new String[1];
                    try {
                        int nTransID = msg.arg1;
                        int nError = mc.recvResponse(nTransID, pszResponse);
                        RequestResponseInfo requestResponseInfo;
                        // A missing entry means the requester is gone, because delete() or
                        // stopLoop() cleared the table.
                        synchronized (mc.mArray) {
                            requestResponseInfo = mc.mArray.get(nTransID);
                        }

                        if (nError == MC.E_WOULDBLOCK) {
                            if (requestResponseInfo == null) {
                                // With no one waiting, the native side is told to drop the pending
                                // response and this poll chain stops.
                                mc.cancelResponse(nTransID);
                                Log.i(TAG_RSP, String.format("response %d is canceled!!!!", nTransID));
                                break;
                            }
                            // Entry still present: poll again in 100 ms with the same ID.
                            sendMessageDelayed(obtainMessage(WHAT_RECV_RESPONSE, nTransID, 0), 100);
                        } else {
                            if (requestResponseInfo == null) {
                                Log.i(TAG, String.format("recvResponse is canceled by user: %d", nTransID));
                                break;
                            }
                            // mMsgResp is set only on success; any other code, E_REQTIMEOUT
                            // included, reaches the requester through mErrorCode, and mDone plus
                            // notify ends its wait loop.
                            synchronized (requestResponseInfo) {
                                requestResponseInfo.mErrorCode = nError;
                                if (nError == E_OK) {
                                    requestResponseInfo.mMsgResp = pszResponse[0];
                                }
                                requestResponseInfo.mDone = true;
                                requestResponseInfo.notify();
                                Log.i(TAG_RSP, String.format("response %d is fetched!!!!", nTransID));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case WHAT_ONELAN_LOOP: {
                    try {
                        // Throws once the handle is zeroed; the exception skips the repost, so the
                        // one-second tick ends with the channel.
                        mc.checkValid();
                        BCC.loop();
                        sendEmptyMessageDelayed(WHAT_ONELAN_LOOP, 1000);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }

        /**
         * Tears down after a failed notify poll: announces the break with the handle, drops queued
         * polls and ticks, and queues WHAT_DESTORY at once, so it runs before the reconnect, which
         * is only scheduled one second later.
         */
        private void channelBroken(MC mc, int nError) {
            android.util.Log.e(TAG, String.format("recvNotifyError:%d, try reconnect.", nError));
            Intent intent = new Intent("action_channel_broken");
            intent.putExtra("extra_context", mc.mHMC);
            mc.sendBroadcast(intent);
            removeMessages(WHAT_ONELAN_LOOP);
            removeMessages(WHAT_RECV_NOTIFY);
            removeMessages(WHAT_RECV_RESPONSE);

            sendEmptyMessage(WHAT_DESTORY);
            if (mc.mInfo.mAutoReconnect) {
                sendEmptyMessageDelayed(WHAT_CREATE, 1000);
            }
        }

        /**
         * Protected so a subclass can route events; by default a set listener wins, and without
         * one a local broadcast carries the handle and the raw event text.
         */
        protected void onEventOccur(String pszEvent) {
            MC mc = mMCRef.get();
            if (mc == null) {
                return;
            }
            OnEventListener listener = mc.mOnEventListener;
            if (listener != null) {
                listener.onEvent(pszEvent);
            } else {
                Intent intent = new Intent("action_receive_event");
                intent.putExtra("extra_context", mc.mHMC);
                intent.putExtra("extra_event_body", pszEvent);
                mc.sendBroadcast(intent);
            }

        }

        /**
         * Receives the failed step and shifted error from WHAT_ERROR; the body here is empty.
         */
        protected void onErrorOccur(int errorCode, int errorType) {

        }
    }

    /**
     * Connection settings plus values fetched after login. mStatus counts successful connect
     * checks minus negative notify errors, and isLogined() treats any value above 0 as logged in.
     */
    public static class MCInfo {
        public String mAddr;
        public int mPort;
        public String mUsr;
        /**
         * Always 16 bytes; the constructors and create copy exactly the first 16 bytes of the
         * caller's array into it.
         */
        byte[] mBinPwdHash = new byte[16];
        public String mEpid;
        public String mClientType;
        public boolean mFixAddr;
        boolean mIA;
        String mCpszUserData;
        boolean mAutoReconnect;

        public boolean mIsPlatform;
        int mPriority;
        int mUsrIdx;
        String mCuid;

        int mHMC;

        int mStatus = 0;

        /**
         * Proxy settings matter only while isUseProxy is set, which makes WHAT_CREATE call
         * createByProxy; createByProxy also sets the flag after success.
         */
        public boolean isUseProxy = false;
        public String proxyType = "";
        public String proxyAddr = "";
        public int proxyPort = 0;
        public String proxyUser = "";
        public String proxyPwd = "";

    }

    /**
     * One blocking request: the requester waits on this object's monitor until mDone is set, then
     * reads mErrorCode and, on success, mMsgResp.
     */
    public static class RequestResponseInfo {
        byte mDstType;
        String mDstID;
        String mMsgReq;
        String mMsgResp;
        int mErrorCode = 0;
        boolean mDone;

        public RequestResponseInfo(byte dstType, String dstID, String msgReq) {
            mDstType = dstType;
            mDstID = dstID;
            mMsgReq = msgReq;
        }
    }

    /**
     * Does nothing unless auto-reconnect is on and a handler exists. Otherwise clears every queued
     * message and callback, then after one second releases the handle and recreates through
     * llCreate directly, without proxy or error shifting; only a 0 result stores the handle and
     * starts status polling.
     */
    private void tryAutoReconnect() {
        final Handler handler = mHandler;
        if (mInfo.mAutoReconnect && handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Delete(mHMC);
                    mHMC = 0;
                    int[] handles = new int[1];
                    int result = llCreate(mInfo.mAddr, mInfo.mPort, mInfo.mUsr, mInfo.mBinPwdHash,
                            mInfo.mEpid, "", mInfo.mClientType,
                            mInfo.mCpszUserData, 1,
                            mInfo.mFixAddr ? 1 : 0, "", handles);
                    if (result == 0) {
                        mHMC = handles[0];
                        mInfo.mHMC = mHMC;
                        handler.obtainMessage(MCHandler.WHAT_PROB_CREATE, 0, 0).sendToTarget();
                    } else {
                        Log.w(TAG, String.format("llCreate result :%d.", result));
                    }
                }
            }, 1000);
        }
    }

    /**
     * Defaults to empty user data and auto-reconnect on.
     */
    public MC(Context context, String addr, int port, String usr, byte[] binPwdHash, String epid,
              String clientType, boolean fixAddr) {
        this(context, addr, port, usr, binPwdHash, epid, clientType, fixAddr, true);
    }

    public MC(Context context, String addr, int port, String usr, byte[] binPwdHash, String epid,
              String clientType, boolean fixAddr, boolean autoReconnect) {
        this(context, addr, port, usr, binPwdHash, epid, clientType, "", fixAddr, autoReconnect);
    }

    /**
     * Unlike the overload above, this one leaves auto-reconnect off.
     */
    public MC(Context context, String addr, int port, String usr, byte[] binPwdHash, String epid,
              String clientType, String cpszUserData, boolean fixAddr) {
        this(context, addr, port, usr, binPwdHash, epid, clientType, cpszUserData, fixAddr, false);
    }

    /**
     * Only stores settings; no native call happens until startLoop or create runs. binPwdHash must
     * hold at least 16 bytes, or arraycopy throws.
     */
    public MC(Context context, String addr, int port, String usr, byte[] binPwdHash, String epid,
              String clientType, String cpszUserData, boolean fixAddr, boolean autoReconnect)
    {
        // The application context outlives the caller's component and serves the local broadcasts
        // and the connectivity check.
        mContext = context.getApplicationContext();
        mInfo = new MCInfo();
        mInfo.mAddr = addr;
        mInfo.mPort = port;
        mInfo.mUsr = usr;
        System.arraycopy(binPwdHash, 0, mInfo.mBinPwdHash, 0, 16);
        mInfo.mEpid = epid;
        mInfo.mClientType = clientType;
        mInfo.mFixAddr = fixAddr;
        mInfo.mAutoReconnect = autoReconnect;
        mInfo.mCpszUserData = cpszUserData;
    }

    /**
     * Same as the constructor above plus proxy settings; useProxy makes WHAT_CREATE go through
     * createByProxy.
     */
    public MC(Context context, String addr, int port, String usr, byte[] binPwdHash, String epid,
              String clientType, String cpszUserData, boolean fixAddr, boolean autoReconnect, boolean useProxy,
              String proxyType, String proxyAddr, int proxyPort,
              String proxyUser, String proxyPwd)
    {
        mContext = context.getApplicationContext();
        mInfo = new MCInfo();
        mInfo.mAddr = addr;
        mInfo.mPort = port;
        mInfo.mUsr = usr;
        System.arraycopy(binPwdHash, 0, mInfo.mBinPwdHash, 0, 16);
        mInfo.mEpid = epid;
        mInfo.mClientType = clientType;
        mInfo.mFixAddr = fixAddr;
        mInfo.mAutoReconnect = autoReconnect;
        mInfo.mCpszUserData = cpszUserData;

        //proxy
        mInfo.isUseProxy = useProxy;

        mInfo.proxyType = proxyType;
        mInfo.proxyAddr = proxyAddr;
        mInfo.proxyPort = proxyPort;
        mInfo.proxyUser = proxyUser;
        mInfo.proxyPwd = proxyPwd;
    }



    /**
     * Local broadcasts stay inside this app's process; false means there was no context or no
     * receiver matched.
     */
    private boolean sendBroadcast(Intent intent) {
        if (mContext != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
            return localBroadcastManager.sendBroadcast(intent);
        }
        return false;
    }

    /**
     * Recreates from the stored settings; WHAT_CREATE calls this or createByProxy on every
     * attempt, reconnects included.
     */
    public int create() {
        return create(mInfo.mAddr, mInfo.mPort, mInfo.mUsr, mInfo.mBinPwdHash, mInfo.mEpid, mInfo.mClientType, mInfo.mFixAddr);
    }

    public int createByProxy(){
        return createByProxy(mInfo.mAddr, mInfo.mPort, mInfo.mUsr, mInfo.mBinPwdHash, mInfo.mEpid, mInfo.mClientType, mInfo.mFixAddr,
                mInfo.proxyType, mInfo.proxyAddr, mInfo.proxyPort, mInfo.proxyUser, mInfo.proxyPwd);
    }

    /**
     * Starts the loop thread at background priority and blocks the caller until that thread has
     * built its MCHandler.
     */
    @Override
    public void startLoop() {
        // The handler is created in onLooperPrepared so that it binds to this thread's looper
        // rather than the caller's.
        mHandleThread = new HandlerThread(TAG) {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
            }

            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
                MC.this.mHandler = new MCHandler(MC.this);
                synchronized (MC.this) {
                    // Wakes startLoop, which waits on the same MC monitor.
                    MC.this.notify();
                }
            }
        };
        mHandleThread.start();
        Thread.yield();
        synchronized (this) {
            // Loops on the field rather than waiting once, so a wake-up before the handler exists,
            // or an interrupt, just waits again.
            while (mHandler == null) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // A channel already logged in (mStatus > 0) resumes polling directly; otherwise the state
        // machine starts from WHAT_CREATE.
        if(isLogined()){
            mHandler.obtainMessage(MCHandler.WHAT_RECV_NOTIFY, new String[1]).sendToTarget();
            mHandler.sendEmptyMessageDelayed(MCHandler.WHAT_ONELAN_LOOP, 1000);
        } else {
            mHandler.sendEmptyMessage(MCHandler.WHAT_CREATE);
        }
    }

    /**
     * Null when no loop is running; both stop methods test it.
     */
    private HandlerThread mHandleThread;

    /**
     * Queues WHAT_DESTORY, then stops the loop without waiting for the thread to end.
     */
    @TargetApi(18)
    public void stopLoopSafely() {
        if (mHandleThread != null) {
            mHandler.sendEmptyMessage(MCHandler.WHAT_DESTORY);
            // quitSafely lets already-due messages, including the WHAT_DESTORY just queued, run
            // first; older releases instead post quit() behind it so the same order holds.
            if (Build.VERSION.SDK_INT >= 18) {
                mHandleThread.quitSafely();
            } else {
                final HandlerThread ht = mHandleThread;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ht.quit();
                    }
                });
            }
            // Cleared at once, so requestWithResponse fails with IOException from here on, even
            // while the thread is still finishing.
            mHandler = null;
            mHandleThread.interrupt();
            mHandleThread = null;
        }
    }

    /**
     * Unlike stopLoopSafely, quit() discards queued messages, so no WHAT_DESTORY runs and this
     * method does not release the native handle. join blocks until the thread exits, then waiting
     * requesters are released with E_REQTIMEOUT.
     */
    @Override
    public void stopLoop() throws InterruptedException {
        if (mHandleThread != null) {
            mHandler = null;
            mHandleThread.quit();
            mHandleThread.interrupt();
            mHandleThread.join();
            wakeWaitingRequests();
        }
    }

    /**
     * msgReqRespPtr[0] holds the request on entry and is replaced by the response only when 0 is
     * returned. The calling thread blocks until the handler thread records a result, so calling
     * this on that handler's own thread would never return.
     */
    @Override
    public int requestWithResponse(byte dstType, String dstID, String[] msgReqRespPtr)
            throws InterruptedException, IOException {

        Handler handler = mHandler;
        if (handler == null) {
            throw new IOException("not a valid channel!!!");
        }

        int[] transids = new int[1];
        if (dstID == null) {
            dstID = "";
        }
        int error;
        // A send failure returns the shifted code without registering anything.
        if ((error = sendRequest(dstType, dstID, msgReqRespPtr[0], transids)) != E_OK) {
            Log.w(TAG_REQ, String.format("send request error! code : %d\n%s", error,
                    msgReqRespPtr[0]));
            return error;
        }
        RequestResponseInfo requestResponseInfo =
                new RequestResponseInfo(dstType, dstID, msgReqRespPtr[0]);
        requestResponseInfo.mErrorCode = MC.E_REQTIMEOUT;
        synchronized (mArray) {
            // Registered before the first poll is posted, so the handler never finds a live
            // request missing from the table.
            mArray.append(transids[0], requestResponseInfo);
        }
        // Posting the first poll while holding the entry's lock means the handler, which takes the
        // same lock before notifying, cannot notify before this wait has started.
        synchronized (requestResponseInfo) {
            handler.obtainMessage(MCHandler.WHAT_RECV_RESPONSE, transids[0], 0).sendToTarget();
            Log.i(TAG_REQ, String.format("request : %d is send", transids[0]));
            while (!requestResponseInfo.mDone) {
                requestResponseInfo.wait();
            }
        }
        // The entry is missing when delete() or stopLoop() cleared the table to wake this thread, and that case
        // is reported as E_REQTIMEOUT. Otherwise the entry is removed here, so each transaction ID
        // lives in the table only while its requester waits.
        synchronized (mArray) {
            RequestResponseInfo info = mArray.get(transids[0]);
            if (info == null) {
                return MC.E_REQTIMEOUT;
            }
            mArray.remove(transids[0]);
            if (info.mErrorCode != 0) {
                return info.mErrorCode;
            }
            msgReqRespPtr[0] = info.mMsgResp;
        }
        return E_OK;
    }

    /**
     * Compares against the extra_context handle carried by this class's broadcasts, so receivers
     * can tell which channel sent them.
     */
    public boolean isMyContext(int hMCSender) {
        return mHMC == hMCSender;
    }


    /**
     * Wakes every requester still waiting for a response. Their entries are cleared, so each
     * reports E_REQTIMEOUT.
     */
    private void wakeWaitingRequests() {
        // Lock order is mArray first, then each entry; each woken requester finds its ID gone
        // after clear().
        synchronized (mArray) {
            for (int i = 0; i < mArray.size(); i++) {
                RequestResponseInfo info = mArray.valueAt(i);
                synchronized (info) {
                    info.mDone = true;
                    info.notify();
                }
            }
            mArray.clear();
        }
    }

    /**
     * Synchronized on this MC, the same monitor as create, so a handle is not released while
     * another is being stored. Waiters are woken before the native release, and once mHMC is 0 a
     * running notify poll hits channelBroken on its next pass.
     */
    @Override
    public synchronized void delete() {
        if (mHMC == 0) {
            return;
        }
        wakeWaitingRequests();
        Delete(mHMC);
        mHMC = 0;
    }


    /**
     * Passes a fixed "" for cpid and source, 1 for onelan and the stored user data. Only on
     * success are the handle and the given parameters copied into mInfo; on failure mInfo is
     * untouched and the error is shifted, e.g. native -2 returns -3002.
     */
    public synchronized int create(String addr, int port, String usr, byte[] binPwdHash,
                                   String epid, String clientType, boolean fixAddr) {
        int[] mhMC = new int[1];
        int result = llCreate(addr, port, usr, binPwdHash, epid, "", clientType, mInfo.mCpszUserData, 1,
                fixAddr ? 1 : 0, "", mhMC);
        if (result == 0) {
            mHMC = mhMC[0];
            mInfo.mHMC = mHMC;
            mInfo.mAddr = addr;
            mInfo.mPort = port;
            mInfo.mUsr = usr;
            System.arraycopy(binPwdHash, 0, mInfo.mBinPwdHash, 0, 16);
            mInfo.mEpid = epid;
            mInfo.mClientType = clientType;
            mInfo.mFixAddr = fixAddr;
        } else {
            if (result > 0) {
                result += E_OFFSET;
            } else {
                result -= E_OFFSET;
            }
        }
        return result;
    }

    /**
     * Same contract as create, but success also stores the proxy settings and sets isUseProxy.
     */
    public synchronized int createByProxy(String addr, int port, String usr, byte[] binPwdHash,
                                          String epid, String clientType, boolean fixAddr,
                                          String proxyType, String proxyAddr, int proxyPort,
                                          String proxyUser, String proxyPwd){
        int[] mhMC = new int[1];
        int result = llCreateByProxy(addr, port, usr, binPwdHash, epid, "", clientType, mInfo.mCpszUserData, 1,
                fixAddr ? 1 : 0, "", proxyType, proxyAddr, proxyPort, proxyUser, proxyPwd, mhMC);
        if (result == 0) {
            mHMC = mhMC[0];
            mInfo.mHMC = mHMC;
            mInfo.mAddr = addr;
            mInfo.mPort = port;
            mInfo.mUsr = usr;
            System.arraycopy(binPwdHash, 0, mInfo.mBinPwdHash, 0, 16);
            mInfo.mEpid = epid;
            mInfo.mClientType = clientType;
            mInfo.mFixAddr = fixAddr;

            mInfo.isUseProxy = true;
            mInfo.proxyType = proxyType;
            mInfo.proxyAddr = proxyAddr;
            mInfo.proxyPort = proxyPort;
            mInfo.proxyUser = proxyUser;
            mInfo.proxyPwd = proxyPwd;
        } else {
            if (result > 0) {
                result += E_OFFSET;
            } else {
                result -= E_OFFSET;
            }
        }
        return result;
    }


    /**
     * Both settings need a live handle and forward the value to the native side unchanged.
     */
    public void setRequestTimeOut(int timeOut) throws IOException {
        checkValid();
        llSetRequestTimeOut(mHMC, timeOut);
    }

    public void setMaxSendListLen(int irLen) throws IOException {
        checkValid();
        llSetMaxSendListLen(mHMC, irLen);
    }

    public int run() throws IOException {
        checkValid();
        int error = llRun(mHMC);
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }

    /**
     * A native 0 first refreshes platform flag, priority, user index and CUID, then raises
     * mStatus; a failing query inside throws RuntimeException through verifySuccessed.
     */
    public int getConnectStatus() throws IOException {
        checkValid();
        int error = llGetConnectStatus(mHMC);
        if(error == 0){
            initMCInfo();
            mInfo.mStatus++;
        }
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }

    private void initMCInfo() {
        boolean[] ps = new boolean[1];
        verifySuccessed(llGetIsPlatform(mHMC, ps));
        mInfo.mIsPlatform = ps[0];

        int[] pts1 = new int[1];
        verifySuccessed(llGetPriority(mHMC, pts1));
        mInfo.mPriority = pts1[0];

        // User index and CUID are fetched only for platform sessions; otherwise their previous
        // values remain.
        if (mInfo.mIsPlatform) {
            int[] pts2 = new int[1];
            verifySuccessed(llGetUserIndex(mHMC, pts2));
            // Writes the value big-endian, ByteBuffer's default, then reads it back little-endian,
            // reversing its byte order: 0x00000102 becomes 0x02010000.
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.putInt(0, pts2[0]);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            mInfo.mUsrIdx = buffer.getInt(0);

            String[] pts3 = new String[1];
            verifySuccessed(llGetCUID(mHMC, pts3));
            mInfo.mCuid = pts3[0];
        }
    }

    private boolean isLogined(){
        return mInfo.mStatus > 0;
    }

    public String getAddress() {
        return mInfo.mAddr;
    }

    public int getPort() {
        return mInfo.mPort;
    }

    public void setIA(boolean isIA) {
        mInfo.mIA = isIA;
    }

    /**
     * These getters return values cached in mInfo by the last successful connect check, not fresh
     * native queries, yet still require a live handle.
     */
    @Override
    public boolean isPlatform() throws IOException {
        checkValid();
        return mInfo.mIsPlatform;
    }


    /**
     * Returns the configured EPID; llGetEPID is never called.
     */
    @Override
    public String getEPID() throws IOException {
        checkValid();
        return mInfo.mEpid;
    }

    @Override
    public int getPriority() throws IOException {
        checkValid();
        return mInfo.mPriority;
    }

    public int getUserIdx() throws IOException {
        checkValid();
        return mInfo.mUsrIdx;
    }

    public String getCUID() throws IOException {
        checkValid();
        return mInfo.mCuid;
    }

    public int getHMC() throws IOException {
        checkValid();
        return mInfo.mHMC;
    }

    /**
     * On E_OK the caller reads the transaction ID from pnTransID[0]; the full message is logged
     * with it.
     */
    @Override
    public int sendRequest(byte dstType, String dstID, String msgReq, int[] pnTransID)
            throws IOException {
        checkValid();
        Log.i(TAG, String.format("llSendRequest[%d], [dstType:%d], [dstID:%s]: %s", mHMC, dstType, dstID, msgReq));
        int error = llSendRequest(mHMC, dstType, dstID, msgReq, pnTransID);
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }

    @Override
    public int sendRequestNoResponse(byte dstType, String dstID, String msgReq) throws IOException {
        checkValid();
        Log.i(TAG, String.format("llSendRequestNoResponse %d, %d, %s, %s", mHMC, dstType, dstID, msgReq));
        int error = llSendRequestNoResponse(mHMC, dstType, dstID, msgReq);
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }

    /**
     * Tells the native side to drop a response no one will read; the handler calls it when a poll
     * finds the requester gone.
     */
    public void cancelResponse(int nTransID) throws IOException {
        checkValid();
        llCancelResponse(mHMC, nTransID);
    }

    @Override
    public int recvResponse(int nTransID, String[] pszMessageRsp) throws IOException {
        checkValid();
        int error = llRecvResponse(mHMC, nTransID, pszMessageRsp);
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }


    public int recvResponseNOTranID(int[] pnTransID, String[] pszMessageRsp) throws IOException {
        checkValid();
        int error = llRecvResponseNoTransID(mHMC, pnTransID, pszMessageRsp);
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }

    /**
     * A negative native code also lowers mStatus, so a later startLoop recreates the channel
     * instead of resuming. If the plain call reports would-block (native 1 becomes 3001), the
     * extended receive is tried with a throwaway ID slot and its result is returned instead.
     */
    @Override
    public int recvNotify(String[] pszMessageNtf) throws IOException {
        checkValid();
        int error = llRecvNotify(mHMC, pszMessageNtf);
        if (error != E_OK) {
            if(error < 0){
                mInfo.mStatus--;
            }

            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        if (error == E_WOULDBLOCK) {
            error = recvNotifyEx(new int[]{0}, pszMessageNtf);
        }
        return error;
    }

    public int recvNotifyEx(int[] pnTransID, String[] pszMessageNtf) throws IOException {
        checkValid();
        int error = llRecvNotifyEx(mHMC, pnTransID, pszMessageNtf);
        if (error != E_OK) {
            if (error > 0) {
                error += E_OFFSET;
            } else {
                error -= E_OFFSET;
            }
        }
        return error;
    }

    /**
     * Every handle-based call goes through this, so a zeroed handle surfaces as IOException
     * instead of reaching native code as 0.
     */
    private void checkValid() throws IOException {
        if (mHMC == 0) {
            throw new IOException("channel is deleted!");
        }
    }

    /**
     * Unchecked, so callers such as initMCInfo and getConnectStatus do not declare it.
     */
    private void verifySuccessed(int error) {
        if (error != 0) {
            throw new RuntimeException(String.format("result is : %d", error));
        }
    }

    /**
     * Set through setOnEventListener and called on the loop thread for each notification.
     */
    public interface OnEventListener {
        void onEvent(String event);
    }
}
