package com.melraro.va.app;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Surface;

import com.melraro.channel.MPU;
import com.melraro.client.TSEvent;
import com.melraro.common.DisplayFilter;
import com.melraro.log.Log;
import com.melraro.va.Mp4Recorder;
import com.melraro.va.app.camera.PreviewThread;
import com.melraro.va.libs.TSAudioDecoder;
import com.melraro.va.libs.TSAudioEncoder;
import com.melraro.va.libs.VideoDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class MPUSDKManager {

    public static final String ACTION_START_VIDEO = "mpu-action-start-video";
    public static final String EXTRA_AUTO_STREAMING = "mpu-action-start-video-auto-streaming";
    public static final String PATH = Environment.getExternalStorageDirectory() + "/MPU";
    public static String sPictureRoot = "";
    private static final String TAG = "TAG";
    private static final int FRAME_STORAGE_HEAD_LENGTH = 12;
    public static final String ACTION_CHENNEL_LOGOUT = "com.melraro.android.mpu.ACTION_CHENNEL_LOGOUT";
    public static final String ACTION_CHENNEL_BROKEN = "com.melraro.android.mpu.ACTION_CHENNEL_BROKEN";
    public static final String ACTION_TALK_BTN_PRESS_STATE_CHAGED = "ACTION_TALK_BTN_PRESS_STATE_CHAGED";
    public static final String EXTRA_TALK_STATE = "EXTRA_TALK_BTN_STATE";
    public static final String EXTRA_TALK_BTN_TYPE = "EXTRA_TALK_BTN_TYPE";
    public static final String ACTION_F_PLUGIN_INSERT_STATE_CHANGED = "action-F-plugin-insert-state-changed";
    public static final String EXTRA_F_PLUGIN_INSERTED = "extra-F-plugin-inserted";

    public static final String FLAVOR_TSP210 = "tsp210";
    public static final String FLAVOR_DSJ = "dsj";
    public static final String FLAVOR_TSP4430 = "tsp4430";
    public static final String FLAVOR_OFFLINE_TSP210_MPU = "offline";

    static {
        // This runs once when the class loads, before any instance exists.
        MPUSdk.startUp();
    }

    private static final Bundle sBundle = new Bundle();
    static MPUSDKManager __instance__;
    private final String addr;
    private final int port;
    private final String puid;
    private final Context mContext;
    private final boolean debug;
    private BroadcastReceiver mBroadcastReceiver;
    private final int producerId;
    private final String producerPwd;
    private final boolean fixAddr;
    private static boolean sUsePressTalk = true;

    private MPUSDKManager(Context context, String addr, int port, String puid, int producerId, String producerPwd, boolean fixAddr, boolean debug) {
        this.mContext = context;
        this.addr = addr;
        this.port = port;
        this.puid = puid;
        this.producerId = producerId;
        this.producerPwd = producerPwd;
        this.fixAddr = fixAddr;
        this.debug = debug;
        if (addr == null || puid == null || producerPwd == null) {
            // The exception is thrown from the constructor, so getInstance leaves __instance__
            // null and a later call can build it.
            throw new NullPointerException("address、puid、producerPwd should not be null!");
        }
    }

    int[] mSize = new int[2];
    MPU mMPU;
    public static final String KEY_SYSTEM_NAME = "com.melraro.android.mpu.KEY_SYSTEM_NAME";

    public synchronized static MPUSDKManager getInstance(Context context, String addr, int port, boolean fixAddr, boolean debug) {
        return getInstance(context, addr, port, getDeviceId(context), fixAddr, debug);
    }

    public synchronized static MPUSDKManager getInstance(Context context, String addr, int port, String puid, boolean fixAddr, boolean debug) {
        return getInstance(context, addr, port, puid, 5, "YOUR_PRODUCER_PASSWORD", fixAddr, debug);
    }

    /**
     * Only the first call builds the instance. Later calls return it unchanged and ignore their
     * arguments.
     */
    public synchronized static MPUSDKManager getInstance(Context context, String addr, int port, String puid, int producerId, String producerPwd, boolean fixAddr, boolean debug) {
        if (__instance__ == null) {
            __instance__ = new MPUSDKManager(context, addr, port, puid, producerId, producerPwd, fixAddr, debug);
        }
        return __instance__;
    }

    PreviewThread mTempThread = null, mTempThread1 = null;

    /**
     * __instance__ is read without a check, so getInstance must have run before any camera thread
     * is created.
     */
    static PreviewThread createCameraThreadInstance(Context context, int id) {
        PreviewThread thread = new PreviewThread(context, id);
        MPUSDKManager instance = __instance__;

        // 设置可以更改camer参数的监听。用于用户自定义修改camera参数
        if (instance.mRef != null) {
            // The weak reference may already be cleared, in which case null is passed as the
            // callback.
            thread.setOnModifyCameraParameterCallback(instance.mRef.get());
        }

        // 设置录像。(录像需要在PreviewThread执行)
        thread.setRecorder(instance.mMp4Recorder, null);
        // The latest camera thread becomes the one that startRecord, stopRecord and setBitrate act
        // on.
        instance.mPreviewThread = thread;
        return thread;
    }

    private void startPreviewInBackground() {
        Intent i = new Intent(mContext, BackgroundCameraService.class);
        mContext.startService(i);
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Lookup order is the stored "device_id", then ANDROID_ID, then the wlan0 address, then
        // eth0, then the clock.
        deviceId = sharedPreferences.getString("device_id", null);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                FileReader inputStream;
                try {
                    inputStream = new FileReader("/sys/class/net/wlan0/address");
                } catch (FileNotFoundException e) {
                    // If eth0 is also missing, the exception reaches the outer catch and the clock
                    // fallback applies.
                    inputStream = new FileReader("/sys/class/net/eth0/address");
                }
                BufferedReader reader = null;

                try {
                    reader = new BufferedReader(inputStream, 1024);
                    // An empty file gives null here, which also falls through to the clock
                    // fallback.
                    deviceId = reader.readLine();
                } catch (IOException e) {
                    deviceId = null;
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } catch (Exception e) {
            deviceId = null;
            e.printStackTrace();
        } finally {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = String.valueOf(System.currentTimeMillis());
            }
            // Returning from finally means this method never throws and never returns an empty
            // string; the last resort is the current time in milliseconds. Nothing here writes the
            // result to "device_id", so that fallback differs between calls.
            return deviceId;
        }

    }


    private void initMPU(String address, int port, String puid, byte[] pwd, int producerId, String producerPwd, String loginID, String swVersion, boolean isFixAddr, boolean enableFilter) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mMPU = new MPU(mContext, address, port, puid, pwd, producerId, producerPwd, loginID, sharedPreferences.getString("ST_0_Name", Build.MODEL), swVersion, isFixAddr, true);
        Log.DEBUG = enableFilter;

        // The receiver is only created here and startLoop registers it, so initMPU must run first.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("action_receive_event")) {
                    try {
                        handleEvent(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (intent.getAction().equals("ACTION_START_VIDEO")) {
                    Intent i = new Intent(MPUSDKManager.ACTION_START_VIDEO);
                    i.putExtras(intent);
                    boolean ret = LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
                    if (!ret) {
                        startPreviewInBackground();
                    }
                } else if (intent.getAction().equals("ACTION_START_AUDIO")) {
                    handleStartRecordAudio();
                } else if (intent.getAction().equals("ACTION_START_READ_AUDIO")) {
                    handleStartTrackAudio();
                } else if (intent.getAction().equals("ACTION_START_GPS")) {

                } else if (intent.getAction().equals(ACTION_TALK_BTN_PRESS_STATE_CHAGED)) {


                    // The talk state defaults to 1. For playback, 1 enables it after 200 ms, 2
                    // enables it at once, and 0 and -1 disable it at once. The record task is
                    // enabled for -1 after 200 ms and for 2 at once.
                    final int state = intent.getIntExtra(EXTRA_TALK_STATE, 1);
                    final AudioAsyncTask trackAudioTask = MPUSDKManager.this.mTrackAudioTask;
                    if (trackAudioTask != null) {
                        trackAudioTask.setEnable(state >= 1, state == 1 ? 200 : 0);
                    }

                    AudioAsyncTask recordAudioTask = MPUSDKManager.this.mRecordAudioTask;
                    if (recordAudioTask != null) {
                        boolean start = state == -1 || state == 2;
                        recordAudioTask.setEnable(start, state == -1 ? 200 : 0);
                        if (!start && intent.getIntExtra(EXTRA_TALK_BTN_TYPE, 0) == 1) {
                            recordAudioTask.postEnd();
                        }
                    }
                }
            }
        };

    }


    public static final String EXTRA_EVENT = "extra_event";

    public static final String KEY_PUID = "KEY_PUID";

    public synchronized void startLoop() {
        startLoop(1);
    }



    public void initErrorExplain() {
        File file = mContext.getFileStreamPath("Asc16.zk");
        File file1 = mContext.getFileStreamPath("Hz16.zk");
        boolean needXmlInit = !file.exists() || !file1.exists();
        // The error-text XML is loaded only when either font file is missing from the app files
        // directory. An IOException skips the remaining file.
        if (needXmlInit) {
            AssetManager assetManager = mContext.getAssets();
            InputStream is;
            try {
                is = assetManager.open("error_explain/error_explain.xml");
                DisplayFilter.init(mContext, is, "unknown error");
                is.close();
                is = assetManager.open("error_explain/error_explain_ex.xml");
                DisplayFilter.init(mContext, is, "unknown error");
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * @param ivCount :采用几路视频来启动
     */
    public synchronized void startLoop(int ivCount) {
        try {
            initErrorExplain();
            // MD5 digests are 16 bytes, so the copy below takes the whole digest as the password
            // bytes.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(new byte[0], 0, 0);
            byte[] digest = messageDigest.digest();
            byte[] temp = new byte[16];
            System.arraycopy(digest, 0, temp, 0, temp.length);
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // initMPU must come first because it creates mMPU and the receiver registered below.
            initMPU(addr, port, puid, temp, producerId, producerPwd, puid, packageInfo.versionName, fixAddr, debug);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new IllegalStateException(e.getCause());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            e.printStackTrace();
            throw new IllegalStateException(e.getCause());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_START_VIDEO");
        intentFilter.addAction("ACTION_START_READ_AUDIO");
        intentFilter.addAction("ACTION_START_AUDIO");
        intentFilter.addAction("ACTION_START_GPS");
        intentFilter.addAction(ACTION_TALK_BTN_PRESS_STATE_CHAGED);
        intentFilter.addAction("action_channel_broken");
        intentFilter.addAction("ACTION_TALK_STATE_CHANGED");
        intentFilter.addAction("ACTION_TEAM_TALK_STATE_CHANGED");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, intentFilter);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Resource names come from preferences and default to the device model. One resource of
        // each type is always added. An ivCount of 2 or more adds exactly one more IV/IA pair, so
        // 3 behaves like 2.
        MPUSdk.addRes(mMPU, "ST", sharedPreferences.getString("ST_0_Name", Build.MODEL));
        MPUSdk.addRes(mMPU, "GPS", sharedPreferences.getString("GPS_0_Name", Build.MODEL));
        MPUSdk.addRes(mMPU, "IV", sharedPreferences.getString("IV_0_Name", Build.MODEL));
        MPUSdk.addRes(mMPU, "IA", sharedPreferences.getString("IA_0_Name", Build.MODEL));
        MPUSdk.addRes(mMPU, "OA", sharedPreferences.getString("OA_0_Name", Build.MODEL));

        if (ivCount >= 2) {
            MPUSdk.addRes(mMPU, "IV", sharedPreferences.getString("IV_1_Name", Build.MODEL));
            MPUSdk.addRes(mMPU, "IA", sharedPreferences.getString("IA_1_Name", Build.MODEL));
        }

        // The loop starts only after all resources are added.
        mMPU.startLoop();
        int bitRateValue = 1000;
        try {
            // The stored value is in kbps, as setBitrate writes it. A missing or non-numeric value
            // falls back to 1000.
            bitRateValue = Integer.parseInt(sharedPreferences.getString("0_F_IV_BitRate", "1000"));
        } catch (Exception e) {

        }
        mMPU.setInitTransBitrate(bitRateValue);
        MPUSdk.setVAMode(mMPU, 3);

    }

    public synchronized static void setPuid(String puid) {
        sBundle.putString(KEY_PUID, puid);
    }

    public synchronized static String getPuid() {
        return sBundle.getString(KEY_PUID);
    }


    public synchronized void stopLoop() {
        // Unregistering first stops new intents from starting audio or video work while the MPU is
        // torn down.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
        if (mMPU != null) {
            try {
                try {
                    MPUSdk.stopVideo(mMPU);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mMPU.stopLoop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // delete and the null assignment run even if stopping the loop is interrupted.
                mMPU.delete();
                mMPU = null;
            }
        }
        mTempThread = null;
        // Clearing the bundle also drops the puid stored by setPuid.
        sBundle.clear();
        stopRecordAudio();
        stopTrackAudio();
    }

    public synchronized void writeGPSData(double longitude, double latitude, double altitude, double speed, double bearing) {
        try {
            // Before startLoop or after stopLoop, GPS data is dropped silently.
            if (mMPU == null) {
                return;
            }
            MPUSdk.writeGPSFrame(mMPU, longitude, latitude, altitude, speed, bearing);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private AudioAsyncTask mTrackAudioTask;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void handleStartTrackAudio() {
        // Only one playback task runs at a time; a call while one is active does nothing.
        if (mTrackAudioTask != null) {
            return;
        }
        mTrackAudioTask = new AudioAsyncTask("TrackAudioTask") {

            Object[] mAes = new Object[10];

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the caller's thread before the thread starts, so both
                // runnables exist before setEnable can post them.
                mDisable = new Runnable() {
                    @Override
                    public void run() {
                        final AudioAsyncTask audioAsyncTask = mTrackAudioTask;
                        if (audioAsyncTask != null) {
                            synchronized (audioAsyncTask) {
                                final AudioTrack track = mAudioTrack;
                                if (track != null) {
                                    track.pause();
                                }
                                mEnablePlayRemoteAudio = false;
                            }
                        }
                    }
                };
                mEnable = new Runnable() {
                    @Override
                    public void run() {
                        final AudioAsyncTask audioAsyncTask = mTrackAudioTask;
                        if (audioAsyncTask != null) {
                            synchronized (audioAsyncTask) {
                                final AudioTrack track = mAudioTrack;
                                if (track != null) {
                                    // Flushing before play drops audio written while paused, so
                                    // playback resumes with fresh data.
                                    track.flush();
                                    track.play();
                                }
                                mEnablePlayRemoteAudio = true;
                            }
                        }
                    }
                };
                mEnablePlayRemoteAudio = true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            protected void doInBackground(Object... params) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                TSAudioDecoder decoder = null;
                InputStream is = null;

                final byte[] buffer = new byte[1024];
                final short[] audioBuffer = new short[1024];
                final int[] inputOutputLen = new int[1];

                is = new MPUSdk.AudioInputStream(mMPU);
                decoder = new TSAudioDecoder();
                decoder.create();

                try {
                    init();
                    while (!isCancelled()) {
                        int len = is.read(buffer);
                        // A zero-length read means no audio is queued yet, so the loop polls again
                        // after 10 ms. A negative length ends playback.
                        if (len == 0) {
                            Thread.sleep(10);
                            continue;
                        } else if (len < 0) {
                            android.util.Log.d("TAG", String.format("read audio result : %d, i'll close audio track quietly", len));
                            break;
                        }
                        inputOutputLen[0] = audioBuffer.length;
                        // Each read returns one stored frame whose first FRAME_STORAGE_HEAD_LENGTH
                        // bytes are a header, so only the rest is decoded; a 172-byte read decodes
                        // 160 bytes. inputOutputLen goes in as the 1024-sample capacity and comes
                        // back as the number of samples produced.
                        int ret = decoder.decode(buffer, FRAME_STORAGE_HEAD_LENGTH, len - FRAME_STORAGE_HEAD_LENGTH, audioBuffer, 0, inputOutputLen);
                        // When playback is disabled, frames are still read and decoded, then
                        // dropped, so the incoming stream keeps draining.
                        if (ret == 0 && mAudioTrack != null && mEnablePlayRemoteAudio) {
                            mAudioTrack.write(audioBuffer, 0, inputOutputLen[0]);
                        }
                    }
                    uninit();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    decoder.close();
                    // Clearing the field lets the next handleStartTrackAudio create a new task.
                    mTrackAudioTask = null;
                }

            }

            public void uninit() {
                if (mAudioTrack != null) {
                    mAudioTrack.release();
                    mAudioTrack = null;
                }
                for (Object o : mAes) {
                    if (o != null) {
                        AudioEffect effect = (AudioEffect) o;
                        effect.release();
                    }
                }
            }

            public void init() {
                final int min = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // Playback is 8000 Hz, mono, 16-bit, with twice the minimum buffer size.
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, min * 2, AudioTrack.MODE_STREAM);
                mAudioTrack.play();
            }
        };
        mTrackAudioTask.start();

    }

    private Mp4Recorder mMp4Recorder;
    private AudioAsyncTask mRecordAudioTask;
    private Object mSurface;
    private VideoDecoder mDecoder;
    public AudioTrack mAudioTrack;
    public AudioRecord mAudioRecoder;
    private PreviewThread mPreviewThread;
    WeakReference<PreviewThread.OnModifyCameraParameterCallback> mRef;

    public AudioAsyncTask handleStartRecordAudio() {
        // The running task is returned so startRecord can register its consumer on it.
        if (mRecordAudioTask != null) {
            return mRecordAudioTask;
        }

        mRecordAudioTask = new AudioAsyncTask("RecordAudioTask") {

            MPUSdk.AudioOutputStream mOS;
            Object[] mAes = new Object[10];

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                sUsePressTalk = false;
                mDisable = new Runnable() {
                    @Override
                    public void run() {
                        if (!sUsePressTalk) {
                            return;
                        }
                        mEnablePlayRemoteAudio = false;
                    }
                };
                mEnable = new Runnable() {
                    @Override
                    public void run() {
                        mEnablePlayRemoteAudio = true;
                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(20);
                    }
                };
                mEnablePlayRemoteAudio = false;
            }

            @Override
            protected void doInBackground(Object... params) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

                TSAudioEncoder encoder = new TSAudioEncoder();
                encoder.create();
                final int[] inputOutputLen = new int[1];

                try {
                    init();

                    final short[] PCMBuffer = new short[480];
                    ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

                    long ctime = System.currentTimeMillis();
                    while (!isCancelled()) {
                        long now = System.currentTimeMillis();
                        int read = 0;
                        // Partial reads are accumulated until all 480 samples are filled, which is
                        // 60 ms at 8000 Hz. Negative results are retried, except
                        // ERROR_INVALID_OPERATION, which ends the task.
                        while (read < PCMBuffer.length && !isCancelled()) {
                            int ret = mAudioRecoder.read(PCMBuffer, read, PCMBuffer.length - read);
                            if (ret < 0) {
                                android.util.Log.e(TAG, "AudioRecoder  read error ,error code = " + ret);
                                if (ret == AudioRecord.ERROR_INVALID_OPERATION) {
                                    return;
                                }
                            } else {
                                read += ret;
                            }
                        }
                        List<PCMConsumer> tempConsumers;
                        synchronized (this) {
                            // Consumers are copied under the task lock, which register and
                            // unregister also take. Callbacks therefore run unlocked, and the list
                            // may change in the meantime.
                            tempConsumers = new ArrayList<>(consumers);
                        }
                        for (PCMConsumer consumer : tempConsumers) {
                            // Every consumer gets the same PCMBuffer, and the next loop iteration
                            // overwrites it. A consumer must copy whatever it keeps before
                            // returning.
                            consumer.onPCM(PCMBuffer, now);
                        }
                        byteBuffer.clear();
                        // The first 12 bytes are left free for the frame header, which is written
                        // after encoding. The encoder writes from offset 12. On return,
                        // inputOutputLen holds the encoded byte count instead of the 1012-byte
                        // capacity.
                        byteBuffer.position(12);
                        inputOutputLen[0] = byteBuffer.remaining();
                        int ret = encoder.encode(PCMBuffer, 0, PCMBuffer.length, byteBuffer.array(), 12, inputOutputLen);
                        if (ret != 0) {
                            android.util.Log.e(TAG, "encoder error ,error code = " + ret);
                        } else {
                            // The frame ends right after the encoded data. With 60 encoded bytes
                            // the limit becomes 72, and after rewinding to 0 the whole 72-byte
                            // frame is written.
                            byteBuffer.limit(byteBuffer.position() + inputOutputLen[0]);
                            byteBuffer.position(0);

                            // The header is little-endian and 12 bytes long, matching
                            // FRAME_STORAGE_HEAD_LENGTH: 4 bytes of wall-clock seconds, 4 bytes
                            // holding the low 32 bits of the capture time in milliseconds, then 4
                            // zero bytes.
                            byteBuffer.putInt((int) (System.currentTimeMillis() / 1000));
                            byteBuffer.putInt((int) now);

                            byteBuffer.put((byte) 0);
                            byteBuffer.put((byte) 0);
                            byteBuffer.putShort((short) 0);

                            byteBuffer.position(0);
                            try {
                                // In this task a false flag means frames are sent. Frames are
                                // written only while mEnablePlayRemoteAudio is false, and
                                // onPreExecute sets it false, so sending begins as soon as the
                                // task runs.
                                if (!mEnablePlayRemoteAudio) {
                                    mOS.write(byteBuffer.array(), 0, byteBuffer.remaining());
                                }
                            } catch (IOException e) {
                                // A failed send ends the task only when there is no MP4 recording
                                // and no PCM consumer. Otherwise the frame is dropped and capture
                                // continues.
                                if (mMp4Recorder == null) {
                                    if (tempConsumers.isEmpty()) {
                                        throw e;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    uninit();
                    encoder.close();
                    mRecordAudioTask = null;
                }
            }

            public void init() {


                int channelConfig = AudioFormat.CHANNEL_IN_MONO;
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                mOS = new MPUSdk.AudioOutputStream(mMPU, 0);

                final int AUDIO_SAMPLE_RATE = 8000;//采样率

                int min = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, channelConfig, audioFormat);


                int audioSource = MediaRecorder.AudioSource.MIC;
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                boolean preferVoiceCommunication = sp.getBoolean("prefer-VOICE_COMMUNICATION", false);
                // VOICE_COMMUNICATION is used only when the preference asks for it and the API
                // level allows it; otherwise the plain mic is used.
                if (preferVoiceCommunication && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
                } else {
                    audioSource = MediaRecorder.AudioSource.MIC;
                }

                int pageSize = 960;
                // The buffer holds at least one 480-sample frame (960 bytes), or twice the minimum
                // if that is larger.
                min = min * 2 < pageSize ? pageSize : min * 2;

                mAudioRecoder = new AudioRecord(audioSource, AUDIO_SAMPLE_RATE, channelConfig, audioFormat, min);
                try {
                    mAudioRecoder.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    mAudioRecoder.release();
                    mAudioRecoder = null;
                }
            }

            public void uninit() {

                if (mAudioRecoder != null) {
                    // The field is cleared before release so other readers see null rather than a
                    // released recorder.
                    AudioRecord temp = mAudioRecoder;
                    mAudioRecoder = null;
                    temp.release();
                }
                for (Object o : mAes) {
                    if (o != null) {
                        AudioEffect effect = (AudioEffect) o;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            effect.release();
                        }
                    }
                }
                if (mOS != null) {
                    try {
                        mOS.close();
                        mOS = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mRecordAudioTask.start();

        return mRecordAudioTask;
    }

    public interface PCMConsumer {
        void onPCM(short[] rawAudioBuffer, long timestamp);
    }

    /**
     * A Thread that follows the AsyncTask lifecycle. start() runs onPreExecute on the calling
     * thread, then run() calls doInBackground with no arguments. Cancellation is a flag that the
     * loop polls.
     */
    public static abstract class AudioAsyncTask extends Thread {

        private static final Handler mHandler = new Handler(Looper.getMainLooper());
        protected List<PCMConsumer> consumers = new ArrayList<PCMConsumer>();

        public AudioAsyncTask(String name) {
            super(name);
        }

        protected Runnable mEnable = null, mDisable = null;
        protected volatile boolean mEnablePlayRemoteAudio = true;

        public synchronized void register(PCMConsumer recorder) {
            consumers.add(recorder);
            if (!isAlive()) {
                start();
            }
        }

        public synchronized void unregister(PCMConsumer recorder) {
            consumers.remove(recorder);
            // Removing the last consumer cancels the whole task, including any network audio it
            // sends.
            if (consumers.isEmpty()) {
                mIsCanceld = true;
            }
        }

        public void setEnable(boolean enable, int delayMills) {
            if (enable) {
                // mHandler is static, so this clears pending runnables posted by every
                // AudioAsyncTask, not only this one. The posted runnable runs on the main thread
                // after delayMills.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mEnable, delayMills);
            } else {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mDisable, delayMills);
            }
        }

        private volatile boolean mIsCanceld = false;

        boolean isCancelled() {
            return mIsCanceld;
        }

        @Override
        public void start() {
            onPreExecute();
            super.start();
        }

        @Override
        public void run() {
            doInBackground();
        }

        public void cancel(boolean mayInterruptIfRunning) {
            mIsCanceld = true;
            // Interrupting wakes a task blocked in Thread.sleep, which is where the playback loop
            // waits when idle.
            if (mayInterruptIfRunning) {
                interrupt();
            }
        }

        protected void onPreExecute() {

        }

        protected void doInBackground(Object... params) {

        }

        public void postEnd() {

        }
    }

    boolean stopTrackAudio() {
        boolean ret = false;
        AudioAsyncTask task = mTrackAudioTask;

        if (task != null) {
            // The field is cleared before join so a new task can be created while this one winds
            // down. join blocks until the thread exits.
            mTrackAudioTask = null;
            task.cancel(true);
            try {
                task.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = true;
        }
        return ret;
    }

    boolean stopRecordAudio() {
        boolean ret = false;
        AudioAsyncTask task = mRecordAudioTask;

        if (task != null) {
            mRecordAudioTask = null;
            task.cancel(true);
            try {
                task.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ret = true;
        }
        return ret;
    }

    private void handleEvent(Intent i) {
        String message = i.getStringExtra("extra_event_body");
        android.util.Log.i(EXTRA_EVENT, message);

        TSEvent event = TSEvent.from(message);
        if (MPUSdk.isMyEvent(mContext, event)) {

        } else {
            if (mMPU == null) {// if not normally loged, should not received event
                return;
            }
        }

    }

    public void postEvent(int type, String desc, String name, boolean needResponse, Object... args) {
        if (mMPU == null) {
            android.util.Log.e(TAG, "postEvent 出错。可能没有调用startLoop");
            return;
        }
        // The type is cast to short, so values outside -32768..32767 wrap; for example, 70000
        // becomes 4464.
        MPUSdk.sendCSUEvent(mMPU, name, (short) type, desc, args);
    }

    public void postEmergencyAlert() {
        postEvent(0, "", "E_ST_EmergentAlert", false, "GS", 0x00);
    }

    public void setOnModifyCameraParameterCallback(PreviewThread.OnModifyCameraParameterCallback callback) {
        // Only a weak reference is kept, so the caller must hold the callback strongly. Only
        // camera threads created after this call receive it.
        mRef = new WeakReference<>(callback);
    }

    public void startRecord(String path) {
        // An open recording is closed before a new file is started.
        if (mMp4Recorder != null) {
            stopRecord();
        }
        mMp4Recorder = new Mp4Recorder();
        mMp4Recorder.open(path, true);

        AudioAsyncTask task = handleStartRecordAudio();

        recordingPCMConsumer = new PCMConsumer() {

            // 480 samples of 16-bit PCM take 960 bytes. The short view uses the buffer's
            // little-endian order.
            ByteBuffer buffer = ByteBuffer.allocate(960).order(ByteOrder.LITTLE_ENDIAN);

            @Override
            public void onPCM(short[] rawAudioBuffer, long timestamp) {
                // Locking on the manager keeps stopRecord from closing the recorder while a frame
                // is being pumped.
                synchronized (MPUSDKManager.this) {
                    if (mMp4Recorder != null) {
                        buffer.clear();
                        buffer.asShortBuffer().put(rawAudioBuffer);
                        mMp4Recorder.setPCMFormat(8000, 1);
                        mMp4Recorder.pumpPCMFrame(buffer.array(), 960, timestamp);

                    }
                }
            }
        };
        task.register(recordingPCMConsumer);

        if (mPreviewThread != null) {
            // Only the current camera thread is switched here; threads created later pick up the
            // recorder in createCameraThreadInstance.
            mPreviewThread.setRecorder(mMp4Recorder, null);
        }

    }

    private PCMConsumer recordingPCMConsumer;

    public void stopRecord() {
        // The video feed is detached first so the camera thread no longer writes to the recorder
        // being closed.
        if (mPreviewThread != null) {
            mPreviewThread.setRecorder(null, null);
        }
        if (mRecordAudioTask != null) {
            mRecordAudioTask.unregister(recordingPCMConsumer);
        }

        synchronized (this) {
            if (mMp4Recorder != null) {
                mMp4Recorder.close();
            }
            mMp4Recorder = null;
        }

    }
    public void setBitrate(int kbps) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        sp.edit().putString("0_F_IV_BitRate", String.valueOf(kbps)).apply();
        if (mMPU != null) {
            mMPU.setConfig("IV", 0, "F_IV_BitRate", String.valueOf(kbps));
        }
        if (mPreviewThread != null) {
            // The preview thread takes bits per second, so 800 kbps becomes 800000.
            mPreviewThread.setBitRate(kbps * 1000);
        }
    }

    public boolean isRecording() {
        return mMp4Recorder != null;
    }

    private boolean useExternalVideoSource;

    public void setExternalVideoSourceMode(boolean mode) {
        useExternalVideoSource = mode;
    }

    public void pumpH264VideoEX(byte[] h264Frame, int offset, int length, boolean isKeyFrame, int width, int height, long time) {
        // This check only logs a suspect frame; the frame is still decoded and sent. At least 3
        // bytes must follow offset.
        if ((h264Frame[offset] != 0 || h264Frame[offset + 1] != 0) && (h264Frame[offset + 2] != 0 && h264Frame[offset + 2] != 1)) {
            android.util.Log.w(TAG, "may be error 264 video!");
        }
        synchronized (this) {
            // The decoder is created on the first frame that arrives after a surface is set.
            if (mDecoder == null && mSurface != null) {
                VideoDecoder decoder = new VideoDecoder();
                decoder.decoder_create(mSurface, 0);
                mDecoder = decoder;
            }
            if (mDecoder != null) {
                mDecoder.decoder_decode(h264Frame, offset, length, mSize);
            }
        }

        try {
            MPU mpu = mMPU;
            if (mpu == null) {
                android.util.Log.w(TAG, "mpu is null!!!");
                return;
            }
            int ret = 0;
            // A positive result is retried every 3 ms until it becomes zero or negative. An
            // interrupt drops the frame.
            do {
                // time is cut to its low 32 bits.
                ret = mpu.writeH264VideoFrame(0, h264Frame, 0, length, (int) time, isKeyFrame ? 1 : 0, width, height);
                if (ret < 0) {
                    break;
                }
                if (ret > 0) {
                    try {
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } while (ret > 0);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pumpAudioEnd() {
    }

    public synchronized void setDisplaySurface(Surface surface) {
        mSurface = surface;
        // Only a null surface closes the decoder. A new non-null surface is used only when the
        // decoder is next created.
        if (surface == null && mDecoder != null) {
            mDecoder.decoder_close();
            mDecoder = null;
        }
    }

    //视频流结束时调用
    public synchronized void pumpVideoEnd() {
        // Closing the decoder here means the next frame, once a surface is set, builds a fresh
        // one.
        if (mDecoder != null) {
            mDecoder.decoder_close();
            mDecoder = null;
        }
        final MPU mpu = mMPU;
        if (mpu != null) {
            try {
                mpu.stopVideo();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
