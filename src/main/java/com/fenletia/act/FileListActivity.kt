/*
 * Reads the folder once, in initSth, so recordings saved while this screen is open appear only
 * when it is opened again. Each row is the platform's one-line item, a single TextView.
 */
package com.fenletia.act

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenletia.R
import com.fenletia.base.BaseActivity
import com.fenletia.utils.FileUtils
import java.io.File

/**
 * The recordings saved in FileUtils.wavePath, one row per .wav file, newest first.
 */
class FileListActivity : BaseActivity() {
    override fun getLayoutRes() = R.layout.activity_file_list

    override fun setupTitle() {
        findViewById<TextView>(R.id.tvTitle).text = "录音列表"
        findViewById<View>(R.id.btnTilteLeft).setOnClickListener { finish() }
    }

    override fun initSth() {
        val rv = findViewById<RecyclerView>(R.id.rvFiles)
        rv.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(android.R.id.text1, item)
            }
        }
        rv.adapter = adapter
        // listFiles gives null when the folder can't be listed, and orEmpty turns that into no
        // rows. The suffix test is case-sensitive, so .WAV files and the .wave files saved beside
        // each recording are left out.
        val files = File(FileUtils.wavePath).listFiles { f -> f.name.endsWith(".wav") }.orEmpty()
        adapter.replaceData(files.sortedByDescending { it.lastModified() }.map { it.name })
    }
}
