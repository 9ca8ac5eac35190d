/*
 * Renders a finished exposure as a card with two faces. The first face has the wave header and an
 * entrance animation; tapping it swaps in the second face. The continue and delete buttons post
 * ActionEvents with the exposure ID on the default EventBus, and whichever subscriber handles the
 * TherapyFragment codes acts on them. Every bind resets to the first face, then posts the wave and
 * text animations to run after layout. resumeAnimation restarts only the icon bounce, and only
 * while the icon is visible.
 */
package com.belvonix.nocd.viewholder

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.TherapyFragment
import com.belvonix.nocd.databinding.ItemTherapyCardErpCompleteBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.utils.ColorPairs
import com.belvonix.nocd.utils.animateWave
import com.belvonix.nocd.utils.bounceAnimation
import org.greenrobot.eventbus.EventBus

class ERPCompleteViewHolder(private val binding: ItemTherapyCardErpCompleteBinding) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: ExposureTile) {
        val exposure = item.exposure
        val exposureID = item.exposure.exposureID
        val completionSummary = item.completionSummary

        // A recycled holder may still show the second face, so each bind forces the first face
        // back.
        binding.layoutCard1.visibility = View.VISIBLE
        binding.waveHeader.visibility = View.VISIBLE
        binding.layoutCard2.visibility = View.GONE

        binding.layoutCard1.setOnClickListener {
            showComplete2()
        }

        binding.layoutCard2.setOnClickListener {

        }

        binding.btnAction.setOnClickListener {
            EventBus.getDefault().post(ActionEvent(TherapyFragment.EXERCISE_CONTINUE, exposureID))
        }

        binding.btnDelete.setOnClickListener {
            EventBus.getDefault().post(ActionEvent(TherapyFragment.EXERCISE_REMOVE, exposureID))
        }

        // The header is flipped vertically and given a fixed height of 60, the same value
        // ERPViewHolder reaches at full progress.
        binding.waveHeader.scaleY = -1f
        binding.waveHeader.setVelocity(3.0f)
        binding.waveHeader.setGradientAngle(90)
        binding.waveHeader.setWaveHeight(60)

        // An exposure without an ID falls back to colour pair 0 instead of the item's colorID.
        if (exposureID.isNotEmpty()) {
            val pair = ColorPairs.getColor(item.colorID)
            binding.waveHeader.setStartColor(ContextCompat.getColor(mContext, pair.start))
            binding.waveHeader.setCloseColor(ContextCompat.getColor(mContext, pair.end))
        } else {
            val pair = ColorPairs.getColor(0)
            binding.waveHeader.setStartColor(ContextCompat.getColor(mContext, pair.start))
            binding.waveHeader.setCloseColor(ContextCompat.getColor(mContext, pair.end))
        }

        // Posting defers the animations until the row has been laid out; animateWave(1f) draws the
        // wave full.
        itemView.post {
            binding.waveHeader.animateWave(1f)
            animateComplete()
        }

        binding.textTitle.text = exposure.exposure

        binding.stat1.text = "${completionSummary.totalERPTime/60}m"
        // toInt truncates the averages, so an average distress of 6.8 shows as 6/10.
        binding.stat2.text = "${completionSummary.avgDistressBefore.toInt()}/10"
        binding.stat3.text = "${completionSummary.avgDistressAfter.toInt()}/10"
    }

    /**
     * Clearing the icon animation stops any running bounce before the first face is hidden.
     */
    fun showComplete2() {
        binding.iconComplete.clearAnimation()
        binding.layoutCard1.visibility = View.GONE
        binding.waveHeader.visibility = View.GONE
        binding.layoutCard2.visibility = View.VISIBLE
    }

    /**
     * Both texts start 100px low and transparent, then rise by 100px back to their place over
     * 400ms after a 600ms delay. The icon grows from scale 0 between 250ms and 850ms, so it lands
     * just as the text appears.
     */
    fun animateComplete() {

        binding.textComplete.translationY = 100f
        binding.textComplete.alpha = 0f

        binding.textComplete
            .animate()
            .setDuration(400)
            .setStartDelay(600)
            .alpha(1f)
            .translationYBy(-100f)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.textCompleteSubtitle.translationY = 100f
        binding.textCompleteSubtitle.alpha = 0f

        binding.textCompleteSubtitle
            .animate()
            .setDuration(400)
            .setStartDelay(600)
            .alpha(1f)
            .translationYBy(-100f)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.iconComplete.scaleX = 0f
        binding.iconComplete.scaleY = 0f

        binding.iconComplete
            .animate()
            .setStartDelay(250)
            .setDuration(600)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {

                }

                // Once the overshoot scale-in finishes, the icon switches to a bounce around 1.1x.
                override fun onAnimationEnd(p0: Animator?) {
                    bounceAnimation(binding.iconComplete, 1.1f)
                }

                override fun onAnimationCancel(p0: Animator?) {

                }

                override fun onAnimationStart(p0: Animator?) {

                }

            })
            .start()

    }

    /**
     * Restarts the bounce for an icon that is already shown, for example after its animation was
     * stopped; a hidden icon is left alone.
     */
    fun resumeAnimation() {
        if (binding.iconComplete.isVisible) {
            bounceAnimation(binding.iconComplete, 1.1f)
        }
    }
}
