/*
 * Binds an in-progress exposure tile. Today's progress toward the day goal sets the wave header's
 * height and fill, a caption shows either the new or the completed-today text, and four stats are
 * filled in. Tapping the card navigates to the exercise screen, with the whole tile in the bundle
 * under BUNDLE_NAV_DATA.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.ItemTherapyCardErpBinding
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.utils.ColorPairs
import com.belvonix.nocd.utils.animateWave
import com.belvonix.nocd.utils.isCurrentDate
import timber.log.Timber
import kotlin.math.floor

class ERPViewHolder(private val binding: ItemTherapyCardErpBinding) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context
    /**
     * Captured once from the layout so the caption colour can be restored after a row was tinted
     * with the success colour.
     */
    private val defaultCaptionColors = binding.textCaption.textColors

    fun setItem(item: ExposureTile) {
        val exposure = item.exposure
        val exposureID = item.exposure.exposureID
        // A goal of 0 is treated as 1 so the ratio stays finite. Three of four sessions gives
        // 0.75; two sessions with goal 0 gives 2.0.
        val goal = if (item.dayGoal == 0) 1 else item.dayGoal
        val progress = item.dayProgress.toFloat() / goal.toFloat()

        binding.layoutCard.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_NAV_DATA", item)
                Navigation.findNavController(itemView)
                    .navigate(R.id.action_therapyFragment_to_exerciseFragment, bundle)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        binding.waveHeader.scaleY = -1f
        binding.waveHeader.setVelocity(3.0f)
        binding.waveHeader.setGradientAngle(90)
        // Height is 10 plus floor(progress*50). Progress 0.75 gives 10 + 37 = 47, a met goal gives
        // 60, and going over the goal grows past 60.
        binding.waveHeader.setWaveHeight(10 + floor(progress * 50f).toInt())

        if (exposureID.isNotEmpty()) {
            val pair = ColorPairs.getColor(item.colorID)
            binding.waveHeader.setStartColor(ContextCompat.getColor(mContext, pair.start))
            binding.waveHeader.setCloseColor(ContextCompat.getColor(mContext, pair.end))
        } else {
            val pair = ColorPairs.getColor(0)
            binding.waveHeader.setStartColor(ContextCompat.getColor(mContext, pair.start))
            binding.waveHeader.setCloseColor(ContextCompat.getColor(mContext, pair.end))
        }

        itemView.post {
            binding.waveHeader.animateWave(progress)
        }

        if (item.totalSessions == 0) {
            binding.textCaption.visibility = View.VISIBLE
            binding.textCaption.text = mContext.getString(R.string.text_new)
        } else {
            binding.textCaption.visibility = View.INVISIBLE
        }

        binding.textTitle.text = exposure.exposure

        // This check runs after the new-caption check so that finishing today overrides the
        // caption text. The else branch resets the colour but leaves the text and visibility set
        // above.
        if (isCurrentDate(item.lastExerciseTime)) {
            binding.imageBadge.visibility = View.VISIBLE
            binding.textCaption.visibility = View.VISIBLE
            binding.textCaption.text = mContext.getString(R.string.text_completed_today)
            binding.textCaption.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorSuccess
                )
            )
        } else {
            binding.imageBadge.visibility = View.GONE
            binding.textCaption.setTextColor(defaultCaptionColors)
        }

        // The raw dayGoal is shown here, so a goal of 0 reads as "/0" even though the progress
        // ratio used 1.
        binding.stat1.text = "${item.dayProgress}/${item.dayGoal}"
        binding.stat2.text = item.totalSessions.toString()
        binding.stat3.text = item.lastAnxiety.toString()
        binding.stat4.text = "${item.lastExerciseDuration/60}m"

    }

}
