// Stand-in (stubs/) for the beloo ChipsLayoutManager library, written for this app.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** Lays its children out left to right in rows, starting a new row when one is full. */
class ChipsLayoutManager private constructor() : RecyclerView.LayoutManager() {

    class Builder internal constructor() {
        fun build() = ChipsLayoutManager()
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
