// Stands in for the am.util.printer library's PrintSocketHolder: the connection to a Bluetooth printer
// (RFCOMM, serial port profile) that print data is written to. The printer itself has a plain stand-in:
// when the system property "am.util.printer.file" names a file, the bytes are appended to that file
// instead of being sent over Bluetooth.
package am.util.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public class PrintSocketHolder {
    public static final String FILE_PROPERTY = "am.util.printer.file";
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_WRITING = 3;
    public static final int STATE_WRITTEN = 4;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_CONNECT = -1;
    public static final int ERROR_WRITE = -2;
    public static final int ERROR_NO_DATA = -3;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private OutputStream out;
    private OnStateChangedListener listener;

    public PrintSocketHolder(BluetoothDevice device) {
        this.device = device;
    }

    public synchronized void setDevice(BluetoothDevice device) {
        if (this.device == null || device == null || !this.device.getAddress().equals(device.getAddress())) {
            close();
        }
        this.device = device;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /** Opens the connection unless it is open; returns ERROR_NONE or ERROR_CONNECT. */
    public synchronized int prepare() {
        if (out != null) {
            return ERROR_NONE;
        }
        onState(STATE_CONNECTING);
        try {
            String file = System.getProperty(FILE_PROPERTY);
            if (file != null) {
                out = new FileOutputStream(file, true);
            } else {
                if (device == null) {
                    return ERROR_CONNECT;
                }
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                out = socket.getOutputStream();
            }
        } catch (IOException e) {
            close();
            return ERROR_CONNECT;
        }
        onState(STATE_CONNECTED);
        return ERROR_NONE;
    }

    /** Writes the chunks in order; returns ERROR_NONE, ERROR_NO_DATA or ERROR_WRITE. */
    public synchronized int send(List<byte[]> data) {
        if (data == null || data.isEmpty()) {
            return ERROR_NO_DATA;
        }
        if (out == null) {
            return ERROR_CONNECT;
        }
        onState(STATE_WRITING);
        try {
            for (byte[] chunk : data) {
                out.write(chunk);
            }
            out.flush();
        } catch (IOException e) {
            close();
            return ERROR_WRITE;
        }
        onState(STATE_WRITTEN);
        return ERROR_NONE;
    }

    public synchronized void close() {
        try {
            if (out != null) {
                out.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        out = null;
        socket = null;
    }

    private void onState(final int state) {
        final OnStateChangedListener l = listener;
        if (l != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onStateChanged(state);
                }
            });
        }
    }

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }
}
