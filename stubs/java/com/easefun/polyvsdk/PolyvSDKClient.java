/*
 * Stand-in for the Polyv video SDK (com.easefun.polyvsdk.PolyvSDKClient). No network: of the
 * account settings it keeps only the user id (vids are made from it), and the video list is the
 * videos uploaded through the stand-in's uploaders in this process, newest first.
 */
package com.easefun.polyvsdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PolyvSDKClient {
    private static PolyvSDKClient instance;

    private String userId = "";
    private final List<RestVO> videos = new ArrayList<RestVO>();

    private PolyvSDKClient() {
    }

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    /** The account settings and tokens are for the SDK's servers, which the stand-in does not call. */
    public void setConfig(String config) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setReadtoken(String readtoken) {
    }

    public void setWritetoken(String writetoken) {
    }

    /** The SDK's local records; the stand-in keeps them in memory. */
    public void initDatabaseService(Context context) {
    }

    /** Crash reports go nowhere in the stand-in. */
    public void initCrashReport(Context context) {
    }

    /** Starts the app's background service for the SDK. */
    public void startService(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    /** Page (1-based) of num videos from the list of uploaded videos, newest first. */
    public List<RestVO> getVideoList(int page, int num) throws JSONException {
        synchronized (videos) {
            int from = Math.max(0, (page - 1) * num);
            int to = Math.min(videos.size(), from + num);
            List<RestVO> result = new ArrayList<RestVO>();
            for (int i = from; i < to; i++) {
                result.add(videos.get(i));
            }
            return result;
        }
    }

    /**
     * Used by the stand-in's uploaders: each upload gets a vid of its own, userId + 22 random hex
     * digits + "_" + the first character of userId.
     */
    public String makeVid() {
        String user = userId == null ? "" : userId;
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
        return user + random + "_" + (user.length() > 0 ? user.substring(0, 1) : "0");
    }

    /** Used by the stand-in's uploaders when an upload completes. */
    public void addUploadedVideo(String vid, String title) {
        synchronized (videos) {
            videos.add(0, new RestVO(vid, title));
        }
    }
}
