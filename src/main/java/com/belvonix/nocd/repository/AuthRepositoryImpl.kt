/*
 * Wraps the backend's account and device endpoints as callback-style calls over a shared Fuel
 * FuelManager. Each public method builds one request with a JSON body or a query string. It pairs
 * the request with a CallbackWrapper that carries an operation label, the Monitoring instance and
 * an access token, which is an empty string when the method takes none, and then starts the
 * request. When the response arrives, Gson turns the body into the expected model, and the wrapper
 * receives the request, response and result along with the caller's Callback.
 */
package com.belvonix.nocd.repository

import android.os.Build
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaredrummler.android.device.DeviceName
import com.belvonix.nocd.App
import com.belvonix.nocd.BuildConfig
import com.belvonix.nocd.core.Monitoring
import org.json.JSONObject
import timber.log.Timber
import java.io.Reader
import java.net.URLEncoder

/**
 * Computed once per process. The sdk string joins these two values, so SDK_INT 33 with RELEASE
 * "13" gives "33 (13)".
 */
val release = Build.VERSION.RELEASE
val sdkVersion = Build.VERSION.SDK_INT
val sdk = "$sdkVersion ($release)"

/**
 * Keeps no per-call state: every method builds its own request, wrapper and Gson objects, so calls
 * share only network and monitoring.
 */
class AuthRepositoryImpl(
    internal val network: FuelManager,
    internal val monitoring: Monitoring
) {

    // Auth
    fun registerDevice(accessToken: String, callback: Callback<DeviceRegistration>) {
        // Describes the device and the app. version keeps only the text before the first '-', so
        // "2.4.1-beta" is sent as "2.4.1", and a name with no '-' is sent whole. locale, time zone
        // and the AppsFlyer id are read from the App singleton at call time.
        val request = network
            .request(Method.POST, "/v1/device_registration")
            .body(JSONObject()
                      .put("appOpenPath", "launch")
                      .put("deviceType", "android")
                      .put("bundleName", BuildConfig.APPLICATION_ID)
                      .put("version", BuildConfig.VERSION_NAME.substringBefore('-'))
                      .put("buildID", BuildConfig.VERSION_CODE)
                      .put("modelName", DeviceName.getDeviceName())
                      .put("locale", App.mInstance.locale)
                      .put("timeZone", App.mInstance.timezone)
                      .put("osVersion", sdk)
                      .put("apps_flyer_id", App.mInstance.appsFlyerID)
                      .toString())
        // Unlike the sign-in calls, which pass an empty string, this method hands the caller's
        // access token to the wrapper.
        val wrapper = CallbackWrapper<DeviceRegistration>("registerDevice", monitoring, request, accessToken)
        request.response(object : ResponseDeserializable<DeviceRegistration> {
            private val gson = Gson()
            // Creates a fresh Gson for each request. The TypeToken names the target model, and the
            // parsed value reaches the wrapper along with req and resp.
            override fun deserialize(reader: Reader): DeviceRegistration? = gson.fromJson(reader,
                object : TypeToken<DeviceRegistration>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    fun resendEmailVerification(email: String, callback: Callback<EmailVerificationMessage>) {
        val request = network
            .request(Method.POST, "/v3/resend_verification_code")
            .body(JSONObject()
                      .put("email", email)
                      .toString())
        // Labelled "resendVerificationCode" rather than after this method's name, and given an
        // empty token because the method takes none.
        val wrapper =
            CallbackWrapper<EmailVerificationMessage>("resendVerificationCode", monitoring, request, "")
        request.response(object : ResponseDeserializable<EmailVerificationMessage> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): EmailVerificationMessage? = gson.fromJson(reader,
                object : TypeToken<EmailVerificationMessage>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    /**
     * Posts with no body, and the method has no callback parameter. The response lambda ignores
     * its arguments, so callers learn nothing about success or failure.
     */
    fun closeDevice() {
        val request = network
            .request(Method.POST, "/v1/device_close")
        val wrapper = CallbackWrapper<DeviceRegistration>("closeDevice", monitoring, request, "")
        request.response(object : ResponseDeserializable<DeviceRegistration> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): DeviceRegistration? = gson.fromJson(reader,
                object : TypeToken<DeviceRegistration>() {}.type)
        }) { req, resp, res -> }
    }

    /**
     * Sends the credentials, the AppsFlyer id and a fixed support_therapy_member_onboarding_flow =
     * true. The reply is parsed as AuthInfo.
     */
    fun login(username: String, password: String, callback: Callback<AuthInfo>) {
        val request = network
            .request(Method.POST, "/v1/login")
            .body(JSONObject()
                      .put("email", username)
                      .put("password", password)
                      .put("apps_flyer_id", App.mInstance.appsFlyerID)
                      .put("support_therapy_member_onboarding_flow", true)
                      .toString())
        val wrapper = CallbackWrapper<AuthInfo>("login", monitoring, request, "")
        request.response(object : ResponseDeserializable<AuthInfo> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): AuthInfo? = gson.fromJson(reader,
                object : TypeToken<AuthInfo>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    fun register(
        email: String,
        password: String,
        handle: String,
        emailVerificationCode: String?,
        callback: Callback<AuthInfo>
    ) {
        // With org.json, putting a null value removes the key, so a null emailVerificationCode
        // leaves verify_code out of the body instead of sending JSON null.
        // show_survey_onboarding_v2 and check_risk are always sent as true.
        val request = network
            .request(Method.POST, "/v3/register")
            .body(JSONObject()
                      .put("email", email)
                      .put("password", password)
                      .put("user_handle", handle)
                      .put("apps_flyer_id", App.mInstance.appsFlyerID)
                      .put("show_survey_onboarding_v2", true)
                      .put("check_risk", true)
                      .put("verify_code", emailVerificationCode)
                      .toString())
        val wrapper = CallbackWrapper<AuthInfo>("register", monitoring, request, "")
        request.response(object : ResponseDeserializable<AuthInfo> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): AuthInfo? = gson.fromJson(reader,
                object : TypeToken<AuthInfo>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    /**
     * The caller's JSONObject is sent as its toString(), unchanged.
     */
    fun saveSurveyOnboarding(accessToken: String, survey_onboarding: JSONObject, callback: Callback<Any>) {
        val request = network
            .request(Method.POST, "/v2/survey_onboarding")
            .body(survey_onboarding.toString())
        val wrapper = CallbackWrapper<Any>("surveyOnboarding", monitoring, request, accessToken)
        // No deserializer is passed, so the Callback<Any> receives Fuel's unparsed result rather
        // than a model.
        request.response { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    fun registerWithCommunitySurvey(
        email: String,
        password: String,
        avatar: String,
        handle: String,
        survey_onboarding: JSONObject,
        callback: Callback<AuthInfo>
    ) {
        // Uses camelCase keys (avatarName, userHandle) where register uses snake_case, and nests
        // survey_onboarding as a JSON object rather than as a string.
        val request = network
            .request(Method.POST, "/v1/register_with_community")
            .body(JSONObject()
                      .put("email", email)
                      .put("password", password)
                      .put("avatarName", avatar)
                      .put("userHandle", handle)
                      .put("survey_onboarding", survey_onboarding)
                      .toString())
        val wrapper = CallbackWrapper<AuthInfo>("registerWithCommunity", monitoring, request, "")
        request.response(object : ResponseDeserializable<AuthInfo> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): AuthInfo? = gson.fromJson(reader,
                object : TypeToken<AuthInfo>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    /**
     * Both validation calls share the ValidationStatus model. They differ only in the path and in
     * the single key sent: email here, and userHandle in validateHandle.
     */
    fun validateEmail(email: String, callback: Callback<ValidationStatus>) {
        val request = network
            .request(Method.POST, "/v1/validate_email")
            .body(JSONObject()
                      .put("email", email)
                      .toString())
        val wrapper = CallbackWrapper<ValidationStatus>("validateEmail", monitoring, request, "")
        request.response(object : ResponseDeserializable<ValidationStatus> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): ValidationStatus? = gson.fromJson(reader,
                object : TypeToken<ValidationStatus>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    fun validateHandle(handle: String, callback: Callback<ValidationStatus>) {
        val request = network
            .request(Method.POST, "/v1/validate_handle")
            .body(JSONObject()
                      .put("userHandle", handle)
                      .toString())
        val wrapper = CallbackWrapper<ValidationStatus>("validateHandle", monitoring, request, "")
        request.response(object : ResponseDeserializable<ValidationStatus> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): ValidationStatus? = gson.fromJson(reader,
                object : TypeToken<ValidationStatus>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }


    /**
     * envName follows the build type: debug builds report "Development" and all others report
     * "Production". tokenType is fixed to fcm_android.
     */
    fun setNotificationToken(accessToken: String, notificationToken: String) {
        Timber.d("Sending notification token")
        val request = network
            .request(Method.POST, "/v1/notification_tokens/self")
            .body(
                JSONObject()
                    .put("notificationToken", notificationToken)
                    .put("envName", if (BuildConfig.DEBUG) "Development" else "Production")
                    .put("bundleIdentifier", BuildConfig.APPLICATION_ID)
                    .put("tokenType", "fcm_android")
                    .toString()
            )
        // The method has no callback parameter, so the result is given to a new default Callback
        // whose handler does nothing, and only the wrapper sees it.
        val wrapper =
            CallbackWrapper<NotificationTokenStatus>("setNotificationToken", monitoring, request, accessToken)
        request.response(object : ResponseDeserializable<NotificationTokenStatus> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): NotificationTokenStatus? = gson.fromJson(reader,
                object : TypeToken<NotificationTokenStatus>() {}.type)
        }) { req, resp, res -> wrapper.apply(Callback(), req, resp, res) }
    }

    /**
     * Posts only the email, with an empty token, and parses the reply as PasswordReset.
     */
    fun passwordReset(email: String, callback: Callback<PasswordReset>) {
        val request = network
            .request(Method.POST, "/v1/reset")
            .body(JSONObject()
                      .put("email", email)
                      .toString())
        val wrapper = CallbackWrapper<PasswordReset>("passwordReset", monitoring, request, "")
        request.response(object : ResponseDeserializable<PasswordReset> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): PasswordReset? = gson.fromJson(reader,
                object : TypeToken<PasswordReset>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    /**
     * Like logout, this call takes Callback<Any> and passes no deserializer, so the caller
     * receives the unparsed result.
     */
    fun changePassword(accessToken: String, password: String, callback: Callback<Any>) {
        val request = network
            .request(Method.POST, "/v2/change_password")
            .body(JSONObject()
                      .put("password", password)
                      .toString())
        val wrapper = CallbackWrapper<Any>("changePassword", monitoring, request, accessToken)
        request.response { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    fun logout(accessToken: String, callback: Callback<Any>) {
        val request = network
            .request(Method.POST, "/v1/logout")
        val wrapper = CallbackWrapper<Any>("logout", monitoring, request, accessToken)
        request.response { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }

    fun iterableJWTToken(
        accessToken: String,
        email: String,
        callback: Callback<IterableJWTToken>
    ) {
        // The only GET here. The email goes into the query string, so it is URL-encoded as UTF-8
        // form data: "a+b c" becomes "a%2Bb+c".
        val request = network
            .request(Method.GET, "/iterable/token?email=${URLEncoder.encode(email, "UTF-8")}")
        val wrapper =
            CallbackWrapper<IterableJWTToken>("iterableJWTToken", monitoring, request, accessToken)
        request.response(object : ResponseDeserializable<IterableJWTToken> {
            private val gson = Gson()
            override fun deserialize(reader: Reader): IterableJWTToken? = gson.fromJson(reader,
                object : TypeToken<IterableJWTToken>() {}.type)
        }) { req, resp, res -> wrapper.apply(callback, req, resp, res) }
    }
}
