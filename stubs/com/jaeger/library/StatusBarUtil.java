/*
 * Stand-in for StatusBarUtil (not served by any registry here): colours the status bar.
 */
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int color) {
        // Does nothing before Lollipop; the library also handles KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
