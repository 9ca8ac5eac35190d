/*
 * Builds the "add my own exposure" form from the same hierarchy layout the compulsion form uses,
 * wires its buttons, and appends it to the given container. Back and Add end the analytics for
 * both the onboarding and hierarchy exposure screens, hide the keyboard, and post an ActionEvent
 * on the default EventBus. Add first saves the trimmed text through storageCallback as one
 * selected exposure, then posts the caller's action with that text. Tips switches analytics from
 * whichever exposure screen is current to its tips screen and shows the exposure tips.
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
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.utils.ShowTips
import com.belvonix.nocd.utils.hideKeyboard

import org.greenrobot.eventbus.EventBus

fun InflateAddExposure(activity: Activity, viewStubLayout: LinearLayout, view: View, action: String, storageCallback: StorageInterface) {

    val context = activity.applicationContext
    // view must be a ViewGroup for this cast; it is only the parent for layout params, and the
    // form is attached to viewStubLayout at the end.
    val itemBinding : LayoutAddHierarchyBinding = LayoutAddHierarchyBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    itemBinding.btnBackNew.setOnClickListener {
        // One form serves both flows, so both exposure screen names are ended; only the active one
        // matters.
        App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_exposure")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_exposure")
        hideKeyboard(activity)
        EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK"))
    }

    itemBinding.btnAddNew.setOnClickListener {
        App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_exposure")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_exposure")
        hideKeyboard(activity)
        // The new Exposure is given only its text, and the true flag marks it selected; for
        // example, "  touch doorknob " is saved as "touch doorknob".
        storageCallback.setExposure(SelectableExposure(Exposure(exposure = itemBinding.editText.text.toString().trim()), true))
        // The event goes out after the exposure is stored and carries the same trimmed text under
        // the caller's action.
        EventBus.getDefault().post(ActionEvent(action, itemBinding.editText.text.toString().trim()))
    }

    itemBinding.btnTips.setOnClickListener {
        val screenName: String? = App.mInstance.currentScreenName

        // The screen name decides which tips screen starts; an unmatched or null name sends no
        // analytics, but the tips still appear.
        if(screenName == "therapy_onboarding_4_add_my_own_exposure"){
            App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_exposure")
            App.mInstance.sendScreenStart("therapy_onboarding_4_add_my_own_exposure_tips")
        }else if(screenName == "hierarchy_add_my_own_exposure"){
            App.mInstance.sendScreenEnd("hierarchy_add_my_own_exposure")
            App.mInstance.sendScreenStart("hierarchy_add_my_own_exposure_tips")
        }
        // Tips are anchored to the caller's view, not the inflated form.
        ShowTips(activity, view, context.getText(R.string.exposure_tips))
    }

    itemBinding.textTitleAdd.text = context.getString(R.string.add_exposure_title)
    itemBinding.editText.hint = context.getString(R.string.add_exposure_hint)

    itemBinding.editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The button tracks whether the text has any non-space character, so it matches the
            // trimmed value that is saved.
            if(itemBinding.editText.text.toString().isNotBlank()){
                // Until the first edit, the button keeps whatever enabled state the layout
                // defines.
                itemBinding.btnAddNew.isEnabled = true
            }else{
                itemBinding.btnAddNew.isEnabled = false
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    })


    // The form is appended to the container, after any views it already holds.
    viewStubLayout.addView( itemBinding.root)
}
