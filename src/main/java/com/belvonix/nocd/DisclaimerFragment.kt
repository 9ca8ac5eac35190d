/*
 * Shows the premium policy page in a CustomWebView, with the continue button hidden and a back
 * button that calls navigator.back.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.LayoutPremiumDisclaimerBinding
import com.belvonix.nocd.ui.CustomWebView

class DisclaimerFragment : Fragment() {
    private var _binding: LayoutPremiumDisclaimerBinding? = null
    private val binding get() = _binding!!
    lateinit var mContext: Context
    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment is not attached to an activity at creation.
        mContext = activity!!.applicationContext
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutPremiumDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.btnBack.setOnClickListener { navigator.back(view) }
        binding.btnContinueDisclaimer.visibility = View.GONE

        // The web view is looked up by id rather than through the binding.
        val webView = view.findViewById<CustomWebView>(R.id.webview)
        webView.setCanOpenLinks(true)
        webView.setOpenLinksExternal(true)
        // The URL comes from App.mInstance; link opening is turned on by the two setters above.
        webView.loadUrl(App.mInstance.premiumPolicyUrl)
    }
}
