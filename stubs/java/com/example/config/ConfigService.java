/*
 * Stand-in for the video-call demo's settings store (com.example.config.ConfigService): LoadConfig
 * reads the settings from the preferences "anychat_config" (one int per ConfigEntity field name),
 * with defaults for the ones never stored: server settings, 15 fps at 320x240, P2P, echo
 * cancellation and auto rotation on, the rest off.
 */
package com.example.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigService {
    static final String PREFERENCES_NAME = "anychat_config";

    public static ConfigEntity LoadConfig(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        ConfigEntity entity = new ConfigEntity();
        entity.mConfigMode = p.getInt("mConfigMode", 0);
        entity.mVideoBitrate = p.getInt("mVideoBitrate", 150000);
        entity.mVideoQuality = p.getInt("mVideoQuality", 3);
        entity.mVideoFps = p.getInt("mVideoFps", 15);
        entity.mResolutionWidth = p.getInt("mResolutionWidth", 320);
        entity.mResolutionHeight = p.getInt("mResolutionHeight", 240);
        entity.mVideoPreset = p.getInt("mVideoPreset", 3);
        entity.mEnableP2P = p.getInt("mEnableP2P", 1);
        entity.mVideoOverlay = p.getInt("mVideoOverlay", 0);
        entity.mEnableAEC = p.getInt("mEnableAEC", 1);
        entity.mUseHWCodec = p.getInt("mUseHWCodec", 0);
        entity.mVideoRotateMode = p.getInt("mVideoRotateMode", 0);
        entity.mFixColorDeviation = p.getInt("mFixColorDeviation", 0);
        entity.mVideoShowGPURender = p.getInt("mVideoShowGPURender", 0);
        entity.mVideoAutoRotation = p.getInt("mVideoAutoRotation", 1);
        return entity;
    }
}
