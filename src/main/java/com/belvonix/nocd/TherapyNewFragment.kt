/*
 * Shows a therapy home screen: a list of items fetched from the server, each drawn as a tappable
 * image, under a collapsing app bar whose titles, avatar and badge change with its scroll offset.
 * onViewCreated finds the image container, sets up the toolbar and calls Refresh. Refresh's
 * callback stores the list and rebuilds the container. onResume fetches the list again, fetches
 * the badge count when online, and redraws the toolbar at the last known offset. lastOffset is
 * kept across recreation in the saved-state bundle, and EventBus badge events are received between
 * onStart and onStop.
 */
package com.belvonix.nocd

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.kittinunf.fuel.core.FuelManager
import com.google.android.material.appbar.AppBarLayout
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentTherapyNewBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.TherapyHomeItemModel
import com.belvonix.nocd.repository.Badge
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.openUrl
import com.belvonix.nocd.utils.setBadgeFragmentTherapyNew

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class TherapyNewFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Only valid between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTherapyNewBinding? = null
    lateinit var mNetworkManager: FuelManager
    lateinit var mContext: Context
    lateinit var sharedPref: SharedPreferences
    internal lateinit var mAppBarLayout: AppBarLayout

    lateinit var viewStubLayout: LinearLayout

    /**
     * Bundle key under which lastOffset is saved and restored.
     */
    var OFFSET: String = "OFFSET"
    /**
     * Collapsible height of the app bar, read on the first setToolbar call; while it is still 0 it
     * is read again on every call.
     */
    internal var maxScrollSize: Int = 0
    /**
     * Last vertical offset applied to the toolbar; -1 means no offset has been received yet.
     */
    internal var lastOffset: Int = -1

    lateinit var communityRepositoryImpl: CommunityRepositoryImpl

    internal lateinit var therapyHomeItemModels: List<TherapyHomeItemModel>

    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used here and for Glide, toasts and openUrl; the !! throws if
        // the fragment has no activity at this point.
        mContext = activity?.applicationContext!!
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)
        communityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl
        mNetworkManager = FuelManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTherapyNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the offset so onResume can redraw the toolbar in the collapse state it had
        // before recreation.
        if (savedInstanceState != null) {
            lastOffset = savedInstanceState.getInt(OFFSET)
        }

        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        initToolbar()
        // onResume calls Refresh as well, so a normal first display requests the list twice.
        Refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(OFFSET, lastOffset)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so badge events are handled only while
        // the fragment is started.
        EventBus.getDefault().register(this)

        // mAppBarLayout is set by initToolbar in onViewCreated; the check covers the case where
        // the view was never created.
        if (::mAppBarLayout.isInitialized) {
            mAppBarLayout.addOnOffsetChangedListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_home_new")
        EventBus.getDefault().unregister(this)

        if (::mAppBarLayout.isInitialized) {
            mAppBarLayout.removeOnOffsetChangedListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("therapy_home_new")
        Refresh()
        // Only the badge request depends on connectivity; Refresh above is called either way.
        if (App.mInstance.isConnected()) {
            getBadge()
        } else {
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }

        if (::mAppBarLayout.isInitialized) {
            // Redraws the toolbar from the stored offset without waiting for a new scroll
            // callback, for example after the view is restored with a collapsed bar.
            setToolbar(mAppBarLayout, lastOffset)
            Glide.with(mContext)
                    .load(App.mInstance.avatarUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.imageAvatar)
        }
        // Shows the cached count right away; getBadge may replace it when its response arrives.
        setBadgeFragmentTherapyNew(binding, App.mInstance.badgeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        // Only this action updates the badge; every action, including this one, is logged.
        if (event.action == "TOOLBAR_BADGE_UPDATE") {
            setBadgeFragmentTherapyNew(binding, App.mInstance.badgeCount)
        }
        Timber.d(event.action)
    }

    /**
     * On success the list is applied only while attached, because initLayout uses the view and the
     * context. On error a toast shows the message. therapyHomeItemModels is assigned only on
     * success.
     */
    fun Refresh() {
        communityRepositoryImpl.getTherapyHomePage(App.mInstance.accessToken, Callback<List<TherapyHomeItemModel>> { result ->
            if (result is RemoteResponse.Success) {
                if (isFragmentAttached(isAdded, activity)) {
                    therapyHomeItemModels = result.success
                    initLayout()
                } else {
                    Timber.d("Fragment Not Added to Activity")
                }
            } else if (result is RemoteResponse.Error) {
                Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun initLayout() {
        // Clearing the container first keeps repeated refreshes from stacking duplicate images.
        viewStubLayout.removeAllViews()
        InflateTherapyHomeItemModels()
    }

    fun InflateTherapyHomeItemModels() {
        for (model in therapyHomeItemModels) {
            // One ImageView per model, in list order; an empty list leaves the container empty.
            var imageView: ImageView = ImageView(context)
            imageView.setOnClickListener {
                // Embedded links open in the in-app web view, others externally
                if (model.link_type == "embedded") {
                    val bundle = Bundle()
                    bundle.putString("id", "WEBVIEW_THERAPY")
                    bundle.putString("BUNDLE_NAV_DATA", model.link)
                    // The !! throws if the tap arrives after the view was destroyed.
                    navigator.navigate(view!!, R.id.webviewFragment, bundle)
                } else {
                    openUrl(mContext, model.link)
                }
            }
            viewStubLayout.addView(imageView)
            // Glide is bound to the application context, so the load is not tied to this
            // fragment's lifecycle.
            Glide.with(mContext).load(model.imageURL).into(imageView)
        }
    }


    fun initToolbar() {
        mAppBarLayout = view!!.findViewById(R.id.appbar)
        mAppBarLayout.addOnOffsetChangedListener(this)
        // Tapping the greeting scrolls the content back to the top.
        binding.textHello.setOnClickListener { binding.scrollView.smoothScrollTo(0, 0) }
        // The drawer is opened by whatever subscriber handles this event.
        binding.imageAvatar.setOnClickListener { EventBus.getDefault().post(FragmentEvent("TOOLBAR_DRAWER")) }

        binding.textSubtitle.text = String.format(getString(R.string.therapy_subtitle), App.mInstance.handle)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Skips the layout work when the bar reports the same offset again.
        if (lastOffset == verticalOffset) return
        lastOffset = verticalOffset
        setToolbar(appBarLayout, verticalOffset)
    }

    fun setToolbar(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (maxScrollSize == 0)
            maxScrollSize = appBarLayout.totalScrollRange

        // Fraction of the bar collapsed: with a range of 200 and an offset of -50 this gives 0.25.
        // With a range of 0 it is 1, treated as fully collapsed.
        val normalized = if (maxScrollSize != 0) Math.abs(verticalOffset).toFloat() / maxScrollSize.toFloat() else 1f
        var percentage = normalized

        // Only changes the result when the range is 0, so an offset of 0 still counts as expanded.
        if (verticalOffset == 0) {
            percentage = 0f
        }

        // The subtitle fades twice as fast as the bar collapses: at 0.25 its alpha is 0.5, and
        // from 0.5 onward it is 0.
        var titleAlpha = percentage * 2
        // Factor for the sizes below: 1 when expanded, 0 when collapsed. At 0.25 collapsed the
        // title padding is 12dp plus 32dp × 0.75, which is 36dp.
        var smallTitleAlpha = 1 - percentage
        var subtitleAlpha = 1 - (if (titleAlpha > 1) 1f else titleAlpha)
        val smallTitlePadding = dpToPx(10) + (dpToPx(30) * smallTitleAlpha).toInt()
        val padding = dpToPx(12) + (dpToPx(32) * smallTitleAlpha).toInt()
        val marginLeft = dpToPx(15) + (dpToPx(31) * smallTitleAlpha).toInt()

        // The small title fades in as the bar collapses while the greeting fades out.
        binding.textTitle.alpha = percentage
        binding.textTitle.setPadding(0, 0, 0, padding)
        binding.textHello.alpha = smallTitleAlpha
        binding.textHello.setPadding(0, 0, 0, smallTitlePadding)

        binding.textSubtitle.alpha = subtitleAlpha

        binding.iconLeft.alpha = percentage
        var newParams = binding.iconLeft.layoutParams as RelativeLayout.LayoutParams
        newParams.bottomMargin = marginLeft
        binding.iconLeft.layoutParams = newParams

        // The avatar shrinks from 48dp when expanded to 36dp when collapsed, and its bottom margin
        // goes from 24dp to 10dp.
        val dimension = dpToPx(36) + (dpToPx(12) * smallTitleAlpha).toInt()
        val bottomMarginAvatar = dpToPx(10) + (dpToPx(14) * smallTitleAlpha).toInt()
        newParams = binding.imageAvatar.layoutParams as RelativeLayout.LayoutParams
        newParams.height = dimension
        newParams.width = dimension
        newParams.bottomMargin = bottomMarginAvatar
        binding.imageAvatar.layoutParams = newParams

        // The badge moves with the avatar: its bottom margin goes from 56dp to 33dp.
        val bottomMarginBadge = dpToPx(33) + (dpToPx(23) * smallTitleAlpha).toInt()
        newParams = binding.toolbarBadge.layoutBadge.layoutParams as RelativeLayout.LayoutParams
        newParams.bottomMargin = bottomMarginBadge
        binding.toolbarBadge.layoutBadge.layoutParams = newParams

        // Elevation rises from 0 to 2dp, reached only when the bar is fully collapsed.
        mAppBarLayout.elevation = dpToPx(2) * percentage
    }

    private fun getBadge() {
        communityRepositoryImpl.getBadge(App.mInstance.accessToken, Callback<Badge> { result ->
            if (result is RemoteResponse.Success) {
                val badge: Badge = result.success
                var count = badge.badge_count
                // A pending support message shows at least one badge
                if (count == 0 && badge.support_badge) {
                    count = 1
                }
                // Saves the raw server count, not the adjusted one. The cached value that onResume
                // and badge events display can be 0 while this response shows 1.
                App.mInstance.saveBadgeCount(badge.badge_count)
                App.mInstance.saveSupportBadge(badge.support_badge)
                if (isFragmentAttached(isAdded, activity)) {
                    // The fragment can still be added after its view is destroyed, so the binding
                    // is checked for null instead of using binding.
                    _binding?.let { setBadgeFragmentTherapyNew(it, count) }
                }
            } else if (result is RemoteResponse.Error) {
                if (isFragmentAttached(isAdded, activity)) {
                    // A failed request sets the displayed badge to 0 but leaves the saved count
                    // unchanged.
                    _binding?.let { setBadgeFragmentTherapyNew(it, 0) }
                }
            }
        })
    }

}
