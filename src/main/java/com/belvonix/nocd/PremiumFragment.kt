/*
 * Shows a chat thread backed by a ChatViewModel in a reversed RecyclerView, with loading, error
 * and connection screens around it, and keeps it current with a PubNub subscription. On view
 * creation, getPremiumData fetches the channel name; its success path builds the PubNub client and
 * subscribes. From then on, onStart and onStop subscribe and unsubscribe, and onDestroy destroys
 * the client. Incoming messages, onResume, scrolling and sending set the flags firstLoad,
 * sentMessage, newMessageReceived and loadingMore before asking the view model for items. The
 * single LiveData observer reads those flags to decide whether to apply the emitted list, scroll
 * to the newest item or show the new-message popup.
 */
package com.belvonix.nocd

import android.animation.Animator
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult
import com.belvonix.nocd.adapter.ChatAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.Chat
import com.belvonix.nocd.model.ChatViewModel
import com.belvonix.nocd.model.PremiumRepositoryFactory
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.cleanPost
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.isValidPost
import com.belvonix.nocd.utils.toggleKeyboardVisibility

import java.util.ArrayList
import java.util.Arrays

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Back handling reports priority 0 and onBackPressed returns false, so this fragment never
 * consumes the back press itself.
 */
class PremiumFragment : Fragment(), BackFragment {
    private var _binding: FragmentPremiumBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, which is the case before onCreateView
     * runs.
     */
    private val binding get() = _binding!!

    private lateinit var mViewModel: ChatViewModel
    lateinit var mContext: Context
    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    private var mPubNub: PubNub? = null
    /**
     * The same instance is handed to ChatAdapter, and the fragment reads it by position: index 0
     * supplies the id for GetNewItems and the last index supplies the id for GetPreviousItems.
     */
    private lateinit var mList: ArrayList<Chat>
    private var mAdapter: ChatAdapter? = null
    private lateinit var mLayoutManager: LinearLayoutManager
    private var mPubNubListener: SubscribeCallback? = null
    /**
     * Stays empty until getPremiumData succeeds; subscribePubNub skips subscribing while it is
     * empty, and message() compares each publisher against it.
     */
    private var channelName = ""

    internal var navigator = Navigator()
    /**
     * True until the observer applies its first emission; Refresh sets it again so that the next
     * emission replaces the list and jumps to the newest item.
     */
    internal var firstLoad = true
    /**
     * Set while the hide animation runs, so repeated scroll events don't stack a second slide-down
     * on the popup.
     */
    internal var hiddingNewMessagePopup = false
    /**
     * Set just before GetNewItems so the observer knows the next emission carries newer items and
     * should either scroll or show the popup.
     */
    internal var newMessageReceived = false
    /**
     * Set when older items are requested and cleared by the next emission; while it is set, the
     * scroll listener requests no further pages.
     */
    internal var loadingMore = false
    internal var sentMessage = false
    /**
     * List size captured before a request and compared with the emitted size, e.g. 40 before
     * paging and 40 after means no older items were returned.
     */
    internal var itemSizeHolder = 0
    /**
     * Turned off once a page request returns no extra items, which stops all further paging for
     * this view.
     */
    internal var viewMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context serves the toasts, strings and system services below; the !!
        // throws if the fragment has no activity yet.
        mContext = activity?.applicationContext!!
        premiumRepositoryImpl =
            PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPremiumBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading layout stays up until the observer's first emission calls showContentScreen,
        // or until an error replaces it.
        showLoadingScreen()

        binding.toolbarLayout.btnLeft.setOnClickListener {
            navigator.back(view)
            hideKeyboard(activity!!)
        }
        binding.toolbarLayout.btnRight.setOnClickListener {
            getPremiumStats()
            hideKeyboard(activity!!)
            EventBus.getDefault().post(FragmentEvent("TOOLBAR_DRAWER"))
        }
        setClinicianName(App.mInstance.premiumClinicianName)
        binding.layoutError.btnError.setOnClickListener {
            navigator.back(view)
        }
        // Retry hides the connection screen and reloads from scratch only when a connection
        // exists; otherwise it just toasts, leaving the screen in place.
        binding.layoutConnection.btnConnection.setOnClickListener {
            if (App.mInstance.isConnected()) {
                setConnectionScreenVisibility(false)
                showLoadingScreen()
                Refresh()
            } else {
                Toast.makeText(
                    mContext,
                    R.string.toast_error_connection,
                                Toast.LENGTH_SHORT).show()
            }
        }

        // Create view model that binds to the live data
        mList = ArrayList<Chat>()
        // The factory receives the "CHAT" key, the application and this fragment's repository, and
        // the model is scoped to this fragment.
        mViewModel = ViewModelProviders.of(
            this,
            PremiumRepositoryFactory(
                "CHAT",
                activity!!.application,
                premiumRepositoryImpl
            )
        ).get(ChatViewModel::class.java)
        val itemObserver = mViewModel.GetItems()

        itemObserver.observe(
            viewLifecycleOwner, Observer { items ->

                showContentScreen()
                // Paging result: an unchanged size means the server had nothing older, e.g.
                // itemSizeHolder 40 and 40 items turns viewMore off; a larger size is applied
                // without moving the scroll position.
                if (loadingMore) {
                    loadingMore = false
                    if (items.size == itemSizeHolder) {
                        viewMore = false
                    } else {
                        mAdapter!!.updateList(items)
                    }
                }

                // The size check reads mList after updateList, so on an empty result no scroll is
                // attempted; index 0 is the newest item, drawn at the bottom.
                if (firstLoad || sentMessage) {
                    mAdapter!!.updateList(items)
                    if (mList.size > 0) {
                        binding.recyclerView.scrollToPosition(0)
                    }
                    firstLoad = false
                    sentMessage = false
                    newMessageReceived = false
                } else if (newMessageReceived) {
                    mAdapter!!.updateList(items)
                    newMessageReceived = false
                    if (items.size > itemSizeHolder) {
                        if (mLayoutManager.findFirstVisibleItemPosition() <= 3) {
                            smoothScrollToBottom()
                        } else {
                            //if new messages offscreen show new message bar
                            showNewMessagePopup()
                        }
                    }

                }
            }
        )
        // Errors from the view model replace the whole content with the error layout, whose button
        // navigates back.
        mViewModel.GetError().observe(viewLifecycleOwner, {
            showErrorScreen(it.message)
        })

        mAdapter = ChatAdapter(mList)
        mLayoutManager = LinearLayoutManager(mContext)
        // With a reversed layout, position 0 sits at the bottom, so scrolling up moves toward
        // higher indices, which hold older items.
        mLayoutManager.setReverseLayout(true)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mAdapter
        // Turns off the change cross-fade that SimpleItemAnimator plays when an existing item is
        // rebound.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy is an upward scroll toward older items; a drag of more than 10
                // pixels also hides the keyboard and drops focus from the reply field.
                if (dy < 0) {
                    if (dy < -10 && isFragmentAttached(
                            this@PremiumFragment.isAdded,
                            this@PremiumFragment.activity
                        )
                    ) {
                        toggleKeyboardVisibility(
                            mContext,
                            binding.layoutInput.editReply,
                            false
                        )
                        binding.layoutInput.editReply.clearFocus()
                    }

                    // load older messages when nearing the end of the reversed list
                    if (mLayoutManager.findLastVisibleItemPosition() >= mList.size - 10 && !loadingMore && viewMore) {
                        loadingMore = true
                        if (mList.isNotEmpty()) {
                            itemSizeHolder = mList.size
                            mViewModel.GetPreviousItems(mList[mList.size - 1].id)
                        }
                    }

                } else if (mLayoutManager.findFirstVisibleItemPosition() <= 3) {
                    hideNewMessagePopup()
                }
            }
        })

        binding.recyclerView.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // When the bottom edge moves up, the scroll to the newest item is posted with a
                // 100 ms delay so it runs after the new layout; when it moves down, the reply
                // field loses focus.
                if (bottom < oldBottom) {
                    binding.recyclerView.postDelayed({ smoothScrollToBottom() }, 100)
                } else if (bottom > oldBottom) {
                    binding.layoutInput.editReply.clearFocus()
                }
            }

        })

        binding.layoutInput.btnSubmit.setOnClickListener {
            // Only text accepted by isValidPost is sent, and it passes through cleanPost first.
            if (isValidPost(binding.layoutInput.editReply.text.toString())) {
                sendSubmit(cleanPost(binding.layoutInput.editReply.text.toString()))
            }
        }

        binding.layoutChatPopup.layoutNewMessage.setOnClickListener {
            smoothScrollToBottom()
            hideNewMessagePopup()
        }

        // Without a connection nothing is requested here; onResume then shows the connection
        // screen.
        if (App.mInstance.isConnected()) {
            getPremiumData()
            setPremiumStart()
            getPremiumStats()
        }
    }

    /**
     * With items already shown, only items newer than index 0 are fetched; an empty adapter
     * triggers a full Refresh instead.
     */
    override fun onResume() {
        super.onResume()
        if (App.mInstance.isConnected()) {
            if (mAdapter != null) {
                if (mAdapter!!.itemCount != 0) {
                    itemSizeHolder = mList.size
                    newMessageReceived = true
                    mViewModel.GetNewItems(if (mList.isEmpty()) 0 else mList[0].id)
                } else {
                    Refresh()
                }
            }
        } else {
            setConnectionScreenVisibility(true)
        }

        // Clears every notification this app has posted, once the chat is in front of the user.
        mContext.getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .cancelAll()
    }

    override fun onStart() {
        super.onStart()
        // On the first start mPubNub is still null, so subscribePubNub sends the data requests
        // instead, and their success path creates and subscribes the client.
        subscribePubNub()
    }

    override fun onStop() {
        // Unsubscribing before super.onStop means no channel events arrive while the fragment is
        // stopped; the client itself is kept for the next onStart.
        unsubscribePubNub()
        super.onStop()
    }

    override fun onDestroy() {
        // The client lives across stop and start and is released only here.
        mPubNub?.destroy()
        mPubNub = null
        super.onDestroy()
    }

    override fun getBackPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Empties the list and resets the snapshot to 0; firstLoad makes the resulting emission
     * replace the list and jump to the newest item.
     */
    private fun Refresh() {
        mList.clear()
        mAdapter!!.notifyDataSetChanged()
        itemSizeHolder = mList.size
        firstLoad = true
        mViewModel.GetItemListRequest()
    }

    /**
     * The button stays disabled until the repository callback runs. sentMessage only acts on the
     * view model's next emission, because this method requests no items itself.
     */
    fun sendSubmit(text: String) {
        if (App.mInstance.isConnected()) {
            binding.layoutInput.btnSubmit.isEnabled = false
            sentMessage = true
            smoothScrollToBottom()

            itemSizeHolder = mList.size
            premiumRepositoryImpl.setPremiumChat(
                App.mInstance.accessToken,
                text,
                Callback { result ->
                    if (result is RemoteResponse.Success) {
                        // The draft is cleared only on success, so a failed send leaves the text
                        // for another attempt.
                        binding.layoutInput.editReply.text?.clear()
                    } else if (result is RemoteResponse.Error) {
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                    // Both controls are re-enabled whatever the result.
                    binding.layoutInput.editReply.isEnabled = true
                    binding.layoutInput.btnSubmit.isEnabled = true
                })
        } else {
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    fun setClinicianName(name: String) {
        // A blank name leaves the current toolbar title unchanged.
        if (name.isNotBlank()) {
            binding.toolbarLayout.toolbarTitle.text = name
        }
    }

    /**
     * The status is matched by substring. A status with "active" and "until_period_end" offers an
     * undo that calls the reactivate endpoint, "active" alone hides the banner, and any other
     * status offers a resubscribe link with a message chosen by "payment_failed".
     */
    private fun initCancellationBanner(premiumStatus: String) {
        binding.layoutPremiumBanner.btnBannerClose.setOnClickListener {
            binding.layoutPremiumBanner.root.visibility = View.GONE
        }
        //show banner; hidden again below for active subscriptions that were not cancelled
        binding.layoutPremiumBanner.root.visibility = View.VISIBLE
        if (premiumStatus.contains("active")) {
            if (premiumStatus.contains("until_period_end")) {
                binding.layoutPremiumBanner.textBannerMessage.text =
                    getString(R.string.premium_subscription_cancelled)
                binding.layoutPremiumBanner.btnBannerAction.text =
                    mContext.getString(R.string.btn_undo_cancellation)
                binding.layoutPremiumBanner.btnBannerAction.setOnClickListener {
                    binding.layoutPremiumBanner.root.visibility = View.GONE
                    premiumRepositoryImpl.setSubscriptionReactivate(
                        App.mInstance.accessToken,
                        Callback { result ->
                            if (result is RemoteResponse.Success) {
                                Toast.makeText(mContext, getString(R.string.btn_reactivate_subscription), Toast.LENGTH_SHORT).show()
                            } else if (result is RemoteResponse.Error) {
                                Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                            }
                        })

                }
            } else {
                binding.layoutPremiumBanner.root.visibility = View.GONE
            }
        } else {
            binding.layoutPremiumBanner.btnBannerAction.text =
                mContext.getString(R.string.btn_resubscribe)
            binding.layoutPremiumBanner.btnBannerAction.setOnClickListener {
                navigator.navigate(
                    view!!,
                    R.id.premiumProductsFragment
                )
            }
            if (premiumStatus.contains("payment_failed")) {
                binding.layoutPremiumBanner.textBannerMessage.text =
                    getString(R.string.premium_subscription_payment_error)
            } else {
                binding.layoutPremiumBanner.textBannerMessage.text =
                    getString(R.string.premium_subscription_inactive)
            }
        }
    }

    private fun initializePubNub() {
        // Without a device id no client is built, so mPubNub stays null and subscribePubNub falls
        // back to requesting the data again.
        if (App.mInstance.deviceID == "") {
            return
        }

        val pnConfiguration = PNConfiguration().also {
            it.subscribeKey = mContext.getString(R.string.pubnub_subscribe_key)
            it.publishKey = mContext.getString(R.string.pubnub_publish_key)
            it.origin = mContext.getString(R.string.pubnub_origin)
            it.isSecure = mContext.resources.getBoolean(R.bool.pubnub_secure)
            // The presence timeout is 60 seconds, and the uuid carries the device id behind a
            // fixed "deviceID=" prefix.
            it.presenceTimeout = 60
            it.uuid = "deviceID=" + App.mInstance.deviceID
        }

        // Any earlier client is destroyed before being replaced, since every successful
        // getPremiumData call runs this method again.
        mPubNub?.destroy()
        mPubNub = PubNub(pnConfiguration)

        mPubNubListener = object : SubscribeCallback() {
            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                // Unexpected disconnects and timeouts trigger a reconnect; every other status is
                // only logged.
                if (pnStatus.category == PNStatusCategory.PNUnexpectedDisconnectCategory) {
                    pubnub.reconnect()
                } else if (pnStatus.category == PNStatusCategory.PNTimeoutCategory) {
                    pubnub.reconnect()
                } else Timber.d(pnStatus.toString())
            }

            override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                Timber.d(
                    pnMessageResult.publisher + " sent message to " +
                            pnMessageResult.channel + " at " +
                            pnMessageResult.timetoken + ": " +
                            pnMessageResult.message
                )

                //if the message sent is not from the client, load message from server
                if (pnMessageResult.publisher != channelName) {
                    activity?.runOnUiThread {
                        newMessageReceived = true
                        mViewModel.GetNewItems(if (mList.isEmpty()) 0 else mList[0].id)
                    }
                }
            }

            override fun user(pubnub: PubNub, pnUserResult: PNUserResult) {}
            override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}
            override fun space(pubnub: PubNub, pnSpaceResult: PNSpaceResult) {}
            override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}
            override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}
            override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}
        }
        // The listener is attached before subscribePubNub runs, which getPremiumData calls right
        // after this method.
        mPubNub!!.addListener(mPubNubListener!!)
    }

    private fun subscribePubNub() {
        if (mPubNub == null) {
            if (App.mInstance.isConnected()) {
                getPremiumData()
                setPremiumStart()
                getPremiumStats()
            }
            return
        }
        // Only the single channel from getPremiumData is subscribed; a PubNubException is logged,
        // and the fragment carries on without live updates.
        if (channelName != "") {
            try {
                mPubNub?.subscribe()
                    ?.channels(Arrays.asList(channelName))
                    ?.execute()
            } catch (e: PubNubException) {
                Timber.e(e)
            }
        }
    }

    private fun unsubscribePubNub() {
        try {
            // Leaves every channel but keeps the client, so onStart can subscribe again without
            // rebuilding it.
            mPubNub?.unsubscribeAll()
        } catch (e: PubNubException) {
            Timber.e(e)
        }

    }

    private fun smoothScrollToBottom() {
        if (mList.size > 0) {
            // scrollToPositionWithOffset jumps without animating; position 0 with offset 0 aligns
            // the newest item with the bottom edge in the reversed layout.
            mLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    private fun showNewMessagePopup() {
        val textBar = binding.layoutChatPopup.root
        // The bar starts 100 pixels down and slides up by 100 to its resting place over 400 ms; a
        // bar that is already visible is left alone.
        if (textBar.visibility != View.VISIBLE) {
            textBar.visibility = View.VISIBLE
            textBar.translationY = 100f
            textBar.animate()
                .setDuration(400)
                .translationYBy(-100f)
                .setInterpolator(DecelerateInterpolator())
                .setListener(null)
                .start()
        }
    }

    private fun hideNewMessagePopup() {
        if (isFragmentAttached(
                this.isAdded,
                this.activity
            )
        ) {
            val textBar = binding.layoutChatPopup.root
            // Slides the bar down 100 pixels; only when the animation ends is it set to GONE and
            // the flag cleared, so a hide in progress isn't restarted.
            if (textBar.visibility == View.VISIBLE && !hiddingNewMessagePopup) {
                hiddingNewMessagePopup = true
                textBar.animate()
                    .setDuration(400)
                    .translationYBy(100f)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            // This offset is overwritten by showNewMessagePopup, which always
                            // resets translationY to 100 before sliding in.
                            binding.layoutChatPopup.root.translationY = -100f
                            binding.layoutChatPopup.root.visibility = View.GONE
                            hiddingNewMessagePopup = false
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    }).start()
            }
        }
    }

    fun setPremiumStart() {
        val auth = App.mInstance.accessToken
        // Missing arguments fall back to "direct" and "direct_intake", and to an empty campaign.
        val utmSource = arguments?.getString("utm_source") ?: "direct"
        val utmMedium = arguments?.getString("utm_medium") ?: "direct_intake"
        val utmCampaign = arguments?.getString("utm_campaign") ?: ""
        premiumRepositoryImpl.setPremiumStart(
            auth,
            utmSource,
            utmMedium,
            utmCampaign,
            null,
            Callback { result ->
                if (result is RemoteResponse.Success) {
                    //load premium data
                    if (isFragmentAttached(
                            this.isAdded,
                            this.activity
                        ) && App.mInstance.premiumClinicianName == ""
                    ) {
                        // Reloads the data and the list only when no clinician name is stored yet
                        // and the fragment is still attached.
                        getPremiumData()
                        Refresh()
                    }
                } else if (result is RemoteResponse.Error) {
                    Timber.e(result.error.message)
                }
            })
    }

    fun getPremiumStats() {
        // Two independent requests: each stores its own counter in App on success and logs on
        // error; neither touches the view.
        premiumRepositoryImpl.getDaysSubscribed(
            App.mInstance.accessToken,
            Callback { result ->
                if (result is RemoteResponse.Success) {
                    App.mInstance.savePremiumDaysSubscribed(result.success.daysSubscribed)
                } else if (result is RemoteResponse.Error && isFragmentAttached(
                        this.isAdded,
                        this.activity
                    )
                ) {
                    Timber.e(result.error.message)
                }
            }
        )
        premiumRepositoryImpl.getMessagesCount(
            App.mInstance.accessToken,
            Callback { result ->
                if (result is RemoteResponse.Success) {
                    App.mInstance.savePremiumMessagesCount(result.success.messagesCount)
                } else if (result is RemoteResponse.Error) {
                    Timber.e(result.error.message)
                }
            }
        )
    }

    fun getPremiumData() {
        premiumRepositoryImpl.getPremiumData(
            App.mInstance.accessToken,
            Callback { result ->
                if (result is RemoteResponse.Success) {
                    // Callbacks can land after the fragment is detached. The view and
                    // activity are touched only while attached.
                    if (isFragmentAttached(
                            this.isAdded,
                            this.activity
                        )
                    ) {
                        // channelName must be set before initializePubNub and subscribePubNub,
                        // because subscribePubNub skips subscribing while it is empty.
                        channelName = result.success.channelName
                        App.mInstance.savePremiumStatus(result.success.premium_status)
                        App.mInstance.savePremiumClinicianData(result.success.clinician)
                        setClinicianName(App.mInstance.premiumClinicianName)
                        App.mInstance.savePremiumSubscriptionStatus(result.success.subscription_status)
                        initializePubNub()
                        subscribePubNub()
                    }
                } else if (result is RemoteResponse.Error) {
                    Timber.e(result.error.message)
                    if (isFragmentAttached(
                            this.isAdded,
                            this.activity
                        )
                    ) {
                        // On error the chat is replaced by the error screen, but only while the
                        // fragment is still attached.
                        showErrorScreen(result.error.message)
                    }
                }
            }
        )
    }

    fun showLoadingScreen() {
        // The new-message popup is hidden too, so it can't float over the loading layout.
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE

        binding.layoutError.root.visibility = View.GONE
        binding.layoutChatPopup.root.visibility = View.GONE
    }

    fun showContentScreen() {
        binding.layoutSuccess.visibility = View.VISIBLE

        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        // The reply field is re-enabled whenever content appears, e.g. after a send callback or a
        // reload.
        binding.layoutInput.editReply.isEnabled = true
    }

    fun showErrorScreen(error: String) {
        // hideKeyboard uses activity!!, so callers have to make sure the fragment is still
        // attached, as getPremiumData does.
        hideKeyboard(activity!!)
        binding.layoutError.root.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutError.textError.text = error
        binding.layoutChatPopup.root.visibility = View.GONE
    }

    fun setConnectionScreenVisibility(visible: Boolean) {
        // Hiding the connection screen touches only that layout; the caller decides what shows
        // next, as the retry button does with showLoadingScreen.
        if (visible) {
            binding.layoutConnection.root.visibility = View.VISIBLE
            binding.layoutLoading.root.visibility = View.GONE
        } else {
            binding.layoutConnection.root.visibility = View.GONE
        }
    }
}
