/*
 * Describes one OCD type for display: an id, caption, title, description and an optional drawable.
 */
package com.belvonix.nocd.model

import android.graphics.drawable.Drawable

data class TherapyOCDType(
    val id: String,
    val caption: String,
    val title: String,
    val description: String,
    val drawable: Drawable?
)
