/*
 * Drives a single-screen audio recorder. A tap on the record button sets up an OmRecorder WAV
 * writer to a timestamped temp file. The transport hands each pulled chunk to onAudioChunkPulled,
 * which scales its peak into a wave height and redraws the wave view. A 50 ms Timer advances the
 * elapsed-time counter only while recording, and that counter both labels flags and gates the
 * finish dialog. Finishing stops the recorder, writes the heights and flags beside the renamed
 * WAV, then clears all session state so startRecord can run again.
 */
package com.fenletia.act

import android.graphics.Typeface
import android.media.AudioFormat
import android.media.MediaRecorder
import android.support.v7.widget.LinearLayoutManager
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenletia.R
import com.fenletia.adapter.FlagAdapter
import com.fenletia.base.BaseActivity
import com.fenletia.callback.DialogButtonClickedListener
import com.fenletia.utils.AudioSampleRate
import com.fenletia.utils.FileUtils
import com.fenletia.utils.PermissionCompatUtils
import com.fenletia.utils.PermissionSettingPage
import com.fenletia.utils.SpUtils
import com.fenletia.utils.mdHms
import com.fenletia.utils.ms2str
import com.fenletia.utils.myLogi
import com.fenletia.utils.showToast
import com.fenletia.utils.startAct
import com.fenletia.widgets.AudioWaveView
import com.fenletia.widgets.InputDialog

import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_main.*

import omrecorder.AudioChunk
import omrecorder.AudioRecordConfig
import omrecorder.OmRecorder
import omrecorder.PullTransport
import omrecorder.PullableSource
import omrecorder.Recorder

/**
 * Acts as its own listener for clicks, flag-item deletions, touches and audio chunks, so all of
 * these callbacks share the fields below.
 */
class MainActivity : BaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener, PullTransport.OnAudioChunkPulledListener {

    /**
     * Hands every touch on mainView to the gesture detector so a fling can open the menu screen;
     * the result tells the view whether the event was consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return this.mGestureDetector.onTouchEvent(event)
    }

    /**
     * Timer period in milliseconds and also the amount added to timeCounter per tick, so the shown
     * time stays accurate only while both uses share this value.
     */
    private val duration = 50L

    /**
     * Path of the WAV being written; set by setupRecorder and read by renameFile when the session
     * ends.
     */
    private var tempPath: String? = null

    private var timer: Timer? = null
    /**
     * Elapsed recording time in milliseconds; paused spans are excluded because ticks add nothing
     * while isRecording is false.
     */
    private var timeCounter = 0L
    /**
     * Sampling rate passed to the mic config, refreshed from SpUtils on each onResume.
     */
    private var sampleRate = 0

    private var madapter: FlagAdapter? = null

    /**
     * One height per pulled audio chunk, in pull order; its size minus one is the index a new flag
     * points at.
     */
    private val volDatas = ArrayList<Double>()
    /**
     * Indexes into volDatas where flags were placed, kept at the same positions as flagTimes.
     */
    private val flagDatas = ArrayList<Int>()
    /**
     * Elapsed milliseconds as strings, one per flag, shown by the adapter and saved to the .flag
     * file.
     */
    private val flagTimes = ArrayList<String>()
    /**
     * True between sessions; while false the record button pauses or resumes instead of starting a
     * new file.
     */
    private var isRecordFinished = true // 录音是否结束

    /**
     * Keeps a second finish dialog from opening while one is up.
     */
    private var isShowing = false
    private var isRecording = false

    /**
     * Time of the last back press, used for the two-press exit window.
     */
    private var pressTime = 0L

    override fun getLayoutRes() = R.layout.activity_main

    override fun setupTitle() {
        this.btnTilteLeft.setOnClickListener(this)
        this.btnHis.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        setSample()
    }

    /**
     * Maps the stored rate to a quality label; a rate matching none of the three cases leaves the
     * label unchanged.
     */
    private fun setSample() {
        this.sampleRate = SpUtils.sampleRate
        when (this.sampleRate) {
            AudioSampleRate.HZ_48000.sampleRate -> tvSampleRate.text = getString(R.string.high_definition)
            AudioSampleRate.HZ_22050.sampleRate -> tvSampleRate.text = getString(R.string.stander_definition)
            AudioSampleRate.HZ_8000.sampleRate -> tvSampleRate.text = getString(R.string.simple_definition)
        }
    }

    override fun initSth() {
        btnComplete.setOnClickListener(this)
        imgStartRecord.setOnClickListener(this)
        btnAddFlag.setOnClickListener(this)
        initRv()
        val typeface = Typeface.createFromAsset(assets, "font.ttf")
        tvRecordTime.typeface = typeface

        // The detector is created before the touch listener is attached, because onTouch reads
        // this lateinit field and would throw if it ran first.
        mGestureDetector = GestureDetector(this, myGestureListener)
        mainView.setOnTouchListener(this)
        mainView.setLongClickable(true);
    }

    private fun initRv() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        flagRv.layoutManager = layoutManager
        madapter = FlagAdapter(true)
        flagRv.adapter = madapter
        // The adapter shows flagTimes, and later code calls replaceData after each change so the
        // list redraws.
        madapter!!.replaceData(flagTimes)
        madapter!!.onItemChildClickListener = this
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btnTilteLeft -> {
                // The menu image's enabled state stands for no session in progress: startRecord
                // disables it and recordFinish enables it again.
                if (imgMenu.isEnabled) {
                    startAct(this, MoreActivity::class.java)

                    overridePendingTransition(R.anim.act_in, R.anim.act_no_anim)
                }
            }
            R.id.btnHis -> {
                if (imgHis.isEnabled) startAct(this, FileListActivity::class.java)
            }
            R.id.btnComplete -> {
                showCompleteDialog()
            }
            R.id.imgStartRecord -> {
                // The same button opens a new session when none is open, otherwise pauses or
                // resumes the current one.
                if (isRecordFinished) startRecord() else toggleRecord()
            }
            R.id.btnAddFlag -> addFlag()
            else -> {
            }
        }
    }

    private fun setupRecorder() {
        // A fresh millisecond timestamp names each temp file, so sessions do not overwrite each
        // other's audio before renaming.
        tempPath = FileUtils.tempFile + "/" + System.currentTimeMillis() + ".wav"
        recorder = OmRecorder.wav(
                PullTransport.Default(mic(), this), File(tempPath))
    }

    /**
     * Peaks below 55 are clamped to 55 so they map to a height of zero, and the full height and
     * flag lists are passed to the wave view on every chunk.
     */
    override fun onAudioChunkPulled(audioChunk: AudioChunk?) {
        myLogi(audioChunk!!.maxAmplitude().toString())
        val value = audioChunk.maxAmplitude()

        val dB = if (value < 55) {
            55.0
        } else value.toDouble()

        this.volDatas.add(getTranslateWaveHeight(dB))
        waveView.setFlags(this.flagDatas)
        waveView.setHeights(this.volDatas)
    }

    /**
     * Builds a mono 16-bit PCM microphone source at the rate read in setSample, so a rate change
     * takes effect on the next setupRecorder.
     */
    private fun mic():PullableSource = PullableSource.Default(
            AudioRecordConfig.Default(
                    MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT,
                    AudioFormat.CHANNEL_IN_MONO, this.sampleRate
            )
    )

    private var lastFlagTime = 0L
    private fun addFlag() {
        // No flag when idle, and no second flag on the same wave sample.
        if (this.isRecordFinished || this.flagDatas.contains(this.volDatas.size - 1)) {
            return
        }

        val now = System.currentTimeMillis()
        // Also refuses flags less than one second apart in wall-clock time, e.g. taps at 10000 and
        // 10600 ms keep only the first.
        if (now - lastFlagTime < 1000) {
            return
        }

        lastFlagTime = now

        this.flagTimes.add("" + this.timeCounter)
        madapter?.replaceData(this.flagTimes)
        // flagDatas has not grown yet, so its size equals the index of the time just appended.
        flagRv.scrollToPosition(this.flagDatas.size)

        // The flag points at the newest wave height; before any chunk arrives this is -1, and the
        // contains check above then blocks a second such flag.
        this.flagDatas.add(this.volDatas.size - 1)
    }

    private var recorder: Recorder? = null

    private fun startRecord() {
        // Without microphone permission it only prompts and opens the settings page, leaving all
        // state untouched.
        if (!PermissionCompatUtils.isHasPermission(this)) {
            showToast(this, "请开启麦克风权限")
            PermissionSettingPage.start(this@MainActivity, true)
            return
        }
        setupRecorder()

        recorder!!.startRecording()
        isRecording = true
        imgStartRecord.setImageResource(R.mipmap.icon_pause)
        tvStatus.text = "暂停"

        this.isRecordFinished = false
        // 关闭按钮
        imgMenu.isEnabled = false
        imgHis.isEnabled = false
        startTimer()

    }

    private fun toggleRecord() {
        if (isRecording) {
            pauseRecord()
        } else {
            resumeRecord()
        }
    }

    private fun startTimer() {
        // Cancels any previous timer first so two timers never add time at once.
        stopTimer()
        this.timer = Timer()
        this.timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                updateTimer()
            }
        }, duration, duration)
    }

    /**
     * cancel stops future ticks and purge drops them from the queue; nulling lets startTimer
     * create a new one.
     */
    private fun stopTimer() {
        if (this.timer != null) {
            this.timer!!.cancel()
            this.timer!!.purge()
            this.timer = null
        }
    }

    private fun updateTimer() {
        // TimerTask runs on the timer's own thread, so the update is posted to the UI thread; the
        // isRecording check skips ticks that land after a pause.
        runOnUiThread {
            if (this.isRecording) {
                this.timeCounter += duration
                tvRecordTime.text = this.timeCounter.ms2str()

            }
        }
    }


    /**
     * Also stops the timer, so the elapsed time freezes while paused.
     */
    private fun pauseRecord() {
        this.isRecording = false
        imgStartRecord.setImageResource(R.mipmap.icon_start_record)
        tvStatus.text = "开始"
        recorder!!.pauseRecording()
        stopTimer()
    }

    private fun resumeRecord() {
        this.isRecording = true
        imgStartRecord.setImageResource(R.mipmap.icon_pause)
        tvStatus.text = "暂停"
        recorder!!.resumeRecording()
        startTimer()
    }

    /**
     * Needs an open session with at least one second of counted time: 19 ticks (950 ms) return
     * early, 20 ticks (1000 ms) go on.
     */
    private fun showCompleteDialog() {
        if (this.isRecordFinished) {
            return
        }

        if (this.timeCounter < 1000) {
            return
        }

        if (this.isRecording) {
            pauseRecord()
        }

        if (this.isShowing) {
            return
        }

        // The right button's value is cast to String and becomes the base name of every saved
        // file; the left button resumes recording.
        val dialog = InputDialog.newInstance(mdHms)
        dialog.show(supportFragmentManager, object : DialogButtonClickedListener {
            override fun onRightButtonClick(any: Any?) {
                dialog.dismiss()
                /*
                 * 处理音频
                 */
                recordFinish(any as String)
                isShowing = false
            }

            override fun onLeftButtonClick(any: Any?) {
                resumeRecord()
                isShowing = false
            }
        })
        // Set after show, so repeat taps return early until a button clears it.
        this.isShowing = true
    }

    /**
     * The recorder is stopped before renaming so the WAV is complete, and the lists are saved
     * before they are cleared.
     */
    private fun recordFinish(fileName: String) {
        this.isRecordFinished = true
        this.timeCounter = 0L

        recorder!!.stopRecording()
        // 开启按钮
        imgMenu.isEnabled = true
        imgHis.isEnabled = true
        stopTimer()
        saveAudioData(fileName)
        renameFile(fileName)
        waveView.resetView()
        tvRecordTime.text = "00:00:00"
        volDatas.clear()
        flagDatas.clear()
        flagTimes.clear()
        imgStartRecord.setImageResource(R.mipmap.icon_start_record)
        tvStatus.text = "开始"
        madapter!!.replaceData(flagTimes)
    }

    /**
     * Stops any live recorder and timer so neither keeps running after the activity is gone.
     */
    override fun onDestroy() {
        this.isRecordFinished = true
        this.timeCounter = 0L

        if (recorder != null) {
            recorder!!.stopRecording()
            recorder = null
        }
        stopTimer()
        super.onDestroy()
    }

    /**
     * Moves the temp WAV into wavePath under the chosen name; the toast appears only if the rename
     * succeeds, and a failure leaves the temp file in place.
     */
    private fun renameFile(fileName: String) {
        val file = File(this.tempPath)
        if (file.exists()) {
            if (file.renameTo(File(FileUtils.wavePath + "/" + fileName + ".wav"))) {
                showToast(this, "录音已保存")
            }
        }
    }

    /**
     * Writes two text files beside the WAV: .wave holds every height followed by a comma, then the
     * first two characters of the quality label; .flag, written only when flags exist, holds the
     * times joined by commas, e.g. 1500,4200.
     */
    private fun saveAudioData(fileName: String) {

        if (this.volDatas.isNotEmpty()) {
            val sb = StringBuffer()
            this.volDatas.forEach {
                sb.append(it)
                sb.append(",")
            }
            sb.append(tvSampleRate.text.toString().substring(0, 2))
            val fos = FileOutputStream(FileUtils.wavePath + "/" + fileName + ".wave")
            fos.write(sb.toString().toByteArray())
            fos.flush()
            fos.close()
        }

        if (this.flagTimes.isNotEmpty()) {
            val sb = StringBuffer()
            this.flagTimes.forEach {
                sb.append(it)
                sb.append(",")
            }
            // Drops the trailing comma so the flag file has no empty last field.
            sb.deleteCharAt(sb.length - 1)
            val fos = FileOutputStream(FileUtils.wavePath + "/" + fileName + ".flag")
            fos.write(sb.toString().toByteArray())
            fos.flush()
            fos.close()
        }
    }

    /**
     * Removes a flag from both lists at the same position so index and time stay paired; positions
     * past the end are ignored.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position >= this.flagTimes.size) {
            return
        }
        this.flagDatas.removeAt(position)
        this.flagTimes.removeAt(position)
        madapter!!.replaceData(this.flagTimes)
    }

    /**
     * A first back press only shows a hint, and a second within 2000 ms finishes and ends the
     * process; presses at 0 and 1500 ms exit, while at 0 and 2500 ms the second only shows the
     * hint again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val now = System.currentTimeMillis()
            if (now - this.pressTime > 2000) {
                showToast(this, "再按一次退出程序")
                pressTime = now
            } else {
                finish()
                // 完全退出应用程序
                System.exit(0)
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Turns a clamped peak of at least 55 into a bar height whose slope steepens by band: 58 gives
     * 3*2=6, 70 gives 15*5=75, 84 gives 29*9=261, and 85 or more uses 15, so 90 gives 525.
     */
    private fun getTranslateWaveHeight(db: Double): Double {
        val zeroHeight = 55.0
        return when {
            db >= zeroHeight && db < 60.0 -> (db - zeroHeight) * 2
            db >= 60.0 && db < 65.0 -> (db - zeroHeight) * 3
            db >= 65.0 && db < 70.0 -> (db - zeroHeight) * 4
            db >= 70.0 && db < 75.0 -> (db - zeroHeight) * 5
            db >= 75.0 && db < 80.0 -> (db - zeroHeight) * 6
            db >= 80.0 && db < 83.0 -> (db - zeroHeight) * 7
            db >= 83.0 && db < 85.0 -> (db - zeroHeight) * 9
            else -> (db - zeroHeight) * 15
        }
    }

    /**
     * Opens the menu screen on a left-to-right fling longer than 50 px, but only while the menu is
     * enabled; returning false leaves the event unconsumed.
     */
    private val myGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        private val FLING_MIN_DISTANCE = 50

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float,
                             velocityY: Float): Boolean {

            if (e2.x - e1.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                if (this@MainActivity.imgMenu.isEnabled) {
                    startAct(this@MainActivity, MoreActivity::class.java)
                    overridePendingTransition(R.anim.act_in, R.anim.act_no_anim)
                }
            }
            return false
        }
    }

    /**
     * At zero, any nonzero horizontal fling speed passes the velocity check.
     */
    private val FLING_MIN_VELOCITY: Int = 0
    private lateinit var mGestureDetector: GestureDetector
}
