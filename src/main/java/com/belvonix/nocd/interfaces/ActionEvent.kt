/*
 * Immutable event value carrying an action string plus two optional payloads.
 */
package com.belvonix.nocd.interfaces

data class ActionEvent(val action: String, val data: Any? = null, val data2: Any? = null)
