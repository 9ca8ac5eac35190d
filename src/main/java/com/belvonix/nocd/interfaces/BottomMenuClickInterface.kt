/*
 * Click callback passing a possibly null view and a string id.
 */
package com.belvonix.nocd.interfaces

import android.view.View

interface BottomMenuClickInterface {
    fun onClick(view: View?, id: String)
}
