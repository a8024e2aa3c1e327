/*
 * Downloads a stored file from a device into a local file over a DTC connection, stepped by the
 * caller. start checks the arguments and builds the context without any network work. nextStep in
 * state 0 asks the platform to open a channel and creates the DTC, in state 1 waits for the
 * connection and then opens the output file, and in state 2 keeps receiving frames and writing
 * them out until the transfer ends or fails. stop closes everything and deletes a partly written
 * file, and getDownloadedBytes reports progress meanwhile.
 */
package com.melraro.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melraro.channel.DTC;
import com.melraro.channel.TSChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DownloadHelper {
	public static String TAG = DownloadHelper.class.getSimpleName();

	public static class DownloadContext {
		private final Context mContext;
		private final StoredFileInfo mSfi;
		private int mStatus;
		private DTC mDTC;
		private TSChannel mChannel;
		
		/**
		 * volatile because state 2 updates it inside its long receive loop while
		 * getDownloadedBytes may read it from another thread.
		 */
		private volatile long mDownloadedBytes = 0;
		
		private ByteBuffer mBuffer;
		private DTC.FrameInfo mFrameInfo;
		
		private FileOutputStream mOS;
		private String mPath;
		private String mPrivatePwd;
		
		public DownloadContext(Context context, StoredFileInfo sfi) {
			mContext = context;
			mSfi = sfi;
		}
	}
	
	public static long getDownloadedBytes(DownloadContext ctx) {
		return ctx.mDownloadedBytes;
	}
	
	/**
	 * Throws NullPointerException for a null context, file info or channel, and
	 * InvalidParameterException for an empty path. Nothing is opened until the first nextStep.
	 */
	public static DownloadContext start(Context context, 
			StoredFileInfo sfi,
			TSChannel channel,
			String dstFilePath,
			String privatePwd) {
		if (null == context
		|| null == sfi
		|| null == channel) {
			throw new NullPointerException();
		}
		
		if (TextUtils.isEmpty(dstFilePath)) {
			throw new InvalidParameterException("path should not be empty!");
		}
		
		DownloadContext ctx = new DownloadContext(context, sfi);
		ctx.mChannel = channel;
		ctx.mStatus = 0;
		ctx.mPath = dstFilePath;
		ctx.mPrivatePwd = privatePwd;
		return ctx;
	}
	
	/**
	 * State 0 and state 1 each return after one step; state 2 stays in its receive loop and
	 * returns only when a receive ends or fails.
	 */
	public static int nextStep(DownloadContext ctx) throws InterruptedException, ParserConfigurationException, SAXException, IOException {
		int result;
		switch (ctx.mStatus) {
		case 0:
			Log.d(TAG,"1 step one,request token");
			MCHelper.StreamInfo streamInfo = new MCHelper.StreamInfo();
			streamInfo.mInPrivatePassword = ctx.mPrivatePwd;
			result = requestOpenChannel(ctx, streamInfo);
			if (result != 0) {
				return result;
			}
			
			DTC dtc = new DTC();
			result = dtc.create(streamInfo.mIP, streamInfo.mPort, streamInfo.mToken, "", "", "");
			if (result != 0) {
				return result;
			}
			
			++ctx.mStatus;
			ctx.mDTC = dtc;
			break;
		case 1:
			dtc = ctx.mDTC;
			// Sleeps 100 ms and polls again for as long as the result is 4001; any other nonzero
			// result is returned.
			do {
				result = dtc.getConnectStatus();
				if (result == 4001) {
					Thread.sleep(100);
				}
			} while (result == 4001);
			
			if (result != 0) {
				return result;
			}
			
			// The destination file is created or truncated only after the connection is up, so
			// earlier failures leave no file behind.
			ctx.mOS = new FileOutputStream(ctx.mPath);
			++ctx.mStatus;
			ByteBuffer buffer = ByteBuffer.allocate(102400);
	        DTC.FrameInfo info = new DTC.FrameInfo();
	        info.mFrameType = 3;
	        
	        ctx.mBuffer = buffer;
	        ctx.mFrameInfo = info;
			break;
		case 2:
			buffer = ctx.mBuffer;
			OutputStream os = ctx.mOS;
			info = ctx.mFrameInfo;
			dtc = ctx.mDTC;
			do {
				((Buffer) buffer).clear();
				result = dtc.recvFrame(buffer, info);
				if (result == 4001) {
					Thread.sleep(10);
					continue;
				}
				// On 4003 the file and the connection are closed and nulled, so a later stop keeps
				// the finished file instead of deleting it.
				if (result == 4003) {
					if (result == 4003) {
						ctx.mOS.close();
						ctx.mOS = null;
						
						dtc.close();
						ctx.mDTC = null;
					}
					return result;
				}
				
				if (result == 4002) {
					if (info.mFrameLen <= buffer.capacity()) {
						return -5007;
					}
					try {
						buffer = ByteBuffer.allocate(info.mFrameLen);
						System.gc();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						com.melraro.log.Log.println(e);
						return -5007;
					}
					buffer.order(ByteOrder.LITTLE_ENDIAN);
					// The larger buffer replaces the old one in the context and the loop retries
					// the receive.
					ctx.mBuffer = buffer;
					continue;
				}
				
				if (result != 0) {
					return result;
				}
				
				((Buffer) buffer).flip();
				// The first 12 bytes of each frame are skipped. For example, a 1036-byte frame
				// writes 1024 bytes and adds 1024 to the count.
				os.write(buffer.array(), buffer.position() + 12, buffer.remaining() - 12);
				ctx.mDownloadedBytes += buffer.remaining() - 12;
			} while (true);
		default:
			// Only states 0 to 2 are set by this class.
			throw new IllegalStateException(String.format("state error!" + ctx.mStatus));
		}
		
		return 0;
	}
	
	/**
	 * If the file is still open, meaning the download did not reach 4003, it is closed and
	 * deleted. Resetting to state 0 and zero bytes lets the context start over.
	 */
	public static void stop(DownloadContext ctx) throws IOException {
		if (null != ctx.mDTC) {
			ctx.mDTC.close();
			ctx.mDTC = null;
		}
		
		if (null != ctx.mOS) {
			ctx.mOS.close();
			ctx.mOS = null;
			
			new File(ctx.mPath).delete();
		}
		
		ctx.mBuffer = null;
		ctx.mFrameInfo = null;
		ctx.mStatus = 0;
		ctx.mDownloadedBytes = 0;
	}
	
	private static int requestOpenChannel(DownloadContext ctx, MCHelper.StreamInfo si)
            throws IOException, ParserConfigurationException, SAXException, InterruptedException {
        Element root = MCHelper.generateCommonCTLRoot(ctx.mChannel, "C_SCHEDULER_OpenChannel", new MCHelper.ResInfo(null, "ST", 0)).getOwnerDocument().getDocumentElement();
        Element osetsRoot = TSXMLHelper.createElement(root, "OSets");
        Element resRoot = TSXMLHelper.createElement(osetsRoot, "Res", "OType", byte2Short((byte) -55), "OID", ctx.mSfi.mDstPuid, "Type", "SG", "Idx", 0, "OptID", "C_SG_DownLoadFile_PushMode");
        Element pRoot = TSXMLHelper.createElement(resRoot, "Param");
        // Name is mPath and mName joined with no separator, requested from offset 0 with length
        // -1.
        TSXMLHelper.addAttrs(pRoot, "Name", ctx.mSfi.mPath + ctx.mSfi.mName, "Offset", 0, "Length", -1);
        if (!TextUtils.isEmpty(si.mInPrivatePassword)) {
        	TSXMLHelper.addAttrs(pRoot, "Password", si.mInPrivatePassword);
        }
        
        // The reply attributes IP, Port and Token are read back from roots[0].
        Element[] roots = {pRoot};
        int result = MCHelper.requestCommonResp(roots, (byte)5, null, null, ctx.mChannel);
        if (result == 0) {
        	si.mIP = roots[0].getAttribute("IP");
            si.mPort = Integer.parseInt(roots[0].getAttribute("Port"));
            si.mToken = roots[0].getAttribute("Token");
        }
        return result;
    }
	
	/**
	 * Reads the byte as unsigned, so -55 becomes -55 + 256 = 201.
	 */
	private static short byte2Short(byte b) {
        int b2 = b;
        if (b < 0) {
            b2 = b + 256;
        }
        return (short)b2;
    }
}
