/*
 * Returns true only when RECORD_AUDIO is granted right now; it checks no other permission and asks
 * for nothing.
 */
package com.fenletia.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

object PermissionCompatUtils {
    fun isHasPermission(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
}
