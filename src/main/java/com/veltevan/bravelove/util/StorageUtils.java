/*
 * Builds app folders under a storage root, writes, measures and deletes files, reads text
 * resources and finds mp4 videos. The folder getters all form getStorageRoot() + "/Android/data/"
 * + package name and call ensureDirectory, so asking for a path also creates it. saveBitmap
 * appends the file name straight onto the folder string, which is why getTempDir and
 * getTempVideoDir end with '/'. collectVideos hands the walk to VideoFileFilter, which calls back
 * into it for subfolders.
 */
package com.veltevan.bravelove.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.app.db.model.detail.PairInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class StorageUtils {

    /**
     * Returns false if the insert throws; the broadcast after it, which covers the whole external
     * storage root, is refused on newer platforms and does not undo the saved image.
     */
    public static boolean saveImageToGallery(Activity act, Bitmap bmp, String fileName) {
        boolean ok = false;
        try {
            MediaStore.Images.Media.insertImage(act.getContentResolver(), bmp, fileName, "");
            ok = true;
            Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
            act.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }

    public static String getStorageRoot() {
        String path = getExternalStoragePath();
        // Uses the app's internal files folder only when the external path is null.
        return path == null ? getInternalFilesDir() : path;
    }

    private static String getInternalFilesDir() {
        BraveLoveApp app = BraveLoveApp.getInstance();
        return app.getFilesDir().getAbsolutePath();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getAppDataDir() {
        BraveLoveApp app = BraveLoveApp.getInstance();
        String dir = getStorageRoot() + "/Android/data/" + app.getPackageName();
        ensureDirectory(dir);
        return dir;
    }

    public static String getTempDir() {
        BraveLoveApp app = BraveLoveApp.getInstance();
        String dir = getStorageRoot() + "/Android/data/" + app.getPackageName() + "/temp/";
        ensureDirectory(dir);
        return dir;
    }

    /**
     * The same folder the image loader keeps its disk cache in; callers append "/name", so there
     * is no trailing '/'.
     */
    public static String getCacheDir() {
        BraveLoveApp app = BraveLoveApp.getInstance();
        String dir = getStorageRoot() + "/Android/data/" + app.getPackageName() + "/cache";
        ensureDirectory(dir);
        return dir;
    }

    public static String getTempVideoDir() {
        BraveLoveApp app = BraveLoveApp.getInstance();
        String dir = getStorageRoot() + "/Android/data/" + app.getPackageName() + "/temp/v/";
        ensureDirectory(dir);
        return dir;
    }

    /**
     * A plain file in the way is deleted first so that mkdirs can create the folder and any
     * missing parents.
     */
    public static void ensureDirectory(String path) {
        File folder = new File(path);
        if (folder.isFile()) {
            folder.delete();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * path must end with a separator because fileName is appended directly, and mkdir makes only
     * the last folder level. The compress result is not checked, so path + fileName is returned
     * even when encoding fails.
     */
    public static String saveBitmap(Bitmap bitmap, String path, String fileName, int quality) throws IOException {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        File picPath = null;
        picPath = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(picPath));

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        bos.flush();
        bos.close();
        return path + fileName;

    }

    /**
     * 取得文件夹大小
     */
    public static long folderSize(File f) {
        // Recurses into subfolders; an exception at any level, such as listFiles returning null
        // for a non-folder, makes that level report 0, including what it had already summed.
        long size = 0;

        try {
            File flist[] = f.listFiles();

            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size += folderSize(flist[i]);
                } else {
                    size += flist[i].length();
                }
            }
        } catch (Exception e) {
            size = 0;
        }

        return size;
    }

    /**
     * 将size转换相应单位，返回字符串
     */
    public static String formatSize(long size) {
        // Below 1 MB the size is shown in KB with up to two decimals, otherwise in M: 1536 gives
        // "1.5KB" and 3145728 gives "3M".
        DecimalFormat df = new DecimalFormat("###.##");
        float f = ((float) size / (1024 * 1024));
        if (f < 1.0) {
            float fKB = ((float) size / 1024);
            return df.format((new Float(fKB)).doubleValue()) + "KB";
        } else
            return df.format((new Float(f)).doubleValue()) + "M";
    }

    /**
     * Depth-first: children are always deleted, and the folder itself only when deleteSelf is set
     * and it is empty afterwards. Each call swallows its own exceptions, so a failure skips only
     * the rest of that level.
     */
    public static void deletePath(String path, boolean deleteSelf) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                if (f.isDirectory()) {
                    File[] files = f.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deletePath(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteSelf) {
                    if (!f.isDirectory()) {
                        f.delete();
                    } else {
                        if (f.listFiles().length == 0) {
                            f.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * 读取raw下的txt资源
     * 
     * @param context
     * @param resid
     * @return
     */
    public static String readRawText(Context context, int resid) {
        String str = "";
        InputStream is;
        try {
            is = context.getResources().openRawResource(resid);
            // The buffer is sized from available() and filled by a single read; the bytes are
            // decoded as GBK, and "" is returned on error.
            int length = is.available();
            byte[] buff = new byte[length];
            is.read(buff);
            str = EncodingUtils.getString(buff, "GBK");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 读取Assets下的txt资源
     * 
     * @param context
     * @param filename
     * @return
     */
    public static String readAssetText(Context context, String filename) {
        String str = "";
        InputStream is;
        try {
            is = context.getResources().getAssets().open(filename);
            // Same steps as readRawText, but decodes as UTF-8.
            int length = is.available();
            byte[] buff = new byte[length];
            is.read(buff);
            str = EncodingUtils.getString(buff, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void collectVideos(final List<PairInfo> videoList, File directory) {
        // The array listFiles returns is discarded; videoList is filled by the filter's accept
        // calls.
        directory.listFiles(new VideoFileFilter(videoList));
    }

}
