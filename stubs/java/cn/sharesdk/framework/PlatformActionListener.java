/*
 * Stand-in for ShareSDK's result listener (cn.sharesdk.framework.PlatformActionListener): a platform
 * reports the end of an authorisation, a user look-up or a share here.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
