/*
 * Turns a Retrofit Callback into four outcome hooks. A response body with code "0" goes to onSuc,
 * any other response goes to onFail, and transport errors go to the timeout or network hooks.
 */
package com.midalin.vbn.modle.httpmodel;

import com.midalin.vbn.utils.ToolsUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CusCallbackN<T extends BaseCallModel> implements Callback<T> {


    public abstract void onSuc(Response<T> response);
    public abstract void onFail( String msg);
    public abstract void onSocketTimeout( );
    public abstract void onNetError( );

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // When there is no body, the HTTP status message is reported instead.
        if (response.body() == null) {
            onFail(response.message());
        } else if (!ToolsUtils.isEmpty(response.body().getCode()) && "0".equals(response.body().getCode())) {
            onSuc(response);
        } else {
            onFail(response.body().getMsg());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof SocketTimeoutException) {
            onSocketTimeout();
        } else if (t instanceof ConnectException) {
            onNetError();
        } else if (t instanceof RuntimeException) {
        }
        // This runs after every branch above, so a timeout or connection error also calls onFail.
        onFail(t.getMessage());
    }
}
