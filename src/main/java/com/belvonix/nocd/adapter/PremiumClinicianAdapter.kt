/*
 * Lists PremiumClinician entries in a RecyclerView, with each row built from
 * ItemPremiumClinicianBinding and given the click listener passed to the adapter.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemPremiumClinicianBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.repository.PremiumClinician
import com.belvonix.nocd.viewholder.PremiumClinicianViewHolder

class PremiumClinicianAdapter(
    var mList: ArrayList<PremiumClinician> = arrayListOf(),
    private val mClickListener: ClickInterface
) : RecyclerView.Adapter<PremiumClinicianViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : PremiumClinicianViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)
        val binding: ItemPremiumClinicianBinding =
            ItemPremiumClinicianBinding.inflate(inflater, parent, false)

        // Every holder gets the same listener instance, so click handling lives outside the
        // adapter.
        return PremiumClinicianViewHolder(binding, mClickListener)
    }

    override fun onBindViewHolder(holder: PremiumClinicianViewHolder, position: Int) {
        val item = mList[position]

        holder.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
