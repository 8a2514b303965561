/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.net.PolyvUploadManager). No network:
 * upload reads the file through, reporting progress per chunk, then reports success and returns
 * a vid of its own (see PolyvSDKClient.makeVid). The video joins the client's video
 * list.
 */
package com.easefun.polyvsdk.net;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PolyvUploadManager {
    private static final int CHUNK_SIZE = 256 * 1024;
    private static PolyvUploadManager instance;

    private PolyvUploadManager() {
    }

    public static synchronized PolyvUploadManager getInstance() {
        if (instance == null) {
            instance = new PolyvUploadManager();
        }
        return instance;
    }

    /**
     * Blocks until the file is read through. Returns the vid, or null when the file is missing,
     * empty or unreadable.
     */
    public String upload(String path, String title, String desc, long cataid, Progress progress, Success success) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        long total = file.length();
        if (!file.isFile() || total == 0) {
            return null;
        }
        try {
            String vid = PolyvSDKClient.getInstance().makeVid();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[CHUNK_SIZE];
                long sent = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    sent += len;
                    if (progress != null) {
                        progress.run(sent, total);
                    }
                }
            } finally {
                in.close();
            }
            PolyvSDKClient.getInstance().addUploadedVideo(vid, title);
            if (success != null) {
                success.run();
            }
            return vid;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
