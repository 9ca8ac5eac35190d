/*
 * Hosts the name-entry layout, wiring its back button to the navigator and subscribing to
 * FragmentEvent posts on the main thread. The subscription lasts only while the fragment is
 * started: onStart registers with the default EventBus and onStop unregisters, so events posted
 * while stopped are not delivered. Because the subscription is not sticky, events posted before
 * registration are not replayed.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentNameBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.ProfileRepositoryImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StarterFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var profileRepositoryImpl: ProfileRepositoryImpl
    internal var navigator = Navigator()

    private var _binding: FragmentNameBinding? = null

    /**
     * Non-null view of _binding that throws if read before onCreateView has run.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no activity when it is created; the profile repository is
        // taken from the application singleton.
        mContext = activity?.applicationContext!!
        profileRepositoryImpl = App.mInstance.mProfileRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation uses the fragment's root view, so the navigator works from the view
        // hierarchy and not from the activity.
        binding.btnBack.setOnClickListener { navigator.back(view) }
        binding.btnRight.setOnClickListener {
        }
    }

    override fun onStart() {
        super.onStart()
        // registers onMessageEvent; unregistered in onStop
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentEvent) {
        event.action
    }
}
