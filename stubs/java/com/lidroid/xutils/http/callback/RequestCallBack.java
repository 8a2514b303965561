/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.http.callback.RequestCallBack, not served): the listener of
 * one request. HttpUtils calls it on the main thread: onStart, onLoading while the body is sent, then
 * onSuccess or onFailure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
