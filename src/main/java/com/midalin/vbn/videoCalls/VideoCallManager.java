/*
 * Opens video chats in ChatActivity by one of two paths. startVideoCall opens a given room
 * straight away. pushVideoCall needs a cached user id, derives the room name from that id and the
 * target chatId, and posts both to artist/getChatRoom on a Volley queue that all instances share.
 * The chat opens only if the server answers with errorCode 200. Call setVideoCallBackLisener
 * before either start method, because both read the listener field when they launch the chat.
 */
package com.midalin.vbn.videoCalls;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.model.BaseResult;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.MD5util;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.videoCalls.activity.ChatActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * FileName:  VideoCallManager
 * 描述:      视频通话
 */

public class VideoCallManager {
    /**
     * Hosts the progress dialog and toasts, launches ChatActivity, and supplies the application
     * context used to build the shared queue.
     */
    private Activity activity;
    /**
     * Written at the start of each pushVideoCall and read later by the response listener and
     * getParams, so it holds the room from the latest call on this instance.
     */
    private String room;
    private VideoCallBackLisener lisener;
    /**
     * Static so every manager reuses one queue, and created lazily on the first pushVideoCall.
     */
    private static RequestQueue sRequestQueue;

    public VideoCallManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建聊天室
     *
     * @param chatRoom :聊天室Id
     */
    public void startVideoCall(String chatRoom) {
        // The room id is passed through unchanged; the numeric argument is the current time in
        // milliseconds.
        ChatActivity.launch(this.activity, Long.parseLong((System.currentTimeMillis()) + ""),
                chatRoom, null, true, false, false, this.lisener);
    }

    /**
     * 聊天室加密
     *
     * @param chatId :艺人id，最为聊天室ID
     */
    public void pushVideoCall(final String chatId) {
        // An empty cached "id" means no user is logged in, so only a toast is shown and no request
        // is sent.
        if (ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
            ActivityUtil.showShortToast(activity, "请登录");
        } else {
            ProgressDialogUtil.showProgressDialog(activity);
            // The user id comes first in the concatenation, so id "7" with chatId "12" encodes the
            // string "712".
            this.room = MD5util.MD5Encode(MainApplication.getMainApplication()
                    .getAche().getAsString("id") + chatId);
            // All calls share one request queue.
            if (sRequestQueue == null) {
                // Built from the application context because the static queue outlives any one
                // activity.
                sRequestQueue = Volley.newRequestQueue(this.activity.getApplicationContext(), new OkHttpStack());
            }
            RequestQueue requestQue = sRequestQueue;
            // 1 = POST
            GsonRequest<BaseResult> requests = new GsonRequest<BaseResult>(1,
                    HttpUrlAdsEnum.BASE_URL + "artist/getChatRoom",
                    BaseResult.class, null,
                    new Response.Listener<BaseResult>() {
                        @Override
                        public void onResponse(BaseResult response) {
                            ProgressDialogUtil.closeProgressDialog(VideoCallManager.this.activity);
                            // Success needs both a non-null response and errorCode 200; even then
                            // a non-empty server message is toasted before the chat opens.
                            if (response != null && response.getErrorCode() == 200) {
                                if (!ActivityUtil.isEmpty(response.getErrorMessage())) {
                                    ActivityUtil.showShortToast(VideoCallManager.this.activity, response.getErrorMessage());
                                }
                                ChatActivity.launch(VideoCallManager.this.activity,
                                        Long.parseLong((System.currentTimeMillis()) + ""),
                                        VideoCallManager.this.room, null, true, false, false, VideoCallManager.this.lisener);
                            } else {
                                // On failure a toast appears only if a message exists, so a null
                                // response just closes the dialog.
                                if (response != null && !ActivityUtil.isEmpty(response.getErrorMessage())) {
                                    ActivityUtil.showShortToast(VideoCallManager.this.activity.getApplicationContext(), response.getErrorMessage());
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every Volley error, not only a timeout, shows the same timeout text.
                            ProgressDialogUtil.closeProgressDialog(VideoCallManager.this.activity);
                            ActivityUtil.showShortToast(VideoCallManager.this.activity.getApplicationContext(), "网络连接超时，请重新尝试");
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    // With TreeMap the keys iterate in sorted order: chatId, chatRoom, userId.
                    Map<String, String> params = new TreeMap<>();
                    params.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                    params.put("chatRoom", VideoCallManager.this.room);
                    params.put("chatId", chatId);
                    // The sorted map goes to HttpApi.postMD5String, and whatever it returns is
                    // sent as the POST form body.
                    return HttpApi.postMD5String(params);
                }
            };
            // The request is queued and runs asynchronously, so this method returns before either
            // listener fires.
            requestQue.add(requests);
        }
    }

    public void setVideoCallBackLisener(VideoCallBackLisener lisener) {
        this.lisener = lisener;
    }
}
