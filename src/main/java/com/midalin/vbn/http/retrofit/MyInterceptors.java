/*
 * OkHttp interceptor that adds a fixed set of client headers to each request passing through it
 * and adds fromId when a positive value is stored in SharedPreferences. It then logs the resulting
 * headers, URL, method and body, passes the request on, and logs the response. The preference is
 * read on each call, so a changed value takes effect on the next request without rebuilding the
 * client.
 */
package com.midalin.vbn.http.retrofit;

import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.utils.AppUtils;
import com.midalin.vbn.utils.DeviceUuidFactory;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ScreenUtils;
import com.midalin.vbn.utils.ToolsUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyInterceptors implements Interceptor{

    @Override
    public Response intercept(Chain chain)   throws IOException
    {
        Request.Builder builder =  chain.request().newBuilder();
        // addHeader appends rather than replaces, so a same-named header already on the incoming
        // request stays alongside these, and headers.get below reports the last value.
        builder.addHeader("client",            "3")
                .addHeader("version",          "V"+ AppUtils.VERSION)
                .addHeader("os",               AppUtils.OS)
                .addHeader("uuid",             String.valueOf(DeviceUuidFactory.uuid))
                .addHeader("resolution",       ScreenUtils.RESOLUTION)
                .addHeader("channelCode",      AppUtils.CHANNEL)
                .addHeader("timestamp",        "")
                .addHeader("sign","");
        // A missing preference falls back to 0. For example, a stored 7 yields fromId 7, while 0
        // or a negative value omits the header and the log below prints null.
        int professionId = ToolsUtils.getIntOfSharedPreferences(MyApplication.mContext, "DEFAULT_PROFESSIONID" ,0);
        if(professionId > 0)
        {
            builder.addHeader("fromId",String.valueOf(professionId));
        }

        Request request =builder.build();

        Headers headers = request.headers();
        LogUtil.log("Content-Type is : "  +   headers.get("Content-Type"));
        LogUtil.log("client is : "        +   headers.get("client"));
        LogUtil.log("version is : "       +   headers.get("version"));
        LogUtil.log("os is : "            +   headers.get("os"));
        LogUtil.log("uuid is : "           +   headers.get("uuid"));
        LogUtil.log("resolution is : "    +   headers.get("resolution"));
        LogUtil.log("channelCode is : "   +   headers.get("channelCode"));
        LogUtil.log("fromId is : "   +   headers.get("fromId"));
        String requestUrl = request.url().toString();
        LogUtil.log("requestUrl is : " + requestUrl);
        String methodStr =  request.method();
        LogUtil.log("methodStr is : " + methodStr);
        RequestBody body = request.body();
        // A request without a body, such as a GET, logs an empty string here.
        String bodyStr =  body == null ? "" : body.toString();
        LogUtil.log("RequestBody-bodyStr is : " + bodyStr);
        // Hands the request to the rest of the chain; an IOException from it propagates to the
        // caller untouched.
        Response response = chain.proceed(request);
        if(response != null)
        {
            LogUtil.log("Response is not null："+ response );
        }else
        {
            LogUtil.log("Respong is null" );
        }
        return response;
    }
}
