/*
 * Small bridge helpers: a millisecond clock counted from boot that leaves out deep sleep, and a
 * native logout notice to the game.
 */
package com.zenrezo.game.util;

import android.os.SystemClock;

public class CommonUtil {
    /** Milliseconds since boot. */
    public static long uptime() {
        return SystemClock.uptimeMillis();
    }

    /** Tells the game that the account logged out. */
    public static native void accountCenterLoginOutCallBack();
}
