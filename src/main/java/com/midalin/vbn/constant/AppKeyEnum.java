package com.midalin.vbn.constant;

/**
 * 第三方平台的 key（toString() 返回 key 本身）
 */
public enum AppKeyEnum {
    /** Face++ 人脸检测 API Key */
    FACE_APPKEY("YOUR_FACEPP_API_KEY"),
    /** Face++ 人脸检测 API Secret */
    FACE_APISECRET("YOUR_FACEPP_API_SECRET");

    private final String key;

    AppKeyEnum(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
