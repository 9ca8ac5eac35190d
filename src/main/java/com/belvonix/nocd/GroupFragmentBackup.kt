/*
 * Shows a community feed in a RecyclerView beneath a collapsing app bar, for signed-in users.
 * Pages of feed items come from FeedViewModel's LiveData into FeedAdapter, and the scroll listener
 * asks for more pages near the end. EventBus post events trigger like, bookmark, delete and hide
 * calls on CommunityRepositoryImpl, and their callbacks ask the view model to reload or remove the
 * affected post. onResume reads shared-preference flags, saved scroll state and the last opened
 * post to choose between a full refresh, a single-post update or nothing. The app bar offset
 * drives the toolbar's fades, paddings and sizes. Several lateinit fields are set only on the
 * authorized path of onViewCreated, so later lifecycle methods check isInitialized first.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.belvonix.nocd.adapter.FeedAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentGroupBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.Feed
import com.belvonix.nocd.model.FeedViewModel
import com.belvonix.nocd.model.FeedWrapper
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.repository.Badge
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.LaunchHome
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.setBadgeFragmentGroup
import com.belvonix.nocd.utils.smoothSnapToPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class GroupFragmentBackup : Fragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Scroll metrics written by the scroll listener and saved in instance state; in onResume,
     * pastVisibleItems of 0 means the list is at its top, which selects a full refresh over a
     * single-post update.
     */
    internal var pastVisibleItems = 0
    internal var totalItemCount = 0
    internal var visibleItemCount = 0
    /**
     * The same list instance is given to FeedAdapter; the scroll-to-post search and updateHeader
     * read it directly by value instead of asking the adapter.
     */
    internal lateinit var mList: ArrayList<Feed>
    internal lateinit var mAdapter: FeedAdapter
    private var _binding: FragmentGroupBinding? = null

    /**
     * Throws if used before onCreateView has set _binding or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    /**
     * Application context taken in onCreate; toasts, strings and Glide loads use it rather than
     * the activity.
     */
    lateinit var mContext: Context
    internal lateinit var mViewModel: FeedViewModel
    private lateinit var mListObserver: Observer<FeedWrapper>
    /**
     * Mirrors the view model's loading LiveData; while true, the scroll listener does not request
     * another page.
     */
    internal var mLoading = false
    internal lateinit var mAppBarLayout: AppBarLayout
    /**
     * True only after a state restore, and cleared at the end of onResume, so only the first
     * resume after a restore skips the default refresh path.
     */
    internal var restore = false
    /**
     * Bundle keys shared by onSaveInstanceState and the restore block in onViewCreated; both must
     * use the same keys.
     */
    var RESTORE = "RESTORE"
    var PAST_VISIBLE_ITEMS = "PAST_VISIBLE_ITEMS"
    var VISIBLE_ITEM_COUNT = "VISIBLE_ITEM_COUNT"
    var OFFSET = "OFFSET"
    var POST_OPEN_ID = "POST_OPEN_ID"
    /**
     * Id of the post last opened or flagged; when the user has scrolled away from the top,
     * onResume reloads only this post and then resets it to 0.
     */
    internal var postOpenId = 0

    /**
     * Taken once from the app bar's totalScrollRange in setToolbar and reused; it stays 0 if the
     * range is still 0 on that call.
     */
    internal var maxScrollSize = 0
    /**
     * Mirrors the view model's "more" LiveData; false stops the scroll listener from paging.
     */
    internal var mMore = true

    private lateinit var mMoreObserver: Observer<Boolean>
    private lateinit var mLoadingObserver: Observer<Boolean>
    lateinit var communityRepositoryImpl: CommunityRepositoryImpl
    internal lateinit var mLayoutManager: LinearLayoutManager
    internal var navigator = Navigator()
    /**
     * Starts at -1 so the first real offset, even 0, differs from it and makes onOffsetChanged run
     * setToolbar.
     */
    internal var lastOffset = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
        communityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentGroupBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view is destroyed; async callbacks
        // check _binding for null before touching the UI.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved values are restored before the auth check, so they are in place for the next
        // onResume on either path.
        savedInstanceState?.run {
            restore = getBoolean(RESTORE)
            pastVisibleItems = getInt(PAST_VISIBLE_ITEMS)
            visibleItemCount = getInt(VISIBLE_ITEM_COUNT)
            lastOffset = getInt(OFFSET)
            postOpenId = getInt(POST_OPEN_ID)
        }
        // An unauthorized user goes to login and none of the list, view model, adapter or toolbar
        // fields get initialized.
        if (!App.mInstance.isAuthorized()) {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_global_login)
        } else {
            initToolbar()
            mList = ArrayList()
            // Scoped to this fragment, so the view model and its loaded pages outlive view
            // recreation.
            mViewModel = ViewModelProviders.of(this).get(FeedViewModel::class.java)

            mListObserver = Observer { items ->
                mViewModel.SetLoading(false)
                if (items.refresh_required) {
                    mViewModel.SetItemsError(mContext.getString(R.string.toast_error))
                } else {
                    mAdapter.updateList(items.data)
                    // A pending post id to scroll to, stored on App: the first type-1 entry whose
                    // Post id matches is snapped to after 500 ms. The id is reset only when a
                    // match is found, so a later delivery can retry it.
                    if (App.mInstance.scrollToPost > 0) {
                        val post = mList.firstOrNull {
                            it.type == 1 && (it.feed_data as Post).id == App.mInstance.scrollToPost
                        }
                        post?.run {
                            val position = mList.indexOf(post)
                            if (position > -1) {
                                Handler().postDelayed({
                                    if (_binding != null) {
                                        binding.recyclerView.smoothSnapToPosition(position)
                                    }
                                }, 500)
                                App.mInstance.scrollToPost = 0
                            }
                        }
                    }
                    // A short delivery triggers the next page at once. For example, 12 items
                    // starts another page request without waiting for a scroll.
                    if (items.data.size < 20) {
                        mViewModel.GetPageRequest()
                    }
                }
            }

            // Observing with viewLifecycleOwner removes these observers with the view, so a
            // recreated view does not stack duplicates.
            mViewModel.GetItems().observe(viewLifecycleOwner, mListObserver)
            mLoadingObserver = Observer { loading -> mLoading = loading }
            mViewModel.GetLoading().observe(viewLifecycleOwner, mLoadingObserver)
            mMoreObserver = Observer { more -> mMore = more }
            mViewModel.GetMore().observe(viewLifecycleOwner, mMoreObserver)

            mAdapter = FeedAdapter(mList)
            mLayoutManager = LinearLayoutManager(mContext)
            binding.recyclerView.setLayoutManager(mLayoutManager)
            binding.recyclerView.setAdapter(mAdapter)

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    visibleItemCount = mLayoutManager.childCount
                    totalItemCount = mLayoutManager.itemCount
                    pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()
                    // Paging starts within 10 items of the end, only while scrolling down.
                    // Example: 8 children, first visible 32, total 50 gives 32 + 8 + 10 = 50 >=
                    // 50, so a page is requested if not already loading and more exist.
                    if (dy > 0 && pastVisibleItems + visibleItemCount + 10 >= totalItemCount) {
                        if (!mLoading) {
                            if (mMore) {
                                mViewModel.GetPageRequest()
                                Timber.d("Loading more posts...")
                            }
                        }
                    }
                }
            })

            // The onboarding prompt flag stored on App opens the onboarding screen once the list
            // is set up; GetLaunchHomeRequest can also open it.
            if (App.mInstance.showSurveyOnboardingPromptV2) {
                navigator.navigate(this, R.id.action_global_onboardingFragment)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // RESTORE is always written as true, which is how onResume tells a restored instance from
        // a fresh one.
        outState.putBoolean(RESTORE, true)
        outState.putInt(PAST_VISIBLE_ITEMS, pastVisibleItems)
        outState.putInt(VISIBLE_ITEM_COUNT, visibleItemCount)
        outState.putInt(OFFSET, lastOffset)
        outState.putInt(POST_OPEN_ID, postOpenId)
    }


    override fun onStart() {
        super.onStart()
        // The fragment receives EventBus events only between onStart and onStop.
        EventBus.getDefault().register(this)
        if (this::mAppBarLayout.isInitialized) {
            mAppBarLayout.addOnOffsetChangedListener(this)
        }
    }

    override fun onStop() {
        // The screen-end event is sent before super.onStop, pairing with sendScreenStart in
        // onResume.
        App.mInstance.sendScreenEnd("community_home_feed")
        super.onStop()
        EventBus.getDefault().unregister(this)
        if (this::mAppBarLayout.isInitialized) {
            mAppBarLayout.removeOnOffsetChangedListener(this)
        }
    }

    override fun onPause() {
        // The view model exists only on the authorized path, hence the check before clearing its
        // loading state.
        if (this::mViewModel.isInitialized) {
            mViewModel.SetLoading(false)
        }
        super.onPause()
    }

    /**
     * Runs on every resume and also on a POST_RESUME event.
     */
    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("community_home_feed")
        if (App.mInstance.isConnected()) {
            if (this::mAdapter.isInitialized) {
                // REFRESH_FEED forces a full refresh and clears both refresh flags, so a partial
                // refresh pending at the same time is dropped.
                if (App.mInstance.getSharedPref().getBoolean("REFRESH_FEED", false)) {
                    mViewModel.GetPageRefreshRequest()
                    val pref = App.mInstance.getSharedPref().edit()
                    pref.putBoolean("REFRESH_FEED", false)
                    pref.putBoolean("REFRESH_FEED_PARTIAL", false)
                    pref.apply()
                    pastVisibleItems = 0
                    visibleItemCount = 0
                } else if (App.mInstance.getSharedPref().getBoolean("REFRESH_FEED_PARTIAL", false)) {
                    // Partial refresh on a non-empty list: at the top the whole page reloads,
                    // otherwise only the opened post. Example: pastVisibleItems 14 and postOpenId
                    // 305 request post 305 alone and reset the id to 0.
                    if (mAdapter.itemCount != 0) {
                        if (pastVisibleItems == 0) {
                            mViewModel.GetPageRefreshRequest()
                        } else if (postOpenId > 0) {
                            mViewModel.GetPostUpdateByIDRequest(postOpenId)
                            postOpenId = 0
                        }
                    } else {
                        mViewModel.GetPageRefreshRequest()
                        pastVisibleItems = 0
                        visibleItemCount = 0
                    }
                    val pref = App.mInstance.getSharedPref().edit()
                    pref.putBoolean("REFRESH_FEED_PARTIAL", false)
                    pref.apply()
                } else {
                    if (mAdapter.itemCount != 0) {
                        // With no flags set, the same top-or-single-post choice applies, but a
                        // resume right after a state restore skips it and keeps the restored list.
                        if (!restore) {
                            if (pastVisibleItems == 0) {
                                mViewModel.GetPageRefreshRequest()
                            } else if (postOpenId > 0) {
                                mViewModel.GetPostUpdateByIDRequest(postOpenId)
                                postOpenId = 0
                            }
                        }
                    } else {
                        // An empty adapter always gets a full refresh, and the scroll metrics are
                        // reset to match.
                        mViewModel.GetPageRefreshRequest()
                        pastVisibleItems = 0
                        visibleItemCount = 0
                    }
                }
            }
            // Launch settings and badge counts are fetched on every connected resume, including
            // when the adapter is not initialized.
            GetLaunchHomeRequest()
            GetBadgeRequest()
        } else {
            // Offline, the view model's error state is set only if the view model exists, but the
            // toast is always shown.
            if (this::mViewModel.isInitialized) {
                mViewModel.SetConnectionError()
            }
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
        restore = false
        if (this::mAppBarLayout.isInitialized) {
            // Reapplies the toolbar layout for the saved offset, since onOffsetChanged skips
            // offsets equal to lastOffset.
            setToolbar(mAppBarLayout, lastOffset)
            Glide.with(mContext)
                .load(App.mInstance.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageAvatar)
        }
        // The badge is drawn from the count cached on App before GetBadgeRequest returns.
        setBadgeFragmentGroup(binding, App.mInstance.badgeCount)
    }

    /**
     * Handles post events on the main thread. LIKE and BOOKMARK treat itemID as an adapter
     * position, while DELETE, HIDE, FLAG and OPEN treat it as a post id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PostEvent) {
        when (event.action) {
            "POST_DELETE" -> RemoveItemRequest(event.itemID)
            "POST_HIDDEN" -> HideItemRequest(event.itemID)
            "POST_LIKE" -> LikeItemRequest(event.itemID)
            "POST_BOOKMARK" -> BookmarkItemRequest(event.itemID)
            "POST_REFRESH" -> Refresh()
            "POST_RESUME" -> onResume()
            "POST_UPDATE_HEADER" -> updateHeader()
            "POST_FLAG" -> {
                // Remembering the flagged post lets onResume reload just that post after the
                // report page closes.
                postOpenId = event.itemID
                EventBus.getDefault().post(
                    FlutterEvent(
                        "FLUTTER_SHOW",
                        "PAGE_REPORT",
                        "{\"report_type\": \"REPORT_POST\",\"post_id\": ${event.itemID}}"
                    )
                )

            }
            "POST_OPEN" -> {
                postOpenId = event.itemID

            }
        }
        Timber.d(event.action)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        // Redraws the badge from the count stored on App, through binding with no null check.
        if (event.action == "TOOLBAR_BADGE_UPDATE") {
            setBadgeFragmentGroup(binding, App.mInstance.badgeCount)
        }
    }

    /**
     * Sends the opposite of the post's current liked state; only type-1 entries, whose feed_data
     * is a Post, are handled. The post is reloaded on success and on error, so the row matches the
     * server either way.
     */
    private fun LikeItemRequest(position: Int) {
        if (mAdapter.getItem(position).type == 1) {
            val liked = !(mAdapter.getItem(position).feed_data as Post).liked
            val id = (mAdapter.getItem(position).feed_data as Post).id
            communityRepositoryImpl.like(
                App.mInstance.accessToken,
                id,
                liked,
                Callback { result: RemoteResponse<Any> ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            mViewModel.GetPostUpdateByIDRequest(id)
                        }
                        is RemoteResponse.Error -> {
                            Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                            mViewModel.GetPostUpdateByIDRequest(id)
                        }
                    }
                })
        }
    }

    /**
     * Deletes by post id. On success the post is removed from the view model's list; on error only
     * the server's message is toasted and the list is left unchanged.
     */
    private fun RemoveItemRequest(itemID: Int) {

        communityRepositoryImpl.deletePost(
            App.mInstance.accessToken,
            itemID,
            Callback { result: RemoteResponse<Any> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        Toast.makeText(mContext, mContext.getString(R.string.deleted), Toast.LENGTH_SHORT).show()
                        mViewModel.RemovePostByID(itemID)
                    }
                    is RemoteResponse.Error -> {
                        val follow = result.error.message
                        Toast.makeText(mContext, follow, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Same flow as RemoveItemRequest but calls hidePost and shows the hidden message; a hidden
     * post also leaves the list.
     */
    private fun HideItemRequest(itemID: Int) {
        communityRepositoryImpl.hidePost(
            App.mInstance.accessToken,
            itemID,
            Callback { result: RemoteResponse<Any> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        Toast.makeText(mContext, mContext.getString(R.string.hidden), Toast.LENGTH_SHORT).show()
                        mViewModel.RemovePostByID(itemID)
                    }
                    is RemoteResponse.Error -> {
                        val follow = result.error.message
                        Toast.makeText(mContext, follow, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Toggles the bookmark of the Post at the adapter position, with no type check before the
     * cast. The post is reloaded on success and error, and the overlay event is posted only when
     * the post became bookmarked.
     */
    private fun BookmarkItemRequest(position: Int) {
        val bookmarked = !(mAdapter.getItem(position).feed_data as Post).bookmarked
        val id = (mAdapter.getItem(position).feed_data as Post).id
        communityRepositoryImpl.bookmark(
            App.mInstance.accessToken,
            id,
            bookmarked,
            Callback { result: RemoteResponse<Any> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        mViewModel.GetPostUpdateByIDRequest(id)
                        if(bookmarked){
                            EventBus.getDefault().post(FragmentEvent("OVERLAY_BOOKMARK"));
                        }
                    }
                    is RemoteResponse.Error -> {
                        val follow = result.error.message
                        Toast.makeText(mContext, follow, Toast.LENGTH_SHORT).show()
                        mViewModel.GetPostUpdateByIDRequest(id)
                    }
                }
            })
    }

    /**
     * Offline, the view model gets a connection error instead of a refresh request.
     */
    private fun Refresh() {
        if (App.mInstance.isConnected()) {
            mViewModel.GetPageRefreshRequest()
        } else {
            mViewModel.SetConnectionError()
        }
    }

    fun updateHeader() {
        if(isFragmentAttached(isAdded, activity)) {
            // Finds the entry equal to Feed(2) by value and redraws that row.
            mAdapter.notifyItemChanged(mList.indexOf(Feed(2)))
        }
    }

    fun initToolbar() {
        // Looked up from the fragment's view, so this must run after onCreateView.
        mAppBarLayout = view!!.findViewById(R.id.appbar)
        mAppBarLayout.addOnOffsetChangedListener(this)
        binding.textHello.setText(
            String.format(
                getString(R.string.hello_title),
                App.mInstance.handle
            )
        )
        // Tapping the greeting jumps to the first item and then refreshes the feed.
        binding.textHello.setOnClickListener {
            if (binding.recyclerView != null) {
                binding.recyclerView.scrollToPosition(0)
            }
            Refresh()
        }
        // The avatar opens the drawer through an EventBus event instead of calling the activity
        // directly.
        binding.imageAvatar.setOnClickListener { EventBus.getDefault().post(
            FragmentEvent("TOOLBAR_DRAWER")
        ) }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offsets equal to the last one are ignored, so the layout is not recomputed for a
        // repeated offset.
        if (lastOffset == verticalOffset) {
            return
        }

        lastOffset = verticalOffset
        setToolbar(appBarLayout, verticalOffset)
    }

    /**
     * Maps the app bar offset to a collapse fraction from 0 (expanded) to 1 (collapsed). Example
     * with range 200 and offset -100: multiplier 0.5, title and left icon alpha 0.5, greeting
     * alpha 0.5, subtitle alpha 1 - min(1.0, 1) = 0, greeting padding 30dp × 0.5 + 10dp = 25dp.
     * When the range is 0 the fraction defaults to 1, but an offset of 0 still gives 0.
     */
    fun setToolbar(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (maxScrollSize == 0) {
            maxScrollSize = appBarLayout.totalScrollRange
        }
        val percentage = if (maxScrollSize != 0) Math.abs(verticalOffset).toFloat() / maxScrollSize.toFloat() else 1f
        val multiplier = if (verticalOffset == 0) 0f else percentage

        val modifier1 = 2
        val modifier2 = 1

        val alpha1 = multiplier
        val alpha2 = modifier1 * multiplier
        val alpha3 = modifier2.toFloat() - multiplier

        // the subtitle fades out twice as fast as the title fades in
        val alphaFooter = modifier2.toFloat() - if (alpha2 > 1f) 1f else alpha2

        val paddingTextHello = (dpToPx(30) * alpha3).toInt() + dpToPx(10)
        val paddingTextTitle = (dpToPx(32) * alpha3).toInt() + dpToPx(12)
        val paddingTextSubtitle = (dpToPx(12) * alpha3).toInt()
        val paddingIconLeft = (dpToPx(31) * alpha3).toInt() + dpToPx(15)

        binding.textTitle.alpha = alpha1
        binding.textTitle.setPadding(0, 0, 0, paddingTextTitle)
        binding.textHello.alpha = alpha3
        binding.textHello.setPadding(0, 0, 0, paddingTextHello)
        binding.textSubtitle.alpha = alphaFooter
        binding.textSubtitle.setPadding(0, 0, 0, paddingTextSubtitle)
        binding.iconLeft.alpha = alpha1
        // The cast requires these views to sit in a RelativeLayout; another parent type throws
        // ClassCastException.
        var params = binding.iconLeft.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = paddingIconLeft
        binding.iconLeft.layoutParams = params

        // The avatar grows from 36dp when collapsed to 48dp when expanded, with its bottom margin
        // going from 10dp to 24dp.
        val sizeIconLeft = (dpToPx(12) * alpha3).toInt() + dpToPx(36)
        val marginIconLeft = (dpToPx(14) * alpha3).toInt() + dpToPx(10)

        params = binding.imageAvatar.layoutParams as RelativeLayout.LayoutParams
        params.height = sizeIconLeft
        params.width = sizeIconLeft
        params.bottomMargin = marginIconLeft
        binding.imageAvatar.layoutParams = params

        val marginIconRight = (dpToPx(23) * alpha3).toInt() + dpToPx(33)

        params = binding.toolbarBadge.layoutBadge.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = marginIconRight
        binding.toolbarBadge.layoutBadge.layoutParams = params

        // App bar elevation goes from 0 when expanded to 2dp when fully collapsed.
        val elevation = dpToPx(2) * alpha1
        mAppBarLayout.elevation = elevation

    }

    private fun GetBadgeRequest() {
        communityRepositoryImpl.getBadge(
            App.mInstance.accessToken,
            Callback { result: RemoteResponse<Badge> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        val badge_count: Int
                        // A support badge with no other count shows as 1, but the raw server count
                        // is what gets stored on App.
                        if (result.success.badge_count == 0 && result.success.support_badge) {
                            badge_count = 1
                        } else {
                            badge_count = result.success.badge_count
                        }
                        App.mInstance.saveBadgeCount(result.success.badge_count)
                        App.mInstance.saveSupportBadge(result.success.support_badge)
                        // The callback can arrive after the view is gone, so the badge is drawn
                        // only while the fragment is attached and its binding still exists.
                        if(isFragmentAttached(isAdded, activity) && _binding != null) {
                            Timber.d("Badge Count " + result.success.badge_count)
                            setBadgeFragmentGroup(binding, badge_count)
                        }
                        if (result.success.premium_badge) {
                            EventBus.getDefault().post(FragmentEvent("PREMIUM_BADGE"))
                        }
                        if (result.success.group_chat_badge) {
                            Timber.d("Group Chat Badge: " + result.success.group_chat_badge)
                            EventBus.getDefault().post(FragmentEvent("GROUP_CHAT_BADGE"))
                        }
                    }
                    is RemoteResponse.Error -> {
                        // On failure the badge shows zero, and the stored count on App stays
                        // unchanged.
                        if(isFragmentAttached(isAdded, activity) && _binding != null) {
                            setBadgeFragmentGroup(binding, 0)
                        }
                    }
                }
            })
    }
    /**
     * Copies launch settings from the server into App. Events that make other screens update their
     * menus are posted only when a stored value actually changes. Empty premium URLs are not
     * stored, so the previous values stay.
     */
    fun GetLaunchHomeRequest() {
        communityRepositoryImpl.getLaunchHome(
            App.mInstance.accessToken,
            Callback { result: RemoteResponse<LaunchHome> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        Timber.d(result.success.toString())
                        App.mInstance.savePremiumStatus(result.success.premium_status)
                        if (App.mInstance.premiumEligible != result.success.premiumEligible) {
                            App.mInstance.savePremiumEligible(result.success.premiumEligible)
                            EventBus.getDefault().post(FragmentEvent("active"))
                        }
                        if (App.mInstance.supportChatEnabled != result.success.supportChatEnabled) {
                            App.mInstance.saveSupportChatEnabled(result.success.supportChatEnabled)
                            EventBus.getDefault().post(FragmentEvent("SHOW_CHAT_MENU"))
                        }
                        if (App.mInstance.groupChatEnabled != result.success.group_chat_enabled) {
                            App.mInstance.saveGroupChatEnabled(result.success.group_chat_enabled)
                            EventBus.getDefault().post(FragmentEvent("SHOW_GROUP_CHAT"))
                        }
                        App.mInstance.saveABTestShowPremiumPaywall(result.success.abTestShowPremiumPaywall)
                        App.mInstance.saveChannelName(result.success.channelName)
                        if (result.success.premium_landing_url != "") {
                            App.mInstance.savePremiumLandingUrl(result.success.premium_landing_url)
                        }
                        if (result.success.premium_show_get_started != App.mInstance.premiumShowGetStarted) {
                            App.mInstance.savePremiumShowGetStarted(result.success.premium_show_get_started)
                        }
                        if (result.success.premium_policy_url != "") {
                            App.mInstance.savePremiumPolicyUrl(result.success.premium_policy_url)
                        }
                        if (App.mInstance.scheduledInformationalSession != result.success.scheduled_informational_session) {
                            App.mInstance.saveScheduledInformationalSession(result.success.scheduled_informational_session)
                        }
                        if (App.mInstance.paidTherapyMember != result.success.paid_therapy_member) {
                            App.mInstance.savePaidTherapyMember(result.success.paid_therapy_member)
                        }
                        // A new post-create URL redraws the header row after 100 ms through
                        // updateHeader.
                        if (result.success.post_create_url != App.mInstance.postCreateUrl) {
                            App.mInstance.savePostCreateUrl(result.success.post_create_url)
                            val refreshItem = Handler()
                            refreshItem.postDelayed({ updateHeader() }, 100)
                        }
                        if (result.success.post_create_link != App.mInstance.postCreateLink) {
                            App.mInstance.savePostCreateLink(result.success.post_create_link)
                        }
                        if (result.success.show_survey_onboarding_v2_prompt != App.mInstance.showSurveyOnboardingPromptV2) {
                            App.mInstance.saveShowSurveyOnboardingPromptV2(result.success.show_survey_onboarding_v2_prompt)
                        }
                        // The onboarding prompt takes precedence over the ERP poll: the poll flag
                        // is compared and stored only when onboarding is not shown, and the
                        // Flutter poll page opens only when the flag turns true.
                        if (result.success.show_survey_onboarding_v2_prompt) {
                            navigator.navigate(this, R.id.action_global_onboardingFragment)
                        } else if (result.success.prompt_for_erp_poll != App.mInstance.showERPQuestionnairePrompt) {
                            App.mInstance.saveShowERPQuestionnairePrompt(result.success.prompt_for_erp_poll)
                            if (result.success.prompt_for_erp_poll) {
                                EventBus.getDefault().post(
                                    FlutterEvent(
                                        "FLUTTER_SHOW",
                                        "PAGE_ERP_POLL",
                                        "{\"hideExit\": ${result.success.prompt_for_erp_poll_hide_exit}}"
                                    )
                                )
                            }
                        }
                    }
                    is RemoteResponse.Error -> Timber.e(result.error.message.toString())
                }
            })
    }
}
