/*
 * Shows six expandable community guideline entries built from string resources, plus a continue
 * button that pops the back stack. Each entry is created in the ExpandingList from a layout, bound
 * to set its title, and given a single sub-item that is bound to set its description.
 * mExpandingList must be assigned in onViewCreated before any entry is added. Screen start and end
 * are reported in onResume and onStop.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.diegodobelo.expandingview.ExpandingItem
import com.diegodobelo.expandingview.ExpandingList
import com.belvonix.nocd.databinding.FragmentGuidelinesBinding
import com.belvonix.nocd.databinding.ItemExpandingGuidelinesBinding
import com.belvonix.nocd.databinding.ItemExpandingTextBinding
import timber.log.Timber

class GuidelinesFragment : Fragment() {

    private val binding get() = _binding!!
    private var _binding: FragmentGuidelinesBinding? = null
    lateinit var mExpandingList: ExpandingList
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentGuidelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the addExpandingItem calls, which read this lateinit field and would
        // throw if it were unset.
        mExpandingList = view.findViewById(R.id.expanding_list_main) as ExpandingList
        // Entries are added one through six, each title paired with its matching description
        // resource.
        addExpandingItem(getString(R.string.guidelines_1), getString(R.string.guidelines_1_description))
        addExpandingItem(getString(R.string.guidelines_2), getString(R.string.guidelines_2_description))
        addExpandingItem(getString(R.string.guidelines_3), getString(R.string.guidelines_3_description))
        addExpandingItem(getString(R.string.guidelines_4), getString(R.string.guidelines_4_description))
        addExpandingItem(getString(R.string.guidelines_5), getString(R.string.guidelines_5_description))
        addExpandingItem(getString(R.string.guidelines_6), getString(R.string.guidelines_6_description))
        // Continue only leaves the screen; a missing NavController is logged.
        binding.btnContinue.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }


    private fun addExpandingItem(title: String, description: String) {
        val item: ExpandingItem = mExpandingList.createNewItem(R.layout.layout_expanding_guidelines)
        // bind expects the views of the guidelines item binding to exist in the inflated layout.
        val itemBinding = ItemExpandingGuidelinesBinding.bind(item)
        if (item != null) {
            itemBinding.textExpandingTitle.setText(title)
            // Creates one sub-item per entry, so index 0 below is the only valid one.
            item.createSubItems(1)

            val subItem = item.getSubItemView(0)
            setExpandingDescription(subItem, description)

        }
    }

    private fun setExpandingDescription(view: View, text: String?) {
        // Binds the sub-item view to reach its description text; a null text is accepted.
        val itemBinding = ItemExpandingTextBinding.bind(view)
        itemBinding.textExpandingDescription.setText(text)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the screen-end event sent in onStop.
        App.mInstance.sendScreenStart("community_guidelines")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("community_guidelines")
    }
}
