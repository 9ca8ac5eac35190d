/*
 * Mutable event whose itemID stays 0 unless the second constructor supplies it.
 */
package com.belvonix.nocd.interfaces

class PostEvent(var action: String) {
    var itemID: Int = 0

    constructor(action: String, id: Int) : this(action) {
        itemID = id
    }
}
