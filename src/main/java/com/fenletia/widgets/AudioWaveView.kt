/*
 * Each setter copies the caller's list into a volatile field and posts a redraw. onDraw reads both
 * fields once into locals, so one frame draws a matching pair even while another thread sets new
 * lists. Flags are indexes into heights.
 */
package com.fenletia.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One vertical bar per height, newest at the right; once the view is full the older bars move out
 * to the left. Flagged bars are drawn as a full-height red line. Safe to call from any thread.
 */
class AudioWaveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @Volatile private var heights: List<Double> = emptyList()
    @Volatile private var flags: List<Int> = emptyList()
    private val step = 4 * resources.displayMetrics.density
    private val barPaint = Paint().apply { color = Color.parseColor("#1E88E5"); strokeWidth = step * 3 / 4 }
    private val flagPaint = Paint().apply { color = Color.parseColor("#E53935"); strokeWidth = step / 4 }

    fun setHeights(list: List<Double>) {
        heights = ArrayList(list)
        postInvalidate()
    }

    fun setFlags(list: List<Int>) {
        flags = ArrayList(list)
        postInvalidate()
    }

    fun resetView() {
        heights = emptyList()
        flags = emptyList()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val heights = heights
        val flags = flags
        // step is 4 dp. At density 3 it is 12 px, so a 1080 px view fits 90 bars, each 9 px wide
        // with a 3 px gap.
        val count = (width / step).toInt()
        // 100 heights in 90 slots give first 10, drawn at x 6. With fewer heights than slots, the
        // bars start at the left edge.
        val first = Math.max(0, heights.size - count)
        val mid = height / 2f
        for (i in first until heights.size) {
            val x = (i - first) * step + step / 2
            // A 90 dB chunk gives 525, the tallest bar.
            val half = (Math.min(heights[i], MAX_HEIGHT) / MAX_HEIGHT * mid).toFloat()
            canvas.drawLine(x, mid - half, x, mid + half, barPaint)
            // Flags outside first until heights.size draw nothing.
            if (flags.contains(i)) canvas.drawLine(x, 0f, x, height.toFloat(), flagPaint)
        }
    }

    companion object {
        private const val MAX_HEIGHT = 525.0
    }
}
