/*
 * Lazily creates one ApiInterface from RetrofitClient's Retrofit and caches it in a static field
 * for all later calls.
 */
package com.midalin.vbn.http.retrofit;

public enum ApiFactory {
    INSTANCE;

    private static ApiInterface apiInterface;

    public static ApiInterface apiInterface() {
        if (apiInterface == null) {
            apiInterface = RetrofitClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        }
        return apiInterface;
    }
}
