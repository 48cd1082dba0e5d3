/*
 * Accepts only file names starting with "cache_", the prefix DiskBitmapCache gives its files.
 */
package com.veltevan.bravelove.util;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {
    public boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
