/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.exception.HttpException, not served): the failure handed to
 * RequestCallBack.onFailure: the HTTP status code and the answer, or the cause when no answer came.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
