/*
 * Shows a premium landing page in a web view under a collapsing app bar and fades the toolbar
 * between two titles as the bar scrolls. The app bar's offset callback goes through
 * onOffsetChanged to setToolbar, which turns the offset into opposite alphas for the title and
 * greeting, plus margins and elevation. lastOffset is shared state: it drops repeated offsets, is
 * saved across recreation and is reapplied in onResume. initToolbar must run after the view
 * exists, because it reads the app bar from the fragment's view and registers this fragment as the
 * listener.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumWebviewBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.ui.CustomWebView
import com.belvonix.nocd.utils.dpToPx

import org.greenrobot.eventbus.EventBus

import kotlin.math.abs

class PremiumWebViewFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {

    private var _binding: FragmentPremiumWebviewBinding? = null
    private val binding get() = _binding!!

    val TAG = "App"

    var OFFSET = "OFFSET"
    lateinit var viewStubLayout: LinearLayout
    internal lateinit var mAppBarLayout: AppBarLayout
    internal lateinit var mContext: Context
    private lateinit var mWebView: CustomWebView
    internal var lastOffset = -1
    internal var maxScrollSize = 0
    internal var navigator = Navigator()

    // Methods
    // -----------------------------------------------------------------------------------------------------------------

    // Fragment's methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPremiumWebviewBinding.inflate(inflater, container, false)
        val view = binding.root

        mWebView = view.findViewById(R.id.webview)
        mWebView.requestFocus()
        // The page loads only when the app gives a non-blank landing URL, and links then open
        // inside the web view rather than externally.
        if (!App.mInstance.premiumLandingUrl.isBlank()) {
            mWebView.setCanOpenLinks(true)
            mWebView.setOpenLinksExternal(false)
            mWebView.loadUrl(App.mInstance.premiumLandingUrl)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the last app bar offset, so onResume can redraw the toolbar in the state it had
        // before recreation.
        if (savedInstanceState != null) {
            lastOffset = savedInstanceState.getInt(OFFSET)
        }

        initToolbar()

        // The "get started" button is hidden unless the app enables it, but its click listener is
        // still attached.
        if (!App.mInstance.premiumShowGetStarted)
            binding.btnAction.visibility = View.GONE

        binding.btnAction.setOnClickListener {
            navigator.navigate(view, R.id.premiumEligibilityFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // mAppBarLayout is lateinit and is set only in initToolbar, so this check avoids a crash
        // if the view was never built.
        if (this::mAppBarLayout.isInitialized) {
            setToolbar(mAppBarLayout, lastOffset)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(OFFSET, lastOffset)
    }

    override fun onDestroyView() {
        // Removes the listener before the binding is cleared, since setToolbar reads the binding
        // and would throw on a later offset callback.
        if (this::mAppBarLayout.isInitialized) {
            mAppBarLayout.removeOnOffsetChangedListener(this)
        }
        _binding = null
        super.onDestroyView()
    }

    fun initToolbar() {
        // view!! requires the fragment's view to exist, which holds because this is called from
        // onViewCreated.
        mAppBarLayout = view!!.findViewById(R.id.appbar)
        mAppBarLayout.addOnOffsetChangedListener(this)

        binding.textHello.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }

        binding.btnRight.setOnClickListener {
            EventBus.getDefault().post(FragmentEvent("OVERLAY_CHAT_SHOW"))
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The app bar can report the same offset repeatedly, so unchanged offsets are ignored to
        // avoid re-laying out the toolbar.
        if (lastOffset == verticalOffset) {
            return
        }

        lastOffset = verticalOffset
        setToolbar(appBarLayout, verticalOffset)
    }

    fun setToolbar(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The scroll range is cached once it is nonzero, and while it is still 0 it is read again
        // on every call.
        if (maxScrollSize == 0) maxScrollSize = appBarLayout.totalScrollRange

        var alpha1 = 1f
        var alpha2 = 0f

        // For example, a range of 200 and an offset of -50 give alpha1 0.25 and alpha2 0.75. With
        // a zero range and a nonzero offset, alpha1 stays 1.
        if (maxScrollSize != 0) alpha1 = abs(verticalOffset).toFloat() / maxScrollSize
        // A fully expanded bar (offset 0) always shows the greeting and hides the title, even when
        // the range is still unknown.
        if (verticalOffset == 0) alpha1 = 0f
        alpha2 = 1 - alpha1

        // title
        val titlePadding = dpToPx(10) + (dpToPx(0) * alpha2).toInt()
        // With alpha2 at 0.75, this is dpToPx(12) plus three quarters of dpToPx(2), truncated to
        // an Int.
        val titleBottomMargin = dpToPx(12) + (dpToPx(2) * alpha2).toInt()
        val buttonBottomMargin = dpToPx(15) + (dpToPx(1) * alpha2).toInt()

        binding.textTitle.alpha = alpha1
        binding.textTitle.setPadding(0, 0, 0, titleBottomMargin)
        binding.textHello.alpha = alpha2
        binding.textHello.setPadding(0, 0, 0, titlePadding)

        // left button
        binding.iconLeft.alpha = alpha1
        var buttonLayoutParams = binding.iconLeft.layoutParams as RelativeLayout.LayoutParams
        buttonLayoutParams.bottomMargin = buttonBottomMargin
        binding.iconLeft.layoutParams = buttonLayoutParams

        // right button
        val rightButtonBottomMargin = dpToPx(12) + (dpToPx(0) * alpha2).toInt()
        buttonLayoutParams = binding.btnRight.layoutParams as RelativeLayout.LayoutParams
        buttonLayoutParams.bottomMargin = rightButtonBottomMargin
        binding.btnRight.layoutParams = buttonLayoutParams

        // toolbar elevation
        val elevation = dpToPx(2)
        // Elevation grows from 0 when expanded to the full dpToPx(2) when collapsed.
        mAppBarLayout.elevation = elevation * alpha1
    }
}
