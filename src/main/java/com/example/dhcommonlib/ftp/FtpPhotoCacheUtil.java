/*
 * Process-wide singleton that fetches bitmaps over FTP, keeps them in a memory LRU cache and
 * reports to one NotifyAdapter. startFtpConnection stores a port-21 config in FtpCache, makes an
 * FtpManager with this as listener and opens it on a pooled thread; onSuccess then asks the
 * adapter for its bitmap. getBitmapByUrl answers from cache or downloads in the background.
 * onFinish and onFail close and drop the manager, so each download needs a fresh connection. The
 * adapter must be set before any callback fires.
 */
package com.example.dhcommonlib.ftp;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.example.dhcommonlib.ftp.constant.FtpCache;
import com.example.dhcommonlib.ftp.model.FtpConfig;
import com.example.dhcommonlib.ftp.model.FtpListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FtpPhotoCacheUtil implements FtpListener {
    public LruCache<String, Bitmap> mCache;
    private FtpManager mFtpManager;
    private static volatile FtpPhotoCacheUtil mFtpCacher;
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private NotifyAdapter mNotifyAdapter;

    private FtpPhotoCacheUtil() {
        initCache();
    }

    public static FtpPhotoCacheUtil getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (mFtpCacher == null) {
            synchronized (FtpPhotoCacheUtil.class) {
                if (mFtpCacher == null) mFtpCacher = new FtpPhotoCacheUtil();
            }
        }
        return mFtpCacher;
    }

    public void setNotify(NotifyAdapter adapter) {
        mNotifyAdapter = adapter;
    }

    public void getBitmapByUrl(final String url, final String filePath) {
        // A hit notifies on the caller's thread; a miss needs a live mFtpManager, and its result
        // comes later via onFinish or onFail.
        if (mCache.get(url) != null) {
            mNotifyAdapter.notifyAdapter(mCache.get(url));
        } else {
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    mFtpManager.download(url, filePath);
                }
            });

        }
    }

    public void initCache() {
        // Budget in KB is a quarter of max heap, e.g. 256 MB gives 262144 / 4 = 65536 KB.
        int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 4;
        mCache = new LruCache<String, Bitmap>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Size in KB to match the budget, e.g. a 1000x1000 ARGB_8888 bitmap is 4000000
                // bytes, so 3906.
                return value.getByteCount() / 1024;
            }
        };
    }

    public void startFtpConnection(String hostName, String userName, String password) {
        FtpConfig config = new FtpConfig.Builder()
                .hostName(hostName)
                .port(21)
                .userName(userName)
                .password(password)
                .build();
        FtpCache.getInstance().setFConfig(config);
        mFtpManager = new FtpManager(new FtpClientProxy(FtpCache.getInstance().getFConfig())
                , FtpPhotoCacheUtil.this,
                false);

        // Opening runs on the pool so the caller is not blocked by the connection.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {

                mFtpManager.open();

            }
        });
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onFail() {
        // The null check means repeated failure reports close and notify only once.
        if (mFtpManager!=null){
            mFtpManager.close();
            mFtpManager=null;
            mNotifyAdapter.notifyAdapter(null);
        }
    }

    @Override
    public void onSuccess() {
        mNotifyAdapter.getBitmap();
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onFinish(Object object, String path) {
        Bitmap bitmap = (Bitmap) object;
        // Stored under the path the manager reports, which getBitmapByUrl later looks up as its
        // url key.
        mCache.put(path, bitmap);
        mFtpManager.close();
        mFtpManager=null;
        mNotifyAdapter.notifyAdapter(bitmap);
    }

    @Override
    public void onTrack(int offset) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * notifyAdapter receives the bitmap, or null on failure; getBitmap is called once the
     * connection succeeds.
     */
    public interface NotifyAdapter {
        void notifyAdapter(Bitmap bitmap);

        void getBitmap();
    }
}
