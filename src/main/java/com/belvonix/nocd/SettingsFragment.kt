/*
 * Builds the settings screen from the settings XML resource and gives each preference its action:
 * logout, a password-reset email, account deletion through an event, turning the passcode on or
 * off or changing it, a feedback email, a version title and two test-error hooks.
 * onCreatePreferences must run first, because it fills the lateinit preference fields that
 * onResume and TogglePasscodePreferencesVisibility read later. The passcode switch and the change
 * item are recomputed from mInstance.passcode on each resume, so a passcode set on the passcode
 * screen shows when the user comes back. onResume and onStop report the start and end of the
 * screen to mInstance.
 */
package com.belvonix.nocd

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.BadTokenException
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference

import com.belvonix.nocd.App.Companion.mInstance
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.logout
import com.belvonix.nocd.utils.logoutDialog

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SettingsFragment: PreferenceFragmentCompat() {
    internal lateinit var mContext: Context
    private lateinit var mDebugGroup: PreferenceCategory
    private lateinit var mPreferenceScreen: PreferenceScreen
    internal lateinit var sharedPref : SharedPreferences

    internal var navigator = Navigator()
    /**
     * Built when the fragment object is constructed, so mInstance must already be usable at that
     * point; resetPassword uses this repository, while logout goes through
     * mInstance.mAuthRepositoryImpl.
     */
    internal var authRepository = AuthRepositoryImpl(mInstance.mNetworkManager, mInstance.mMonitoring)

    private lateinit var accountLogout : Preference
    private lateinit var accountPassword : Preference
    private lateinit var accountDelete : Preference
    private lateinit var aboutEmail : Preference
    private lateinit var aboutVersion : Preference
    private lateinit var crashlyticsTestCrash : Preference
    private lateinit var crashlyticsTestError : Preference
    private lateinit var passcodeEnable  : SwitchPreference
    private lateinit var passcodeChange  : Preference
    private lateinit var passcodeTest  : Preference


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The application context outlives the activity, which is why the email chooser below
        // needs FLAG_ACTIVITY_NEW_TASK; activity!! throws if the fragment is not attached.
        mContext = activity!!.applicationContext
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)
        // Keeps this fragment instance, and the preference fields it filled, across configuration
        // changes.
        retainInstance = true

        // Load the Preferences XML file
        addPreferencesFromResource(R.xml.settings)

        mPreferenceScreen = preferenceScreen

        // The cast throws if the key is missing or is not a category, so the XML must define it as
        // one.
        mDebugGroup = findPreference<Preference>("header_debug_tools") as PreferenceCategory



        accountLogout = findPreference<Preference>("settings_account_logout") as Preference
        accountLogout.setOnPreferenceClickListener {
            // When offline the click does nothing, but it still returns true, so the click counts
            // as handled.
            if (mInstance.isConnected()) {

                val activity = activity!!
                val dialog = logoutDialog(activity)

                mInstance.sendScreenEnd("settings", ctaName = "logout")

                mInstance.mAuthRepositoryImpl.logout(
                    mInstance.accessToken,
                    Callback { _ ->
                        val current = this@SettingsFragment.activity ?: activity
                        // The callback ignores the result, so local logout, dialog dismissal and
                        // recreate run whether or not the remote call succeeded; current prefers
                        // the fragment's activity at callback time and falls back to the one
                        // captured at click time if the fragment has since detached.
                        logout(current)

                        dialog.dismiss()

                        current.recreate()
                    }
                )
            }
            true
        }
        // The summary under Logout shows the signed-in email.
        accountLogout.setSummary(mInstance.email)


        accountPassword  = findPreference<Preference>("settings_account_password") as Preference
        accountPassword.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            try {
                val activity = requireActivity()
                // requireActivity throws IllegalStateException when detached, and show() can throw
                // BadTokenException if the window is gone; both are only logged.
                AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Change Password")
                    .setPositiveButton("Yes") { _, _ ->
                        if (isFragmentAttached(isAdded, activity))
                            // Attachment is checked again on tap, because the dialog can outlive
                            // the fragment.
                            resetPassword()
                    }
                    .setNegativeButton("No") { _, _ ->
                    }
                    .show()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            } catch (e: BadTokenException) {
                Timber.e(e)
            }
            true
        }


        accountDelete  = findPreference<Preference>("settings_account_delete") as Preference
        accountDelete.onPreferenceClickListener = Preference.OnPreferenceClickListener {

            // Needs a created view (view!!); navigation happens before the event is posted to
            // EventBus subscribers.
            navigator.navigate(view!!, R.id.action_global_main)
            EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW", "PAGE_DELETE_ACCOUNT"))
            true
        }


        passcodeEnable = findPreference<Preference>("settings_passcode") as SwitchPreference
        // A non-empty mInstance.passcode means the switch starts on.
        passcodeEnable.isChecked = (mInstance.passcode != "")
        passcodeEnable.setOnPreferenceChangeListener(Preference.OnPreferenceChangeListener { preference, newValue ->
            val state = newValue as Boolean
            // Turning on opens the passcode screen with id SCREEN_PASSCODE_CHANGE and returns
            // false, so the switch stays off for now; onResume turns it on once mInstance.passcode
            // holds a value.
            if (state) {
                val bundle = Bundle()
                bundle.putString("id", "SCREEN_PASSCODE_CHANGE")
                NavHostFragment.findNavController(this).navigate(R.id.action_global_passcodeFragment, bundle)
                false
            } else {
                // Turning off clears the passcode and hides the change item; returning true lets
                // the stored switch value become false.
                mInstance.savePasscode("")
                TogglePasscodePreferencesVisibility(state)
                true
            }
        })


        passcodeChange = findPreference<Preference>("settings_passcode_change") as Preference
        passcodeChange.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val bundle = Bundle()
            bundle.putString("id", "SCREEN_PASSCODE_CHANGE")
            NavHostFragment.findNavController(this).navigate(R.id.action_global_passcodeFragment, bundle)
            true
        }
        // The first visibility comes from the stored switch value, and onResume later recomputes
        // it from mInstance.passcode.
        TogglePasscodePreferencesVisibility( sharedPref.getBoolean("settings_passcode", false) )


        aboutEmail = findPreference<Preference>("settings_email") as Preference
        aboutEmail.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.type = "vnd.android.cursor.item/email"
            // EXTRA_EMAIL takes an array of recipient addresses, here a single one from resources.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.account_email)))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "nocd Feedback")
            emailIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Send to: " + getString(R.string.account_email) + "\nFeedback:\n"
            )
            try {
                // The hint toast appears before the chooser opens.
                Toast.makeText(
                    mContext,
                    getString(R.string.settings_email_select),
                    Toast.LENGTH_SHORT
                ).show()
                val emailActivity = Intent.createChooser(emailIntent, "Send email using...")
                // An activity started from the application context has no task of its own, so the
                // chooser needs a new one.
                emailActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // If no activity can handle the chooser, ActivityNotFoundException shows the
                // "unavailable" toast instead.
                mContext.startActivity(emailActivity)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    mContext,
                    getString(R.string.settings_email_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }

            true
        }

        aboutVersion = findPreference<Preference>("settings_version") as Preference
        // Fills the two format arguments of the settings_version string to build the title.
        aboutVersion.title = String.format(getString(R.string.settings_version), "4.1.4", 1629236669)



        crashlyticsTestCrash = findPreference<Preference>("crashlytics_test_crash") as Preference
        crashlyticsTestCrash.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Throws on the main thread, so this click crashes the app.
                runCrashlyticsTestCrash()
                true
            }
        crashlyticsTestError = findPreference<Preference>("crashlytics_test_error") as Preference
        crashlyticsTestError.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Throws and catches in place, so only a logged error results.
                runCrashlyticsNonFatalError()
                true
            }

        // Posts FragmentEvent("PASSCODE_SHOW") to whichever EventBus subscriber handles it.
        passcodeTest = findPreference<Preference>("settings_passcode_test") as Preference
        passcodeTest.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { preference ->
                EventBus.getDefault().post(FragmentEvent("PASSCODE_SHOW"))
                true
            }


        // The 'Debug Tools' section is always hidden
        mPreferenceScreen.removePreference(mDebugGroup)

    }


/**
 * Requests a reset for mInstance.email; on Success a confirmation dialog opens, on Error a toast
 * shows the error message, and any other result type is ignored.
 */
fun resetPassword() {
    authRepository.passwordReset(
        mInstance.email,
        Callback { result ->
            if (result is RemoteResponse.Success) {
                // Same guards as the Change Password dialog, because the callback can arrive after
                // the fragment has detached.
                try {
                    AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Email Sent")
                        .setMessage("Please check your email for a link to change your password.")
                        .setPositiveButton("OK") { _, _ ->
                        }
                        .show()
                } catch (e: IllegalStateException) {
                    Timber.e(e)
                } catch (e: BadTokenException) {
                    Timber.e(e)
                }
            } else if (result is RemoteResponse.Error) {
                // Uses the application context, so the toast can show even if the activity is
                // gone.
                Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
            }
        }
    )
}


override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    // super may return null, so the background is set only when a view exists.
    val view = super.onCreateView(inflater, container, savedInstanceState)
    view?.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white))
    return view
}


override fun onResume() {
    super.onResume()
    // Paired with the sendScreenEnd call in onStop for the same screen name.
    mInstance.sendScreenStart("profile_settings")

    // Re-syncs after returning from the passcode screen, where a passcode may have been saved or
    // left unset.
    passcodeEnable.isChecked = (mInstance.passcode != "")
    TogglePasscodePreferencesVisibility(mInstance.passcode != "")
}


override fun onStop() {
    super.onStop()
    // Closes the screen opened in onResume; the logout click instead ends a screen named
    // "settings".
    mInstance.sendScreenEnd("profile_settings")
}



/**************************************************************************************************
 * Crashlytics Testing
 *************************************************************************************************/
fun runCrashlyticsTestCrash() {
    Timber.w("About to Log a Crash")
    // Nothing catches this, so the process stops; the warning is logged first.
    throw RuntimeException("Test Fatal Crash")
}
fun runCrashlyticsNonFatalError() {

        try {
            // The exception goes no further than the catch, which hands it to Timber with a
            // message.
            throw Exception("Test Non Fatal Exception")
        } catch (e: Exception) {
            Timber.e(e, "Test Non Fatal Exception Caught")
        }

}

private fun TogglePasscodePreferencesVisibility(visibility: Boolean) {
    // Only the change item follows the switch; the test item is not toggled here.
    passcodeChange.isVisible = visibility
}

}
