package com.belvonix.nocd.model

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A text-only tab of the premium products tab layout.
 */
class TabEntity(private val label: String) : CustomTabEntity {
    override fun getTabTitle(): String = label

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
