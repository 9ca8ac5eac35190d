/*
 * Click callback passing a non-null view and its integer position.
 */
package com.belvonix.nocd.interfaces

import android.view.View

interface ClickInterface {
    fun onClick(view: View, position: Int)
}
