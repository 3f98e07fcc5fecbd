/*
 * Drives SplashAct's permission flow by hand. Setup makes the activity request its permissions;
 * each test reads that request, answers through onRequestPermissionsResult, then advances the main
 * looper. Answers use the PackageManager values, 0 for granted and -1 for denied.
 */
package com.fenletia;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fenletia.act.MainActivity;
import com.fenletia.act.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
    private final ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
    private final SplashAct splash = controller.get();
    /**
     * Set per test instance, so each test starts from a freshly set-up splash and its single
     * request.
     */
    private final PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();

    @Test
    public void grantedPermissionsOpenMainScreenAfterTwoSeconds() {
        assertEquals(1024, request.requestCode);
        assertEquals(Arrays.asList(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        // Drops anything started during setup, so the next check sees only what the grant starts.
        shadowOf(splash).clearNextStartedActivities();
        // new int[4] is all zeros, so all four count as granted.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[4]);
        // The delay is 2000 ms: at 1900 ms nothing has started, and 100 ms later the main screen
        // has and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningBeforeTheDelayOpensMainScreenOnce() {
        shadowOf(splash).clearNextStartedActivities();
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[4]);
        // Leaving and returning after the grant, before the delay ends, starts the main screen at
        // once. The delayed start then doesn't fire again.
        controller.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionOpensSettingsPage() {
        // Only READ_EXTERNAL_STORAGE is denied, and that one denial is enough for the toast, the
        // settings page and finishing.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[] {0, -1, 0, 0});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data uses the application id com.record.ing, not the code's package com.fenletia.
        assertEquals("package:com.record.ing", settings.getDataString());
        assertTrue(splash.isFinishing());
    }
}
