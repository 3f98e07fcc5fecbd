/*
 * Both hooks run after setContentView, so findViewById in them finds this layout's views. They run
 * again on every onCreate, including re-creation after a configuration change.
 */
package com.fenletia.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Sets the content view from getLayoutRes(), then calls setupTitle() and initSth() in that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        setupTitle()
        initSth()
    }

    protected abstract fun getLayoutRes(): Int

    protected abstract fun setupTitle()

    protected abstract fun initSth()
}
