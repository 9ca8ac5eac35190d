package com.belvonix.nocd.erp

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.ExposureID
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.ObsessionID
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import org.robolectric.Robolectric
import java.util.concurrent.atomic.AtomicInteger

/** A signed-up user logged in through the app's own calls, with an ERP plan, and MainActivity running for them. */
object ErpUser {
    private val count = AtomicInteger()

    fun <T> call(run: (Callback<T>) -> Unit): T {
        var out: RemoteResponse<T>? = null
        run(Callback { out = it })
        TestBackend.waitFor { out != null }
        return (out as? RemoteResponse.Success<T>)?.success ?: error("backend error: " + (out as RemoteResponse.Error).error.message)
    }

    /** Signs up at the backend and logs in as LoginFragment does; returns the email. */
    fun signIn(): String {
        val email = "erp${System.nanoTime()}_${count.incrementAndGet()}@example.org"
        TestBackend.server.store.addUser(email, "erp" + count.get() + System.nanoTime() % 100000, "secret123")
        val info = call<AuthInfo> { App.mInstance.mAuthRepositoryImpl.login(email, "secret123", it) }
        App.mInstance.mSharedPrefsStorage.save(info)
        return email
    }

    class Plan(val obsessionID: String, val exposureID: String)

    /** Adds an obsession with a compulsion, a trigger and two exposures (the first one current), as the onboarding routes do. */
    fun plan(): Plan {
        val hier = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        val token = App.mInstance.accessToken
        val obsessionID = call<ObsessionID> {
            hier.addObsessionsAndCompulsions(token, Obsession("", "Germs on my hands"), listOf(Compulsion(compulsion = "Washing")), true, it)
        }.obsessionID
        val exposureID = call<ExposureID> {
            hier.addTriggersAndExposures(token, obsessionID, listOf(SelectableTrigger(Trigger(trigger = "Door handles", anxiety = 6), radioSelected = true)),
                listOf(SelectableExposure(Exposure(exposure = "Touch a door handle", anxiety = 5), radioSelected = true),
                    SelectableExposure(Exposure(exposure = "Eat without washing", anxiety = 8))), true, it)
        }.exposureID
        return Plan(obsessionID, exposureID)
    }

    fun launch(): FragmentActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        TestBackend.waitFor { nav(activity).currentDestination?.id == R.id.groupFragment }
        return activity
    }

    fun nav(activity: FragmentActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Navigates and waits until the destination's fragment is shown. */
    fun go(activity: FragmentActivity, action: Int, args: Bundle? = null): Fragment {
        nav(activity).navigate(action, args)
        return shown(activity)
    }

    /** The resumed fragment of the current destination, once it is there (of that class, if given). */
    fun shown(activity: FragmentActivity, type: Class<*>? = null): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun top() = host.childFragmentManager.primaryNavigationFragment
        TestBackend.waitFor { top()?.isResumed == true && (type == null || type.isInstance(top())) && top()!!.view != null }
        return top()!!
    }

    /** The therapy home (as /link/exercises/<id> opens it), then the ERP tile of that exposure. */
    fun openExercise(activity: FragmentActivity, title: String): Fragment {
        go(activity, R.id.action_global_therapyFragment)
        var text: android.view.View? = null
        waitLaidOut { text = activity.window.decorView.withText(title); text != null }
        var row = text!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        row.findViewById<android.view.View>(R.id.layout_card).performClick()
        return shown(activity, com.belvonix.nocd.ExerciseFragment::class.java)
    }

    /** Waits for a view showing that text in the activity's window and taps it (or its clickable parent). */
    fun tap(activity: FragmentActivity, text: String) {
        var v: android.view.View? = null
        waitLaidOut { v = activity.window.decorView.withText(text); v != null }
        while (!v!!.isClickable) v = v!!.parent as android.view.View
        v!!.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Presses OK (or Yes) on the dialog showing now. */
    fun confirm() {
        val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        when (d) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no dialog: $d")
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Lets the main looper run (animations, layout, replies) until the condition holds. */
    fun waitLaidOut(condition: () -> Boolean) = TestBackend.waitFor {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        condition()
    }

    fun hierarchy() = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
}

/** The texts of this view and all views under it. */
fun android.view.View.allText(): List<String> = when (this) {
    is android.widget.TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allText() }
    else -> listOf()
}

/** The first view under this one showing exactly that text. */
fun android.view.View.withText(text: String): android.view.View? = when {
    this is android.widget.TextView && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The view with that id under this one, outside any list's rows. */
fun android.view.View.own(id: Int): android.view.View? = when {
    this.id == id -> this
    this is androidx.recyclerview.widget.RecyclerView || this is android.widget.AdapterView<*> -> null
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).own(id) }
    else -> null
}

/** The shown view with that id under this one, rows of lists included. */
fun android.view.View.shown(id: Int): android.view.View? = when {
    this.id == id && isShown -> this
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shown(id) }
    else -> null
}
