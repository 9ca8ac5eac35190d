/*
 * Pairs a type code and an id with arbitrary optional data.
 */
package com.belvonix.nocd.model

data class HierarchyWrapper(val type: Int = 0, val id: String = "", val data: Any? = null)
