/*
 * Shows a web page in a CustomWebView inside a fragment, taking the page URL and a type string
 * from the fragment arguments. onCreateView inflates the binding, reads the arguments through
 * getData, loads the URL, sets link handling and registers a close callback. The close button and
 * the web view's close callback both leave the screen through the same Navigator back call. The
 * type string only chooses the title of the close confirmation dialog. Back presses are reported
 * as not handled here.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentWebviewBinding
import com.belvonix.nocd.ui.CustomWebView
import com.belvonix.nocd.ui.WebViewCloseCallback
import com.belvonix.nocd.utils.isFragmentAttached
import net.skoumal.fragmentback.BackFragment
import timber.log.Timber

class WebViewFragment : Fragment(), BackFragment {
    private var _binding: FragmentWebviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    internal lateinit var mContext: Context
    lateinit var viewStubLayout: LinearLayout
    val TAG = WebViewFragment::class.java.simpleName

    private lateinit var mWebView: CustomWebView
    private var mURL: String = ""
    private var type: String = ""

    companion object {
        const val WEBVIEW_THERAPY = "WEBVIEW_THERAPY"
    }

    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no host activity when onCreate runs.
        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        val view = binding.root

        mWebView = binding.webview
        mWebView.requestFocus()
        // Throws if no arguments were set. The Boolean result is ignored, so a bundle without
        // BUNDLE_NAV_DATA leaves mURL at its previous value.
        getData(arguments!!)

        Timber.d("URL $mURL")
        mWebView.loadUrl(mURL)

        mWebView.setCanOpenLinks(true)
        mWebView.setOpenLinksExternal(false)

        // Lets the web view close the screen through the same back navigation as the close button.
        mWebView.setCloseCallback(object : WebViewCloseCallback {
            override fun close() {
                navigateClose()
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            navigator.back(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    fun navigateClose() {
        navigator.back(view)
    }

    fun showCloseConfirmationDialog() {
        // For example, type "WEBVIEW_THERAPY" gives the title "Return to Therapy?", and any other
        // type gives "Close".
        val confirmationMessage = when (type) {
            WEBVIEW_THERAPY -> "Return to Therapy?"
            else -> "Close"
        }

        AlertDialog.Builder(activity as Activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(confirmationMessage)
            .setPositiveButton("Yes") { dialogInterface, i ->
                if (isFragmentAttached(isAdded, activity)) {
                    navigateClose()
                }
            }
            .setNegativeButton("No") { dialogInterface, i ->
            }.show()
    }

    /**
     * Copies "id" into type and "BUNDLE_NAV_DATA" into mURL. A missing key leaves that field
     * unchanged. Returns true only when a URL was found.
     */
    fun getData(bundle: Bundle): Boolean {

        if (bundle.getString("id") != null) {
            type = bundle.getString("id")!!
        }

        if (bundle.getString("BUNDLE_NAV_DATA") != null) {
            mURL = bundle.getString("BUNDLE_NAV_DATA")!!
            return true
        }

        return false
    }

    override fun getBackPriority(): Int {
        return 0
    }

    /**
     * Returning false reports the back press as not handled by this fragment.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
