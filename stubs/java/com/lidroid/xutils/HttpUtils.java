/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils, not served). send() really sends the request by
 * handing it to the app's OkHttp client (OkHttpClientUtils, which applies the vbn.backend rewrite): GET
 * with the URL as given, POST with a form body, or a multipart body when files are added. The callback
 * hears onStart, onLoading (upload progress) and then onSuccess with the body text or onFailure, all on
 * the main thread.
 */
package com.lidroid.xutils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.midalin.vbn.http.OkHttpClientUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public <T> void send(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request.Builder builder = new Request.Builder().url(url);
        // Only POST is told apart here: any other method, PUT or DELETE included, goes out as
        // OkHttp's default GET, and nothing from params reaches the URL, unlike the library, which
        // appends its query-string parameters for any method.
        if (method == HttpMethod.POST) {
            builder.post(progress(body(params), callBack));
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        OkHttpClientUtils.getOkHttpSingletonInstance().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text;
                try {
                    text = response.body().string();
                } finally {
                    response.close();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 300) {
                            callBack.onFailure(new HttpException(text), text);
                        } else {
                            callBack.onSuccess(new ResponseInfo<T>((T) text));
                        }
                    }
                });
            }
        });
    }

    private static RequestBody body(RequestParams params) {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        if (params.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params.getBodyParams()) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : params.getBodyParams()) {
            multi.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
        }
        for (Map.Entry<String, File> f : params.getFileParams().entrySet()) {
            multi.addFormDataPart(f.getKey(), f.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
        }
        return multi.build();
    }

    /** Wraps the body so that every chunk written reports onLoading(total, sent, true). */
    private static RequestBody progress(final RequestBody body, final RequestCallBack<?> callBack) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long sent;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        sent += byteCount;
                        final long current = sent;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, current, true);
                            }
                        });
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
