/*
 * Drives a streaming data connection as a state machine that the caller steps by hand. One
 * initDTCContext overload fills the context's IP, port and token from an XML reply, either to a
 * raw request string or to a start-stream command it builds. Each nextStep call then does one
 * action: status 0 creates the DTC connection, status 1 checks that it has connected, and status 2
 * either sends the oldest buffer queued by postBuffer or receives one frame and passes it to the
 * callback. unInitDTCContext closes the connection and sets status back to 0, so the next nextStep
 * reconnects with the same stream info.
 */
package com.melraro.client;

import android.content.Context;
import android.util.Log;

import com.melraro.channel.DTC;
import com.melraro.channel.TSChannel;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DTCHelper {

    public static String TAG=DTCHelper.class.getSimpleName();
    /**
     * Holds all per-connection state; its fields are private and are read and changed only through
     * DTCHelper's static methods.
     */
    public static class DTCContext {
        public static final int MODE_TCP = 0;
        public static final int MODE_UDP = 1;
        public static final int MODE_UDP2DEVICE = 2;

        private final Context mCtx;
        private MCHelper.StreamInfo mStreamInfo;
        private DTC mDTC;
        private DTC.FrameInfo mSendFrameInfo;
        private DTC.FrameInfo mFrameInfo;
        /**
         * State index for nextStep: 0 means no connection yet, 1 means created and waiting to
         * connect, 2 means established. Only a successful step raises it, and unInitDTCContext
         * resets it to 0.
         */
        private int status;
        /**
         * Outgoing buffers in FIFO order; the capacity of 10 set in the constructor makes
         * postBuffer fail once ten buffers are waiting.
         */
        private ArrayBlockingQueue<ByteBuffer> mSendBuffers;
        /**
         * Set to the current time on each state change in nextStep.
         */
        private long mLastStatusTimeStampMills;
        private DTCDataCallback callback;
        private final int createMode;
        /**
         * Capacity of the receive buffer that state 2 allocates on every call;
         * setDefaultReceiveBufferSize changes it.
         */
        private int defaultBufferSize = 1024;

        public DTCContext(Context ctx) {
            this(ctx, MODE_TCP);
        }

        public DTCContext(Context ctx, int createMode) {
            mCtx = ctx;
            mStreamInfo = new MCHelper.StreamInfo();
            mSendFrameInfo = new DTC.FrameInfo();
            mFrameInfo = new DTC.FrameInfo();

            mSendBuffers = new ArrayBlockingQueue<>(10);

            mLastStatusTimeStampMills = 0;
            this.createMode = createMode;
        }
    }

    /**
     * Sends the raw request through requestRawResp, parses resp[0] with parseCustomResp and copies
     * the element's IP, Port and Token attributes into mStreamInfo. The first nonzero result is
     * returned unchanged and mStreamInfo is left untouched; a missing or non-numeric Port throws
     * NumberFormatException.
     */
    public static int initDTCContext(DTCContext ctx, String in, byte idxMaxWaitTimeMills, String szErr,
                                     TSChannel channel) throws IOException, InterruptedException, ParserConfigurationException, SAXException {
        // A one-element array, because resp[0] is read afterwards as the response text to parse
        // and log.
        String[] resp = {in};
        int result = MCHelper.requestRawResp(resp, idxMaxWaitTimeMills, szErr, channel);
        if (result != 0) {
            Log.w(TAG, "requestRawResp result:" + result);
            return result;
        }
        String[] szRet = new String[1];
        Element[] ele = new Element[1];
        result = MCHelper.parseCustomResp(resp[0], szRet, ele);
        if (result != 0) {
            Log.w(TAG, String.format("initDTCContext parseResp result:%d, msg:%s", result, resp[0]));
            return result;
        }
        ctx.mStreamInfo.mIP = ele[0].getAttribute("IP");
        ctx.mStreamInfo.mPort = Integer.parseInt(ele[0].getAttribute("Port"));
        ctx.mStreamInfo.mToken = ele[0].getAttribute("Token");

        return result;
    }

    /**
     * Builds a command under the common root. A platform channel gets a scheduler start-stream
     * request plus an OSets entry naming the device resource, while any other channel gets a
     * pull-mode start sent to the device's PUID. On result 0, IP, Port and Token are copied into
     * mStreamInfo.
     */
    public static int initDTCContext(DTCContext ctx, MCHelper.ResInfo in, int streamIndex, TSChannel channel)
            throws IOException, ParserConfigurationException, SAXException, InterruptedException {
        Element root = MCHelper.generateCommonRoot("C", channel.getPriority(), channel.getEPID());
        int result;
        if (channel.isPlatform()) {
            //从平台开始推流
            Element resRoot = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_SCHEDULER_StartStream", "Stream", streamIndex);
            Element pRoot = TSXMLHelper.createElement(resRoot, "Param", "TransMode", "AUTO");

            // OSets is attached to the root's parent, so it sits beside the command root and not
            // inside it.
            Element osetsRoot = TSXMLHelper.createElement((Element)root.getParentNode(), "OSets");
            Element resRoot2 = TSXMLHelper.createElement(osetsRoot, "Res", "OType", MCHelper.byte2Short((byte) -55), "OID", in.getPuid(), "Type", in.getType(), "Idx", in.getIdx());

            Element[] roots = {root};
            result = MCHelper.requestCommonResp(roots, (byte)5, null, new String[]{"C_SCHEDULER_StartStream"}, channel);

            if (result == 0) {
                ctx.mStreamInfo.mIP = roots[0].getAttribute("IP");
                ctx.mStreamInfo.mPort = Integer.parseInt(roots[0].getAttribute("Port"));
                ctx.mStreamInfo.mToken = roots[0].getAttribute("Token");
            }else{
                Log.w(TAG, String.format("initDTCContext_PushStream parseResp result:%d", result));
            }

        } else {
            //从设备开始拉流
            Element resRoot = TSXMLHelper.createElement(root, "Res", "Type", in.getType(), "Idx", in.getIdx(), "OptID", "C_RES_StartStream_PullMode", "Stream", streamIndex);
            Element pRoot = TSXMLHelper.createElement(resRoot, "Param");
            Element[] roots = {root};
            result = MCHelper.requestCommonResp(roots, (byte) -55, in.getPuid(), null, channel);

            if (result == 0) {
                ctx.mStreamInfo.mIP = roots[0].getAttribute("IP");
                ctx.mStreamInfo.mPort = Integer.parseInt(roots[0].getAttribute("Port"));
                ctx.mStreamInfo.mToken = roots[0].getAttribute("Token");

                // UDPPort is optional: a missing or unparsable value throws, the exception is
                // swallowed, and mUDPPort keeps its previous value.
                try {
                    ctx.mStreamInfo.mUDPPort = Integer.parseInt(roots[0].getAttribute("UDPPort"));
                }catch (Exception e){};
            }
        }

        return result;

    }


    /**
     * Closes the connection, returns to status 0 and drops any unsent buffers. mStreamInfo is
     * kept, so the context can be stepped again without another init.
     */
    public static void unInitDTCContext(DTCContext ctx) {
        if (ctx.mDTC != null) {
            ctx.mDTC.close();
            ctx.mDTC = null;
        }
        ctx.status = 0;
        ctx.mSendBuffers.clear();
    }

    public static interface DTCDataCallback
    {
        public void onDTCData(ByteBuffer buffer, DTC.FrameInfo frameInfo);
    }

    /**
     * Non-blocking: it returns false when ten buffers are already waiting. The buffer is queued by
     * reference and sent by a later nextStep in state 2.
     */
    public static boolean postBuffer(DTCContext ctx, ByteBuffer buffer) {
        return ctx.mSendBuffers.offer(buffer);
    }

    /** 用来配置回调，如果设置了回调，在调用 nextStep 的时候，会有一些数据回调到上层，
        上层可以在这个回调里面解析数据，如果没设置，那么数据会被扔掉。
     */
    public static void setDTCDataCallback(DTCContext ctx, DTCDataCallback cb)
    {
        ctx.callback = cb;
    }

    /** 用来设置数据接收Buffer的初始大小。接收时若Buffer太小，会按帧大小重新分配Buffer再接收。
     */
    public static void setDefaultReceiveBufferSize(DTCContext ctx, int size)
    {
        ctx.defaultBufferSize = size;
    }

    //设置发送帧的类型。
    public static void setDTCFrameType(DTCContext ctx,int type)
    {
        ctx.mSendFrameInfo.mFrameType = type;
    }

    /**
     * Does at most one action per call and returns that action's result. A nonzero result leaves
     * status unchanged, so calling again retries the same step.
     */
    public static int nextStep(DTCContext ctx) {
        int result = 0, status = ctx.status;
        switch (status) {
            case 0:
                // 创建连接
                DTC dtc = new DTC();
                Log.i(TAG,"dtc.create "+ctx.mStreamInfo.mIP+" "+ctx.mStreamInfo.mPort+" "+ctx.mStreamInfo.mToken);
                // The last three arguments are passed as empty strings.
                result = dtc.create(ctx.mStreamInfo.mIP, ctx.mStreamInfo.mPort, ctx.mStreamInfo.mToken, "", "", "");
                if (result != 0) {
                    break;
                }
                // Status advances and mDTC is stored only after create returned 0, so state 1
                // always has a connection to query.
                ctx.status ++;
                ctx.mLastStatusTimeStampMills = System.currentTimeMillis();
                ctx.mDTC = dtc;
                Log.i(TAG,"state changed, DTC CREATE");
                break;
            case 1:
                // 通过DTC.getConnectStatus判断连接是否建立成功
                result = ctx.mDTC.getConnectStatus();
                if (result != 0) {
                    break;
                }
                ctx.status ++;
                ctx.mLastStatusTimeStampMills = System.currentTimeMillis();
                Log.i(TAG,"state changed, DTC ESTABLISHED");
                break;
            case 2:
                //1. 查看是否有待发送数据。

                DTC dtc2 = ctx.mDTC;
                // peek and not poll: the buffer stays queued until sendFrame succeeds, so a failed
                // send is retried on the next call.
                ByteBuffer buffer = ctx.mSendBuffers.peek();
                //2. 有则 DTC.sendFrame，检查错误码。
                if (buffer != null) {
                    result = dtc2.sendFrame(buffer, ctx.mSendFrameInfo);
                    if (result != 0) {
                        break;
                    }
                    ctx.mSendBuffers.remove();
                    // The same FrameInfo is reused for every send, so the frame number counts
                    // successful sends.
                    ctx.mSendFrameInfo.mFrameNO++;
                    break;
                }
                //3. 没有则 DTC.recvFrame，检查错误码。
                //4. 若是错误码为 4002 RESULT_BUFFER_SIZE_TOO_SMALL, 需要用新的buffer来接收并重新回到第3步
                ByteBuffer tmp = ByteBuffer.allocate(ctx.defaultBufferSize);
                tmp.order(ByteOrder.LITTLE_ENDIAN);
                do {
                    result = dtc2.recvFrame(tmp, ctx.mFrameInfo);
                    // recvFrame reports the needed size in mFrameLen. For example, with the
                    // default 1024 and a 5000-byte frame, a 5000-byte buffer is allocated and the
                    // receive is retried. A reported size that is not larger than the current
                    // capacity returns -5007 instead of looping.
                    if (result == 4002) {
                        Log.w(TAG,String.format("the buffer size : %d is too small! need:%d",tmp.capacity(),ctx.mFrameInfo.mFrameLen));
                        if (ctx.mFrameInfo.mFrameLen <= tmp.capacity()) {
                            return -5007;
                        }
                        try {
                            tmp = ByteBuffer.allocate(ctx.mFrameInfo.mFrameLen);
                            System.gc();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            return -5007;
                        }
                        tmp.order(ByteOrder.LITTLE_ENDIAN);
                    }
                } while (result == 4002);
                //5. 若是 0，则表示收到了一个帧
                if (result == 0) {
                    ((Buffer) tmp).flip();
                    if (ctx.callback != null) {
                        ctx.callback.onDTCData(tmp, ctx.mFrameInfo);
                    }
                }
                break;
            // Any other status does nothing and returns 0.
            default:
                break;
        }

        return result;
    }




}
