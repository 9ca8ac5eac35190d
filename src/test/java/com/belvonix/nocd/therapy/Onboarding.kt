package com.belvonix.nocd.therapy

import android.view.View
import android.widget.AdapterView
import com.belvonix.nocd.TestBackend

/** Picks the list row showing text, as a tap on it would (the list's item-click listener). */
fun SignedIn.pick(text: String) {
    TestBackend.waitFor { view(text) != null }
    var row: View = view(text)!!
    while (row.parent !is AdapterView<*>) row = row.parent as View
    val list = row.parent as AdapterView<*>
    val pos = list.getPositionForView(row)
    list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
    TestBackend.waitFor { true }
}
