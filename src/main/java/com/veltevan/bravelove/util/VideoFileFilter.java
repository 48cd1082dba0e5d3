/*
 * Collects mp4 videos as a side effect of listing a folder. accept appends a PairInfo holding the
 * file name and absolute path to the shared list for each .mp4, and returns true only for those.
 * Folders whose names have no dot are searched through StorageUtils.collectVideos, which reuses
 * this filter on them.
 */
package com.veltevan.bravelove.util;

import com.veltevan.bravelove.app.db.model.detail.PairInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

class VideoFileFilter implements FileFilter {
    private final List videos;

    VideoFileFilter(List videos) {
        this.videos = videos;
    }

    public boolean accept(File pathname) {
        String fileName = pathname.getName();
        // The extension runs from the first dot, so "clip.v2.mp4" yields ".v2.mp4" and is skipped;
        // folders whose names contain a dot are not searched.
        int i = fileName.indexOf('.');
        if (i != -1) {
            String s = fileName.substring(i);
            if (s.equalsIgnoreCase(".mp4")) {
                PairInfo pi = new PairInfo();
                pi.key = pathname.getName();
                pi.value = pathname.getAbsolutePath();
                videos.add(pi);

                return true;
            }
        } else {
            if (pathname.isDirectory()) {
                StorageUtils.collectVideos(videos, pathname);
            }
        }

        return false;
    }
}
