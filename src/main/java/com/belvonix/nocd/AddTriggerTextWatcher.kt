/*
 * Enables the dialog's add-new button only while the given input holds non-blank text, re-checking
 * on every text change; the before and after callbacks do nothing.
 */
package com.belvonix.nocd

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.belvonix.nocd.databinding.LayoutDialogSosAddBinding

class AddTriggerTextWatcher(private val viewBinding: LayoutDialogSosAddBinding, private val input: AppCompatEditText
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
        val btnAddNew = viewBinding.btnAddNew
        val s = input.text.toString()
        // Trimming first means input such as "   " leaves the button disabled.
        btnAddNew.isEnabled = (s.trim().isNotEmpty())
    }

    override fun afterTextChanged(p0: Editable?) {}
}
