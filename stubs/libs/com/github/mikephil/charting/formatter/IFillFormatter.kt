// Stand-in (stubs/) for the MPAndroidChart library, written for this app.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet

/** Gives the y value down to which a filled data set's area is drawn. */
fun interface IFillFormatter {
    fun getFillLinePosition(dataSet: LineDataSet, chart: LineChart): Float
}
