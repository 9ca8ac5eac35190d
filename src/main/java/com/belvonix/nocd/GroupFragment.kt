/*
 * Stores the application context on creation and throws via !! if there is no activity; it defines
 * no view.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

class GroupFragment : Fragment() {
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
    }

}
