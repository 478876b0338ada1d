/*
 * Starts vibration through the Vibrator system service, whose name comes from StringDecoder,
 * either for a fixed duration or by an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrateUtils {
    public static void vibrate2(Context context, long duration) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(duration);
    }

    /**
     * When repeat is false, -1 is passed and the pattern plays once; otherwise it loops back to
     * pattern[repeatIndex].
     */
    public static void vibratePattern(Context context, long[] pattern, boolean repeat, int repeatIndex) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(pattern, repeat ? repeatIndex : -1);
    }
}
