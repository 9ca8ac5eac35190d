/*
 * Lock, show and hide hooks, each an empty default that implementers may override.
 */
package com.belvonix.nocd.interfaces

interface PasscodeInterface {

    fun lock() {}

    fun show() {}

    fun hide() {}
}
