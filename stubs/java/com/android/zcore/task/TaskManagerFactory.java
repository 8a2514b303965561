/*
 * Stand-in for com.android.zcore.task.TaskManagerFactory (the zcore task library, not served). Written
 * from the app's calls: one shared manager for data work (network calls, database) and one for image
 * work (downloads, decoding), each with its own worker threads.
 */
package com.android.zcore.task;

public class TaskManagerFactory {

    private static TaskManager dataTaskManager;
    private static TaskManager imageTaskManager;

    public static synchronized TaskManager createDataTaskManager() {
        if (dataTaskManager == null) {
            dataTaskManager = new TaskManager("zcore-data", 2);
        }
        return dataTaskManager;
    }

    public static synchronized TaskManager createImageTaskManager() {
        if (imageTaskManager == null) {
            imageTaskManager = new TaskManager("zcore-image", 2);
        }
        return imageTaskManager;
    }
}
