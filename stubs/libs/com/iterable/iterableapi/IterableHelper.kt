// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

class IterableHelper {
    interface IterableActionHandler {
        fun execute(data: String?)
    }
}
