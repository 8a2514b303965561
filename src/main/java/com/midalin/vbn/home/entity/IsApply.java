/*
 * Holds an int code and a DataBean with one boolean; there is no errorMessage field, so a failure
 * message cannot be read from it, and a missing flag reads false.
 */
package com.midalin.vbn.home.entity;

/**
 * 能否邀请/报名（artist/checkProcess）：isProcessAble 为 true 时可以
 */
public class IsApply {
    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isProcessAble;

        public boolean isIsProcessAble() {
            return isProcessAble;
        }
    }
}
