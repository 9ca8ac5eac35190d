/*
 * Lets the user write a new exercise message for an exposure, or edit or delete an existing one,
 * then returns to the previous screen once the server accepts it. onCreate reads the mode and its
 * payload from the arguments, and every later step branches on that mode. The text box is checked
 * on each change and the result enables or disables the action button. Submitting calls the
 * repository with a callback that either pops the back stack or re-enables the button and shows
 * the error. The keyboard is forced visible in onResume and hidden in onPause.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.belvonix.nocd.databinding.FragmentExerciseMessageEditBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExerciseMessage
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.DeleteExerciseMessage
import com.belvonix.nocd.utils.cleanPost
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isValidPost
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.toggleKeyboardVisibility

import timber.log.Timber

class ExerciseMessageEditFragment : Fragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so `binding` throws outside that
     * window; the async callbacks use `_binding?` for this reason.
     */
    private var _binding: FragmentExerciseMessageEditBinding? = null
    private val binding get() = _binding!!

    /**
     * The mode string is compared against constants read from a new ExerciseMessageFragment
     * instance; getData overwrites this default.
     */
    var type = ExerciseMessageFragment().EXERCISE_MESSAGE_ADD
    /**
     * Holds an Exposure in add mode and an ExerciseMessage in edit mode, and is cast to that type
     * without a check.
     */
    var data: Any? = null

    /**
     * Instance of the application context.
     * Set/initialized in onCreate().
     */
    lateinit var mContext: Context

    /** RemoteSource Repository  */
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the Application context.
        mContext = activity?.applicationContext!!

        // Create repository with references to the network manager
        // and monitoring.
        hierarchyRepository =
            HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        // Needs a non-null arguments bundle containing an "id" string, or the `!!` throws during
        // creation.
        getData(arguments!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentExerciseMessageEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add mode has nothing to delete, so the delete button is hidden; edit mode pre-fills the
        // box with the existing message.
        if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_ADD) {
            binding.btnDelete.visibility = View.GONE
        } else if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_EDIT) {
            val message: ExerciseMessage = data as ExerciseMessage
            binding.editText.setText(message.message)
        }

        binding.btnBack.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            hideKeyboard(requireActivity())
        }

        binding.btnAction.setOnClickListener {
            if ((App.mInstance.isConnected())) {
                // verifySubmission checks the raw text and also sets the button state; the cleaned
                // text is what gets sent.
                if (verifySubmission(binding.editText.text.toString())) {
                    // Disabled while the request is pending so repeated taps can't send
                    // duplicates; only the error path turns it back on.
                    binding.btnAction.isEnabled = false
                    sendSubmit(cleanPost(binding.editText.text.toString()))
                }
            } else {
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
            }
            // Runs after every tap, including when offline or when the text is rejected.
            hideKeyboard(requireActivity())
        }

        binding.btnDelete.setOnClickListener {
            delete()
        }

        // Keeps the action button's enabled state in step with the text as the user types.
        binding.editText.onChange { text ->
            verifySubmission(text)
        }

        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            Timber.d("Focus: $hasFocus")
            // The focus listener can fire after the view is destroyed, so it reads the nullable
            // binding.
            _binding?.let { toggleKeyboardVisibility(mContext, it.editText, hasFocus) }
        }
        binding.editText.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen is left, undoing the always-visible mode set in
        // onResume.
        if (activity != null &&
            activity!!.window != null
        ) {
            activity!!.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen names depend on the mode and match the sendScreenEnd calls in sendSubmit.
        if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_ADD) {
            App.mInstance.sendScreenStart("therapy_new_exercise_message")
        } else if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_EDIT) {
            App.mInstance.sendScreenStart("therapy_edit_exercise_message")
        }
        if (activity != null &&
            activity!!.window != null
        ) {
            activity!!.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
        binding.editText.requestFocus()
    }

    /**
     * Returns whether isValidPost accepts the text and mirrors that result into the button, so
     * rejected text always leaves the button disabled.
     */
    private fun verifySubmission(text: String): Boolean {
        return if (isValidPost(text)) {
            binding.btnAction.isEnabled = true
            true
        } else {
            binding.btnAction.isEnabled = false
            false
        }
    }

    /**
     * A mode other than the two known constants sends nothing.
     */
    private fun sendSubmit(text: String) {
        if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_ADD) {
            val exposure: Exposure = data as Exposure
            hierarchyRepository.addExerciseMessage(App.mInstance.accessToken,
                exposure.exposureID, text,
                Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            try {
                                // The view may be gone when the response arrives, and
                                // findNavController throws IllegalArgumentException when no
                                // NavController is found; either way nothing navigates.
                                view?.let { Navigation.findNavController(it).popBackStack() }
                            } catch (e: IllegalArgumentException) { Timber.e(e) }
                        }
                        is RemoteResponse.Error -> {
                            // Re-enabled so the user can retry after a failed request.
                            _binding?.btnAction?.isEnabled = true
                            Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            // Sent right after the request is issued, before any response arrives.
            App.mInstance.sendScreenEnd("therapy_new_exercise_message")
        } else if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_EDIT) {
            val message: ExerciseMessage = data as ExerciseMessage
            hierarchyRepository.editExerciseMessage(App.mInstance.accessToken,
                message.exposureID, message.messageID, text,
                Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            try {
                                view?.let { Navigation.findNavController(it).popBackStack() }
                            } catch (e: IllegalArgumentException) { Timber.e(e) }
                        }
                        is RemoteResponse.Error -> {
                            _binding?.btnAction?.isEnabled = true
                            Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            App.mInstance.sendScreenEnd("therapy_edit_exercise_message")
        }
    }

    private fun delete() {
        // Only edit mode has an existing message to remove.
        if (type == ExerciseMessageFragment().EXERCISE_MESSAGE_EDIT) {
            val message: ExerciseMessage = data as ExerciseMessage
            // Needs the fragment's view to exist, or `view!!` throws.
            DeleteExerciseMessage(activity as Activity, view!!, hierarchyRepository,
                message.exposureID, message.messageID)
        }
    }

    /** Reads the type and data from the bundle given to this fragment */
    fun getData(arguments: Bundle) {
        // "id" carries the mode string and "BUNDLE_NAV_ITEM" the payload; a missing payload leaves
        // data null.
        type = arguments.getString("id")!!
        data = arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM")
    }
}
