/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.upload.PolyvMThreadUploadManager):
 * keeps one upload task per file path, so a paused upload continues where it stopped; a finished
 * one is replaced by a new task.
 */
package com.easefun.polyvsdk.upload;

import java.util.HashMap;
import java.util.Map;

public class PolyvMThreadUploadManager {
    private static final Map<String, PolyvMTUploadVideo> UPLOADERS = new HashMap<String, PolyvMTUploadVideo>();

    /** The description is not kept: the stand-in's video list shows vid and title only. */
    public static synchronized PolyvMTUploadVideo getPolyvUploader(String path, String title, String desc) {
        PolyvMTUploadVideo uploader = UPLOADERS.get(path);
        if (uploader == null || uploader.isFinished()) {
            uploader = new PolyvMTUploadVideo(path, title);
            UPLOADERS.put(path, uploader);
        }
        return uploader;
    }
}
