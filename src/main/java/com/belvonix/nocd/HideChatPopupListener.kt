/*
 * Animation listener that makes the given chat background fully transparent once the animation
 * ends; start and repeat do nothing.
 */
package com.belvonix.nocd

import android.view.animation.Animation
import android.widget.FrameLayout

class HideChatPopupListener(private val chatBackground: FrameLayout) : Animation.AnimationListener {
	override fun onAnimationStart(animation: Animation?) { }

	override fun onAnimationRepeat(animation: Animation?) { }

	override fun onAnimationEnd(animation: Animation?) {
		chatBackground.alpha = 0f
	}
}
