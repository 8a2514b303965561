/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.net.Progress): upload progress.
 */
package com.easefun.polyvsdk.net;

public interface Progress {
    void run(long numerator, long denominator);
}
