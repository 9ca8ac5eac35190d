/*
 * Wraps a Trigger with two selection flags so it can be parcelled; equals and hashCode look only
 * at the Trigger and ignore both flags.
 */
package com.belvonix.nocd.model

import android.os.Parcelable
import com.belvonix.nocd.repository.Trigger
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectableTrigger(
    var trigger: Trigger = Trigger(),
    var selected: Boolean = false,
    var radioSelected: Boolean = false
): Parcelable
{
    override fun equals(other: Any?) = (other == trigger)

    override fun hashCode(): Int {
        return trigger.hashCode()
    }
}
