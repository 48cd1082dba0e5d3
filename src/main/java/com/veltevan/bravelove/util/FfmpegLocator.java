/*
 * Returns a path to an ffmpeg executable held in the app's files dir. On the first call it copies
 * the first executable PATH entry named ffmpeg into that dir, and on later calls it returns the
 * copy.
 */
package com.veltevan.bravelove.util;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Finds the ffmpeg executable that VideoUtils runs: the first "ffmpeg" found on the PATH (on a
 * Debian system, /usr/bin/ffmpeg), copied once into the app's files dir, since VideoUtils makes
 * the path it gets executable with "chmod 700".
 */
class FfmpegLocator {

	private final File appCopy;

	FfmpegLocator(Activity activity) {
		appCopy = new File(activity.getFilesDir(), "ffmpeg");
	}

	/**
	 * Returns the app's copy, or "" when there is no ffmpeg, in which case VideoUtils skips
	 * compression.
	 */
	String locate() throws IOException {
		// Once a copy exists, PATH is not searched again.
		if (appCopy.isFile()) {
			return appCopy.getPath();
		}
		String path = System.getenv("PATH");
		if (path == null) {
			return "";
		}
		for (String dir : path.split(File.pathSeparator)) {
			File ffmpeg = new File(dir, "ffmpeg");
			if (ffmpeg.isFile() && ffmpeg.canExecute()) {
				appCopy.getParentFile().mkdirs();
				// A failed copy reaches the caller as an IOException rather than as "".
				Files.copy(ffmpeg.toPath(), appCopy.toPath());
				// Sets the execute bit for the owner only.
				appCopy.setExecutable(true, true);
				return appCopy.getPath();
			}
		}
		return "";
	}
}
