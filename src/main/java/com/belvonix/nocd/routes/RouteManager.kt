/*
 * Turns a route string into navigation. The string is either a plain destination name or a JSON
 * object whose "route" and "bundle" fields give a name and string arguments. The one-argument
 * route method parses the JSON, and the overloads fill in a missing bundle or fragment manager
 * before the four-argument version decides the target. That version handles the credit card dialog
 * route itself and sends every other name to Navigator through a resource id of the same name. Any
 * failure shows the unavailable-destination toast.
 */
package com.belvonix.nocd.routes

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.utils.stripe.StripeUtils

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class RouteManager(context: Context){

    internal var navigator = Navigator()
    internal var mContext: Context = context


    // Accepts either a plain route name or a JSON object with "route" and "bundle" fields
    public fun route(view: View, routeData: String) {
        Timber.d(routeData)
        // Text with no brace is taken as a bare route name; empty text falls through to JSON
        // parsing, which throws and ends in the toast below.
        if (!routeData.isEmpty() && !routeData.contains("{")) {
            route(view, routeData, null)
            return
        }
        try {
            val jsonObject = JSONObject(routeData)

            val route = jsonObject.getString("route")
            // The bundle field is read as text and parsed again as its own object, so it must hold
            // a JSON object.
            val jsonBundle = JSONObject(jsonObject.getString("bundle"))

            val bundle = Bundle()
            val bundleLength = jsonBundle.length()
            if (bundleLength > 0) {
                // Every value is stored with putString, so numbers and booleans arrive as strings;
                // for example {"id":7} gives the key "id" with the value "7".
                for (i in 0 until bundleLength) {
                    val key = jsonBundle.names()[i].toString()
                    val value = jsonBundle.getString(jsonBundle.names()[i].toString())
                    bundle.putString(key, value)
                }
            }
            route(view, route, bundle)
        } catch (e: JSONException) {
            Timber.e("Route Exception: $routeData")
            Toast.makeText(mContext, mContext.getString(R.string.navigation_destination_unavailable), Toast.LENGTH_SHORT).show()
        }
    }

    public fun route(view: View, route: String, bundle: Bundle?){
        route(view, route, bundle, null)
    }

    public fun route(view: View, route: String, bundle: Bundle?, fragmentManager: FragmentManager?) {

        // Specific Routes

        if(route.equals("route_credit_card_dialog")){
            // This route needs a fragmentManager to host the dialog; the hosting activity's is used when none is given.
            val manager = fragmentManager
                ?: (view.context as? FragmentActivity)?.supportFragmentManager
                ?: (mContext as? FragmentActivity)?.supportFragmentManager
            // None of the three sources yielded a manager, so the dialog cannot be hosted.
            if (manager == null) {
                Toast.makeText(mContext, mContext.getString(R.string.navigation_destination_unavailable), Toast.LENGTH_SHORT).show()
                Timber.e("Navigation Destination Not Found: $route")
                return
            }
            StripeUtils(mContext).showAddCreditCardDialog(mContext, manager)
            return
        }

        // Default Routing

        val resID = mContext.getResources().getIdentifier(route, "id", mContext.getPackageName())
        Timber.d("resID: $resID")
        // getIdentifier gives 0 when no id resource with this name exists in the app package; on
        // that value no navigation happens.
        if (resID == -1 || resID == 0) {
            Toast.makeText(mContext, mContext.getString(R.string.navigation_destination_unavailable), Toast.LENGTH_SHORT).show()
            Timber.e("Navigation Destination Not Found: $route")
            return
        }

        navigator.navigate(view, resID, bundle)
    }

}
