/*
 * Lets Picasso fetch images through OkHttp with an on-disk HTTP cache. The constructor sizes and
 * opens the cache and derives a client from the shared one. load translates Picasso's network
 * policy into an OkHttp Cache-Control and wraps a successful body for Picasso. shutdown closes the
 * cache.
 */
package com.midalin.vbn.http.picasso;

import android.net.Uri;

import com.midalin.vbn.http.OkHttpClientUtils;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso 的下载器：用 OkHttp3 下载图片，HTTP 缓存放在给定的目录
 */
public class OkHttp3Downloader implements Downloader {
    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB

    private final OkHttpClient client;
    private final Cache cache;

    /**
     * @param cacheDir 磁盘缓存目录，大小按目录所在分区可用空间的 2% 计，在 5MB 到 50MB 之间
     */
    public OkHttp3Downloader(File cacheDir) {
        this.cache = new Cache(cacheDir, calculateDiskCacheSize(cacheDir));
        this.client = OkHttpClientUtils.getOkHttpSingletonInstance().newBuilder()
                .cache(cache)
                .build();
    }

    /**
     * Examples: 1 GB usable gives about 20 MB, which is kept; 10 GB gives about 200 MB, cut to 50
     * MB. A path on no partition reports 0 usable bytes and gets the 5 MB minimum, as does any
     * exception, which leaves the starting value.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            long available = dir.getUsableSpace();
            size = available / 50;
        } catch (Exception ignored) {
        }
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // Policy 0 sets no Cache-Control, so normal HTTP caching applies. Offline-only uses
        // FORCE_CACHE, which OkHttp answers with a 504 on a cache miss, and that status then
        // throws below.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            requestBuilder.cacheControl(cacheControl);
        }

        okhttp3.Response response = client.newCall(requestBuilder.build()).execute();
        int responseCode = response.code();
        // Any status of 300 or more fails the load, including redirects OkHttp did not follow. The
        // body is closed first so the connection is released.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

        // This is also true for a cached response that was revalidated with the server.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        try {
            cache.close();
        } catch (IOException ignored) {
        }
    }
}
