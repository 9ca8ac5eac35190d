/*
 * Holds one onboarding page: its image, caption and caption color, title, description and metric
 * name.
 */
package com.belvonix.nocd.model

data class Onboarding(
        val image: Int,
        val caption: String,
        val captionColor: Int,
        val title: String,
        val description: String,
        val metricName: String
)
