/*
 * Enables the done button whenever the watched field holds at least one character and disables it
 * when the field is emptied; only onTextChanged does any work.
 */
package com.belvonix.nocd

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

class MotivationAddTextWatcher(private val editText: EditText, private val btnDone: Button) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field's whole text rather than the changed span, so deleting the last
        // character turns the button off.
        if (editText.text.toString().length > 0) {
            btnDone.isEnabled = true
        } else {
            btnDone.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
