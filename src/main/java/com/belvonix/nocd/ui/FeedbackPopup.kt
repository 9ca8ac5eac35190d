/*
 * Shows two input dialogs built on the same inflated input layout: one sends feedback text with
 * device metadata to the profile repository, the other saves a room path and opens a webview
 * screen. A third function sends the same feedback request with empty text and no dialog. In both
 * dialogs the OK button reads the trimmed text and then dismisses, and dismissing hides the
 * keyboard. Once the dialog is showing, the soft keyboard is forced visible whenever the field
 * gains focus. The feedback metadata JSON is built the same way in the popup and the silent path,
 * so a change to one should be mirrored in the other.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.LayoutDialogInputBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.toggleKeyboardVisibility
import org.json.JSONObject
import timber.log.Timber

/**
 * Delegates to the full version with rating 0 and popupCancelled false.
 */
fun showFeedbackPopup(activity: Activity, source: String) {
    showFeedbackPopup(activity, source, 0, false)
}

fun showFeedbackPopup(activity: Activity, source: String, rating: Int, popupCancelled: Boolean){
    // The layout is inflated with a null parent and handed to the dialog through setView, so no
    // parent layout params apply.
    val feedbackBinding = LayoutDialogInputBinding.inflate(LayoutInflater.from(activity.applicationContext), null, false)
    feedbackBinding.apply {
        textTitle.text = activity.getString(R.string.coming_soon_feedback)
        textSubtitle.text = activity.getString(R.string.coming_soon_subtitle)
        editDialog.hint = activity.getString(R.string.coming_soon_hint)
    }

    // show() returns the dialog, which the focus listener below captures so it can change the
    // dialog's window.
    val feedbackDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        .setView(feedbackBinding.root)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            if (feedbackBinding.editDialog.text.toString().trim().isNotEmpty()) {

                // Metadata is built and the request sent only for non-blank text; blank input just
                // falls through to the dismiss.
                val meta = JSONObject().put("email", App.mInstance.email)
                    .put("build", 1629236669)
                    .put("sdk", Build.VERSION.SDK_INT)
                    .put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                    .put("env", "prod")

                // The result arrives in the Callback: success shows a short toast through the
                // activity, and an error is only logged.
                App.mInstance.mProfileRepositoryImpl.feedback(
                    App.mInstance.accessToken, feedbackBinding.editDialog.text.toString().trim(),
                    source, rating, popupCancelled, meta, Callback {
                        when (it) {
                            is RemoteResponse.Success<*> ->
                                Toast.makeText(activity,
                                    activity.getString(R.string.coming_soon_thanks),
                                    Toast.LENGTH_SHORT)
                                    .show()
                            is RemoteResponse.Error -> Timber.d("Feedback Error")
                        }
                    })
            }
            // Runs whether or not feedback was sent, so the dismiss listener hides the keyboard in
            // both cases.
            dialog.dismiss()
        }
        .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        .setOnDismissListener { hideKeyboard(activity) }
        .show()

    // The soft input mode changes only when the field gains focus while the dialog is already
    // showing.
    feedbackBinding.editDialog.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus && feedbackDialog != null && feedbackDialog.isShowing) {
            feedbackDialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }

    // Asks for the keyboard on the field right after the dialog is shown.
    toggleKeyboardVisibility(activity.applicationContext, feedbackBinding.editDialog,true)
}

/**
 * Sends the same request as the popup with empty text, and both result branches do nothing, so the
 * outcome is discarded.
 */
fun submitFeedbackSilent(activity: Activity, source: String, rating: Int, popupCancelled: Boolean){
    val meta = JSONObject().put("email", App.mInstance.email)
        .put("build", 1629236669)
        .put("sdk", Build.VERSION.SDK_INT)
        .put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
        .put("env", "prod")
    App.mInstance.mProfileRepositoryImpl.feedback(
        App.mInstance.accessToken, "",
        source, rating, popupCancelled, meta, Callback {
            when (it) {
                is RemoteResponse.Success<*> -> {}
                is RemoteResponse.Error -> {}
            }
        })
}

fun showDoxyWebviewPopup(activity: Activity){
    val sharedPref = App.mInstance.sharedPref
    // Reads back the path fragment saved by an earlier OK press in this dialog.
    val doxyURL = sharedPref.getString("doxy_webview_url", "")
    val feedbackBinding = LayoutDialogInputBinding.inflate(LayoutInflater.from(activity.applicationContext), null, false)
    feedbackBinding.apply {
        textTitle.text = "Open Doxy Webview"
        textSubtitle.text = "Input the Doxy URL link to open. (https://clinic.doxy.example/<Your Room ID>)"
        editDialog.hint = activity.getString(R.string.coming_soon_hint)
        // Prefills the field with the fixed prefix plus the saved fragment, then moves the cursor
        // to the end so the user can edit it.
        editDialog.setText("https://clinic.doxy.example/$doxyURL")
        editDialog.setSelection(editDialog.text.toString().length)
    }

    val feedbackDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        .setView(feedbackBinding.root)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            val inputURL = feedbackBinding.editDialog.text.toString().trim()
            if (inputURL.isNotEmpty()) {
                // Only input containing the prefix is saved, with every occurrence of the prefix
                // removed; prefix + "room42" stores "room42". Input without the prefix still
                // navigates but is not saved.
                if(inputURL.contains("https://clinic.doxy.example/")) {
                    val editor = App.mInstance.sharedPref.edit()
                    editor.putString("doxy_webview_url", inputURL.replace("https://clinic.doxy.example/", ""))
                    editor.apply()
                }

                val bundle = Bundle()
                bundle.putString("id", "WEBVIEW_THERAPY")
                // The full trimmed input is passed on, not the stripped fragment that was saved.
                bundle.putString("BUNDLE_NAV_DATA", inputURL)
                // Finds the nav controller through the activity's nav_host_fragment view, so the
                // activity must host that view.
                Navigation.findNavController(
                    activity,
                    R.id.nav_host_fragment
                ).navigate(R.id.webviewFragment, bundle)
            }
            dialog.dismiss()
        }
        .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        .setOnDismissListener { hideKeyboard(activity) }
        .show()

    feedbackBinding.editDialog.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        Timber.d("Focus: $hasFocus")
        if (hasFocus && feedbackDialog != null && feedbackDialog.isShowing) {
            feedbackDialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }

    toggleKeyboardVisibility(activity.applicationContext, feedbackBinding.editDialog,true)
}
