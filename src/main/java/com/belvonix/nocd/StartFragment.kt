/*
 * Shows the landing screen: a looping background video, a still image and a title image loaded
 * with Glide, and register and login buttons that navigate to signup or login. When the view is
 * created, a progress bar replaces the buttons and Refresh asks the auth repository to register
 * the device. On success the device ID is stored and the buttons return; on failure or with no
 * connection, showError shows a retry button instead. The three view-state methods share the
 * binding and the error flag, and the registration callback can arrive after the view is
 * destroyed.
 */
package com.belvonix.nocd

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.iterable.iterableapi.IterableApi
import com.belvonix.nocd.adapter.OnboardingAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentStartBinding
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.DeviceRegistration
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.isFragmentAttached
import io.apptik.multiview.layoutmanagers.ViewPagerLayoutManager
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class StartFragment : Fragment() {
    private lateinit var mContext: Context
    internal var navigator = Navigator()
    internal lateinit var mAdapter: OnboardingAdapter

    internal lateinit var mLayoutManager: ViewPagerLayoutManager

    /**
     * Set on the first showError call and cleared only by the retry button, so repeated failures
     * before a retry neither re-add the listener nor stack toasts.
     */
    var error = false
    var errorConnection = false

    private var _binding: FragmentStartBinding? = null

    /**
     * Non-null accessor that throws outside the window from onCreateView to onDestroyView;
     * hideLoadingBar and showError test _binding first because the registration callback can fire
     * after the view is gone.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context, not the activity, is kept for Glide, the spinner adapter and
        // toasts; activity!! throws if the fragment has no activity yet.
        mContext = activity!!.applicationContext
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStartBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("On View Created")
        // The buttons stay hidden until Refresh's device registration succeeds.
        showLoadingBar()

        // One 300 ms cross-fade factory is shared by both image loads.
        val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        Glide.with(mContext).asBitmap().load("https://res.cloudinary.com/example-cloud/image/upload/v1587757193/static/images/onboarding/Start_Video_Still_White.png")
            .transition(BitmapTransitionOptions.withCrossFade(factory)).into(binding.imageVideo)
        val uri = Uri.parse("https://res.cloudinary.com/example-cloud/video/upload/v1587756960/static/images/onboarding/Start_Video_White.mp4")
        binding.video.setVideoURI(uri)
        binding.video.setZOrderOnTop(true)
        // Playback is positioned 100 ms in; once the media is prepared the listener turns on
        // looping and starts it, and onResume starts it again whenever the fragment resumes.
        binding.video.seekTo(100)
        binding.video.setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.start()
        }

        Glide.with(mContext).asBitmap().load("https://res.cloudinary.com/example-cloud/image/upload/v1587757193/static/images/onboarding/Start_Title_White.png")
            .transition(BitmapTransitionOptions.withCrossFade(factory)).into(binding.imageTitle)

        binding.btnRegister.setOnClickListener { navigator.navigate(view, R.id.action_startFragment_to_signupFragment) }
        binding.btnLogin.setOnClickListener { navigator.navigate(view, R.id.action_startFragment_to_loginFragment) }

        if ("prod" == "prod") {
            binding.spinner.visibility = View.GONE
        } else {
            val spinnerArrayA: MutableList<String> = ArrayList()
            spinnerArrayA.add("https://api.app-backend.example")
            spinnerArrayA.add("https://api-qa.app-backend.example")
            spinnerArrayA.add("https://dev-tunnel.example")
            spinnerArrayA.add("http://10.0.2.2:8888")

            val spinnerArrayAdapter = ArrayAdapter<String>(mContext, R.layout.item_spinner, spinnerArrayA)
            spinnerArrayAdapter.setDropDownViewResource(R.layout.item_spinner)
            binding.spinner.adapter = spinnerArrayAdapter
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    val selectedItem = parent?.getItemAtPosition(position).toString()
                    App.mInstance.saveApiEndpoint(selectedItem)
                    App.mInstance.setNetworkManager()
                    if (App.mInstance.apiEndpoint != selectedItem) {
                        Refresh()
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            binding.spinner.setSelection(when (App.mInstance.apiEndpoint) {
                "https://api.app-backend.example" -> 0
                "https://api-qa.app-backend.example" -> 1
                "https://dev-tunnel.example" -> 2
                "http://10.0.2.2:8888" -> 3
                else -> 0
            })
        }

        // The push call is guarded by the app's initialized flag, so the SDK is only touched once
        // it has been set up.
        if (App.mInstance.iterableAPIInitialized) {
            IterableApi.getInstance().disablePush()
        }
        Refresh()
    }

    override fun onStart() {
        super.onStart()
        App.mInstance.sendScreenStart("landing_page")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what hideLoadingBar and showError check, so late
        // registration callbacks leave the destroyed views alone.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displaymetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
        // Half the height beyond 600 dp becomes the login button's bottom margin, but only on
        // screens taller than 1280 px. Example: if 600.dpToPx() gives 1200, a 1920 px screen gives
        // dif 720 and a 360 px bottom margin.
        val height = displaymetrics.heightPixels
        val dif = height - 600.dpToPx()
        if (height > 1280 && dif > 0) {
            // The cast assumes the button's parent is a LinearLayout; any other parent type throws
            // ClassCastException.
            val params = binding.btnLogin.layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, dif / 2)
            binding.btnLogin.layoutParams = params
        }

    }

    override fun onResume() {
        super.onResume()
        binding.video.start()
    }

    /**
     * Each call starts a new session ID and then registers the device with the current access
     * token. With no connection it sends nothing and goes straight to the error state with the
     * connection message.
     */
    fun Refresh() {
        if (App.mInstance.isConnected()) {
            showLoadingBar()
            App.mInstance.newSessionID()
            App.mInstance.mAuthRepositoryImpl.registerDevice(
                App.mInstance.accessToken,
                Callback<DeviceRegistration> { resp: RemoteResponse<DeviceRegistration> ->
                    if (resp is RemoteResponse.Success) {
                        Timber.d("Register Device ID: %s", resp.success.deviceID)
                        App.mInstance.saveDeviceID(resp.success.deviceID)
                        // Puts back the register and login buttons; this does nothing if the view
                        // was destroyed while the request was pending.
                        hideLoadingBar()
                        if ("prod" != "prod") {
                            EventBus.getDefault().post(FlutterEvent("FLUTTER_SET_CONFIG"))
                        }
                    } else if (resp is RemoteResponse.Error) {
                        showError(resp.error.message)
                    }
                })
        } else {
            showError(getString(R.string.toast_error_connection))
        }
    }

    fun showLoadingBar() {
        // The view changes happen only when isFragmentAttached, given isAdded and the activity,
        // returns true.
        if (isFragmentAttached(isAdded, activity)) {
            binding.progressBarLoading.visibility = View.VISIBLE
            binding.btnRegister.visibility = View.GONE
            binding.btnLogin.visibility = View.GONE
            binding.btnRetry.visibility = View.GONE
        }
    }

    fun hideLoadingBar() {
        if (_binding != null && isFragmentAttached(isAdded, activity)) {
            binding.progressBarLoading.visibility = View.GONE
            binding.btnRetry.visibility = View.GONE
            binding.btnRegister.visibility = View.VISIBLE
            binding.btnLogin.visibility = View.VISIBLE
        }
    }

    fun showError(text: String) {
        Timber.d("Show Error")
        if (_binding == null) return
        binding.progressBarLoading.visibility = View.GONE
        binding.btnRegister.visibility = View.GONE
        binding.btnLogin.visibility = View.GONE
        binding.btnRetry.visibility = View.VISIBLE
        // Only the first error since the last retry installs the retry listener and shows a toast;
        // later errors only reset the buttons. Example: starting offline shows one toast; tapping
        // retry while still offline clears the flag, Refresh fails again, and a second toast
        // appears.
        if (error == false) {
            error = true
            binding.btnRetry.setOnClickListener {
                error = false
                Refresh()
            }
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the "landing_page" screen that onStart started.
        App.mInstance.sendScreenEnd("landing_page")
    }
}
