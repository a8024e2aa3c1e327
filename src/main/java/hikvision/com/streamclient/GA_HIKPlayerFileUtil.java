/*
 * Static helpers for files and bitmaps: writing bytes to external storage, creating directories
 * and files, deleting files, scaling a decoded image onto a white canvas, and writing raw bytes or
 * a PNG to a file. Failures are printed rather than thrown. The path helpers signal failure with
 * an empty string, and the byte writer with false.
 */
package hikvision.com.streamclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class GA_HIKPlayerFileUtil {

    private static final String TAG = "GA_HIKPlayerFileUtil";
    /**
     * 功能描述：将数据写入外部存储上的文件
     *
     * @param dir           完整的目录路径
     * @param fileName      完整的文件名字
     * @param append        是否追加到文件末尾，否则覆盖原有内容
     * @param appendNewLine 追加时是否在末尾写入换行
     */
    public synchronized static void writeFileToSDCard(@NonNull byte[] data, @Nullable String dir, @Nullable String fileName, boolean append, boolean appendNewLine) {

        // The method is synchronized on the class, so concurrent writes don't interleave; when
        // external storage isn't mounted it returns without writing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            RandomAccessFile raf = null;
            FileOutputStream fos = null;
            String dirPath = "";
            // An empty dir falls back to the external storage root, and an empty fileName further
            // down falls back to app_log.txt in that directory.
            if (TextUtils.isEmpty(dir)) {
                dirPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                dirPath = dir + File.separator;
            }

            File file = new File(dirPath);
            if (!file.exists()) {
                // If the directory can't be created, the method returns without writing.
                if (!file.mkdirs()) {
                    return;
                }
            }

            String filePath = "";
            if (TextUtils.isEmpty(fileName)) {
                filePath = dirPath + "app_log.txt";
            } else {
                filePath = dirPath + fileName;
            }
            file = new File(filePath);

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                // Overwriting uses a fresh FileOutputStream, which truncates the file; appending
                // seeks a RandomAccessFile to the current length so the existing content is kept.
                if (!append) {
                    fos = new FileOutputStream(file);
                    fos.write(data);
                    fos.flush();
                } else {
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(file.length());
                    raf.write(data);
                    if (appendNewLine) {
                        raf.write("\n".getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Only one of raf and fos is opened on any call, so closing whichever is non-null
                // releases the file.
                try {
                    if (raf != null) {
                        raf.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param filePath 要保存在本地显示SD卡上的文件路径
     * @return 返回创建好的文件路径，或者返回空字符串
     */
    public static String createFileDir(String filePath) {
        // The absolute path is returned whether or not mkdirs succeeded; its result is only
        // logged.
        if (null == filePath || filePath.equals("")) {
            return "";
        }
        try {
            File dirFile = new File(filePath);
            if (!dirFile.exists()) {
                boolean ret = dirFile.mkdirs();
                Log.e("FileUtil", "createFileDir mkdirs ret:" + ret);
            }
            return dirFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates an empty file only if none exists. createNewFile throws when the parent directory is
     * missing, which yields an empty string, so startLocalRecordWithFile creates the parent first.
     */
    public static String createFile(String filePath) {
        if (null == filePath || filePath.equals("")) {
            return "";
        }
        try {
            File dirFile = new File(filePath);
            if (!dirFile.exists()) {
                boolean ret = dirFile.createNewFile();
                Log.e("FileUtil", "createFileDir createNewFile ret:" + ret);
            }
            return dirFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * The result of delete is ignored.
     */
    public static void removeFile(File file) {
        if (null != file && file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Decodes the first dataLen bytes, with downsampling guided by pic_size, scales the image to
     * width x height and draws it onto a new ARGB_4444 bitmap filled with white.
     */
    public static Bitmap getWatermarkBitmap(int width, int height, byte[] data, int dataLen,
                                            int pic_size) {

        if (null == data || data.length <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        Bitmap photo = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size comes from comparing pic_size with width x height x 3 bytes. If pic_size
        // is four times that, the ratio is 4, |2 - 0.5| = 1.5 and inSampleSize is 1; a ratio of 1
        // gives 0, which BitmapFactory treats like 1.
        double compressionRatio = (double) pic_size / (width * height * 3.0);
        options.inSampleSize = (int) Math.abs((Math.sqrt(compressionRatio) - 0.5));

        photo = BitmapFactory.decodeByteArray(data, 0, dataLen, options);
        if (null == photo) {
            return null;
        }
        // The decoded image is scaled to the exact requested size and then recycled, so only the
        // scaled copy remains.
        bitmap = Bitmap.createScaledBitmap(photo, width, height, true);
        if (null != photo && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }

        if (null == bitmap) {
            return null;
        }

        Bitmap watermarkBitmap = null;
        watermarkBitmap = Bitmap.createBitmap(width + 0, height + 0, Bitmap.Config.ARGB_4444);
        if (null == watermarkBitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            return null;
        }

        // White fills any area that the scaled image leaves transparent.
        Canvas canvas = new Canvas(watermarkBitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = null;
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return watermarkBitmap;
    }

    /**
     * 将数据写入 SD 卡当中
     */
    public static boolean writeDataToFile(File file, byte[] data, int nLen) {
        // Returns false for null data, a non-positive nLen or a null file, and for any open, write
        // or interrupt failure.
        if (null == data || nLen <= 0) {
            return false;
        }

        if (null == file) {
            return false;
        }

        FileOutputStream os = null;
        try {
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }
            // The stream overwrites any existing content with the first nLen bytes.
            os = new FileOutputStream(file);
            os.write(data, 0, nLen);
            os.flush();
            os.close();

            // A 50 ms pause follows each successful write before the method returns true.
            Thread.sleep(50);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Deletes any existing file, then writes the bitmap as PNG; PNG is lossless, so the quality
     * value 90 has no effect.
     */
    public static boolean writeDataToFile(File file, Bitmap bitmap) {
        Log.e("FileUtil", "writeDataToFile in");
        if (null == file) {
            return false;
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.d("FileUtil", "writeDataToFile success");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return true;
    }

}
