/*
 * Shows a flat list of wrappers as a hierarchy screen: headers, subheaders, compulsion, trigger
 * and exposure items, plus add and delete rows. getItemViewType passes through each wrapper's own
 * integer type unchanged. onCreateViewHolder picks a binding and holder for that code.
 * onBindViewHolder casts the holder back by the same code and passes it the wrapper's data, cast
 * to the class that code expects.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemHierarchyAddBinding
import com.belvonix.nocd.databinding.ItemHierarchyDeleteBinding
import com.belvonix.nocd.databinding.ItemHierarchyHeaderBinding
import com.belvonix.nocd.databinding.ItemHierarchyItemBinding
import com.belvonix.nocd.databinding.ItemHierarchySubheaderBinding
import com.belvonix.nocd.model.HierarchyHeader
import com.belvonix.nocd.model.HierarchyWrapper
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.TriggerHierarchy
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.HierarchyAddViewHolder
import com.belvonix.nocd.viewholder.HierarchyCompulsionViewHolder
import com.belvonix.nocd.viewholder.HierarchyDeleteViewHolder
import com.belvonix.nocd.viewholder.HierarchyExposureViewHolder
import com.belvonix.nocd.viewholder.HierarchyHeaderViewHolder
import com.belvonix.nocd.viewholder.HierarchySubheaderViewHolder
import com.belvonix.nocd.viewholder.HierarchyTriggerViewHolder

/**
 * mList is public; assigning it directly skips the notification that updateList sends, so rows
 * keep showing old data until something else triggers a redraw.
 */
class HierarchyAdapter(var mList: List<HierarchyWrapper>)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * These codes must match the type values stored in each HierarchyWrapper, because
   * getItemViewType returns those values as they are.
   */
  companion object {
    const val TYPE_HEADER = 0
    const val TYPE_SUBHEADER = 1
    const val TYPE_OBSESSION = 2
    const val TYPE_COMPULSION = 3
    const val TYPE_TRIGGER = 4
    const val TYPE_EXPOSURE = 5
    const val TYPE_ADD = 6
    const val TYPE_DELETE = 7

    /**
     * These are strings, kept apart from the integer view types; getItemViewType never returns
     * them.
     */
    const val TYPE_ADD_TRIGGER = "TYPE_ADD_TRIGGER"
    const val TYPE_ADD_COMPULSION = "TYPE_ADD_COMPULSION"
    const val TYPE_ADD_EXPOSURE = "TYPE_ADD_EXPOSURE"
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // TYPE_OBSESSION has no case here, so an obsession wrapper gets an empty row, as does any
    // unknown code.
    return when(viewType) {
      TYPE_HEADER -> {
        val binding = ItemHierarchyHeaderBinding.inflate(inflater, parent, false)
        HierarchyHeaderViewHolder(binding)
      }
      TYPE_SUBHEADER -> {
        val binding = ItemHierarchySubheaderBinding.inflate(inflater, parent, false)
        HierarchySubheaderViewHolder(binding)
      }
      // Compulsion, trigger and exposure rows share one layout and differ only in their holder
      // class and bound data type.
      TYPE_COMPULSION -> {
        val binding = ItemHierarchyItemBinding.inflate(inflater, parent, false)
        HierarchyCompulsionViewHolder(binding)
      }
      TYPE_TRIGGER  -> {
        val binding = ItemHierarchyItemBinding.inflate(inflater, parent, false)
        HierarchyTriggerViewHolder(binding)
      }
      TYPE_EXPOSURE -> {
        val binding = ItemHierarchyItemBinding.inflate(inflater, parent, false)
        HierarchyExposureViewHolder(binding)
      }
      TYPE_ADD -> {
        val binding = ItemHierarchyAddBinding.inflate(inflater, parent, false)
        HierarchyAddViewHolder(binding)
      }
      TYPE_DELETE -> {
        val binding = ItemHierarchyDeleteBinding.inflate(inflater, parent, false)
        HierarchyDeleteViewHolder(binding)
      }
      else -> {
        val binding = ItemEmptyBinding.inflate(inflater, parent, false)
        EmptyViewHolder(binding)
      }
    }
  }

  override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
    val type = genericHolder.itemViewType
    // wrapper.data must hold the class each branch casts to. For example, a TYPE_TRIGGER (4)
    // wrapper needs a TriggerHierarchy, or the cast throws ClassCastException.
    val wrapper = mList[position]
    when(type) {
      TYPE_HEADER -> {
        genericHolder as HierarchyHeaderViewHolder
        genericHolder.setItem(wrapper.data as HierarchyHeader)
      }
      TYPE_SUBHEADER -> {
        genericHolder as HierarchySubheaderViewHolder
        genericHolder.setItem(wrapper.data as String)
      }
      TYPE_COMPULSION -> {
        genericHolder as HierarchyCompulsionViewHolder
        genericHolder.setItem(wrapper.data as Compulsion)
      }
      TYPE_TRIGGER -> {
        genericHolder as HierarchyTriggerViewHolder
        genericHolder.setItem(wrapper.data as TriggerHierarchy)
      }
      TYPE_EXPOSURE -> {
        genericHolder as HierarchyExposureViewHolder
        genericHolder.setItem(wrapper.data as Exposure)
      }
      TYPE_ADD -> {
        genericHolder as HierarchyAddViewHolder
        // The add row receives the whole wrapper, not just its data.
        genericHolder.setItem(wrapper)
      }
      TYPE_DELETE -> {
        genericHolder as HierarchyDeleteViewHolder
      }
      else -> {
        // Reached by TYPE_OBSESSION and unknown codes, which onCreateViewHolder already built as
        // EmptyViewHolder.
        genericHolder as EmptyViewHolder
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return mList[position].type
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  /**
   * Keeps the given list by reference, then notifyDataSetChanged rebinds every visible row.
   */
  fun updateList(items: List<HierarchyWrapper>) {
    mList = items
    notifyDataSetChanged()
  }
}
