/*
 * Stores bitmaps as compressed files in one folder, one file per key, and keeps an access-ordered
 * map from key to file path so the cache can be bounded by entry count and total bytes. put writes
 * the file, records it and then evicts the least recently used entries. get and contains fall back
 * to a file already on disk when the key is not mapped, and adopt it into the map. Instances come
 * from create, which returns null unless the folder ends up a writable directory; clear and
 * clearCache delete only files carrying the cache prefix.
 */
package com.veltevan.bravelove.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 磁盘图片缓存
 * 
 */
public class DiskBitmapCache {

    /**
     * CacheFileFilter matches the same "cache_" text as PREFIX, so deleteFiles removes only this
     * cache's files and leaves others in the folder alone.
     */
    private static final FilenameFilter CACHE_FILE_FILTER = new CacheFileFilter();

    private static final String PREFIX = "cache_";

    /**
     * Caps how many entries one evict call removes, so a single put can leave the cache above its
     * limits until later puts trim further.
     */
    private static final int MAX_EVICTIONS = 4;
    private static final int INITIAL_CAPACITY = 32;
    private static final float LOAD_FACTOR = 0.75f;
    /**
     * ctx is not used; mkdir creates only the last path level, and callers must handle a null
     * result when the folder is not a writable directory.
     */
    static public DiskBitmapCache create(Context ctx, File dir, long maxSize) {
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.isDirectory() && dir.canWrite() ? new DiskBitmapCache(dir, maxSize) : null;
    }

    /**
     * Call only once the file is on disk, since its current length is added to totalSize.
     */
    private void recordEntry(String key, String path) {
        pathsByKey.put(key, path);
        entryCount = pathsByKey.size();
        totalSize += new File(path).length();
    }

    /**
     * The map iterates in access order, so the first entry is the one least recently put or read.
     * Each loop measures that file before deleting it, because a deleted file reports length 0,
     * and stops after MAX_EVICTIONS or once both limits hold; with maxEntries 64, a 65th entry
     * removes one file.
     */
    private void evict() {
        int evictions = 0;
        while (evictions < MAX_EVICTIONS && (entryCount > maxEntries || totalSize > maxSize)) {
            Entry<String, String> eldestEntry = pathsByKey.entrySet().iterator().next();
            File eldest = new File(eldestEntry.getValue());
            long size = eldest.length();
            pathsByKey.remove(eldestEntry.getKey());
            eldest.delete();

            entryCount = pathsByKey.size();
            totalSize -= size;
            evictions++;
        }
    }

    private int entryCount = 0;
    private int totalSize = 0;

    /**
     * A key that is already mapped is left as it is, so a new bitmap never replaces a cached one;
     * a failed or throwing write leaves the map unchanged.
     */
    public void put(String key, Bitmap bitmap) {
        synchronized (pathsByKey) {
            if (pathsByKey.get(key) == null) {
                try {
                    String file = buildCachePath(directory, key);
                    if (writeBitmap(bitmap, file)) {
                        recordEntry(key, file);
                        evict();
                    }
                } catch (FileNotFoundException e) {
                    // the bitmap is just not cached
                } catch (IOException e) {
                    // the bitmap is just not cached
                }
            }
        }
    }

    /**
     * A map hit also marks the key most recently used; on a miss, a matching file left on disk is
     * adopted into the map. Running out of memory while decoding is returned as null, like a miss.
     */
    public Bitmap get(String key) {
        synchronized (pathsByKey) {
            try {
                Bitmap d = null;
                String path = pathsByKey.get(key);
                if (path != null) {
                    d = BitmapFactory.decodeFile(path);
                } else {
                    path = buildCachePath(directory, key);
                    File file = new File(path);
                    if (file.exists()) {
                        recordEntry(key, path);
                        d = BitmapFactory.decodeFile(path);
                    }
                }
                return d;
            } catch (OutOfMemoryError err) {
                // treated as a cache miss
                return null;
            }
        }
    }

    /**
     * Same disk fallback as get, recording a found file so later lookups hit the map, but without
     * decoding it.
     */
    public boolean contains(String key) {
        boolean entry = pathsByKey.containsKey(key);
        if (!entry) {
            String path = buildCachePath(directory, key);
            if (new File(path).exists()) {
                recordEntry(key, path);
                entry = true;
            }
        }
        return entry;
    }

    /**
     * Deletes the prefixed files, then resets the map and both counters so size bookkeeping starts
     * again from zero.
     */
    public void clear() {
        synchronized (pathsByKey) {
            deleteFiles(directory);
            pathsByKey.clear();
            entryCount = 0;
            totalSize = 0;
        }
    }

    static public void clearCache(Context ctx, String uniqueName) {
        deleteFiles(getCacheDirectory(ctx, uniqueName));
    }

    static private void deleteFiles(File dir) {
        // listFiles returns null for a missing or non-directory folder, which is treated as
        // nothing to delete.
        File[] files = dir.listFiles(CACHE_FILE_FILTER);
        if (files == null) {
            return;
        }
        for (int ii = 0; ii < files.length; ++ii) {
            files[ii].delete();
        }
    }

    static public File getCacheDirectory(Context ctx, String uniqueName) {
        String baseCachePath = ctx.getCacheDir().getPath() + File.separator;
        return new File(baseCachePath + uniqueName);
    }

    /**
     * Strips every '*' and URL-encodes the rest as UTF-8 so the key is usable as one file name;
     * key "a b*" becomes "cache_a+b" in directory. Keys that differ only in '*' share a file.
     */
    static public String buildCachePath(File directory, String key) {
        String cacheKey = null;
        try {
            cacheKey = directory.getAbsolutePath() + File.separator + PREFIX
                    + URLEncoder.encode(key.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // not going to happen
        }
        return cacheKey;
    }

    public String pathFor(String key) {
        return buildCachePath(directory, key);
    }

    /**
     * Instances should be created through
     * {@link #create(Context, File, long)}.
     */
    private DiskBitmapCache(File dir, long s) {
        maxEntries = 64;
        maxSize = 1024 * 1024 * 5;
        compressFormat = CompressFormat.JPEG;
        quality = 70;
        bufferSize = 1024 * 4;
        // The true argument orders entries by access, which evict relies on to find the least
        // recently used entry.
        pathsByKey = Collections.synchronizedMap(new LinkedHashMap<String, String>(INITIAL_CAPACITY,
                LOAD_FACTOR, true));

        directory = dir;
        // Replaces the 5 MB value set above, so the bound passed to create is the one evict
        // checks.
        maxSize = s;
    }

    // settings
    private final File directory;
    private final int maxEntries;
    private long maxSize;

    private CompressFormat compressFormat;
    private int quality;
    public void setCompressOptions(CompressFormat format, int quality) {
        compressFormat = format;
        this.quality = quality;
    }

    private final int bufferSize;
    /**
     * Returns what Bitmap.compress reports; the stream is closed in finally whether compress
     * succeeds, fails or throws.
     */
    private boolean writeBitmap(Bitmap bitmap, String filename) throws IOException, FileNotFoundException {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filename), bufferSize);
            return bitmap.compress(compressFormat, quality, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    private final Map<String, String> pathsByKey;
}
