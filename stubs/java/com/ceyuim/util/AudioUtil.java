/*
 * Stand-in for com.ceyuim.util.AudioUtil (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: the new-message alert: the default notification sound, and a vibration.
 */
package com.ceyuim.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

public class AudioUtil {

    private static Ringtone ringtone;

    public static void initBasicSound(Context context) {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
    }

    public static void playBasicSound() {
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    public static void playBasicShake(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
