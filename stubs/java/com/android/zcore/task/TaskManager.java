/*
 * Stand-in for the task manager of com.android.zcore.task (the zcore task library, not served). Written
 * from the app's calls (TaskManagerFactory.createXxxTaskManager().addTask(task)): a small real runner
 * that executes its tasks one after another on its own worker thread.
 */
package com.android.zcore.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager {

    private final ExecutorService executor;
    private final AtomicInteger waiting = new AtomicInteger();

    TaskManager(final String name, int threads) {
        executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    /** Queues the task; it runs on a worker thread. An exception thrown by the task is logged, not rethrown. */
    public void addTask(final ITask task) {
        if (task == null) {
            return;
        }
        waiting.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.onTaskNumChanged(waiting.decrementAndGet());
                try {
                    task.execute();
                } catch (RuntimeException e) {
                    System.err.println("zcore task failed: " + e);
                    e.printStackTrace();
                }
            }
        });
    }
}
