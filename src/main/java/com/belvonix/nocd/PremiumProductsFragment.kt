/*
 * Shows premium products as a horizontal carousel, with a tab strip above it that stays in step
 * with the carousel. Refresh loads two sources at once: the product list from the Firestore
 * collection "premium_products" and the user's premium data from the repository. Each result calls
 * syncronizeData, and only the second arrival goes on to mark products and build the adapter and
 * tabs in InitializeProductData. Picking a tab scrolls the carousel, and the carousel's
 * onScrollEnd updates currentTab, the tab indicator colour and the tab strip's horizontal scroll.
 * Exactly one of five layouts (loading, content, empty, error, connection error) is visible at a
 * time, switched by the show*Screen methods.
 */
package com.belvonix.nocd

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.belvonix.nocd.adapter.PremiumProductAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumProductsStoreBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.PremiumProduct
import com.belvonix.nocd.model.TabEntity
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumData
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.isFragmentAttached
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Página principal de la tienda, visualizar productos por pestañas
 */
class PremiumProductsFragment : Fragment() {
    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    private var _binding: FragmentPremiumProductsStoreBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so every show*Screen call must
     * come after the view exists.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    private lateinit var mAdapter: PremiumProductAdapter
    private lateinit var mRecyclerView: DiscreteScrollView
    private lateinit var mTabs: CommonTabLayout
    private lateinit var mTabsScroll: HorizontalScrollView

    /**
     * Counts how many of the two remote sources have reported; syncronizeData acts only when it
     * reaches 2.
     */
    private var syncronized = 0
    /**
     * Only ever set to true in the shown code, once the premium data reports sponsorship; when
     * true, every product gets a zero promo price.
     */
    private var sponsored = false
    private var CURRENT_TAB = "CURRENT_TAB"
    /**
     * Width of one tab in pixels, used by scrollTabsCenter; set from dpToPx(120) in onViewCreated.
     */
    private var tabWidth: Int = 0
    /**
     * Half the screen width in pixels, filled in onViewCreated and subtracted in scrollTabsCenter
     * so the chosen tab lands mid-screen.
     */
    private var screenWidthCalc: Int = 0
    internal var navigator: Navigator = Navigator()


    //atributes
    private var mList: ArrayList<PremiumProduct> = ArrayList()

    /**
     * Index of the tab and carousel item being shown, or -1 when none is valid; saved in
     * onSaveInstanceState and read back in onCreate.
     */
    private var currentTab: Int = -1

    /**
     * Product ids the user has already chosen, rebuilt from the premium data on each successful
     * response and matched against PremiumProduct.id.
     */
    private var selectedIDs: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")

        mContext = activity?.applicationContext!!
        premiumRepositoryImpl = PremiumRepositoryImpl(
            App.mInstance.mNetworkManager, App.mInstance.mMonitoring
        )

        // On a recreation the saved tab is restored; the overview-seen call is made only on a
        // fresh creation, and its callback ignores the result.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(CURRENT_TAB)
        } else {
            premiumRepositoryImpl.setPremiumSeenProductOverviewScreen(
                App.mInstance.accessToken,
                Callback { }
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentPremiumProductsStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // The loading layout stays up until one of the other show*Screen methods replaces it after
        // the remote calls finish.
        showLoadingScreen()

        binding.toolbarTherapy.btnBack.setOnClickListener { v -> navigator.back(view) }
        binding.layoutError.btnError.setOnClickListener { v -> navigator.back(view) }
        binding.layoutErrorConnection.btnConnection.setOnClickListener { view -> Refresh() }

        tabWidth = dpToPx(120)

        //instances
        mAdapter = PremiumProductAdapter(mList)

        //recyclerview
        mRecyclerView = view.findViewById(R.id.recyclerView) as DiscreteScrollView
        mRecyclerView.setAdapter(mAdapter)
        mRecyclerView.setItemTransitionTimeMillis(100)
        mRecyclerView.addScrollStateChangeListener(object :
            DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

            override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
            }

            override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                // The tabs are rebuilt from mList only in InitializeProductData, so the count is
                // checked before the position is used as a tab index.
                if (adapterPosition < mTabs.getTabCount() && mTabs.getTabCount() > 0) {
                    currentTab = adapterPosition
                    // Calls setCurrentTab only when the position differs, which skips a redundant
                    // update when the scroll began from a tab tap.
                    if (mTabs.getCurrentTab() != adapterPosition)
                        mTabs.setCurrentTab(adapterPosition)
                    mTabs.setIndicatorColor(Color.parseColor(mList.get(adapterPosition).indicator_color))
                    scrollTabsCenter(adapterPosition.toDouble())
                } else currentTab = -1
            }

            override fun onScroll(
                scrollPosition: Float,
                currentPosition: Int,
                newPosition: Int,
                currentHolder: RecyclerView.ViewHolder?,
                newCurrent: RecyclerView.ViewHolder?
            ) {
            }
        })

        //tab scroll
        mTabs = view.findViewById(R.id.tabs) as CommonTabLayout
        mTabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Ignores taps while the product list is empty or shorter than the tab row.
                if (position < mList.size && mList.size != 0) {
                    mRecyclerView.smoothScrollToPosition(position)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mTabsScroll = view.findViewById(R.id.scrollview_tabs) as HorizontalScrollView

        //size
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        // Integer division, so a 1080 px wide screen gives 540.
        screenWidthCalc = metrics.widthPixels / 2

        if (App.mInstance.isConnected()) {
            Refresh()
        } else {
            showErrorConnectionScreen()
        }
    }

    /////////////////////////////////////////////////remote///////////////////////////////////////////////////////
    fun Refresh() {
        // Starts both requests without waiting for either; they may finish in any order, and each
        // calls syncronizeData so the later one triggers the UI build.
        if (App.mInstance.isConnected()) {
            // Resets the join counter so a retry from the connection-error button needs two fresh
            // arrivals again.
            syncronized = 0
            App.mInstance.mFirebaseDatabase.collection("premium_products")
                .orderBy("order")
                .get()
                .addOnSuccessListener { documents ->
                    if (!documents.isEmpty) {
                        // Products come back sorted by their "order" field, which sets both the
                        // carousel order and the tab order.
                        mList.clear()
                        mList = documents.toObjects(PremiumProduct::class.java) as ArrayList<PremiumProduct>
                        Timber.d(mList.toString())
                        syncronizeData()
                    } else {
                        // An empty collection goes straight to the empty screen without calling
                        // syncronizeData, so the counter stays below 2 for this round.
                        showEmptyScreen()
                    }


                }
                .addOnFailureListener { exception ->
                    if (isFragmentAttached(isAdded, activity)) {
                        showErrorScreen(mContext.getString(R.string.toast_error) + exception.message)
                        Timber.e(exception)
                    }
                }

            premiumRepositoryImpl.getPremiumData(
                App.mInstance.accessToken,
                Callback<PremiumData> { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            if (isFragmentAttached(isAdded, activity)) {
                                // Maps user flags to product ids: wantsClinicalConsultation to
                                // "clinical_consultation", wantsTherapy to "therapy", and a
                                // non-blank subscription_id to "support".
                                selectedIDs.clear()
                                val success = result.success
                                if (success.userData.wantsClinicalConsultation) selectedIDs.add("clinical_consultation")
                                if (success.userData.wantsTherapy) selectedIDs.add("therapy")
                                if (!success.userData.subscription_id.isBlank()) selectedIDs.add("support")
                                //sponsored
                                if (success.sponsored) {
                                    sponsored = true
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
                }
            )

        } else {
            showErrorConnectionScreen()
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }

    }

    // Runs only once both the product list and the user's premium data have arrived
    fun syncronizeData() {
        // Example: the product list arrives first and raises the counter from 0 to 1, so nothing
        // happens; the premium data then raises it to 2, which passes the check and resets it to
        // 0.
        syncronized++
        if (syncronized >= 2) {
            syncronized = 0

            // mark selected and sponsored products
            mList = mList.map { p ->
                if (sponsored) {
                    p.price_promo = "$0"
                    p.promo_code = "SPONSORED"
                }

                if (selectedIDs.contains(p.id)) {
                    p.selected = true
                }
                p
            } as ArrayList<PremiumProduct>

            InitializeProductData()
        }
    }

    fun InitializeProductData() {
        Timber.d("InitializeProductData")

        if (isFragmentAttached(isAdded, activity)) {
            // The adapter gets the list before the tabs, so the carousel and tab indexes match one
            // to one.
            mAdapter.updateList(mList)

            if (mList.size > 0) {
                var mTabEntities: ArrayList<CustomTabEntity> = ArrayList()
                // One tab per product, labelled with the product's label, in list order.
                mList.forEach { item -> mTabEntities.add(TabEntity(item.label)) }

                //tabs
                mTabs.setTabData(mTabEntities)
                // A saved tab is reapplied only while it is still within the new tab count;
                // otherwise the first product's colour is used with no tab forced.
                if (currentTab != -1) {
                    if (currentTab < mTabs.getTabCount()) {
                        mTabs.setCurrentTab(currentTab)
                        // indicator_color must be a string Color.parseColor accepts, such as
                        // "#RRGGBB", or parseColor throws IllegalArgumentException.
                        mTabs.setIndicatorColor(Color.parseColor(mList.get(currentTab).indicator_color))
                        mRecyclerView.scrollToPosition(currentTab)
                    }
                } else {
                    mTabs.setIndicatorColor(Color.parseColor(mList.get(0).indicator_color))
                }
                showContentScreen()

            } else {
                showEmptyScreen()
            }

        }


    }


    //////////////////////////////////////////////system//////////////////////////////////////////////////

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRENT_TAB, currentTab)
    }

    //register events here
    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so FragmentEvent posts reach onMessageEvent
        // on the main thread only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    //unregister events here
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    //events
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentEvent) {
        event.action
    }

    //////////////////////////////////////////methods//////////////////////////////////////////////////////////
    fun scrollTabsCenter(adapterPosition: Double) {
        // Centres the tab by putting its midpoint at half the screen width. Example: tabWidth 300
        // and screenWidthCalc 540 give, for position 2, (2.5 × 300) − 540 = 210, so the strip
        // scrolls to x = 210; position 0 gives −390, which goes to the else branch and scrolls to
        // 0.
        var finalScroll = (adapterPosition + 0.5) * tabWidth - screenWidthCalc
        if (finalScroll >= 0) {
            mTabsScroll.smoothScrollTo(finalScroll.toInt(), 0)
        } else {
            mTabsScroll.smoothScrollTo(0, 0)
        }

    }

    //////////////////////////////////////////////view states///////////////////////////////////////////////////
    fun showContentScreen() {
        // Each show*Screen method sets one layout to VISIBLE and the other four to GONE, so the
        // last call decides what the user sees.
        binding.layoutSuccess.visibility = View.VISIBLE
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }

    fun showLoadingScreen() {
        binding.layoutLoading.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }

    /**
     * Sets the diamond icon on the empty layout before showing it.
     */
    fun showEmptyScreen() {
        binding.layoutEmpty.imageEmpty.setImageDrawable(mContext.getDrawable(R.drawable.icon_diamond_color))
        binding.layoutEmpty.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }

    /**
     * Shows the given message and binds the error button to navigate back from this fragment's
     * view.
     */
    fun showErrorScreen(message: String) {
        binding.layoutError.textError.text = message
        binding.layoutError.btnError.setOnClickListener { v -> navigator.back(view) }

        binding.layoutError.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutErrorConnection.root.setVisibility(View.GONE)
    }

    /**
     * Binds the retry button to Refresh again, so a tap repeats both remote requests once the
     * device is connected.
     */
    fun showErrorConnectionScreen() {
        binding.layoutErrorConnection.btnConnection.setOnClickListener { view -> Refresh() }

        binding.layoutErrorConnection.root.setVisibility(View.VISIBLE)
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.setVisibility(View.GONE)
        binding.layoutEmpty.root.setVisibility(View.GONE)
        binding.layoutError.root.setVisibility(View.GONE)
    }
}
