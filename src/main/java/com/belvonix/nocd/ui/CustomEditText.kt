package com.belvonix.nocd.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

import com.google.android.material.textfield.TextInputEditText

// On the back key before the IME handles it, drops focus and passes it to focusView.
class CustomEditText : TextInputEditText {
    var focusView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * On back, focus moves to focusView when one is set.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()

            if (focusView != null)
                focusView!!.requestFocus()
        }

        // Returning false still lets the IME handle back and close the keyboard.
        return false
    }
}
