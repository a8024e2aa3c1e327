// Stands in for the am.util.printer library's PrintExecutor: makes a job's data and sends it to the
// printer off the main thread; state changes and the result are reported on the main thread.
package am.util.printer;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

public class PrintExecutor {
    private final PrintSocketHolder holder;
    private final int type;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPrintResultListener resultListener;

    /** @param type the paper width in millimetres, passed to PrintDataMaker.getPrintData */
    public PrintExecutor(BluetoothDevice device, int type) {
        holder = new PrintSocketHolder(device);
        this.type = type;
    }

    public void setDevice(BluetoothDevice device) {
        holder.setDevice(device);
    }

    public void setOnStateChangedListener(PrintSocketHolder.OnStateChangedListener listener) {
        holder.setOnStateChangedListener(listener);
    }

    public void setOnPrintResultListener(OnPrintResultListener listener) {
        resultListener = listener;
    }

    /** Runs the job on its own thread; the result is one of PrintSocketHolder's ERROR_ codes. */
    public void doPrinterRequestAsync(final PrintDataMaker maker) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = holder.prepare();
                if (result == PrintSocketHolder.ERROR_NONE) {
                    result = holder.send(maker.getPrintData(type));
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onResult(code);
                        }
                    }
                });
            }
        }, "PrintExecutor").start();
    }

    public void closeSocket() {
        holder.close();
    }

    public interface OnPrintResultListener {
        void onResult(int errorCode);
    }
}
