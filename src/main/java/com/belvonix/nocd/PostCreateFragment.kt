/*
 * Runs the screen where a user writes and submits a text post to the community feed, with an
 * optional trigger-warning flag. The send button first checks the text with verifySubmission and
 * disables itself. It then either shows a reassurance dialog whose callback calls sendSubmit, or
 * calls sendSubmit directly. sendSubmit posts through the repository, then either pops back to the
 * feed or re-checks the text so the button can be used again. Refresh sets reassurancePrompt, and
 * the trigger row toggles triggerWarning, which survives recreation through the instance-state
 * bundle. onCreate must run before onViewCreated because it fills the lateinit mContext and
 * communityRepository.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvonix.nocd.databinding.FragmentPostCreateBinding
import com.belvonix.nocd.interfaces.SuccessInterface
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.ReassurancePrompt
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.BottomSheetGenericDialog
import com.belvonix.nocd.ui.ReassurancePromptDialog
import com.belvonix.nocd.utils.ShowTips
import com.belvonix.nocd.utils.cleanPost
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.isValidPost
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.toggleKeyboardVisibility

import timber.log.Timber

class PostCreateFragment : Fragment() {

    lateinit var mContext: Context

    lateinit var communityRepository: CommunityRepositoryImpl

    /**
     * Starts true, so the dialog appears unless a successful Refresh response sets it to false;
     * the value is also passed to newTextPost.
     */
    var reassurancePrompt = true

    /**
     * Flipped only by the trigger row's click handler and written to the saved state under
     * TRIGGER_WARNING, the key declared below.
     */
    var triggerWarning = false
    val TRIGGER_WARNING = "TRIGGER_WARNING"

    private var _binding: FragmentPostCreateBinding? = null
    /**
     * Non-null view of _binding, valid from onCreateView onward; reading it while _binding is null
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` makes onCreate throw if the fragment has no activity at this point.
        mContext = activity?.applicationContext!!
        communityRepository = App.mInstance.mCommunityRepositoryImpl
        // On first creation the bundle is null and triggerWarning stays false; after recreation
        // the restored value makes the badge visible further down.
        savedInstanceState?.let {
            triggerWarning = it.getBoolean(TRIGGER_WARNING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPostCreateBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.btnLeft.setOnClickListener {
            try {
                // findNavController throws IllegalArgumentException when the view has no
                // NavController; that case is only logged, and the keyboard is still hidden.
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            hideKeyboard(requireActivity())
        }

        binding.toolbar.btnRight.setOnClickListener {
            // When offline only a toast is shown and the text is not checked; the keyboard is
            // hidden either way.
            if (App.mInstance.isConnected()) {
                // verifySubmission also updates the button, so invalid text returns false and
                // leaves the send button disabled.
                if (verifySubmission(binding.editPost.text.toString())) {
                    // Disabled so the post cannot be submitted twice while the dialog is open.
                    // A cancelled dialog or a failed post turns it back on.
                    binding.toolbar.btnRight.isEnabled = false
                    if (reassurancePrompt) {
                        try {
                            val callbackInterface = object : SuccessInterface {
                                override fun onSuccess() {
                                    if (isFragmentAttached(isAdded, activity)) {
                                        binding.toolbar.btnRight.isEnabled = false
                                        // Reads the text at the moment the dialog succeeds, not at
                                        // the moment of the tap, so edits made in between are what
                                        // gets sent.
                                        sendSubmit(cleanPost(binding.editPost.text.toString()))
                                    }
                                }

                                override fun onFailure() {
                                    if (isFragmentAttached(isAdded, activity)) {
                                        binding.toolbar.btnRight.isEnabled = true
                                    }
                                }
                            }
                            ReassurancePromptDialog.Builder(activity!!)
                                .apply { this.callbackInterface = callbackInterface }
                                .build()
                                .show()
                        } catch (e: IllegalStateException) {
                            // Dialog creation failed, so the button is re-enabled to allow another
                            // attempt.
                            Timber.d(e)
                            if (isFragmentAttached(isAdded, activity)) {
                                binding.toolbar.btnRight.isEnabled = true
                            }
                        }
                    } else {
                        // With no prompt the post goes out at once; the button stays disabled
                        // until sendSubmit's error branch calls verifySubmission.
                        sendSubmit(cleanPost(binding.editPost.text.toString()))
                    }
                }
            } else {
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT)
                    .show()
            }
            hideKeyboard(requireActivity())
        }

        binding.toolbar.btnTips.setOnClickListener {
            App.mInstance.sendScreenEnd("community_create_post")
            App.mInstance.sendScreenStart("community_create_post_tips")
            ShowTips(
                activity!!,
                view as ViewGroup,
                mContext.getText(R.string.post_create_tips)
            )
        }

        Glide.with(mContext)
            .load(App.mInstance.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageAvatar)

        // Every text change recomputes whether the send button is enabled.
        onChange(binding.editPost) {
            verifySubmission(it)
        }

        binding.editPost.setOnFocusChangeListener { _, hasFocus ->
            Timber.d("Focus: $hasFocus")
            toggleKeyboardVisibility(mContext, binding.editPost, hasFocus)
        }

        binding.editPost.requestFocus()

        binding.layoutTrigger.setOnClickListener {
            // The checkbox and badge are set to the new state before the flag flips; for example,
            // false gives checked, visible, then true.
            if (triggerWarning) {
                binding.checkboxTrigger.isChecked = false
                binding.triggerWarningBadge.root.visibility = View.GONE
            } else {
                binding.checkboxTrigger.isChecked = true
                binding.triggerWarningBadge.root.visibility = View.VISIBLE
            }
            triggerWarning = !triggerWarning
        }

        // Restores only the badge after recreation, because the click handler is what normally
        // shows it.
        if (triggerWarning) {
            binding.triggerWarningBadge.root.visibility = View.VISIBLE
        }

        binding.triggerWarningBadge.root.setOnClickListener {
            try {
                BottomSheetGenericDialog.Builder(activity!!)
                    .apply { style = "TRIGGER" }
                    .build()
                    .show()
            } catch (e: IllegalStateException) {
                Timber.d(e)
            }
        }

        // Keep the scroll view clear of the trigger-warning bar once it has been measured
        binding.layoutTrigger.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run once, after the first layout pass
                // gives the bar a real height.
                binding.layoutTrigger.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val params =
                    binding.scrollView.layoutParams as LinearLayout.LayoutParams
                // A bar measured at 120 px gives the scroll view a 120 px bottom margin; the cast
                // throws ClassCastException unless the scroll view's parent is a LinearLayout.
                params.bottomMargin = binding.layoutTrigger.height
                binding.scrollView.layoutParams = params
            }
        })

        // Offline, no fetch happens and reassurancePrompt keeps its default of true.
        if (App.mInstance.isConnected()) {
            Refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TRIGGER_WARNING, triggerWarning)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard while the screen is paused.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("community_create_post")
        // Forces the keyboard open on return and puts focus back in the editor.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.editPost.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("community_create_post")
    }

    private fun Refresh() {
        communityRepository.getReassurancePrompt(
            App.mInstance.accessToken,
            Callback<ReassurancePrompt> { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        // Only a success changes the flag; on an error it keeps its previous
                        // value.
                        reassurancePrompt = result.success.prompt_for_reassurance_pledge
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Returns isValidPost's answer and mirrors it onto the send button, but only while the
     * fragment is attached, so the result stays usable after detachment.
     */
    private fun verifySubmission(text: String): Boolean {
        return if (isValidPost(text)) {
            if (isFragmentAttached(isAdded, activity)) {
                binding.toolbar.btnRight.isEnabled = true
            }
            true
        } else {
            if (isFragmentAttached(isAdded, activity)) {
                binding.toolbar.btnRight.isEnabled = false
            }
            false
        }
    }

    /**
     * Sends the cleaned text with reassurancePrompt and the checkbox state; on success it
     * refreshes the feed, stores the new post id for scrolling, and pops this screen.
     */
    fun sendSubmit(text: String) {
        communityRepository.newTextPost(
            App.mInstance.accessToken,
            text,
            reassurancePrompt,
            binding.checkboxTrigger.isChecked,
            Callback<Post> { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        App.mInstance.RefreshFeed()
                        // Set after RefreshFeed, so whatever reads scrollToPost can find the new
                        // post's id.
                        App.mInstance.scrollToPost = result.success.id
                        try {
                            // view is null once the view is destroyed, in which case no navigation
                            // happens.
                            view?.let { Navigation.findNavController(it).popBackStack() }
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e)
                        }
                    }
                    is RemoteResponse.Error -> {
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                        if (isFragmentAttached(isAdded, activity)) {
                            // Re-enables the send button if the text is still valid, so the user
                            // can retry after the error toast.
                            verifySubmission(binding.editPost.text.toString())
                        }
                    }
                }
            })
    }
}
