/*
 * Shows a horizontal list of nine avatar names and sends the tapped one to the profile repository
 * with the app-wide access token. The adapter reports taps through a click listener built in
 * onViewCreated, which reads the shared selected flag before each request. On success the avatar
 * is saved on the app instance, the feed is refreshed and the screen pops back. On error a toast
 * shows the message. onResume and onStop bracket the screen with start and end events.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvonix.nocd.adapter.AvatarAdapter
import com.belvonix.nocd.databinding.FragmentAvatarBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ProfileRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import timber.log.Timber

class AvatarFragment : Fragment() {
    private var _binding: FragmentAvatarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    // Blocks further avatar requests while one is pending
    var selected = false
    lateinit var mProfileRepositoryImpl: ProfileRepositoryImpl
    lateinit var onItemClickListener: ClickInterface
    private lateinit var mAdapter: AvatarAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * The adapter's position indexes this list, so each tapped position maps to the name sent to
     * the repository and saved on success.
     */
    val avatarList = arrayListOf(
        "avatar_0",
        "avatar_1",
        "avatar_2",
        "avatar_3",
        "avatar_4",
        "avatar_5",
        "avatar_6",
        "avatar_7",
        "avatar_8"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used for the toast and layout manager; the !! operator throws
        // if the fragment has no activity here.
        mContext = activity?.applicationContext!!
        mProfileRepositoryImpl = App.mInstance.mProfileRepositoryImpl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAvatarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        onItemClickListener = object : ClickInterface {
            override fun onClick(view: View, position: Int) {

                if (!selected) {
                    mProfileRepositoryImpl.avatar(
                        App.mInstance.accessToken,
                        avatarList[position],
                        Callback { result ->
                            selected = false
                            // The flag is cleared before handling the result, so both success and
                            // error allow another tap.
                            when (result) {
                                is RemoteResponse.Success -> {

                                    App.mInstance.saveAvatar(avatarList[position])
                                    App.mInstance.RefreshFeed()

                                    try {
                                        // The fragment's view may already be null when the
                                        // response arrives, in which case nothing is popped.
                                        this@AvatarFragment.view?.let { Navigation.findNavController(it).popBackStack() }
                                    } catch (e: IllegalArgumentException) {
                                        Timber.e(e)
                                    }
                                }
                                is RemoteResponse.Error -> {
                                    Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    )
                    selected = true
                }
            }
        }

        mAdapter = AvatarAdapter(avatarList, onItemClickListener)
        mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mAdapter

    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("profile_avatar_edit")
        // Resetting on resume lets a returning user start a new request even if an earlier one
        // never called back.
        selected = false
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("profile_avatar_edit")
    }


}
