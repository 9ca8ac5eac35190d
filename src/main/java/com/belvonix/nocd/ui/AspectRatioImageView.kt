/*
 * An image view that sizes itself to its drawable's proportions within the space offered, or to a
 * preset width-to-height ratio while no drawable is set.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView : AppCompatImageView {
    /**
     * Width divided by height, used to reserve space before an image arrives; 0.0 means no
     * reservation.
     */
    var aspectRatio = 0.0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (isInEditMode && drawable == null) { // No image, just show in preview
            val w = MeasureSpec.getSize(widthMeasureSpec)
            // Layout-preview placeholder: a 500-pixel width gives a height of 340.
            val h = (w * 0.68).toInt()
            setMeasuredDimension(w, h)
        } else {
            if (drawable == null) {
                if (aspectRatio != 0.0) {
                    // space for image is allocated, but no image received yet
                    val w = MeasureSpec.getSize(widthMeasureSpec)
                    // For example, aspectRatio 1.5 and a width of 600 reserve a height of 400.
                    setMeasuredDimension(w, (w / aspectRatio).toInt())
                } else {
                    super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
                }
            } else {
                val intrinsicHeight = drawable.intrinsicHeight
                val intrinsicWidth = drawable.intrinsicWidth
                var width = MeasureSpec.getSize(widthMeasureSpec)
                var height = MeasureSpec.getSize(heightMeasureSpec)
                val targetRatio = if (intrinsicHeight > 0) intrinsicWidth.toDouble() / intrinsicHeight.toDouble() else 0.0
                val mvpRatio = if (height > 0) width.toDouble() / height.toDouble() else 0.0
                // Images that are wider than, or as wide as, the offered space keep the offered
                // width: a 400x200 drawable in 300x300 becomes 300x150, while a 200x400 one keeps
                // height 300 and gets width 150. An offered height of zero makes mvpRatio 0, so
                // this width branch is taken.
                if (targetRatio >= mvpRatio) {
                    height = intrinsicHeight * width / intrinsicWidth
                } else {
                    width = intrinsicWidth * height / intrinsicHeight
                }
                setMeasuredDimension(width, height)
            }
        }
    }
}
