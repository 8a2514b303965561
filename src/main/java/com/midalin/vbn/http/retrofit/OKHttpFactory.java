/*
 * Builds one OkHttpClient, held by the enum's single constant, so every caller of getOkHttpClient
 * shares the same connection pool and interceptor chain. Each request passes through
 * BackendInterceptor first, which may rewrite its origin, and then through MyInterceptors, so the
 * second interceptor already sees the final URL.
 */
package com.midalin.vbn.http.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功 能:唯一的 OkHttpClient（RetrofitClient 使用）
 * 系统属性 vbn.backend（如 "http://127.0.0.1:5555"）设置时，每个请求的 scheme、host、port 换成它的，路径与参数不变
 */
public enum OKHttpFactory {
    INSTANCE;

    private static final int TIMEOUT_SECONDS = 15;

    private final OkHttpClient okHttpClient;

    OKHttpFactory() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BackendInterceptor())                    // 先换地址，MyInterceptors 打印的就是实际请求的地址
                .addInterceptor(new MyInterceptors())                        // 公共请求头
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** 系统属性 vbn.backend 设置时改写请求地址；OkHttpClientUtils 的客户端也用它 */
    public static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String backend = System.getProperty("vbn.backend");
            HttpUrl backendUrl = backend == null ? null : HttpUrl.parse(backend.trim());
            if (backendUrl == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(backendUrl.scheme())
                    .host(backendUrl.host())
                    .port(backendUrl.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
