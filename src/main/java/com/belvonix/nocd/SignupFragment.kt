/*
 * A signup screen that collects an email, a password and a username, checks each one locally as it
 * is typed, checks email and username with the server when the field loses focus, and then
 * registers through the auth repository. The three values are kept in fragment properties. These
 * survive recreation through onSaveInstanceState and onCreate, and onViewCreated writes them back
 * into the fields. Registration either reveals an email-verification code field with a resend
 * link, or saves the auth result, sends sign-up analytics and moves to the main destination. An
 * "EmailAlreadyExistsResetPassword" error, from either registration or the email check, opens a
 * dialog that offers login with the email prefilled. onCreate must run before onViewCreated,
 * because mContext is set there.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.appsflyer.AppsFlyerLib
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentSignupBinding
import com.belvonix.nocd.databinding.LayoutDialogConvertedUserBinding
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.EmailVerificationMessage
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.ValidationStatus
import com.belvonix.nocd.service.setNotificationTokenFromFirebase
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.fromHtml
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.isValidEmail
import com.belvonix.nocd.utils.onChange

import java.util.Locale

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SignupFragment : Fragment() {

    /**
     * Backing field for the view binding. It is null until onCreateView inflates it, and reading
     * binding before then throws.
     */
    private var _binding: FragmentSignupBinding? = null
    internal val binding get() = _binding!!

    /**
     * Assigned in onCreate from the activity's application context, and used for toasts, Glide and
     * drawables. Reading it before onCreate throws, because it is lateinit.
     */
    lateinit var mContext: Context
    /**
     * Email and username are stored trimmed and the password as typed. The typing listeners keep
     * these in step with the fields, and onSaveInstanceState persists them.
     */
    var email = ""
    var password = ""
    var username = ""
    /**
     * Holds the email that was submitted when the server asked for verification. Typing a
     * different email hides and clears the code field.
     */
    var verifiedEmail = ""
    /**
     * Set when the converted-user dialog is shown and reset by that dialog's dismiss listener.
     */
    var convertedDialogShowing = false
    /**
     * Bundle keys shared by onSaveInstanceState, which writes them, and onCreate, which reads them
     * back.
     */
    val EMAIL = "EMAIL"
    val PASSWORD = "PASSWORD"
    val USERNAME = "USERNAME"

    /**
     * Serves register, resend-verification and validation requests. It is built when the fragment
     * instance is constructed, from the App singleton's network manager and monitoring.
     */
    internal var authRepository: AuthRepositoryImpl =
        AuthRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no activity at this point.
        mContext = activity?.applicationContext!!
        // Restores only when a saved state exists, and a missing key falls back to an empty
        // string. The values reach the fields later, in onViewCreated.
        savedInstanceState?.run {
            email = getString(EMAIL, "")
            password = getString(PASSWORD, "")
            username = getString(USERNAME, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing false for attachToParent means the container only supplies layout params, and
        // the fragment manager adds the view itself.
        _binding = FragmentSignupBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findNavController throws IllegalArgumentException when the view has no NavController.
        // That is only logged, and the keyboard is hidden either way.
        binding.toolbarLayout.btnBack.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            }
            hideKeyboard(activity!!)
        }

        Glide
            .with(mContext)
            .asBitmap()
            .load("https://res.cloudinary.com/examplecloud/image/upload/v1591294089/static/images/onboarding/Signup_Text.png")
            .into(binding.imageTitle)

        // An empty string means nothing was saved. A restored email is validated at once, so the
        // error icon matches the restored text.
        if (email != "") {
            binding.editEmail.setText(email)
            validateEmail(binding.editEmail)
        }

        binding.editEmail.onChange {
            try {
                if (verifiedEmail != binding.editEmail.text.toString().trim()
                    && binding.editEmailVerification.visibility == View.VISIBLE
                ) {
                    verifiedEmail = ""
                    setInputEmailVerificationVisibility(false)
                }
                email = binding.editEmail.text.toString().trim()
                validateEmail(binding.editEmail)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }

        // The remote check runs only when focus leaves, the local check passes and the user is not
        // already authorized, so no request is sent per keystroke.
        binding.editEmail.setOnFocusChangeListener { _, focus ->
            if (!focus) {
                if (validateEmail(binding.editEmail)
                    && !App.mInstance.isAuthorized()
                ) {
                    validateEmailNetwork()
                }
            }
        }

        if (password != "") {
            binding.editPassword.setText(password)
            validatePassword(binding.editPassword)
        }

        binding.editPassword.onChange {
            try {
                // Unlike email and username, the password is not trimmed, so spaces count toward
                // its length and character rules.
                password = binding.editPassword.text.toString()
                validatePassword(binding.editPassword)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
        // The rule checklist is visible only while the password field has focus. It is refreshed
        // on focus gain, so it reflects text restored or typed earlier.
        binding.editPassword
            .setOnFocusChangeListener { _, focus ->
                binding.textDescription.setVisibility(if (focus) View.VISIBLE else View.GONE)
                if (focus) {
                    validatePassword(binding.editPassword)
                }
            }

        // Restores a saved username and validates it, just as the email and password are restored
        // above.
        if (username != "") {
            binding.editUsername.setText(username)
            validateUsername(binding.editUsername)
        }

        binding.editUsername.onChange {
            try {
                username = binding.editUsername.text.toString().trim()
                validateUsername(binding.editUsername)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }

        // Works like the email focus listener: local validation first, then the handle check with
        // the server only for an unauthorized user.
        binding.editUsername
            .setOnFocusChangeListener { _, focus ->
                if (!focus) {
                    if (validateUsername(binding.editUsername)
                        && !App.mInstance.isAuthorized()
                    ) {
                        validateUsernameNetwork()
                    }
                }
            }

        // When offline, only a toast is shown. When online, the fields are validated in the order
        // email, password, username, stopping at the first failure. Fields after a failing one
        // keep whatever error state they had.
        binding.btnContinue.setOnClickListener {
            if (App.mInstance.isConnected()) {
                hideKeyboard(requireActivity())

                if (validateEmail(binding.editEmail)) {
                    email = binding.editEmail.text.toString().trim()
                } else {
                    return@setOnClickListener
                }

                if (validatePassword(binding.editPassword)) {
                    // The password is stored as typed and validated, the same as the typing listener stores it.
                    password = binding.editPassword.text.toString()
                } else {
                    return@setOnClickListener
                }

                if (validateUsername(binding.editUsername)) {
                    username = binding.editUsername.text.toString().trim()
                } else {
                    return@setOnClickListener
                }

                // Disables Continue and Back until the callback calls setLoading(false) or
                // navigation leaves the screen.
                setLoading(true)
                authRepository.register(
                    email,
                    password,
                    username,
                    if (binding.editEmailVerification.text.toString() == "") null
                    else binding.editEmailVerification.text.toString(),
                    Callback { result: RemoteResponse<AuthInfo> ->
                        when (result) {
                            is RemoteResponse.Success -> {
                                val success = result.success
                                // The server wants verification. The submitted email is
                                // remembered, the code field and resend link are shown, and the
                                // server's message is shown in a dialog only if the fragment is
                                // still added.
                                if (success.needs_email_verification) {
                                    verifiedEmail = email
                                    setLoading(false)
                                    setInputEmailVerificationVisibility(true)
                                    if (isAdded) AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                                        .setMessage(success.email_verification_message)
                                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .show()
                                } else {
                                    // Registration is complete. This saves the auth result,
                                    // registers the notification token with the new access token,
                                    // posts the config event, and logs the sign-up with the user
                                    // guid to the Firebase channel only.
                                    App.mInstance.sendScreenEnd("register_confirmation")
                                    App.mInstance.mSharedPrefsStorage.save(success)
                                    setNotificationTokenFromFirebase(
                                        success.access_token,
                                        authRepository
                                    )
                                    EventBus.getDefault().post(FlutterEvent("FLUTTER_SET_CONFIG"))

                                    val bundle = Bundle()
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, success.user_info.guid)
                                    App.mInstance.mAnalyticsUtils.sendEvent(
                                        FirebaseAnalytics.Event.SIGN_UP,
                                        bundle,
                                        arrayListOf("FIREBASE")
                                    )
                                    // Sets the user guid as the customer id. Then it passes the
                                    // email and user id to App's registration hook and flags the
                                    // onboarding survey prompt.
                                    AppsFlyerLib.getInstance().setCustomerUserId(
                                        success.user_info.guid
                                    )

                                    App.mInstance.initIterableAndRegisterUser(
                                        success.user_info.email, success.user_info.user_id.toString()
                                    )
                                    App.mInstance.saveShowSurveyOnboardingPromptV2(true)
                                    // Pops up to startFragment with the true flag before
                                    // navigating to the main destination.
                                    navigator.popUpTo(this, R.id.startFragment, true)
                                    navigator.navigate(this, R.id.action_global_main)
                                }
                            }
                            is RemoteResponse.Error -> {
                                setLoading(false)
                                // Only this short error name opens the converted-user dialog. Any
                                // other error is shown as a toast.
                                if (result.error.error_short_name == "EmailAlreadyExistsResetPassword") {
                                    showConvertedUserDialog(result.error.message)
                                } else {
                                    Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                )
            } else {
                Toast.makeText(
                    mContext,
                    mContext.getString(R.string.toast_error_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The disclaimer string resource is a format with two placeholders, filled with the terms
        // and privacy links and then parsed as HTML. LinkMovementMethod makes the anchors
        // tappable.
        binding.textDisclaimer.apply {
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            text = fromHtml(getString(R.string.disclaimer_description).format(
                "https://app.example/terms",
                "https://app.example/privacy-policy/"
            )
                )
        }

        // In this fixed text, "Already have an account? " is 25 characters long, so "Log in"
        // covers indices 25 to 31. That matches the setSpan range below and must change if the
        // text changes.
        val spannable = SpannableString("Already have an account? Log in")

        val loginClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                navigator.navigate(view, R.id.action_signupFragment_to_loginFragment)
            }

            // Draws the link in colorPrimary with an underline, over the default span styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mContext, R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(loginClickableSpan, 25, 31, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding.textLogin.text = spannable
        binding.textLogin.movementMethod = LinkMovementMethod.getInstance()
        // Sets the colour shown behind the span while it is pressed.
        binding.textLogin.highlightColor = ContextCompat.getColor(mContext, R.color.colorPrimary)

        // Clicking is disabled until the callback answers either way, so repeated taps can't queue
        // duplicate requests. It sends the current email property, which follows the field, not
        // verifiedEmail.
        binding.textResendEmail.setOnClickListener {
            binding.textResendEmail.isClickable = false
            authRepository.resendEmailVerification(email, Callback { result: RemoteResponse<EmailVerificationMessage> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        binding.textResendEmail.isClickable = true
                        val success = result.success
                        AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                            .setMessage(success.message)
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    is RemoteResponse.Error -> {
                        binding.textResendEmail.isClickable = true
                        setLoading(false)
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Writes the three mirrored values under the keys that onCreate reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EMAIL, email)
        outState.putString(PASSWORD, password)
        outState.putString(USERNAME, username)
    }

    /**
     * Swaps the Continue button for the progress bar and disables Back while a request runs.
     * Passing false restores both.
     */
    internal fun setLoading(loading: Boolean) {
        if (loading) {
            binding.btnContinue.isEnabled = false
            binding.toolbarLayout.btnBack.isEnabled = false

            binding.btnContinue.visibility = View.GONE
            binding.progressBarLoading.visibility = View.VISIBLE
        } else {
            binding.btnContinue.isEnabled = true
            binding.toolbarLayout.btnBack.isEnabled = true

            binding.progressBarLoading.visibility = View.GONE
            binding.btnContinue.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the stored email property. If the server says it is invalid, the field gets the error
     * icon, an analytics event is sent and the server's message is toasted. An error response
     * either opens the converted-user dialog or marks the field and toasts.
     */
    private fun validateEmailNetwork() {
        authRepository.validateEmail(email, Callback { result: RemoteResponse<ValidationStatus> ->
            when (result) {
                is RemoteResponse.Success -> {
                    if (result.success.isValid) {
                        Timber.d("Email Valid")
                    } else {
                        Timber.d("Email Invalid")
                        setInputError(binding.editEmail)
                        App.mInstance.mAnalyticsUtils.sendEvent("Login_EmailAlreadyExists")
                        Toast.makeText(mContext, result.success.message, Toast.LENGTH_SHORT).show()
                    }
                }
                is RemoteResponse.Error -> {
                    if (result.error.error_short_name == "EmailAlreadyExistsResetPassword") {
                        showConvertedUserDialog(result.error.message)
                    } else {
                        setInputError(binding.editEmail)
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * A valid result does nothing, because the local check has already cleared the icon. An
     * invalid result or an error marks the field and toasts the message.
     */
    private fun validateUsernameNetwork() {
        authRepository.validateHandle(username, Callback { result: RemoteResponse<ValidationStatus> ->
            when (result) {
                is RemoteResponse.Success -> {
                    if (!result.success.isValid) {
                        setInputError(binding.editUsername)
                        Toast.makeText(mContext, result.success.message, Toast.LENGTH_SHORT).show()
                    }
                }
                is RemoteResponse.Error -> {
                    setInputError(binding.editUsername)
                    Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Reads the text from editEmail itself, and every caller passes that same field. An empty or
     * malformed address sets the error icon, and a good one clears it.
     */
    private fun validateEmail(edit_text: TextInputEditText): Boolean {
        val text = binding.editEmail.text.toString()
        return when {
            text.isEmpty() -> {
                setInputError(edit_text)
                false
            }
            !isValidEmail(text) -> {
                setInputError(edit_text)
                false
            }
            else -> {
                clearInputError(edit_text)
                true
            }
        }
    }

    /**
     * Refreshes the checklist first, then applies three rules. For example, "abcdefgh" fails
     * because it is all letters, "abcdefg1" fails because lowercasing leaves it unchanged, and
     * "Abcdefg1" passes.
     */
    private fun validatePassword(edit_text: TextInputEditText): Boolean {
        val text = edit_text.text.toString()
        setValidatePasswordText(text)
        return when {
            text.length < 8 -> {
                setInputError(edit_text)
                false
            }
            // matches needs the whole string to be ASCII letters, so a single digit or symbol
            // satisfies this rule.
            text.matches(Regex("[a-zA-Z]*")) -> {
                setInputError(edit_text)
                false
            }
            // Fails when lowercasing in the default locale changes nothing, so a digits-only
            // string like "12345678" also fails here.
            text == text.lowercase(Locale.getDefault()) -> {
                setInputError(edit_text)
                false
            }
            else -> {
                clearInputError(edit_text)
                true
            }
        }
    }

    /**
     * The only local rule is a non-empty field. Availability is checked with the server on focus
     * loss.
     */
    private fun validateUsername(edit_text: TextInputEditText): Boolean {
        val text = edit_text.text.toString()
        return when {
            text.length == 0 -> {
                setInputError(edit_text)
                false
            }
            else -> {
                clearInputError(edit_text)
                true
            }
        }
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so the icon is sized to 14dp square
     * first. It replaces every compound drawable on the field.
     */
    private fun setInputError(editText: TextInputEditText) {
        var errorDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_error)
        val size = 14.dpToPx()
        errorDrawable!!.setBounds(0, 0, size, size)
        editText.setCompoundDrawables(null, null, errorDrawable, null)
    }

    private fun clearInputError(editText: TextInputEditText) {
        // Removes all four compound drawables, not just the error icon.
        editText.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Builds three HTML lines. A met rule gets a check mark inside a coloured font tag, and an
     * unmet one a plain cross. The <br/> entries make the line breaks, since HTML rendering
     * ignores the "\n" separator.
     */
    private fun setValidatePasswordText(text: String) {
        val descriptionArray = ArrayList<String>()

        if (text.length >= 8) {
            descriptionArray.add("<font color='#00CF56'>\u2713 ${getString(R.string.signup_password_1)}</font>")
        } else {
            descriptionArray.add("✗ ${getString(R.string.signup_password_1)}")
        }
        descriptionArray.add("<br/>")

        if (!text.matches(Regex("[a-zA-Z]*"))) {
            descriptionArray.add("<font color='#00CF56'>\u2713 ${getString(R.string.signup_password_2)}</font>")
        } else {
            descriptionArray.add("✗ ${getString(R.string.signup_password_2)}")
        }
        descriptionArray.add("<br/>")

        // This checklist line also requires at least two characters. For example, "A" changes when
        // lowercased but still shows a cross.
        if (text != text.lowercase(Locale.getDefault()) && text.length >= 2) {
            descriptionArray.add("<font color='#00CF56'>\u2713 ${getString(R.string.signup_password_3)}</font>")
        } else {
            descriptionArray.add("✗ ${getString(R.string.signup_password_3)}")
        }
        descriptionArray.add("<br/>")

        if (descriptionArray.size > 0) {
            val text = descriptionArray.joinToString(separator = "\n")
            binding.textDescription.text = fromHtml(text)
        }
    }

    /**
     * Hiding the field also clears the typed code, so register later sends null instead of a code
     * meant for another email.
     */
    internal fun setInputEmailVerificationVisibility(visible: Boolean) {
        binding.textwidgetEmailVerification.visibility = if (visible) View.VISIBLE else View.GONE
        binding.textResendEmail.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) binding.editEmailVerification.text?.clear()
    }

    /**
     * Shown only while an activity exists and the fragment is attached. A non-empty message
     * replaces the layout's default text.
     */
    internal fun showConvertedUserDialog(message: String) {
        val activity = activity
        if (activity != null && isFragmentAttached(isAdded, activity)) {
            convertedDialogShowing = true
            // The fragment's view is passed only for layout params, since attachToParent is false.
            val viewDlBinding = LayoutDialogConvertedUserBinding.inflate(
                LayoutInflater.from(context),
                view as ViewGroup?,
                false
            )

            viewDlBinding.textMessage.also {
                if (message.isNotEmpty()) {
                    it.text = message
                }
            }

            val dialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                .setView(viewDlBinding.root)
                .setCancelable(true)
                .setOnDismissListener {
                    convertedDialogShowing = false
                }
                .show()

            // Dismisses the dialog, then opens login with the current email under the "email" key.
            // Close only dismisses, and both paths reset the flag through the dismiss listener.
            viewDlBinding.btnLogin.setOnClickListener {
                dialog.dismiss()
                val bundle = bundleOf("email" to email)
                navigator.navigate(this, R.id.action_signupFragment_to_loginFragment, bundle)
            }
            viewDlBinding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
