/*
 * Lazily builds one shared OkHttpClient with 15-second connect, read and write timeouts and the
 * backend interceptor. The other HTTP helpers derive their clients from it with newBuilder, which
 * keeps the interceptor and shares its connection pool.
 */
package com.midalin.vbn.http;

import java.util.concurrent.TimeUnit;

import com.midalin.vbn.http.retrofit.OKHttpFactory;

import okhttp3.OkHttpClient;

/**
 * 功 能:全局唯一的 OkHttpClient（图片下载等使用）
 * 系统属性 vbn.backend（如 "http://127.0.0.1:5555"）设置时，每个请求的 scheme、host、port 换成它的，路径与参数不变
 */
public class OkHttpClientUtils {

    private static final int TIMEOUT_SECONDS = 15;

    /**
     * volatile plus the second null check inside the lock lets later callers skip locking while
     * still seeing a fully built client.
     */
    private static volatile OkHttpClient okHttpClient;

    private OkHttpClientUtils() {
    }

    public static OkHttpClient getOkHttpSingletonInstance() {
        if (okHttpClient == null) {
            synchronized (OkHttpClientUtils.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new OKHttpFactory.BackendInterceptor())
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return okHttpClient;
    }
}
