/*
 * Shows a welcome screen during onboarding for users marked as converted. On view creation it
 * loads three remote images through Glide with a cross-fade, sends an analytics event and passes
 * false to saveConvertedUserOnboarding. Every tappable area first navigates to the main
 * destination. Therapy and cancel then open premium on top of it, and exercise posts a
 * FlutterEvent asking for the tools page. onResume and onStop bracket screen tracking under the
 * same name, and the back button is consumed.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.LayoutOnboardingConvertedBinding
import com.belvonix.nocd.interfaces.FlutterEvent

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus

class OnboardingConvertedFragment : Fragment(), BackFragment {

    lateinit var mContext: Context

    internal var navigator = Navigator()

    private var _binding: LayoutOnboardingConvertedBinding? = null

    // Valid only after onCreateView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context? = activity?.applicationContext
        mContext = context!!
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutOnboardingConvertedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = view.findViewById<ImageView>(R.id.image_therapist_clipboard_onboarding_converted)
        val imageView2 = view.findViewById<ImageView>(R.id.image_happy_children_onboarding_converted)
        val imageView3 = view.findViewById<ImageView>(R.id.image_phone_exercise_onboarding_converted)

        // add crossfade onload
        val factory = DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build()
        // Glide is given the application context, so these requests follow the application
        // lifecycle rather than this fragment's.
        Glide.with(mContext).asBitmap().load("https://assets.app.example/images/onboarding/image_therapist_clipboard_onboarding_converted.png").transition(BitmapTransitionOptions.withCrossFade(factory)).into(imageView)
        Glide.with(mContext).asBitmap().load("https://assets.app.example/images/onboarding/image_happy_children_onboarding_converted.png").transition(BitmapTransitionOptions.withCrossFade(factory)).into(imageView2)
        Glide.with(mContext).asBitmap().load("https://assets.app.example/images/onboarding/image_phone_exercise_onboarding_converted.png").transition(BitmapTransitionOptions.withCrossFade(factory)).into(imageView3)

        // This runs on every onViewCreated, so the event and the flag write repeat whenever the
        // view is recreated.
        App.mInstance.mAnalyticsUtils.sendEvent("Welcome_ConvertedUser")

        App.mInstance.saveConvertedUserOnboarding(false)

        binding.layoutTherapy.setOnClickListener {
            // The two navigations run in sequence, leaving premium above main.
            navigator.navigate(this, R.id.action_global_main)
            navigator.navigate(this, R.id.action_global_premiumFragment)
        }
        binding.layoutCommunity.setOnClickListener {
            navigator.navigate(this, R.id.action_global_main)
        }
        binding.layoutExercise.setOnClickListener {
            navigator.navigate(this, R.id.action_global_main)
            // The event is posted after navigation to the default EventBus; it reaches whichever
            // subscribers are registered at that moment.
            EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW", "PAGE_TOOLS"))
        }
        binding.btnCancel.setOnClickListener {
            // Cancel runs the same two navigations as the therapy option.
            navigator.navigate(this, R.id.action_global_main)
            navigator.navigate(this, R.id.action_global_premiumFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen start is sent on each resume and screen end on each stop, both under
        // "Welcome_ConvertedUser".
        App.mInstance.sendScreenStart("Welcome_ConvertedUser")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("Welcome_ConvertedUser")
    }

    // Ignore back button during onboarding
    override fun getBackPriority() = 0

    /**
     * Returning true marks the press as handled, so back never leaves this screen; it is reported
     * at priority 0 from getBackPriority.
     */
    override fun onBackPressed() = true
}
