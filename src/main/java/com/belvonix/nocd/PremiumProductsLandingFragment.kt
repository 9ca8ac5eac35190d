/*
 * Shows premium products as a swipeable carousel with a tab strip kept in step, built from a
 * Firestore product list merged with the user's premium data from a repository. Refresh starts
 * both requests at once, and each success calls syncronizeData. That method counts arrivals and,
 * only on the second, marks selected products and applies sponsored pricing before
 * InitializeProductData fills the adapter and tabs. Tab taps scroll the carousel, and the end of a
 * carousel scroll selects the matching tab, recolors its indicator and centers the strip. The app
 * bar offset drives the title fade and elevation in setToolbar, the tab and offset survive
 * recreation through saved state, and the reset dialog sends the user back to onboarding.
 */
package com.belvonix.nocd

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.Toast
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.belvonix.nocd.adapter.PremiumProductAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumProductsLandingBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.PremiumProduct
import com.belvonix.nocd.model.TabEntity
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.CustomWebView
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.isFragmentAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class PremiumProductsLandingFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {

    private var _binding: FragmentPremiumProductsLandingBinding? = null
    /**
     * Non-null view of _binding; valid only once onCreateView has inflated it, so any access
     * before that throws.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl
    internal lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mRecyclerView: com.yarolegovich.discretescrollview.DiscreteScrollView
    private lateinit var mAdapter: PremiumProductAdapter
    private lateinit var mTabs: CommonTabLayout
    private lateinit var mTabsScroll: HorizontalScrollView

    private var mCardWebView: CardView? = null
    private var mWebView: CustomWebView? = null

    /**
     * Bundle key for currentTab, written in onSaveInstanceState and read back in onCreate.
     */
    private var CURRENT_TAB = "CURRENT_TAB"
    /**
     * Bundle key for lastOffset, read back in onViewCreated.
     */
    var OFFSET = "OFFSET"
    private var url = ""
    /**
     * Pixel width that scrollTabsCenter assumes for each tab; set to 120dp in onViewCreated.
     */
    private var tabWidth = 0
    /**
     * Half the screen width in pixels, so scrollTabsCenter can line a tab's midpoint up with the
     * screen center.
     */
    private var screenWidthCalc = 0
    /**
     * Count of loads finished since the last Refresh; syncronizeData merges only when it reaches
     * 2.
     */
    private var syncronized = 0
    /**
     * Only ever assigned true, so once a refresh reports sponsorship, later merges keep the zero
     * pricing.
     */
    private var sponsored = false

    /**
     * Cached totalScrollRange; 0 means it has not been read yet.
     */
    internal var maxScrollSize = 0
    /**
     * -1 means no offset has been seen, so the first real offset callback always differs and gets
     * applied.
     */
    internal var lastOffset = -1

    private var mList = ArrayList<PremiumProduct>()

    /**
     * Index of the selected product tab, or -1 for none; restored from saved state.
     */
    private var currentTab = -1
    /**
     * Product ids the user has chosen, rebuilt from premium data on every successful fetch and
     * matched against product.id.
     */
    private var selectedIDs = ArrayList<String>()

    internal var navigator = Navigator()

    //region + LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // Application context, used for strings, drawables, preferences and remote config.
        mContext = activity?.applicationContext!!
        premiumRepositoryImpl = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        url = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_landing_url")

        // Only a fresh creation reports the overview screen as seen, so recreation such as
        // rotation does not repeat the call; the empty callback ignores the result.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(CURRENT_TAB)
        } else {
            premiumRepositoryImpl.setPremiumSeenProductOverviewScreen(
                App.mInstance.accessToken,
                Callback { }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPremiumProductsLandingBinding.inflate(inflater, container, false)

        val view = binding.root

        // The web view card is looked up only when the remote flag is on; otherwise both fields
        // stay null.
        if (RemoteConfigUtils().getRemoteConfigBoolean("premium_landing_products_webview_show")) {
            mCardWebView = view.findViewById(R.id.card_webview)
            mWebView = view.findViewById(R.id.webview)

            mWebView?.requestFocus()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Restoring the offset lets onResume redraw the toolbar in its previous collapse state.
        if (savedInstanceState != null) {
            lastOffset = savedInstanceState.getInt(OFFSET)
        }

        // initToolbar reads view!!, which exists only after onCreateView has returned.
        initToolbar()

        showLoadingScreen()

        // These retry listeners are later replaced by showErrorScreen and
        // showErrorConnectionScreen.
        binding.layoutError.btnError.setOnClickListener { Refresh() }
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        tabWidth = dpToPx(120)

        // The adapter starts on the empty list; because mList is later reassigned, new data
        // reaches it only through updateList.
        mAdapter = PremiumProductAdapter(mList)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setItemTransitionTimeMillis(100)
        mRecyclerView.addScrollStateChangeListener(object :
            com.yarolegovich.discretescrollview.DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

            // Tabs are set only after data arrives, so the bounds check keeps a scroll before
            // then, or past the last tab, from indexing mList; those cases clear currentTab to -1.
            override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                if (adapterPosition < mTabs.tabCount) {
                    if (mTabs.tabCount > 0) {
                        currentTab = adapterPosition
                        if (mTabs.currentTab != adapterPosition) {
                            mTabs.currentTab = adapterPosition
                        }
                        // Color.parseColor throws on a string it cannot parse, so every product
                        // needs a valid indicator_color.
                        mTabs.indicatorColor = Color.parseColor(mList[adapterPosition].indicator_color)

                        // Taps on a tab and manual swipes both end here, so this is the one place
                        // that keeps tab, color and strip position in step.
                        scrollTabsCenter(adapterPosition.toDouble())
                    } else {
                        currentTab = -1
                    }
                } else {
                    currentTab = -1
                }
            }

            override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {}
            override fun onScroll(
                scrollPosition: Float,
                currentPosition: Int,
                newPosition: Int,
                currentHolder: RecyclerView.ViewHolder?,
                newCurrent: RecyclerView.ViewHolder?
            ) {
            }

        })

        mTabs = view.findViewById(R.id.tabs)
        mTabs.setOnTabSelectListener(object : OnTabSelectListener {
            // Scrolling the carousel ends in onScrollEnd, which then sets currentTab and the
            // indicator.
            override fun onTabSelect(position: Int) {
                if (position < mList.size && mList.size != 0) {
                    mRecyclerView.smoothScrollToPosition(position)
                }
            }

            override fun onTabReselect(position: Int) {}
        })

        mTabsScroll = view.findViewById(R.id.scrollview_tabs)

        binding.btnReset.text =
            RemoteConfigUtils().getRemoteConfigString(mContext, "premium_products_landing_edit_title")
        binding.btnReset.setOnClickListener {
            // On Yes: clears the server products flag, saves "onboarding" status, stores the
            // screen to resume at, posts an "active" event and navigates to the web view; Cancel
            // does nothing.
            AlertDialog.Builder(activity as Activity, R.style.AlertDialogTheme)
                .setIcon(R.drawable.icon_premium_toolbar)
                .setTitle(
                    RemoteConfigUtils().getRemoteConfigString(
                        mContext,
                        "premium_products_landing_edit_title"
                    )
                )
                .setMessage(
                    RemoteConfigUtils().getRemoteConfigString(
                        mContext,
                        "premium_products_landing_edit_description"
                    )
                )
                .setPositiveButton("Yes") { _, _ ->

                    premiumRepositoryImpl.setPremiumOnboardingShowProducts(
                        App.mInstance.accessToken,
                        false,
                        Callback {
                            // Both outcomes are ignored; the local reset and navigation go ahead
                            // regardless.
                            when (it) {
                                is RemoteResponse.Success -> {}
                                is RemoteResponse.Error -> {}
                            }
                        }
                    )

                    App.mInstance.savePremiumStatus("onboarding")

                    val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
                    val editor = preferences.edit()
                    editor.putString("CURRENT_SCREEN", "PREMIUM_ELIGIBILITY_1")
                    editor.apply()

                    EventBus.getDefault().post(FragmentEvent("active"))

                    navigator.navigate(view, R.id.action_premiumProductsLandingFragment_to_premiumWebViewFragment)
                }
                .setNegativeButton("Cancel") { _, _ -> }
                .show()
        }

        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        // For example, a 1080px wide screen gives screenWidthCalc 540.
        screenWidthCalc = metrics.widthPixels / 2

        if (App.mInstance.isConnected()) {
            Refresh()
        } else {
            showErrorConnectionScreen()
        }
    }

    /**
     * Resets the counter, then fires the Firestore query and the premium data call in parallel;
     * whichever succeeds second triggers the merge. If either fails, the counter stays below 2 and
     * the error screen shows until the next Refresh starts over from 0.
     */
    fun Refresh() {
        if (App.mInstance.isConnected()) {
            syncronized = 0

            App.mInstance.mFirebaseDatabase
                .collection("premium_products")
                .orderBy("order")
                .get()
                .addOnSuccessListener { queryDocumentSnapshots ->
                    if (!queryDocumentSnapshots.isEmpty) {
                        mList.clear()
                        // The fetched documents replace the list; ordering comes from the query's
                        // orderBy("order").
                        mList = queryDocumentSnapshots.toObjects(PremiumProduct::class.java) as ArrayList<PremiumProduct>

                        Timber.d(mList.toString())

                        syncronizeData()
                    } else {
                        // An empty collection skips syncronizeData, so no merge happens and the
                        // empty screen stays.
                        showEmptyScreen()
                    }
                }
                .addOnFailureListener { e ->
                    if (isFragmentAttached(isAdded, activity)) {
                        showErrorScreen(mContext.getString(R.string.toast_error) + e.message)
                        Timber.e(e)
                    }
                }

            premiumRepositoryImpl.getPremiumData(App.mInstance.accessToken, Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        if (isFragmentAttached(isAdded, activity)) {
                            // Cleared first so a repeated refresh does not add the same ids twice.
                            selectedIDs.clear()

                            result.success.let {
                                if (it.userData.wantsClinicalConsultation) {
                                    selectedIDs.add("clinical_consultation")
                                }
                                if (it.userData.wantsTherapy) {
                                    selectedIDs.add("therapy")
                                }
                                if (it.userData.subscription_id.isNotBlank()) {
                                    selectedIDs.add("support")
                                }
                                if (it.sponsored) {
                                    sponsored = true
                                }
                            }

                            syncronizeData()
                        }
                    }
                    is RemoteResponse.Error -> {
                        Timber.e(result.error.message)
                        if (isFragmentAttached(isAdded, activity)) {
                            showErrorScreen(result.error.message)
                        }
                    }
                }
            })
        } else {
            showErrorConnectionScreen()
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // mAppBarLayout is set only in initToolbar, so this guard skips the redraw if the view was
        // never built.
        if (this::mAppBarLayout.isInitialized) {
            setToolbar(mAppBarLayout, lastOffset)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(CURRENT_TAB, currentTab)
        outState.putInt(OFFSET, lastOffset)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means events are delivered only while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentEvent) {
        when(event.action) {

        }
    }

    // Runs once both the product list and the user's premium data have arrived
    fun syncronizeData() {
        // For example, Firestore returns first and the count goes to 1, so nothing happens; the
        // premium data then brings it to 2, the count resets to 0 and the merge runs.
        syncronized++
        if (syncronized >= 2) {
            syncronized = 0

            val list = ArrayList<PremiumProduct>(mList.size)

            for (product in mList) {
                if (sponsored) {
                    // price_text keeps the original price followed by a bold zero, while
                    // price_promo shows only the zero.
                    product.price_text = product.price + " <b>$0</b>"
                    product.price_promo = "<b>$0</b>"
                    product.promo_code = "SPONSORED"
                }

                // This only sets true; a product whose id is missing keeps whatever selected value
                // the fetched object carries.
                if (selectedIDs.contains(product.id)) {
                    product.selected = true
                }
                list.add(product)
            }

            // The new list holds the same product objects, changed in place.
            mList = list

            InitializeProductData()
        }
    }
    //endregion

    fun InitializeProductData() {
        Timber.d("InitializeProductData")
        // This guard runs because the call can come from an async callback after the fragment has
        // detached.
        if (isFragmentAttached(isAdded, activity)) {
            mAdapter.updateList(mList)
            if (mList.size > 0) {
                // One tab per product in list order, so tab index equals adapter position, which
                // onScrollEnd and onTabSelect rely on.
                val list = ArrayList<CustomTabEntity>()
                for (product in mList) {
                    list.add(TabEntity(product.label))
                }
                mTabs.setTabData(list)
                // A restored tab beyond the new tab count is ignored, leaving the tab and
                // indicator color at their defaults.
                if (currentTab != -1) {
                    if (currentTab < mTabs.tabCount) {
                        mTabs.currentTab = currentTab
                        mTabs.indicatorColor = Color.parseColor(mList[currentTab].indicator_color)
                        mRecyclerView.scrollToPosition(currentTab)
                    }
                } else {
                    // With no restored tab, the indicator takes the first product's color.
                    mTabs.indicatorColor = Color.parseColor(mList[0].indicator_color)
                }

                showContentScreen()
            } else {
                showEmptyScreen()
            }
        }
    }

    fun initToolbar() {
        // Registers this fragment for offset changes; tapping the greeting scrolls the content
        // back to the top, and the right button posts an event to show the chat overlay.
        mAppBarLayout = view!!.findViewById(R.id.appbar)

        mAppBarLayout.addOnOffsetChangedListener(this)

        binding.textHello.setOnClickListener { binding.scrollView.smoothScrollTo(0, 0) }

        binding.btnRight.setOnClickListener {
            EventBus.getDefault().post(FragmentEvent("OVERLAY_CHAT_SHOW"))
        }
    }

    fun scrollTabsCenter(adapterPosition: Double) {
        // Centers the tab midpoint on the screen. For example, 120dp at density 3 gives tabWidth
        // 360 and screenWidthCalc 540; position 2 gives 2.5 * 360 - 540 = 360, so the strip
        // scrolls to 360, while position 0 gives -360 and is clamped to 0.
        val coord = (adapterPosition + 0.5) * tabWidth - screenWidthCalc

        if (coord >= 0) {
            mTabsScroll.smoothScrollTo(coord.toInt(), 0)
        } else {
            mTabsScroll.smoothScrollTo(0, 0)
        }
    }

    fun showContentScreen() {
        // Each show method sets exactly one of the five state layouts visible and hides the other
        // four.
        binding.layoutSuccess.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showLoadingScreen() {
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showEmptyScreen() {
        binding.layoutEmpty.imageEmpty.setImageDrawable(mContext.getDrawable(R.drawable.icon_diamond_color))
        binding.layoutEmpty.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorScreen(message: String) {
        binding.layoutError.textError.text = message
        // From here on the error button goes back instead of retrying.
        binding.layoutError.btnError.setOnClickListener {
            navigator.back(view)
        }
        binding.layoutError.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorConnectionScreen() {
        // Reattaches Refresh to the connection button each time this screen is shown.
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }
        binding.layoutErrorConnection.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
    }

    //region + Toolbar

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Duplicate offsets are dropped so the layout work runs only on real changes.
        if (lastOffset == verticalOffset) return
        lastOffset = verticalOffset
        setToolbar(appBarLayout, verticalOffset)
    }

    fun setToolbar(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // If totalScrollRange is still 0, percentage stays 1 (fully collapsed) unless the offset
        // is exactly 0.
        if (maxScrollSize == 0) maxScrollSize = appBarLayout.totalScrollRange
        var percentage = 1.0f
        if (maxScrollSize != 0) percentage = Math.abs(verticalOffset).toFloat() / maxScrollSize.toFloat()

        // An offset of 0 always means fully expanded, including when lastOffset still holds its
        // initial -1 state, which is passed through onResume.
        if (verticalOffset == 0) percentage = 0f

        // For example, offset -150 with range 300 gives percentage 0.5: the title and greeting
        // alphas are both 0.5, and the title padding is 12dp + 2dp * 0.5 = 13dp; the dpToPx(0)
        // terms add nothing, so the greeting padding stays 10dp and the button margin stays 12dp.
        val paddingHello = dpToPx(10) + (dpToPx(0) * (1 - percentage)).toInt()
        val paddingTitle = dpToPx(12) + (dpToPx(2) * (1 - percentage)).toInt()
        binding.textTitle.alpha = percentage
        binding.textTitle.setPadding(0, 0, 0, paddingTitle)

        binding.textHello.alpha = 1 - percentage
        binding.textHello.setPadding(0, 0, 0, paddingHello)

        val vBtnLogo = dpToPx(12) + (dpToPx(0) * (1 - percentage)).toInt()
        val btnLogoLayoutParam = binding.btnRight.layoutParams as RelativeLayout.LayoutParams
        btnLogoLayoutParam.bottomMargin = vBtnLogo
        binding.btnRight.layoutParams = btnLogoLayoutParam

        val elevation = dpToPx(2)
        // Elevation goes from 0 when expanded to 2dp when fully collapsed.
        mAppBarLayout.elevation = elevation * percentage
    }

    //endregion
}
