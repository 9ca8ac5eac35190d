/*
 * Saves the insurance choice from the spinner on the second data layout. Position 0 disables
 * btnNext4 and hides textWarning4 without a request. Any other position sends the adapter's item
 * to the server, whose reply either enables Next or disables it and shows the error in
 * textWarning4. Unlike the state spinner, no first call is skipped, so the spinner's own first
 * selection is handled too. The reply is applied only while the fragment is attached and still on
 * "PREMIUM_DATA_2".
 */
package com.belvonix.nocd

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumData2Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached
import timber.log.Timber

class PremiumInsuranceSpinnerListener(
    private val itemBinding: LayoutPremiumData2Binding,
    private val adapter: ArrayAdapter<String>,
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context,
    private val fragment: PremiumEligibilityFragment
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        if (position == 0) {
            itemBinding.btnNext4.isEnabled = false
            itemBinding.textWarning4.visibility = View.GONE
        } else {
            if (App.mInstance.isConnected()) {
                // The item is read from the adapter the spinner shows, so it matches what the user
                // sees at that position.
                val item: String = adapter.getItem(position) ?: ""
                Timber.d("Insurance: $item")
                repositoryImpl.setPremiumInsurance(
                    App.mInstance.accessToken,
                    item, Callback { result ->
                        Timber.d(result.toString())
                        // Every reply, success or error, is logged before the screen check.
                        when (result) {
                            is RemoteResponse.Success -> {
                                if (isFragmentAttached(
                                        fragment.isAdded,
                                        fragment.activity
                                    ) && fragment.currentScreen == "PREMIUM_DATA_2"
                                ) {
                                    itemBinding.btnNext4.isEnabled = true
                                    itemBinding.textWarning4.visibility = View.GONE
                                }
                            }
                            is RemoteResponse.Error -> {
                                if (isFragmentAttached(
                                        fragment.isAdded,
                                        fragment.activity
                                    ) && fragment.currentScreen == "PREMIUM_DATA_2"
                                ) {
                                    // A rejected choice keeps Next off and the message visible
                                    // until another choice succeeds or position 0 is picked, which
                                    // hides the message again.
                                    itemBinding.btnNext4.isEnabled = false
                                    itemBinding.textWarning4.text = result.error.message
                                    itemBinding.textWarning4.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
            } else {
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
