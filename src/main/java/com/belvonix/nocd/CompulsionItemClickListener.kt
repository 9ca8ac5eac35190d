/*
 * Answers DataInterface item clicks by doing nothing with the view, data or position.
 */
package com.belvonix.nocd

import android.view.View
import com.belvonix.nocd.interfaces.DataInterface

class CompulsionItemClickListener : DataInterface {
    override fun onClick(child: View?, data: Any, pos: Int) {
    }
}
