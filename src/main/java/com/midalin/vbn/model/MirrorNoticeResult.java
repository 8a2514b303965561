/*
 * Status, message and a list of notices; both notice calls share this one reply type.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 试镜通知、系统消息（user/queryReceInfoByUserId、user/querySystemPushByUserId）
 */
public class MirrorNoticeResult {
    private int errorCode;
    private String errorMessage;
    private List<MirrorNoticeResultDetail> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<MirrorNoticeResultDetail> getData() {
        return data;
    }
}
