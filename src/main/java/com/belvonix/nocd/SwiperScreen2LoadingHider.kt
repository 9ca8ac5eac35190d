package com.belvonix.nocd

import android.view.View
import android.widget.FrameLayout

/**
 * Hides the loading layout once the second swiper resource is ready.
 */
internal class SwiperScreen2LoadingHider(private val loadingLayout: FrameLayout) : () -> Unit {
    /**
     * Setting GONE is idempotent, so repeated calls do no harm.
     */
    override fun invoke() {
        loadingLayout.visibility = View.GONE
    }
}
