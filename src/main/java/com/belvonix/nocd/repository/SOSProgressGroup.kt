/*
 * Holds a list of SOS episodes; it is not Parcelable itself.
 */
package com.belvonix.nocd.repository

data class SOSProgressGroup(
        val progress: List<SOSEpisode> = ArrayList()
)
