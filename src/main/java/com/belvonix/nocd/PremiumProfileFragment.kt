/*
 * Fetches a premium profile with the app's stored access token and fills the name, birthday, state
 * and insurance views with it. onCreate builds the repository, onCreateView inflates the binding,
 * and onViewCreated wires the back button and then starts the one fetch through Refresh. The
 * callback writes to views only after the isFragmentAttached check passes. The request is skipped
 * when the app reports no connection.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumProfileBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumProfile
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.mmDDYYToCalendar
import com.belvonix.nocd.utils.isFragmentAttached
import timber.log.Timber
import java.util.Calendar

class PremiumProfileFragment : Fragment() {

    private var _binding: FragmentPremiumProfileBinding? = null
    /**
     * Non-null view of _binding, valid only after onCreateView has assigned it; any earlier read
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl
    internal var navigator : Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the application context rather than the activity; the !! throws if the fragment
        // has no activity when onCreate runs.
        mContext = activity?.applicationContext!!

        premiumRepositoryImpl = PremiumRepositoryImpl(
            network = App.mInstance.mNetworkManager,
            monitoring = App.mInstance.mMonitoring
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPremiumProfileBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarTherapy.btnBack.setOnClickListener {
            try {
                // An IllegalArgumentException from the navigation call is logged instead of
                // propagating out of the click handler.
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        Refresh()
    }

    private fun Refresh(){
        // With no connection nothing is requested, so the profile fields keep whatever the
        // inflated layout shows.
        if (App.mInstance.isConnected()) {
            premiumRepositoryImpl.getPremiumProfile(
                accessToken = App.mInstance.accessToken,
                callback = Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            if(isFragmentAttached(isAdded, activity)) {
                                initProfile(result.success)
                            }
                        }
                        is RemoteResponse.Error -> {
                            isFragmentAttached(isAdded, activity)
                        }
                    }
                }
            )
        }


    }

    private fun initProfile(data : PremiumProfile){
        binding.textName.text = data.firstName
        // The date-of-birth string becomes a Calendar so it can be rebuilt without zero padding;
        // e.g. MONTH 0, day 5, year 1990 is shown as 1/5/1990.
        val calDob = mmDDYYToCalendar(data.dob)
        // Calendar.MONTH is zero-based
        binding.textBirthday.text = "${calDob.get(Calendar.MONTH) + 1}/${calDob.get(Calendar.DAY_OF_MONTH)}/${calDob.get(Calendar.YEAR)}"

        binding.textState.text = data.state

        binding.textInsurance.text = data.insurance

    }

}
