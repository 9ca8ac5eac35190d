/*
 * Builds the "add my own compulsion" form from the shared hierarchy layout, wires its buttons, and
 * appends it to the given container. The same form serves an onboarding screen and a hierarchy
 * screen, so Back and Add end the analytics for both names, hide the keyboard, and post an
 * ActionEvent on the default EventBus. Add also saves the trimmed text as a single selected
 * TherapyCheckBox through storageCallback before posting the caller's action with that text. Tips
 * moves analytics from the form to its tips screen, choosing the pair by the current screen name,
 * and then shows the compulsion tips.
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
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.utils.ShowTips
import com.belvonix.nocd.utils.hideKeyboard

import org.greenrobot.eventbus.EventBus

fun InflateAddCompulsion(activity: Activity, viewStubLayout: LinearLayout, view: View, action: String, storageCallback: StorageInterface) {

    val context = activity.applicationContext
    // The form is inflated with view as parent for layout params but not attached; view must be a
    // ViewGroup or the cast throws, and the form is attached to viewStubLayout at the end.
    val itemBinding : LayoutAddHierarchyBinding = LayoutAddHierarchyBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    itemBinding.btnBackNew.setOnClickListener {
        // Both screen names are ended because this handler cannot tell which flow opened the form.
        App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_compulsions")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_compulsions")
        hideKeyboard(activity)
        EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK"))
    }

    itemBinding.btnAddNew.setOnClickListener {
        App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_compulsions")
        App.mInstance.sendScreenEnd("hierarchy_add_my_own_compulsions")
        hideKeyboard(activity)
        // The stored list holds one checked item; for example, typing "  check locks " stores
        // "check locks".
        storageCallback.setSelectableCompulsions(arrayListOf(TherapyCheckBox(text = itemBinding.editText.text.toString().trim(), selected = true)))
        // The posted action is whatever the caller passed in, carrying the same trimmed text that
        // was stored.
        EventBus.getDefault().post(ActionEvent(action, itemBinding.editText.text.toString().trim()))
    }

    itemBinding.btnTips.setOnClickListener {
        val screenName: String? = App.mInstance.currentScreenName
        // Any other screen name changes no analytics; the tips are still shown.
        if(screenName == "therapy_onboarding_3_add_my_own_compulsions"){
            App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_compulsions")
            App.mInstance.sendScreenStart("therapy_onboarding_3_add_my_own_compulsion_tips")
        }else if(screenName == "hierarchy_add_my_own_compulsions"){
            App.mInstance.sendScreenEnd("hierarchy_add_my_own_compulsions")
            App.mInstance.sendScreenStart("hierarchy_add_my_own_compulsion_tips")
        }
        // The tips use the caller's view, not the inflated form.
        ShowTips(activity, view, context.getText(R.string.compulsion_tips))
    }

    itemBinding.textTitleAdd.text = context.getString(R.string.add_compulsion_title)
    itemBinding.editText.hint = context.getString(R.string.add_compulsion_hint)

    itemBinding.editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only text that is not blank after trimming enables the button.
            if(itemBinding.editText.text.toString().isNotBlank()){
                // The button's state changes only on text edits; before the first edit it has
                // whatever state the layout gives it.
                itemBinding.btnAddNew.isEnabled = true
            }else{
                itemBinding.btnAddNew.isEnabled = false
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    })


    viewStubLayout.addView( itemBinding.root)
}
