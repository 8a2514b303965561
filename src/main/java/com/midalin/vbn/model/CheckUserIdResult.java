/*
 * The same two read-only fields as BaseResult, declared again rather than inherited.
 */
package com.midalin.vbn.model;

/**
 * 身份认证（artist/checkUserId）的返回
 */
public class CheckUserIdResult {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
