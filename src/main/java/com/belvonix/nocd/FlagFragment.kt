/*
 * Lets the user flag one item under one of four categories with an optional comment, then sends
 * the flag through the community repository. The item id comes from the "id" argument on first
 * creation and from saved state after recreation. Each category tap clears every button's styling,
 * highlights the tapped button and records a category string. Submit refuses to proceed until a
 * category is set. On success the input layout is replaced by a success layout whose button goes
 * to the main destination. Screen start and end are reported in onResume and onStop.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentFlagPostBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import timber.log.Timber

class FlagFragment : Fragment() {

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentFlagPostBinding? = null

    lateinit var communityRepository : CommunityRepositoryImpl
    lateinit var mContext: Context
    /**
     * Id sent with the flag request and reported as the screen detail in onResume.
     */
    private var itemID: Int = 0

    internal var navigator = Navigator()
    /**
     * Bundle key for saving itemID; it differs from the "id" argument key read on first creation.
     */
    private val ITEM_ID = "ITEM_ID"
    /**
     * Category sent with the flag; an empty string means none chosen, and submit rejects that
     * case.
     */
    private var flagCategory = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no activity at this point; toasts and drawables below
        // use this application context.
        mContext = activity?.applicationContext!!
        communityRepository = App.mInstance.mCommunityRepositoryImpl
        // After recreation the saved value is used; on first creation arguments!! throws if no
        // arguments were passed, and a missing "id" key yields 0.
        if (savedInstanceState != null) {
            itemID = savedInstanceState.getInt(ITEM_ID)
        } else {
            itemID = arguments!!.getInt("id")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentFlagPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every category listener resets all four buttons first, so only the most recently tapped
        // one ends up highlighted.
        binding.flagRadioSuicide.setOnClickListener {
            deselectAllRadioButtonUI()
            selectRadioButtonUI(binding.flagRadioSuicide)
            flagCategory = "self_harm_suicide"

        }
        binding.flagRadioSpam.setOnClickListener {
            deselectAllRadioButtonUI()
            selectRadioButtonUI(binding.flagRadioSpam)
            flagCategory = "spam"
        }
        binding.flagRadioOffensive.setOnClickListener {
            deselectAllRadioButtonUI()
            selectRadioButtonUI(binding.flagRadioOffensive)
            flagCategory = "offensive"
        }
        binding.flagRadioReassurance.setOnClickListener {
            deselectAllRadioButtonUI()
            selectRadioButtonUI(binding.flagRadioReassurance)
            flagCategory = "reassurance"
        }
        // A missing NavController is logged instead of crashing, and the keyboard is hidden in
        // either case.
        binding.btnBack.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            hideKeyboard(activity as Activity)
        }
        binding.flagSubmitButton.setOnClickListener {
            hideKeyboard(activity as Activity)
            if (flagCategory == "") {
                Toast.makeText(mContext, "Please Select a Flagging Category", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The comment may be empty and is sent unchanged.
            val flagComment = binding.flagComment.text.toString()

            // The result arrives asynchronously, possibly after the user has left this screen.
            communityRepository.flag(App.mInstance.accessToken, itemID, flagCategory, flagComment, Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        // Views are changed only while the fragment is still attached; otherwise
                        // the success result is ignored.
                        if (isFragmentAttached(isAdded, activity)) {
                            binding.layoutFlagSuccess.root.visibility = View.VISIBLE
                            binding.layoutInput.visibility = View.GONE
                            // The success button gets its listener only after a successful flag.
                            binding.layoutFlagSuccess.flagSuccessButton.setOnClickListener {
                                try {
                                    val bundle = Bundle()
                                    // Navigates to the global main action with an empty bundle; a
                                    // navigation failure is logged.
                                    navigator.navigate(
                                        this,
                                        R.id.action_global_main,
                                        bundle
                                    )
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                            }
                        }
                    }
                    is RemoteResponse.Error -> {
                        // Uses the application context, so the toast does not depend on the
                        // fragment still being attached.
                        Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the category "posts" and the id as text, so item 42 is sent as "42".
        App.mInstance.sendScreenStart("community_flag_post", "posts", itemID.toString())
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("community_flag_post")
    }

    /**
     * Gives every category button the unselected background and text color; this call must come
     * before selectRadioButtonUI to clear the earlier choice.
     */
    fun deselectAllRadioButtonUI(){
        val unselected_radio_background = ContextCompat.getDrawable (mContext,
            R.drawable.flag_radio_unselected
        )
        val text_color: Int = Color.parseColor("#174672")
        binding.flagRadioSuicide.setBackground(unselected_radio_background )
        binding.flagRadioOffensive.setBackground(unselected_radio_background )
        binding.flagRadioReassurance.setBackground(unselected_radio_background )
        binding.flagRadioSpam.setBackground(unselected_radio_background )
        binding.flagRadioSuicide.setTextColor(text_color)
        binding.flagRadioSpam.setTextColor(text_color)
        binding.flagRadioOffensive.setTextColor(text_color)
        binding.flagRadioReassurance.setTextColor(text_color)
    }

    /**
     * Styles only the given button as selected with white text and leaves the others unchanged.
     */
    fun selectRadioButtonUI(flag_radio: RadioButton){
        val selected_radio_background = ContextCompat.getDrawable (mContext,
            R.drawable.flag_radio_selected
        )
        val text_color: Int = Color.parseColor("#FFFFFF")
        flag_radio.setBackground(selected_radio_background )
        flag_radio.setTextColor(text_color)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves itemID so onCreate can read it back under ITEM_ID.
        outState.putInt(ITEM_ID, itemID)
    }
}
