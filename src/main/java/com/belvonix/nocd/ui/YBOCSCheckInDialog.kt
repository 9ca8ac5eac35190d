/*
 * Shows a bottom sheet that first asks an optional yes/no diagnosis question and then shows a
 * check-in reminder that routes to the quiz or the quiz list. Callers set up a Builder and call
 * its show(), which creates the fragment, hands it the builder and adds it to the activity's
 * fragment manager. setupDialog inflates the layout and calls onViewCreated itself. The sheet
 * starts non-cancelable and can only be dismissed by the user once the reminder screen is reached.
 * Profile repository calls record the diagnosis and that the prompt was shown, and on each
 * dismissal whether the prompt was skipped or started.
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
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.UIUtils
import timber.log.Timber

class YBOCSCheckInDialog : BottomSheetDialogFragment() {
    private var builder: Builder? = null
    /**
     * Set only by enableCancelable; until then, hiding the sheet and pausing the fragment do not
     * dismiss it.
     */
    private var isUserCancelable = false
    /**
     * Decides what onDismiss reports: true reports "skipped" and false reports "started". It is
     * set once the reminder screen appears, and either reminder button clears it before
     * dismissing.
     */
    private var sendInitialPromptDismissed = false
    val TAG = "App"

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, newState: Int) {
            // Dragging the sheet closed dismisses the fragment only after it became cancelable;
            // earlier, a hidden state leaves the fragment in place.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isUserCancelable) {
                dismiss()
            }
        }

        override fun onSlide(view: View, slideOffset: Float) {}
    }

    internal var navigator: Navigator = Navigator()

    /**
     * Each new instance replaces the one held by the companion, so getInstance returns the most
     * recently constructed dialog.
     */
    init {
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blocks back-press and outside-touch dismissal until enableCancelable turns it back on.
        setCancelable(false)
        return BottomSheetDialog(requireContext(), theme)
    }


    /**
     * The layout is inflated here instead of in onCreateView, so onViewCreated is called by hand
     * with the layout_dialog view as its root.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView: View = View.inflate(context, R.layout.layout_dialog_ybocs_check_in, null)
        dialog.setContentView(contentView)
        setPeekHeight(contentView)
        val layoutDialog = dialog.findViewById<View>(R.id.layout_dialog)
        onViewCreated(layoutDialog, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // builder is only assigned by the private show(), so an instance created any other way
        // closes at once.
        if (builder == null) {
            dismiss()
            return
        }
        val builder: Builder = builder!!
        val diagnosisContainer = view.findViewById<View>(R.id.layout_dialog_ybocs_diagnosis)
        val reminderContainer = view.findViewById<View>(R.id.layout_dialog_ybocs_reminder)
        val btnClose: ImageButton = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener { dismiss() }

        val diagnosisTitle =
            view.findViewById<TextView>(R.id.ybocs_diagnosis_title)
        val diagnosisYesButton = view.findViewById<Button>(R.id.ybocs_diagnosis_button_yes)
        val diagnosisNoButton = view.findViewById<Button>(R.id.ybocs_diagnosis_button_no)
        UIUtils().setTextView(
            diagnosisTitle,
            RemoteConfigUtils().getRemoteConfigString(builder.context, "ybocs_diagnosis_title")
        )
        UIUtils().setButton(
            diagnosisYesButton,
            RemoteConfigUtils().getRemoteConfigString(builder.context, "ybocs_diagnosis_button_yes")
        )
        UIUtils().setButton(
            diagnosisNoButton,
            RemoteConfigUtils().getRemoteConfigString(builder.context, "ybocs_diagnosis_button_no")
        )

        // Yes and No differ only in the boolean saved locally and sent to the profile. Both switch
        // to the reminder, allow dismissal and remeasure the peek height, because the visible
        // content changed.
        diagnosisYesButton.setOnClickListener {
            showReminderScreen(diagnosisContainer, reminderContainer, btnClose)
            enableCancelable()
            setPeekHeight(view)

            //PROFILE
            App.mInstance.saveOCDDiagnosis(true)
            App.mInstance.mProfileRepositoryImpl.setDiagnosis(App.mInstance.accessToken, true,
                Callback { })

            // The session counts as skipped unless a reminder button is pressed afterward.
            sendInitialPromptDismissed = true
        }
        diagnosisNoButton.setOnClickListener {
            showReminderScreen(diagnosisContainer, reminderContainer, btnClose)
            enableCancelable()
            setPeekHeight(view)

            //PROFILE
            App.mInstance.saveOCDDiagnosis(false)
            App.mInstance.mProfileRepositoryImpl.setDiagnosis(App.mInstance.accessToken, false,
                Callback { })

            sendInitialPromptDismissed = true
        }

        val checkInTitle = view.findViewById<TextView>(R.id.ybocs_check_in_title)
        val checkInDescription = view.findViewById<TextView>(R.id.ybocs_check_in_description)
        val checkInButton = view.findViewById<Button>(R.id.ybocs_check_in_button)
        val checkInButtonCancel = view.findViewById<Button>(R.id.ybocs_check_in_button_cancel)
        UIUtils().setTextView(
            checkInTitle,
            RemoteConfigUtils().getRemoteConfigString(builder.context, "ybocs_check_in_title")
        )
        UIUtils().setTextView(
            checkInDescription,
            RemoteConfigUtils().getRemoteConfigString(
                builder.context,
                "ybocs_check_in_description"
            )
        )
        UIUtils().setButton(
            checkInButton,
            RemoteConfigUtils().getRemoteConfigString(builder.context, "ybocs_check_in_button")
        )
        UIUtils().setButton(
            checkInButtonCancel,
            RemoteConfigUtils().getRemoteConfigString(
                builder.context,
                "ybocs_check_in_button_cancel"
            )
        )

        // The sheet is dismissed before navigating, and the quiz receives "subsequent" under
        // BUNDLE_NAV_DATA.
        checkInButton.setOnClickListener {
            sendInitialPromptDismissed = false
            dismiss()
            val bundle = Bundle()
            bundle.putString(
                "BUNDLE_NAV_DATA",
                "subsequent"
            )
            navigator.navigate(this, R.id.OCDQuizFragment, bundle)
        }
        checkInButtonCancel.setOnClickListener {
            sendInitialPromptDismissed = false
            dismiss()
            navigator.navigate(this, R.id.OCDQuizListFragment)
        }
        // With no diagnosis prompt, the reminder is shown at once. The peek height set up in
        // setupDialog is measured on a later layout pass, so it already sees this screen.
        if (!builder.showDiagnosisPrompt) {
            sendInitialPromptDismissed = true
            showReminderScreen(diagnosisContainer, reminderContainer, btnClose)
            enableCancelable()
        }

        //PROFILE
        App.mInstance.mProfileRepositoryImpl.setDisplayedYBOCSPrompt(App.mInstance.accessToken, "subsequent",
            Callback { })
    }

    /**
     * The companion reference is cleared only if it still points here, so a newer dialog's
     * registration survives this one's destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
    }

    /**
     * Once cancelable, leaving the screen closes the sheet. Before that, it stays through pause
     * and resume.
     */
    override fun onPause() {
        super.onPause()
        if (isUserCancelable) {
            dismiss()
        }
    }

    /**
     * Every dismissal reports once, whether it came from the close button, a drag, an outside
     * touch, onPause or a reminder button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        //PROFILE
        App.mInstance.mProfileRepositoryImpl.setSubsequentYBOCSResponse(App.mInstance.accessToken, if (sendInitialPromptDismissed) "skipped" else "started",
            Callback { })
    }

    /**
     * Nothing is shown, and an error is logged, when the builder is null or this fragment is
     * already added.
     */
    private fun show(activity: Activity, builder: Builder?) {
        this.builder = builder
        if (builder != null && !this.isAdded) {
            this.show((activity as AppCompatActivity).supportFragmentManager, TAG)
        } else {
            Timber.e("YBOCS Check In Dialog Builder not initialized")
        }
    }

    private fun showReminderScreen(
        diagnosisContainer: View,
        reminderContainer: View,
        btnClose: ImageButton
    ) {
        diagnosisContainer.visibility = View.GONE
        reminderContainer.visibility = View.VISIBLE
        btnClose.visibility = View.VISIBLE
    }

    /**
     * Both this class's flag and DialogFragment's isCancelable are set, and a tap on the sheet's
     * outside-touch view also dismisses.
     */
    private fun enableCancelable() {
        isUserCancelable = true
        isCancelable = true
        val touchOutsideView = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        touchOutsideView?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * contentView's parent must carry CoordinatorLayout.LayoutParams, or the cast throws. The
     * sheet is collapsed, and after the next layout the peek height becomes layout_dialog's
     * measured height. The listener removes itself, so it runs once per call. Each call adds a new
     * one-time listener.
     */
    private fun setPeekHeight(contentView: View) {
        val parent = contentView.parent as View
        val params =
            (parent.layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            val layoutDialog: FrameLayout = dialog!!.findViewById(R.id.layout_dialog)
            layoutDialog.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutDialog.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val dialogHeight = layoutDialog.measuredHeight
                    behavior.setPeekHeight(dialogHeight)
                }
            })
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeSalmon
    }

    companion object {
        /**
         * Holds the most recently constructed dialog until it is destroyed; newInstance and
         * getInstance throw NullPointerException if none is currently held.
         */
        private var instance: YBOCSCheckInDialog? = null

        /**
         * No new dialog is built: this returns the held instance, just as getInstance does, and
         * throws when none is held.
         */
        fun newInstance(): YBOCSCheckInDialog {
            return instance!!
        }

        fun getInstance(): YBOCSCheckInDialog {
            return instance!!
        }
    }

    /**
     * The context must be an AppCompatActivity, because show casts it to one. build returns the
     * same Builder unchanged.
     */
    open class Builder(context: Context) {
        var showDiagnosisPrompt = false
        var context: Context = context

        fun build(): Builder {
            return this
        }

        fun show() {
            // Constructing the fragment registers it in the companion through init before it is
            // shown.
            val dialog = YBOCSCheckInDialog()
            dialog.show(this.context as Activity, this)
        }
    }
}
