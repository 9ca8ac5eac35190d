/*
 * Shows a bottom sheet reporting a score with its severity text and colour, a recommendation, and,
 * for premium-eligible users, a button that opens the premium screen. Callers fill a Builder with
 * a context and score, then call show(), which creates the dialog, hands it the builder and adds
 * it through the activity's support fragment manager. setupDialog inflates the layout, sizes the
 * sheet, and then calls onViewCreated itself to bind the views from the builder's values. The
 * companion keeps the most recently constructed dialog, and onDestroy clears it. The sheet
 * dismisses itself when the fragment pauses or when it is swiped to hidden.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.UIUtils
import com.belvonix.nocd.utils.getSeverityColor
import com.belvonix.nocd.utils.getSeverityText
import com.belvonix.nocd.utils.navigatePremium
import com.belvonix.nocd.utils.setYBOCSScoreRecommendationDescription

class YBOCSScoreDialog : BottomSheetDialogFragment() {
    private lateinit var builder: Builder
    val TAG = "App"

    /**
     * The context must be an AppCompatActivity, because show() casts it to Activity and the dialog
     * then casts it to AppCompatActivity.
     */
    class Builder(var context: Context) {
        var score = 0

        fun build(): Builder {
            return this
        }

        fun show() {
            val dialog = YBOCSScoreDialog()
            dialog.show(context as Activity, this)
        }
    }

    companion object {
        /**
         * Holds the most recently constructed dialog; both getters throw a NullPointerException
         * through !! when it is null.
         */
        private var instance: YBOCSScoreDialog? = null
        fun getInstance(): YBOCSScoreDialog {
            return instance!!
        }

        fun newInstance(): YBOCSScoreDialog {
            return instance!!
        }
    }

    init {
        // Every construction overwrites instance, so the newest dialog wins.
        instance = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, R.layout.layout_ybocs_score, null)
        dialog.setContentView(view)
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            val displaymetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
            val screenHeight = displaymetrics.heightPixels
            // For a screen 2000 px high, this gives a peek height of 1400 px.
            val maxHeight = (screenHeight * 0.7).toInt()
            val sheetBehavior = behavior
            sheetBehavior.peekHeight = maxHeight
            // Collapsed at this peek height, the sheet opens at 70% of the screen height.
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            sheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        // Views are bound here with the view found by R.id.layout_dialog, and builder must already
        // be assigned, or the lateinit read throws.
        onViewCreated(dialog.findViewById(R.id.layout_dialog), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val button_close: ImageButton = view.findViewById(R.id.btn_close)
        button_close.setOnClickListener {
            dismiss()
        }

        val ybocsScoreText: TextView = view.findViewById(R.id.ybocs_score_title)
        // The remote-config format string receives the severity text first and the numeric score
        // second.
        UIUtils().setTextView(
            ybocsScoreText,
            String.format(
                RemoteConfigUtils().getRemoteConfigString(builder.context, "ybocs_score_title"),
                getSeverityText(
                    if (App.mInstance.ocdDiagnosis) builder.score else -1
                ), builder.score
            )
        )

        ybocsScoreText.setTextColor(getSeverityColor(builder.context, builder.score))

        val ybocsScoreRecommendation: TextView =
            view.findViewById(R.id.ybocs_score_recommendation_description)
        setYBOCSScoreRecommendationDescription(
            builder.context, ybocsScoreRecommendation,
            builder.score
        )

        val button: Button = view.findViewById(R.id.ybocs_score_button)
        // When the user is not eligible, the button keeps whatever visibility the layout gives it.
        if (App.mInstance.premiumEligible) {
            button.visibility = View.VISIBLE
            button.text = builder.context.getString(R.string.ybocs_score_therapist)
            button.setOnClickListener {
                dismiss()
                navigatePremium(NavHostFragment.findNavController(this))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The sheet is dismissed on every pause, so it does not stay open once the host is paused.
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older dialog from clearing the reference to a newer one.
        if (instance === this) instance = null
    }

    private fun show(activity: Activity, builder: Builder) {
        this.builder = builder
        // The isAdded guard keeps the same fragment from being added twice.
        if (!this.isAdded) {
            this.show((activity as AppCompatActivity).supportFragmentManager, TAG)
        }
    }

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet fully away also removes the fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    internal var navigator: Navigator = Navigator()
}
