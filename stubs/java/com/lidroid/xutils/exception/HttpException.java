/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.exception.HttpException, not served): the failure handed to
 * RequestCallBack.onFailure, with the HTTP status code (0 when no answer came).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
