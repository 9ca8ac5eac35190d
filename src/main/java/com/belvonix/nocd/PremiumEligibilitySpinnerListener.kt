/*
 * Saves the user's state choice from the spinner on the second eligibility layout. After the
 * spinner's setup call is skipped, position 0 disables btnNext3 and hides the warning without any
 * request. Any other position sends items[position] to the server, and the reply either enables
 * btnNext3 or disables it and shows the server's message in textWarning3. The reply is applied
 * only while the fragment is attached and still on "PREMIUM_ELIGIBILITY_2".
 */
package com.belvonix.nocd

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumEligibility2Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * initSpinner is a Ref.IntRef held outside this listener, so its count survives however many times
 * the listener is called.
 */
class PremiumEligibilitySpinnerListener(
    private val initSpinner: Ref.IntRef,
    private val itemBinding: LayoutPremiumEligibility2Binding,
    private val items: Array<String>,
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context,
    private val fragment: PremiumEligibilityFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // The first selection comes from the spinner's own setup and is skipped
        initSpinner.element++
        if (initSpinner.element > 1) {
            if (position == 0) {
                itemBinding.btnNext3.isEnabled = false
                itemBinding.textWarning3.visibility = View.GONE
            } else {
                if (App.mInstance.isConnected())
                    run {
                        // items is indexed by the spinner position, so it must hold at least as
                        // many entries as the spinner shows, or this throws.
                        val stateName = items[position]
                        Timber.d("Set State: $stateName")
                        repositoryImpl.setPremiumState(
                            App.mInstance.accessToken,
                            stateName, Callback { result ->
                                when (result) {
                                    is RemoteResponse.Success -> {
                                        if (isFragmentAttached(
                                                fragment.isAdded,
                                                fragment.activity
                                            ) && fragment.currentScreen == "PREMIUM_ELIGIBILITY_2"
                                        ) {
                                            itemBinding.btnNext3.isEnabled = true
                                            itemBinding.textWarning3.visibility = View.GONE
                                        }
                                    }
                                    is RemoteResponse.Error -> {
                                        if (isFragmentAttached(
                                                fragment.isAdded,
                                                fragment.activity
                                            ) && fragment.currentScreen == "PREMIUM_ELIGIBILITY_2"
                                        ) {
                                            // On error Next stays off until a later selection
                                            // succeeds, so the user cannot go on with a rejected
                                            // state.
                                            itemBinding.btnNext3.isEnabled = false
                                            itemBinding.textWarning3.text = result.error.message
                                            itemBinding.textWarning3.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        )
                    }
                else
                    Toast.makeText(
                        context,
                        fragment.mContext.getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
