/*
 * Shows a fixed list of onboarding pages, one OnboardingViewHolder per item; the list is read-only
 * and has no update method. Binding a page also sends an analytics event named by that page's
 * metricName through the app-wide analytics helper.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.App
import com.belvonix.nocd.databinding.ItemOnboardingBinding
import com.belvonix.nocd.model.Onboarding
import com.belvonix.nocd.viewholder.OnboardingViewHolder

class OnboardingAdapter(
        private val mList: List<Onboarding>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingViewHolder(binding)
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        val holder = genericHolder as OnboardingViewHolder
        holder.setItem(item)
        // This fires on every bind, not only on first display, so a page that is rebound sends its
        // event again.
        App.mInstance.mAnalyticsUtils.sendEvent(mList[position].metricName)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

}
