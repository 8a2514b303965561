/*
 * Bridges Volley to OkHttp. performRequest turns a Volley request into an OkHttp request and runs
 * it synchronously on the calling Volley thread. It then converts the result into the Apache
 * HttpResponse that Volley's network layer reads. setMethodAndBody maps Volley's method code to
 * the OkHttp method, with createBody supplying bodies where they are required.
 */
package com.midalin.vbn.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley 的 HttpStack，用 OkHttp 发请求（OkHttpClientUtils 的客户端，系统属性 vbn.backend 的地址改写也对它生效）
 */
public class OkHttpStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // A client is derived per request so that Volley's timeout, which its retry policy can
        // raise between attempts, replaces the 15-second defaults. newBuilder keeps the shared
        // interceptor and connection pool.
        OkHttpClient client = OkHttpClientUtils.getOkHttpSingletonInstance().newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers are added before additionalHeaders, and addHeader appends, so a name
        // present in both is sent twice rather than replaced.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        setMethodAndBody(builder, request);

        // execute blocks until the response headers arrive; IOExceptions, timeouts included,
        // propagate to Volley.
        Response response = client.newCall(builder.build()).execute();

        // The status line always reads HTTP/1.1, whatever protocol OkHttp actually used.
        BasicHttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), response.code(), response.message()));
        ResponseBody body = response.body();
        BasicHttpEntity entity = new BasicHttpEntity();
        // The body stream is handed over still open for Volley to read and close. contentLength is
        // -1 when the length is unknown.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header("Content-Encoding"));
        MediaType contentType = body.contentType();
        if (contentType != null) {
            entity.setContentType(contentType.toString());
        }
        httpResponse.setEntity(entity);

        // Headers are copied by index, so repeated names such as several Set-Cookie lines all
        // survive.
        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
            httpResponse.addHeader(headers.name(i), headers.value(i));
        }
        return httpResponse;
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // Legacy mode: with a post body it becomes a POST typed by getPostBodyContentType;
            // otherwise nothing is set and the builder's default GET applies.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH always get a body, empty if the request has none, since
                // OkHttp rejects these methods without one.
                builder.post(createBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request));
                break;
            default:
                // Any method code not listed fails before anything is sent.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /** 请求体：getBody()（表单即 getParams() 编码后的内容），没有时为空请求体 */
    private static RequestBody createBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            body = new byte[0];
        }
        // For a form request, getBodyContentType gives Volley's URL-encoded form type with the
        // params encoding.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
