/*
 * Runs the SOS home screen: it loads the SOS main data to decide whether to block the user with a
 * therapy onboarding prompt, and it keeps the toolbar badge count up to date. Refresh runs once
 * per view creation. getBadge runs on each resume when the device is online, and event bus badge
 * updates arrive only between onStart and onStop, where the subscription is registered and
 * removed. Network results come back through asynchronous callbacks, so each one checks that the
 * fragment is still attached before touching views or showing dialogs.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentSosBinding
import com.belvonix.nocd.databinding.LayoutToastWarningBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.Badge
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.SOSMain
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.setBadgeFragmentSos

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SOSFragment : Fragment() {

    private var _binding: FragmentSosBinding? = null
    private val binding get() = _binding!!

    lateinit var mContext: Context
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    lateinit var communityRepositoryImpl: CommunityRepositoryImpl

    // Variables
    internal var navigator = Navigator()

    // Methods
    // ...................................................................................................................

    // Fragment's methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
        // A new hierarchy repository is built for each fragment instance, while the community
        // repository is the app-wide one.
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        communityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSosBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        binding.btnNext.setOnClickListener {
            navigator.navigate(this, R.id.action_SOSFragment_to_SOSStartFragment)
        }

        Refresh()
    }

    /**
     * Fetches the SOS main screen. If therapy onboarding is unfinished, it shows a bottom sheet
     * that cannot be dismissed and whose only button navigates to therapy. A failed request shows
     * the error message as a toast.
     */
    fun Refresh() {
        hierarchyRepository.getSOSMainScreen(App.mInstance.accessToken,
            Callback { result: RemoteResponse<SOSMain> ->
                if (result is RemoteResponse.Success) {
                    val data = result.success
                    // The callback may arrive after the fragment has left its activity, so the
                    // dialog is shown only while attached, because it needs the activity as its
                    // context.
                    if (!data.therapyOnboardingCompleted && isFragmentAttached(isAdded, activity)) {
                        val bottomSheetDialog = BottomSheetDialog(activity as Activity)
                        // This local binding belongs to the bottom sheet layout and hides the
                        // fragment's own binding inside this block.
                        var binding = LayoutToastWarningBinding.inflate(layoutInflater)
                        binding.textToastMessage.text = mContext.getText(R.string.toast_warning_finish_therapy_onboarding)
                        binding.btnContinue.text = getString(R.string.toast_warning_therapy_btn)
                        bottomSheetDialog.setContentView(binding.root)
                        // The sheet cannot be cancelled, so the continue button is the only way
                        // out, and it always leads to the therapy screen.
                        bottomSheetDialog.setCancelable(false)
                        bottomSheetDialog.show()
                        binding.btnContinue.setOnClickListener {
                            bottomSheetDialog.dismiss()
                            navigator.navigate(this@SOSFragment, R.id.action_global_therapyFragment)
                        }
                    }
                } else if (result is RemoteResponse.Error) {
                    Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onResume() {
        super.onResume()

        App.mInstance.sendScreenStart("sos_home")

        // The badge is requested only when online, and offline the user gets a connection error
        // toast instead.
        if (App.mInstance.isConnected()) {
            getBadge()
        } else {
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }

        // Shows the cached badge count at once, and getBadge's callback replaces it when the
        // response arrives.
        setBadgeFragmentSos(binding, App.mInstance.badgeCount)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means onMessageEvent never runs while
        // the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("sos_home")
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        // Only TOOLBAR_BADGE_UPDATE is handled, and it redraws the badge from the app's stored
        // count, while any other action is ignored.
        when (event.action) {
            "TOOLBAR_BADGE_UPDATE" -> {
                setBadgeFragmentSos(binding, App.mInstance.badgeCount)
            }
        }
    }

    // Own methods
    // ....................................................................................................................

    fun initToolbar() {
        // avatar
        Glide.with(mContext)
            .load(App.mInstance.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageAvatar)

        binding.imageAvatar.setOnClickListener {
            EventBus.getDefault().post(FragmentEvent("TOOLBAR_DRAWER"))
        }
    }

    private fun getBadge() {
        communityRepositoryImpl.getBadge(App.mInstance.accessToken, Callback { result: RemoteResponse<Badge> ->
            if (result is RemoteResponse.Success) {
                var data = result.success
                var count = data.badge_count
                // The displayed count is the adjusted value, but the app stores the raw
                // badge_count. For example, badge_count 0 with support_badge true displays 1 here,
                // while a later onResume shows the stored 0 until the next response arrives.
                if (count == 0 && data.support_badge) count = 1//if support badge then 1
                App.mInstance.saveBadgeCount(data.badge_count)
                App.mInstance.saveSupportBadge(data.support_badge)
                // Saving to the app happens even when detached, but views are touched only when
                // the fragment is still attached.
                if (isFragmentAttached(isAdded, activity)) {
                    setBadgeFragmentSos(binding, count)
                }
            } else if (result is RemoteResponse.Error && isFragmentAttached(isAdded, activity)) {
                //case error - clear badge
                setBadgeFragmentSos(binding, 0)
            }
        })
    }
}
