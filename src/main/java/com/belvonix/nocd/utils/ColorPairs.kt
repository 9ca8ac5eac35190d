/*
 * Lists the wave start and end colour resource pairs and hands them out cyclically by index.
 */
package com.belvonix.nocd.utils

import com.belvonix.nocd.R
import com.belvonix.nocd.model.ColorPair

object ColorPairs {
    val colorPairs = arrayListOf(
        ColorPair(R.color.wave_1_start, R.color.wave_1_end),
        ColorPair(R.color.wave_2_start, R.color.wave_2_end),
        ColorPair(R.color.wave_3_start, R.color.wave_3_end),
    )

    fun getColor(idx: Int): ColorPair {
        // The index wraps: 4 % 3 = 1 gives the second pair, and idx must be non-negative.
        return colorPairs[idx % colorPairs.size]
    }
}
