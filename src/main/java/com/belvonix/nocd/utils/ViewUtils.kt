/*
 * Small view helpers, each offered as a plain function and as an extension that calls it.
 */
package com.belvonix.nocd.utils

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Density-independent pixels to screen pixels, rounded.
 */
fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

/**
 * Without its own JVM name, this extension would compile to the same static dpToPx(int) as the
 * function above. For example, 3 dp at density 2.75 is 8.25, which rounds to 8.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Calls callback with the whole text after every edit.
 */
fun onChange(editText: EditText, callback: (String) -> Unit) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            callback(s.toString())
        }
    })
}

/**
 * Renamed on the JVM to avoid the same clash with onChange(EditText, callback).
 */
@JvmName("editTextOnChange")
fun EditText.onChange(callback: (String) -> Unit) = onChange(this, callback)
