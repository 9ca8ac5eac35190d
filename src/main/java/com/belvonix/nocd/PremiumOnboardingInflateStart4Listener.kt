/*
 * Sends the insurance chosen in a spinner on the PREMIUM_START_4 screen to the repository.
 * btnNext4 is enabled only after a successful reply. Position 0 disables the button and hides the
 * warning without a request. Unlike the state spinner, there is no start-up counter, so the
 * spinner's first automatic selection of position 0 simply disables the button.
 */
package com.belvonix.nocd

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding4Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached
import timber.log.Timber

class PremiumOnboardingInflateStart4Listener(
    private val itemBinding: LayoutPremiumOnboarding4Binding,
    private val adapter: ArrayAdapter<String>,
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context,
    private val fragment: PremiumOnboardingFragment
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) {
            itemBinding.btnNext4.isEnabled = false
            itemBinding.textWarning4.visibility = View.GONE
        } else {
            if (App.mInstance.isConnected()) {
                // The label is taken from the adapter, not a separate array, and a null item falls
                // back to an empty string, which is still sent.
                val insurance = adapter.getItem(position) ?: ""
                Timber.d("Insurance: $insurance")
                repositoryImpl.setPremiumInsurance(App.mInstance.accessToken, insurance, Callback {
                    // Logs every reply, whatever its outcome, before it is checked.
                    Timber.d(it.toString())
                    if (it is RemoteResponse.Success) {
                        if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                            // The screen check keeps a late reply from altering views after the
                            // user has moved on to another step.
                            if (fragment.currentScreen == "PREMIUM_START_4") {
                                itemBinding.btnNext4.isEnabled = true
                                itemBinding.textWarning4.visibility = View.GONE
                            }
                        }
                    } else if (it is RemoteResponse.Error) {
                        if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                            if (fragment.currentScreen == "PREMIUM_START_4") {
                                // An error shows its message under the spinner and keeps the user
                                // on this step.
                                itemBinding.btnNext4.isEnabled = false
                                itemBinding.textWarning4.text = it.error.message
                                itemBinding.textWarning4.visibility = View.VISIBLE
                            }
                        }
                    }
                })
            } else {
                // When there is no connection, no request is made and only a toast is shown.
                Toast.makeText(
                    context,
                    fragment.mContext.getString(R.string.toast_error_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // another interface callback
    }
}
