/*
 * Runs start-up end to end and prints the screen reached instead of asserting: the activity's
 * class name, then the text of every visible TextView, depth first. It fails only if something
 * throws.
 */
package com.fenletia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenletia.act.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Starts the app as the phone would: the launcher, Allow on the permission request, the splash time, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        // Grants the requested permissions on the application as well as in the answer, so the
        // screen that opens next sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Two seconds is the splash delay that SplashActTest pins down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The class comes from the intent, so this follows wherever the splash really goes.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen: " + main.getClass().getName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that isn't visible hides its whole subtree. Buttons and edit texts print too,
        // since they extend TextView.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
