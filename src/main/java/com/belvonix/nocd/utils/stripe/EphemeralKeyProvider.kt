/*
 * Supplies Stripe's customer session with ephemeral keys fetched from PremiumRepositoryImpl using
 * the app's access token and the requested API version. On success the raw JSON goes to Stripe's
 * listener and the key's "id" to the progress listener. On failure the progress listener gets the
 * message prefixed with "Error: ".
 */
package com.belvonix.nocd.utils.stripe

import com.github.kittinunf.fuel.json.FuelJson
import com.stripe.android.EphemeralKeyUpdateListener
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import timber.log.Timber

class EphemeralKeyProvider(private val app: App,
                           private val repositoryImpl: PremiumRepositoryImpl,
                           val progressListener: ProgressListener
) : com.stripe.android.EphemeralKeyProvider {

    override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
        repositoryImpl.getEphemeralKeys(app.accessToken, apiVersion, Callback {

            when (it) {
                is RemoteResponse.Success -> {
                    // The success payload must be a FuelJson, and onKeyUpdate runs before the "id"
                    // lookup, so a missing id still leaves Stripe holding the key.
                    val json = it.success as FuelJson
                    Timber.d("Ephemeral Key Provider: ${json.content}")
                    keyUpdateListener.onKeyUpdate(json.content)
                    progressListener.onStringResponse(json.obj().getString("id"))
                }

                is RemoteResponse.Error -> {
                    Timber.e(it.error.message)
                    progressListener.onStringResponse("Error: ${it.error.message}")
                }
            }
        })
    }

    interface ProgressListener {
        fun onStringResponse(string: String)
    }
}
