/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.net.Success): the upload finished.
 */
package com.easefun.polyvsdk.net;

public interface Success {
    void run();
}
