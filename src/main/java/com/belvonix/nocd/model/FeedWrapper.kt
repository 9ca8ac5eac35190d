/*
 * Holds one feed page as mutable fields: its entries, paging cursors, layout id and refresh flag.
 */
package com.belvonix.nocd.model

data class FeedWrapper(var refresh_required: Boolean = false,
                       var layout_id: String = "",
                       var cursors: List<FeedCursor> = ArrayList(),
                       var data: List<Feed> = ArrayList()) {
    constructor(data: List<Feed>) : this() {
        this.data = data
    }
}
