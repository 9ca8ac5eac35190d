/*
 * Shows a tab's completion state in an inflated layout: a check icon once the tab is completed,
 * otherwise a progress text. A disabled tab changes nothing.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.belvonix.nocd.databinding.LayoutCompletedIndicatorBinding
import com.belvonix.nocd.repository.OnboardingEntryTab

class CustomCompletedIndicator : FrameLayout {

    private lateinit var mContext: Context
    /**
     * Inflated and attached to this view while the property initializer runs, after the super
     * constructor, so the binding exists before init and before any setProgress call.
     */
    val itemBinding = LayoutCompletedIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        this.mContext = context
        clipChildren = false
    }

    /**
     * An enabled, incomplete tab with null progress leaves both views as they were.
     */
    fun setProgress(data: OnboardingEntryTab, progress: String?) {
        if (!data.enabled)
            return

        if (data.completed) {
            itemBinding.iconComplete.visibility = View.VISIBLE
            itemBinding.textPercentage.visibility = View.GONE
            return
        }
        if (progress != null) {
            itemBinding.iconComplete.visibility = View.GONE
            itemBinding.textPercentage.visibility = View.VISIBLE
            itemBinding.textPercentage.text = progress
        }
    }
}
