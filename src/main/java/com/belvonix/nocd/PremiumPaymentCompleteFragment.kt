/*
 * Shows a text passed in through navigation arguments under BUNDLE_NAV_DATA, with a back button
 * and a contact button that opens the feedback popup. onCreate restores mData from saved state
 * under ITEM_DATA or reads it from the arguments. onSaveInstanceState writes mData back, and
 * onViewCreated puts it into textDescription.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumPaymentCompleteBinding
import com.belvonix.nocd.ui.showFeedbackPopup

class PremiumPaymentCompleteFragment : Fragment() {

    private var _binding: FragmentPremiumPaymentCompleteBinding? = null

    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context

    val ITEM_DATA = "ITEM_DATA"
    internal var mData = ""

    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no activity when onCreate runs.
        mContext = activity?.applicationContext!!
        if (savedInstanceState != null) {
            mData = savedInstanceState.getString(ITEM_DATA)!!
        } else {
            getData(arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPremiumPaymentCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbarLayout.btnBack.setOnClickListener { navigator.back(view) }
            btnContact.setOnClickListener {
                showFeedbackPopup(
                    activity!!,
                    "FEEDBACK_BUTTON"
                )
            }

            textDescription.text = mData
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ITEM_DATA, mData)
    }

    /**
     * Returns true only when BUNDLE_NAV_DATA is present. Otherwise mData keeps its earlier value
     * and the call returns false, which onCreate ignores.
     */
    fun getData(arguments: Bundle?): Boolean {
        if (arguments == null) return false
        if (arguments.getString("BUNDLE_NAV_DATA") != null) {
            mData = arguments.getString("BUNDLE_NAV_DATA")!!
            return true
        }
        return false
    }
}
