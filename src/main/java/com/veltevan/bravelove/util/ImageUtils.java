/*
 * Blurs bitmaps, shrinks image files into JPEG copies, and saves a frame from a video. fastBlur
 * copies the pixels into an int array and runs box passes and then weighted passes; each pass
 * works along the rows of its input and writes the result transposed. Calling a pass twice with
 * width and height swapped therefore blurs both axes and leaves the data in row-major order again.
 * compressImage and compressImageWithLimit decode with a sample size, cap the height through
 * scaleBitmap and write the result with StorageUtils.saveBitmap.
 */
package com.veltevan.bravelove.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public class ImageUtils {
    private static float blurRadiusX = 5;
    private static float blurRadiusY = 5;
    private static int blurTimes = 4;

    public static Bitmap fastBlur(Bitmap sentBitmap, float radiusX, float radiusY) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        sentBitmap.getPixels(in, 0, w, 0, 0, w, h);
        // Each round blurs rows from in into out, then the columns of out back into in, so in
        // holds the row-major result before the next step.
        for (int i = 0; i < blurTimes; i++) {
            boxBlurPass(in, out, w, h, radiusX);
            boxBlurPass(out, in, h, w, radiusY);
        }
        // The box passes handle only the integer part of each radius; these two passes add the
        // fractional part.
        weightedBlurPass(in, out, w, h, radiusX);
        weightedBlurPass(out, in, h, w, radiusY);
        bitmap.setPixels(in, 0, w, 0, 0, w, h);
        return (bitmap);
    }

    // Box blur of each row, written transposed into out
    public static void boxBlurPass(int[] in, int[] out, int w, int h, float radius) {
        // A sliding-window box blur: one running sum per channel is kept, so each pixel costs a
        // constant amount of work whatever the radius.
        int wm = w - 1;
        // dv maps a channel sum over a window of div pixels to its average; the largest sum is
        // div*255, so div*256 entries cover every case. With radius 2, div is 5, five values of
        // 200 sum to 1000, and dv[1000] is 200; a radius of 2.7 is truncated to 2.
        int div = (int) radius * 2 + 1;
        int[] dv = new int[div * 256];
        int idx;
        for (idx = 0; idx < div * 256; idx++) {
            dv[idx] = (idx / div);
        }
        for (int r = 0, p = 0; r < h; r++) {
            int fg = 0;
            int fb = 0;
            int fr = 0;
            int fa = 0;
            // Primes the window for the row's first pixel; positions outside the row are clamped,
            // so the edge pixel is counted several times.
            for (int j = -(int) radius; j <= (int) radius; j++) {
                int pc = in[p + clamp(j, 0, w - 1)];
                int pa = pc >> 24 & 0xff;
                int pr = pc >> 16 & 0xff;
                int pg = pc >> 8 & 0xff;
                int pb = pc & 0xff;
                fr += pr;
                fg += pg;
                fb += pb;
                fa += pa;
            }
            idx = 0;
            for (int n = r; idx < w; idx++) {
                // n starts at r and steps by h, so row r of in becomes column r of out.
                out[n] = (dv[fa] << 24) | (dv[fr] << 16) | (dv[fg] << 8) | dv[fb];
                // Slides the window one pixel right by adding the pixel at idx+radius+1 and
                // removing the one at idx-radius, both clamped to the row so the sums stay inside
                // dv.
                int index = idx + (int) radius + 1;
                if (index > wm) {
                    index = wm;
                }
                int outIndex = idx - (int) radius;
                if (outIndex < 0) {
                    outIndex = 0;
                }
                int fp = in[p + index];
                int op = in[p + outIndex];
                // Subtraction binds tighter than the shift, so the masked difference is shifted
                // arithmetically and keeps its sign.
                fr += (fp & 0x00ff0000) - (op & 0x00ff0000) >> 16;
                fg += (fp & 0x0000ff00) - (op & 0x0000ff00) >> 8;
                fb += (fp & 0x000000ff) - (op & 0x000000ff);
                fa += ((fp >> 24) & 0xff) - ((op >> 24) & 0xff);
                n += h;
            }
            p += w;
        }
    }

    // Blurs by the fractional part of the radius, written transposed into out
    public static void weightedBlurPass(int[] in, int[] out, int w, int h, float radius) {
        // Each interior pixel becomes (c + f*(left+right)) / (1+2f) per channel, where f is the
        // radius fraction. For radius 5.5, f is 0.5, so left 100, centre 200 and right 100 give
        // (200 + 100) * 0.5 = 150. An integer radius gives f 0 and only transposes.
        float fractionalPart = radius - (int) radius;
        float r = 1 / (1 + 2 * fractionalPart);
        for (int x = 0, inOffset = 0; x < h; x++, inOffset += w) {
            // The first and last pixels of each row have a neighbour on one side only, so they are
            // copied; row x is written down column x in steps of h.
            out[x] = in[inOffset];
            int outOffset = x + h;
            for (int y = 1; y < w - 1; y++, outOffset += h) {
                int i = inOffset + y;
                int lp = in[i - 1];
                int cp = in[i];
                int rp = in[i + 1];
                int l = lp & 0xff;
                int c = cp & 0xff;
                int r1 = rp & 0xff;
                int ga = (int) (((int) ((r1 + l) * fractionalPart) + c) * r);
                int ng = (int) (((int) (((lp >> 16 & 0xff) + (rp >> 16 & 0xff)) * fractionalPart) + (cp >> 16 & 0xff)) * r);
                int ng1 = (int) (((int) (((lp >> 8 & 0xff) + (rp >> 8 & 0xff)) * fractionalPart) + (cp >> 8 & 0xff)) * r);
                int ng2 = (int) (((int) (((lp >> 24 & 0xff) + (rp >> 24 & 0xff)) * fractionalPart) + (cp >> 24 & 0xff)) * r);
                ga |= ng << 16;
                ga |= ng1 << 8;
                ga |= ng2 << 24;
                out[outOffset] = ga;
            }
            out[outOffset] = in[inOffset + w - 1];
        }
    }

    public static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }

    private static Bitmap scaleBitmap(Bitmap bm) {
        // width here holds the bitmap height; above 960, both axes are scaled by 960/height, so
        // 1920 pixels tall gives 0.5.
        int width = bm.getHeight();
        float scale = 1;
        if (width > 960) {
            scale *= (960 / (double) width);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * The first decode reads only the bounds and returns no bitmap. The sample size is the integer
     * quotient of the width by 720 for landscape or of the height by 960 for portrait, and stays 1
     * for a square image: 3000x2000 gives 4. Returns path + newName, or "" when decoding fails or
     * saving throws.
     */
    public static String compressImage(String srcPath, String path, String newName) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 960f;// 这里设置高度为960f
        float ww = 720;// 这里设置宽度为720f
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个就好
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;// 设置采样率

        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        String outputFile = "";
        if (bitmap == null) {
            return outputFile;
        }
        try {
            bitmap = scaleBitmap(bitmap);
            outputFile = StorageUtils.saveBitmap(bitmap, path, newName, 75);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputFile;
    }

    /**
     * Same steps as compressImage, but hh and ww come from the caller and only set the sample
     * size; scaleBitmap still caps the height at 960.
     */
    public static String compressImageWithLimit(float hh, float ww, String srcPath, String path, String newName) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个就好
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;// 设置采样率

        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        String outputFile = "";
        if (bitmap == null) {
            return outputFile;
        }
        try {
            bitmap = scaleBitmap(bitmap);
            outputFile = StorageUtils.saveBitmap(bitmap, path, newName, 75);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputFile;
    }

    public static Bitmap extractVideoFrame(String srcPath, String outputPath) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();

        retr.setDataSource(srcPath);
        String timeString = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        long time = Integer.valueOf(timeString) / 1000;

        // Takes the sync frame nearest to 1 second (the time is in microseconds) and writes it as
        // JPEG quality 80; write errors are printed and the frame is returned anyway.
        Bitmap frame = retr.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        try {
            FileOutputStream out = new FileOutputStream(outputPath);
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return frame;
    }

}
