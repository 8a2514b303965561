package com.midalin.vbn.constant;

/**
 * 视频上传的请求码（startActivityForResult），VIDEO_UPLOAD_VIDEOID 也用作上传成功后的 resultCode
 */
public class VideoUploadType {
    /** 录制视频，返回本地文件 */
    public static final int VIDEO_UPLOAD_FILE = 201;
    /** 上传视频，返回 videoId */
    public static final int VIDEO_UPLOAD_VIDEOID = 202;
}
