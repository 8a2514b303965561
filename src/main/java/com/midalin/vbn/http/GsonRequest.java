/*
 * Volley request that decodes the response body as JSON into a fixed class with Gson and hands the
 * object to a success listener, while failures go to the error listener given to the superclass.
 * Volley calls getHeaders when sending, parseNetworkResponse on its worker thread, then
 * deliverResponse with the parsed value.
 */
package com.midalin.vbn.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley 请求：把返回的 JSON 用 Gson 解析成 clazz。
 * POST 的表单由子类覆写 getParams() 给出（通常是 HttpApi.postMD5String(参数)）；
 * GET 的参数已拼在 url 里（"路径?" + HttpApi.getMD5String(参数)）
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Each request builds its own Gson, which is used only inside parseNetworkResponse.
     */
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    /**
     * @param method  Request.Method.GET / POST ...
     * @param headers 额外的请求头，可为 null
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    /**
     * GET 请求
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, null, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers rather than sending none.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the charset parameter of the Content-Type header, or UTF-8
            // when the header has none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Gson returns null for an empty body, so that case still succeeds and the listener
            // receives null. The cache entry built from the response headers is what lets Volley's
            // cache reuse this result.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
