/*
 * Adds a card for the current customer and makes it the default. showAddCreditCardDialog starts a
 * customer session and shows the card dialog. On success, the new source id goes to
 * attachSourcetoCustomer, which adds it to the customer, and the add callback hands the returned
 * id to setSourceAsDefault. Stripe calls receive the constructor's mContext, while the passed
 * context only resolves string resources.
 */
package com.belvonix.nocd.utils.stripe

import android.app.Dialog
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.lw.stripe.StripePaymentDialog
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.StripeError
import com.stripe.android.model.Customer
import com.stripe.android.model.Source
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.repository.PremiumRepositoryImpl

import timber.log.Timber

class StripeUtils(context: Context) {

    internal var mContext: Context = context

    fun showAddCreditCardDialog(context: Context, fragmentManager: FragmentManager) {
        // The session must exist before the dialog succeeds, because attachSourcetoCustomer reads
        // it through CustomerSession.getInstance.
        initCustomerSession()

        StripePaymentDialog.show(
            fragmentManager,
            context.getString(R.string.stripe_publish_key),

            R.drawable.icon_nocd_fit,
            "",
            context.getString(R.string.payment_add_title),
            context.getString(R.string.payment_add_subtitle),
            "",
            context.getString(R.string.payment_add_button),

            true,

            object : StripePaymentDialog.OnStripePaymentDismissListener {

                override fun onSuccess(dialog: Dialog, id: String) {
                    Timber.d("Stripe Success ID : $id")
                    attachSourcetoCustomer(context, id)
                }

                override fun onDismiss() {
                    Timber.d("Stripe Dismiss")
                }
            }
        )
    }

    fun initCustomerSession() {
        // Each call builds a fresh repository and key provider from the App.mInstance singletons
        // and re-initializes the global CustomerSession.
        val impl =  PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        val ephProvider = EphemeralKeyProvider(App.mInstance, impl, object : EphemeralKeyProvider.ProgressListener {
            override fun onStringResponse(string: String) {
                Timber.d("Stripe Ephemeral Key: $string")
                // This only logs, and the session is set up right away whether or not the key
                // fetch later fails.
                if (string.startsWith("Error")) {
                    Timber.e("Stripe InitCustomerSession: $string")
                }
            }
        })

        CustomerSession.initCustomerSession(ephProvider)
    }

    fun attachSourcetoCustomer(context: Context, id: String) {

        // The publishable key is configured again before every session lookup, here and in
        // setSourceAsDefault.
        PaymentConfiguration.init(context.getString(R.string.stripe_publish_key))

        Timber.i("Beginning Attach of Customer Source in Thread ${Thread.currentThread().id}")

        try {
            val mInstance = CustomerSession.getInstance()

            addCustomerSource(context, mInstance, id)

            Timber.i("Successfully Fetched Customer Source in Thread ${Thread.currentThread().id}")

        } catch (error: IllegalStateException) {
            Timber.e(error, "Failed to Fetch Customer Source in Thread ${Thread.currentThread().id}")

            // Session missing or stale: restart it and retry once
            CustomerSession.endCustomerSession()

            initCustomerSession()

            // This second attempt has no handler, so a further IllegalStateException reaches the
            // caller. The catch above also fires when addCustomerSource throws that exception, not
            // only when getInstance does.
            val mInstance = CustomerSession.getInstance()

            addCustomerSource(context, mInstance, id)

        }
    }

    fun addCustomerSource(context: Context, mInstance: CustomerSession, id: String) {
        // Results arrive through the listener, and errors are only logged, so the caller's success
        // log means the request started, not that the card was added.
        mInstance.addCustomerSource(mContext, id, Source.CARD, object : CustomerSession.SourceRetrievalListener {
            override fun onError(errorCode: Int, errorMessage: String?, stripeError: StripeError?) {
                Timber.e(errorMessage)
            }

            override fun onSourceRetrieved(source: Source) {
                Timber.d("Stripe Source ID: ${source.id}, Type: ${source.type}")
                source.id?.apply {
                    setSourceAsDefault(context, this)
                } ?: run {
                    Timber.e("Source ID is null.")
                }

            }
        })

    }

    fun setSourceAsDefault(context: Context, id: String) {
        PaymentConfiguration.init(context.getString(R.string.stripe_publish_key))

        val mInstance = CustomerSession.getInstance()

        // Marks the card as the customer's default; the returned customer is ignored and errors
        // are only logged.
        mInstance.setCustomerDefaultSource(mContext, id, Source.CARD, object : CustomerSession.CustomerRetrievalListener {
            override fun onCustomerRetrieved(customer: Customer) {
            }

            override fun onError(httpCode: Int, errorMessage: String?, stripeError: StripeError?) {
                Timber.e(errorMessage.toString())
            }
        })
    }
}
