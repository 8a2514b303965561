/*
 * Generic reply with errorCode, errorMessage and a single string of data; errorCode reads 0 when
 * absent.
 */
package com.midalin.vbn.face;

/**
 * 上传文件、关于我们（sys/getAppDescribe）的返回：data 为文件地址或文字
 */
public class FaceNewEntity {
    private int errorCode;
    private String errorMessage;
    private String data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getData() {
        return data;
    }
}
