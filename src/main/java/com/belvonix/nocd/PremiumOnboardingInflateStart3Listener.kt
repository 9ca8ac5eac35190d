/*
 * Reacts to spinner selections on the PREMIUM_START_3 screen. Each chosen state is sent to the
 * repository, and btnNext3 is turned on only when the server accepts it. initSpinner is a shared
 * counter raised on every call. Selections are skipped until the counter passes 1, so the call a
 * spinner makes when it is first set up does nothing.
 */
package com.belvonix.nocd

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding3Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached
import kotlin.jvm.internal.Ref
import timber.log.Timber

class PremiumOnboardingInflateStart3Listener(
    private val initSpinner: Ref.IntRef,
    private val itemBinding: LayoutPremiumOnboarding3Binding,
    private val items: Array<String>,
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context,
    private val fragment: PremiumOnboardingFragment
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The counter starts at 0, so the first call raises it to 1 and is ignored. The second
        // call raises it to 2 and is handled.
        initSpinner.element += 1
        if (initSpinner.element > 1) {
            // Position 0 counts as no choice: no request is sent, and the button stays off.
            if (position == 0) {
                itemBinding.btnNext3.isEnabled = false
                itemBinding.textWarning3.visibility = View.GONE
            } else {
                if (App.mInstance.isConnected()) {
                    // items must follow the spinner's order, and a position outside items throws.
                    val data = items[position]
                    Timber.d("Set State: $data")
                    // The reply may come after the user has moved on, so both branches check
                    // attachment and currentScreen before touching the views.
                    repositoryImpl.setPremiumState(App.mInstance.accessToken, data, Callback { result ->
                        if (result is RemoteResponse.Success) {
                            if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                                if (fragment.currentScreen == "PREMIUM_START_3") {
                                    itemBinding.btnNext3.isEnabled = true
                                    itemBinding.textWarning3.visibility = View.GONE
                                }
                            }
                        } else if (result is RemoteResponse.Error) {
                            // On failure the server's message appears in textWarning3, and the
                            // button stays off so the user cannot continue.
                            if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                                if (fragment.currentScreen == "PREMIUM_START_3") {
                                    itemBinding.btnNext3.isEnabled = false
                                    itemBinding.textWarning3.text = result.error.message
                                    itemBinding.textWarning3.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                } else {
                    // When offline, only a toast is shown, and the button keeps its previous
                    // state.
                    Toast.makeText(
                        context,
                        fragment.mContext.getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // another interface callback
    }
}
