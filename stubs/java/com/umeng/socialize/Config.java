/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.Config): global share settings.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    /** Whether the share library shows its own toasts. */
    public static boolean IsToastTip = true;
    /** Progress dialog shown while a share is being prepared. */
    public static Dialog dialog;
}
