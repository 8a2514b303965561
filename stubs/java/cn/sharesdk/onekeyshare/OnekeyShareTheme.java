/*
 * Stand-in for ShareSDK's one-key-share themes (cn.sharesdk.onekeyshare.OnekeyShareTheme).
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
