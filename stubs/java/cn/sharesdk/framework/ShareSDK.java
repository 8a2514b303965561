/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK). No network: initSDK keeps
 * the application context, getPlatform hands out one Platform per name (QQ, Wechat, SinaWeibo by
 * their NAME), stopSDK forgets them.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context appContext;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void stopSDK(Context context) {
        platforms.clear();
        appContext = null;
    }

    public static Platform getPlatform(Context context, String name) {
        synchronized (ShareSDK.class) {
            if (appContext == null && context != null) {
                appContext = context.getApplicationContext();
            }
        }
        return getPlatform(name);
    }

    /** The platform of that name, or null for a name the app does not use. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(appContext);
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ(appContext);
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat(appContext);
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
