/*
 * Records microphone audio to an AMR-NB file, using one MediaRecorder per instance. The
 * constructor fixes the output path through buildFilePath. startRecording checks that external
 * storage is mounted, creates the parent directory and configures the recorder before starting it.
 * stopRecording stops and then releases the recorder, and getAmplitude polls the peak level while
 * recording.
 */
package com.veltevan.bravelove.util;

import android.annotation.TargetApi;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ServiceClient {
    final String outputPath;
    final MediaRecorder recorder = new MediaRecorder();
    private static int sampleRate = 8000;

    public ServiceClient(String name) {
        this.outputPath = buildFilePath(name);
    }

    public static String buildFilePath(String name) {
        // Example: "voice1" becomes the temp dir plus "/my/voice1.amr", while "a.wav" keeps its
        // extension as "/my/a.wav".
        if (!name.startsWith("/"))
            name = "/" + name;

        if (!name.contains("."))
            name = name + ".amr";

        return StorageUtils.getTempDir() + "/my" + name;
    }

    @TargetApi(10)
    public void startRecording() throws Exception {

        String state = android.os.Environment.getExternalStorageState();
        if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            throw new IOException("SD Card is not mounted,It is  " + state
                    + ".");
        }

        File directory = new File(outputPath).getParentFile();
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Path to file could not be created");
        }

        // MediaRecorder requires this order: source, output format, encoder, output file, then
        // prepare and start. Calling them out of order throws IllegalStateException.
        this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        this.recorder.setOutputFile(this.outputPath);
        
        this.recorder.prepare();
        this.recorder.start();
    }

    public void stopRecording() throws Exception {
        // Release runs in finally, so the native recorder is freed even when stop throws.
        try {
            this.recorder.stop();
        } finally {
            this.recorder.release();
        }
    }

    public int getAmplitude() {
        // getMaxAmplitude returns the highest level since its previous call, so each poll measures
        // the interval since the last one.
        if (recorder != null)
            return (recorder.getMaxAmplitude());
        else
            return 0;

    }
}
