/*
 * Holds only a status code and message with getters; ApplyActivityEntity, DirectorDetailsEntity
 * and HomeEntity declare these fields themselves instead of extending it.
 */
package com.midalin.vbn.home.entity;

/**
 * 接口返回：errorCode（200 成功）、errorMessage
 */
public class BaseEntity {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
