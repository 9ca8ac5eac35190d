/*
 * Shows an email and password login form and, on submit, signs in through the auth repository.
 * Email validity drives the continue button and an error icon. The button is also disabled while a
 * request is in flight, and it is re-enabled when the device is offline or the login fails. A
 * successful login saves the auth info, registers for notifications, stores the onboarding and
 * password-reset flags, and posts config and analytics events. It then clears the back stack to
 * the start screen and opens either password reset or the main screen. The email can be prefilled
 * from the "email" argument.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.appsflyer.AppsFlyerLib
import com.google.android.material.textfield.TextInputEditText
import com.belvonix.nocd.App.Companion.mInstance
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentLoginBinding
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.service.setNotificationTokenFromFirebase
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.fromHtml
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isValidEmail
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.toggleKeyboardVisibility
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class LoginFragment : Fragment() {

	private var _binding: FragmentLoginBinding? = null

	/**
	 * Reading this before onCreateView has set _binding throws a NullPointerException.
	 */
	private val binding get() = _binding!!

	lateinit var mContext: Context

	/**
	 * Built when the fragment is constructed, so the app instance's network manager and monitoring
	 * must already exist at that point.
	 */
	internal var authRepository: AuthRepositoryImpl = AuthRepositoryImpl(mInstance.mNetworkManager, mInstance.mMonitoring)

	internal var navigator =
		Navigator()

	internal var existingEmail: String = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws if the fragment has no activity. The application context is kept rather than the
		// activity.
		mContext = activity?.applicationContext!!
		// A missing argument falls back to an empty string, which onViewCreated treats as no
		// prefill.
		existingEmail = arguments?.getString("email") ?: ""
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		_binding = FragmentLoginBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Stays disabled until the email passes validation; a prefilled email enables it without
		// running the validator.
		binding.btnContinue.isEnabled = false
		if (existingEmail.isNotEmpty()) {
			binding.editEmail.setText(existingEmail)
			binding.btnContinue.isEnabled = true
			// With an email prefilled, the keyboard helper is pointed at the password field
			// instead.
			toggleKeyboardVisibility(mContext, binding.editPassword, true)
		}

		// Runs on each text change: an invalid address shows the error icon and disables continue,
		// and a valid one clears the icon and enables it. An IllegalStateException is only logged.
		binding.editEmail.onChange {
			try {
				if (!isValidEmail(binding.editEmail.text.toString())) {
					setInputError(binding.editEmail)
					binding.btnContinue.isEnabled = false
				} else {
					clearInputError(binding.editEmail)
					binding.btnContinue.isEnabled = true
				}
			} catch (e: IllegalStateException) {
				Timber.e(e)
			}
		}

		binding.toolbarLayout.btnBack.setOnClickListener {
			try {
				Navigation
					.findNavController(view)
					.popBackStack()
			} catch (e: IllegalArgumentException) {
				Timber.e(e)
			}
			// Runs after the pop even if navigation threw; activity!! throws if the fragment is
			// already detached.
			hideKeyboard(activity!!)
		}

		binding.btnContinue.setOnClickListener {
			val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)

			// Disabled before the request so repeated taps do not send another login; the offline
			// branch and the error callback re-enable it.
			binding.btnContinue.isEnabled = false

			when {
				mInstance.isConnected() -> {
					sendSubmit()
				}
				else -> {
					Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
					binding.btnContinue.isEnabled = true
				}
			}
		}

		binding.btnPassword.setOnClickListener {
			navigator.navigate(this, R.id.action_loginFragment_to_passwordFragment)
		}

		with(binding.textDisclaimer) {
			isClickable = true
			movementMethod = LinkMovementMethod.getInstance()
			val disclaimerString = String.format(
				getString(R.string.disclaimer_description), "https://company.example/terms", "https://company.example/privacy-policy/"
			)
			text = fromHtml(disclaimerString)
		}

		mInstance.mAnalyticsUtils.sendEvent("WelcomeScreen_Login")
	}

	private fun sendSubmit() {
		val email = binding.editEmail.text.toString()
		val password = binding.editPassword.text.toString()
		authRepository.apply {
			// The callback can arrive after the user has left this screen. Everything before the
			// isAdded check updates app state and analytics either way, while the keyboard and
			// navigation steps after it need an attached fragment.
			login(email, password, Callback<AuthInfo> { resp ->
				when (resp) {
					is RemoteResponse.Success -> {
						val authInfo = resp.success

						// save auth info
						mInstance.mSharedPrefsStorage.save(authInfo)

						// register notification
						setNotificationTokenFromFirebase(authInfo.access_token, authRepository)

						// save survey onboarding settings
						mInstance.saveShowSurveyOnboardingPromptV2(resp.success.show_survey_onboarding_v2_prompt)

						// save password reset settings
						mInstance.saveNeedsPasswordReset(resp.success.needs_password_reset)

						// finish initializing flutter config
						EventBus.getDefault().post(FlutterEvent("FLUTTER_SET_CONFIG"))

						// send login event and set the appsFlyer user id to the guid
						val bundle = Bundle().apply {
							putString("item_id", authInfo.user_info.guid)
						}
						mInstance.mAnalyticsUtils.sendEvent("login", bundle, arrayListOf("FIREBASE"))
						// The same user guid is sent as the login event's item_id and set as the
						// customer user id.
						AppsFlyerLib.getInstance().setCustomerUserId(authInfo.user_info.guid)

						mInstance.initIterableAndRegisterUser(authInfo.user_info.email, authInfo.user_info.user_id.toString())

						if (!isAdded) return@Callback
						hideKeyboard(requireActivity())

						// navigate to the password reset or the main screen
						navigator.popUpTo(this@LoginFragment, R.id.startFragment, true)
						// After popping up to and including the start fragment, the flag saved a
						// few lines above picks password reset over the main screen.
						if (mInstance.needsPasswordReset) {
							navigator.navigate(
								this@LoginFragment,
								R.id.action_global_passwordResetFragment
							)
						} else {
							navigator.navigate(
								this@LoginFragment,
								R.id.action_global_main
							)
						}
					}
					is RemoteResponse.Error -> {
						mInstance.mAnalyticsUtils.sendEvent("login_failed")
						Toast.makeText(mContext, resp.error.message, Toast.LENGTH_SHORT).show()
						// Re-enables continue so the user can correct the input and retry.
						binding.btnContinue.isEnabled = true
					}
				}
			})
		}
	}

	override fun onResume() {
		super.onResume()
		// Paired with the screen end sent in onStop under the same "login" name.
		mInstance.sendScreenStart("login")
	}

	override fun onStop() {
		super.onStop()
		mInstance.sendScreenEnd("login")
	}

	private fun setInputError(editText: TextInputEditText) {
		val drawable = AppCompatResources.getDrawable(mContext, R.drawable.icon_error)
		// 14dp in pixels is used for both width and height. setCompoundDrawables draws nothing
		// without explicit bounds, so setBounds must come first.
		val padding = 14.dpToPx()

		drawable!!.setBounds(0, 0, padding, padding)

		// Replaces all four compound drawables, leaving only the icon at the end side.
		editText.setCompoundDrawables(null, null, drawable, null)
	}

	private fun clearInputError(editText: TextInputEditText) {
		// Removes every compound drawable, not only the error icon.
		editText.setCompoundDrawables(null, null, null, null)
	}
}
