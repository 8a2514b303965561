/*
 * Shows a short toast naming the platform when a share succeeds or fails; a cancelled share shows
 * nothing.
 */
package com.midalin.vbn.custom.lisener;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 功能：分享结果监听，成功或失败时弹出提示
 */
public class MyUMShareListener implements UMShareListener {

    /**
     * Held only to show toasts, so an Activity passed in stays referenced while the listener
     * lives.
     */
    private Context context;

    public MyUMShareListener(Context context){
        this.context = context;
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(context,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
