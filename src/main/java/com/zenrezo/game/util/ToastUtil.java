/*
 * Shows a short toast in the middle of the screen instead of at Android's default position.
 */
package com.zenrezo.game.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showCenterToast(String message, Activity activity) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        // Zero offsets keep the toast exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
