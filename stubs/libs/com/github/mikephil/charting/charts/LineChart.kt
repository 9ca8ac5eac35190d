// Stand-in (stubs/) for the MPAndroidChart library, written for this app.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/** Draws its line data sets on a Canvas, with a left y axis, a bottom x axis and filled areas. */
class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val dp = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11 * dp }
    private var drawGridBackground = false
    private var scaleEnabled = true
    private var pinchZoom = false
    private var touchEnabled = true
    var isDragEnabled = true
    val description = Description()
    val legend = Legend()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
        invalidate()
    }

    private fun label(v: Float) = if (v == Math.round(v).toFloat()) Math.round(v).toString() else "%.1f".format(v)

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        val points = sets.flatMap { it.entries }
        if (points.isEmpty()) return
        var yMin = if (axisLeft.minSet) axisLeft.axisMinimum else points.minOf { it.y }
        var yMax = if (axisLeft.maxSet) axisLeft.axisMaximum else points.maxOf { it.y }
        if (yMax <= yMin) yMax = yMin + 1
        val xMin = points.minOf { it.x }
        val xMax = points.maxOf { it.x }.let { if (it > xMin) it else xMin + 1 }
        val outside = axisLeft.isEnabled && axisLeft.position == YAxis.YAxisLabelPosition.OUTSIDE_CHART
        val left = paddingLeft + (if (outside) paint.measureText(label(yMax)) + 8 * dp else 0f) + 6 * dp
        val right = width - paddingRight - 8 * dp
        val top = paddingTop + 8 * dp
        val bottom = height - paddingBottom - (if (xAxis.isEnabled) paint.textSize + 8 * dp else 8 * dp)
        fun px(x: Float) = left + (x - xMin) / (xMax - xMin) * (right - left)
        fun py(y: Float) = bottom - (y - yMin) / (yMax - yMin) * (bottom - top)

        if (drawGridBackground) {
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(240, 240, 240)
            canvas.drawRect(left, top, right, bottom, paint)
        }
        paint.strokeWidth = dp
        if (axisLeft.isEnabled) {
            for (i in 0 until axisLeft.labelCount) {
                val v = yMin + (yMax - yMin) * i / (axisLeft.labelCount - 1)
                if (axisLeft.drawGridLines) {
                    paint.color = Color.LTGRAY
                    canvas.drawLine(left, py(v), right, py(v), paint)
                }
                paint.color = axisLeft.textColor
                paint.textAlign = if (outside) Paint.Align.RIGHT else Paint.Align.LEFT
                canvas.drawText(label(v), if (outside) left - 6 * dp else left + 4 * dp, py(v) + paint.textSize / 3, paint)
            }
            paint.color = axisLeft.axisLineColor
            canvas.drawLine(left, top, left, bottom, paint)
        }
        if (xAxis.isEnabled) {
            val step = if (xAxis.isGranularityEnabled) xAxis.granularity.coerceAtLeast((xMax - xMin) / 20) else (xMax - xMin) / 5
            val y = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) bottom + paint.textSize + 4 * dp else top - 4 * dp
            paint.textAlign = Paint.Align.CENTER
            var x = xMin
            while (x <= xMax + step / 1000) {
                if (xAxis.drawGridLines) {
                    paint.color = Color.LTGRAY
                    canvas.drawLine(px(x), top, px(x), bottom, paint)
                }
                paint.color = xAxis.textColor
                canvas.drawText(label(x), px(x), y, paint)
                x += step
            }
        }
        sets.forEach { drawSet(canvas, it, ::px, ::py) }
    }

    private fun drawSet(canvas: Canvas, set: LineDataSet, px: (Float) -> Float, py: (Float) -> Float) {
        val entries = set.entries.sortedBy { it.x }
        val path = Path()
        path.moveTo(px(entries[0].x), py(entries[0].y))
        for (i in 1 until entries.size) {
            val (x0, y0) = px(entries[i - 1].x) to py(entries[i - 1].y)
            val (x1, y1) = px(entries[i].x) to py(entries[i].y)
            if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                val d = (x1 - x0) * set.cubicIntensity * 2
                path.cubicTo(x0 + d, y0, x1 - d, y1, x1, y1)
            } else path.lineTo(x1, y1)
        }
        if (set.drawFilled) {
            val fillY = py(set.fillFormatter?.getFillLinePosition(set, this) ?: axisLeft.axisMinimum)
            val fill = Path(path)
            fill.lineTo(px(entries.last().x), fillY)
            fill.lineTo(px(entries[0].x), fillY)
            fill.close()
            paint.style = Paint.Style.FILL
            paint.color = set.color
            paint.alpha = 85
            canvas.drawPath(fill, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.color = set.color
        paint.strokeWidth = set.lineWidth * dp
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        for (e in entries) {
            paint.color = set.circleColor
            canvas.drawCircle(px(e.x), py(e.y), set.circleRadius * dp, paint)
            paint.color = set.circleHoleColor
            canvas.drawCircle(px(e.x), py(e.y), set.circleHoleRadius * dp, paint)
            if (set.drawValues) {
                paint.color = set.color
                canvas.drawText(label(e.y), px(e.x), py(e.y) - set.circleRadius * dp - 2 * dp, paint)
            }
        }
    }
}
