/*
 * Sends profile and questionnaire updates as JSON POST requests and delivers each reply to a
 * caller's callback. Every method follows one pattern. It builds a request on the shared
 * FuelManager with a relative /v1 path and serializes its arguments into a JSON string body. It
 * then pairs the request with a label, the monitoring object and the access token in a
 * CallbackWrapper and starts the call with response. Results arrive asynchronously through
 * CallbackWrapper.apply, never as return values.
 */
package com.belvonix.nocd.repository

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.belvonix.nocd.core.Monitoring
import org.json.JSONObject

class ProfileRepositoryImpl(internal val network: FuelManager, internal val monitoring: Monitoring) {

    fun avatar(
        accessToken: String,
        avatarName: String,
        callback: Callback<Any>
    ) {
        // The path is relative, so the host comes from the base path configured on the injected
        // FuelManager; the body is a string such as {"avatarName":"cat"}.
        val request = network
            .request(Method.POST, "/v1/avatar")
            .body(
                JSONObject()
                    .put("avatarName", avatarName)
                    .toString()
            )
        // The wrapper is built before response() so it already holds the request and token when
        // the reply comes; its label matches the method name, as in every method below.
        val callbackWrapper = CallbackWrapper<Any>("avatar", monitoring, request, accessToken)
        // The lambda's request parameter shadows the outer val; it is the request Fuel reports
        // back alongside the response and result.
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }

    fun name(
        accessToken: String,
        user_handle: String,
        callback: Callback<Any>
    ) {
        // The parameter user_handle is sent under the camelCase key userHandle, while the YBOCS
        // methods below keep snake_case keys.
        val request = network
            .request(Method.POST, "/v1/community_handle")
            .body(
                JSONObject()
                    .put("userHandle", user_handle)
                    .toString()
            )
        val callbackWrapper = CallbackWrapper<Any>("name", monitoring, request, accessToken)
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }

    /**
     * Because metadata and callback follow defaulted parameters, a caller that skips source,
     * rating or popupCancelled must pass them by name.
     */
    fun feedback(
        accessToken: String,
        feedback: String,
        source:String="",
        rating:Int=0,
        popupCancelled:Boolean=false,
        metadata: JSONObject,
        callback: Callback<Any>
    ) {
        // metadata nests as a JSON object, not a string; with defaults the body looks like
        // {"feedback":"ok","metadata":{},"source":"","rating":0,"popupCancelled":false}, keys in
        // no fixed order.
        val request = network
            .request(Method.POST, "/v1/feedback")
            .body(
                JSONObject()
                    .put("feedback", feedback)
                    .put("metadata", metadata)
                    .put("source", source)
                    .put("rating", rating)
                    .put("popupCancelled", popupCancelled)
                    .toString()
            )
        val callbackWrapper = CallbackWrapper<Any>("feedback", monitoring, request, accessToken)
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }

    fun setDiagnosis(
        accessToken: String,
        diagnosed: Boolean,
        callback: Callback<Any>
    ) {
        // diagnosed is written as a JSON boolean, giving {"diagnosed":true} rather than a quoted
        // string.
        val request = network
            .request(Method.POST, "/v1/diagnosed")
            .body(
                JSONObject()
                    .put("diagnosed", diagnosed)
                    .toString()
            )
        val callbackWrapper = CallbackWrapper<Any>("setDiagnosis", monitoring, request, accessToken)
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }

    fun setInitialYBOCSResponse(
        accessToken: String,
        initial_ybocs_response: String,
        callback: Callback<Any>
    ) {
        val request = network
            .request(Method.POST, "/v1/initial_ybocs_prompt")
            .body(
                JSONObject()
                    .put("initial_ybocs_response", initial_ybocs_response)
                    .toString()
            )
        val callbackWrapper = CallbackWrapper<Any>("setInitialYBOCSResponse", monitoring, request, accessToken)
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }

    fun setSubsequentYBOCSResponse(
        accessToken: String,
        subsequent_ybocs_response: String,
        callback: Callback<Any>
    ) {
        val request = network
            .request(Method.POST, "/v1/subsequent_ybocs_prompt")
            .body(
                JSONObject()
                    .put("subsequent_ybocs_response", subsequent_ybocs_response)
                    .toString()
            )
        val callbackWrapper = CallbackWrapper<Any>("setSubsequentYBOCSResponse", monitoring, request, accessToken)
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }

    fun setDisplayedYBOCSPrompt(
        accessToken: String,
        prompt_type: String,
        callback: Callback<Any>
    ) {
        // As in the two methods above, the string goes out unchanged under a snake_case key equal
        // to the parameter name.
        val request = network
            .request(Method.POST, "/v1/displayed_ybocs_prompt")
            .body(
                JSONObject()
                    .put("prompt_type", prompt_type)
                    .toString()
            )
        val callbackWrapper = CallbackWrapper<Any>("setDisplayedYBOCSPrompt", monitoring, request, accessToken)
        request.response { request, response, result ->
            callbackWrapper.apply(callback, request, response, result)
        }
    }
}
