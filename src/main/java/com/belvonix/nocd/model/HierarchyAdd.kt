/*
 * Pairs a type string with two untyped payloads, each defaulting to empty or null.
 */
package com.belvonix.nocd.model

data class HierarchyAdd(val type: String = "", val data: Any? = null, val data2: Any? = null)
