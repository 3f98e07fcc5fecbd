/*
 * InputDialog passes null on the left and the trimmed name on the right.
 */
package com.fenletia.callback

interface DialogButtonClickedListener {
    fun onLeftButtonClick(any: Any?)

    fun onRightButtonClick(any: Any?)
}
