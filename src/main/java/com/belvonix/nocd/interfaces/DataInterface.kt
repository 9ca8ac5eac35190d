/*
 * Click callback carrying any non-null payload, with position defaulting to 0.
 */
package com.belvonix.nocd.interfaces

import android.view.View

interface DataInterface {
    fun onClick(view: View?, data: Any, position: Int = 0)
}
