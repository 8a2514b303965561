/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). No platform client is ever
 * opened (ShareAction reports at once), so no activity result belongs to it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Activity results of platform clients; the stand-in starts none, so there is nothing to do. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
