// Stand-in (stubs/) for the diegodobelo expanding-view library, written for this app.
package com.diegodobelo.expandingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView

/** A scrolling column of ExpandingItems. */
class ExpandingList(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Inflates the layout (its root must be an ExpandingItem), appends it and returns it. */
    fun createNewItem(layoutId: Int): ExpandingItem {
        val item = LayoutInflater.from(context).inflate(layoutId, column, false) as ExpandingItem
        column.addView(item)
        return item
    }
}
