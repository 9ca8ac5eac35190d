/*
 * Lets the user request a password-reset email and shows whether the request went through. Tapping
 * continue disables the button, checks the email format locally and checks connectivity, then
 * calls the auth repository. If any check fails, the button is enabled again. On success a dialog
 * appears, and its button dismisses it and pops the back stack; on error a toast shows the message
 * and the button is enabled again. The view binding exists only between onCreateView and
 * onDestroyView, and screen start and end events are sent from onResume and onStop.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.android.material.textfield.TextInputEditText
import com.belvonix.nocd.databinding.FragmentPasswordBinding
import com.belvonix.nocd.databinding.LayoutDialogResetPasswordSuccessBinding
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.isValidEmail
import com.belvonix.nocd.utils.toggleKeyboardVisibility

import timber.log.Timber

class PasswordFragment : Fragment() {
    private var _binding: FragmentPasswordBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    /**
     * Built when the fragment is constructed, from the App singleton's network manager and
     * monitoring; being an internal var, it can be swapped before use.
     */
    internal var authRepository = AuthRepositoryImpl(
        App.mInstance.mNetworkManager, App.mInstance.mMonitoring
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the application context rather than the activity; the !! throws if the fragment
        // has no activity yet.
        mContext = activity?.applicationContext!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.btnBack.setOnClickListener {
            try {
                // findNavController throws IllegalArgumentException when the view has no
                // NavController, so the pop is guarded and the error is only logged.
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            hideKeyboard(activity!!)
        }

        binding.btnContinue.setOnClickListener {
            // Disabling first blocks duplicate submits; every branch that does not send re-enables
            // the button, and a successful send leaves it disabled.
            binding.btnContinue.isEnabled = false
            hideKeyboard(activity!!)
            if (validateInputs()) {
                if (App.mInstance.isConnected()) {
                    sendSubmit()
                } else {
                    Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
                    resetButton()
                }
            } else {
                resetButton()
            }
        }

        binding.editEmail.requestFocus()
        // Focuses the email field and opens the keyboard as soon as the view is ready.
        toggleKeyboardVisibility(mContext, binding.editEmail, true)
    }

    private fun validateInputs(): Boolean {
        if (!validateEmail()) {
            Toast.makeText(mContext, "Invalid Email", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("forgot_password")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("forgot_password")
    }

    /**
     * An empty field and a malformed address both get the same error icon; only a valid address
     * clears it.
     */
    private fun validateEmail(): Boolean {
        val emailText = binding.editEmail.text.toString()

        if (emailText.isEmpty()) {
            setInputError(binding.editEmail)
            return false
        }

        if (!isValidEmail(emailText)) {
            setInputError(binding.editEmail)
            return false
        }

        clearInputError(binding.editEmail)
        return true
    }

    private fun setInputError(editText: TextInputEditText) {
        val mDrawable = AppCompatResources.getDrawable(mContext, R.drawable.icon_error)
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to a 14dp square
        // converted to pixels.
        val margin = 14.dpToPx()
        mDrawable!!.setBounds(0, 0, margin, margin)
        editText.setCompoundDrawables(null, null, mDrawable, null)
    }

    private fun clearInputError(editText: TextInputEditText) {
        editText.setCompoundDrawables(null, null, null, null)
    }

    private fun resetButton() {
        binding.btnContinue.isEnabled = true
    }

    private fun sendSubmit() {
        // The email is trimmed before it is sent, and the result arrives later through the
        // callback.
        authRepository.passwordReset(
            email = binding.editEmail.text.toString().trim(),
            callback = Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        // The response can arrive after the fragment is detached, so views and the
                        // activity are touched only while it is still attached.
                        if (isFragmentAttached(isAdded, activity)) {
                            val inflater = LayoutInflater.from(this.context)
                            // This local binding shadows the fragment's binding; the fragment root
                            // supplies layout params, but the dialog view is not attached to it.
                            val binding = LayoutDialogResetPasswordSuccessBinding.inflate(
                                inflater,
                                this.view as ViewGroup,
                                false
                            )

                            val dialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                                .setView(binding.root)
                                .create()

                            val resetPasswordDoneButton = binding.resetPasswordDoneButton
                            resetPasswordDoneButton.setOnClickListener {
                                dialog.dismiss()
                                try {
                                    // Uses the fragment's view at click time; the !! throws if
                                    // that view has been destroyed since the dialog opened.
                                    Navigation.findNavController(view!!).popBackStack()
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                            }
                            dialog.show()
                        } else {
                            Timber.d("Fragment Not Added to Activity")
                        }
                    }
                    is RemoteResponse.Error -> {
                        if (isFragmentAttached(isAdded, activity)) {
                            // Shows the repository's error message and re-enables the button so
                            // the user can retry.
                            Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                            resetButton()
                        } else {
                            Timber.d("Fragment Not Added to Activity")
                        }
                    }
                }
            }
        )
    }
}
