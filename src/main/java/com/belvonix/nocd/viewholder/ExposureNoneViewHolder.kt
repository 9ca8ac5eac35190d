/*
 * Backs a list row whose content is fixed by its layout. setItem reads nothing from the wrapper,
 * so binding leaves every view as inflated.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemExposureNoneBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.TherapyExposureWrapper

class ExposureNoneViewHolder(private val binding: ItemExposureNoneBinding, private val mDataListener: DataInterface) : RecyclerView.ViewHolder(binding.root) {
    internal var navigator = Navigator()
    internal var mContext: Context = itemView.context

    fun setItem(item: TherapyExposureWrapper) {
        // do nothing...
    }
}
