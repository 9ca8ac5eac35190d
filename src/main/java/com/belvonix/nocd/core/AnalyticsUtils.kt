/*
 * Wraps Firebase Analytics so callers can log events and set user properties, with a target list
 * deciding whether Firebase receives them. The Firebase instance is fetched once in init, and
 * every Firebase call goes through the nullable mFirebase field. Failures while logging are caught
 * and written to Timber instead of being thrown to the caller.
 */
package com.belvonix.nocd.core

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import timber.log.Timber

class AnalyticsUtils(var context: Context) {
    var mFirebase: FirebaseAnalytics? = null

    init {
        mFirebase = FirebaseAnalytics.getInstance(context)
    }

    fun sendEvent(event: String, bundle: Bundle = bundleOf(), target: ArrayList<String> = arrayListOf()) {
        try {

            // An empty target list means every destination. Only the "FIREBASE" entry routes to
            // Firebase, so a list naming only other targets sends nothing.
            if (target.isEmpty() || target.contains("FIREBASE")) {
                mFirebase?.logEvent(event, bundle)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setUserProperty(bundle: Bundle = bundleOf(), target: ArrayList<String> = arrayListOf()) {
        try {

            if (target.isEmpty() || target.contains("FIREBASE")) {
                // Each value is sent as its toString form, and a missing or null value is passed
                // as null.
                bundle.keySet().forEach { key ->
                    mFirebase?.setUserProperty(key, bundle[key]?.toString())
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun resetAnalytics() {
        // Only the user id is cleared here; user properties set through setUserProperty are left
        // as they are.
        mFirebase?.setUserId(null)
    }

    private fun bundleToHashMap(bundle: Bundle): java.util.HashMap<String, Any?> {
        var map: java.util.HashMap<String, Any?> = HashMap()
        for (key in bundle.keySet()) {
            map[key] = bundle[key]
        }
        return map
    }

    private fun bundleToJSON(bundle: Bundle): JSONObject {
        var json: JSONObject = JSONObject()
        for (key in bundle.keySet()) {
            json.put(key, bundle[key])
        }
        return json
    }

    /**
     * The ID and the limit-ad-tracking flag are only logged, not returned or stored. The call
     * returns before the background lookup finishes.
     */
    fun getAdvertisingID(context: Context) {
        // The advertising ID lookup blocks, so it runs off the main thread
        AsyncTask.execute {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val isLAT = adInfo.isLimitAdTrackingEnabled

                val advertisingID: String = adInfo.id
                Timber.d("Advertising ID: $advertisingID")
            } catch (e: Exception) {
                Timber.e("Advertising ID Exception: $e")
            }
        }
    }

}
