package com.prilebex.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class AlertUtils {

    /**
     * A short toast in the middle of the screen.
     */
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * A short toast at the default position.
     */
    public static void showToastNOCenter(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
