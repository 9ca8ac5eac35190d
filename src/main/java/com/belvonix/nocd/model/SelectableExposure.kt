/*
 * Wraps an Exposure with two selection flags so it can be parcelled; equals and hashCode look only
 * at the Exposure and ignore both flags.
 */
package com.belvonix.nocd.model

import android.os.Parcelable
import com.belvonix.nocd.repository.Exposure
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectableExposure(
    var exposure: Exposure = Exposure(),
    var selected: Boolean = false,
    var radioSelected: Boolean = false
): Parcelable
{
    override fun equals(other: Any?) = (other == exposure)

    override fun hashCode(): Int {
        return exposure.hashCode()
    }
}
