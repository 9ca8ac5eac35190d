// Stand-in (stubs/) for the armcha ElasticView library, written for this app.
package io.armcha.elasticview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

/** A CardView that shrinks a little while pressed and springs back when released. */
class ElasticView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    private var restX = 1f
    private var restY = 1f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                restX = scaleX
                restY = scaleY
                animate().scaleX(restX * 0.9f).scaleY(restY * 0.9f).setDuration(150).start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                animate().scaleX(restX).scaleY(restY).setDuration(150).start()
        }
        return super.dispatchTouchEvent(event)
    }
}
