/*
 * Recording rates on offer; SpUtils falls back to HZ_22050.
 */
package com.fenletia.utils

enum class AudioSampleRate(val sampleRate: Int) {
    HZ_48000(48000),
    HZ_22050(22050),
    HZ_8000(8000)
}
