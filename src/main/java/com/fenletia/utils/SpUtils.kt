/*
 * Each access goes through App.context, so App.onCreate must have run. After apply, reads in this
 * process see the new rate at once.
 */
package com.fenletia.utils

import android.content.Context
import com.fenletia.base.App

/**
 * The chosen sample rate, kept in SharedPreferences. Nothing stored yet reads as 22050 Hz.
 */
object SpUtils {
    private val sp get() = App.context.getSharedPreferences("config", Context.MODE_PRIVATE)

    val sampleRate: Int get() = sp.getInt("sample_rate", AudioSampleRate.HZ_22050.sampleRate)

    fun saveSampleRate(rate: Int) = sp.edit().putInt("sample_rate", rate).apply()
}
