package com.belvonix.nocd.model

/**
 * Every field has a default, so Audio() builds an empty record.
 */
data class Audio(
        var _id: Int = 0,
        var assetID: String = "",
        var exposureID : String = "",
        var path : String = "",
        var uploaded : Boolean = false,
        var deleted : Boolean = false
)
