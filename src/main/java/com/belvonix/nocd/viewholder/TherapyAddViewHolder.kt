/*
 * Renders the add card of a therapy list, and the type string given to the constructor decides
 * where a tap leads. HIERARCHY opens the view-stub screen, and EXERCISE opens the obsession
 * picker. Each puts its add route under "id" in the bundle, and any other type gives a card that
 * does nothing. The listener is set once in init, so it stays the same when the holder is reused.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Bundle

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.databinding.ItemTherapyCardAddExposureBinding

import timber.log.Timber

class TherapyAddViewHolder(private val binding: ItemTherapyCardAddExposureBinding, type: String) :
    RecyclerView.ViewHolder(binding.root) {

        var mContext: Context = itemView.context

        init {
            binding.layoutCard.setOnClickListener {
                if(type == "HIERARCHY") {
                    val bundle = Bundle()
                    bundle.putString("id", ViewStubFragment().ROUTE_ADD_HIERARCHY)

                    // navigate throws IllegalArgumentException when the current destination has no
                    // such action; the error is logged instead of crashing the tap.
                    try {
                        Navigation.findNavController(itemView)
                            .navigate(R.id.action_therapyFragment_to_viewStubFragment, bundle)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e)
                    }
                } else if(type == "EXERCISE") {
                    try {
                        val bundle = Bundle()
                        bundle.putString("id", ViewStubFragment().ROUTE_ADD_EXERCISE)

                        Navigation.findNavController(itemView)
                            .navigate(
                                R.id.action_therapyFragment_to_exerciseSelectObsessionListFragment,
                                bundle
                            )
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e)
                    }
                }
            }

        }
    }
