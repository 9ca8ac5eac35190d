// Stand-in (stubs/) for the MPAndroidChart library, written for this app.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.IFillFormatter

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    internal var circleColor = Color.BLUE
    internal var circleHoleColor = Color.WHITE
    internal var drawValues = true
    internal var drawFilled = false
    internal var fillFormatter: IFillFormatter? = null
    var mode = Mode.LINEAR
    var cubicIntensity = 0.2f
    var lineWidth = 1f
    var circleRadius = 4f
    var circleHoleRadius = 2f
    var color = Color.BLUE
    var highLightColor = Color.YELLOW

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setCircleHoleColor(color: Int) {
        circleHoleColor = color
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    fun setDrawFilled(filled: Boolean) {
        drawFilled = filled
    }

    fun setFillFormatter(formatter: IFillFormatter) {
        fillFormatter = formatter
    }
}

/**
 * Keeps the data sets as given; unlike MPAndroidChart's LineData, it works out no minimum or
 * maximum of their values.
 */
class LineData(vararg dataSets: LineDataSet) {
    val dataSets = dataSets.toList()
}
