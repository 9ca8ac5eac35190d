/*
 * Keeps the done button enabled exactly while the watched field is non-empty, checking on every
 * text change; the other two callbacks do nothing.
 */
package com.belvonix.nocd

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

class TherapistExperienceAddTextWatcher(
    private val editText: EditText,
    private val btnDone: Button
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Whitespace counts as content, so a single space still enables the button.
        if (editText.text.toString().isNotEmpty()) {
            btnDone.isEnabled = true
        } else {
            btnDone.isEnabled = false
        }
    }
}
