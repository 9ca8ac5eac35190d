/*
 * Shows a numeric lock screen that either unlocks the app with the saved passcode or walks the
 * user through setting a new one, chosen by the "id" argument. onCreate reads that argument into
 * state and loads the saved passcode. onViewCreated configures the BlurLockView and calls
 * initPasscode, which picks the mode. In the change mode, setPasscodeScreen steps through the
 * screen values, swapping the view's expected password and input listener at each step. Both modes
 * leave through finish, except the unlock mode's left button, which logs out.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.passcode.BlurLockView
import com.belvonix.nocd.ui.passcode.Password
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.logout
import com.belvonix.nocd.utils.logoutDialog
import org.greenrobot.eventbus.EventBus

class PasscodeFragment : Fragment() {

    val PASSCODE_SET: String = "PASSCODE_SET"
    val PASSCODE_CONFIRM: String = "PASSCODE_CONFIRM"
    val PASSCODE_CONFIRM_FAILURE: String = "PASSCODE_CONFIRM_FAILURE"

    lateinit var mContext: Context

    /**
     * Only "SCREEN_PASSCODE_CHANGE" selects the set-and-confirm flow; this default and any other
     * "id" value select unlock mode.
     */
    var state: String = "SCREEN_PASSCODE"
    var screen: String = PASSCODE_SET
    /**
     * Holds the saved passcode in unlock mode and the first entry while a new one is being set;
     * the confirm step checks input against it.
     */
    var passcode = ""

    var navigator = Navigator()
    lateinit var blurLockView: BlurLockView
    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no activity at this point.
        mContext = activity?.applicationContext!!
        getData(arguments)
        passcode = App.mInstance.passcode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_passcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blurLockView = view.findViewById(R.id.blurLockView)
        imageView = view.findViewById(R.id.imageView)
        blurLockView.setBlurredView(imageView)
        blurLockView.setBlurRadius(8)
        blurLockView.setOverlayColor(ContextCompat.getColor(mContext, R.color.colorPrimary50));

        blurLockView.setType(Password.NUMBER, false)

        // Must run after the views are bound, because initPasscode uses the lateinit blurLockView.
        initPasscode()
    }

    override fun onResume() {
        super.onResume()
        // Paired with sendScreenEnd in onStop under the same name, in both modes.
        App.mInstance.sendScreenStart("profile_set_passcode")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("profile_set_passcode")
    }

    fun initPasscode() {
        if (state == "SCREEN_PASSCODE_CHANGE") {
            screen = PASSCODE_SET
            // correct and incorrect below do the same thing, so whatever is typed becomes the
            // first entry whatever this expected value is.
            blurLockView.setCorrectPassword("1234")
            blurLockView.setTitle(getString(R.string.passcode_title_set))
            blurLockView.fingerprintEnabled = false

            blurLockView.leftButton.text = getString(R.string.btn_cancel)
            blurLockView.setOnLeftButtonClickListener {
                finish()
            }

            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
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

                override fun input(inputPassword: String?) {
                }
            })
        } else {
            // Unlock mode: success closes the screen, while a mismatch only shows a Toast and the
            // user may retry.
            blurLockView.setCorrectPassword(passcode)
            blurLockView.setOnLeftButtonClickListener {
                showLogout(activity as Activity)
            }

            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
                override fun correct(inputPassword: String?) {
                    finish()
                }

                override fun incorrect(inputPassword: String?) {
                    Toast.makeText(mContext, R.string.passcode_incorrect, Toast.LENGTH_SHORT).show()
                }

                override fun input(inputPassword: String?) {
                }
            })
        }
    }

    /**
     * Moves the change flow to the step named by screen. PASSCODE_SET only resets the title and
     * keeps whatever listener is installed; the other steps install new listeners. Example:
     * entering 5678 then 5679 goes SET, then CONFIRM expecting 5678, then CONFIRM_FAILURE, and 800
     * ms later back to the set title.
     */
    fun setPasscodeScreen() {
        if (screen == PASSCODE_SET) {
            blurLockView.setTitle(getString(R.string.passcode_title_set))
        } else if (screen == PASSCODE_CONFIRM) {
            blurLockView.setCorrectPassword(passcode)
            blurLockView.setTitle(getString(R.string.passcode_title_confirm))
            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
                override fun correct(inputPassword: String?) {
                    // The new passcode is saved only after a matching confirmation.
                    App.mInstance.savePasscode(inputPassword!!)
                    finish()
                }

                override fun incorrect(inputPassword: String?) {
                    screen = PASSCODE_CONFIRM_FAILURE
                    // Clears the first entry, so the next entry starts a new code.
                    passcode = ""
                    setPasscodeScreen()
                }

                override fun input(inputPassword: String?) {
                }
            })
        } else if (screen == PASSCODE_CONFIRM_FAILURE) {
            blurLockView.setCorrectPassword("1234")
            blurLockView.setTitle(getString(R.string.passcode_title_confirm_error))
            // Any entry here, matching or not, becomes the new first entry and goes straight to
            // confirmation.
            blurLockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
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

                override fun input(inputPassword: String?) {}
            })
            // Setting screen to PASSCODE_SET only restores the title and leaves the listener above
            // in place. The attached check keeps getString from running on a detached fragment.
            Handler().postDelayed({
                if (isFragmentAttached(isAdded, activity)) {
                    screen = PASSCODE_SET
                    setPasscodeScreen()
                }
            }, 800)
        }
    }

    /**
     * Shows the logout dialog and asks the auth repository to log out with the current access
     * token. The callback ignores result, so local logout, dismissing the dialog and navigating to
     * login happen whatever response arrives.
     */
    fun showLogout(activity: Activity) {
        val dialog: AlertDialog = logoutDialog(activity)
        App.mInstance.mAuthRepositoryImpl.logout(
            App.mInstance.accessToken,
            Callback { result: RemoteResponse<Any> ->
                logout(activity)
                dialog.dismiss()
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_global_login)
            }
        )
    }

    fun finish() {
        // The hide event goes out before navigating back.
        EventBus.getDefault().post(FragmentEvent("PASSCODE_HIDE"))
        navigator.back(view)
    }

    /**
     *  Get parameter from arguments
     */
    fun getData(arguments: Bundle?): Boolean {
        // Sets state and returns true only when an "id" string is present; with null arguments or
        // no "id", state keeps its default and the fragment runs in unlock mode.
        if (arguments?.getString("id") != null) {
            state = arguments?.getString("id")!!
            return true
        }
        return false
    }
}
