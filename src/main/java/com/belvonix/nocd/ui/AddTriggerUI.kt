/*
 * Builds the screen for entering a custom trigger and appends it to a given container, following
 * the same flow as the obsession screen but with trigger strings and screen names. Back hides the
 * keyboard and posts a toolbar-back event. Add wraps the trimmed text in a SelectableTrigger,
 * hands it to the storage callback, and then posts the destination event carrying the same text.
 * Tips switches the tracked screen to its tips variant when the current one matches, then shows
 * the tips. The add button follows the watcher and is enabled only while the text is non-blank.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.LayoutAddHierarchyBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.utils.ShowTips
import com.belvonix.nocd.utils.hideKeyboard
import org.greenrobot.eventbus.EventBus

fun InflateAddTrigger(activity: Activity, viewStubLayout: LinearLayout, view: View, destination: String, storageCallback: StorageInterface) {
    val context = activity.applicationContext
    val itemBinding: LayoutAddHierarchyBinding = LayoutAddHierarchyBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    itemBinding.btnBackNew.setOnClickListener {
        App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_trigger")
        // Both flows' screen names are ended unconditionally, since this layout is shared by
        // onboarding and the hierarchy.
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_trigger")
        hideKeyboard(activity)

        EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK"))
    }

    itemBinding.btnAddNew.setOnClickListener {
        App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_trigger")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_trigger")
        hideKeyboard(activity)
        // The typed text is wrapped in a Trigger inside a SelectableTrigger, with its flag set to
        // true.
        val selectableTrigger: SelectableTrigger = SelectableTrigger(
            Trigger(trigger = itemBinding.editText.text.toString().trim()), true
        )
        storageCallback.setTrigger(selectableTrigger)
        // The text is read and trimmed again here, so the event payload matches what was stored:
        // for example, "  dirt " becomes "dirt" in both.
        EventBus.getDefault().post(ActionEvent(destination, itemBinding.editText.text.toString().trim()))
    }
    itemBinding.btnTips.setOnClickListener {
        val currentScreenName = App.mInstance.currentScreenName
        // A current screen matching neither name sends no analytics, but the tips are still shown.
        if (currentScreenName == "therapy_onboarding_4_add_my_own_trigger") {
            App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_trigger")
            App.mInstance.sendScreenStart("therapy_onboarding_4_add_my_own_trigger_tips")
        } else if (currentScreenName == "hierarchy_add_my_own_trigger") {
            App.mInstance.sendScreenEnd("hierarchy_add_my_own_trigger")
            App.mInstance.sendScreenStart("hierarchy_add_my_own_trigger_tips")
        }
        ShowTips(activity, view, context.getText(R.string.trigger_tips))
    }
    itemBinding.textTitleAdd.text = context.getString(R.string.add_trigger_title)
    itemBinding.editText.hint = context.getString(R.string.add_trigger_hint)

    itemBinding.editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Whitespace-only input counts as blank, so the button stays disabled.
            if (itemBinding.editText.text.toString().isNotBlank()) {
                itemBinding.btnAddNew.isEnabled = true
            } else {
                itemBinding.btnAddNew.isEnabled = false
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    })
    viewStubLayout.addView(itemBinding.root)
}
