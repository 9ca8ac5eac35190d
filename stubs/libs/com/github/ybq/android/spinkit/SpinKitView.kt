// Stand-in (stubs/) for the ybq Android-SpinKit library, written for this app.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The platform's spinning indeterminate progress indicator. */
class SpinKitView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {
    init {
        isIndeterminate = true
    }
}
