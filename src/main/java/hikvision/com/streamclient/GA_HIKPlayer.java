/*
 * Drives one decoder port of the PlayM4 Player from a native stream client session. Start, stop,
 * pause, resume and destroy requests run as tasks on one single-thread executor, so they execute
 * in the order they were made. Seeks use a second single-thread executor that keeps only the
 * newest pending request. Media comes back through streamClientDelegate: the stream header opens
 * the decoder and starts it on the surface, data frames are fed to it, and the end of playback is
 * passed on. Non-zero result codes from either path go to the delegate's didPlayFailed, and a
 * one-shot display callback reports the first rendered frame.
 */
package hikvision.com.streamclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.SurfaceHolder;

import hikvision.com.streamclient.jni.GA_ABSTime;
import hikvision.com.streamclient.jni.GA_StreamClient;
import hikvision.com.streamclient.jni.GA_StreamClientDelegate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class GA_HIKPlayer implements GA_StreamClientDelegate {

    /**
     * dataType values received in streamClientDelegate; for VOICE_DATA only the length is reported
     * there.
     */
    public static final int STREAM_HEAD = 1;
    public static final int STREAM_DATA = 2;
    public static final int VOICE_DATA = 18;
    public static final int STREAM_PLAYBACK_FINISH = 100;
    /**
     * Buffer pool size passed to openStream: 3 * 1024 * 1024 = 3,145,728 bytes.
     */
    public final static int PLAYERBUFPOOLSIZE = 3 * 1024 * 1024;
    /**
     * Opened on the first pre-record callback and closed by stopLocalRecord.
     */
    private FileOutputStream recordFileOutputStream = null;
    private Player player = Player.getInstance();
    /**
     * The port is taken once, when the object is built, and every decoder call uses it until
     * destoryPlayer frees it.
     */
    private Integer playPort = player.getPort();
    private GA_HIKPlayerUrlListener playerUrlListener;
    public String streamClientUrl;

    private ExecutorService streamClientExecutorService;
    private ExecutorService streamClientSeekService;
    private SurfaceHolder surfaceViewHolder;
    private GA_HIKPlayerDelegate playerDelegate;
    public Context context;
    private PlayerCallBack.PlayerDisplayCB playerDisplayCB;
    /**
     * Set true only when a STREAM_DATA frame has been fed to the decoder; start, stop, pause, a
     * stream header and any failure clear it.
     */
    private boolean playing;

    /**
     * Both executors are single-threaded, so control tasks run one at a time in submission order,
     * and seek tasks do the same.
     */
    public GA_HIKPlayer(GA_HIKPlayerUrlListener playerUrlListener) {
        this.playerUrlListener = playerUrlListener;
        streamClientExecutorService = Executors.newSingleThreadExecutor();
        streamClientSeekService = Executors.newSingleThreadExecutor();
        seekServiceQueue = new LinkedBlockingDeque<>();
    }

    /**
     * Returns true as soon as the task is queued; the real outcome arrives later through the
     * delegate. The session handle is generated with this object as the stream delegate, so stream
     * data for it comes back into streamClientDelegate.
     */
    public boolean startRealPlayer(Context context, final String streamUrl) {
        this.context = context;
        if (streamClient == null) {
            streamClient = GA_StreamClient.getInstance();
        }
        streamClientExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                sessionId = streamClient.generateSessionHandle(GA_HIKPlayer.this);
                streamClientUrl = streamUrl;
                int result = streamClient.startGetRealPlayStream(sessionId, streamUrl);
                playing = false;
                handlerResultForDeleaget(result);
                // Arms the display callback so the first frame shown reports
                // DX_PLAYER_REALPLAY_START.
                setDisplayCB();
            }
        });
        return true;
    }

    /**
     * Replaced by each start call on the control executor thread.
     */
    int sessionId;

    public int getSessionId() {
        return sessionId;
    }

    public boolean stopRealPlay(final int rtspHandlerPort) {
        streamClientExecutorService.execute(new Runnable() {
            @Override
            public void run() {

                player.stop(getPlayPort());

                int result = streamClient.stopGetStream(rtspHandlerPort);

                playing = false;

                handlerResultForDeleaget(result);
            }
        });
        return true;
    }

    /**
     * Null until startRealPlayer or startPlaybackFrom runs; the other control tasks use it without
     * a check, so one of these must come first.
     */
    private GA_StreamClient streamClient;

    /**
     * Follows the same queue-and-return-at-once pattern as startRealPlayer, but requests recorded
     * video between beginTime and endTime; here the display callback is armed before the result is
     * checked.
     */
    public boolean startPlaybackFrom(final GA_ABSTime beginTime, final GA_ABSTime endTime, final String streamUrl) {
        if (streamClient == null) {
            streamClient = GA_StreamClient.getInstance();
        }
        streamClientExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                streamClientUrl = streamUrl;
                sessionId = streamClient.generateSessionHandle(GA_HIKPlayer.this);
                int result = streamClient.startGetPlayBackStream(beginTime, endTime, sessionId, streamUrl);
                playing = false;
                setDisplayCB();
                handlerResultForDeleaget(result);
            }
        });
        return true;
    }


    public boolean pausePlayback(final int rtspHandlePort) {
        streamClientExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // A second argument of 1 pauses the decoder, and 0, used in resumePlayback,
                // releases it.
                player.pause(playPort, 1);
                int result = streamClient.pauseGetStream(rtspHandlePort);
                playing = false;
                handlerResultForDeleaget(result);
            }
        });
        return true;
    }

    public boolean resumePlayback(final int rtspHandlerPort, final String streamUrl) {
        streamClientExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                player.pause(playPort, 0);
                int result = streamClient.resumeGetStream(rtspHandlerPort, streamUrl);
                handlerResultForDeleaget(result);
                // The display callback removes itself each time it fires, so re-arming it makes
                // the first frame after resuming report DX_PLAYER_REALPLAY_START again.
                setDisplayCB();
            }
        });
        return true;
    }

    /**
     * Futures of submitted seeks; finished ones stay here until the next seek drains the deque.
     */
    private BlockingDeque<Future> seekServiceQueue;

    /**
     * cancel(false) only stops seeks that are still waiting; a seek already running is not
     * interrupted and finishes with its 300 ms pause. Example: seeks A, B and C arrive while A
     * runs; the call for C cancels B, so after A the executor runs only C.
     */
    public boolean seekPlayback(final int rtspHandlerPort, final GA_ABSTime offsetTime, final String streamUrl) {
        // 取消尚未执行的跳转任务
        Future future = seekServiceQueue.poll();
        while (future != null) {
            future.cancel(false);
            future = seekServiceQueue.poll();
        }
        future = streamClientSeekService.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                setDisplayCB();

                int result = streamClient.seekPlayback(rtspHandlerPort, offsetTime, streamUrl);
                handlerResultForDeleaget(result);
                Thread.sleep(300);
                return result;
            }
        });
        seekServiceQueue.add(future);
        return true;
    }

    public boolean openSound() {
        return player.playSound(playPort);
    }

    public boolean closeSound() {
        // The player's stopSound takes no port, unlike playSound.
        return player.stopSound();
    }

    /**
     * Deletes any old file, creates its parent directories and an empty file, and returns false
     * only when createFile yields an empty path. Recording data then comes from the decoder's
     * pre-record callback. On its first call that callback opens the output stream, truncating the
     * file, and it writes the first i1 bytes of each chunk; open or write errors are only printed.
     */
    public boolean startLocalRecordWithFile(String tempFileName) {
        final String tempFileN = tempFileName;

        File tempFile = new File(tempFileName);
        GA_HIKPlayerFileUtil.removeFile(tempFile);
        String parentPath = tempFile.getParent();
        if (parentPath != null) {
            File parent = new File(parentPath);
            parent.mkdirs();
        }

        String filePath = GA_HIKPlayerFileUtil.createFile(tempFileName);
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        player.setPreRecordFlag(playPort, true);
        player.setPreRecordCallBack(playPort, new PlayerCallBack.PlayerPreRecordCB() {
            @Override
            public void onPreRecord(int i, byte[] bytes, int i1) {

                if (recordFileOutputStream == null) {
                    try {
                        recordFileOutputStream = new FileOutputStream(tempFileN);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (recordFileOutputStream != null) {
                    try {
                        recordFileOutputStream.write(bytes, 0, i1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("PlayerPreRecordCB录像数据", "" + bytes);
            }
        });
        return true;
    }

    public boolean stopLocalRecord() {
        // The callback is removed before the stream is set to null; otherwise a later callback
        // would reopen and truncate the file.
        player.setPreRecordCallBack(playPort, null);
        player.setPreRecordFlag(playPort, false);
        // A null stream means no recording data arrived, so there is nothing to close.
        if (recordFileOutputStream == null) {
            return true;
        }
        try {
            recordFileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                recordFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        recordFileOutputStream = null;
        return true;
    }

    /**
     * Both buffers are sized by getPictureSize, for example 1920 x 1080 x 3 = 6,220,800 bytes, and
     * an OutOfMemoryError on the second allocation yields null. The JPEG is decoded from the whole
     * buffer, and BitmapFactory returns null when the bytes don't decode.
     */
    public Bitmap capturePicture() {
        int p1Size = getPictureSize();
        byte[] picByfer = new byte[p1Size];
        byte[] pBmp = null;
        try {
            pBmp = new byte[p1Size];
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Player.MPInteger mpInteger = new Player.MPInteger();
        player.getJPEG(playPort, pBmp, p1Size, mpInteger);
        return BitmapFactory.decodeByteArray(pBmp, 0, pBmp.length);
    }


    /**
     * Returns width x height x 3 for the decoder's current picture size. When the size is
     * unavailable it logs the player's last error code and returns 0.
     */
    private int getPictureSize() {
        Player.MPInteger w = new Player.MPInteger();
        Player.MPInteger h = new Player.MPInteger();
        if (!player.getPictureSize(playPort, w, h)) {
            Log.e("CommonPlayer", "getPictureSize():: mPlayerHandler.getPictureSize() return false，errorCode is P" + player.getLastError(playPort.intValue()));
            return 0;
        } else {
            return w.value * h.value * 3;
        }
    }

    /**
     * Converts the decoder's on-screen time into a Calendar in the default time zone, or returns
     * null when the player can't supply that time.
     */
    public Calendar getOSDTime() {
        Player.MPSystemTime mpSystemTime = new Player.MPSystemTime();
        boolean bRet = player.getSystemTime(playPort, mpSystemTime);
        if (bRet) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, mpSystemTime.year);
            // Subtracting 1 maps a month numbered from 1 onto Calendar's 0-based months: 3 becomes
            // Calendar.MARCH, value 2.
            c.set(Calendar.MONTH, mpSystemTime.month - 1);
            c.set(Calendar.DAY_OF_MONTH, mpSystemTime.day);
            c.set(Calendar.HOUR_OF_DAY, mpSystemTime.hour);
            c.set(Calendar.MINUTE, mpSystemTime.min);
            c.set(Calendar.SECOND, mpSystemTime.sec);
            c.set(Calendar.MILLISECOND, mpSystemTime.ms);
            return c;
        } else {
            return null;
        }
    }

    /**
     * Releases the decoder port at once on the caller's thread, then queues destruction of the
     * stream session. shutdown still lets that queued task and any earlier ones run, while
     * shutdownNow on the seek executor drops waiting seeks and interrupts a running one.
     * Afterwards both executors reject new tasks, so control and seek methods on this object throw
     * RejectedExecutionException.
     */
    public boolean destoryPlayer(final int rtspHandlePort) {
        player.stop(playPort);
        player.closeStream(playPort);
        player.freePort(playPort);
        streamClientExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                streamClient.destoryStreamClient(rtspHandlePort);
            }
        });

        streamClientExecutorService.shutdown();
        streamClientSeekService.shutdown();
        streamClientSeekService.shutdownNow();
        playing = false;
        return true;
    }


    /**
     * Dispatches each callback by dataType. didReceivedDataLength is called for every type,
     * including headers and VOICE_DATA, so setPlayerDelegate must be called before the stream
     * starts.
     */
    @Override
    public void streamClientDelegate(int rtspHandlerPort, int dataType, byte[] data, int length) {

        if (dataType == STREAM_HEAD) {
            initPlayer(rtspHandlerPort, dataType, data, length);
        }
        if (dataType == STREAM_DATA) {
            player.inputData(playPort, data, length);
            playing = true;
        }

        // The end of playback is reported as status 12.
        if (dataType == STREAM_PLAYBACK_FINISH) {
            GA_HIKPlayerStatus status = GA_HIKPlayerStatus.DX_PLAYER_PLAYBACK_END;
            playerDelegate.didReceivedMessage(this, status.getStatue());
        }

        playerDelegate.didReceivedDataLength(this, length);
    }

    /**
     * Native errors take the same path as non-zero results from control calls.
     */
    @Override
    public void streamClientDelegateError(int rtspHandlerPort, Integer errorCode) {
        handlerResultForDeleaget(errorCode);
    }

    /**
     * Runs for each stream header: the window and decode settings are applied before openStream
     * receives the header bytes and the buffer pool, and then rendering starts on the stored
     * surface.
     */
    private void initPlayer(int rtspHandlerPort, int dataType, byte[] data, int length) {

        player.setVideoWindow(playPort, 1, surfaceViewHolder);
        player.setHardDecode(playPort, 1);
        player.setStreamOpenMode(playPort, 0);

        Log.i("openStream", "" + player.openStream(playPort.intValue(), data, length, PLAYERBUFPOOLSIZE));
        player.play(playPort, surfaceViewHolder);
        playing = false;
    }

    private void setDisplayCB() {
        player.setDisplayCB(playPort, getPlayerDisplayCB());
    }


    /**
     * May be called before or after the stream starts: the holder is applied now and also stored,
     * so initPlayer applies it again on the next header.
     */
    public void setSurfaceViewHolder(SurfaceHolder surfaceViewHolder) {
        this.surfaceViewHolder = surfaceViewHolder;
        player.setVideoWindow(playPort, 1, this.surfaceViewHolder);
    }

    public void setPlayerDelegate(GA_HIKPlayerDelegate playerDelegate) {
        this.playerDelegate = playerDelegate;
    }

    public Integer getPlayPort() {
        return playPort;
    }

    /**
     * Created once and reused. On its first frame it detaches itself from the port and reports
     * DX_PLAYER_REALPLAY_START (status 1), for playback sessions as well as live ones, so it fires
     * once per setDisplayCB call.
     */
    public PlayerCallBack.PlayerDisplayCB getPlayerDisplayCB() {
        if (playerDisplayCB != null) {
            return playerDisplayCB;
        } else {
            playerDisplayCB = new PlayerCallBack.PlayerDisplayCB() {
                @Override
                public void onDisplay(int i, byte[] bytes, int i1, int i2, int i3, int i4, int i5, int i6) {
                    int pPort = getPlayPort();
                    player.setDisplayCB(pPort, null);
                    GA_HIKPlayerStatus status = GA_HIKPlayerStatus.DX_PLAYER_REALPLAY_START;
                    playerDelegate.didReceivedMessage(GA_HIKPlayer.this, status.getStatue());
                }
            };
            return playerDisplayCB;
        }
    }

    public static final Integer HANDLER_SUCCESS = 0;

    /**
     * Zero means success and is ignored; any other code clears playing and is passed unchanged to
     * didPlayFailed.
     */
    private void handlerResultForDeleaget(int result) {
        if (result == HANDLER_SUCCESS.intValue()) {
            return;
        }
        playing = false;
        playerDelegate.didPlayFailed(this, result);
    }

    public String getStreamClientUrl() {
        return streamClientUrl;

    }

    /**
     * Prefers the URL stored by the last start call, then the listener's URL, then an empty string
     * when neither exists.
     */
    public String getStreamUrl() {
        if (streamClientUrl != null) {
            return streamClientUrl;
        } else if (playerUrlListener != null) {
            return playerUrlListener.getPlayUrl();
        } else {
            return "";
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
