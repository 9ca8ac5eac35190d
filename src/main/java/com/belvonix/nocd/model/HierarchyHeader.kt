/*
 * Holds a required title and subtitle for a header entry.
 */
package com.belvonix.nocd.model

data class HierarchyHeader(val title: String, val subtitle: String)
