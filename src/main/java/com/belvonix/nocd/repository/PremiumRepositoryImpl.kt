/*
 * Wraps the premium and support chat HTTP endpoints as asynchronous calls that report back through
 * callbacks. Each method builds a path relative to the shared FuelManager and may attach a JSON
 * body built with org.json. It then creates a CallbackWrapper that holds an operation label, the
 * shared Monitoring, the request and the access token. Finally it starts the request, and the
 * completion lambda passes Fuel's response and result to the wrapper's handle method. Reads decode
 * with Gson or a model-specific deserializer, while writes report through Callback<Any>; no state
 * carries over between calls, so methods can run in any order.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.gson.gsonDeserializerOf
import com.github.kittinunf.fuel.json.responseJson
import com.google.gson.Gson
import com.belvonix.nocd.core.Monitoring
import com.belvonix.nocd.model.Chat
import com.belvonix.nocd.model.ChatSupport
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Holds only the injected FuelManager and Monitoring, both visible within the module. Every call
 * creates a fresh request and wrapper, so concurrent calls share nothing but these two
 * dependencies.
 */
class PremiumRepositoryImpl (
    internal val network: FuelManager,
    internal val monitoring: Monitoring
) {
    //GET PREMIUM ONBOARDING
    fun getPremiumReasons(accessToken: String, callback: Callback<PremiumReasons>) {
        // The same path serves GET here and POST in setPremiumReasons; only the HTTP method
        // decides whether reasons are read or written.
        val endpoint = "/v1/premium/reasons_for_joining"
        val request = network.request(Method.GET, endpoint)
        // The wrapper is created before the request starts, so it already holds the request and
        // token when the asynchronous completion lambda runs. The label string identifies this
        // call to Monitoring.
        val cb = CallbackWrapper<PremiumReasons>("getPremiumReasons", monitoring, request, accessToken)
        // Decoding uses the model's own deserializer rather than Gson. The method returns at once,
        // and the callback fires later when Fuel completes.
        request.response(PremiumReasons.PremiumReasonsDeserializer()) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun setPremiumReasons(
        accessToken: String,
        selectedReasonIDs: List<String>,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/reasons_for_joining"
        val request = network.request(Method.POST, endpoint)
        // JSONArray keeps the list order, so ["a","b"] becomes {"reasonIDs":["a","b"]}. An empty
        // list is still sent, as an empty array.
        val json = JSONObject().put("reasonIDs", JSONArray(selectedReasonIDs))
        // body returns the request carrying the JSON string as its payload. The wrapper and the
        // response call both use this returned request.
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumReasons", monitoring, req, accessToken)
        // The plain response call leaves the body as raw bytes, so the caller gets an untyped
        // Callback<Any> result.
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    //GET PREMIUM STATE
    fun getPremiumState(accessToken: String, callback: Callback<PremiumState>) {
        val endpoint = "/v1/premium/state"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumState>("getPremiumState", monitoring, request, accessToken)
        // A new Gson instance is made on each call, and gsonDeserializerOf maps the JSON body onto
        // PremiumState fields by name.
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumState>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    //POST PREMIUM STATE
    fun setPremiumState(
        accessToken: String,
        state: String,
        callback: Callback<Any>

    ){
        val endpoint = "/v1/premium/state"
        val request = network.request(Method.POST, endpoint)
        // The state string is the only field. JSONObject escapes any quotes or control characters
        // in it, so arbitrary text still yields valid JSON.
        val json = JSONObject().put("state", state)
        val req = request.body(json.toString())
        // The label given to Monitoring here is setState, not the method name, so that string is
        // what appears for this call.
        val cb = CallbackWrapper<Any>("setState", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    //GET PREMIUM INSURANCE
    fun getPremiumInsurance(accessToken: String, callback: Callback<PremiumInsurance>) {
        val endpoint = "/v1/premium/insurance"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumInsurance>("getPremiumInsurance", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumInsurance>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    //POST PREMIUM INSURANCE
    fun setPremiumInsurance(
        accessToken: String,
        insurance: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/insurance"
        val request = network.request(Method.POST, endpoint)
        // The insurance value travels as one string field; any structure the caller needs must
        // already be encoded in that string.
        val json = JSONObject().put("insurance", insurance)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumInsurance", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    //GET PREMIUM NAME
    fun getPremiumName(accessToken: String, callback: Callback<PremiumName>) {
        val endpoint = "/v1/premium/name"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumName>("getPremiumName", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumName>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    //POST PREMIUM NAME
    fun setPremiumName(
        accessToken: String,
        firstname: String,
        lastname: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/name"
        val request = network.request(Method.POST, endpoint)
        // Both parts go into one object, so first name A and last name B produce
        // {"firstName":"A","lastName":"B"}. Empty strings are sent as empty values.
        val json = JSONObject().put("firstName", firstname ).put("lastName", lastname)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumName", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    //GET PREMIUM BIRTHDAY
    fun getPremiumBirthday(accessToken: String, callback: Callback<PremiumBirthday>) {
        val endpoint = "/v1/premium/dob"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumBirthday>("getPremiumBirthday", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumBirthday>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    //POST PREMIUM BIRTHDAY
    fun setPremiumBirthday(
        accessToken: String,
        month: String,
        day: String,
        year: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/dob"
        val request = network.request(Method.POST, endpoint)
        // The month, day and year are sent as strings exactly as given, with no range or format
        // check here. For example, "02", "7" and "1990" are posted unchanged.
        val json = JSONObject().put("month", month ).put("day", day).put("year", year)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumBirthday", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    //GET PREMIUM CLINICIANS
    fun getPremiumClinicians(accessToken: String, callback: Callback<PremiumClinicians>) {
        val endpoint = "/v1/premium/clinicians"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumClinicians>("getPremiumClinicians", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumClinicians>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    //GET PREMIUM CLINICIAN
    fun getPremiumClinician(accessToken: String, id: Int, callback: Callback<PremiumClinician>) {
        // The numeric id is placed directly in the path. Because it is an Int, it cannot carry
        // separators or query characters, so no encoding step is needed.
        val endpoint = "/v1/premium/clinician/$id"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumClinician>("getPremiumClinician", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumClinician>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun setPremiumClinician(
        accessToken: String,
        clinicianID: String,
        callback: Callback<Any>
    ){
        // Choosing a clinician posts to the plural clinicians path, while reading a single
        // clinician uses clinician/{id}.
        val endpoint = "/v1/premium/clinicians"
        val request = network.request(Method.POST, endpoint)
        val json = JSONObject().put("clinicianID", clinicianID )
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumClinician", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    /**
     * This overload only delegates, always passing latest as false so that no latest parameter is
     * added.
     */
    fun getPremiumChat (
        accessToken: String,
        lessThan: Int,
        greaterThan: Int,
        limit: Int,
        callback: Callback<List<Chat>>
    ){
        getPremiumChat(accessToken, lessThan, greaterThan, limit, false, callback)
    }

    fun getPremiumChat (
        accessToken: String,
        lessThan: Int,
        greaterThan: Int,
        limit: Int,
        latest: Boolean,
        callback: Callback<List<Chat>>
    ){
        // Each paging value is added only when it is greater than -1. So 0 is sent, while -1 or
        // any lower number leaves the parameter out entirely.
        val lessThanQuery = if (lessThan > -1){"&lessThan=$lessThan"} else {""}
        val greaterThanQuery = if (greaterThan > -1){"&greaterThan=$greaterThan"} else {""}
        val limitQuery = if (limit > -1){"&limit=$limit"} else {""}
        val latestQuery = if (latest){"&latest=true"} else {""}

        // As a worked case, lessThan 50, greaterThan -1, limit 20 and latest false build
        // "/v1/premium/chat?&lessThan=50&limit=20". With every filter off, the path ends in a bare
        // "?".
        val endpoint = "/v1/premium/chat?" + lessThanQuery + greaterThanQuery + limitQuery + latestQuery
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<List<Chat>>("getPremiumChat", monitoring, request, accessToken)
        // ChatDeserializer turns the response body into List<Chat>, which is the type the wrapper
        // passes to the callback.
        request.response(Chat.ChatDeserializer()) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }



    fun setPremiumChat(
        accessToken: String,
        content: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/chat"
        val request = network.request(Method.POST, endpoint)
        val json = JSONObject().put("content", content)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumChat", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun getChatSupport (
        accessToken: String,
        lessThan: Int,
        greaterThan: Int,
        limit: Int,
        callback: Callback<List<ChatSupport>>
    ){
        // This delegates with latest fixed to false, mirroring the getPremiumChat overload.
        getChatSupport(accessToken, lessThan, greaterThan, limit, false,callback)
    }

    fun getChatSupport (
        accessToken: String,
        lessThan: Int,
        greaterThan: Int,
        limit: Int,
        latest: Boolean,
        callback: Callback<List<ChatSupport>>
    ){
        // The same inclusion rules apply as in getPremiumChat: negative numbers are omitted and 0
        // is sent. Only the base path and the deserializer differ.
        val lessThanQuery = if (lessThan > -1){"&lessThan=$lessThan"} else {""}
        val greaterThanQuery = if (greaterThan > -1){"&greaterThan=$greaterThan"} else {""}
        val limitQuery = if (limit > -1){"&limit=$limit"} else {""}
        val latestQuery = if (latest){"&latest=true"} else {""}

        val endpoint = "/v1/support/chat?" + lessThanQuery + greaterThanQuery + limitQuery + latestQuery
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<List<ChatSupport>>("getChatSupport", monitoring, request, accessToken)
        // ChatSupportDeserializer produces List<ChatSupport> from the body for the support
        // conversation.
        request.response(ChatSupport.ChatSupportDeserializer()) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun setChatSupport(
        accessToken: String,
        content: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/support/chat"
        val request = network.request(Method.POST, endpoint)
        val json = JSONObject().put("content", content)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setChatSupport", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun getPremiumProfile(accessToken: String, callback: Callback<PremiumProfile>) {
        // The profile is read from the user_data path and decoded by Gson into PremiumProfile.
        val endpoint = "/v1/premium/user_data"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumProfile>("getPremiumProfile", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumProfile>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun getEphemeralKeys(
        accessToken: String,
        api_version: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/ephemeral_keys"
        val request = network.request(Method.POST, endpoint)
        // The caller's api_version string is posted under the key of the same name.
        val json = JSONObject().put("api_version", api_version)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("getEphemeralKeys", monitoring, req, accessToken)
        // responseJson parses the body as JSON, so the result handed to the wrapper holds parsed
        // JSON rather than the raw bytes the other writes pass on.
        req.responseJson { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setSubscriptionPurchase (
        accessToken: String,
        promoCode: String,
        callback: Callback<Any>
        ){
        val endpoint = "/v1/premium/purchase_subscription"
        val request = network.request(Method.POST, endpoint)
        // The promo code is sent as given; an empty string is posted as an empty value rather than
        // being omitted.
        val json = JSONObject().put("promoCode",promoCode)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setSubscriptionPurchase", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setSubscriptionCancel (
        accessToken: String,
        callback: Callback<Any>
    ){
        // No body is attached here. The path alone names the action, and the token goes to the
        // wrapper as in every other call.
        val endpoint = "/v1/premium/cancel_subscription"
        val request = network.request(Method.POST, endpoint)
        val cb = CallbackWrapper<Any>("setSubscriptionCancel", monitoring, request, accessToken)
        request.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setSubscriptionReactivate (
        accessToken: String,
        callback: Callback<Any>
    ){
        // Like cancellation, this posts without a body and reports through an untyped callback.
        val endpoint = "/v1/premium/reactivate_subscription"
        val request = network.request(Method.POST, endpoint)
        val cb = CallbackWrapper<Any>("setSubscriptionReactivate", monitoring, request, accessToken)
        request.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun getPromo(
        accessToken: String,
        promoCode: String,
        id: String,
        callback: Callback<PremiumPromo>
    ){
        // user-entered values are encoded so they cannot alter the query
        val encodedPromoCode = URLEncoder.encode(promoCode, "UTF-8")
        // URLEncoder uses form encoding, so a code like A&B becomes A%26B and a space becomes a
        // plus sign. This keeps both values inside their own query parameters.
        val encodedId = URLEncoder.encode(id, "UTF-8")
        // The product parameter takes the caller's id argument.
        val endpoint = "/v1/premium/promo?promoCode=$encodedPromoCode&product=$encodedId"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumPromo>("getPromo", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumPromo>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
    }
    
    fun getSubscription(accessToken: String, callback: Callback<PremiumSubscription>) {
        val endpoint = "/v1/premium/subscription"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumSubscription>("getSubscription", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumSubscription>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun getDaysSubscribed(accessToken: String, callback: Callback<PremiumDaysSubscribed>) {
        val endpoint = "/v1/premium/days_subscribed"
        val request = network.request(Method.GET, endpoint)
        // The label passed to Monitoring is getPremiumDaysSubscribed, which differs from the
        // method name.
        val cb = CallbackWrapper<PremiumDaysSubscribed>("getPremiumDaysSubscribed", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumDaysSubscribed>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun getMessagesCount(accessToken: String, callback: Callback<PremiumMessagesCount>) {
        val endpoint = "/v1/premium/messages_count"
        val request = network.request(Method.GET, endpoint)
        // The label passed to Monitoring is getPremiumMessagesCount, which differs from the method
        // name.
        val cb = CallbackWrapper<PremiumMessagesCount>("getPremiumMessagesCount", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumMessagesCount>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
        return
    }

    fun getPremiumData(accessToken: String, callback: Callback<PremiumData>) {
        // The screen_launch payload arrives in one request and is decoded by Gson into
        // PremiumData.
        val endpoint = "/v1/premium/screen_launch"
        val request = network.request(Method.GET, endpoint)
        val cb = CallbackWrapper<PremiumData>("getPremiumData", monitoring, request, accessToken)
        val gson = Gson()
        request.response(gsonDeserializerOf<PremiumData>(gson)) { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumStart(
        accessToken: String,
        utm_source: String,
        utm_medium: String,
        utm_campaign: String,
        abTestShowPremiumPaywall: Boolean?,
        callback: Callback<Any>
    ) {
        // This stays empty when abTestShowPremiumPaywall is null, so the parameter is left out. A
        // non-null flag is written as the text true or false.
        var abTestQuery = ""

        if(abTestShowPremiumPaywall != null) {
            var abTestParam = "&abTestShowPremiumPaywall=$abTestShowPremiumPaywall"
            if (abTestParam != null) {
                abTestQuery = abTestParam
            }
        }

        // With sources s, m and c and a flag of true, the path becomes
        // "/v1/premium/get_started?utm_source=s&utm_medium=m&utm_campaign=c&abTestShowPremiumPaywall=true".
        // The utm values are inserted as given.
        val endpoint = "/v1/premium/get_started?utm_source=$utm_source&utm_medium=$utm_medium&utm_campaign=$utm_campaign" + abTestQuery

        // This POST carries all of its data in the query string and sends no body.
        val request = network.request(Method.POST, endpoint)

        val cb = CallbackWrapper<Any>("setPremiumStart", monitoring, request, accessToken)
        request.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumClickGetStarted(
        accessToken: String,
        callback: Callback<Any>
    ) {
        // Posts no body; the call only records the click event for the token's user.
        val endpoint = "/v1/premium/clicked_get_started"
        val request = network.request(Method.POST, endpoint)
        val cb = CallbackWrapper<Any>("setPremiumClickGetStarted", monitoring, request, accessToken)
        request.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumPolicyAccepted(
        accessToken: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/accepted_premium_policy"
        val request = network.request(Method.POST, endpoint)
        // onboarding_flow is always the fixed value products_v1, because the method takes no input
        // beyond the token and callback.
        val json = JSONObject().put("onboarding_flow","products_v1")
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumPolicyAccepted", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumSeenProductScreen(
        accessToken: String,
        id: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/seen_product_screen"
        val request = network.request(Method.POST, endpoint)
        // The caller's id is sent under the key product, matching how getPromo names the same
        // value.
        val json = JSONObject().put("product", id)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumSeenProductScreen", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumSeenProductOverviewScreen(
        accessToken: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/seen_products_overview_screen"
        // Posts no body, so the path alone marks the overview screen as seen.
        val request = network.request(Method.POST, endpoint)
        val cb = CallbackWrapper<Any>("setPremiumSeenProductOverviewScreen", monitoring, request, accessToken)
        request.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumSelectedDefaultPaymentMethod(
        accessToken: String,
        id: String,
        promoCode: String,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/selected_default_payment_method"
        val request = network.request(Method.POST, endpoint)
        // source is always the literal "Not Available", while product and promoCode come from the
        // caller.
        val json = JSONObject().put("product", id).put("promoCode", promoCode)
                            .put("source", "Not Available")
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumSelectedDefaultPaymentMethod", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }

    fun setPremiumOnboardingShowProducts(
        accessToken: String,
        show: Boolean,
        callback: Callback<Any>
    ){
        val endpoint = "/v1/premium/onboarding_show_products"
        val request = network.request(Method.POST, endpoint)
        // show is written as a JSON boolean, not a string, so true produces {"show":true}.
        val json = JSONObject().put("show", show)
        val req = request.body(json.toString())
        val cb = CallbackWrapper<Any>("setPremiumOnboardingShowProducts", monitoring, req, accessToken)
        req.response { _, response, result ->
            cb.handle(response, result, callback)
        }
    }
}
