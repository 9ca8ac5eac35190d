// Stand-in (stubs/) for the apptik MultiView layoutmanagers library, written for this app.
package io.apptik.multiview.layoutmanagers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

/** A LinearLayoutManager whose items each take the full length of the list, like pages. */
class ViewPagerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val lp = child.layoutParams
        if (orientation == HORIZONTAL) lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        else lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
