/*
 * Settings screen where the user picks one of three recording sample rates and leaves by the back
 * button or a leftward swipe. initSth wires the row clicks, restores the saved rate through
 * setSeleceView and hooks a GestureDetector to the root layout through onTouch. setSeleceView is
 * the one place that saves the choice and moves the highlight. The three view fields remember
 * which row is highlighted between calls.
 */
package com.fenletia.act

import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenletia.R
import com.fenletia.base.BaseActivity
import com.fenletia.utils.AudioSampleRate
import com.fenletia.utils.SpUtils

class MoreActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener {
    private lateinit var mGestureDetector: GestureDetector
    private var selCheck: ImageView? = null
    private var selQuality: TextView? = null
    private var selQualitySample: TextView? = null
    /**
     * Starts at 0, so the first restore in initSth always goes through unless the saved rate is 0.
     */
    private var selType = 0

    //必须要大于此距离，滑动才有效
    private val FLING_MIN_DISTANCE = 50

    //// 必须要大于此速度，滑动才有效
    private var FLING_MIN_VELOCITY = 0
    public override fun setupTitle() {
        val textView = findViewById<TextView>(R.id.tvTitle)
        textView.text = "更多"

        val versionText = findViewById<TextView>(R.id.tvVersion)
        versionText.setText("版本号1.0.5")
        findViewById<FrameLayout>(R.id.btnTilteLeft).setOnClickListener(this)
    }

    override fun getLayoutRes(): Int = R.layout.activity_more
    override fun initSth() {
        findViewById<LinearLayout>(R.id.btnHD).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStand).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnSP).setOnClickListener(this)
        // Restores the stored rate; this call also writes it back, because selType still differs
        // from it.
        setSeleceView(SpUtils.sampleRate)
        mGestureDetector = GestureDetector(this, myGestureListener)
        val viewPort = findViewById<LinearLayout>(R.id.moreView)
        // The detector's onDown reports false, so the layout's own touch handling runs; being
        // long-clickable makes it claim ACTION_DOWN, so the later move and up events still arrive
        // for fling detection.
        viewPort.setLongClickable(true)
        findViewById<LinearLayout>(R.id.moreView).setOnTouchListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnTilteLeft -> {
                finish()
                // 0 gives the screen underneath no enter animation; only this screen animates out.
                overridePendingTransition(0, R.anim.act_out)
            }
            R.id.btnHD -> {
                setSeleceView(AudioSampleRate.HZ_48000.sampleRate)
            }
            R.id.btnStand -> {
                setSeleceView(AudioSampleRate.HZ_22050.sampleRate)
            }
            R.id.btnSP -> {
                setSeleceView(AudioSampleRate.HZ_8000.sampleRate)
            }
        }
    }

    private fun setSeleceView(type: Int) {
        // A tap on the row that is already selected neither saves nor redraws.
        if (selType == type) {
            return
        }
        selType = type
        SpUtils.saveSampleRate(type)
        // Clears the old row before the fields are pointed at the new one; on the first call all
        // three are null, so nothing is cleared.
        selCheck?.visibility = View.GONE
        selQuality?.isSelected = false
        selQualitySample?.isSelected = false
        when (type) {
            AudioSampleRate.HZ_48000.sampleRate -> {
                selCheck = findViewById(R.id.imgHDCheck)
                selQuality = findViewById(R.id.tvHD)
                selQualitySample = findViewById(R.id.tvHDS)
            }
            AudioSampleRate.HZ_22050.sampleRate -> {
                selCheck = findViewById(R.id.imgStandCheck)
                selQuality = findViewById(R.id.tvStand)
                selQualitySample = findViewById(R.id.tvStandS)
            }
            AudioSampleRate.HZ_8000.sampleRate -> {
                selCheck = findViewById(R.id.imgSPCheck)
                selQuality = findViewById(R.id.tvSP)
                selQualitySample = findViewById(R.id.tvSPS)
            }
        }
        selCheck?.visibility = View.VISIBLE
        selQuality?.isSelected = true
        selQualitySample?.isSelected = true
    }

    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        return mGestureDetector.onTouchEvent(p1)
    }

    private var myGestureListener: SimpleOnGestureListener = object : SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Needs a leftward move of more than 50 px, e.g. x going from 300 to 200 gives 100 and
            // closes the screen; with a minimum velocity of 0, any nonzero horizontal speed
            // passes.
            if (e1.x - e2.x > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY
            ) {
                finish()
                overridePendingTransition(0, R.anim.act_out)
            }
            return false
        }
    }
}
