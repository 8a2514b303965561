/*
 * Builds one shared Retrofit on the first call, using the fetched OkHttp client and a Gson
 * converter, and creates an ApiInterface from it on every call. Later calls reuse the stored
 * Retrofit and ignore the client they fetch.
 */
package com.midalin.vbn.http.picasso;

import com.midalin.vbn.http.OkHttpClientUtils;
import com.midalin.vbn.http.retrofit.ApiInterface;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit2Utils {

    private static Retrofit retrofit = null;
    public static ApiInterface initRetrofit(){
        //使用okhttp实现

        OkHttpClient okHttpClient = OkHttpClientUtils.getOkHttpSingletonInstance();
        if (retrofit == null){
            synchronized (OkHttpClient.class){
                // Checked again under the lock so that two threads which both saw null don't each
                // build one.
                if (retrofit == null){
                    retrofit = new Retrofit.Builder()
                            .baseUrl(" http://api.film-crew.example/yb-api-user/V3.0.0/")
                            .client(okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }

            }

        }

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            return apiInterface;
    }
}
