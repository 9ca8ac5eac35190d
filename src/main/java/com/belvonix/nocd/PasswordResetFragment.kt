/*
 * Hosts a two-screen password-change flow inside one container layout, swapping child views
 * instead of fragments. inflateScreen records screen analytics, pushes the outgoing screen key
 * onto a string stack, clears the container and builds either the reset form or the success
 * screen. The reset form keeps both inputs in fields, revalidates on every text change and enables
 * Continue only when both checks pass. Continue sends the new password with the stored access
 * token through the auth repository; on success it clears the needs-reset flag and shows the
 * success screen without stacking. Back presses pop the stack.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.fromHtml
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.onChange

import java.util.Locale

import net.skoumal.fragmentback.BackFragment

import timber.log.Timber

class PasswordResetFragment : Fragment(), BackFragment {
    /**
     * These keys serve both as analytics screen names and as the selector in inflateScreen.
     */
    companion object {
        const val password_reset = "password_reset"
        const val password_reset_success = "password_reset_success"
    }

    /**
     * Set in onCreate to the application context and used for Glide, drawables and toasts.
     */
    lateinit var mContext: Context
    /**
     * Assigned in onViewCreated, so inflateScreen must not run before the view exists.
     */
    lateinit var viewStubLayout: LinearLayout

    // Inputs
    var password = ""
    /**
     * Kept in a field so the first input's listener can recheck the match without reading the
     * second view.
     */
    private var password2 = ""

    // Screens
    private var currentScreen: String = ""
    /**
     * Used as a stack: the last element is the screen that back returns to.
     */
    private val previousScreens = ArrayList<String>()

    // Auth Repository
    private val authRepository = AuthRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment is not attached to an activity at this point.
        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_viewstub, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        // On first creation currentScreen is empty, so nothing is pushed and the else branch shows
        // the reset form. If currentScreen is already set, the same key is pushed onto the stack
        // before that screen is rebuilt.
        inflateScreen(currentScreen)
    }

    /**
     * Returns true even when previousScreen finds an empty stack, so the back press is always
     * reported as handled here.
     */
    override fun onBackPressed() : Boolean {
        previousScreen()
        return true
    }

    fun inflateScreen(screen: String, addToBackStack: Boolean = true) {
        // Screen analytics
        if (screen != "") App.mInstance.sendScreenStart(screen)
        if (currentScreen != "") App.mInstance.sendScreenEnd(currentScreen)

        // Callers pass false when popping a screen and after a successful reset, so neither case
        // adds an entry.
        if (addToBackStack && currentScreen != "") {
            previousScreens.add(currentScreen)
        }

        currentScreen = screen
        hideKeyboard(requireActivity())

        // Each inflate method adds exactly one child, so clearing first keeps a single screen
        // visible.
        viewStubLayout.removeAllViews()

        when (screen) {
            password_reset -> {
                inflatePasswordResetScreen()
            }
            password_reset_success -> {
                inflatePasswordResetSuccessScreen()
            }
            else -> {
                inflatePasswordResetScreen()
            }
        }
    }

    private fun previousScreen() : Boolean {
        // With an empty stack nothing changes and false is returned.
        if (previousScreens.size < 1) return false
        val screen = previousScreens[previousScreens.size - 1]
        previousScreens.removeAt(previousScreens.size - 1)
        // Passing false keeps the popped screen from being pushed back onto the stack.
        inflateScreen(screen, false)
        return true
    }

    // Screen: Password Reset
    private fun inflatePasswordResetScreen() {
        val inflater = LayoutInflater.from(activity as Context)
        // The fragment root is passed only for layout params; the view is attached to
        // viewStubLayout at the end of this method.
        val screen: View = inflater.inflate(R.layout.layout_password_reset, view as ViewGroup, false)

        // Views
        val imageTitle: ImageView = screen.findViewById(R.id.image_title)
        val editPassword: TextInputEditText = screen.findViewById(R.id.edit_password)
        val textPasswordValidation: TextView = screen.findViewById(R.id.text_password_validation)
        val editPassword2: TextInputEditText = screen.findViewById(R.id.edit_password_2)
        val textPasswordValidation2: TextView = screen.findViewById(R.id.text_password_validation_2)
        val btnContinue: Button = screen.findViewById(R.id.btn_continue)

        Glide.with(mContext)
            .asBitmap()
            .load("https://images.example/image/upload/static/images/onboarding/password_reset_text.png")
            .into(imageTitle)

        // Listen to password changes
        editPassword.onChange {
            try {
                password = editPassword.text.toString()

                setValidatePasswordText(textPasswordValidation, password)

                if (validatePassword(password)) {
                    setInputSuccess(editPassword)
                } else {
                    setInputError(editPassword)
                }

                // The confirmation field is rechecked only once it has content, so it is not
                // marked as an error while the first field is still being typed.
                if (password2 != "") {
                    if (this.validatePassword2(password, password2)) {
                        setInputSuccess(editPassword2)
                        textPasswordValidation2.visibility = View.GONE
                    } else {
                        setInputError(editPassword2)
                        textPasswordValidation2.visibility = View.VISIBLE
                    }
                }

                // For example, "Abcdefg1" typed in both fields passes both checks and enables the
                // button.
                btnContinue.isEnabled = validatePassword(password) && validatePassword2(password, password2)
            } catch (exception: IllegalStateException) {
                Timber.e(exception)
            }
        }

        // Show / Hide Password Validation on focus
        editPassword.setOnFocusChangeListener { _, hasFocus ->
            textPasswordValidation.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // The checklist text is refreshed on focus so it reflects the current password.
            if (hasFocus) setValidatePasswordText(textPasswordValidation, password)
        }

        // Password 2
        editPassword2.onChange {
            try {
                password2 = editPassword2.text.toString()
                val validate2 = validatePassword2(password, editPassword2.text.toString())
                if (validate2) {
                    setInputSuccess(editPassword2)
                    textPasswordValidation2.visibility = View.GONE
                } else {
                    setInputError(editPassword2)
                    textPasswordValidation2.visibility = View.VISIBLE
                }

                btnContinue.isEnabled = validatePassword(password) && validatePassword2(password, password2)
            } catch (exception: IllegalStateException) {
                Timber.e(exception)
            }
        }

        btnContinue.setOnClickListener {
            if (App.mInstance.isConnected()) {
                // Disabling the button blocks repeat requests; it is re-enabled only when an error
                // is returned.
                btnContinue.isEnabled = false
                authRepository.changePassword(App.mInstance.accessToken, password, Callback { response ->
                    when(response) {
                        is RemoteResponse.Success -> {
                            App.mInstance.saveNeedsPasswordReset(false)
                            // The response can arrive after the view is destroyed, in which case
                            // the screen switch is skipped.
                            if (view != null) inflateScreen(password_reset_success, false)
                        }
                        is RemoteResponse.Error -> {
                            btnContinue.isEnabled = true
                            Toast.makeText(mContext, response.error.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                })
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
            }
        }
        viewStubLayout.addView(screen)
    }

    /**
     * Three rules are applied: at least 8 characters, not made only of ASCII letters, and at least
     * one character that changes when lowercased. For example, "abcdefg1" fails the third rule,
     * "Abcdefgh" fails the second and "Abcdefg1" passes.
     */
    private fun validatePassword(password: String) : Boolean {
        if (password.length < 8) return false
        if (password.matches(Regex("[a-zA-Z]*"))) return false
        if (password == password.lowercase(Locale.getDefault())) return false
        return true
    }

    private fun validatePassword2(password: String, password2: String) : Boolean {
        return password == password2
    }

    /**
     * Builds a three-line HTML checklist, with each rule shown green with a tick when it is met or
     * plain with a cross when it is not.
     */
    fun setValidatePasswordText(textView: TextView, password: String) {
        val validation = ArrayList<String>()
        if (password.length >= 8) {
            validation.add("<font color='#00CF56'>✓ " + getString(R.string.signup_password_1) + "</font>")
        } else { validation.add("✗ " + getString(R.string.signup_password_1)) }

        validation.add("<br/>")

        if (!password.matches(Regex("[a-zA-Z]*"))) {
            validation.add("<font color='#00CF56'>✓ " + getString(R.string.signup_password_2) + "</font>")
        } else { validation.add("✗ " + getString(R.string.signup_password_2)) }

        validation.add("<br/>")

        // This rule also requires a length of at least 2, which validatePassword does not check;
        // the 8-character rule makes the difference moot for the button state.
        if (password != password.lowercase(Locale.getDefault()) && password.length >= 2) {
            validation.add("<font color='#00CF56'>✓ " + getString(R.string.signup_password_3) + "</font>")
        } else { validation.add("✗ " + getString(R.string.signup_password_3)) }

        validation.add("<br/>")

        if (validation.size > 0) {
            textView.text = fromHtml(validation.joinToString("\n"))
        }
    }

    private fun setInputError(inputEdit: TextInputEditText) {
        val errorIcon = AppCompatResources.getDrawable(mContext, R.drawable.icon_error)
        // setCompoundDrawables uses the drawable's own bounds, so a 14dp square is set explicitly
        // here.
        val errorIconSize = dpToPx(14)

        errorIcon!!.setBounds(0, 0, errorIconSize, errorIconSize)

        // The icon goes in the end slot and replaces whatever icon was there, so the error and
        // success icons swap in place.
        inputEdit.setCompoundDrawables(null, null, errorIcon, null)
    }

    private fun setInputSuccess(inputEdit: TextInputEditText) {
        val successIcon = AppCompatResources.getDrawable(mContext, R.drawable.icon_check_fit_thick_success)
        val successIconSize = dpToPx(14)

        successIcon!!.setBounds(0, 0, successIconSize, successIconSize)

        inputEdit.setCompoundDrawables(null, null, successIcon, null)
    }

    // Screen: Password Reset Success
    private fun inflatePasswordResetSuccessScreen() {
        val inflater = LayoutInflater.from(activity as Context)
        val screen: View = inflater.inflate(R.layout.layout_password_reset_success, view as ViewGroup, false)

        // Views
        val image: ImageView = screen.findViewById(R.id.image)
        val btnContinue: Button = screen.findViewById(R.id.btn_continue)

        Glide.with(mContext)
            .asBitmap()
            .load("https://images.example/image/upload/static/images/onboarding/shield_success.png")
            .into(image)

        btnContinue.setOnClickListener {
            // Leaves this flow through the global action to the main destination.
            navigator.navigate(this, R.id.action_global_main)
        }
        viewStubLayout.addView(screen)
    }

    /**
     * Reports a fixed back-handling priority of 0.
     */
    override fun getBackPriority(): Int {
        return 0
    }

}
