/*
 * Holds a callback taking any value, which CallbackWrapper.applyMock invokes with a canned
 * response.
 */
package com.belvonix.nocd.repository

class CallbackMock<S>(val call: (Any) -> Unit = {}) {

}
