/*
 * Stand-in for com.android.zcore.task.ITask (the zcore task library, not served). Written from the app's
 * calls: a unit of background work. execute() runs on the manager's worker thread; onTaskNumChanged
 * tells the task how many tasks are still waiting in its manager.
 */
package com.android.zcore.task;

public interface ITask {

    void onTaskNumChanged(int taskNum);

    void execute();
}
