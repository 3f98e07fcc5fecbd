/*
 * context is set in onCreate; reading it earlier throws UninitializedPropertyAccessException, as
 * any unset lateinit does.
 */
package com.fenletia.base

import android.app.Application
import android.content.Context

/**
 * Holds the application context for the helpers in com.fenletia.utils that have no caller's context.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}
