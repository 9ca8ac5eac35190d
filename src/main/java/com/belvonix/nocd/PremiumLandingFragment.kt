/*
 * Shows a list of tappable cards, each opening a fixed route string through RouteManager. onCreate
 * caches the application context and the profile repository. onCreateView inflates the binding,
 * then onViewCreated finds the card container and fills it. The fragment listens on the default
 * EventBus only between onStart and onStop.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.belvonix.nocd.databinding.FragmentPremiumLandingBinding
import com.belvonix.nocd.databinding.ItemTherapyCardChoiceBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.ProfileRepositoryImpl
import com.belvonix.nocd.routes.RouteManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PremiumLandingFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var viewStubLayout: LinearLayout

    private var _binding: FragmentPremiumLandingBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    lateinit var profileRepositoryImpl: ProfileRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment is not attached to an activity. The application context
        // outlives any single activity.
        mContext = activity?.applicationContext!!

        profileRepositoryImpl = App.mInstance.mProfileRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves adding the root to the container to the fragment system.
        _binding = FragmentPremiumLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before InflateCards runs, because each card is added to this layout.
        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        // UI
        InflateCards()
    }

    // *************************************************
    // EVENTBUS
    // *************************************************
    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events arrive only while the fragment is started,
        // on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // Receives events posted via EventBus.getDefault().post(event).
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentEvent) {
        when (event.action) {
        }
    }

    // *************************************************
    // UI
    // *************************************************

    /**
     * Inflate the premium route cards into the list
     */
    fun InflateCards() {
        // Clearing first means repeated calls rebuild the list rather than stacking duplicate
        // cards.
        viewStubLayout.removeAllViews()

        // The call order sets the card order, from top to bottom.
        InflateCardText(viewStubLayout, "Premium", "premiumFragment")
        InflateCardText(viewStubLayout, "Premium Payment", "premiumPaymentFragment")
        InflateCardText(viewStubLayout, "Credit Card Popup", "route_credit_card_dialog")
        InflateCardText(viewStubLayout, "Premium Products", "premiumProductsFragment")
    }

    /**
     * Inflate list card item layout, fill up info
     */
    fun InflateCardText(viewStubLayout: LinearLayout, text: String, route: String) {
        val inflater = LayoutInflater.from(mContext)
        // The parent only supplies layout params, since inflate is called with false. The cast
        // fails if the view does not exist yet.
        val parent = getView() as ViewGroup
        val itemTherapyCardChoiceBinding = ItemTherapyCardChoiceBinding.inflate(inflater, parent, false)
        val textCardDescription = itemTherapyCardChoiceBinding.textCardDescription
        val layoutCard = itemTherapyCardChoiceBinding.layoutCard

        textCardDescription.text = text
        // view!! and fragmentManager are read when the card is tapped, not when it is built.
        layoutCard.setOnClickListener { RouteManager(mContext).route(view!!, route, null, fragmentManager) }

        viewStubLayout.addView(itemTherapyCardChoiceBinding.root)
    }
}
