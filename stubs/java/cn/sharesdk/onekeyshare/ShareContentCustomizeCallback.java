/*
 * Stand-in for ShareSDK's per-platform share customisation (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback):
 * called with the chosen platform and the parameters about to be shared, which it may change.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
