/*
 * Runs one audio/video streaming session at a time per VABundle. A start* method fills a bundle
 * and registers it in a static list, and the caller then calls nextStep (or nextStepVodFile for
 * file download) over and over. Each call moves mState from requesting a token, to creating and
 * connecting a DTC data channel, to reading or writing frames. Received frames go through bounded
 * queues to consumer threads that decode video with MediaCodec or a software decoder and play
 * audio through an AudioTrack, while talk and call sessions run a microphone producer whose
 * encoded packets doWrite sends. MP4 recording, snapshots and ResultReceiver notifications hook
 * into that frame path, and stop interrupts and joins the threads, closes the channel and
 * unregisters the bundle.
 */
package com.melraro.va;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.melraro.channel.DTC;
import com.melraro.channel.DTC.ChannelInfo;
import com.melraro.channel.DTC.FrameInfo;
import com.melraro.channel.MC;
import com.melraro.channel.TSChannel;
import com.melraro.client.MCHelper;
import com.melraro.client.MCHelper.GPSDataInfo;
import com.melraro.client.MCHelper.ResInfo;
import com.melraro.client.StoredFileInfo;
import com.melraro.log.Log;
import com.melraro.log.SL;
import com.melraro.va.libs.TSAudioDecoder;
import com.melraro.va.libs.TSAudioEncoder;
import com.melraro.va.libs.VideoDecoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Assert;

import org.xml.sax.SAXException;

@SuppressWarnings("unused")
public class VAHelper {
	/**
	 * Result code sent with EXTRA_PICTURE_PATH once a snapshot JPEG has been written, from
	 * postSnap or from hwSnapshot on the video consumer thread.
	 */
	public static final int ERRRO_TAKE_PICTURE_DONE = 5;
	public static final String EXTRA_PICTURE_PATH = "extra-picture-path";
	public static final int ERROR_LOST_AUDIO_FOCUS = 4;
	public static final String EXTRA_IS_ASSOCIATED_AUDIO = "extra-is-associated-audio";
	public static final int ERROR_GAIN_AUDIO_FOCUS = 8;
	/**
	 * Sent with MediaFormat.KEY_WIDTH and KEY_HEIGHT extras when a later video frame reports new
	 * dimensions and the video consumer has been rebuilt.
	 */
	public static final int ERROR_VIDEO_SIZE_CHANGED = 3;
	/**
	 * Sent once per decoder loop, after the first decoded picture is released to the surface.
	 */
	public static final int ERROR_VIDEO_DISPLAYED = 9;
	/** 音轨启动失败 */
	public static final int ERROR_START_AUDIO_TRACK = 2;
	/** AudioRecord启动失败 */
	public static final int ERROR_START_RECORDING = 1;
	/**
	 * Shares the value 0 with ERROR_AUDIO_INIT_SUCCESS, so a receiver tells them apart by the
	 * extras: GPS results carry a GPSDataInfo under KEY_GPS_DATA_INFO.
	 */
	public static final int ERROR_GPS_GOTTEN = 0;
	public static final int ERROR_PLAY_VIDEO_MEDIA_CODEC_ERROR = 10;
	public static final int ERROR_PLAY_VIDEO_UNKNOWN_ERROR = 11;
	public static final int ERROR_UNKONW_DECODER = 12;
	/**
	 * This code and the next are sent only when byte 24 of a received audio frame flips between
	 * zero and non-zero, not for every frame.
	 */
	public static final int ERROR_AUDIO_ENERGY_ZERO = 6;
	public static final int ERROR_AUDIO_ENERGY_NOT_ZERO = 7;
	
	public static final String EXTRA_CRASH_MSG_DETAIL = "extra-crash-msg";
	
	public static final int ERROR_AUDIO_INIT_SUCCESS = 0;

	/**
	 * 初始状态
	 * */
	public static final int STEP_BEGIN = 0;

	/**
	 * 已经获得token
	 * */
	public static final int STEP_TOKEN_GOTTEN = 1;

	/**
	 * 数据通道创建
	 * */
	public static final int STEP_DTC_CREATED = 2;

	/**
	 * 数据通道已连接
	 * */
	public static final int STEP_DTC_ESTABLISHED = 3;

	/**
	 * 直播流结束
	 * */
	public static final int STEP_EOS = 4;

	/** 获取到第一个关键帧，可以播放视频了 */
	public static final int STEP_KEY_FRAME_GOTTEN = 4;
	/** 使用底层的资源，渲染流程完成，包括直播/回放/呼叫的音视频流，和对讲的视频流 */
	public static final int STEP_KEY_REND_BEGIN = 4;

	// 视频资源
	public static final String RES_IV = "IV";
	// 对讲
	public static final String RES_IA = "IA";
	public static final String RES_GPS = "GPS";
	
	public static final String RES_OA = "OA";

	public static final String KEY_GPS_DATA_INFO = "key_gps_data_info";

	/**
	 * nextStep calls startTranscodeStream only for the transcode type on a platform channel; the
	 * realtime type, or any channel that is not a platform, uses startStream.
	 */
	public static final byte STREAM_TYPE_REALTIME = 0x00;
	public static final byte STREAM_TYPE_TRANSCODE = 0x01;


	/**
	 * Keys into VABundle.mThreads. A thread keeps looping only while it is stored under its key,
	 * so removing the entry is how the code asks it to end.
	 */
	private static final int THREAD_TYPE_CONSUMER_VIDEO = 0;

	private static final int THREAD_TYPE_CONSUMER_AUDIO = 1;
	private static final int THREAD_TYPE_PRODUCER_VIDIEO = 2;

	private static final int THREAD_TYPE_PRODUCER_AUDIO = 3;


	private static final String TAG = "VAHelper";
	/** 帧头长度12.音视频统一 */
	private static final int FRAME_STORAGE_HEAD_LENGTH = 12;

	/**
	 * stop restores mLeastFrameIntervalUs to this value, in microseconds.
	 */
	public static final long LEAST_FRAME_INTERVAL = 33333L;
	/**
	 * Default target for queued video in microseconds (0.1 s), used as expectedDelayUs in
	 * fixSleepTime when "video-delay" is not given.
	 */
	private static final int DEFAULT_DELAY_VALUE = 100000;

	/**
	 * Passed to TSRenderView.setScaleMode; the stored-file start applies any mode other than
	 * SCALE_MODE_FIX_WIDTH to the render at once.
	 */
	public static final byte SCALE_MODE_FIX_WIDTH = 0;
	public static final byte SCALE_MODE_FIX_HEIGHT = 1;
	public static final byte SCALE_MODE_FILL_WINDOW = 2;

	private static final String MIME_TYPE_AVC = "video/avc";
	private static final String MIME_TYPE_HEVC = "video/hevc";

	/**
	 * Stored in mAudioEncFlag by the audio producer and passed to TSAudioEncoder.create to choose
	 * the encoding.
	 */
	public static final int AUDIO_FRAMEALG_ADPCM = 1;
	public static final int AUDIO_FRAMEALG_PCM = 2;
	public static final int AUDIO_FRAMEALG_G711A = 3;
	public static final int AUDIO_FRAMEALG_G711U = 4;
	public static final int AUDIO_FRAMEALG_AMR = 5;

	/**
	 * Turns on the extra logging in stop and the per-frame progress log in doReadVod.
	 */
	private static final boolean VERBOSE = true;

	/**
	 * HEVC NAL unit types, compared with (byte >> 1) & 0x3f of the byte after a 00 00 01 start
	 * code in getvps_sps_pps.
	 */
	private static final int NAL_PPS = 34;
	private static final int NAL_SPS = 33;
	private static final int NAL_VPS = 32;

	/**
	 * TCP creates the channel with dtc.create or, when a proxy is set, createByProxy; UDP uses
	 * createByUDP for platform channels and createByUDP2Device otherwise.
	 */
	public static final int STREAM_TRANSPORT_MODE_TCP = 0;
	public static final int STREAM_TRANSPORT_MODE_UDP = 1;

	/**
	 * Holds every started bundle until stop; guarded by its own monitor and used to share one
	 * Mp4Recorder among bundles with the same puid and resIdx.
	 */
	private static ArrayList<VABundle> sRendingBundles = new ArrayList<VABundle>();

	private static final int ENC_DATA_LEN = 1024;

	/**
	 * Playback is allowed for flags of 2 and up, while doWrite and the producer send microphone
	 * audio only for 1 or above 2; so 0 does neither, 1 only sends, 2 only plays, and 3 or more
	 * does both.
	 */
	public static boolean isAudioEnabled(VABundle ctx) {
		return ctx.mAudioEnableFlag >= 2;
	}

	public static boolean isAudioFocused(VABundle vb) {
		return vb.mAudioFocused;
	}


	/**
	 * The next doWrite sends one empty frame in place of queued audio, retrying every 10 ms while
	 * the channel answers 4001.
	 */
	public static void postEmptyPackage(VABundle bundle) {
		bundle.mPostEmptyPackage = true;
	}

	/**
	 * The receiver is detached before sending, so only the first crash is reported, and every
	 * later notification for this bundle (snapshots, focus, GPS) is silenced too. A throwable
	 * whose top stack frame is in MediaCodec is classed as a codec error, anything else as
	 * unknown; with an empty stack trace the receiver is still detached but nothing is sent.
	 */
	public static void reportVideoError(VABundle bundle, Throwable e) {
		ResultReceiver rr = bundle.mRR;
		if(rr == null){
			return;
		}
		bundle.mRR = null;
		StackTraceElement[] stackTrace = e.getStackTrace();
		if(stackTrace != null && stackTrace.length > 0){
			StackTraceElement top = stackTrace[0];
			StringBuffer sb = new StringBuffer();
			printStackTrace(e, sb, "");
			e.printStackTrace();
			Bundle extra = new Bundle();
			extra.putString(EXTRA_CRASH_MSG_DETAIL, sb.toString());
			if ("android.media.MediaCodec".equals(top.getClassName())){
				rr.send(ERROR_PLAY_VIDEO_MEDIA_CODEC_ERROR, extra);
			}else{
				rr.send(ERROR_PLAY_VIDEO_UNKNOWN_ERROR, extra);
			}
		}
	}

	/**
	 * Writes the throwable's text and then one "\tat frame" line per stack element, each prefixed
	 * by end; causes and suppressed exceptions are not included.
	 */
	private static void printStackTrace(Throwable t, Appendable out, String end){
		try {
			out.append(String.valueOf(t));
			out.append("\n");
			StackTraceElement[] stackTrace = t.getStackTrace();
			if(stackTrace == null){
			}else{
				int bound = stackTrace.length - 0;
				for (int i = 0; i < bound; i++) {
					out.append(end);
					out.append("\tat ");
					out.append(String.valueOf(stackTrace[i]));
					out.append("\n");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 获取总共接收到的数据大小，包括数据头 */
	public static long getReceivedBytes(VABundle bundle) {
		// The result is in kilobytes: with mTotalMByte 3 and mTotalKByte 200 it returns 3 * 1024 +
		// 200 = 3272. It returns 0 when there is no channel or getChnInfo reports a non-zero code.
		DTC dtc = bundle.mDTC;
		if (dtc != null) {
			ChannelInfo info = new ChannelInfo();
			if (dtc.getChnInfo(info) == 0) {
				return info.mTotalMByte * 1024l + info.mTotalKByte;
			}
		}
		return 0;
	}

	/**
	 * Identity comparison; a null bundle gives false, and so does the original receiver once
	 * reportVideoError has detached it.
	 */
	public static boolean attachedTo(ResultReceiver rr, VABundle bundle) {
		if (bundle == null) {
			return false;
		}
		return bundle.mRR == rr;
	}

	/**
	 * The cast expects the video render to be a TSRenderView or null.
	 */
	private static TSRenderView getSurface(VABundle bundle) {
		return (TSRenderView) bundle.mVideoRender;
	}

	private static AudioTrack getAudioTrack(VABundle bundle) {
		return (AudioTrack) bundle.mAudioRender;
	}

	public static void setHandler(VABundle bundle, Handler handler) {
		bundle.mHandler = handler;
	}

	/**
	 * The render goes into the video slot for RES_IV, the audio slot for RES_IA, and is dropped
	 * for any other type. If another registered bundle with the same puid and resIdx is recording,
	 * the new bundle gets the same Mp4Recorder, so its frames are pumped into that file too; puid
	 * must not be null.
	 */
	public static VABundle start(Context context, Object render, String puid, String resType, int resIdx,
			TSChannel channel, StreamParam param) {
		VABundle bundle = new VABundle();
		bundle.mContext = context.getApplicationContext();
		if (resType.equals(RES_IV)) {
			bundle.mVideoRender = render;
		} else if (resType.equals(RES_IA)) {
			bundle.mAudioRender = render;
		}
		bundle.mChannel = channel;
		bundle.mPuid = puid;
		bundle.mResType = resType;
		bundle.mResIdx = resIdx;

		if (param != null) {
			setBundleParams(bundle, param);
		}
		synchronized (sRendingBundles) {
			for (VABundle vb : sRendingBundles) {
				if (puid.equals(vb.mPuid) && resIdx == vb.mResIdx) {
					if (vb.mMp4 != null) {
						bundle.mMp4 = vb.mMp4;
					}
				}
			}
			sRendingBundles.add(bundle);
		}

		return bundle;
	}

	/**
	 * Stored-file bundles have no puid, so they never pick up another bundle's recorder.
	 */
	public static VABundle start(Context context, Object render, StoredFileInfo sfi, TSChannel channel,
			StreamParam param) {
		VABundle bundle = new VABundle();
		bundle.mContext = context.getApplicationContext();
		bundle.mVideoRender = render;
		bundle.mChannel = channel;
		bundle.mSfi = sfi;

		if (param != null) {
			setBundleParams(bundle, param);
		}

		byte scaleMode = bundle.mScaleMode;
		if (scaleMode != SCALE_MODE_FIX_WIDTH && render instanceof TSRenderView) {
			((TSRenderView) render).setScaleMode(scaleMode);
		}

		synchronized (sRendingBundles) {
			sRendingBundles.add(bundle);
		}

		return bundle;
	}

	/**
	 * mTalk 2 makes nextStep both send microphone audio and read incoming frames through
	 * doReadWrite; no render is set, so the audio consumer makes its own AudioTrack.
	 */
	public static VABundle startTalk(Context context, String puid, String resType, int resIdx, TSChannel channel,
			StreamParam param) {
		VABundle bundle = new VABundle();
		bundle.mContext = context.getApplicationContext();
		bundle.mChannel = channel;
		bundle.mPuid = puid;
		bundle.mResType = resType;
		bundle.mResIdx = resIdx;
		bundle.mTalk = 2;

		if (param != null) {
			setBundleParams(bundle, param);
		}

		synchronized (sRendingBundles) {
			sRendingBundles.add(bundle);
		}

		return bundle;
	}

	/**
	 * mTalk 1 makes nextStep only send microphone audio through doWrite.
	 */
	public static VABundle startCall(Context context, String puid, String resType, int resIdx, TSChannel channel,
			StreamParam param) {
		VABundle bundle = new VABundle();
		bundle.mContext = context.getApplicationContext();
		bundle.mChannel = channel;
		bundle.mPuid = puid;
		bundle.mResType = resType;
		bundle.mResIdx = resIdx;
		bundle.mTalk = 1;


		if (param != null) {
			setBundleParams(bundle, param);
		}

		synchronized (sRendingBundles) {
			sRendingBundles.add(bundle);
		}

		return bundle;
	}

	/**
	 * For a channel that is an MC but not a platform, a missing "fixed-address" or "fixed-port" is
	 * filled in with the MC's own address and port. The casts come before the isMC test, so for
	 * any other channel type a ClassCastException is printed and param is left unchanged.
	 */
	private static void fixP2PAddress(VABundle bundle, StreamParam param) {
		try {
			TSChannel transport = bundle.mChannel;
			String fixedAddr = param.getString("fixed-address");
			int fixedPort = param.getInteger("fixed-port", 0);
			boolean isMC = transport instanceof MC;
			String mcIP = ((MC)transport).getInfo().mAddr;
			int mcPort = ((MC)transport).getInfo().mPort;
			if(isMC && !transport.isPlatform()) {
				if (TextUtils.isEmpty(fixedAddr)) {
					param.setString("fixed-address", mcIP);
				}

				if (fixedPort == 0) {
					param.setInteger("fixed-port", mcPort);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the stream options into the bundle; it must run before the first nextStep. A
	 * non-empty "fixed-token" sets the endpoint and token from the fixed values and moves the
	 * state to STEP_TOKEN_GOTTEN, so nextStep skips the token request and connects straight away.
	 */
	public static void setBundleParams(VABundle bundle, StreamParam param) {

		// Runs first so that the "fixed-address" and "fixed-port" reads below see any values it
		// filled in.
		fixP2PAddress(bundle, param);
		bundle.mRTFixTimeUs = param.getInteger("video-fixed-time", 0);
		// The option key is read as "scall-mode"; without it the bundle uses
		// SCALE_MODE_FIX_HEIGHT.
		bundle.mScaleMode = (byte) param.getInteger("scall-mode", (int) SCALE_MODE_FIX_HEIGHT);
		bundle.mStreamType = (byte) param.getInteger("stream-type", STREAM_TYPE_REALTIME);
		bundle.mStreamId = (byte) param.getInteger("stream-id", 0);
		bundle.mFixedIP = param.getString("fixed-address");
		bundle.mFixedPort = param.getInteger("fixed-port", 0);
		bundle.mAudioEnableFlag = param.getInteger("audio-enable", 2);
		bundle.mVideoDelayTimeUS = param.getInteger("video-delay", DEFAULT_DELAY_VALUE);
		bundle.mStartStreamPullMode = param.getBoolean("start-stream-pull-mode", false);
		bundle.mDTCConnectTimeOutMills = param.getLong("dtc-connect-timeout", bundle.mDTCConnectTimeOutMills);
		bundle.mPushBlankBuffersOnStop = param.getBoolean("push-blank-buffers-on-stop", false);

		bundle.mPrivatePassword = param.getString("private-password");
		bundle.mFixedToken = param.getString("fixed-token");

		bundle.mRR = (ResultReceiver) param.getParcelable("result-receiver");

		// Hardware decoding stays on unless "forbid-hw-on-video" is true; isMediaCodecAvailable
		// also checks it.
		bundle.mHWDecode = !param.getBoolean("forbid-hw-on-video", false);
		bundle.mIgnoreEnergy = param.getBoolean("ignore_energy", true);

		bundle.asyncReleaseCodec = param.getBoolean("async-release-codec", false);

		bundle.mCodecName = param.getString("key-codec-name");

		bundle.mTransportMode = param.getInteger("start-stream-transport-mode", STREAM_TRANSPORT_MODE_TCP);

		if (!TextUtils.isEmpty(bundle.mFixedToken)) {
			bundle.mIP = bundle.mFixedIP;
			bundle.mPort = bundle.mFixedPort;
			bundle.mToken = bundle.mFixedToken;
			bundle.mState = STEP_TOKEN_GOTTEN;
		}

		bundle.proxy = (ProxyConfig) param.getParcelable("key-proxy");
	}

	/**
	 * Audio is included only when an audio render was given, which start does for RES_IA streams.
	 */
	public static int startRecord(VABundle bundle, String path) {
		boolean includeAudio = bundle.mAudioRender != null;
		return startRecord(bundle, path, includeAudio);
	}

	/**
	 * Any non-zero result from open is returned with no state changed. On success this bundle owns
	 * the recorder, and each other bundle for the same puid and resIdx with no recorder of its own
	 * gets it too, so stopRecord from the owner closes it for all of them.
	 */
	public static int startRecord(VABundle bundle, String path, boolean includeAudio) {
		Mp4Recorder mp4 = new Mp4Recorder();
		int open = mp4.open(path, includeAudio);
		if (open == 0) {
			bundle.mMp4 = mp4;
			mp4.setOwner(bundle);
			synchronized (sRendingBundles) {
				for (VABundle vb : sRendingBundles) {
					if (vb == bundle) {
						continue;
					}

					if (bundle.mPuid != null && bundle.mPuid.equals(vb.mPuid)
							&& bundle.mResIdx == vb.mResIdx) {
						if (vb.mMp4 == null) {
							vb.mMp4 = mp4;
						}
					}
				}
			}
		}else{
			return open;
		}

		TSChannel channel = bundle.mChannel;
		if (channel != null) {
			if (!TextUtils.isEmpty(bundle.mPuid)) {
				// A key frame is requested so the recording can begin at a decodable frame; file
				// playback has no puid and is skipped.
				requestIFrame(channel, new ResInfo(bundle.mPuid, bundle.mResType, bundle.mResIdx), bundle.mStreamId);
			}
		}
		return open;
	}

	public static void setOnProgressChangedListener(VABundle bundle, OnProgressChangedListener listener) {
		bundle.mProgressChangedListener = listener;
	}

	public interface OnProgressChangedListener {
		void onProgressChanged(long beginTime, long currentTime, long totalDuration, boolean seeked);
	}

	/**
	 * Any level of 40 or more drops the pooled receive buffers; lower levels only log.
	 */
	public static void trimMemery(VABundle bundle, int trim) {
		if(trim >= 60){
			bundle.mFrameCache.clear();
		}else if(trim >= 40){
			bundle.mFrameCache.clear();
		}
		Log.w(TAG, String.format("perform trim memory on level:"+trim));
	}

	/**
	 * Holds the bundle monitor, the same lock doRead, doReadVod and the audio consumer take when
	 * pumping frames, so no frame from this bundle reaches a closed recorder. A bundle that shares
	 * but does not own the recorder only detaches itself; the owner closes it and clears it from
	 * every bundle, locking the bundle first and then sRendingBundles.
	 */
	public static void stopRecord(VABundle bundle) {
		synchronized (bundle) {
			Mp4Recorder mp4 = bundle.mMp4;
			if (mp4 != null) {
				bundle.mMp4 = null;
				if (mp4.getOwner() == bundle) {
					mp4.close();
					mp4.setOwner(null);

					synchronized (sRendingBundles) {
						for (VABundle vb : sRendingBundles) {
							if (vb.mMp4 == mp4) {
								vb.mMp4 = null;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A TextureView of known size is captured at once on the calling thread and reported.
	 * Otherwise, or if capture fails, the path is stored and a key frame requested, and hwSnapshot
	 * on the video consumer saves the next rendered picture. While a path is pending, new requests
	 * are refused.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void postSnap(VABundle bundle, String path) {
		String old = bundle.mSnapPath;
		if (!TextUtils.isEmpty(old)) {
			Log.w(TAG, String.format("old snapshot path is not null:%s", old));
			return;
		}
		if (bundle.mVideoRender == null) {
			return;
		}

		if (bundle.mVideoRender instanceof TextureView) {
			if (bundle.mVideoWidth > 0 && bundle.mVideoHeight > 0) {
				TextureView tv = (TextureView) bundle.mVideoRender;
				try {
					Bitmap createBitmap = Bitmap.createBitmap(bundle.mVideoWidth, bundle.mVideoHeight, Config.ARGB_8888);
					tv.getBitmap(createBitmap);
					saveBitmapInFile(bundle, path, createBitmap);
					createBitmap.recycle();
					ResultReceiver rr = bundle.mRR;
					if(rr != null){
						Bundle resultData = new Bundle();
						resultData.putString(EXTRA_PICTURE_PATH, path);
						rr.send(ERRRO_TAKE_PICTURE_DONE, resultData);
					}
					return;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Log.println(e);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Log.println(e);
				}
			}
		}

		bundle.mSnapPath = path;

		TSChannel channel = bundle.mChannel;
		if (channel != null) {
			requestIFrame(channel, new ResInfo(bundle.mPuid, bundle.mResType, bundle.mResIdx), bundle.mStreamId);
		}
	}

	/**
	 * The flag is stored first so the consumer and producer loops see it on their next pass. Once
	 * the audio consumer has installed its focus listener, enabling asks for focus again and only
	 * restarts the track if focus is granted; without a listener it resumes a paused track. With
	 * no track yet, only the flag changes and the consumer reads it when it starts.
	 */
	public static void enableAudio(VABundle bundle, int flag) {
		bundle.mAudioEnableFlag = flag;
		AudioTrack at = getAudioTrack(bundle);
		if (at != null) {
			if (flag >= 2) {
				AudioManager am = (AudioManager) bundle.mContext.getSystemService(Context.AUDIO_SERVICE);
				OnAudioFocusChangeListener l = bundle.mOnAudioFocusChangeListener;
				if (l != null) {
					if (am.requestAudioFocus(l, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
						at.flush();
						at.play();

						ResultReceiver rr = bundle.mRR;
						if (rr != null) {
							rr.send(ERROR_GAIN_AUDIO_FOCUS, null);
						}

						bundle.mAudioFocused = true;
					}else{
						bundle.mAudioFocused = false;
					}
				} else {
					if (at.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
						at.flush();
						at.play();
					}
				}
			} else {
				if (at.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					at.pause();
				}
			}
		}
	}

	public static int getAudioEnableState(VABundle bundle) {
		return bundle.mAudioEnableFlag;
	}


	/**
	 * SparseArray.indexOfValue compares by identity, so a thread is told to stop once stop clears
	 * the map or doRead removes it on a size change.
	 */
	private static boolean shouldConsumerContinue(VABundle bundle) {
		synchronized (bundle.mThreads) {
			return bundle.mThreads.indexOfValue(Thread.currentThread()) != -1;
		}
	}

	/**
	 * Threads are copied out and the map cleared under the lock, so their loops end through
	 * shouldConsumerContinue; the interrupts break their blocking queue takes. Then the channel is
	 * closed, fields go back to their defaults, the bundle is unregistered and any recording is
	 * stopped.
	 */
	public static void stop(VABundle bundle) throws InterruptedException {
		if (VERBOSE) {
			Log.i(TAG, String.format("stop stream : %s", bundle.mResType));
		}
		ArrayList<Thread> threads = new ArrayList<Thread>();
		synchronized (bundle.mThreads) {
			int s = bundle.mThreads.size();
			for (int i = 0; i < s; i++) {
				threads.add(bundle.mThreads.valueAt(i));
			}
			bundle.mThreads.clear();
		}

		for (Thread thread : threads) {
			if (thread != null) {
				thread.interrupt();
			}
		}
		// An interrupt of the calling thread during join is printed and the join repeated, so stop
		// returns only after every thread has ended, and the caller's interrupt status is lost.
		for (Thread thread : threads) {
			while (true) {
				try {
					thread.join();
					break;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		if (bundle.mDTC != null) {
			bundle.mDTC.close();
			bundle.mDTC = null;
		}

		bundle.mFrameCache.clear();
		bundle.mVideoFrameQueue.clear();
		bundle.mAudioFrameQueue.clear();
		bundle.mPuid = null;
		bundle.mResType = null;
		bundle.mFrameInfo = null;

		bundle.mContext = null;
		bundle.mVideoRender = null;
		bundle.mAudioRender = null;

		// Back to STEP_BEGIN, so a later nextStep would request a new token.
		bundle.mState = 0;
		bundle.mIP = null;
		bundle.mToken = null;

		bundle.mCurrentFrameNO = -1;
		bundle.mLeastFrameIntervalUs = LEAST_FRAME_INTERVAL;

		bundle.mEndFlagReceived = false;
		bundle.mTalk = 0;

		bundle.mAudioEnableFlag = 2;
		bundle.mAudioEncFlag = AUDIO_FRAMEALG_G711A;

		bundle.mVideoWidth = bundle.mVideoHeight = 0;
		bundle.mLastQueuedTimeUs = 0;
		bundle.mRTFixTimeUs = 0;

		bundle.mLastProgressChange = -1;
		bundle.mTimeStampOffset = -1;
		bundle.mFirstFrameUTCSeconds = -1;
		bundle.mProgressChangedListener = null;

		// Set to 0, not DEFAULT_DELAY_VALUE, so a reused bundle has no queued-video target unless
		// setBundleParams runs again.
		bundle.mVideoDelayTimeUS = 0;
		bundle.mLastCallbackMillis = 0;

		synchronized (sRendingBundles) {
			if (!sRendingBundles.remove(bundle)) {
				Log.println(String.format("bundle not successfully removed!"));
			}
		}

		stopRecord(bundle);
	}

	/**
	 * Performs one step of the session and returns 0 or a status code; the caller calls it in a
	 * loop. Only success advances mState, so a failing step is simply tried again on the next
	 * call, and the finally block logs any step that took longer than 2000 ms.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static int nextStep(VABundle bundle) throws InterruptedException, IOException, TimeoutException,
			ParserConfigurationException, SAXException {
		long now = System.currentTimeMillis();
		try {
			switch (bundle.mState) {
			case STEP_BEGIN: {
				MCHelper.StreamInfo si = new MCHelper.StreamInfo();
				si.mInPrivatePassword = bundle.mPrivatePassword;
				int res = 0;
				if (bundle.mSfi != null) {
					// Cloud files use a token pair: Token1 goes with the voidFile request, and on
					// success Token2 becomes the token for the data channel. Pull mode is forced
					// off here.
					if (bundle.mSfi.mInCloud) {
						bundle.mStartStreamPullMode = false;
						Bundle tokenPair = new Bundle();
						res = MCHelper.requestTokenPair(bundle.mChannel, tokenPair);
						if (res == 0) {
							si.mIP = tokenPair.getString("IP");
							si.mPort = tokenPair.getInt("Port");
							si.mToken = tokenPair.getString("Token1");
							res = MCHelper.voidFile(bundle.mChannel, bundle.mSfi, si, false);
							if (res == 0) {
								si.mToken = tokenPair.getString("Token2");
							}
						}
					} else {

						res = MCHelper.voidFile(bundle.mChannel, bundle.mSfi, si, bundle.mStartStreamPullMode);
					}

					if (res == 0) {
						bundle.mSfi.mProgress = 0;
					}
				} else {
					// Live streams with a non-realtime type on a platform channel use the
					// transcode request; any type other than transcode there fails the assertion.
					if (bundle.mTalk == 0) {
						int streamId = bundle.mStreamId;
						byte streamType = bundle.mStreamType;
						if (streamType != STREAM_TYPE_REALTIME && bundle.mChannel.isPlatform()) {
							if (streamType == STREAM_TYPE_TRANSCODE) {
								res = MCHelper.startTranscodeStream(
										bundle.mChannel,
										new ResInfo(bundle.mPuid, bundle.mResType, bundle.mResIdx), si, streamId);
							} else {
								// not implement
								Assert.assertTrue(false);							}
						} else {
							res = MCHelper.startStream(bundle.mChannel,
									new ResInfo(bundle.mPuid, bundle.mResType, bundle.mResIdx),
									si, bundle.mStartStreamPullMode, streamId);
						}

					} else if (bundle.mTalk == 1) {
						ArrayList<String> list = new ArrayList<String>();
						res = MCHelper.getAudioDecoders(bundle.mChannel, bundle.mPuid, bundle.mResIdx, list);
						// If the device's decoder list cannot be read or is empty, the producer
						// will encode PCM.
						if(res != 0 || list.isEmpty()){
							list.add("PCM");
						}
						bundle.mSupportedAudioDecoders = list;
						
						
						res = MCHelper.startCall(bundle.mChannel, new ResInfo(bundle.mPuid, bundle.mResType, bundle.mResIdx), si,
								bundle.mStartStreamPullMode);
					} else {
						ArrayList<String> list = new ArrayList<String>();
						res = MCHelper.getAudioDecoders(bundle.mChannel, bundle.mPuid, bundle.mResIdx, list);
						if(res != 0 || list.isEmpty()){
							list.add("PCM");
						}
						bundle.mSupportedAudioDecoders = list;
						
						
						res = MCHelper.startTalk(bundle.mChannel,
								new ResInfo(bundle.mPuid, bundle.mResType, bundle.mResIdx), si, bundle.mStartStreamPullMode);
					}
				}

				if (res == 0) {
					// Fixed values from setBundleParams take precedence over those the server
					// returned.
					bundle.mIP = (bundle.mFixedIP == null ? si.mIP : bundle.mFixedIP);
					bundle.mPort = bundle.mFixedPort == 0 ? si.mPort : bundle.mFixedPort;
					bundle.mToken = (bundle.mFixedToken == null ? si.mToken : bundle.mFixedToken);
					// With a fixed token, a reply missing an IP or port aborts the step with a
					// NullPointerException.
					if (bundle.mFixedToken != null && (si.mIP == null || si.mPort == 0)) {
						throw new NullPointerException("IP and port should be valid here!");
					}
					// Moves from STEP_BEGIN to STEP_TOKEN_GOTTEN; the timestamp also starts the
					// clock for the connect timeout.
					++bundle.mState;
					bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
					Log.i(TAG, "state changed, TOKEN_GOTTEN");
				}
				return res;
			}

			case STEP_TOKEN_GOTTEN: {
				// A call whose STEP_BEGIN was skipped by a fixed token has no decoder list yet, so
				// the producer falls back to G711A.
				if(bundle.mTalk == 1){
					ArrayList<String> list = bundle.mSupportedAudioDecoders;
					if(list == null || list.isEmpty()){
						list = new ArrayList<String>();
						list.add("G711A");
					}
					bundle.mSupportedAudioDecoders = list;
				}
				DTC dtc = new DTC();
				Log.i(TAG, "dtc.create " + bundle.mIP + " " + bundle.mPort);

				int errorCode = 0;
				if (bundle.mTransportMode == STREAM_TRANSPORT_MODE_TCP) {
					ProxyConfig proxy = bundle.proxy;
					if (bundle.proxy == null) {
						errorCode = dtc.create(bundle.mIP, bundle.mPort, bundle.mToken, "", "", "");
					} else {
						errorCode = dtc.createByProxy(bundle.mIP, bundle.mPort, bundle.mToken, proxy.type, proxy.addr, proxy.port, proxy.user, proxy.password);
					}
				} else if (bundle.mTransportMode == STREAM_TRANSPORT_MODE_UDP) {
					boolean fromPlatform = bundle.mChannel.isPlatform();
					if(fromPlatform) {
						errorCode = dtc.createByUDP(bundle.mIP, bundle.mPort, bundle.mToken, "", "");
					}else{
						errorCode = dtc.createByUDP2Device(bundle.mIP, bundle.mPort, bundle.mToken, "", "");
					}
				} else {
					throw new IllegalStateException("transport mode error:" + bundle.mTransportMode);
				}

				// mDTC is set only on success, so a failed create leaves no channel and the next
				// call builds a new one.
				if (errorCode == 0) {
					++bundle.mState;
					bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
					bundle.mDTC = dtc;


					Log.i(TAG, "state changed, DTC CREATE");
				}
				return errorCode;
			}

			case STEP_DTC_CREATED: {
				DTC dtc = bundle.mDTC;
				int status = dtc.getConnectStatus();
				// Status 0 means connected; the receive FrameInfo is made here and reused by every
				// recvFrame. For talk and call, outgoing frames are typed 2, the type doRead
				// treats as audio.
				if (status == 0) {
					++bundle.mState;
					bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
					Log.i(TAG, "state changed, DTC ESTABLISHED");

					bundle.mDTC = dtc;
					bundle.mFrameInfo = new FrameInfo();

					if (bundle.mTalk != 0) {
						bundle.mSendFrameInfo = new FrameInfo();
						bundle.mSendFrameInfo.mFrameType = 2;
					}

				} else if (status == 4001) {
					if (SystemClock.elapsedRealtime() - bundle.mLastStatusTimeStampMills > bundle.mDTCConnectTimeOutMills) {
						throw new TimeoutException("data channel connect timeout!");
					}
				}
				return status;
			}

			case STEP_DTC_ESTABLISHED:
			case STEP_EOS: {
				// The microphone producer starts only once, while the state is still
				// STEP_DTC_ESTABLISHED; the map check keeps a second one from starting.
				if (bundle.mState == STEP_DTC_ESTABLISHED && bundle.mTalk != 0) {
					synchronized (bundle.mThreads) {
						if (bundle.mThreads.get(THREAD_TYPE_PRODUCER_AUDIO) == null) {
							createProducer(bundle, THREAD_TYPE_PRODUCER_AUDIO).start();
						}
					}

				}

				// When paused, the channel is only driven with run(); no frames are read or
				// written.
				if (bundle.mPaused) {
					return bundle.mDTC.run();
				}

				if (bundle.mTalk == 0) {
					return doRead(bundle);
				} else if (bundle.mTalk == 1) {
					return doWrite(bundle);
				} else {
					return doReadWrite(bundle);
				}
			}
			default:
				return 0;
			}
		} finally {
			long delta = System.currentTimeMillis()-now;
			if(delta > 2000){
				Log.w(TAG, String.format("nextStep take too much time:%d", delta));
			}
		}
	}



	/**
	 * Same state machine for downloading a stored file without playing it. It needs mSfi
	 * (otherwise -1), has no cloud-token branch, and once connected reads through doReadVod, which
	 * only feeds the recorder and progress.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static int nextStepVodFile(VABundle bundle) throws InterruptedException, ParserConfigurationException,
			SAXException, IOException, TimeoutException {
		switch (bundle.mState) {
		case STEP_BEGIN: {
			MCHelper.StreamInfo si = new MCHelper.StreamInfo();
			si.mInPrivatePassword = bundle.mPrivatePassword;
			int res = 0;
			if (bundle.mSfi != null) {
				res = MCHelper.voidFile(bundle.mChannel, bundle.mSfi, si, bundle.mStartStreamPullMode);
			} else {
				return -1;
			}

			if (res == 0) {
				bundle.mSfi.mProgress = 0;
			}

			if (res == 0) {
				bundle.mIP = (bundle.mFixedIP == null ? si.mIP : bundle.mFixedIP);
				bundle.mPort = bundle.mFixedPort == 0 ? si.mPort : bundle.mFixedPort;
				bundle.mToken = (bundle.mFixedToken == null ? si.mToken : bundle.mFixedToken);
				if (bundle.mFixedToken != null && (si.mIP == null || si.mPort == 0)) {
					throw new NullPointerException("IP and port should be valid here!");
				}
				++bundle.mState;
				bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
				Log.i(TAG, "state changed, TOKEN_GOTTEN");
			}
			return res;
		}

		case STEP_TOKEN_GOTTEN: {
			DTC dtc = new DTC();
			Log.i(TAG, "dtc.create " + bundle.mIP + " " + bundle.mPort);

			int errorCode = 0;
			if (bundle.mTransportMode == STREAM_TRANSPORT_MODE_TCP) {
				ProxyConfig proxy = bundle.proxy;
				if (bundle.proxy == null) {
					errorCode = dtc.create(bundle.mIP, bundle.mPort, bundle.mToken, "", "", "");
				} else {
					errorCode = dtc.createByProxy(bundle.mIP, bundle.mPort, bundle.mToken, proxy.type, proxy.addr, proxy.port, proxy.user, proxy.password);
				}
			} else if (bundle.mTransportMode == STREAM_TRANSPORT_MODE_UDP) {
				boolean fromPlatform = bundle.mChannel.isPlatform();
				if(fromPlatform) {
					errorCode = dtc.createByUDP(bundle.mIP, bundle.mPort, bundle.mToken, "", "");
				}else{
					errorCode = dtc.createByUDP2Device(bundle.mIP, bundle.mPort, bundle.mToken, "", "");
				}
			} else {
				throw new IllegalStateException("transport mode error:" + bundle.mTransportMode);
			}

			if (errorCode == 0) {
				++bundle.mState;
				bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
				bundle.mDTC = dtc;
				Log.i(TAG, "state changed, DTC CREATE");
			}
			return errorCode;
		}

		case STEP_DTC_CREATED: {
			DTC dtc = bundle.mDTC;
			int status = dtc.getConnectStatus();
			if (status == 0) {
				++bundle.mState;
				bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
				Log.i(TAG, "state changed, DTC ESTABLISHED");

				bundle.mDTC = dtc;
				bundle.mFrameInfo = new FrameInfo();

				if (bundle.mTalk != 0) {
					bundle.mSendFrameInfo = new FrameInfo();
					bundle.mSendFrameInfo.mFrameType = 2;
				}

			} else if (status == 4001) {
				if (SystemClock.elapsedRealtime() - bundle.mLastStatusTimeStampMills > bundle.mDTCConnectTimeOutMills) {
					throw new TimeoutException("data channel connect timeout!");
				}
			}
			return status;
		}

		case STEP_DTC_ESTABLISHED:
		case STEP_EOS: {
			return doReadVod(bundle);
		}
		default:
			return 0;
		}
	}

	/**
	 * Sends a playback control method for the stored file, addressed to its source device's "ST"
	 * resource; mSfi must be set.
	 */
	public static int playCMD(VABundle bundle, String method) throws InterruptedException,
			ParserConfigurationException, SAXException, IOException, TimeoutException {
		return MCHelper.setPlayCMD(bundle.mChannel, bundle.mSfi.mID, method, new ResInfo(bundle.mSfi.mSrcPuid, "ST",
				bundle.mSfi.mSrcResIdx));
	}

	/**
	 * While paused, nextStep reads no frames and the hardware video loop releases output buffers
	 * without rendering them.
	 */
	public static void pause(VABundle bundle) {
		bundle.mPaused = true;
	}

	public static void resume(VABundle bundle) {
		bundle.mPaused = false;
	}

	/**
	 * Divides the hardware decoder's sleep between frames; the audio consumer decodes only at
	 * exactly 1.0 and drops frames at any other speed.
	 */
	public static void setSpeed(VABundle bundle, float speed) {
		bundle.mSpeed = speed;
	}

	public static float getSpeed(VABundle bundle) {
		return bundle.mSpeed;
	}

	/**
	 * Stops only on a write error other than 4001; otherwise it goes on to read, and the read
	 * result is what gets returned.
	 */
	private static int doReadWrite(VABundle ctx) throws InterruptedException, IOException {
		int errorCode = doWrite(ctx);
		if (errorCode != 0 && errorCode != 4001) {
			return errorCode;
		}
		errorCode = doRead(ctx);
		return errorCode;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static int doRead(final VABundle bundle) throws InterruptedException, IOException {
		DTC dtc = bundle.mDTC;
		ByteBuffer buf = bundle.mFrameCache.poll();
		if(buf == null){
			try {
				if(bundle.mSfi != null || RES_IV.equals(bundle.mResType)){
					buf = ByteBuffer.allocate(10000);
				}else{
					buf = ByteBuffer.allocate(1024);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Log.println(e);
				return -5007;
			}
			buf.order(ByteOrder.LITTLE_ENDIAN);
		}else{
			buf.clear();
		}

		//检查内存，空闲不足3M时清理缓存，不足1M时放弃取包
		{
			Runtime rt = Runtime.getRuntime();
			// Free heap is the maximum heap minus what is in use. With a 64 MB maximum and 62 MB
			// in use, 2 MB is free: the pool is cleared and a GC requested, but the read still
			// goes ahead; at 1,000,000 bytes or less, -5007 is returned without reading.
			long maxMemory = rt.maxMemory() - (rt.totalMemory()-rt.freeMemory());
			if(maxMemory <= 3000000){
				Log.w(TAG, String.format("memery is low!!! free some"));
				bundle.mFrameCache.clear();
				System.gc();
			}
			if(maxMemory <= 1000000){
				return -5007;
			}
		}

		while (true) {
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			int frameType = dtc.recvFrame(buf, bundle.mFrameInfo);
			// On 4002 the channel has put the needed size in mFrameLen; a buffer of that size is
			// made and the receive tried again, and the smaller buffer is not returned to the
			// pool.
			if (frameType == 4002) {
				Log.w(TAG, String.format("the buffer size : %d is too small! need:%d", buf.capacity(), bundle.mFrameInfo.mFrameLen));
				if (!canAllocateFrame(bundle.mFrameInfo.mFrameLen, buf.capacity())) {
					return -5007;
				}
				try {
					buf = ByteBuffer.allocate(bundle.mFrameInfo.mFrameLen);
					System.gc();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Log.println(e);
					return -5007;
				}
				buf.order(ByteOrder.LITTLE_ENDIAN);
				continue;
			}

			try {
				if (frameType == 0) {
					if (1 == bundle.mFrameInfo.mFrameType) {//video

						Thread th = null;
						boolean shouldCreateConsumer = false;
						boolean sizeChanged = false;
						synchronized (bundle.mThreads) {
							if (bundle.mThreads.get(THREAD_TYPE_CONSUMER_VIDEO) == null) {
								shouldCreateConsumer = true;
							}
						}
						// The first video frame sets the size. If a later frame's size differs,
						// the video queue is emptied and the consumer removed from the map,
						// interrupted and joined, so a new consumer and codec can be built for the
						// new size.
						if (bundle.mState == STEP_DTC_ESTABLISHED) {
							bundle.mVideoWidth = bundle.mFrameInfo.mVideoWidth;
							bundle.mVideoHeight = bundle.mFrameInfo.mVideoHeight;
							sizeChanged = false;
						} else if (bundle.mVideoWidth != bundle.mFrameInfo.mVideoWidth
								|| bundle.mVideoHeight != bundle.mFrameInfo.mVideoHeight) {
							Log.i(TAG, "video size changed!!!");
							bundle.mVideoWidth = bundle.mFrameInfo.mVideoWidth;
							bundle.mVideoHeight = bundle.mFrameInfo.mVideoHeight;
							bundle.mVideoFrameQueue.clear();
							synchronized (bundle.mThreads) {
								th = bundle.mThreads.get(THREAD_TYPE_CONSUMER_VIDEO);
								bundle.mThreads.remove(THREAD_TYPE_CONSUMER_VIDEO);
							}
							if (th != null) {
								th.interrupt();
								th.join();
							}
							sizeChanged = true;
						}

						// Until the first key frame, other video frames return early; the finally
						// block still records them and gives their buffer back to the pool. The
						// first key frame moves the state to STEP_KEY_FRAME_GOTTEN.
						if (bundle.mFrameInfo.mKeyFrame != 1 && bundle.mState != STEP_KEY_FRAME_GOTTEN) {
							Log.w(TAG, "video key frame has not gotten yet!!");
							return frameType;
						} else {
							if (bundle.mState == STEP_DTC_ESTABLISHED) {
								bundle.mState += 1;
								bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
							}
						}

						// The first frame's timestamp and UTC second become the base for file
						// progress and doCallback.
						if (shouldCreateConsumer) {
							if (bundle.mSfi != null) {
								bundle.mSfi.mFirstFrameStamp = bundle.mFrameInfo.mTimestampMillis;
							}
							bundle.mFirstFrameUTCSeconds = bundle.mFrameInfo.mUTCSeconds;
						}

						TSRenderView surfaceView = getSurface(bundle);

						// After the flip, remaining() is the number of bytes received, which the
						// finally block uses to find the frame length.
						buf.flip();

						if (shouldCreateConsumer || sizeChanged) {
							// The codec type is read from the header of the frame that starts the
							// consumer, before isMediaCodecAvailable checks it.
							bundle.mIsH265 = isH265(buf);
							th = createConsumer(bundle, THREAD_TYPE_CONSUMER_VIDEO);
							if (surfaceView != null) {
								surfaceView.setVideoSize(bundle.mVideoWidth, bundle.mVideoHeight);

								final TSRenderView fsurfaceView = surfaceView;
								// requestLayout has to run on the main thread, so it is posted
								// there.
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										fsurfaceView.requestLayout();
									}
								});
							}
							// Any throwable that escapes the video consumer goes to
							// reportVideoError.
							th.setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
								@Override
								public void uncaughtException(Thread thread, Throwable ex) {
									reportVideoError(bundle, ex);
									Log.println(ex);
								}
							});
							th.start();
							Log.i(TAG, "video consumer started!");
							if (sizeChanged) {
								ResultReceiver rr = bundle.mRR;
								Bundle resultData = new Bundle();
								resultData.putInt(MediaFormat.KEY_WIDTH, bundle.mVideoWidth);
								resultData.putInt(MediaFormat.KEY_HEIGHT, bundle.mVideoHeight);
								if (rr != null) {
									rr.send(ERROR_VIDEO_SIZE_CHANGED, resultData);
								}
							}
						}

						// Newest received timestamp in microseconds; the consumers subtract the
						// timestamp of the frame they show from it to measure the backlog for
						// fixSleepTime.
						bundle.mLastQueuedTimeUs = bundle.mFrameInfo.mTimestampMillis * 1000;

					}else if (2 == bundle.mFrameInfo.mFrameType) {//audio
						boolean shouldCreateConsumer;
						synchronized (bundle.mThreads) {
							shouldCreateConsumer = bundle.mThreads.get(THREAD_TYPE_CONSUMER_AUDIO) == null;
						}
						// A stream with no video render has no key frame to wait for, so its first
						// audio frame moves the state on.
						if (bundle.mState == STEP_DTC_ESTABLISHED && bundle.mVideoRender == null) {
							bundle.mState += 1;
							bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
						}

						buf.flip();
						// mPreviewEnergyZero starts false, so the first silent frame sends
						// ERROR_AUDIO_ENERGY_ZERO while a first non-silent frame sends nothing.
						boolean energyZero = buf.get(24) == 0;
						if(bundle.mPreviewEnergyZero != energyZero){
							ResultReceiver rr = bundle.mRR;
							if(rr != null){
								rr.send(energyZero?ERROR_AUDIO_ENERGY_ZERO:ERROR_AUDIO_ENERGY_NOT_ZERO, null);
							}
							bundle.mPreviewEnergyZero = energyZero;
						}
						// When energy is not ignored, a silent frame is returned as 4001, so the
						// finally block returns the buffer to the pool without queuing or
						// recording it.
						if(energyZero && !bundle.mIgnoreEnergy){
							frameType = 4001;
							return frameType;
						}
						// With audio disabled no consumer starts, and later audio frames are not
						// queued, because the finally block queues them only while a consumer
						// exists.
						if(shouldCreateConsumer && isAudioEnabled(bundle)) {
							createConsumer(bundle, THREAD_TYPE_CONSUMER_AUDIO).start();
							Log.i(TAG, "audio consumer started!");
						}
					} else if (4 == bundle.mFrameInfo.mFrameType) {//GPS
						ResultReceiver rr = bundle.mRR;
						if (rr != null) {
							buf.flip();
							GPSDataInfo info = new GPSDataInfo();
							info.mPuid = bundle.mPuid;
							// The GPS record starts after the 12-byte header and is read
							// little-endian; longitude and latitude are scaled by 1e7 (a raw
							// 1,200,000,000 gives 120.0) and bearing and speed by 100.
							buf.position(12);
							info.mUTC = buf.getInt();
							info.mLng = buf.getInt() / 1.0e7;
							info.mLat = buf.getInt() / 1.0e7;
							
							info.mBearing = buf.getShort() / 100f;
							info.mSpeed = buf.getShort() / 100f;
							info.mAlt = buf.getShort();
							info.mState = buf.getChar();
							buf.get();//reserved
							info.mMaxSpeed = buf.getShort();
							info.mMinSpeed = buf.getShort();
							Bundle resultData = new Bundle();
							resultData.putParcelable(KEY_GPS_DATA_INFO, info);
							rr.send(ERROR_GPS_GOTTEN, resultData);
						}
					}

				}else if(frameType == 4003){
					Log.i(TAG, "DTC recvd end, block until video thread play done.");
					bundle.mEndFlagReceived = true;

					if(bundle.mThreads != null){
						Thread th = bundle.mThreads.get(0);
						if(th == null){
							Log.w(TAG, "the video thread is null !!!");
						}else{
							th.join();
						}
					}
				}else if(frameType != 4001){
					Log.i(TAG, String.format("DTC recv result : %d", frameType));
				}
			} finally {
				if (frameType == 0) {
					// A jump in frame numbers is logged as possible loss; a jump to 0 is taken as
					// the counter wrapping and not logged. For example, 41 followed by 43 is
					// logged.
					if (bundle.mCurrentFrameNO != -1 && bundle.mFrameInfo.mFrameNO != bundle.mCurrentFrameNO + 1
							&& (bundle.mFrameInfo.mFrameNO != 0)) {// frame NO has been overflawor
						Log.i(TAG, String.format(
								"frame (%d) is not continues(%d-%d), maybe lost frame(s),last frame KEY FLAG is %d",
								bundle.mFrameInfo.mFrameType, bundle.mCurrentFrameNO, bundle.mFrameInfo.mFrameNO,
								bundle.mFrameInfo.mKeyFrame));
					}
					bundle.mCurrentFrameNO = bundle.mFrameInfo.mFrameNO;

					switch (bundle.mFrameInfo.mFrameType) {
					case 1: {
						synchronized (bundle) {
							Mp4Recorder mp4 = bundle.mMp4;
							if (mp4 != null) {
								// Every video frame is recorded with its whole buffer, headers
								// included, even before the first key frame.
								mp4.pumpVideoFrame(buf.array(), 0, bundle.mFrameInfo.mFrameLen, bundle.mFrameInfo.mTimestampMillis);
							}
						}
						// The codec data starts after the 12-byte storage header and a further 28
						// header bytes, at offset 40. With 5040 bytes received the frame covers
						// bytes 40 to 5039, 5000 bytes. The backing array now belongs to the queue
						// until a consumer gives it back to the pool, and put blocks this thread
						// while 40 frames are waiting.
						if (bundle.mFrameInfo.mKeyFrame == 1 || bundle.mState == STEP_KEY_FRAME_GOTTEN) {
							Frame frame = new Frame((byte) 1, buf.array(), FRAME_STORAGE_HEAD_LENGTH + 28,
									buf.remaining() - 28 - 12, (byte) bundle.mFrameInfo.mKeyFrame, bundle.mFrameInfo.mTimestampMillis);
							frame.width = bundle.mVideoWidth;
							frame.height = bundle.mVideoHeight;
							frame.h265 = isH265(buf.array())?1:0;
							bundle.mVideoFrameQueue.put(frame);
						} else {
							bundle.mFrameCache.offer(buf);
						}
						break;
					}
					case 2: {
						synchronized (bundle) {
							Mp4Recorder mp4 = bundle.mMp4;
							if (mp4 != null) {
								mp4.pumpAudioFrame(buf.array(), 0, bundle.mFrameInfo.mFrameLen, bundle.mFrameInfo.mTimestampMillis);
							}
						}

						boolean shouldCreateConsumer;
						synchronized (bundle.mThreads) {
							shouldCreateConsumer = bundle.mThreads.get(THREAD_TYPE_CONSUMER_AUDIO) != null;
						}

						// Audio is queued only while an audio consumer runs; its payload starts
						// right after the 12-byte header.
						if (shouldCreateConsumer) {
							Frame frame = new Frame((byte) 2, buf.array(), FRAME_STORAGE_HEAD_LENGTH,
									buf.remaining() - FRAME_STORAGE_HEAD_LENGTH, (byte) bundle.mFrameInfo.mKeyFrame,
									bundle.mFrameInfo.mTimestampMillis);
							bundle.mAudioFrameQueue.put(frame);
						}
						break;
					}
					
					default:
						break;
					}
				} else {
					// Any non-frame result gives the buffer back to the pool for the next call.
					bundle.mFrameCache.offer(buf);
				}
			}

			return frameType;
		}

	}



	/**
	 * Returns false when the needed size fits the current capacity or is not below the free heap.
	 * For example, need 200000 with capacity 10000 and 5,000,000 bytes free returns true.
	 */
	private static boolean canAllocateFrame(int need, int currentCapacity) {
		if (need <= currentCapacity) {
			return false;
		}
		Runtime rt = Runtime.getRuntime();
		long free = rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
		return need < free;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static int doReadVod(VABundle bundle) throws InterruptedException, IOException {
		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory() - (rt.totalMemory()-rt.freeMemory());
		if(maxMemory <= 1000000){
			return -5007;
		}

		DTC dtc = bundle.mDTC;
		ByteBuffer buf = bundle.mFrameCache.peek();
		if (buf == null) {
			buf = ByteBuffer.allocate(1000000);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			bundle.mFrameCache.offer(buf);
		} else {
			buf.clear();
		}

		while (true) {
			if (Thread.interrupted())
				throw new InterruptedException();
			int frameType = dtc.recvFrame(buf, bundle.mFrameInfo);
			if (frameType == 4002) {
				Log.w(TAG, String.format("the buffer size : %d is too small! need:%d", buf.capacity(), bundle.mFrameInfo.mFrameLen));
				if (!canAllocateFrame(bundle.mFrameInfo.mFrameLen, buf.capacity())) {
					return -5007;
				}
				try {
					buf = ByteBuffer.allocate(bundle.mFrameInfo.mFrameLen);
					System.gc();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Log.println(e);
					return -5007;
				}
				buf.order(ByteOrder.LITTLE_ENDIAN);
				// The pool is replaced with the larger buffer so the next peek finds it.
				bundle.mFrameCache.clear();
				bundle.mFrameCache.offer(buf);
				continue;
			}
			try {
				if (frameType == 0) {
					if (1 == bundle.mFrameInfo.mFrameType) {//video

						if (bundle.mState == STEP_DTC_ESTABLISHED) {
							bundle.mVideoWidth = bundle.mFrameInfo.mVideoWidth;
							bundle.mVideoHeight = bundle.mFrameInfo.mVideoHeight;
						}

						if (bundle.mFrameInfo.mKeyFrame != 1 && bundle.mState != STEP_KEY_FRAME_GOTTEN) {
							Log.w(TAG, "video key frame has not gotten yet!!");
							return frameType;
						} else {
							if (bundle.mState == STEP_DTC_ESTABLISHED) {
								bundle.mSfi.mFirstFrameStamp = bundle.mFrameInfo.mTimestampMillis;
								bundle.mState += 1;
								bundle.mLastStatusTimeStampMills = SystemClock.elapsedRealtime();
							}
							// Progress in whole seconds since the first key frame: a first stamp
							// of 10000 ms and a current one of 25500 ms give 15.
							bundle.mSfi.mProgress = (bundle.mFrameInfo.mTimestampMillis - bundle.mSfi.mFirstFrameStamp) / 1000;
							if (VERBOSE) {
								Log.d(TAG, String.format("download sfi.progress:%d, begin:%d, end:%d",
										bundle.mSfi.mProgress, bundle.mSfi.mBeginUTCSecond + bundle.mSfi.mOffset, bundle.mSfi.mEndUTCSecond));
							}
						}

					}
				} else if(frameType == 4003){
					Log.i(TAG, "DTC recvd end, block util video thread play done.");
					bundle.mEndFlagReceived = true;
				}else if (frameType != 4001) {
					Log.i(TAG, String.format("DTC recv result : %d", frameType));
				}
			} finally {
				if (frameType == 0) {
					if (bundle.mCurrentFrameNO != -1 && bundle.mFrameInfo.mFrameNO != bundle.mCurrentFrameNO + 1
							&& (bundle.mFrameInfo.mFrameNO != 0)) {// frame NO has been overflawor
						Log.i(TAG, String.format(
								"frame (%d) is not continues(%d-%d), maybe lost frame(s),last frame KEY FLAG is %d",
								bundle.mFrameInfo.mFrameType, bundle.mCurrentFrameNO, bundle.mFrameInfo.mFrameNO,
								bundle.mFrameInfo.mKeyFrame));
					}
					bundle.mCurrentFrameNO = bundle.mFrameInfo.mFrameNO;

					switch (bundle.mFrameInfo.mFrameType) {
					case 1: {
						synchronized (bundle) {
							Mp4Recorder mp4 = bundle.mMp4;
							if (mp4 != null) {
								mp4.pumpVideoFrame(buf.array(), 0, bundle.mFrameInfo.mFrameLen, bundle.mFrameInfo.mTimestampMillis);
							}
						}
						break;
					}
					case 2: {
						synchronized (bundle) {
							Mp4Recorder mp4 = bundle.mMp4;
							if (mp4 != null) {

								if (bundle.mAudioDecoder == null) {
									bundle.mAudioDecoder = new TSAudioDecoder();
								}
								if (bundle.mTmpShortBuffer == null) {
									bundle.mTmpShortBuffer = new short[2048];
								}
								if (bundle.mTmpByteBuffer == null) {
									bundle.mTmpByteBuffer = ByteBuffer.allocate(2048 * 2).order(ByteOrder.LITTLE_ENDIAN);
								}
								buf.flip();
								int[] zeroOffset = new int[1];
								// The array holds the output capacity in samples (2048) going in
								// and the decoded sample count coming out; the PCM byte count is
								// twice that.
								zeroOffset[0] = 2048;
								int ret = bundle.mAudioDecoder.decode(buf.array(),
										FRAME_STORAGE_HEAD_LENGTH, buf.remaining()
												- FRAME_STORAGE_HEAD_LENGTH, bundle.mTmpShortBuffer, 0,
										zeroOffset);

								if (ret == 0) {
									bundle.mTmpByteBuffer.asShortBuffer().put(bundle.mTmpShortBuffer, 0, zeroOffset[0]);
									// Decoded audio is passed on as 8000 Hz mono, the same format
									// the audio consumer plays.
									mp4.setPCMFormat(8000, 1);
									mp4.pumpPCMFrame(bundle.mTmpByteBuffer.array(), zeroOffset[0] * 2,
											bundle.mFrameInfo.mTimestampMillis);
								}
							}
						}
						break;
					}

					default:
						break;
					}
				}
			}

			return frameType;

		}
	}





	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static MediaCodec initCodec(final VABundle bundle, final Frame frame) throws IOException {
		MediaCodec codec = null;
		try {
			TSRenderView surfaceView = getSurface(bundle);
			Surface surface = null;
			if (surfaceView != null) {
				surface = surfaceView.getSurface();
			}

			int width = bundle.mVideoWidth;
			int height = bundle.mVideoHeight;
			boolean isH265 = bundle.mIsH265;
			boolean pushBlankBuffersOnStop = bundle.mPushBlankBuffersOnStop;

			MediaFormat mf = new MediaFormat();
			mf.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
			mf.setInteger(MediaFormat.KEY_WIDTH, width);
			mf.setInteger(MediaFormat.KEY_HEIGHT, height);

			// Takes the "push-blank-buffers-on-stop" option as 1 or 0.
			mf.setInteger("push-blank-buffers-on-shutdown", pushBlankBuffersOnStop ? 1 : 0);

			if (!isH265) {
				{
					byte[] sps = new byte[128];
					int[] spsLen = new int[1];
					spsLen[0] = sps.length;

					// H.264 SPS
					int ret = getXPS(frame.data, frame.offset, frame.length, sps, spsLen, 7);
					if (ret == 0) {
						ByteBuffer allocate = ByteBuffer.allocate(spsLen[0]);
						allocate.put(sps, 0, spsLen[0]);
						allocate.clear();
						mf.setByteBuffer("csd-0", allocate);
					}
				}

				{
					byte[] pps = new byte[128];

					int[] ppsLen = new int[1];
					ppsLen[0] = pps.length;

					// H.264 PPS
					int ret = getXPS(frame.data, frame.offset, frame.length, pps, ppsLen, 8);
					if (ret == 0) {
						ByteBuffer allocate = ByteBuffer.allocate(ppsLen[0]);
						allocate.put(pps, 0, ppsLen[0]);
						allocate.clear();
						mf.setByteBuffer("csd-1", allocate);
					}
				}
				mf.setString(MediaFormat.KEY_MIME, MIME_TYPE_AVC);

				Log.i(TAG, String.format("config mediacodec:%s", mf.toString()));
				// A codec name from "key-codec-name" picks that exact codec; otherwise the
				// platform picks a decoder for the MIME type.
				codec = TextUtils.isEmpty(bundle.mCodecName)?MediaCodec.createDecoderByType(MIME_TYPE_AVC):MediaCodec.createByCodecName(bundle.mCodecName);
			} else {
				// Only the first 200 bytes of the frame are searched for the parameter sets.
				byte[] bs = getvps_sps_pps(frame.data, frame.offset, Math.min(frame.length, 200));
				if (bs == null) {
					throw new IOException("parse vps sps pps error...switch to swcodec");
				}
				ByteBuffer allocate = ByteBuffer.allocate(bs.length);
				allocate.put(bs);
				allocate.clear();
				mf.setByteBuffer("csd-0", allocate);

				mf.setString(MediaFormat.KEY_MIME, MIME_TYPE_HEVC);
				codec = TextUtils.isEmpty(bundle.mCodecName)?MediaCodec.createDecoderByType(MIME_TYPE_HEVC):MediaCodec.createByCodecName(bundle.mCodecName);
			}

			codec.configure(mf, surface, null, 0);
			codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
			codec.start();

			return codec;
		} catch (Exception e) {
			e.printStackTrace();
			if (codec != null) {
				try {
					codec.release();
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
				codec = null;
			}

			throw new IOException(e.getMessage());
		} finally {
			if (codec != null) {
				// getName and getCodecInfo need API 18, so they are only logged from there on.
				if (Build.VERSION.SDK_INT >= 18) {
					Log.i(TAG,
							String.format("codec name:%s,info:%s", codec.getName(), codec.getCodecInfo()));
				}
			}
		}

	}

	/**
	 * An empty-package request takes priority: its flag is cleared first, so it is sent once, and
	 * 4001 is retried every 10 ms. Otherwise the head of mSendQueue is sent, or the channel is
	 * just driven with run() when nothing is waiting.
	 */
	private static int doWrite(VABundle bundle) throws InterruptedException {
		DTC dtc = bundle.mDTC;
		if (bundle.mPostEmptyPackage) {
			int retCode ;
			bundle.mPostEmptyPackage = false;
			while(true) {
				retCode = dtc.sendEmptyFrame();
				if (retCode == 4001) {
					Thread.sleep(10);
					continue;
				}else if(retCode != 0){
					return retCode;
				}
				break;
			}
			return retCode;
		} else {
			// peek keeps the buffer queued until a send succeeds, so a 4001 result resends the
			// same buffer on the next call; the frame number still goes up on every attempt.
			ByteBuffer sendBuffer = bundle.mSendQueue.peek();
			if (sendBuffer != null) {
				bundle.mSendFrameInfo.mFrameNO += 1;
				int ret;
				if (bundle.mSendFrameInfo.mFrameType == 2) {
					// With sending disabled an audio packet counts as sent and is dropped, so the
					// queue keeps draining.
					if (bundle.mAudioEnableFlag == 1 || bundle.mAudioEnableFlag > 2) {
						ret = dtc.sendFrame(sendBuffer, bundle.mSendFrameInfo);
					} else {
						ret = 0;
					}

				} else {
					ret = dtc.sendFrame(sendBuffer, bundle.mSendFrameInfo);
				}

				if (ret == 0) {
					bundle.mSendQueue.poll();
					// A sent buffer goes back to the pool, where the producer takes its next
					// buffer.
					bundle.mFrameCache.offer(sendBuffer);
				}

				return ret;
			} else {
				return dtc.run();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private static void hwSnapshot(ByteBuffer buffer, final VABundle bundle) {
		String path = bundle.mSnapPath;
		if (path == null) {
			return;
		}
		Object surfaceView = bundle.mVideoRender;
		if (surfaceView == null) {
			return;
		}

		Bitmap bm = null;
		if (surfaceView instanceof TextureView) {
			try {
				final TextureView tv = ((TextureView) surfaceView);
				bm = Bitmap.createBitmap(bundle.mVideoWidth, bundle.mVideoHeight, Config.ARGB_8888);
				final Bitmap fbitmap = bm;
				synchronized (fbitmap) {
					// Posted while the lock is held, so the notify cannot come before the wait.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								tv.getBitmap(fbitmap);
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
							synchronized (fbitmap) {
								fbitmap.notify();
							}
						}
					});

					try {
						fbitmap.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
						bundle.mSnapPath = null;
						return;
					}
				}

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return;
			}
		}
		// Only a TextureView can be captured; for any other render the request is dropped with no
		// notification.
		if (bm == null) {
			// SurfaceView is not supported yet
			bundle.mSnapPath = null;
			return;
		}

		saveBitmapInFile(bundle, path, bm);

		bm.recycle();
		ResultReceiver rr = bundle.mRR;
		if(rr != null){
			Bundle resultData = new Bundle();
			resultData.putString(EXTRA_PICTURE_PATH, path);
			rr.send(ERRRO_TAKE_PICTURE_DONE, resultData);
		}
		
		// The path is cleared only after the file is written and reported, so postSnap refuses new
		// requests until then.
		bundle.mSnapPath = null;
	}

	/**
	 * Writes a JPEG at quality 90 and then has the media scanner index the file. The scanner
	 * disconnects itself when the scan for this path completes, and saves made while one is still
	 * connected are not scanned. Write errors are only printed, so callers still report the
	 * picture as done.
	 */
	private static void saveBitmapInFile(final VABundle bundle, final String path, Bitmap createBitmap) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			createBitmap.compress(CompressFormat.JPEG, 90, fos);

			if (bundle.mScanner == null) {
				bundle.mScanner = new MediaScannerConnection(bundle.mContext, new MediaScannerConnectionClient() {
					@Override
					public void onScanCompleted(String scannedPath, Uri uri) {
						if (scannedPath.equals(path)) {
							bundle.mScanner.disconnect();
							bundle.mScanner = null;
						}
					}

					@Override
					public void onMediaScannerConnected() {
						bundle.mScanner.scanFile(path, null);
					}
				});

				try {
					bundle.mScanner.connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The mode is stored even with no TSRenderView; the view is only updated, and laid out again
	 * on the main thread, when its mode differs.
	 */
	public static void postNewScallMode(final VABundle bundle, byte scaleMode) {
		bundle.mScaleMode = scaleMode;
		TSRenderView vs = getSurface(bundle);
		if (vs == null) {
			return;
		}
		if (vs != null && vs.getScaleMode() != scaleMode) {
			vs.setScaleMode(bundle.mScaleMode);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					getSurface(bundle).requestLayout();
				}
			});
		}
	}

	public static byte getState(VABundle bundle) {
		return bundle.mState;
	}

	/**
	 * Builds but does not start the thread, and registers it under mark before returning so
	 * shouldConsumerContinue is already true when it runs. Mark THREAD_TYPE_CONSUMER_VIDEO gives
	 * the video decoder; any other mark gives the audio player.
	 */
	private static Thread createConsumer(final VABundle bundle, final int mark) {
		Thread th;
		if (mark == THREAD_TYPE_CONSUMER_VIDEO) {
			th = new Thread(Thread.currentThread().getName() + "_VC") {

				@SuppressWarnings("resource")
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

					MediaCodec.BufferInfo codecBufferInfo = null;
					long lastTimestamp = 0;
					boolean reportFirstDisplay = true;

					MediaCodec codec = null;
					boolean isSwCodec = false;

					Frame lastFrame = null;
					Frame formatFrame = null;
					try {
						// Blocks until the first frame, which supplies the codec configuration and
						// the codec type for the software decoder.
						lastFrame = bundle.mVideoFrameQueue.take();
						formatFrame = lastFrame;
						if (isMediaCodecAvailable(bundle)) {
							// In async mode codec creation runs on bundle.mHandler and this thread
							// waits for it, so setHandler must have been called. A failure there
							// yields a null codec, and this thread then ends at the release step
							// without switching to software decoding.
							if(bundle.asyncReleaseCodec) {
								final Frame fframe = lastFrame;
								FutureTask<MediaCodec> fout = new FutureTask<MediaCodec>(new Callable<MediaCodec>() {
									@Override
									public MediaCodec call() throws Exception {
										long t0 = System.currentTimeMillis();
										Log.w(TAG, String.format("post init codec."));
										MediaCodec mc = null;
										try {
											mc = initCodec(bundle, fframe);
											Log.w(TAG, String.format("codec init spend:%d", System.currentTimeMillis() - t0));
										}catch (Throwable e){
											if (mc != null){
												mc.release();
											}
										}
										return mc;
									}
								});
								bundle.mHandler.post(fout);
								codec = fout.get();
							}else{
								codec = initCodec(bundle, lastFrame);
							}
						} else {
							isSwCodec = true;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						isSwCodec = true;
					} catch (ExecutionException e) {
						e.printStackTrace();
						return;
					}

					if (!isSwCodec) {
						MediaCodec decoder = codec;
						codecBufferInfo = new MediaCodec.BufferInfo();

						try {
							FRAME_PROC:
							while (true) {
								if (!shouldConsumerContinue(bundle)){
									break;
								}

								if (bundle.mEndFlagReceived){
									break ;
								}

								if (Thread.interrupted()) {
									throw new InterruptedException();
								}

								// Waits up to 1000 microseconds for decoded output, so the loop
								// also gets to feed input regularly.
								int outPutBufId = decoder.dequeueOutputBuffer(codecBufferInfo, 1000);
								switch (outPutBufId) {
								case MediaCodec.INFO_TRY_AGAIN_LATER: {
									break;
								}
								case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
									Log.d(TAG, "INFO_OUTPUT_FORMAT_CHANGED");
									break;
								}
								case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
									Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
									break;
								default:
									if (lastTimestamp == 0) {
										lastTimestamp = codecBufferInfo.presentationTimeUs;
									} else {
										// Sleep between pictures is the gap between presentation
										// timestamps. For live streams it is reduced by
										// mRTFixTimeUs, capped at 0.5 s and scaled by
										// fixSleepTime: a 40000 us gap with 300000 us queued and a
										// 100000 us target becomes 40000 * e^-0.2 = 32749 us, 32
										// ms, and 16 ms at speed 2.0.
										long delta = codecBufferInfo.presentationTimeUs - lastTimestamp;
										long vaUs = bundle.mLastQueuedTimeUs - codecBufferInfo.presentationTimeUs;
										/*当前到达队列化时间比解码播放的时间差，小于0 则异常情况 重置为0*/
										if(vaUs < 0){
											Log.e(TAG, String.format("see timestamp error!!! i'll fix the interval."));
											vaUs = 0;
										}
										lastTimestamp = codecBufferInfo.presentationTimeUs;

										if(bundle.mSfi == null) {
											delta -= bundle.mRTFixTimeUs;//补偿接收到和呈现的之间的延时
										}
										if (delta > 0) {

											if(delta > 500000){// 最多等待0.5s
												delta = 500000;
											}
											if(bundle.mSfi == null) {
												delta = fixSleepTime(delta, vaUs, bundle.mVideoDelayTimeUS);
											}
											long millis = delta / 1000;
											if(bundle.mSpeed != 1.0f && bundle.mSpeed != 0){
												millis = (long) ((((float)millis)/bundle.mSpeed)+0.5f);
											}
											Thread.sleep(millis);
										}
									}

									// Output is always released so the codec keeps flowing; it is
									// rendered only when not paused.
									decoder.releaseOutputBuffer(outPutBufId, !bundle.mPaused);
									hwSnapshot(null, bundle);

									if (reportFirstDisplay) {
										ResultReceiver rr = bundle.mRR;
										if (rr != null) {
											rr.send(ERROR_VIDEO_DISPLAYED, null);
										}
										reportFirstDisplay = false;
									}
									break;
								}
								// At most one frame is fed per pass, and lastFrame is held until
								// an input buffer is free.
								if(lastFrame == null){
									lastFrame = bundle.mVideoFrameQueue.poll(10, TimeUnit.MILLISECONDS);
									if (lastFrame == null) {
										continue FRAME_PROC;
									}
								}

								doCallbackFrameProgress(bundle, lastFrame);

								int inputBufferId = decoder.dequeueInputBuffer(0);
								if (inputBufferId >= 0) {
									ByteBuffer buffer = decoder.getInputBuffers()[inputBufferId];

									buffer.clear();
									// A frame larger than the input buffer is queued as an empty
									// buffer with its timestamp, so it is skipped but its
									// timestamp still flows; frame times are in milliseconds and
									// the codec's in microseconds.
									if (lastFrame.length > buffer.remaining()) {
										long timeStamp = lastFrame.timeStamp*1000;
										decoder.queueInputBuffer(inputBufferId, 0, 0, timeStamp, 0);
									} else {
										buffer.put(lastFrame.data, lastFrame.offset, lastFrame.length);
										decoder.queueInputBuffer(inputBufferId, 0, buffer.position(), lastFrame.timeStamp*1000, 0);
									}

									// Once copied into the codec, the frame's array goes back to
									// the pool that doRead takes from; the wrapped buffer's
									// capacity is the whole array.
									ByteBuffer bb = ByteBuffer.wrap(lastFrame.data);
									bb.order(ByteOrder.LITTLE_ENDIAN);

									bundle.mFrameCache.offer(bb);
									lastFrame = null;
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							e.printStackTrace();
							// 硬解出错，释放解码器后改用软解
							isSwCodec = true;
						}

						long t0 = System.currentTimeMillis();
						if (decoder != null) {
							// In async mode stop and release run on the handler thread, so this
							// thread does not block on them.
							if (bundle.asyncReleaseCodec) {
								Log.w(TAG, String.format("post release codec!"));
								final MediaCodec fcodec = decoder;
								bundle.mHandler.post(new Runnable() {
									@Override
									public void run() {
										long t1 = System.currentTimeMillis();
										fcodec.stop();
										fcodec.release();
										Log.w(TAG, String.format("codec release spend:%d", System.currentTimeMillis() - t1));
									}
								});
							} else {
								decoder.stop();
								decoder.release();
								Log.d(TAG, String.format("codec release spend:%d", System.currentTimeMillis() - t0));
							}
						} else {
							if (bundle.asyncReleaseCodec) {
								Log.w(TAG, String.format("codec init failed in async mode.just return....."));
								return;
							}
							Log.w(TAG, String.format("codec init failed in sync mode.."));
						}
					}

					if (isSwCodec) {
						// The software decoder renders into the TextureView's SurfaceTexture, or
						// else the SurfaceView holder's surface, using the codec type of the
						// pending frame or, if none, of the first frame.
						VideoDecoder.VideoDecoderLite decoder = new VideoDecoder.VideoDecoderLite();
						if (bundle.mVideoRender instanceof TextureView) {
							decoder.create(new Surface(((TextureView) bundle.mVideoRender).getSurfaceTexture()),(lastFrame != null ? lastFrame : formatFrame).h265);
						} else {
							decoder.create(((SurfaceView) bundle.mVideoRender).getHolder().getSurface(),(lastFrame != null ? lastFrame : formatFrame).h265);
						}

						int[] widthAndheight = new int[2];
						long surfacePrevPlayTime = 0;
						long[] sleep = new long[1];
						long lastPlayTime = 0;
						boolean reportFirstDisplay2 = true;

						while(true) {
							if (!shouldConsumerContinue(bundle)){
								break;
							}

							if (bundle.mEndFlagReceived){
								break;
							}

							// An interrupted take loops back to the continue checks, so the
							// interrupt from stop ends the loop once the thread has been removed
							// from the map.
							if (lastFrame == null) {
								try {
									lastFrame = bundle.mVideoFrameQueue.take();
								} catch (InterruptedException e) {
									e.printStackTrace();
									continue;
								}
							}

							long t0 = System.currentTimeMillis();
							decoder.decodeFrame(lastFrame, widthAndheight);
							SL.i(TAG, String.format("decode frame spend:%dms", System.currentTimeMillis()-t0));
							hwSnapshot(null, bundle);
							if (reportFirstDisplay2) {
								ResultReceiver rr = bundle.mRR;
								if (rr != null) {
									rr.send(ERROR_VIDEO_DISPLAYED, null);
								}
								surfacePrevPlayTime = lastFrame.timeStamp;
								lastPlayTime = System.currentTimeMillis();
								reportFirstDisplay2 = false;
							}

							try {
								doCallbackFrameProgress(bundle, lastFrame);

								if (surfacePrevPlayTime != 0) {
									// 按首帧时间戳和首帧显示时间推算本帧应等待的时长
									sleep[0] = lastFrame.timeStamp - surfacePrevPlayTime - (System.currentTimeMillis() - lastPlayTime);
									if (sleep[0] > 0) {
										long vaMicros = bundle.mLastQueuedTimeUs - lastFrame.timeStamp * 1000;
										if(vaMicros < 0){
											Log.e(TAG, String.format("see timestamp error!!! i'll fix the interval."));
											vaMicros = 0;
										}
										// Sleep is in milliseconds here and goes through
										// fixSleepTime in microseconds. For example, the first
										// frame at 1000 ms shown at wall time 5000 and a frame at
										// 1400 ms reached at 5300 gives 400 - 300 = 100 ms; with a
										// backlog equal to the target that stays 100 ms. Speed is
										// not applied here.
										sleep[0] = fixSleepTime(sleep[0] * 1000, vaMicros, bundle.mVideoDelayTimeUS);
										if(sleep[0] > 0) {
											Thread.sleep(sleep[0] / 1000);
										}
									}
								}
								ByteBuffer bb = ByteBuffer.wrap(lastFrame.data);
								bb.order(ByteOrder.LITTLE_ENDIAN);
								bundle.mFrameCache.offer(bb);
								lastFrame = null;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						decoder.close();
					}

					if(bundle.mEndFlagReceived){
						Log.i(TAG, String.format("see end flag, i(%s)'ll quite gently", getName()));
					}

					Log.i(TAG, String.format("thread : %s quit.", getName()));
				}

				// Reads the UTC second from the first 4 bytes of the frame's array, which is the
				// storage header rather than the codec data. Once doCallback has set
				// mTimeStampOffset, file progress becomes that second minus the first frame's.
				private void doCallbackFrameProgress(VABundle bundle, Frame topFrame) {
					final OnProgressChangedListener pcl = bundle.mProgressChangedListener;
					long utcSeconds = VAHelper.getUTC(topFrame.data);
					if (pcl != null) {
						VAHelper.doCallback(pcl, utcSeconds, bundle);
					}

					if (bundle.mTimeStampOffset != -1 && bundle.mSfi != null) {
						bundle.mSfi.mProgress = (int) (utcSeconds - bundle.mFirstFrameUTCSeconds);
					}
				}
			};
		} else {
			// Plays 8000 Hz mono 16-bit PCM. It installs the bundle's focus listener for
			// enableAudio to reuse, asks for focus only when audio is enabled, and otherwise acts
			// as if focus were granted. A caller-supplied AudioTrack is used as given; otherwise a
			// streaming track is made here and released at the end.
			th = new Thread(Thread.currentThread().getName() + "_AC") {

				@SuppressWarnings("resource")
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void run() {
					Thread currentThread = Thread.currentThread();
					AudioManager am = (AudioManager) bundle.mContext.getSystemService(Context.AUDIO_SERVICE);
					OnAudioFocusChangeListener l = new OnAudioFocusChangeListener() {
						@Override
						public void onAudioFocusChange(int focusChange) {
							try {
								if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
									AudioTrack track = getAudioTrack(bundle);
									if (track != null) {
										track.setStereoVolume(1f, 1f);
										if (track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
											track.flush();
											track.play();
										}
									}


									ResultReceiver rr = bundle.mRR;
									if (rr != null) {
										rr.send(ERROR_GAIN_AUDIO_FOCUS, null);
									}

									bundle.mAudioFocused = true;
								} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
									AudioTrack track = getAudioTrack(bundle);
									if (track != null) {
										if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
											track.pause();
										}
									}

									ResultReceiver rr = bundle.mRR;
									if (rr != null) {
										rr.send(ERROR_LOST_AUDIO_FOCUS, null);
									}

									bundle.mAudioFocused = false;
								}else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
									AudioTrack track = getAudioTrack(bundle);
									if (track != null) {
										// On a short focus loss that allows ducking, the volume is
										// halved; AUDIOFOCUS_GAIN restores full volume.
										track.setStereoVolume(0.5f, 0.5f);
									}
								}
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					};
					bundle.mOnAudioFocusChangeListener = l;
					int ret = isAudioEnabled(bundle) ? am.requestAudioFocus(l, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) : AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
					TSAudioDecoder audioDecoder = null;
					AudioTrack audioTrack = null;
					Object[] audioEffects = null;
					try {
						if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

							bundle.mAudioFocused = true;
							audioEffects = new Object[10];

							AudioTrack track;
							if (bundle.mAudioRender == null) {
								int bufSize = android.media.AudioTrack.getMinBufferSize(8000,
										AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
								if (bufSize == AudioTrack.ERROR_BAD_VALUE || bufSize == AudioTrack.ERROR) {
									Log.e(TAG, "bufSize unsuport:" + bufSize);
								}

								audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
										AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize,
										AudioTrack.MODE_STREAM);
								bundle.mAudioRender = audioTrack;
								track = audioTrack;

							} else {
								track = getAudioTrack(bundle);
							}

							// The track is started and then paused if audio is disabled, so
							// enableAudio can later resume it.
							track.play();
							if(!isAudioEnabled(bundle)){
								track.pause();
							}
							ResultReceiver rr = bundle.mRR;
							if (rr != null) {
								// Video streams carry their audio as an associated track, which
								// the extra tells the receiver.
								if(RES_IV.equals(bundle.mResType)){
									Bundle resultData = new Bundle();
									resultData.putBoolean(EXTRA_IS_ASSOCIATED_AUDIO, true);
									rr.send(ERROR_AUDIO_INIT_SUCCESS, resultData);
								}else {
									rr.send(ERROR_AUDIO_INIT_SUCCESS, null);
								}
							}
							audioDecoder = new TSAudioDecoder();
							TSAudioDecoder decoder = audioDecoder;
							decoder.create();
							short[] dataout = new short[2000];
							ByteBuffer bytesOutBuffer = ByteBuffer.allocate(dataout.length*2).order(ByteOrder.LITTLE_ENDIAN);
							int[] alen = new int[1];
							Frame frame = null;

							while (true) {
								if(!shouldConsumerContinue(bundle)){
									break;
								}

								frame = bundle.mAudioFrameQueue.take();
								// Decoding happens only at normal speed with playback enabled;
								// other frames are taken and dropped so the queue keeps draining.
								if(bundle.mSpeed == 1.0f) {
									if (bundle.mAudioEnableFlag >= 2) {
										alen[0] = dataout.length;
										int ret2 = decoder.decode(frame.data, frame.offset, frame.length, dataout,
												0, alen);
										if (ret2 == 0) {
											{
												SL.i(TAG, "decoded audio buffer len:%d", alen[0]);
												if (bundle.mAudioEnableFlag >= 2) {
													ret2 = track.write(dataout, 0, alen[0]);
													if (ret2 == AudioTrack.ERROR_BAD_VALUE
															|| ret2 == AudioTrack.ERROR_INVALID_OPERATION) {
														Log.e(TAG,
																String.format("audioTrack.write return :%d.break!", ret2));
														// A write error ends playback for this session.
														break;
													}
												}
											}
											// Decoded PCM also goes to the recorder when one is
											// attached, as 8000 Hz mono little-endian bytes.
											synchronized (bundle) {
												Mp4Recorder mp4 = bundle.mMp4;
												if (mp4 != null) {
													bytesOutBuffer.clear();
													bytesOutBuffer.asShortBuffer().put(dataout, 0, alen[0]);
													mp4.setPCMFormat(8000, 1);
													mp4.pumpPCMFrame(bytesOutBuffer.array(), alen[0] * 2, frame.timeStamp);
												}
											}
										} else {
											Log.e(TAG, "decoder decode error! code:" + ret2);
										}
									}
								}
								// The frame's array goes back to the receive pool.
								ByteBuffer wrap = ByteBuffer.wrap(frame.data);
								wrap.order(ByteOrder.LITTLE_ENDIAN);
								bundle.mFrameCache.offer(wrap);
							}

						}else{
							ResultReceiver rr = bundle.mRR;
							if (rr != null) {
								rr.send(ERROR_START_AUDIO_TRACK, null);
							}
							bundle.mAudioFocused = false;
						}
					} catch (IllegalArgumentException e) {
						ResultReceiver rr = bundle.mRR;
						if (rr != null) {
							rr.send(ERROR_START_AUDIO_TRACK, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (audioDecoder != null) {
							audioDecoder.close();
						}
						if (audioEffects != null) {
							for (Object object : audioEffects) {
								if (object != null) {
									((AudioEffect) object).release();
								}
							}
						}
						// Only a track made by this thread is released, yet mAudioRender is
						// cleared in every case, so afterwards enableAudio has no track to act on.
						if (audioTrack != null) {
							audioTrack.release();
						}

						am.abandonAudioFocus(l);
						bundle.mAudioRender = null;
						Log.i(TAG, String.format("thread : %s quit.", getName()));
					}
				}
			};
		}
		synchronized (bundle.mThreads) {
			bundle.mThreads.put(mark, th);
		}
		return th;
	}

	/**
	 * The first call records the offset between the frame's second and the start second, then sets
	 * a baseline and reports nothing. Later calls report only when the second changes. The start
	 * is the file's begin second plus its offset, or the first frame's second when bTime is set.
	 * With begin 1000, offset 20 and first frame 1025, a later 1026 reports (1020, 1026, end -
	 * begin, false); live streams report a total of -1.
	 */
	private static void doCallback(OnProgressChangedListener pcl, long utcSeconds, VABundle bundle) {
		if(bundle.mLastCallbackMillis != 0){
			if(System.currentTimeMillis() - bundle.mLastCallbackMillis < 800){
				return;
			}
			bundle.mLastCallbackMillis = System.currentTimeMillis();
		}

		StoredFileInfo sfi = bundle.mSfi;
		long beginUTCSeconds = 0;
		if(sfi != null){
			beginUTCSeconds = sfi.mBeginUTCSecond+sfi.mOffset;
		}
		long firstFrameSeconds = beginUTCSeconds;
		if(sfi != null && sfi.bTime){
			firstFrameSeconds = bundle.mFirstFrameUTCSeconds;
		}
		if (bundle.mLastProgressChange == -1) {
			bundle.mTimeStampOffset = utcSeconds - firstFrameSeconds;
		}

		if (bundle.mLastProgressChange == -1) {
			bundle.mLastProgressChange = utcSeconds;
		}

		if (utcSeconds != bundle.mLastProgressChange) {
			bundle.mLastProgressChange = utcSeconds;

			long totalProgress;
			if(sfi != null){
				totalProgress = sfi.mEndUTCSecond - sfi.mBeginUTCSecond;
			}else{
				totalProgress = -1;
			}
			pcl.onProgressChanged(firstFrameSeconds, utcSeconds, totalProgress, false);
		}
	}

	/**
	 * Same as doCallback except the current second is shifted back by the offset found on the
	 * first call, so the first frame counts as the start second. With the numbers above, 1026 is
	 * reported as 1021.
	 */
	private static void doCallbackMinusOffset(OnProgressChangedListener pcl, long utcSeconds, VABundle bundle) {
		if(bundle.mLastCallbackMillis != 0){
			if(System.currentTimeMillis() - bundle.mLastCallbackMillis < 800){
				return;
			}
			bundle.mLastCallbackMillis = System.currentTimeMillis();
		}

		StoredFileInfo sfi = bundle.mSfi;
		long beginUTCSeconds = 0;
		if(sfi != null){
			beginUTCSeconds = sfi.mBeginUTCSecond+sfi.mOffset;
		}
		long firstFrameSeconds = beginUTCSeconds;
		if(sfi != null && sfi.bTime){
			firstFrameSeconds = bundle.mFirstFrameUTCSeconds;
		}
		if (bundle.mLastProgressChange == -1) {
			bundle.mTimeStampOffset = utcSeconds - firstFrameSeconds;
		}
		utcSeconds = utcSeconds - bundle.mTimeStampOffset;
		if (bundle.mLastProgressChange == -1) {
			bundle.mLastProgressChange = utcSeconds;
		}

		if (utcSeconds != bundle.mLastProgressChange) {
			bundle.mLastProgressChange = utcSeconds;

			long totalProgress;
			if(sfi != null){
				totalProgress = sfi.mEndUTCSecond - sfi.mBeginUTCSecond;
			}else{
				totalProgress = -1;
			}
			pcl.onProgressChanged(firstFrameSeconds, utcSeconds, totalProgress, false);
		}
	}

	/**
	 * For the audio type, the first decoder the device lists decides the encoding and frame size:
	 * names ending in 10 use 80 samples and the others 480. An unknown name, or no list, sends
	 * ERROR_UNKONW_DECODER and the thread ends. Any other type gets a thread with no body that
	 * only takes its slot in mThreads.
	 */
	private static Thread createProducer(final VABundle bundle, final int type) {
		Thread th;
		if (type == THREAD_TYPE_PRODUCER_AUDIO) {
			th = new Thread("AUDIO_PRODUCER") {
				@SuppressWarnings("resource")
				@Override
				public void run() {
					int bufferSizeInBytes = 0;
					AudioRecord audioRecord = null;
					// Twice the minimum recorder buffer, and in any case at least one frame of
					// 16-bit samples: 480 samples need 960 bytes.
					bufferSizeInBytes = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.ENCODING_PCM_16BIT) * 2;

					ArrayList<String> decoders = bundle.mSupportedAudioDecoders;
					if(decoders == null || decoders.isEmpty()){
						ResultReceiver rr = bundle.mRR;
						if(rr != null){
							rr.send(ERROR_UNKONW_DECODER, null);
						}
						return ;
					}
					String adpcm = decoders.get(0);
					int frameSample = 240*2;
					if("ADPCM".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_ADPCM;
						frameSample = 240*2;
					}else if("ADPCM10".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_ADPCM;
						frameSample = 40*2;
					}else if("G711A".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_G711A;
						frameSample = 240*2;
					}else if("G711A10".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_G711A;
						frameSample = 40*2;
					}else if("G711U".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_G711U;
						frameSample = 240*2;
					}else if("G711U10".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_G711U;
						frameSample = 40*2;
					}else if("PCM".equals(adpcm)){
						bundle.mAudioEncFlag = (byte) AUDIO_FRAMEALG_PCM;
					}else{
						ResultReceiver rr = bundle.mRR;
						if(rr != null){
							rr.send(ERROR_UNKONW_DECODER, null);
						}
						return ;
					}
					int encBufLen = frameSample;
					int audioSource;
					// VOICE_COMMUNICATION exists from API 11 on.
					if (Build.VERSION.SDK_INT >= 11) {
						audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
					} else {
						audioSource = MediaRecorder.AudioSource.DEFAULT;
					}

					if (bufferSizeInBytes < encBufLen * 2) {
						bufferSizeInBytes = encBufLen * 2;
					}

					try {
						try {
							audioRecord = new AudioRecord(audioSource, 8000, AudioFormat.CHANNEL_IN_MONO,
									AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
							audioRecord.startRecording();
						} catch (Exception e) {
							e.printStackTrace();
							ResultReceiver rr = bundle.mRR;
							if (rr != null) {
								rr.send(ERROR_START_RECORDING, null);
							}
							return;
						}
						TSAudioEncoder decoder = new TSAudioEncoder();
						decoder.create(bundle.mAudioEncFlag);
						short[] indata = new short[encBufLen];
						ByteBuffer out = null;
						int gotem = 0;
						int[] alen = new int[1];
						alen[0] = 0;
						int ret;
						int ret2;

						ResultReceiver rr = bundle.mRR;
						if (rr != null) {
							rr.send(ERROR_AUDIO_INIT_SUCCESS, null);
						}

						RECORD:
						while (true) {
							if(!shouldConsumerContinue(bundle)){
								break;
							}

							gotem = 0;
							// A whole frame is gathered before encoding; a negative read ends the
							// recording loop.
							while (gotem < indata.length) {
								if(!shouldConsumerContinue(bundle)){
									break;
								}

								ret = audioRecord.read(indata, gotem, indata.length - gotem);
								if (ret < 0) {
									break RECORD;
								}
								gotem += ret;
							}

							save2file(indata);

							// With sending disabled the samples are read and thrown away, which
							// keeps the microphone drained.
							if (bundle.mAudioEnableFlag == 1 || bundle.mAudioEnableFlag > 2) {
								long now = SystemClock.elapsedRealtime();

								ByteBuffer poll = bundle.mFrameCache.poll();
								if(poll == null){
									try {
										poll =  ByteBuffer.allocate(2048);
									} catch (OutOfMemoryError e) {
										e.printStackTrace();
										Log.println(e);
										break;
									}
									poll.order(ByteOrder.LITTLE_ENDIAN);
								}else{
									poll.clear();
								}
								// The encoded payload goes after a 12-byte header of UTC seconds,
								// elapsedRealtime cut to an int, a key-frame flag of 1, a reserved
								// byte and a zero short. The limit marks the payload end, so an
								// encoded length of 240 gives a limit of 252.
								poll.position(FRAME_STORAGE_HEAD_LENGTH);
								out = poll;
								alen[0] = out.remaining();

								byte[] outdata = out.array();
								ret2 = decoder.encode(indata, 0, indata.length, outdata,
										FRAME_STORAGE_HEAD_LENGTH, alen);
								if (ret2 == 0) {
									SL.i(TAG, "encoded audio buffer len:%d", alen[0]);
									out.limit(out.position() + alen[0]);
									out.position(0);

									out.putInt((int) (System.currentTimeMillis() / 1000));
									out.putInt((int) now);
									out.put((byte) 1);//key frame
									out.put((byte) 0);//reserved
									out.putShort((short) 0);
									out.position(0);
								} else {
									Log.e(TAG, "encoder error ,error code = " + ret2);
									// On an encoder error the buffer is dropped rather than
									// returned to the pool.
									continue;
								}

								if (bundle.mAudioEnableFlag == 1 || bundle.mAudioEnableFlag > 2) {
									// offer drops the packet when 10 are already waiting to be
									// sent.
									bundle.mSendQueue.offer(out);
								}
							}
						}
						decoder.close();
					} finally {
						if (audioRecord != null) {
							try {
								audioRecord.stop();
								audioRecord.release();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
					}

					Log.i(TAG, String.format("thread : %s quit.", getName()));
				}
			};
		} else {
			th = new Thread("VIDEO_PRODUCER");
		}
		synchronized (bundle.mThreads) {
			bundle.mThreads.put(type, th);
		}

		return th;
	}

	/**
	 * H.264 needs only that hardware decoding is allowed. H.265 also needs API 16 or later and a
	 * decoder listing video/hevc, found through the REGULAR_CODECS list from API 21 on and the
	 * indexed list before that. Any exception counts as unavailable.
	 */
	public static boolean isMediaCodecAvailable(VABundle bundle) {
		try {
			Class.forName("android.media.MediaCodec");
			if (!bundle.mIsH265) {
				return bundle.mHWDecode && true;
			}else{
				if(!bundle.mHWDecode){
					return false;
				}
				if(Build.VERSION.SDK_INT < 16){
					return false;
				}
				if (Build.VERSION.SDK_INT >= 21) {
					MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
					for (MediaCodecInfo info : mediaCodecList.getCodecInfos()) {
						if (info.isEncoder()) {
							continue;
						}
						List<String> list = Arrays.asList(info.getSupportedTypes());

						Log.d(TAG, String.format("decoder %s support:%s", info.getName(), list));
						if (list.contains(MIME_TYPE_HEVC)) {
							return true;
						}
					}
				} else {
					int count = MediaCodecList.getCodecCount();
					for (int i = 0; i < count; i++) {
						MediaCodecInfo mediaCodecInfoAt = MediaCodecList.getCodecInfoAt(i);
						if (mediaCodecInfoAt.isEncoder()) {
							continue;
						}
						List<String> list = Arrays.asList(mediaCodecInfoAt.getSupportedTypes());
						Log.d(TAG, String.format("decoder %s support:%s", mediaCodecInfoAt.getName(), list));
						if (list.contains(MIME_TYPE_HEVC)) {
							return true;
						}
					}
				}

				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Sent without waiting for a reply; failures are only printed, so the caller goes on either
	 * way.
	 */
	private static void requestIFrame(TSChannel transport, ResInfo ri, int streamId) {
		try {
			MCHelper.requestNoResp(MCHelper.generateCommonCTLRoot(transport, "C_IV_StartKeyFrame", ri, streamId),
					(byte) 0xc9, ri.getPuid(), transport);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 按队列中积压的时长调整休眠时间：积压超过期望延迟时缩短休眠，不足时延长休眠。
	 */
	private static final long fixSleepTime(long sleepUs, long queuedUs, long expectedDelayUs) {
		// The sleep is scaled by e to the power of the shortfall in seconds. With 600000 us queued
		// and a 100000 us target, 40000 becomes 40000 * e^-0.5 = 24261; with nothing queued it
		// becomes 40000 * e^0.1 = 44207. The finally block logs even if the computation throws.
		long fixedUs = 0;
		try {
			fixedUs = (long) (sleepUs * Math.exp((expectedDelayUs - queuedUs) / 1e6) + 0.5);
			return fixedUs;
		} finally {
			SL.i(TAG, String.format("fixSleepTime:%d,%d,%d->%d", sleepUs, queuedUs, expectedDelayUs, fixedUs));
		}
	}

	/**
	 * 从H.264数据中截取指定类型的NAL单元，写入out时带00 00 00 01起始码。
	 * @return 0成功，-1未找到该NAL，-2未找到其结尾，-3输出缓冲区不足
	 */
	private static int getXPS(byte[] data, int offset, int length, byte[] out, int[] outLen, int nalType) {
		int end = length - 4;
		int start = -1;
		for (int i = offset; i < end; i++) {
			// Only the low four bits of the byte after a 00 00 01 prefix are compared: for an SPS
			// header byte of 0x67 that gives 7.
			if (data[i] == 0 && data[i + 1] == 0 && 1 == data[i + 2] && nalType == (data[i + 3] & 0x0f)) {
				start = i;
				break;
			}
		}
		if (start == -1) {
			return -1;
		}

		int next = -1;
		for (int i = start + 4; i < end; i++) {
			// The unit ends at the next run of three zero bytes. If the SPS starts at index 40 and
			// that run is at 60, 20 bytes are copied after the leading zero and outLen becomes 21.
			if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 0) {
				next = i;
				break;
			}
		}
		if (next == -1) {
			return -2;
		}

		int size = next - start;
		if (size + 1 > outLen[0]) {
			return -3;
		}
		out[0] = 0;
		System.arraycopy(data, start, out, 1, size);
		outLen[0] = size + 1;
		return 0;
	}

	/**
	 * 从H.265数据中截取从VPS起始码到PPS结尾的数据，找不到时返回null。
	 */
	private static byte[] getvps_sps_pps(byte[] data, int offset, int length) {
		int end = length - 4;
		int vps = -1;
		int sps = -1;
		int pps = -1;

		for (int i = offset; i < end; i++) {
			// The HEVC type sits in bits 1 to 6 of the header byte: 0x40 gives 32 (VPS), 0x42
			// gives 33, 0x44 gives 34. Each match moves back one byte when that byte is zero, so a
			// four-byte start code is kept whole.
			if (data[i] == 0 && data[i + 1] == 0 && 1 == data[i + 2] && ((data[i + 3] >> 1) & 0x3f) == NAL_VPS) {
				vps = data[i - 1] == 0 ? i - 1 : i;
				break;
			}
		}
		if (vps != -1) {
			// Each later search starts at the previous match, so VPS, SPS and PPS must come in
			// that order.
			for (int i = vps; i < end; i++) {
				if (data[i] == 0 && data[i + 1] == 0 && 1 == data[i + 2] && ((data[i + 3] >> 1) & 0x3f) == NAL_SPS) {
					sps = data[i - 1] == 0 ? i - 1 : i;
					break;
				}
			}
		}
		if (sps != -1) {
			for (int i = sps; i < end; i++) {
				if (data[i] == 0 && data[i + 1] == 0 && 1 == data[i + 2] && ((data[i + 3] >> 1) & 0x3f) == NAL_PPS) {
					pps = data[i - 1] == 0 ? i - 1 : i;
					break;
				}
			}
		}
		if (vps == -1 || sps == -1 || pps == -1) {
			return null;
		}

		// 从PPS起始码之后查找下一个起始码作为结尾
		int next = -1;
		for (int i = pps + 4; i < end; i++) {
			if (data[i] == 0 && data[i + 1] == 0 && 1 == data[i + 2]) {
				next = data[i - 1] == 0 ? i - 1 : i;
				break;
			}
		}
		// The result runs from the VPS start code up to the start code after the PPS.
		if (next == -1 || next < vps) {
			return null;
		}
		byte[] result = new byte[next - vps];
		System.arraycopy(data, vps, result, 0, result.length);
		return result;
	}

	/** 帧头第28字节为编码类型，6和7表示H.265 */
	private static boolean isH265(ByteBuffer buffer) {
		// An absolute get, so the buffer's position and limit do not matter.
		byte codecType = buffer.get(28);
		return codecType == 6 || codecType == 7;
	}

	private static boolean isH265(byte[] data) {
		// Reads index 28 of the backing array, which matches the buffer version for buffers from
		// ByteBuffer.allocate or wrap, whose array offset is 0.
		byte codecType = data[28];
		return codecType == 6 || codecType == 7;
	}

	/** 帧头前4字节为小端序的UTC秒数 */
	private static long getUTC(byte[] data) {
		return ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	private static void save2file(byte[] data, int index , int length){
	}

	private static void save2file(short[] data){
	}

	/**
	 * Proxy settings for the TCP channel, passed in a Parcel under "key-proxy"; setBundleParams
	 * stores them and nextStep uses them with createByProxy. New instances start with empty
	 * strings and port 0.
	 */
	public static class ProxyConfig implements Parcelable {
		public String type;
		public String addr;
		public int port;
		public String user;
		public String password;

		{
			type = "";
			addr = "";
			port = 0;
			user = "";
			password = "";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.type);
			dest.writeString(this.addr);
			dest.writeInt(this.port);
			dest.writeString(this.user);
			dest.writeString(this.password);
		}

		public ProxyConfig() {
		}

		/**
		 * Fields must be read in the same order writeToParcel writes them; changing one without
		 * the other breaks the round trip.
		 */
		protected ProxyConfig(Parcel in) {
			this.type = in.readString();
			this.addr = in.readString();
			this.port = in.readInt();
			this.user = in.readString();
			this.password = in.readString();
		}

		public static final Creator<ProxyConfig> CREATOR = new Creator<ProxyConfig>() {
			@Override
			public ProxyConfig createFromParcel(Parcel source) {
				return new ProxyConfig(source);
			}

			@Override
			public ProxyConfig[] newArray(int size) {
				return new ProxyConfig[size];
			}
		};
	}

	/**
	 * State for one session, shared by the thread calling nextStep, the consumer and producer
	 * threads and the main thread. Only mThreads, the queues and the recorder lock are guarded;
	 * the volatile fields are the ones read across threads during pacing.
	 */
	public static class VABundle {
		private boolean mHWDecode = true;
		/**
		 * Pool of up to 20 little-endian receive and send buffers; offer drops extras when it is
		 * full, and an empty poll makes the caller allocate.
		 */
		private ArrayBlockingQueue<ByteBuffer> mFrameCache = new ArrayBlockingQueue<ByteBuffer>(20);
		/**
		 * Holds up to 40 frames; a full queue blocks the reading thread in put, which slows
		 * reading to the decoder's pace.
		 */
		private ArrayBlockingQueue<Frame> mVideoFrameQueue = new ArrayBlockingQueue<Frame>(40);
		private ArrayBlockingQueue<Frame> mAudioFrameQueue = new ArrayBlockingQueue<Frame>(40);
		/**
		 * Encoded microphone packets waiting for doWrite, at most 10.
		 */
		private ArrayBlockingQueue<ByteBuffer> mSendQueue = new ArrayBlockingQueue<ByteBuffer>(10);
		/**
		 * Thread per type key; being stored here is what keeps a thread's loop running, and access
		 * is synchronized on this object.
		 */
		private final SparseArray<Thread> mThreads = new SparseArray<Thread>();
		private volatile long mLeastFrameIntervalUs = LEAST_FRAME_INTERVAL;
		/**
		 * Written by the reading thread and read by the video consumer.
		 */
		private volatile long mLastQueuedTimeUs = 0;
		/**
		 * -1 until the first frame is received, so the first frame is never logged as a gap.
		 */
		private int mCurrentFrameNO = -1;
		private Object mVideoRender;
		private Object mAudioRender;
		/**
		 * Possibly shared with other bundles for the same resource; pumping and stopping happen
		 * under the bundle's monitor.
		 */
		private Mp4Recorder mMp4;
		private StoredFileInfo mSfi;

		/**
		 * Endpoint and token for the data channel, taken from the server reply or from the fixed
		 * values.
		 */
		private String mIP;
		private int mPort;
		private String mToken;
		private String mFixedIP;
		private int mFixedPort = 0;
		private String mFixedToken;
		private String mPrivatePassword;
		/**
		 * Reused by every recvFrame, so it holds the header of the latest frame only.
		 */
		private FrameInfo mFrameInfo;
		private FrameInfo mSendFrameInfo;
		/**
		 * Not null while a snapshot is pending.
		 */
		private String mSnapPath;

		/**
		 * Set when the stream ends and makes both video loops stop.
		 */
		private boolean mEndFlagReceived;
		private boolean mIsH265;
		private boolean mPostEmptyPackage;

		private byte mState = 0;
		/**
		 * elapsedRealtime at the last state change, the start point for the connect timeout.
		 */
		private long mLastStatusTimeStampMills;

		private String mResType;
		private int mResIdx;
		private String mPuid;
		private Context mContext;

		private DTC mDTC;
		private TSChannel mChannel;

		private byte mStreamType;
		private int mStreamId = 0;

		// 0:直播/回放 1:呼叫 2:对讲
		private byte mTalk;

		private byte mScaleMode = SCALE_MODE_FIX_HEIGHT;
		private boolean mIgnoreEnergy = true;

		/**
		 * Taken from the frame header; 0 until the first video frame, and the snapshot bitmap
		 * size.
		 */
		private int mVideoWidth, mVideoHeight;

		private byte mAudioEncFlag = AUDIO_FRAMEALG_G711A;
		private volatile int mAudioEnableFlag = 2;
		/**
		 * Taken from "video-fixed-time" and subtracted from the gap between live pictures.
		 */
		private volatile long mRTFixTimeUs = 0;

		private boolean mStartStreamPullMode;
		private int mTransportMode;

		/**
		 * -1 means not set yet; doCallback sets the first two on its first call.
		 */
		private long mLastProgressChange =-1;
		private long mTimeStampOffset = -1;
		private long mFirstFrameUTCSeconds = -1;
		private OnProgressChangedListener mProgressChangedListener;
		/**
		 * Detached by reportVideoError after a crash, which ends all later notifications.
		 */
		private ResultReceiver mRR;
		private OnAudioFocusChangeListener mOnAudioFocusChangeListener;
		private ProxyConfig proxy;
		private long mVideoDelayTimeUS = DEFAULT_DELAY_VALUE;
		/**
		 * These three are made on first use by doReadVod to decode audio for recording.
		 */
		private TSAudioDecoder mAudioDecoder;
		private short[] mTmpShortBuffer;
		private ByteBuffer mTmpByteBuffer;
		private ArrayList<String> mSupportedAudioDecoders;
		private boolean mPushBlankBuffersOnStop;
		protected boolean mPaused = false;
		protected float mSpeed = 1.0f;
		private MediaScannerConnection mScanner;
		/**
		 * Also the default when "dtc-connect-timeout" is absent.
		 */
		public long mDTCConnectTimeOutMills = 10000;
		private SurfaceHolder.Callback mSurfaceCallback;
		private boolean mPreviewEnergyZero = false;
		private boolean mAudioFocused = true;
		/**
		 * Needed only when asyncReleaseCodec is on; codec creation and release are posted to it.
		 */
		private Handler mHandler;
		private long mLastCallbackMillis = 0l;
		private boolean asyncReleaseCodec = false;
		private String mCodecName = null;
	}
}
