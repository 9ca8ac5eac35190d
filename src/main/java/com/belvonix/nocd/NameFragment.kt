/*
 * Lets the user change their profile handle, with the current handle filled in and the avatar
 * shown. The right button is enabled only while the field is non-empty. Tapping it sends the
 * trimmed text through profileRepositoryImpl.name with the access token, or just goes back if the
 * text matches the saved handle. On success the handle is saved, the feed refreshed and the screen
 * popped; on error a toast is shown and the button state recomputed. The keyboard is forced
 * visible on resume and hidden on pause, and screen start and end events are sent on resume and
 * stop.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.belvonix.nocd.databinding.FragmentNameBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ProfileRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.setAvatarFull
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.toggleKeyboardVisibility
import timber.log.Timber

class NameFragment : Fragment() {

    lateinit var profileRepositoryImpl: ProfileRepositoryImpl

    private var _binding: FragmentNameBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used for toasts, including from the repository callback when
        // the activity may be gone; the !! throws if the fragment has no activity here.
        mContext = activity?.applicationContext!!
        profileRepositoryImpl = App.mInstance.mProfileRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            // findNavController throws IllegalArgumentException when the view has no
            // NavController; it is caught and logged so the keyboard is still hidden.
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            }
            hideKeyboard(requireActivity())
        }

        binding.btnRight.setOnClickListener {
            if (App.mInstance.isConnected()) {
                if (verifySubmission(binding.editName.text.toString())) {
                    // Disabled while a request may be in flight, so repeated taps send nothing;
                    // the error path re-enables it through verifySubmission.
                    binding.btnRight.isEnabled = false
                    val nextOrDoneBtn = binding.editName.text.toString()
                    // The text is trimmed before comparing, so "  bob " against a saved handle
                    // "bob" only closes the screen and sends no request.
                    if (nextOrDoneBtn.trim() == App.mInstance.handle) {
                        try {
                            Navigation.findNavController(this@NameFragment.view!!).popBackStack()
                        } catch (ex: IllegalArgumentException) {
                            Timber.e(ex)
                        }
                        hideKeyboard(requireActivity())
                    } else {
                        sendSubmit(binding.editName.text.toString().trim())
                    }
                }
            } else {
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
            }
            // Runs on every tap, including when offline or when the field is empty.
            hideKeyboard(requireActivity())
        }

        setAvatarFull(binding.imageAvatar, App.mInstance.avatarUrl)

        binding.editName.setText(App.mInstance.handle, TextView.BufferType.EDITABLE)

        // Recomputes the button state on each edit; clearing the field disables it.
        binding.editName.onChange {
            verifySubmission(it)
        }

        binding.editName.setOnFocusChangeListener { _, hasFocus ->
            toggleKeyboardVisibility(mContext, binding.editName, hasFocus)
        }
        binding.editName.requestFocus()
        binding.layoutName.setOnClickListener {
            binding.editName.requestFocus()
            toggleKeyboardVisibility(mContext, binding.editName, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard when leaving, undoing the ALWAYS_VISIBLE mode set in onResume.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart(
            "profile_handle_edit"
        )
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        binding.editName.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd(
            "profile_handle_edit"
        )
    }

    /**
     * Only emptiness is checked, on the untrimmed text, so the result also sets btnRight's enabled
     * state as a side effect.
     */
    fun verifySubmission(text: String): Boolean {
        return if (text.isNotEmpty()) {
            binding.btnRight.isEnabled = true
            true
        } else {
            binding.btnRight.isEnabled = false
            false
        }
    }

    private fun sendSubmit(submit: String) {
        profileRepositoryImpl.name(
            App.mInstance.accessToken,
            submit,
            Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        // The handle is stored locally only after the server accepts it.
                        App.mInstance.saveHandle(submit)
                        App.mInstance.RefreshFeed()
                        // The callback can arrive after the fragment is detached or its view
                        // destroyed; navigation is skipped then and only a debug log is written.
                        if (isFragmentAttached(isAdded, activity) && view != null) {
                            try {
                                Navigation.findNavController(view!!).popBackStack()
                            } catch (ex: IllegalArgumentException) {
                                Timber.e(ex)
                            }
                            hideKeyboard(requireActivity())
                        } else {
                            Timber.d("Fragment Not Added to Activity")
                        }
                    }
                    is RemoteResponse.Error -> {
                        // Uses mContext rather than the activity, so the toast still shows when
                        // the fragment is no longer attached.
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT)
                            .show()
                        // Touching binding is guarded by the attached check, so the button state
                        // is restored only while the fragment is added.
                        if (isFragmentAttached(isAdded, activity)) {
                            verifySubmission(binding.editName.text.toString())
                        } else {
                            Timber.d("Fragment Not Added to Activity")
                        }
                    }
                }
            })
    }
}
