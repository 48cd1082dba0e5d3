/*
 * Re-encodes a video into a 960x640 MPEG-4 file at 400 kbit/s by running an ffmpeg binary as a
 * child process. compressVideo gets the binary's path from FfmpegLocator, builds the command line
 * and passes it to runCommand, which drains the process's error output and returns its exit code;
 * only exit code 0 counts as success.
 */
package com.veltevan.bravelove.util;

import android.app.Activity;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class VideoUtils {
	
	public static int runCommand(String ffmpeg, String command) {
		int waitFor = -1;
		try {
			Runtime runtime = Runtime.getRuntime();
			// 获取权限
			runtime.exec("chmod 700 " + ffmpeg);
			// exec splits the command on whitespace, so input or output paths containing spaces
			// are broken into separate arguments.
			Process process = runtime.exec(command);
			InputStream errorStream = process.getErrorStream();
			InputStreamReader inputStreamReader = new InputStreamReader(
					errorStream);
			BufferedReader br = new BufferedReader(inputStreamReader);
			String line = "";
			// Draining stderr before waitFor keeps ffmpeg from blocking on a full pipe; -1 is
			// returned if anything throws.
			while ((line = br.readLine()) != null) {
				System.out.println(line);
			}
			waitFor = process.waitFor();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return waitFor;
	}

	public static boolean compressVideo(Activity activity, String video_path, String object_path, int secondLength) {
		try {
			FfmpegLocator ffmpegLocator = new FfmpegLocator(activity);
			String ffmpegPath = ffmpegLocator.locate();
			if (!TextUtils.isEmpty(ffmpegPath)) {
				String command_high = ffmpegPath + " -y -i " + video_path
						+ " -b:v 400k -vcodec mpeg4 -acodec mp2 -s 960x640 -f mp4 "
						+ object_path;
				String command_low = ffmpegPath + " -y -i " + video_path
						+ " -b:v 400k -vcodec mpeg4 -acodec copy -s 960x640 -f mp4 "
						+ object_path;
				
				// Clips of 10 seconds or less are encoded whole; for longer ones, a 45-second clip
				// for example, only the first 30 seconds are written.
				if (secondLength <= 10) {
					int copy = runCommand(ffmpegPath, command_low);
					if (copy == 0) {
						return true;
					}
				} else {
					// 超过10秒的视频只截取前30秒
					command_high = ffmpegPath + "  -ss 00:00:00 -t 00:00:30 -y -i " + video_path
							+ " -b:v 400k -vcodec mpeg4 -acodec mp2 -s 960x640 -f mp4 "
							+ object_path;
					command_low = ffmpegPath + "  -ss 00:00:00 -t 00:00:30 -y -i " + video_path
							+ " -b:v 400k -vcodec mpeg4 -acodec copy -s 960x640 -f mp4 "
							+ object_path;
					
					int copy = runCommand(ffmpegPath, command_low);
					if (copy == 0) {
						return true;
					}
				}
			}
		} catch (FileNotFoundException e) {
			// Only FfmpegLocator can throw these checked exceptions here, since runCommand catches
			// everything itself.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
}
