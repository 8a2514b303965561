/*
 * Holds only the status code and message; there is no data field.
 */
package com.midalin.vbn.model;

/**
 * 接口返回：errorCode（200 成功）、errorMessage
 */
public class BaseResult {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
