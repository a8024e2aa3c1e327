package com.melraro.channel;

// Shared by the stand-ins for the TS client's native channels (DTC, MCS, MPU): a TCP connection to
// the address they are given, opened on a thread, carrying messages as a little-endian int32 length
// followed by that many bytes.

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class Link {
    static final int CONNECTING = 1;
    static final int CONNECTED = 0;
    static final int UNREACHABLE = -10;

    private volatile int mStatus = CONNECTING;
    private volatile Socket mSocket;
    private DataInputStream mIn;
    private OutputStream mOut;
    private final byte[] mLength = new byte[4];
    private int mLengthRead;
    long mReceived;

    /** Connects on a new thread, then sends the greeting (a token or a login) as the first message. */
    Link(final String host, final int port, final Proxy proxy, final byte[] greeting) {
        Thread connect = new Thread("Link-" + host + ":" + port) {
            @Override
            public void run() {
                try {
                    Socket s = proxy == null ? new Socket() : new Socket(proxy);
                    s.connect(new InetSocketAddress(host, port), 5000);
                    mIn = new DataInputStream(s.getInputStream());
                    mOut = s.getOutputStream();
                    mSocket = s;
                    send(greeting, 0, greeting.length);
                    mStatus = CONNECTED;
                } catch (IOException | IllegalArgumentException e) {
                    mStatus = UNREACHABLE;
                }
            }
        };
        connect.setDaemon(true);
        connect.start();
    }

    int status() {
        return mStatus;
    }

    synchronized void send(byte[] data, int offset, int length) throws IOException {
        if (mSocket == null) {
            throw new IOException("not connected");
        }
        mOut.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array());
        mOut.write(data, offset, length);
        mOut.flush();
    }

    /**
     * The length of the next message, or -1 when none has arrived within timeoutMillis, or -2 at
     * the end of the stream. The message itself is then read with read().
     */
    int next(int timeoutMillis) throws IOException {
        try {
            mSocket.setSoTimeout(Math.max(1, timeoutMillis));
            while (mLengthRead < 4) {
                int n = mIn.read(mLength, mLengthRead, 4 - mLengthRead);
                if (n < 0) {
                    return -2;
                }
                mLengthRead += n;
            }
            return ByteBuffer.wrap(mLength).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } catch (SocketTimeoutException e) {
            return -1;
        }
    }

    void read(byte[] buffer, int offset, int length) throws IOException {
        mSocket.setSoTimeout(10000);
        mIn.readFully(buffer, offset, length);
        mReceived += length + mLengthRead;
        mLengthRead = 0;
    }

    void close() {
        mStatus = UNREACHABLE;
        Socket s = mSocket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
