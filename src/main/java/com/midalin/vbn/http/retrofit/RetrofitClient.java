/*
 * Enum singleton holding one Retrofit instance, built once when the enum is first used and wired
 * to the OKHttpFactory client and Gson conversion.
 */
package com.midalin.vbn.http.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitClient {
    INSTANCE;
    private final Retrofit retrofit;
    RetrofitClient(){
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(" http://api.casting.example/yb-api-user/V3.0.0/")
            .client(OKHttpFactory.INSTANCE.getOkHttpClient())                                                // 请求客户端
            .addConverterFactory(GsonConverterFactory.create());                                             //解析方式。responseJson 2 实体
        retrofit = builder.build();
    }
    /**
     * Returns the same instance on every call, so services created from it share its base URL and
     * client.
     */
    public Retrofit getRetrofit(){
        return retrofit;
    }
}
