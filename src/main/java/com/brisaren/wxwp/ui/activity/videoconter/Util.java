/*
 * Builds a StoredFileInfo that asks for recorded video by time range rather than by a named file,
 * filling the source fields and, for non-cloud storage, the destination fields too.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import com.melraro.client.StoredFileInfo;

public class Util {

    public static StoredFileInfo getFakeFileWithTime(String mSrcPuid, int mSrcResIdx, boolean mInCloud, long mBeginUTCSecond, long mEndUTCSecond) {
        //设置文件属性为 使用时间（ mBeginUTCSecond/mEndUTCSecond ）来查询
        StoredFileInfo dstFile = new StoredFileInfo();
        dstFile.bTime = true;
        dstFile.mBeginUTCSecond = mBeginUTCSecond;
        dstFile.mEndUTCSecond = mEndUTCSecond;
        dstFile.mInCloud = mInCloud;

        // In the cloud case the resource index is forced to 0 and the caller's mSrcResIdx is
        // ignored; only the local case sets a destination, pointing it at the same puid with index
        // 0.
        if (dstFile.mInCloud) {
            dstFile.mSrcResIdx = 0;
            dstFile.mSrcPuid = mSrcPuid;
            dstFile.mSrcResType = "IV";
        } else {
            dstFile.mSrcResIdx = mSrcResIdx;
            dstFile.mSrcPuid = mSrcPuid;
            dstFile.mSrcResType = "IV";

            dstFile.mDstIdx = 0;
            dstFile.mDstPuid = mSrcPuid;
            dstFile.mDstResType = "SG";
        }
        return dstFile;
    }


}
