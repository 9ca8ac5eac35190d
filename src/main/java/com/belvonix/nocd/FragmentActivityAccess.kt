package com.belvonix.nocd

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The activity the fragment is attached to, or null while detached.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
