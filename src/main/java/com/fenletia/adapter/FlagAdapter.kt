/*
 * Items are parsed with toLong and shown through ms2str, so "1500" reads 00:00:01 and non-numeric
 * text throws. Delete taps go to the adapter's item-child click listener.
 */
package com.fenletia.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenletia.R
import com.fenletia.utils.ms2str

/**
 * Rows of flag times (elapsed milliseconds as text), each with a delete control when showDelete.
 */
class FlagAdapter(private val showDelete: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_flag) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvFlagTime, item.toLong().ms2str())
                .setGone(R.id.tvDelete, showDelete)
                .addOnClickListener(R.id.tvDelete)
    }
}
