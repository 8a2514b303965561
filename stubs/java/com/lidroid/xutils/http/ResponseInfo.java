/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.http.ResponseInfo, not served): the answer handed to
 * RequestCallBack.onSuccess; the app reads result (the body text).
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
