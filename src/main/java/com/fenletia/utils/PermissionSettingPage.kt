/*
 * The intent's data is package: plus the caller's package name, the form the app-details settings
 * action expects.
 */
package com.fenletia.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens this app's page in the system settings, as a new task when newTask is true.
 */
object PermissionSettingPage {
    fun start(activity: Activity, newTask: Boolean) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        // Without the flag the page opens in the caller's task.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
