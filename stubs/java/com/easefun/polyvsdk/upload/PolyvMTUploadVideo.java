/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.upload.PolyvMTUploadVideo): one upload
 * task that can be paused and started again. No network: start() reads the file through on a
 * background thread from where it stopped, reporting upCount per chunk, then success(total, vid)
 * with a vid of its own (see PolyvSDKClient.makeVid). Listener calls come from that
 * thread. A missing or empty file fails with error 1, a read error with error 3.
 */
package com.easefun.polyvsdk.upload;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class PolyvMTUploadVideo {
    private static final int CHUNK_SIZE = 256 * 1024;

    private final String path;
    private final String title;
    private UploadListener uploadListener;
    private long uploaded;
    private volatile boolean running;
    private volatile boolean pauseRequested;
    private boolean finished;

    PolyvMTUploadVideo(String path, String title) {
        this.path = path;
        this.title = title;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public synchronized void start() {
        if (running || finished) {
            return;
        }
        running = true;
        pauseRequested = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "PolyvMTUploadVideo").start();
    }

    synchronized boolean isFinished() {
        return finished;
    }

    public void pause() {
        pauseRequested = true;
    }

    private void upload() {
        UploadListener listener = uploadListener;
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            running = false;
            if (listener != null) listener.fail(1);
            return;
        }
        long total = file.length();
        if (listener != null) listener.start(false);
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            try {
                in.seek(uploaded);
                byte[] buffer = new byte[CHUNK_SIZE];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    uploaded += len;
                    if (listener != null) listener.upCount(uploaded, total);
                    if (pauseRequested && uploaded < total) {
                        running = false;
                        if (listener != null) listener.pause(false);
                        return;
                    }
                }
            } finally {
                in.close();
            }
            String vid = PolyvSDKClient.getInstance().makeVid();
            PolyvSDKClient.getInstance().addUploadedVideo(vid, title);
            synchronized (this) {
                finished = true;
                running = false;
            }
            if (listener != null) listener.success(total, vid);
        } catch (IOException e) {
            running = false;
            if (listener != null) listener.fail(3);
        }
    }

    public interface UploadListener {
        void start(boolean timeout);

        void upCount(long count, long total);

        void success(long total, String vid);

        void fail(int errorType);

        void pause(boolean timeout);
    }
}
