/*
 * Shows a bottom sheet that first asks whether the user has an OCD diagnosis and then invites them
 * to a quiz, reporting each step to the profile backend. Builder.show constructs the fragment and
 * hands it the Builder, which onViewCreated later reads for the context and for whether to ask the
 * diagnosis question. The sheet starts non-cancelable with outside taps disabled, and
 * enableCancelable lifts that once an answer exists, after which hiding, pausing or an outside tap
 * closes it. The sendInitialPromptDismissed flag decides whether onDismiss reports the prompt as
 * skipped, and navigateToOCDQuiz clears it so that leaving for the quiz reports started instead.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.formatCalendarToISO8601
import com.belvonix.nocd.utils.UIUtils

import java.util.Calendar
import java.util.TimeZone

import timber.log.Timber

open class YBOCSPromptDialog : BottomSheetDialogFragment() {


    companion object {

        private var dialogInstance: YBOCSPromptDialog? = null

        /**
         * Returns the instance registered by the most recent constructor call rather than building
         * one, and the !! throws if none is alive.
         */
        fun newInstance(): YBOCSPromptDialog {
            return dialogInstance!!
        }

        val instance: YBOCSPromptDialog
            get() = dialogInstance!!

    }

    init {
        // Every constructor call replaces the shared reference, so newInstance() and instance
        // return the most recently created dialog until it is destroyed, and throw otherwise.
        dialogInstance = this
    }

    /**
     * Collects the options for one showing. The context must be an Activity, and in show() an
     * AppCompatActivity, or the casts throw ClassCastException.
     */
    open class Builder(var context: Context) {

        /**
         * When false, onViewCreated skips the yes/no question and goes straight to the quiz
         * invitation that matches the stored diagnosis.
         */
        var showDiagnosisPrompt = false

        fun show() {
            val noSleepOCDDialog = YBOCSPromptDialog()
            noSleepOCDDialog.show(context as Activity, this)
        }

        /**
         * Returns the same Builder, so callers can chain build().show().
         */
        fun build(): Builder {
            return this
        }

    }

    /**
     * Tag under which show() registers the fragment with the FragmentManager.
     */
    val TAG = "App"
    private var builder: Builder? = null
    /**
     * True when closing the sheet should report the prompt as skipped. It is set after a diagnosis
     * answer or when no question is asked, and cleared by navigateToOCDQuiz.
     */
    private var sendInitialPromptDismissed :Boolean = false

    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(view: View, newState: Int) {
            // Swiping the sheet to hidden closes the fragment only after enableCancelable has run;
            // before that the hidden state is ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isUserCancelable) {
                dismiss()
            }
        }

        override fun onSlide(view: View, slideOffset: Float) {

        }

    }

    /**
     * Becomes true only through enableCancelable and is never reset. It gates both the hide
     * callback and the dismissal in onPause.
     */
    private var isUserCancelable: Boolean = false
    internal var navigator = Navigator()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //Return the BottomSheetDialog
        isCancelable = false

        return BottomSheetDialog(requireContext(), theme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Create View
        val view = View.inflate(context, R.layout.layout_dialog_ybocs_prompt, null)
        dialog.setContentView(view)

        // Set behavior of the BottomSheetDialog (such as initial height)
        setPeekHeight(view)

        val dialogView = dialog.findViewById<View>(R.id.layout_dialog)

        // The content view is set on the dialog here rather than returned from onCreateView, so
        // the setup in onViewCreated is triggered by hand on the dialog's layout_dialog view.
        onViewCreated(dialogView, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a Builder there is nothing to show
        val builder = builder ?: return dismiss()


        // Initialize layouts
        val diagnosisLayout = view.findViewById<View>(R.id.layout_dialog_ybocs_diagnosis)
        val promptYesLayout = view.findViewById<View>(R.id.layout_dialog_ybocs_prompt_yes)
        val promptNoLayout = view.findViewById<View>(R.id.layout_dialog_ybocs_prompt_no)

        // Initialize close dialog button
        val btnClose = view.findViewById<ImageButton>(R.id.btn_close)
        btnClose.setOnClickListener { v -> dismiss() }

        // Initialize elements in the Diagnosis Layout
        val diagnosisTitle = view.findViewById<TextView>(R.id.ybocs_diagnosis_title)
        val diagnosisButtonYes = view.findViewById<Button>(R.id.ybocs_diagnosis_button_yes)
        val diagnosisButtonNo = view.findViewById<Button>(R.id.ybocs_diagnosis_button_no)

        val uiUtils = UIUtils()
        val remoteConfigUtils = RemoteConfigUtils()
        // Every label comes from remote config by key, read with the Builder's context.
        uiUtils.setTextView(diagnosisTitle, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_diagnosis_title"))
        uiUtils.setButton(diagnosisButtonYes, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_diagnosis_button_yes"))
        uiUtils.setButton(diagnosisButtonNo, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_diagnosis_button_no"))

        diagnosisButtonYes.setOnClickListener { v ->
            diagnosisLayout.visibility = View.GONE
            promptYesLayout.visibility = View.VISIBLE
            btnClose.visibility = View.VISIBLE
            // Once the user answers, the sheet becomes dismissible and setPeekHeight re-measures
            // it, because the newly visible layout differs in height from the question.
            enableCancelable()
            setPeekHeight(view)

            // Save data since user responded
            App.mInstance.saveOCDDiagnosis(true)
            // The answer is kept locally and sent to the backend, and the empty Callback ignores
            // the result.
            App.mInstance.mProfileRepositoryImpl.setDiagnosis(App.mInstance.accessToken, true, Callback {  })
            // From here on, closing the sheet without starting the quiz reports "skipped".
            sendInitialPromptDismissed = true
        }

        diagnosisButtonNo.setOnClickListener { v ->
            diagnosisLayout.visibility = View.GONE
            promptNoLayout.visibility = View.VISIBLE
            btnClose.visibility = View.VISIBLE
            enableCancelable()
            setPeekHeight(view)

            // Save data since user responded
            App.mInstance.saveOCDDiagnosis(false)
            // Same persistence as the yes branch, recording false.
            App.mInstance.mProfileRepositoryImpl.setDiagnosis(App.mInstance.accessToken, false, Callback {  })
            sendInitialPromptDismissed = true

        }

        // Initialize elements in the Prompt Yes Layout
        val promptYesTitle = view.findViewById<TextView>(R.id.ybocs_prompt_yes_title)
        val promptYesDescription = view.findViewById<TextView>(R.id.ybocs_prompt_yes_description)
        val promptYesButton = view.findViewById<Button>(R.id.ybocs_prompt_yes_button)

        uiUtils.setTextView(promptYesTitle, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_prompt_yes_title"))
        uiUtils.setTextView(promptYesDescription, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_prompt_yes_description"))
        uiUtils.setButton(promptYesButton, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_prompt_yes_button"))

        // Both invitation buttons lead to the same quiz navigation.
        promptYesButton.setOnClickListener{navigateToOCDQuiz()}

        // Initialize elements in the Prompt No Layout
        val promptNoTitle = view.findViewById<TextView>(R.id.ybocs_prompt_no_title)
        val promptNoDescription = view.findViewById<TextView>(R.id.ybocs_prompt_no_description)
        val promptNoButton = view.findViewById<Button>(R.id.ybocs_prompt_no_button)

        uiUtils.setTextView(promptNoTitle, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_prompt_no_title"))
        uiUtils.setTextView(promptNoDescription, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_prompt_no_description"))
        uiUtils.setButton(promptNoButton, remoteConfigUtils.getRemoteConfigString(builder.context, "ybocs_prompt_no_button"))

        promptNoButton.setOnClickListener{navigateToOCDQuiz()}


        // With no question to ask, the sheet opens directly on the invitation chosen by the stored
        // diagnosis and is dismissible from the start. Closing it counts as skipped.
        if (!builder.showDiagnosisPrompt) {
            sendInitialPromptDismissed = true
            diagnosisLayout.visibility = View.GONE
            btnClose.visibility = View.VISIBLE
            if (App.mInstance.ocdDiagnosis) {
                promptYesLayout.visibility = View.VISIBLE
            } else {
                promptNoLayout.visibility = View.VISIBLE
            }
            enableCancelable()
        }

        // These calls run on every view setup, whichever layout is shown: a reminder two weeks out
        // is scheduled, and the backend is told the initial prompt was displayed.
        ScheduleYBOCSReminderRequest()
        App.mInstance.mProfileRepositoryImpl.setDisplayedYBOCSPrompt(App.mInstance.accessToken, "initial", Callback {  })
    }

    fun navigateToOCDQuiz() {
            // Cleared before dismiss() so that the onDismiss check sees false and only "started"
            // is reported, not "skipped".
            sendInitialPromptDismissed = false
            dismiss()
            // Navigate to the OCD quiz
            val bundle = Bundle()
            bundle.putString("BUNDLE_NAV_DATA", "initial")
            navigator.navigate(this@YBOCSPromptDialog, R.id.OCDQuizFragment, bundle)

            // Send notice to the backend
            App.mInstance.mProfileRepositoryImpl.setInitialYBOCSResponse(App.mInstance.accessToken, "started", Callback {  })
    }

    private fun ScheduleYBOCSReminderRequest () {
        // Adding 2 to WEEK_OF_YEAR moves the current time forward 14 days, rolling into the next
        // year when needed. The result is formatted as ISO 8601 in UTC regardless of the device's
        // time zone.
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.WEEK_OF_YEAR, 2)
        val tz = TimeZone.getTimeZone("UTC")
        val utcTime = formatCalendarToISO8601(calendar, tz)
        // A fresh repository is built from the App's network manager and monitoring on each call,
        // and the empty Callback ignores the outcome.
        val mHierarchyRepositoryImpl = HierarchyRepositoryImpl (App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        mHierarchyRepositoryImpl.setYBOCSSchedule(App.mInstance.accessToken, "Every two weeks", utcTime, Callback {   })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Removing the outside-tap listener keeps the sheet open when the user taps the dimmed
        // area before answering; enableCancelable later installs one that dismisses.
        val touchOutside = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        touchOutside?.setOnClickListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the sheet only after it has become cancelable, so an
        // unanswered question survives a pause.
        if (isUserCancelable) dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer dialog's registration when an older one is destroyed
        // later.
        if (dialogInstance === this) dialogInstance = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Any close while the flag is set reports "skipped"; navigateToOCDQuiz clears the flag
        // first so that a quiz start is not also reported as skipped.
        if (sendInitialPromptDismissed) {
            App.mInstance.mProfileRepositoryImpl.setInitialYBOCSResponse(App.mInstance.accessToken, "skipped", Callback {  })
        }
    }

    private fun show(activity: Activity, builder: Builder?) {
        // The Builder is stored before the checks because onViewCreated reads it once the fragment
        // is shown.
        this.builder = builder

        // Also refuses to show a fragment that is already added, logging the same message.
        if (builder == null || isAdded) {
            Timber.e("YBOCS Prompt Dialog Builder not initialized")
            return
        }

        val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
        this.show(fragmentManager, TAG)
    }

    /**
     * Runs after an answer, or at once when no question is asked. It sets both this class's flag
     * and DialogFragment's isCancelable, then makes taps outside the sheet dismiss it.
     */
    private fun enableCancelable() {
        isUserCancelable = true
        isCancelable = true

        val touchOutside = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        touchOutside?.setOnClickListener { v -> dismiss() }
    }

    private fun setPeekHeight(view: View) {

        // The view's parent must carry CoordinatorLayout.LayoutParams, as the bottom sheet
        // container does, or these casts throw.
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior is BottomSheetBehavior<*>) {
            // Forcing the collapsed state means the peek height set below is the height actually
            // shown.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED

            // Set callback
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)

            // Retrieve dialog's bottom sheet
            val layout = this.dialog!!.findViewById<View>(R.id.layout_dialog) as FrameLayout

            // Create and add global layout listener in order to obtain a height for peekHeight
            val observer = layout.viewTreeObserver
            // The measured height is known only after layout, so a one-shot listener removes
            // itself on the first pass and copies the measured height of layout_dialog into
            // peekHeight. For example, content measuring 600px gives a 600px peek, so the
            // collapsed sheet shows it all.
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val height = layout.measuredHeight
                    behavior.peekHeight = height
                }

            })
        }
    }

    /**
     * Supplies the style that onCreateDialog passes to the BottomSheetDialog through the theme
     * property.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeSalmon
    }

}
