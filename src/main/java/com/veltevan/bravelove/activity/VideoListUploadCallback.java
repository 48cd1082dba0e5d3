/*
 * Receives the results of the video upload from the base class c. The override taking a JSONObject
 * builds the activity's videoUrl from the reply's "hash" field and then requests an upload token
 * for the thumbnail at thumbPath. The override taking an Exception ends the upload with an error
 * toast. Both overrides clear the uploading flag.
 */
package com.veltevan.bravelove.activity;

import com.c.a.c;
import com.veltevan.bravelove.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class VideoListUploadCallback extends c {
    final VideoListActivity activity;

    VideoListUploadCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject json) {
        this.activity.uploading = false;
        // optString with a "" default means a reply without "hash" still gives a URL, ending in an
        // empty path, rather than failing.
        this.activity.videoUrl = "http://media.example/" + json.optString("hash", "");
        // A one-element list holding only thumbPath, as requestUploadToken takes a list of source
        // paths.
        List sourcePathList = new ArrayList<>();
        sourcePathList.add(this.activity.thumbPath);
        this.activity.requestUploadToken(sourcePathList);
    }

    @Override
    public void a(long total, long current) {
    }

    @Override
    public void a(Exception exception) {
        this.activity.uploading = false;
        // The toast text is the exception's message, which can be null and would then show as
        // "null".
        AppUtils.showToast(this.activity.activity, "错误: " + exception.getMessage());
        this.activity.dismissDialog();
    }
}
