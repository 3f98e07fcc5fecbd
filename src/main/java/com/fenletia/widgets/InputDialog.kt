/*
 * Callers build it with newInstance, which keeps the default name in arguments, then call
 * show(manager, listener), which stores the listener in a plain field before adding the dialog
 * under the tag InputDialog. Arguments come back when the system re-creates the dialog, but the
 * listener field does not. While the listener is null the buttons pass nothing on, though cancel
 * still closes.
 */
package com.fenletia.widgets

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenletia.R
import com.fenletia.callback.DialogButtonClickedListener
import com.fenletia.utils.showToast

/**
 * Asks for a recording's name. Cancel calls onLeftButtonClick(null) and closes; save calls
 * onRightButtonClick(name) and leaves closing to the caller. It closes only through its buttons.
 */
class InputDialog : DialogFragment() {
    private var listener: DialogButtonClickedListener? = null

    fun show(manager: FragmentManager, listener: DialogButtonClickedListener) {
        this.listener = listener
        show(manager, "InputDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_input, container, false)
        val etName = view.findViewById<EditText>(R.id.etName)
        // Only on first creation; a re-created dialog keeps the text its EditText saved.
        if (savedInstanceState == null) etName.setText(arguments?.getString("name"))
        view.findViewById<View>(R.id.btnLeft).setOnClickListener {
            listener?.onLeftButtonClick(null)
            dismiss()
        }
        view.findViewById<View>(R.id.btnRight).setOnClickListener {
            val name = etName.text.toString().trim()
            // The name is trimmed first, so spaces alone count as empty: a toast shows and the
            // dialog stays open.
            if (name.isEmpty()) showToast(context!!, "请输入文件名") else listener?.onRightButtonClick(name)
        }
        return view
    }

    companion object {
        fun newInstance(defaultName: String) = InputDialog().apply {
            arguments = Bundle().apply { putString("name", defaultName) }
        }
    }
}
