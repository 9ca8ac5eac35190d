/*
 * Shows a support chat overlay: a reversed RecyclerView of ChatSupport messages fed by
 * ChatSupportViewModel LiveData, a reply box that posts through PremiumRepositoryImpl, and a
 * PubNub subscription that asks the ViewModel for newer messages. The newest message sits at list
 * position 0, so paging asks for items older than the last element and refreshes ask for items
 * newer than the first. Before each ViewModel request, the code sets the flags firstLoad,
 * sentMessage, newMessageReceived and loadingMore and snapshots itemSizeHolder. The single items
 * observer reads them to decide whether to replace the list, jump to the newest message, show the
 * new-message popup or stop paging. PubNub is built in onViewCreated through getPremiumData,
 * subscribed in onStart and unsubscribed in onStop.
 */
package com.belvonix.nocd

import android.animation.Animator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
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
import com.belvonix.nocd.adapter.ChatSupportAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentChatSupportBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.model.ChatSupportViewModel
import com.belvonix.nocd.model.PremiumRepositoryFactory
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.cleanPost
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.isValidPost
import com.belvonix.nocd.utils.toggleKeyboardVisibility
import java.util.Arrays
import net.skoumal.fragmentback.BackFragment
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ChatSupportFragment : Fragment(), BackFragment {
    /**
     * Set while the popup's hide animation runs, so repeated scroll events do not stack more
     * slide-down animations.
     */
    internal var hiddingNewMessagePopup = false
    /**
     * List size captured just before a request; the items observer compares the returned count
     * against it to tell whether anything was added.
     */
    internal var itemSizeHolder: Int = 0
    /**
     * True while a request for older messages is pending; it blocks the scroll listener from
     * sending another one.
     */
    internal var loadingMore = false
    private var _binding: FragmentChatSupportBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Filled by getPremiumData; while empty, subscribePubNub does nothing.
     */
    private var channelName = ""
    private lateinit var mAdapter: ChatSupportAdapter
    lateinit var mContext: Context
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mList: ArrayList<ChatSupport>
    private lateinit var mPubNub: PubNub
    private lateinit var mPubNubListener: SubscribeCallback

    internal var navigator = Navigator()
    /**
     * Set by onResume and the PubNub message listener; in steady state the observer applies an
     * emission only when this is true.
     */
    internal var newMessageReceived = false
    private lateinit var mViewModel: ChatSupportViewModel

    /**
     * Set by sendSubmit so the next emission takes the full-update branch, which jumps to the
     * newest message.
     */
    internal var sentMessage = false
    internal var firstLoad = true

    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    /**
     * Cleared once a page request for older messages returns no extra items, which stops further
     * paging from the scroll listener.
     */
    internal var viewMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Application context used for toasts, strings and system services; the `!!` throws if the
        // fragment is not attached to an activity.
        mContext = activity?.applicationContext!!
        premiumRepositoryImpl = PremiumRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChatSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading screen stays up until the first items emission calls showContentScreen.
        showLoadingScreen()

        binding.toolbarLayout.btnLeft.setOnClickListener{
            EventBus.getDefault().post(
                FragmentEvent(
                    "OVERLAY_CHAT_HIDE"
                )
            )
            hideKeyboard(activity as Activity)
        }
        binding.toolbarLayout.btnRight.visibility = View.GONE
        binding.toolbarLayout.toolbarTitle.setText("ExampleApp")

        // The error button only closes the overlay; it does not retry.
        binding.layoutError.btnError.setOnClickListener { EventBus.getDefault().post(FragmentEvent("OVERLAY_CHAT_HIDE")) }

        binding.layoutConnection.btnConnection.setOnClickListener {
            // Retry runs only when connected: it hides the connection screen and restarts from an
            // empty list.
            if (App.mInstance.isConnected()) {
                setConnectionScreenVisibility(false)
                showLoadingScreen()

                //INITIALIZE ITEMS
                Refresh()

            }
            else
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT)
                    .show()
        }

        // List //
        mList = ArrayList()

        // View Model //
        mViewModel = ViewModelProviders.of(
            this,
            PremiumRepositoryFactory("CHAT_SUPPORT", activity!!.application, premiumRepositoryImpl)
        ).get(ChatSupportViewModel::class.java)

        // Bound to viewLifecycleOwner, so emissions arrive only once the view is started, after
        // mAdapter and mLayoutManager below have been assigned.
        mViewModel.GetItems().observe(viewLifecycleOwner, { items ->
            showContentScreen()
            if (loadingMore) {
                loadingMore = false
                // With 20 items before the request and 20 returned, nothing older exists and
                // paging stops; with 35 returned, the adapter gets the longer list.
                if (itemSizeHolder == items.size) {
                    viewMore = false
                } else {
                    mAdapter.updateList(items)
                }
            }

            // Steady state: emissions that are neither the first load nor the result of sending
            // are applied only when a new-message fetch asked for them.
            if (!firstLoad && !sentMessage) {
                if (newMessageReceived) {
                    mAdapter.updateList(items)

                    newMessageReceived = false
                    if (items.size > itemSizeHolder) {
                        // Within the first 3 positions counts as being at the bottom, so the view
                        // follows new messages; otherwise the popup tells the user they exist.
                        if (mLayoutManager.findFirstVisibleItemPosition() <= 3) {
                            smoothScrollToBottom()
                        } else {
                            showNewMessagePopup()
                        }
                    }
                }
            } else {
                // First load or own send: the list is always applied and reset to the bottom.
                mAdapter.updateList(items)
                if (mList.isNotEmpty()) {
                    // With reverse layout, position 0 is the bottom row and holds the newest
                    // message.
                    binding.recyclerView.scrollToPosition(0)

                }

                // Clearing the flags here sends later emissions down the steady-state branch.
                firstLoad = false
                sentMessage = false
                newMessageReceived = false
            }
        })

        mViewModel.GetError().observe(viewLifecycleOwner) { error -> showErrorScreen(error.message) }

        // Adapter //
        mAdapter = ChatSupportAdapter(mList)

        // Layout Manager //
        mLayoutManager = LinearLayoutManager(mContext)
        // Reverse layout puts item 0 at the bottom and makes the list grow upward, as a chat does.
        mLayoutManager.setReverseLayout(true)

        // RecyclerView //
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mAdapter
        val animator = binding.recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            // Turning off change animations stops rows that are updated in place from
            // cross-fading.
            animator.supportsChangeAnimations = false
        }

        //Scrolling Listener//
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Negative dy moves toward higher positions, which with reverse layout means
                // toward older messages.
                if (dy < 0) {
                    // Only a scroll of more than 10 px closes the keyboard, so small jitters leave
                    // typing alone.
                    if (dy < -10 && isFragmentAttached(isAdded, activity)) {
                        toggleKeyboardVisibility(
                            mContext,
                            binding.layoutInput.editReply,
                            false
                        )
                        binding.layoutInput.editReply.clearFocus()
                    }

                    // Get more items after reaching end
                    if (mLayoutManager.findLastVisibleItemPosition() >= mList.size - 10 && !loadingMore) {
                        // Paging starts when within 10 rows of the oldest loaded item. For
                        // example, with 30 items, a last visible position of 20 or more triggers a
                        // request.
                        if (viewMore) {
                            loadingMore = true
                            if (mList.isNotEmpty()) {
                                // The size snapshot lets the observer spot an empty page; the
                                // oldest item's id anchors the request for earlier messages.
                                itemSizeHolder = mList.size
                                mViewModel.GetPreviousItems(
                                    mList[mList.size - 1].id
                                )
                            }
                        }
                    }
                } else {
                    // Scrolling toward newer messages hides the popup once the user is back within
                    // 3 rows of the bottom.
                    if (mLayoutManager.findFirstVisibleItemPosition() <= 3) {
                        hideNewMessagePopup()
                    }
                }
            }
        })

        //Changed Listener//
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // When the view gets shorter, a 100 ms delay lets layout settle before jumping
                // back to the newest message.
                binding.recyclerView.postDelayed({
                    smoothScrollToBottom()
                }, 100)
            } else if (bottom > oldBottom) {
                binding.layoutInput.editReply.clearFocus()
            }
        }

        // Chat Input //
        binding.layoutInput.btnSubmit.setOnClickListener {
            // Only text that isValidPost accepts is sent, after cleanPost has processed it.
            if (isValidPost(
                    binding.layoutInput.editReply.text.toString())) {

                sendSubmit(cleanPost(
                        binding.layoutInput.editReply.text.toString()))
            }
        }

        // Chat Popup //
        binding.layoutChatPopup.layoutNewMessage.setOnClickListener {
            smoothScrollToBottom()
            hideNewMessagePopup()
        }

        // When offline, PubNub is not set up here, and onResume shows the connection screen
        // instead.
        if (App.mInstance.isConnected()) {
            getPremiumData()
        }
    }

    override fun onResume() {
        super.onResume()

        if (App.mInstance.isConnected()) {
            // Skips the first resume if the adapter is not yet set up; after that, a non-empty
            // list fetches only newer items and an empty one does a full refresh.
            if (::mAdapter.isInitialized) {
                if (mAdapter.itemCount != 0) {
                    itemSizeHolder = mList.size
                    newMessageReceived = true

                    // Anchors the fetch at the newest known id, or 0 when nothing is loaded.
                    mViewModel.GetNewItems(
                        if (mList.isEmpty()) 0 else mList[0].id
                    )
                } else {
                    Refresh()
                }
            }
        } else {
            setConnectionScreenVisibility(true)
        }

        //Notifications
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Clears every notification this app has posted whenever the chat comes to the foreground.
        notificationManager.cancelAll()
    }

    override fun onStart() {
        super.onStart()

        // Resubscribes on each start; before PubNub is built, the guard in subscribePubNub makes
        // this a no-op.
        subscribePubNub()
    }

    override fun onStop() {
        super.onStop()

        // Drops all subscriptions while the fragment is not visible, keeping the PubNub instance
        // for the next onStart.
        unsubscribePubNub()
    }

    private fun Refresh() {
        // INITIALIZE ITEMS
        mList.clear()
        // The adapter is told at once so it never shows rows from the cleared list.
        mAdapter.notifyDataSetChanged()
        itemSizeHolder = mList.size
        // Sends the coming emission down the full-update path, which shows the list and jumps to
        // the bottom.
        firstLoad = true
        mViewModel.GetItemListRequest()
    }

    fun sendSubmit(text: String) {
        // A status containing "canceled" blocks sending and offers the subscription screen
        // instead.
        if (!App.mInstance.premiumStatus.contains("canceled")) {
            if (App.mInstance.isConnected()) {
                // Submit stays disabled until the repository callback re-enables it, so a message
                // cannot be sent twice.
                binding.layoutInput.btnSubmit.isEnabled = false
                sentMessage = true

                smoothScrollToBottom()
                // Size snapshot taken before the post so later emissions can compare counts.
                itemSizeHolder = mList.size

                premiumRepositoryImpl.setChatSupport(
                    App.mInstance.accessToken,
                    text,
                    Callback { result: RemoteResponse<Any> ->
                        if (result is RemoteResponse.Success) {
                            // The input keeps its text on error, so the user can retry.
                            binding.layoutInput.editReply.text?.clear()
                        }
                        else if (result is RemoteResponse.Error) {
                            Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                        }

                        binding.layoutInput.editReply.isEnabled = true
                        binding.layoutInput.btnSubmit.isEnabled = true
                    })
            } else
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        } else {
            AlertDialog.Builder(
                activity as Activity,
                R.style.AlertDialogTheme
            )
                .setIcon(R.drawable.icon_premium_gray)
                .setMessage(getString(R.string.premium_subscription_cancelled_prompt))
                .setPositiveButton(getString(R.string.btn_close)) { _: DialogInterface?, _: Int ->
                    // The chat is an overlay outside the nav host: close it and navigate in the host.
                    EventBus.getDefault().post(FragmentEvent("OVERLAY_CHAT_HIDE"))
                    // Navigation goes through the activity's nav host, because the overlay itself
                    // is outside it.
                    navigator.navigate(
                        activity!!.findViewById(R.id.nav_host_fragment),
                        R.id.action_premiumFragment_to_premiumSubscriptionFragment
                    )
                    hideKeyboard(activity as Activity)
                }.show()
        }
    }

    private fun initializePubNub() {
        // With no device ID, mPubNub stays uninitialized, and the subscribe and unsubscribe guards
        // skip it.
        if (App.mInstance.deviceID == "") {
            return
        }
        val pnConfiguration =  PNConfiguration()
        pnConfiguration.subscribeKey = mContext.getString(R.string.pubnub_subscribe_key)
        pnConfiguration.publishKey = mContext.getString(R.string.pubnub_publish_key)
        pnConfiguration.origin = mContext.getString(R.string.pubnub_origin)
        pnConfiguration.isSecure = mContext.resources.getBoolean(R.bool.pubnub_secure)
        // PubNub measures the presence timeout in seconds.
        pnConfiguration.presenceTimeout = 60
        // The device ID becomes the PubNub user id that other clients see as the publisher.
        pnConfiguration.uuid = "deviceID=" + App.mInstance.deviceID
        mPubNub = PubNub(pnConfiguration)

        mPubNubListener = object : SubscribeCallback() {
            override fun status(pubNub: PubNub, pnStatus: PNStatus) {
                // Unexpected disconnects and timeouts reconnect at once; every other status is
                // only logged.
                if (pnStatus.category == PNStatusCategory.PNUnexpectedDisconnectCategory) {
                    pubNub.reconnect()
                } else if (pnStatus.category == PNStatusCategory.PNTimeoutCategory) {
                    pubNub.reconnect()
                } else {
                    Timber.d(pnStatus.toString())
                }
            }

            override fun message(pubNub: PubNub, pnMessageResult: PNMessageResult) {
                Timber.d(pnMessageResult.publisher + " sent message to " + pnMessageResult.channel + " at " + pnMessageResult.timetoken + ": " + pnMessageResult.message)
                // Messages whose publisher equals channelName trigger no fetch; any other
                // publisher makes the ViewModel load items newer than the first in the list.
                if (pnMessageResult.publisher != channelName) {
                    newMessageReceived = true
                    mViewModel.GetNewItems(
                        if (mList.isEmpty()) 0 else mList[0].id
                    )
                }
            }

            override fun presence(pubNub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}
            override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}

            override fun membership(pubNub: PubNub, pnMembershipResult: PNMembershipResult) {
            }

            override fun messageAction(pubNub: PubNub, pnMessageActionResult: PNMessageActionResult) {
            }

            override fun space(pubnub: PubNub, spaceResult: PNSpaceResult) {
            }

            override fun user(pubnub: PubNub, userResult: PNUserResult) {
            }
        }
        // The listener is attached before any subscribe call, so no early message is missed.
        mPubNub.addListener(mPubNubListener)
    }

    private fun subscribePubNub() {
        try {
            // Needs both a channel name and a built PubNub instance; the null-safe execute
            // tolerates a null builder.
            if (channelName != "" && ::mPubNub.isInitialized)
                mPubNub.subscribe()
                    .channels(Arrays.asList(channelName))
                    ?.execute()
        } catch (e: PubNubException) {
            Timber.e(e)
        }
    }

    private fun unsubscribePubNub() {
        try {
            if (::mPubNub.isInitialized) mPubNub.unsubscribeAll()
        }
        catch (e: PubNubException) {
            Timber.e(e)
        }
    }

    private fun smoothScrollToBottom() {
        // Item 0 is the bottom row under reverse layout; an empty list is left alone.
        if (mList.isNotEmpty()) mLayoutManager.scrollToPositionWithOffset(0, 0)
    }

    private fun showNewMessagePopup() {
        // The check keeps an already visible popup from restarting its slide-in.
        if (binding.layoutChatPopup.layoutNewMessage.visibility != View.VISIBLE) {
            binding.layoutChatPopup.layoutNewMessage.visibility = View.VISIBLE
            // The popup starts 100 px below its place and slides up by 100 to end at offset 0.
            binding.layoutChatPopup.layoutNewMessage.translationY = 100f
            binding.layoutChatPopup.layoutNewMessage.animate()
                .setDuration(400)
                .translationYBy(-100f)
                .setInterpolator(DecelerateInterpolator())
                .setListener(null)
                .start()
        }
    }

    private fun hideNewMessagePopup() {
        if (binding.layoutChatPopup.layoutNewMessage.visibility == View.VISIBLE) {
            // The flag drops further hide calls while an animation is already running.
            if (!hiddingNewMessagePopup) {
                hiddingNewMessagePopup = true
                binding.layoutChatPopup.layoutNewMessage.animate()
                    .setDuration(400)
                    .translationYBy(100f)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // The offset is reset only after the slide-down ends;
                            // showNewMessagePopup sets its own start offset anyway.
                            binding.layoutChatPopup.layoutNewMessage.translationY =
                                -100f
                            binding.layoutChatPopup.layoutNewMessage.visibility = View.GONE
                            hiddingNewMessagePopup = false
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    .start()
            }
        }
    }

    /*
     * PUBNUB
     */
    fun getPremiumData() {
        // Copies the app's channel name before PubNub setup, so subscribePubNub passes its guard.
        channelName = App.mInstance.channelName
        channelName = App.mInstance.channelName

        initializePubNub()

        // Subscribes at once instead of waiting for the next onStart.
        subscribePubNub()
    }

    /*
     * STATES
     */
    fun showLoadingScreen() {
        // The popup root is hidden while loading.
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutChatPopup.root.visibility = View.GONE
    }

    fun showContentScreen() {
        binding.layoutSuccess.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        // The reply box is enabled whenever content is shown.
        binding.layoutInput.editReply.isEnabled = true
    }

    fun showErrorScreen(error: String) {
        // The keyboard is closed before the error screen covers the input.
        hideKeyboard(activity as Activity)
        binding.layoutError.root.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutSuccess.visibility = View.GONE
        // The error text appears on the button that closes the overlay.
        binding.layoutError.btnError.text = error
        binding.layoutChatPopup.root.visibility = View.GONE
    }

    fun setConnectionScreenVisibility(visible: Boolean) {
        if (visible) {
            binding.layoutConnection.root.visibility = View.VISIBLE
            // Showing the connection screen also hides the loading screen; hiding it leaves the
            // other layers as they are.
            binding.layoutLoading.root.visibility = View.GONE
        } else {
            binding.layoutConnection.root.visibility = View.GONE
        }
    }

    /**
     * Priority 0 for the fragmentback back handling.
     */
    override fun getBackPriority(): Int {
        return 0
    }

    /**
     * Returning false does not handle the back press here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
