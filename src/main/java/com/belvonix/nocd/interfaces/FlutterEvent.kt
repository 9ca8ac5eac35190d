/*
 * Mutable event holding an action plus message, data and id, which start as empty, null and 0.
 */
package com.belvonix.nocd.interfaces

class FlutterEvent(var action: String = "") {
    var message: String = ""
    var data: Any? = null
    var id: Int = 0

    constructor(action: String = "", id: Int = 0) : this(action) {
        this.id = id
    }

    constructor(action: String = "", message: String = "") : this(action) {
        this.message = message
    }

    /**
     * Delegates to the action-and-message constructor, so message is set before data and id stays
     * 0.
     */
    constructor(action: String = "", message: String = "", data: Any? = null) : this(action, message) {
        this.data = data
    }
}
