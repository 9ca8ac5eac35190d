/*
 * Shows a full-screen numeric lock on a BlurLockView that either checks a stored passcode to
 * unlock or walks the user through choosing a new one. onCreate sets up the view and calls
 * initPasscode, which picks a mode from state. In unlock mode a matching entry clears a preference
 * flag and closes the screen, while the left button logs the user out. In change mode the first
 * entry is kept in passcode, and setPasscodeScreen reinstalls the view's listener for each
 * following step, using the shared screen and passcode fields as a small state machine driven by
 * the callbacks.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.interfaces.LogoutEvent
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.ui.passcode.BlurLockView
import com.belvonix.nocd.ui.passcode.Password
import com.belvonix.nocd.utils.logout
import com.belvonix.nocd.utils.logoutDialog
import org.greenrobot.eventbus.EventBus

class PasscodeActivity : AppCompatActivity() {

    val PASSCODE_SET: String = "PASSCODE_SET"
    val PASSCODE_CONFIRM: String = "PASSCODE_CONFIRM"
    val PASSCODE_CONFIRM_FAILURE: String = "PASSCODE_CONFIRM_FAILURE"
    /**
     * The default value selects the unlock flow; only the exact string "SCREEN_PASSCODE_CHANGE",
     * set through getData, selects the set-and-confirm flow.
     */
    var state: String = "SCREEN_PASSCODE"
    /**
     * Holds the current step of the change flow, which setPasscodeScreen reads to choose the title
     * and listener.
     */
    var screen: String = PASSCODE_SET
    lateinit var blurLockView: BlurLockView
    lateinit var imageView: ImageView
    lateinit var mContext: Context
    /**
     * Starts as the stored passcode from App for unlock checks; in the change flow it is
     * overwritten with the first entry so the confirm step can compare against it.
     */
    var passcode: String = ""
    var navigator: Navigator = Navigator()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_passcode)
        mContext = application.applicationContext
        passcode = App.mInstance.passcode
        blurLockView = findViewById(R.id.blurLockView)
        imageView = findViewById<ImageView>(R.id.imageView)
        blurLockView.setBlurredView(imageView)
        blurLockView.setOverlayColor(ContextCompat.getColor(mContext, R.color.colorPrimary50))
        blurLockView.setBlurRadius(8)
        blurLockView.setType(Password.NUMBER, false)
        // initPasscode reads state, so anything that changes state must run before this call; a
        // later change has no effect on the listeners installed here.
        initPasscode()
        App.mInstance.invokeDeviceId = true
    }

    fun initPasscode() {
        if ("SCREEN_PASSCODE_CHANGE" == state) {
            screen = PASSCODE_SET
            // any input moves on to confirmation, so the preset password only feeds the view
            blurLockView.setCorrectPassword("1234")
            blurLockView.setTitle(getString(R.string.passcode_title_set))
            blurLockView.setFingerprintEnabled(false)
            blurLockView.getLeftButton().setText(getString(R.string.btn_cancel))
            blurLockView.setOnLeftButtonClickListener(object : BlurLockView.OnLeftButtonClickListener {
                override fun onClick() {
                    finish()
                }
            })
            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
                override fun input(inputPassword: String?) {
                }

                override fun correct(inputPassword: String?) {
                    screen = PASSCODE_CONFIRM
                    passcode = inputPassword!!
                    setPasscodeScreen()
                }

                override fun incorrect(inputPassword: String?) {
                    screen = PASSCODE_CONFIRM
                    passcode = inputPassword!!
                    setPasscodeScreen()
                }
            })
        } else {
            // Unlock mode compares input with the stored passcode copied in onCreate.
            blurLockView.setCorrectPassword(passcode)
            blurLockView.setOnLeftButtonClickListener(object : BlurLockView.OnLeftButtonClickListener {
                override fun onClick() {
                    showLogout(this@PasscodeActivity)
                }

            })
            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
                override fun input(inputPassword: String?) {
                }

                override fun correct(inputPassword: String?) {
                    unlock()
                }

                override fun incorrect(inputPassword: String?) {
                    // A wrong entry only shows a toast, and the view stays open for another try.
                    Toast.makeText(mContext, R.string.passcode_incorrect, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    fun setPasscodeScreen() {
        if (screen == PASSCODE_SET) {
            blurLockView.setTitle(getString(R.string.passcode_title_set))
        } else if (screen == PASSCODE_CONFIRM) {
            // The first entry becomes the expected password, so entering 5821 and then 5821
            // reaches correct and saves it, while 5821 and then 1111 moves to
            // PASSCODE_CONFIRM_FAILURE.
            blurLockView.setCorrectPassword(passcode)
            blurLockView.setTitle(getString(R.string.passcode_title_confirm))
            // Each step replaces the view's listener, so only the callbacks of the latest step are
            // active.
            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
                override fun input(inputPassword: String?) {
                }

                override fun correct(inputPassword: String?) {
                    App.mInstance.savePasscode(inputPassword!!)
                    finish()
                }

                override fun incorrect(inputPassword: String?) {
                    screen = PASSCODE_CONFIRM_FAILURE
                    // Clearing passcode discards the first entry, so the user must enter a new
                    // passcode from the start.
                    passcode = ""
                    setPasscodeScreen()
                }
            })
        } else if (screen == PASSCODE_CONFIRM_FAILURE) {
            // As in the set step, both callbacks take any entry as the new first passcode and move
            // on to confirmation.
            blurLockView.setCorrectPassword("1234")
            blurLockView.setTitle(getString(R.string.passcode_title_confirm_error))
            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
                override fun input(inputPassword: String?) {
                }

                override fun correct(inputPassword: String?) {
                    screen = PASSCODE_CONFIRM
                    passcode = inputPassword!!
                    setPasscodeScreen()
                }

                override fun incorrect(inputPassword: String?) {
                    screen = PASSCODE_CONFIRM
                    passcode = inputPassword!!
                    setPasscodeScreen()
                }
            })
            // After 800 ms the title goes back to the set prompt, and the listener installed above
            // stays in place; the isFinishing and isDestroyed check keeps the runnable from
            // touching a closed screen.
            Handler().postDelayed(Runnable {
                if (!isFinishing && !isDestroyed) {
                    screen = PASSCODE_SET
                    setPasscodeScreen()
                }
            }, 800)
        }
    }

    fun unlock() {
        val pref = PreferenceManager.getDefaultSharedPreferences(mContext)
        val editor = pref.edit()
        editor.putBoolean("PASSCODE_SHOW", false)
        // commit writes the flag synchronously, so it is stored before finish closes the activity.
        editor.commit()
        finish()
    }


    /**
     * Leaving this empty consumes the back press, so the lock cannot be dismissed that way.
     */
    override fun onBackPressed() {
        // block back call
    }

    override fun onResume() {
        super.onResume()
        // Paired with sendScreenEnd in onStop, so each visible stretch is reported under the name
        // "passcode".
        App.mInstance.sendScreenStart("passcode")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("passcode")
    }

    fun showLogout(activity: Activity) {
        val alertDialog = logoutDialog(activity)
        // The callback runs the same steps whatever result holds. The sticky event lets
        // subscribers that register later still receive the logout.
        App.mInstance.mAuthRepositoryImpl.logout(App.mInstance.accessToken, Callback { result ->
            logout(activity)
            alertDialog.dismiss()
            finish()
            EventBus.getDefault().postSticky(LogoutEvent("SCREEN_LOGOUT"))
        })
    }

    /**
     * Returns true only when the bundle holds a non-null "id"; a null bundle or a missing key
     * leaves state unchanged and returns false.
     */
    fun getData(bundle: Bundle?): Boolean {
        if (null != bundle) {
            bundle.getString("id")?.let {
                state = it
                return true
            }
        }
        return false
    }
}
