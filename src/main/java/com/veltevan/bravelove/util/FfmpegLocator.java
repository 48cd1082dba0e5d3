package com.veltevan.bravelove.util;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

/**
 * Finds the ffmpeg executable that VideoUtils runs: the first "ffmpeg" found on the PATH (on a
 * Debian system, /usr/bin/ffmpeg).
 */
class FfmpegLocator {

	FfmpegLocator(Activity activity) {
	}

	/**
	 * Returns the executable's path, or "" when there is none, in which case VideoUtils skips
	 * compression.
	 */
	String locate() throws IOException {
		String path = System.getenv("PATH");
		if (path == null) {
			return "";
		}
		for (String dir : path.split(File.pathSeparator)) {
			File ffmpeg = new File(dir, "ffmpeg");
			if (ffmpeg.isFile() && ffmpeg.canExecute()) {
				return ffmpeg.getCanonicalPath();
			}
		}
		return "";
	}
}
