/*
 * Edits the text of one hierarchy item (an obsession, compulsion, trigger or exposure) and picks
 * the kind from an integer type passed in the arguments. getData runs in onCreate and stores that
 * type and the parcelable item. onViewCreated fills the field and hint from the item and wires the
 * buttons. A valid submission is cleaned and sent to the repository edit call for that type. The
 * callback goes back on success, or turns the action button on again and shows a toast on error.
 * onResume and onStop send analytics start and end events named by type, and only compulsions can
 * be deleted here.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentHierarchyEditBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.repository.TriggerHierarchy
import com.belvonix.nocd.utils.DeleteCompulsion
import com.belvonix.nocd.utils.cleanPost
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isValidPost
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.toggleKeyboardVisibility

import timber.log.Timber

class HierarchyEditFragment  : Fragment() {
    /**
     * Set in onCreateView; the binding getter unwraps it with !!, so binding may only be read once
     * onCreateView has run.
     */
    private var _binding: FragmentHierarchyEditBinding? = null
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    lateinit var mContext: Context

    var navigator = Navigator()
    /**
     * The item being edited; its class must match type, because onViewCreated and sendSubmit cast
     * it directly.
     */
    var data: Any? = null
    /**
     * Starts at 0, which matches no branch of the when blocks below, so a fragment with no "id"
     * argument fills no text and sends no events.
     */
    var type: Int = 0

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used for strings, toasts and the keyboard toggle.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(
                                App.mInstance.mNetworkManager,
                                App.mInstance.mMonitoring)

        // Must run here, before onViewCreated and onResume, because both branch on type and data.
        getData(arguments!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHierarchyEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Types: 2 obsession, 3 compulsion, 4 trigger, 5 exposure
        when (type) {
            2 -> {
                val obsession = data as Obsession
                binding.editText.setText(obsession.obsession)
                binding.editText.hint = mContext.getString(R.string.add_obsession_hint)
            }
            3 -> {
                val compulsion = data as Compulsion
                binding.editText.setText(compulsion.compulsion)
                binding.editText.hint = mContext.getString(R.string.add_compulsion_hint)
                // Only compulsions show the delete button, which matches delete() acting only for
                // type 3.
                binding.btnDelete.visibility = View.VISIBLE
            }
            4 -> {
                // Type 4 is checked against both classes in turn; if data is neither, the field
                // keeps no text and no hint.
                if (data is Trigger) {
                    val trigger = data as Trigger
                    binding.editText.setText(trigger.trigger)
                    binding.editText.hint = mContext.getString(R.string.add_trigger_hint)
                }

                if (data is TriggerHierarchy) {
                    val triggerHierarchy = data as TriggerHierarchy
                    binding.editText.hint = mContext.getString(R.string.add_trigger_hint)
                    binding.editText.setText(triggerHierarchy.trigger)
                }
            }
            5 -> {
                val exposure = data as Exposure
                binding.editText.setText(exposure.exposure)
                binding.editText.hint = mContext.getString(R.string.add_exposure_hint)
            }
        }

        binding.btnBack.setOnClickListener {
            navigator.back(view)
            hideKeyboard(requireActivity())
        }

        // Starts enabled; from here on the onChange listener and verifySubmission keep it in step
        // with the text.
        binding.btnAction.isEnabled = true
        binding.btnAction.setOnClickListener {
            // The connection is checked first; when offline only a toast is shown and no request
            // is made.
            if (App.mInstance.isConnected()) {
                if (verifySubmission(binding.editText.text.toString())) {
                    // Disabled before the request so that repeated taps don't send it twice; only
                    // the error branch of each callback turns it back on.
                    binding.btnAction.isEnabled = false
                    // Validation runs on the raw text, but the cleaned text is what gets sent.
                    val inputText = cleanPost(binding.editText.text.toString())
                    sendSubmit(inputText)
                }
            } else
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()

            // Runs in every case, whether the submission was sent, rejected or blocked offline.
            hideKeyboard(requireActivity())
        }

        binding.btnDelete.setOnClickListener {
            delete()
        }

        // The Boolean result is ignored here; the call is made so that the action button is
        // toggled on each edit.
        onChange(binding.editText) { verifySubmission(it) }

        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            Timber.d("Focus: $hasFocus")
            toggleKeyboardVisibility(mContext, binding.editText, hasFocus)
        }

        // Requesting focus fires the focus listener above, which shows the keyboard.
        binding.editText.requestFocus()
    }

    // Hides the soft keyboard when leaving the screen
    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onResume() {
        super.onResume()
        when (type) {
            2 ->  {
                App.mInstance.sendScreenStart("hierarchy_edit_obsession")
            }
            3 ->  {
                App.mInstance.sendScreenStart("hierarchy_edit_compulsion")
            }
            4 -> {
                App.mInstance.sendScreenStart("hierarchy_edit_trigger")
            }
            5 -> {
                App.mInstance.sendScreenStart("hierarchy_edit_exposure")
            }
        }
        // Undoes the hidden state set in onPause, so the keyboard comes back when the screen
        // returns.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.editText.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        when (type) {
            2 ->  {
                App.mInstance.sendScreenEnd("hierarchy_edit_obsession")
            }
            3 ->  {
                App.mInstance.sendScreenEnd("hierarchy_edit_compulsion")
            }
            4 -> {
                App.mInstance.sendScreenEnd("hierarchy_edit_trigger")
            }
            5 -> {
                App.mInstance.sendScreenEnd("hierarchy_edit_exposure")
            }
        }
    }

    /**
     * Sets the action button's enabled state to match the text's validity and returns that same
     * value, for example false with the button disabled when isValidPost rejects the text.
     */
    private fun verifySubmission(text : String) : Boolean {
        if (isValidPost(text))
            binding.btnAction.isEnabled = true
        else {
            binding.btnAction.isEnabled = false
            return false
        }
        return true
    }

    private fun sendSubmit(text : String) {
        when (type) {
            2 -> {
                val obsession = data as Obsession

                hierarchyRepository.editObsession(App.mInstance.accessToken, obsession.obsessionID, text, Callback {
                    // The response can arrive after the view is destroyed or the fragment
                    // detached; returning early keeps binding and view from being touched then.
                    if (view == null || !isAdded) return@Callback
                    when (it) {
                        is RemoteResponse.Success -> {
                            // The guard above has checked that view is not null, so the !! here
                            // does not throw.
                            navigator.back(view!!)
                        }
                        is RemoteResponse.Error -> {
                            binding.btnAction.isEnabled = true
                            Toast.makeText(mContext, getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            3 -> {
                val compulsion = data as Compulsion

                // Both the obsession ID and the compulsion ID come from the compulsion item; only
                // the text changes.
                hierarchyRepository.editCompulsion(App.mInstance.accessToken, compulsion.obsessionID, compulsion.compulsionID, text, Callback {
                    if (view == null || !isAdded) return@Callback
                    when (it) {
                        is RemoteResponse.Success -> {
                            navigator.back(view)
                        }
                        is RemoteResponse.Error -> {
                            binding.btnAction.isEnabled = true
                            Toast.makeText(mContext, getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            4 -> {
                // Type 4 may carry a TriggerHierarchy too (see onViewCreated); its fields are sent the same way.
                val trigger = (data as? TriggerHierarchy)?.let { Trigger(it.triggerID, it.trigger, it.anxiety, it.defaultID, it.obsessionID) } ?: data as Trigger

                // The existing anxiety value is passed back unchanged, so only the trigger text is
                // edited.
                hierarchyRepository.editTrigger(App.mInstance.accessToken, trigger.obsessionID, trigger.triggerID, text, trigger.anxiety, Callback {
                    if (view == null || !isAdded) return@Callback
                    when (it) {
                        is RemoteResponse.Success -> {
                            navigator.back(view)
                        }
                        is RemoteResponse.Error -> {
                            binding.btnAction.isEnabled = true
                            Toast.makeText(mContext, getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            5 -> {
                val exposure = data as Exposure

                // Only the exposure ID and the new text carry values; null is passed for the two
                // arguments before the ID and for the one after the text.
                hierarchyRepository.editExposure(App.mInstance.accessToken, null, null, exposure.exposureID, text, null, Callback {
                    if (view == null || !isAdded) return@Callback
                    when (it) {
                        is RemoteResponse.Success -> {
                            navigator.back(view!!)
                        }
                        is RemoteResponse.Error -> {
                            binding.btnAction.isEnabled = true
                            Toast.makeText(mContext, getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }
    }

    private fun delete() {
        // The save button is disabled as soon as a delete is asked for.
        binding.btnAction.isEnabled = false

        if (type == 3) {
            val compulsion = this.data as Compulsion
            // The deletion is handed to DeleteCompulsion with the activity, view, repository and
            // compulsion ID; for any other type this method only disables the save button.
            DeleteCompulsion(activity!!, view!!, hierarchyRepository, compulsion.compulsionID)
        }
    }

    fun getData(arguments : Bundle) {
        // "id" carries the type number (2 to 5) and "BUNDLE_NAV_ITEM" carries the parcelable item
        // that the type says how to cast.
        this.type = arguments.getInt("id")
        this.data = arguments.getParcelable("BUNDLE_NAV_ITEM")
    }
}
