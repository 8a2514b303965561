/*
 * Stand-in for the video-call demo's settings holder (com.example.config.ConfigEntity): the audio and
 * video options the online-audition screens hand to AnyChatCoreSDK.SetSDKOptionInt.
 */
package com.example.config;

public class ConfigEntity {
    /** 0 = the server's video settings, 1 = the custom ones below. */
    public int mConfigMode;
    public int mVideoBitrate;
    public int mVideoQuality;
    public int mVideoFps;
    public int mResolutionWidth;
    public int mResolutionHeight;
    public int mVideoPreset;
    public int mEnableP2P;
    public int mVideoOverlay;
    public int mEnableAEC;
    public int mUseHWCodec;
    public int mVideoRotateMode;
    public int mFixColorDeviation;
    public int mVideoShowGPURender;
    public int mVideoAutoRotation;
}
