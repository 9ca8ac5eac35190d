// Stand-in (stubs/) for the yarolegovich DiscreteScrollView library, written for this app.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A horizontal RecyclerView that snaps one item to the centre and reports scrolls and item changes. */
class DiscreteScrollView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    interface ScrollStateChangeListener<T : RecyclerView.ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    fun interface OnItemChangedListener<T : RecyclerView.ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private val scrollListeners = ArrayList<ScrollStateChangeListener<ViewHolder>>()
    private val itemListeners = ArrayList<OnItemChangedListener<ViewHolder>>()
    private var transitionMillis = 0
    private var current = NO_POSITION
    private var scrolling = false

    init {
        // The list is always horizontal: the XML attributes are not read and there is no
        // setOrientation or item transformer, unlike the library, so items are neither reoriented
        // nor scaled while scrolling.
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun smoothScrollToPosition(rv: RecyclerView, state: State, position: Int) {
                val scroller = object : LinearSmoothScroller(rv.context) {
                    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snap: Int) =
                        (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2

                    override fun calculateTimeForScrolling(dx: Int) =
                        if (transitionMillis > 0) transitionMillis else super.calculateTimeForScrolling(dx)
                }
                scroller.targetPosition = position
                startSmoothScroll(scroller)
            }
        }
        snapHelper.attachToRecyclerView(this)
    }

    fun setItemTransitionTimeMillis(millis: Int) {
        transitionMillis = millis
    }

    fun addScrollStateChangeListener(listener: ScrollStateChangeListener<ViewHolder>) {
        scrollListeners.add(listener)
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        itemListeners.add(listener)
    }

    private fun centreHolder(): ViewHolder? = layoutManager?.let { snapHelper.findSnapView(it) }?.let { getChildViewHolder(it) }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE && !scrolling) {
            scrolling = true
            val holder = findViewHolderForAdapterPosition(current) ?: centreHolder() ?: return
            scrollListeners.forEach { it.onScrollStart(holder, holder.bindingAdapterPosition) }
        } else if (state == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false
            val holder = centreHolder() ?: return
            scrollListeners.forEach { it.onScrollEnd(holder, holder.bindingAdapterPosition) }
            reportItem(holder)
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val next = centreHolder() ?: return
        val view = next.itemView
        val offset = (view.left + view.right) / 2f - width / 2f
        val fraction = if (view.width > 0) (-offset / view.width).coerceIn(-1f, 1f) else 0f
        val old = findViewHolderForAdapterPosition(current)
        scrollListeners.forEach { it.onScroll(fraction, current, next.bindingAdapterPosition, old, next) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!scrolling) post { if (!scrolling) centreHolder()?.let { reportItem(it) } }
    }

    private fun reportItem(holder: ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position == NO_POSITION || position == current) return
        current = position
        itemListeners.forEach { it.onCurrentItemChanged(holder, position) }
    }
}
