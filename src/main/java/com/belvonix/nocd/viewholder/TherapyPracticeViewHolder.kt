/*
 * Binds one TherapyPractice to a card with a formatted title and two spinners. The first spinner
 * lists the item's improvementTimes as "N days/week", opens on the stored choice, and on each pick
 * writes the chosen value back into the item before passing the item and its adapter position to
 * mSelectListener. The second spinner is filled from a string-array resource and always opens on
 * its second entry, with no listener.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapyPracticeAdapter
import com.belvonix.nocd.databinding.ItemTherapyCardPracticeBinding
import com.belvonix.nocd.repository.TherapyPractice

class TherapyPracticeViewHolder(private val binding: ItemTherapyCardPracticeBinding, var mSelectListener: TherapyPracticeAdapter.TherapyPracticeInterface) :
    RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context
    fun setItem(item: TherapyPractice) {
        //init spinner 1
        val spinner1Data = item.improvementTimes.map { "$it days/week" }
        val adapterSpinner1 = ArrayAdapter(
            mContext,
            R.layout.item_spinner_therapy,
            spinner1Data
        )
        adapterSpinner1.setDropDownViewResource(R.layout.item_spinner_therapy)
        binding.spinner1.adapter = adapterSpinner1
        // indexOf gives -1 when the stored time is not in the list, so with times [3, 5, 7] a
        // stored 5 selects position 1 while a stored 4 falls back to position 0.
        val spinner1index = item.improvementTimes.indexOf(item.selectedImprovementTime)
        if (spinner1index != -1) {
            binding.spinner1.setSelection(spinner1index)
        } else {
            binding.spinner1.setSelection(0)
        }

        binding.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, selectedPosition: Int, id: Long) {
                // Spinner positions line up with improvementTimes because spinner1Data was mapped
                // from that same list in order, so position 2 reads the third time.
                item.selectedImprovementTime = item.improvementTimes[selectedPosition]
                // The item has already been updated here, so the listener receives the new
                // selection; adapterPosition can be RecyclerView.NO_POSITION if the holder is no
                // longer bound.
                mSelectListener.onSelect(item, adapterPosition)
            }

            override fun onNothingSelected(view: AdapterView<*>?) {
            }
        }

        //init spinner 2
        val spinner2Data = mContext.resources.getStringArray(R.array.therapy_practice_time)
        // The practice title is substituted into the format pattern held by the string resource.
        binding.textCardTitle1.text = String.format(mContext.resources.getString(R.string.therapy_1_4_1_title), item.practiceTitle)
        val adapterSpinner2 = ArrayAdapter(mContext, R.layout.item_spinner_therapy, spinner2Data)
        adapterSpinner2.setDropDownViewResource(R.layout.item_spinner_therapy)
        binding.spinner2.adapter = adapterSpinner2
        binding.spinner2.setSelection(1)
    }
}
