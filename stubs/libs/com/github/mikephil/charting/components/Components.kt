// Stand-in (stubs/) for the MPAndroidChart library, written for this app.
package com.github.mikephil.charting.components

import android.graphics.Color

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    internal var drawGridLines = true
    internal var labelCount = 6
    internal var minSet = false
    internal var maxSet = false
    var textColor = Color.BLACK
    var axisLineColor = Color.GRAY
    var isGranularityEnabled = false
    var granularity = 1f
    var axisMinimum = 0f
        set(value) {
            field = value
            minSet = true
        }
    var axisMaximum = 0f
        set(value) {
            field = value
            maxSet = true
        }

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    /** Draws count labels (and grid lines) evenly from the minimum to the maximum. */
    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    var position = YAxisLabelPosition.OUTSIDE_CHART
}
