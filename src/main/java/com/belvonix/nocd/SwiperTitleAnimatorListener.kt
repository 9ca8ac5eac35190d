package com.belvonix.nocd

import android.animation.Animator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import kotlin.jvm.internal.Ref

/**
 * AnimatorListener for the swiper title image animation.
 *
 * When the animation ends and a title image remains at the current index,
 * resets the view position and loads that image using a crossfade transition.
 */
class SwiperTitleAnimatorListener(
    private val imageTitleIndex: Ref.IntRef,
    private val imageTitleUrls: ArrayList<String>,
    private val imageTitleAnimating: Ref.BooleanRef,
    private val imageTitle: ImageView,
    private val fragment: OnboardingFragment,
    private val factory: DrawableCrossFadeFactory
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * The index and flag are shared boxes, so the fragment sees the cleared flag and the reset
     * view.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Guards the list read; once the index is past the last URL, nothing is reset or loaded.
        if (imageTitleIndex.element < imageTitleUrls.size) {
            imageTitleAnimating.element = false
            // Undo the slide and fade so the next image shows in place, fully opaque.
            imageTitle.setTranslationY(0.0f)
            imageTitle.alpha = 1.0f
            Glide.with(fragment.mContext)
                .asBitmap()
                .load(imageTitleUrls[imageTitleIndex.element])
                .transition(BitmapTransitionOptions.withCrossFade(factory))
                .into(imageTitle)
        }
    }
}
