package com.belvonix.nocd.therapy

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL

/** A signed-up user, logged in through the app's own login call and storage, on the main graph. */
class SignedIn {
    val activity: MainActivity
    val nav: NavController

    init {
        TestBackend.server
        val email = "t${System.nanoTime()}@example.com"
        TestBackend.server.store.addUser(email, "t${System.nanoTime() % 100000000}", "Pass1234")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        TestBackend.waitFor { App.mInstance.deviceID.isNotEmpty() }
        App.mInstance.mAuthRepositoryImpl.login(email, "Pass1234", Callback<AuthInfo> { r ->
            if (r is RemoteResponse.Success) App.mInstance.mSharedPrefsStorage.save(r.success)
        })
        TestBackend.waitFor { App.mInstance.accessToken.isNotEmpty() }
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.action_global_main)
        TestBackend.waitFor { true }
    }

    fun go(action: Int, args: Bundle? = null, dest: Int) {
        nav.navigate(action, args)
        TestBackend.waitFor { nav.currentDestination?.id == dest }
    }

    fun root(): View = activity.window.decorView

    fun texts(v: View = root()): List<String> = when {
        v.visibility != View.VISIBLE -> listOf()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    fun view(text: String, v: View = root()): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString().trim() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) view(text, v.getChildAt(i))?.let { return it }
        return null
    }

    /** Taps the view showing text (or its nearest clickable parent), waiting for it to appear. */
    fun tap(text: String) {
        TestBackend.waitFor { view(text) != null }
        var v = view(text)!!
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        TestBackend.waitFor { true }
    }

    fun waitText(text: String) = TestBackend.waitFor { view(text) != null }

    /** Calls the backend as this user (to seed data or read what it now holds). */
    fun api(method: String, path: String, body: String? = null): JsonObject {
        val c = URL("http://127.0.0.1:8888$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", App.mInstance.accessToken)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }
}

/** The first shown view with this id name in the activity's window. */
fun SignedIn.byId(name: String): View? {
    val id = activity.resources.getIdentifier(name, "id", activity.packageName)
    fun find(v: View): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    return find(root())
}

fun SignedIn.tapId(name: String) {
    TestBackend.waitFor { byId(name) != null }
    byId(name)!!.performClick()
    TestBackend.waitFor { true }
}

/** Seeds one obsession (harm) with a compulsion, a trigger and one exposure, as onboarding 3 and 4 would. */
fun SignedIn.seedHierarchy(): String {
    val o = api("POST", "/v1/add_obsession_and_compulsions", """{"obsession":"I might lose control and hurt someone","defaultID":"o-harm-1","subtypeID":"1",
        "compulsions":[{"compulsion":"Hiding knives and sharp objects","defaultID":"c-harm-1"}]}""")["obsessionID"].asString
    api("POST", "/v1/add_triggers_and_exposures", """{"obsessionID":"$o","triggers":[{"trigger":"Seeing a kitchen knife","anxiety":6,"defaultID":"t-harm-1","selected":true}],
        "exposures":[{"exposure":"Look at a knife for 5 minutes","anxiety":5,"defaultID":"e-harm-1","selected":false}]}""")
    return o
}
