/*
 * Shows a Material bottom sheet whose layout and text are chosen by the Builder's style string.
 * Builder.show creates a new fragment, hands it the builder and adds it to the activity's fragment
 * manager. When the dialog is built, setupDialog inflates the layout for that style and sets the
 * sheet to open at 70% of the screen height, collapsed. It then calls onViewCreated itself to wire
 * the close button and fill the text. A companion field holds the most recently constructed
 * instance, and the sheet dismisses itself on pause or when swiped hidden.
 */
package com.belvonix.nocd.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator

open class BottomSheetGenericDialog : BottomSheetDialogFragment() {

    /**
     * Used as the fragment transaction tag when the sheet is added.
     */
    val TAG = "App"

    /**
     * Set only by the private show before the fragment is added, so setupDialog and onViewCreated
     * can read it only when shown through Builder.show.
     */
    private lateinit var builder: Builder

    companion object {

        const val TRIGGER = "TRIGGER"

        private var instance: BottomSheetGenericDialog? = null

        /**
         * Returns the last constructed instance rather than creating one, and throws if none is
         * currently held.
         */
        fun newInstance(): BottomSheetGenericDialog {
            return instance!!
        }

        fun getInstance(): BottomSheetGenericDialog {
            return instance!!
        }
    }

    init {
        // Every construction overwrites the shared reference, so the newest fragment is the one
        // returned.
        instance = this
    }

    internal var navigator = Navigator()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme passed here comes from the getTheme override below.
        return BottomSheetDialog(requireContext(), theme)
    }

    // set the style of the dialog to one of the style files
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeSalmon
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // This is the context given to the Builder, expected to be an Activity.
        val context = builder.context

        // init from layout
        var layout: View = View(context)

        // Only TRIGGER has a layout; any other style keeps the blank view created above.
        when (builder.style) {
            TRIGGER -> layout =
                View.inflate(this.context, R.layout.layout_dialog_trigger_info, null)

        }


        dialog.setContentView(layout)

        // After setContentView, the layout's parent is the sheet container inside a
        // CoordinatorLayout, so its params carry the BottomSheetBehavior.
        val layoutParams = (layout.parent as View)
            .layoutParams as (CoordinatorLayout.LayoutParams)

        // set the peek height, state and callback of the bottom sheet
        layoutParams.behavior?.let {
            if (it is BottomSheetBehavior<*>) {
                val displayMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // For a 2000 px tall display, the peek height is 1400 px; if there is no activity,
                // the metrics stay zero and the peek height is 0.
                it.peekHeight = (displayMetrics.heightPixels * 0.7).toInt()
                it.state = BottomSheetBehavior.STATE_COLLAPSED
                it.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            }
        }

        // onViewCreated is called by hand here with the inflated content's root, looked up by id
        // in the dialog.
        onViewCreated(dialog.findViewById(R.id.layout_dialog), null)

    }

    // handles the close button click and dynamic content, after initialization
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dismiss() }

        // These view ids exist only in the TRIGGER layout inflated in setupDialog, so both
        // switches must stay in step.
        when (builder.style) {
            TRIGGER -> {
                val trigger_prompt_description = view.findViewById<TextView>(R.id.trigger_prompt_description)
                trigger_prompt_description.text =
                    builder.context.getText(R.string.trigger_prompt_description)

                val trigger_prompt_description_2 = view.findViewById<TextView>(R.id.trigger_prompt_description_2)
                trigger_prompt_description_2.text =
                    builder.context.getText(R.string.trigger_prompt_description_2)

            }

        }


    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the sheet instead of keeping it across pause and resume.
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older fragment from clearing a newer instance's reference.
        if (instance === this) instance = null
    }

    private fun show(activity: Activity, builder: Builder) {
        this.builder = builder
        // The isAdded check prevents adding the same fragment twice, and the cast requires an
        // AppCompatActivity.
        if (!this.isAdded) this.show(
            (activity as AppCompatActivity).supportFragmentManager,
            TAG
        )
    }

    // handles the behavior of the bottom sheet
    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                }
                // dismiss the bottom sheet if the state is hidden
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                else -> {
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    open class Builder(var context: Context) {

        var style: String = TRIGGER

        fun show() {
            // Each call builds a fresh fragment, so repeated calls can stack separate sheets.
            BottomSheetGenericDialog().show(context as Activity, build())
        }

        fun build(): Builder {
            return this
        }

    }
}
