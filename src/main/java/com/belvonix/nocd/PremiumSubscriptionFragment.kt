/*
 * Shows the premium subscription's price and billing status, with one action button whose label
 * and click target depend on that status. loadScreenUI fetches the subscription and runs on every
 * onResume, so each return to the screen reloads it. Results are drawn only after the
 * isFragmentAttached check passes. showLoadingState, showContentState and showErrorState switch
 * between the progress bar, the content layout and the error text. The reactivate action shows
 * loading, calls the repository, and on success runs loadScreenUI again, which brings the content
 * back with a fade-in.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumSubscriptionManagementBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.PremiumSubscription
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.utcStringToFullDate
import com.belvonix.nocd.utils.isFragmentAttached
import timber.log.Timber
import java.text.DecimalFormat

class PremiumSubscriptionFragment : Fragment() {

    private var _binding: FragmentPremiumSubscriptionManagementBinding? = null
    /**
     * Non-null view of _binding, usable only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    private lateinit var premiumRepositoryImpl: PremiumRepositoryImpl
    internal var navigator : Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no activity is attached when onCreate runs; the repository below must
        // exist before onResume calls loadScreenUI.
        mContext = activity?.applicationContext!!

        premiumRepositoryImpl = PremiumRepositoryImpl(
            network = App.mInstance.mNetworkManager,
            monitoring = App.mInstance.mMonitoring
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPremiumSubscriptionManagementBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarTherapy.btnBack.setOnClickListener {
            navigator.back(view = view)
        }
    }

    /**
     * Loading here rather than in onViewCreated refreshes the status each time the fragment
     * resumes, including after navigating back from a screen opened by the action button.
     */
    override fun onResume() {
        super.onResume()
        loadScreenUI()
    }

    /**
     * Unlike the profile screen, no connectivity check precedes this request.
     */
    fun loadScreenUI(){
        premiumRepositoryImpl.getSubscription(
            accessToken = App.mInstance.accessToken,
            callback = Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        if(isFragmentAttached(isAdded, activity)) {
                            // Clears an error left by an earlier failed load before the new data
                            // is drawn.
                            binding.textError.visibility = View.GONE


                            // DecimalFormat keeps up to five fraction digits and drops trailing
                            // zeros, so 9.99 stays 9.99, 10.0 becomes 10 and 4.50 becomes 4.5.
                            binding.textPrice.text = String.format(
                                getString(R.string.premium_payment_price_monthly),
                                DecimalFormat("0.#####").format(result.success.price)
                            )

                            val statusText = result.success.status
                            // Status is matched by substring, and the nesting decides the branch.
                            // A status containing both active and until_period_end gets the
                            // cancelling text and a reactivate button. One containing active alone
                            // gets the next-payment text and a cancel button. Any other status
                            // gets a resubscribe button.
                            if (statusText.contains("active")) {
                                if (statusText.contains("until_period_end")) {
                                    // subscibed but plannign to cancel
                                    binding.textPayment.text = String.format(
                                        getString(R.string.premium_payment_schedule_cancelling),
                                        utcStringToFullDate(result.success.nextCycleBegins)
                                    )
                                    binding.btnAction.text =
                                        mContext.getString(R.string.btn_reactivate_subscription)
                                    binding.btnAction.setOnClickListener {
                                        showLoadingState()
                                        // Hiding the content first means that, after the reload
                                        // succeeds, showContentState finds it GONE and plays the
                                        // fade-in.
                                        premiumRepositoryImpl.setSubscriptionReactivate(
                                            accessToken = App.mInstance.accessToken,
                                            callback = Callback { r ->
                                                when (r) {
                                                    is RemoteResponse.Success -> {
                                                        // redraw screen

                                                        loadScreenUI()
                                                    }

                                                    is RemoteResponse.Error -> {
                                                        Timber.e(r.error.message)
                                                        // A failed reactivation replaces the content with
                                                        // the error text until the next successful load.
                                                        showErrorState(r.error.message)
                                                    }
                                                }

                                            })
                                    }

                                } else {
                                    binding.textPayment.text = String.format(
                                        getString(R.string.premium_payment_schedule),
                                        utcStringToFullDate(result.success.nextCycleBegins)
                                    )
                                    binding.btnAction.text =
                                        mContext.getString(R.string.btn_cancel_subscription)
                                    binding.btnAction.setOnClickListener {
                                        // view!! reads the fragment's view at click time and
                                        // throws if the view is gone by then.
                                        navigator.navigate(view = view!!,destinationId = R.id.action_premiumSubscriptionFragment_to_premiumCancelFragment )
                                    }
                                }
                            } else {
                                binding.btnAction.text =
                                    mContext.getString(R.string.btn_resubscribe)
                                binding.btnAction.setOnClickListener {
                                    navigator.navigate(view = view!!,destinationId = R.id.premiumProductsFragment)
                                }

                                // In the non-active branch, payment_failed picks the failure
                                // wording; otherwise the plain cancelled wording is used, both
                                // with nextCycleBegins as the date.
                                if (statusText.contains("payment_failed")) {
                                    binding.textPayment.text = String.format(
                                        getString(R.string.premium_payment_schedule_cancelled_failure),
                                        utcStringToFullDate(result.success.nextCycleBegins)
                                    )
                                } else {
                                    binding.textPayment.text = String.format(
                                        getString(R.string.premium_payment_schedule_cancelled),
                                        utcStringToFullDate(result.success.nextCycleBegins)
                                    )
                                }
                            }

                            //state update
                            showContentState()

                        }
                    }

                    is RemoteResponse.Error -> {
                        // render the error message on the screen
                        showErrorState(result.error.message)
                    }
                }

            })
    }


    private fun showLoadingState() {
        // Each state switch touches views only when isFragmentAttached accepts the fragment's
        // isAdded flag and activity, so late callbacks are filtered here as well.
        if(isFragmentAttached(isAdded, activity)) {
            binding.progressBar.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE
        }
    }
    private fun showContentState() {
        if(isFragmentAttached(isAdded, activity)) {
            // The animation runs only when the content is hidden, as after showLoadingState or
            // showErrorState; a reload while the content is visible just updates the text in
            // place.
            if (binding.layoutContent.visibility == View.GONE) {
                binding.progressBar.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
                // Content starts 100 px lower and fully transparent; translationYBy(-100) returns
                // it to 0 while alpha reaches 1 over 400 ms, slowing toward the end.
                binding.layoutContent.translationY = 100F
                binding.layoutContent.alpha = 0.0f
                binding.layoutContent.animate()
                    .setDuration(400)
                    .alpha(1.0f)
                    .translationYBy(-100F)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

            }
        }
    }
    fun showErrorState(error : String?) {
        if(isFragmentAttached(isAdded, activity)) {
            binding.layoutContent.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.textError.visibility = View.VISIBLE
            // error may be null, since callers pass the response's error message straight through.
            binding.textError.text = error
        }
    }
}
