/*
 * Each read calls mkdirs again, so a deleted folder is made anew, and it returns the path whether
 * or not mkdirs succeeds.
 */
package com.fenletia.utils

import android.os.Environment
import java.io.File

/**
 * Folders on the external storage, made when read: tempFile holds the recording in progress,
 * wavePath the saved recordings.
 */
object FileUtils {
    val tempFile: String get() = dir("temp")

    val wavePath: String get() = dir("record")

    private fun dir(name: String): String {
        val dir = File(Environment.getExternalStorageDirectory(), "ing/$name")
        dir.mkdirs()
        return dir.path
    }
}
