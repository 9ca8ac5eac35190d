/*
 * Builds a mixed list of therapy exposure rows, where each TherapyExposureWrapper's type selects
 * one of four row kinds: a trigger label header, a checkbox exposure, an add row or a no-exposures
 * row. onCreateViewHolder turns that type into a holder. It passes the shared DataInterface to the
 * checkbox, add and no-exposures holders but not to the header. onBindViewHolder reads the
 * holder's stored type and passes the whole wrapper to the matching holder. Any unknown type
 * produces an empty row that binds nothing.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemExposureAddBinding
import com.belvonix.nocd.databinding.ItemExposureCheckboxBinding
import com.belvonix.nocd.databinding.ItemExposureHeaderBinding
import com.belvonix.nocd.databinding.ItemExposureNoneBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.TherapyExposureWrapper
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.ExposureAddViewHolder
import com.belvonix.nocd.viewholder.ExposureCheckboxViewHolder
import com.belvonix.nocd.viewholder.ExposureHeaderViewHolder
import com.belvonix.nocd.viewholder.ExposureNoneViewHolder

class ExposureCheckboxAdapter(
    var mList: ArrayList<TherapyExposureWrapper>,
    private val mDataListener: DataInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_TRIGGER_LABEL -> {
                val binding = ItemExposureHeaderBinding.inflate(inflater, parent, false)
                return ExposureHeaderViewHolder(binding)
            }
            TYPE_EXPOSURE -> {
                val binding = ItemExposureCheckboxBinding.inflate(inflater, parent, false)
                // The checkbox, add and no-exposures holders receive mDataListener; the header
                // holder does not.
                return ExposureCheckboxViewHolder(binding, mDataListener)
            }
            TYPE_ADD -> {
                val binding = ItemExposureAddBinding.inflate(inflater, parent, false)
                return ExposureAddViewHolder(binding, mDataListener)
            }
            TYPE_NO_EXPOSURES -> {
                val binding = ItemExposureNoneBinding.inflate(inflater, parent, false)
                return ExposureNoneViewHolder(binding, mDataListener)
            }
            else -> {
                val binding = ItemEmptyBinding.inflate(inflater, parent, false)
                return EmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = genericHolder.itemViewType
        // The wrapper is read before the switch, so every bound position, empty rows included,
        // must lie within mList. That holds because getItemCount returns the list size.
        val wrapper = mList[position]
        when (viewType) {
            TYPE_TRIGGER_LABEL -> {
                val holder = genericHolder as ExposureHeaderViewHolder
                holder.setItem(wrapper)
            }
            TYPE_EXPOSURE -> {
                val holder = genericHolder as ExposureCheckboxViewHolder
                holder.setItem(wrapper)
            }
            TYPE_ADD -> {
                val holder = genericHolder as ExposureAddViewHolder
                holder.setItem(wrapper)
            }
            TYPE_NO_EXPOSURES -> {
                val holder = genericHolder as ExposureNoneViewHolder
                holder.setItem(wrapper)
            }
            else -> {
                // Empty rows get no data, and the wrapper read above goes unused for them.
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The stored type alone decides both how a row is created and how it is bound; for
        // example, a wrapper with type 2 becomes an add row.
        return mList[position].type
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: ArrayList<TherapyExposureWrapper>) {
        this.mList = items
        notifyDataSetChanged()
    }

    /**
     * These values must match the type field the wrappers carry, and any other value yields an
     * empty row.
     */
    companion object {
        const val TYPE_TRIGGER_LABEL = 0
        const val TYPE_EXPOSURE = 1
        const val TYPE_ADD = 2
        const val TYPE_NO_EXPOSURES = 3
    }
}
