/*
 * Builds the screen for entering a custom obsession and appends it to a given container. The
 * layout is inflated from the application context, and then three buttons are wired. Back posts a
 * toolbar-back event. Add stores the typed text through the storage callback and posts the
 * caller's action. Tips swaps the tracked screen name before showing a tips popup. A text watcher
 * keeps the add button enabled only while the field holds non-blank text.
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
import com.belvonix.nocd.utils.ShowTips
import com.belvonix.nocd.utils.hideKeyboard
import org.greenrobot.eventbus.EventBus

fun InflateAddObsession(activity: Activity, viewStubLayout: LinearLayout, view: View, action: String, storageCallback: StorageInterface) {
    val context = activity.applicationContext
    // The parent only supplies layout params because attachToRoot is false, and view must be a
    // ViewGroup or the cast throws.
    val itemBinding: LayoutAddHierarchyBinding = LayoutAddHierarchyBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    itemBinding.btnBackNew.setOnClickListener {
        // Both screen names are ended because this layout serves the onboarding and hierarchy
        // flows, and the handler does not check which one is active.
        App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_obsession")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_obsession")
        hideKeyboard(activity)
        EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK"))
    }

    itemBinding.btnAddNew.setOnClickListener {
        App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_obsession")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_obsession")
        hideKeyboard(activity)
        // The obsession text goes in trimmed as the second argument, with empty strings in the
        // other two positions.
        storageCallback.setObsession("", itemBinding.editText.text.toString().trim(), "")
        EventBus.getDefault().post(ActionEvent(action, ""))
    }
    itemBinding.btnTips.setOnClickListener {
        val currentScreenName = App.mInstance.currentScreenName
        // Only these two names switch to their tips variant; for any other current screen,
        // analytics is left alone but the tips still show.
        if (currentScreenName == "therapy_onboarding_3_add_my_own_obsession") {
            App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_obsession")
            App.mInstance.sendScreenStart("therapy_onboarding_3_add_my_own_obsession_tips")
        } else if (currentScreenName == "hierarchy_add_my_own_obsession") {
            App.mInstance.sendScreenEnd("hierarchy_add_my_own_obsession")
            App.mInstance.sendScreenStart("hierarchy_add_my_own_obsession_tips")
        }

        ShowTips(activity, view, context.getText(R.string.obsession_tips))
    }
    itemBinding.textTitleAdd.text = context.getString(R.string.add_obsession_title)
    itemBinding.editText.hint = context.getString(R.string.add_obsession_hint)

    itemBinding.editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Whitespace-only input such as three spaces counts as blank and keeps the button
            // disabled.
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
