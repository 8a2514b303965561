/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.exception.HttpException, not served): the failure handed to
 * RequestCallBack.onFailure: the text of a refused answer (status 300 or more), or the cause when no answer came.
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
