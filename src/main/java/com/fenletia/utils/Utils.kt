/*
 * Shared helpers; mdHms gives ten digits, month first, with no year.
 */
package com.fenletia.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The current time as MMddHHmmss. */
val mdHms: String get() = SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(Date())

/** Milliseconds as HH:mm:ss. */
fun Long.ms2str(): String {
    val s = this / 1000
    // For example, 3723456 ms gives s 3723 and 01:02:03. Hours aren't capped at two digits, so 100
    // hours reads 100:00:00, and leftover milliseconds are dropped.
    return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
}

fun myLogi(msg: String) {
    Log.i("record", msg)
}

fun showToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun startAct(context: Context, cls: Class<*>) {
    context.startActivity(Intent(context, cls))
}
