/*
 * Shows a bottom sheet with four checkbox rows and an action button that is enabled only while all
 * four boxes are checked. Callers fill a Builder with a context and an optional SuccessInterface,
 * then call Builder.show, which creates the fragment, stores the builder and adds the fragment to
 * the activity's fragment manager. The button reports onSuccess, while dismissal, a swipe-away or
 * a pause reports onFailure. The mResultReported flag makes sure at most one of the two callbacks
 * fires. The companion keeps the most recently constructed instance.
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
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.interfaces.SuccessInterface

open class ReassurancePromptDialog : BottomSheetDialogFragment() {

    /**
     * Used as the fragment tag when the dialog is added in show.
     */
    val TAG = App::class.java.simpleName

    companion object {
        /**
         * Set in init for every new object and cleared in onDestroy. newInstance and getInstance
         * both return it and throw a NullPointerException when no instance is alive.
         */
        private var instance: ReassurancePromptDialog? = null
        const val TRIGGER = "TRIGGER"
        const val ALL = "ALL"

        fun newInstance(): ReassurancePromptDialog {
            return instance!!
        }

        fun getInstance(): ReassurancePromptDialog {
            return instance!!
        }
    }

    private lateinit var mBtnAction: Button

    /**
     * Shared by the button handler and reportFailure, so that success and failure are reported at
     * most once in total.
     */
    private var mResultReported = false

    /**
     * The context must be an AppCompatActivity, because the show path casts it first to Activity
     * and then to AppCompatActivity.
     */
    open class Builder(var context: Context) {
        var callbackInterface: SuccessInterface? = null

        fun build(): Builder { return this }

        fun show() {
            ReassurancePromptDialog().show(context as Activity, this)
        }
    }

    private lateinit var builder : Builder

    /**
     * Dragging the sheet fully down hides it, and dismiss then leads to onDismiss, which reports
     * failure.
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, state: Int) {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {}
        }

    internal var navigator = Navigator()

    init {
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemePaleBluePrimary
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.layout_dialog_reassurance_prompt, null)
        dialog.setContentView(contentView)

        // Runs after setContentView, because setPeekHeight reads the content view's parent, and
        // that parent only exists once the content sits in the sheet container.
        setPeekHeight(contentView)

        val bottomSheet = dialog.findViewById<View>(R.id.layout_dialog)

        // The content is set on the dialog directly, so the view setup is triggered by hand
        onViewCreated(bottomSheet, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutCheckbox1 = view.findViewById<LinearLayout>(R.id.layout_reassurance_checkbox_1)
        val layoutCheckbox2 = view.findViewById<LinearLayout>(R.id.layout_reassurance_checkbox_2)
        val layoutCheckbox3 = view.findViewById<LinearLayout>(R.id.layout_reassurance_checkbox_3)
        val layoutCheckbox4 = view.findViewById<LinearLayout>(R.id.layout_reassurance_checkbox_4)
        val checkbox1 = view.findViewById<CheckBox>(R.id.checkbox_1)
        val checkbox2 = view.findViewById<CheckBox>(R.id.checkbox_2)
        val checkbox3 = view.findViewById<CheckBox>(R.id.checkbox_3)
        val checkbox4 = view.findViewById<CheckBox>(R.id.checkbox_4)

        // The list order matches the rows, and verifyCheckBoxList checks every entry.
        val checkBoxList = ArrayList<CheckBox>()
        checkBoxList.add(checkbox1)
        checkBoxList.add(checkbox2)
        checkBoxList.add(checkbox3)
        checkBoxList.add(checkbox4)

        // The whole row acts as the tap target. It toggles its box and then re-evaluates whether
        // the button may be enabled.
        layoutCheckbox1.setOnClickListener {
            checkbox1.isChecked = !checkbox1.isChecked
            verifyCheckBoxList(checkBoxList)
        }

        layoutCheckbox2.setOnClickListener {
            checkbox2.isChecked = !checkbox2.isChecked
            verifyCheckBoxList(checkBoxList)
        }

        layoutCheckbox3.setOnClickListener {
            checkbox3.isChecked = !checkbox3.isChecked
            verifyCheckBoxList(checkBoxList)
        }

        layoutCheckbox4.setOnClickListener {
            checkbox4.isChecked = !checkbox4.isChecked
            verifyCheckBoxList(checkBoxList)
        }

        mBtnAction = view.findViewById(R.id.btn_action)
        // The flag is set before dismiss, so reportFailure in onDismiss returns early and only
        // onSuccess fires. Disabling the button blocks a second tap.
        mBtnAction.setOnClickListener {
            mBtnAction.isEnabled = false
            mResultReported = true
            dismiss()
            builder.callbackInterface?.onSuccess()
        }
    }

    /**
     * Leaving the screen closes the dialog and reports failure unless a result was already sent.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
        reportFailure()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        reportFailure()
    }

    /**
     * Only the first call after a result is pending does anything, and later calls return
     * immediately.
     */
    private fun reportFailure() {
        if (mResultReported) return
        mResultReported = true
        this.builder.callbackInterface?.onFailure()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer dialog's reference when an older one is destroyed after
        // it.
        if (instance === this) instance = null
    }

    private fun show(activity: Activity, builder: ReassurancePromptDialog.Builder) {

        this.builder = builder

        // Skips adding the fragment if it is already attached, so the same object is not added
        // twice.
        if (!isAdded) {
            show(
                (activity as AppCompatActivity).supportFragmentManager,
                TAG)
        }
    }

    /**
     * Stops at the first unchecked box. For example, the states checked, checked, unchecked,
     * checked disable the button and return false at the third entry, and only four checked boxes
     * enable it.
     */
    private fun verifyCheckBoxList(checkBoxList: ArrayList<CheckBox>): Boolean {
        checkBoxList.forEach { checkbox ->
            if (checkbox.isChecked.not()) {
                mBtnAction.isEnabled = false
                return false
            }
        }
        mBtnAction.isEnabled = true
        return true
    }

    /**
     * Opens the sheet collapsed and registers the hide callback. After the first layout pass it
     * sets the peek height to the sheet's measured height, so the collapsed state shows the whole
     * content. The listener removes itself, so this runs once.
     */
    private fun setPeekHeight(view: View) {
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            val layout: FrameLayout = dialog!!.findViewById(R.id.layout_dialog)
            val vto = layout.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    behavior.peekHeight = layout.measuredHeight
                }
            })
        }
    }
}
